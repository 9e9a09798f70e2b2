/*
 * Shows the current connection type and refreshes it continuously while the screen is open. The
 * timer and task fields are created with the activity, onCreate starts the schedule, and onDestroy
 * cancels both. Each timer tick posts the shared runnable to the UI thread. The runnable first
 * calls DALNOVIA_Helper.chkStatus. If that returns true and Wi-Fi is connected, it shows the SSID.
 * Otherwise it falls back to the mobile data network type or a no-connection message.
 */
package com.dalnovia.myandroid.listactivities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.utils.DALNOVIA_Helper;

import java.util.Timer;
import java.util.TimerTask;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DALNOVIA_Internet extends AppCompatActivity {
	TextView internettype, connection;
	ImageView back;
	ConstraintLayout constraintLayout;
	/**
	 * Holds the activity itself, set in onCreate, so the runnable can pass it to the helper
	 * checks.
	 */
	Context context;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dalnovia_activity_internet);

		context = this;
		internettype = findViewById(R.id.typerofinternet);
		back = findViewById(R.id.back);
		constraintLayout = findViewById(R.id.topbar);
		connection = findViewById(R.id.isconnected);

		TextView headertxt = findViewById(R.id.my_header_text);
		headertxt.setText("Internet Connection");

		DALNOVIA_Helper.setSize(back, 90, 90);
		DALNOVIA_Helper.setSize(constraintLayout, 150, 1080);

		// The first run comes after 10 ms, then one every 10 ms after that, each posting a UI
		// update.
		timer.schedule(task, 10, 10);
	}


	@Override
	protected void onDestroy() {
		// Both are cancelled so that no further runs post updates to views of a destroyed
		// activity.
		task.cancel();
		timer.cancel();
		super.onDestroy();
	}

	final Timer timer = new Timer();
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			// TimerTask runs on the Timer's own background thread. Views may only be changed on
			// the UI thread, so the work is posted there.
			runOnUiThread(runnable);
		}
	};

	final Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// When chkStatus is true but Wi-Fi is not connected, neither view is changed, so the
			// previous text and visibility remain.
			if (DALNOVIA_Helper.chkStatus(context)) {
				ConnectivityManager manager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				// whether Wifi connection available
				if (info.isConnected()) {
					WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					connection.setVisibility(View.VISIBLE);
					String ssid = wifiInfo.getSSID();
					internettype.setText(ssid);

				}
			} else {
				if (DALNOVIA_Helper.isdataconnection(context)) {
					// The mobile data branch leaves the connection view's visibility as it was and
					// only sets the type text.
					internettype.setText("\n"+DALNOVIA_Helper.getNetworkType(context));
				} else {
					connection.setVisibility(View.INVISIBLE);
					internettype.setText("No Internet Connected");
				}
			}
		}
	};

	public void back(View view) {
		onBackPressed();
	}
}
