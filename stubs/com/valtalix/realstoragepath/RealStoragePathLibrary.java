/*
 * Stand-in for the outside library com.valtalix.realstoragepath, which no registry serves: a small
 * working replacement with the two members the storage screen calls. Written from its callers.
 */
package com.valtalix.realstoragepath;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Space on the removable microSD card, found among the app's external storage directories; 0
 * where there is no such card.
 */
public class RealStoragePathLibrary {
	private final Context context;

	public RealStoragePathLibrary(Context context) {
		this.context = context;
	}

	public long getMicroSDStorageAvailableSpace() {
		StatFs card = microSD();
		return card == null ? 0 : card.getAvailableBytes();
	}

	public long getMicroSDStorageTotalSpace() {
		StatFs card = microSD();
		return card == null ? 0 : card.getTotalBytes();
	}

	private StatFs microSD() {
		for (File dir : context.getExternalFilesDirs(null)) {
			if (dir != null && Environment.isExternalStorageRemovable(dir)) {
				return new StatFs(dir.getPath());
			}
		}
		return null;
	}
}
