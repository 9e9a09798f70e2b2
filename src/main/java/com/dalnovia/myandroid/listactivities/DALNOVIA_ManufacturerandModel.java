/*
 * Shows the device's model and manufacturer, read from android.os.Build, under a fixed header. All
 * views are sized and placed once through DALNOVIA_Helper in onCreate, and nothing on the screen
 * changes afterwards. The back button's handler returns to the previous screen.
 */
package com.dalnovia.myandroid.listactivities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.utils.DALNOVIA_Helper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DALNOVIA_ManufacturerandModel extends AppCompatActivity {
	ConstraintLayout constraintLayout;
	TextView headertxt;
	ImageView back;
	TextView model;
	TextView manufacturer;
	ImageView justimage;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dalnovia_activity_manufacturerand_model);

		model=findViewById(R.id.model);
		manufacturer=findViewById(R.id.manufacturer);

		justimage = findViewById(R.id.justimage);
		headertxt= findViewById(R.id.my_header_text);
		headertxt.setText("ManufActurer and Model");
		back=findViewById(R.id.back);
		constraintLayout = findViewById(R.id.topbar);


		DALNOVIA_Helper.setSize(back, 90, 90);
		DALNOVIA_Helper.setSize(constraintLayout, 150, 1080);
		DALNOVIA_Helper.setSize(justimage, 87, 93);
		DALNOVIA_Helper.setSize(model, 400, 1040);
		DALNOVIA_Helper.setSize(manufacturer, 400, 1040);
		// The model and manufacturer blocks get identical sizes and margins, so they match in
		// layout.
		DALNOVIA_Helper.setMargin(model, 0, 100, 0, 0);
		DALNOVIA_Helper.setMargin(manufacturer, 0, 100, 0, 0);
		DALNOVIA_Helper.setMargin(justimage, 0, 500, 0, 0);

		// Each text puts a label on one line and the Build value on the next.
		model.setText("Device name \n"+ Build.MODEL);
		manufacturer.setText("Manufacturer \n"+Build.MANUFACTURER);

	}


	public void back(View view) {
		onBackPressed();
	}

}
