/*
 * Finds the device position and shows its coordinates and the first geocoded address line.
 * onCreate shows a loading dialog and placeholder text, then checks through locationservice that a
 * location provider is enabled. It then starts a timer that calls init on the UI thread every 10
 * seconds. Each init call replaces the GPS tracker, shows the latest longitude and latitude, and
 * looks up an address. The dialog is dismissed only once an address line has been shown. onDestroy
 * stops the current tracker's listener and cancels the timer.
 */
package com.dalnovia.myandroid.listactivities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.utils.DALNOVIA_GPSTracker;
import com.dalnovia.myandroid.utils.DALNOVIA_Helper;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DALNOVIA_Location extends AppCompatActivity {
	public TextView tvLatLong;
	public String cityName;
	ConstraintLayout constraintLayout;
	TextView headertxt;
	ImageView locationmarker;
	ImageView back;
	public TextView tvLocation;
	public String location;
	public Geocoder geocoder;
	/**
	 * Holds the most recent geocoder result, requested with at most one entry.
	 */
	public List<Address> addresses = null;
	/**
	 * Replaced on every init call. The previous tracker's listener is stopped before its reference
	 * is dropped.
	 */
	public DALNOVIA_GPSTracker locationTrack;
	Dialog dialog;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dalnovia_activity_location);

		geocoder = new Geocoder(this, Locale.getDefault());
		tvLocation = findViewById(R.id.tvLocation);
		tvLatLong = findViewById(R.id.tvLatLong);
		back = findViewById(R.id.back);
		constraintLayout = findViewById(R.id.topbar);
		locationmarker = findViewById(R.id.locationimage);
		headertxt = findViewById(R.id.my_header_text);
		headertxt.setText("Location");

		DALNOVIA_Helper.setSize(back, 90, 90);
		DALNOVIA_Helper.setSize(locationmarker, 116, 75);
		DALNOVIA_Helper.setSize(constraintLayout, 150, 1080);

		dialog = new Dialog(this, R.style.Theme_Transparent);
		// setCancelable(false) turns off the default back-key dismissal, so this listener handles
		// Back itself. It cancels the dialog and closes the activity, and returning true consumes
		// the key. Other keys fall through.
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialogInterface.cancel();
					finish();
					return true;
				}
				return false;
			}
		});
		dialog.setContentView(R.layout.dalnovia_loadingdialog);
		dialog.setCancelable(false);
		dialog.show();
		// Placeholder shown until the first successful fix replaces it.
		location = "Lng : - " + "\nLat  : -";
		tvLatLong.setText(location);
		locationservice();

		// The first init runs 100 ms after creation, then every 10000 ms until onDestroy cancels
		// the timer.
		timer.schedule(timerTask, 100, 10000);

	}

	public void locationservice() {
		final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		boolean gps_enabled = false;
		boolean network_enabled = false;

		// If either check throws, its flag stays false, so that provider counts as disabled.
		try {
			gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ex) {
		}
		try {
			network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception ex) {
		}

		// The prompt appears only when both providers are off. Otherwise nothing is shown here,
		// and the timer's init calls fetch the position.
		if (!gps_enabled && !network_enabled) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(DALNOVIA_Location.this);
			dialog.setMessage("Gps network is not enabled");
			dialog.setPositiveButton("Enable location service", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(myIntent);
					// startActivity does not wait for the user to return from settings, so this
					// init runs straight away. Later timer runs retry the fix.
					init();
				}
			});
			dialog.setNegativeButton("cancel", null);
			dialog.show();

		}
	}

	public void init() {
		if (locationTrack != null) {
			locationTrack.stopListener();
		}
		locationTrack = new DALNOVIA_GPSTracker(DALNOVIA_Location.this);


		// When the tracker reports no location, the screen and the loading dialog stay as they
		// were until a later run.
		if (locationTrack.canGetLocation()) {


			double longitude = locationTrack.getLongitude();
			double latitude = locationTrack.getLatitude();


			try {
				location = "Lng : " + longitude + "\nLat  : " + latitude;
				tvLatLong.setText(location);
				// If the lookup yields an empty list, get(0) throws. The catch below then skips
				// the address text and the dismiss, so the dialog stays up until a later run
				// succeeds.
				addresses = geocoder.getFromLocation(latitude, longitude, 1);
				cityName = addresses.get(0).getAddressLine(0);
				tvLocation.setText(cityName);
				dialog.dismiss();

			} catch (Exception e) {
				// The coordinates set before the failing step stay on screen.
				Log.e("BCD", "" + e);
			}

		}
	}

	public void back(View view) {
		onBackPressed();
	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Log.i("timertask", "isrunning");
			init();

		}
	};

	final Timer timer = new Timer();
	TimerTask timerTask = new TimerTask() {
		@Override
		public void run() {
			runOnUiThread(runnable);
		}
	};


	@Override
	protected void onDestroy() {
		// the tracker only exists once init() has run
		if (locationTrack != null) {
			locationTrack.stopListener();
		}
		timerTask.cancel();
		timer.cancel();
		super.onDestroy();
	}
}
