/*
 * Shows the name of the mobile operator on a single info screen. onCreate sizes the views through
 * DALNOVIA_Helper and sets the operator text once from operatorname, with no later refresh.
 * operatorname chooses between the subscription list and the telephony service. It uses the
 * subscription list only on API 23 or later with the phone-state permission granted and more than
 * one active subscription. In every other case it uses TelephonyManager's network operator name.
 */
package com.dalnovia.myandroid.listactivities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.utils.DALNOVIA_Helper;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DALNOVIA_Operator extends AppCompatActivity {
	ConstraintLayout constraintLayout;
	TextView operator;
	TextView headertxt;
	ImageView back;
	ImageView justimage;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dalnovia_activity_operator);

		operator = findViewById(R.id.operator);
		justimage = findViewById(R.id.justimage);

		back = findViewById(R.id.back);
		constraintLayout = findViewById(R.id.topbar);
		headertxt= findViewById(R.id.my_header_text);
		headertxt.setText("Operator Info");

		DALNOVIA_Helper.setSize(back, 90, 90);
		DALNOVIA_Helper.setSize(constraintLayout, 150, 1080);
		DALNOVIA_Helper.setSize(justimage, 181, 138);

		// Read once at creation, so a SIM or network change while the screen is open is not shown.
		operator.setText(operatorname());
	}

	/**
	 * Lint's missing-permission warning is suppressed; the subscriptions are read only once the
	 * phone-state permission is granted, else the network operator is shown.
	 */
	@SuppressLint("MissingPermission")
	public String operatorname() {
		String opname = null;
		// LOLLIPOP_MR1 is API 22, so the strict comparison admits API 23 and later only.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			SubscriptionManager subscriptionManager = SubscriptionManager.from(this);
			// The subscription name is used only for more than one active subscription. With one
			// or none, the else branch reads the network operator name. For example, a phone with
			// two active SIMs shows the first entry's display name.
			if (subscriptionManager.getActiveSubscriptionInfoCount() > 1) {
				final List<SubscriptionInfo> subsInfoList = subscriptionManager.getActiveSubscriptionInfoList();
				// Only the first list entry is read, and its display name becomes the result.
				SubscriptionInfo sim1 = subsInfoList.get(0);
				String sim1name = sim1.getDisplayName().toString();
				opname = sim1name;
			}else{
				TelephonyManager manager = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
				opname = manager.getNetworkOperatorName();
			}
		}else{
			TelephonyManager manager = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
			opname = manager.getNetworkOperatorName();
		}
		return opname;
	}

	public void back(View view) {
		onBackPressed();
	}

}
