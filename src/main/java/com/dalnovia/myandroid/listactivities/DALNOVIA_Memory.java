/*
 * Reports storage usage for internal storage and for a microSD card, each as byte sizes,
 * percentages and a progress bar. Internal figures come from StatFs on the data directory. Card
 * figures come from RealStoragePathLibrary, and a total of zero means no card. All values are read
 * once in onCreate, then setSize applies fixed dimensions and margins through DALNOVIA_Helper.
 */
package com.dalnovia.myandroid.listactivities;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.utils.DALNOVIA_Helper;
import com.valtalix.realstoragepath.RealStoragePathLibrary;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DALNOVIA_Memory extends AppCompatActivity {
	TextView headertxt, internalfreeper, internalusedper, internaltotalmemory, internalfreememory,
	externalfreeper, externalusedper, externaltotalmemory, externalfreememory;
	ProgressBar internal, external;
	ImageView back, sd, phone;
	ConstraintLayout externalcontainer, internalcontainer;
	ConstraintLayout constraintLayout;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dalnovia_activity_memory);



		internalfreememory = findViewById(R.id.freememory);
		internaltotalmemory = findViewById(R.id.totalmemory);
		internalusedper = findViewById(R.id.internalused);
		internalfreeper = findViewById(R.id.internalfree);

		externalfreememory = findViewById(R.id.freememorysd);
		externaltotalmemory = findViewById(R.id.totalmemorysd);
		externalusedper = findViewById(R.id.internalusedsd);
		externalfreeper = findViewById(R.id.internalfreesd);

		internal = findViewById(R.id.devicestorageprogress);
		external = findViewById(R.id.devicestorageprogresssd);
		internalcontainer = findViewById(R.id.bgcontainer);
		externalcontainer = findViewById(R.id.bgcontainer1);

		back = findViewById(R.id.back);
		phone = findViewById(R.id.justimage);
		sd = findViewById(R.id.justimage1);
		constraintLayout = findViewById(R.id.topbar);

		headertxt = findViewById(R.id.my_header_text);
		headertxt.setText("Storage Info");

		// With a maximum of 100, the used percentage can be passed straight to setProgress.
		internal.setMax(100);
		external.setMax(100);

		StatFs dataStorage = new StatFs(Environment.getDataDirectory().getPath());
		// Free bytes are the block size times the available blocks. For example, 4096-byte blocks
		// × 1,000,000 available blocks = 4,096,000,000 bytes.
		long internalFreeSpace = dataStorage.getBlockSizeLong() * dataStorage.getAvailableBlocksLong();
		long internalTotalSpace = dataStorage.getTotalBytes();

		// Multiplying by 100 before dividing keeps whole-percent precision in long arithmetic, but
		// both results are truncated. For 30 GB free of 64 GB, free = 3000/64 = 46 and used =
		// 3400/64 = 53, so the two shown values add up to 99.
		long internalFreePercentage = (internalFreeSpace * 100) / internalTotalSpace;
		long internalUsedPercentage = (internalTotalSpace - internalFreeSpace) * 100 / internalTotalSpace;

		String freeSize = DALNOVIA_Helper.formatFileSize(internalFreeSpace);
		String totalSize = DALNOVIA_Helper.formatFileSize(internalTotalSpace);
		String freePercentage = internalFreePercentage + "%";
		String usedPercentage = internalUsedPercentage + "%";


		RealStoragePathLibrary realStoragePathLibrary = new RealStoragePathLibrary(this);
		long sdCardAvailableSpace = realStoragePathLibrary.getMicroSDStorageAvailableSpace();
		long sdCardTotalSpace = realStoragePathLibrary.getMicroSDStorageTotalSpace();
		// A zero total is read as no card. It also keeps the two divisions below from dividing by
		// zero.
		if (sdCardTotalSpace != 0) {

			long externalFreePercentage = (sdCardAvailableSpace * 100) / sdCardTotalSpace;
			long externalUsedPercentage = (sdCardTotalSpace - sdCardAvailableSpace) * 100 / sdCardTotalSpace;

			externalfreeper.setText(externalFreePercentage + "%");
			externalusedper.setText(externalUsedPercentage + "%");
			externaltotalmemory.setText(DALNOVIA_Helper.formatFileSize(sdCardTotalSpace));
			externalfreememory.setText(DALNOVIA_Helper.formatFileSize(sdCardAvailableSpace));
			// The bar shows the used share, truncated to a whole percent like the text.
			external.setProgress((int) externalUsedPercentage);
		} else {
			externalfreeper.setText("-");
			externalusedper.setText("-");
			externaltotalmemory.setText("No Sd card found");
			externalfreememory.setText("-");
			// With no card, the bar is emptied and every card text shows a dash or the not-found
			// message.
			external.setProgress(0);
		}

		internalusedper.setText(usedPercentage);
		internalfreeper.setText(freePercentage);
		internalfreememory.setText("Free "+ freeSize);
		internaltotalmemory.setText("Total "+ totalSize);
		internal.setProgress((int) internalUsedPercentage);

		setSize();
	}

	/**
	 * Fixed sizes and margins passed to DALNOVIA_Helper. The internal and SD cards use the same
	 * container size, so the two blocks line up.
	 */
	private void setSize() {

		// The header and back button get the same sizes used on the other screens in this package.
		DALNOVIA_Helper.setSize(back, 90, 90);
		DALNOVIA_Helper.setSize(constraintLayout, 150, 1080);
		DALNOVIA_Helper.setSize(externalcontainer, 465, 980);
		DALNOVIA_Helper.setSize(internalcontainer, 465, 980);
		DALNOVIA_Helper.setSize(phone, 112, 55);
		DALNOVIA_Helper.setSize(sd, 95, 68);
		DALNOVIA_Helper.setSize(internal, 145, 460);
		DALNOVIA_Helper.setSize(external, 145, 460);

		// The phone and card icons have different sizes, and each gets its own margins.
		DALNOVIA_Helper.setMargin(phone, 0, 88, 0, 65);
		DALNOVIA_Helper.setMargin(sd, 0, 150, 0, 95);

		// The used and free percentage labels mirror each other, with the value in the third slot
		// for used and the first slot for free. The card labels repeat this pattern with 60
		// instead of 55.
		DALNOVIA_Helper.setMargin(internalusedper, 0, 0, 55, 0);
		DALNOVIA_Helper.setMargin(internalfreeper, 55, 0, 0, 0);

		DALNOVIA_Helper.setMargin(internaltotalmemory, 0, 70, 0, 0);
		DALNOVIA_Helper.setMargin(internalfreememory, 0, 0, 0, 70);

		DALNOVIA_Helper.setMargin(externaltotalmemory, 0, 70, 0, 0);
		DALNOVIA_Helper.setMargin(externalfreememory, 0, 0, 0, 70);

		DALNOVIA_Helper.setMargin(externalusedper, 0, 0, 60, 0);
		DALNOVIA_Helper.setMargin(externalfreeper, 60, 0, 0, 0);
	}

	public void back(View view) {
		onBackPressed();
	}
}
