/*
 * Checks the storage and RAM screens against fixed figures. Internal storage is faked at 32 GB
 * with 8 GB free before each test, a removable card is added where a test needs one, and RAM is
 * set through the activity manager's shadow. Each test reads the resulting percentages, sizes and
 * progress bars.
 */
package com.dalnovia.myandroid.listactivities;

import static com.dalnovia.myandroid.listactivities.DeviceScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.widget.ProgressBar;

import com.dalnovia.myandroid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StorageScreensTest {
	/**
	 * ShadowStatFs counts in blocks of a fixed size, so sizes are given in blocks; one gigabyte is
	 * 2^30 bytes divided by that size.
	 */
	private static final int BLOCKS_PER_GB = (1 << 30) / ShadowStatFs.BLOCK_SIZE;

	@Before
	public void internalStorageOf32GbWith8Free() {
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 32 * BLOCKS_PER_GB, 8 * BLOCKS_PER_GB, 8 * BLOCKS_PER_GB);
	}

	private static int progress(Activity activity, int id) {
		return ((ProgressBar) activity.findViewById(id)).getProgress();
	}

	@Test
	public void memoryShowsInternalStorageAndTheRemovableCard() {
		File cardDir = RuntimeEnvironment.getApplication().getExternalFilesDirs(null)[0];
		// Marking the first external files directory removable is what lets it count as the card.
		ShadowEnvironment.setExternalStorageRemovable(cardDir, true);
		ShadowStatFs.registerStats(cardDir, 16 * BLOCKS_PER_GB, 12 * BLOCKS_PER_GB, 12 * BLOCKS_PER_GB);
		Activity activity = Robolectric.setupActivity(DALNOVIA_Memory.class);
		// Internal storage has 8 of 32 GB free, which is 25% free and 75% used; 75 is also the
		// progress bar value.
		assertEquals("25%", text(activity, R.id.internalfree));
		assertEquals("75%", text(activity, R.id.internalused));
		assertEquals("Free 8 GB", text(activity, R.id.freememory));
		assertEquals("Total 32 GB", text(activity, R.id.totalmemory));
		assertEquals(75, progress(activity, R.id.devicestorageprogress));
		// The card has 12 of 16 GB free, which is 75% free and 25% used.
		assertEquals("75%", text(activity, R.id.internalfreesd));
		assertEquals("25%", text(activity, R.id.internalusedsd));
		assertEquals("16 GB", text(activity, R.id.totalmemorysd));
		assertEquals("12 GB", text(activity, R.id.freememorysd));
		assertEquals(25, progress(activity, R.id.devicestorageprogresssd));
	}

	@Test
	public void memoryWithoutACardSaysSo() {
		Activity activity = Robolectric.setupActivity(DALNOVIA_Memory.class);
		// With no removable directory there is no card to measure, so the text says so and the bar
		// stays at 0.
		assertEquals("No Sd card found", text(activity, R.id.totalmemorysd));
		assertEquals(0, progress(activity, R.id.devicestorageprogresssd));
	}

	@Test
	public void ramShowsFreeAndTotalMemoryWithTheUsedShare() throws InterruptedException {
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 3 << 29 bytes is 1.5 GB available out of 4 << 30 bytes, which is 4 GB.
		memory.availMem = 3L << 29;
		memory.totalMem = 4L << 30;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setMemoryInfo(memory);
		ActivityController<DALNOVIA_Ram> controller = Robolectric.buildActivity(DALNOVIA_Ram.class).setup();
		final Activity activity = controller.get();
		// The RAM figures arrive after setup, so the test waits for the bar to reach 62. Free is
		// 1.5 / 4 = 37.5% and used is 62.5%, both cut down to whole numbers: 37 and 62.
		Wait.until(() -> progress(activity, R.id.ramprogress) == 62);
		assertEquals("37%", text(activity, R.id.freepercent));
		assertEquals("62%", text(activity, R.id.usedpercent));
		assertEquals("Free :1.5 GB", text(activity, R.id.usedram));
		assertEquals("Total :4 GB", text(activity, R.id.totalram));
		controller.destroy();
	}
}
