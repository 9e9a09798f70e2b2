/*
 * Tests the IP, internet and operator screens against faked connectivity, Wi-Fi, telephony and
 * subscription state, each set before the screen is built. connect replaces one network type's
 * info with a connected or disconnected one. internetText sets up the internet screen and waits
 * for its type label to reach an expected text. It returns the connection label and destroys the
 * screen either way.
 */
package com.dalnovia.myandroid.listactivities;

import static com.dalnovia.myandroid.listactivities.DeviceScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.dalnovia.myandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkScreensTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private void connect(int type, boolean connected) {
		// State and detailed state are set together so both views of the network agree.
		NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		NetworkInfo.DetailedState detail = connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		// Replaces the info for this one type only; other types keep what they had.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(type, ShadowNetworkInfo.newInstance(detail, type, 0, true, state));
	}

	private String internetText(ActivityController<DALNOVIA_Internet> controller, String until) throws InterruptedException {
		final Activity activity = controller.setup().get();
		try {
			// The type label may be filled after setup returns, so the test polls until it
			// matches.
			Wait.until(() -> text(activity, R.id.typerofinternet).equals(until));
			return text(activity, R.id.isconnected);
		} finally {
			controller.destroy();
		}
	}

	@Test
	public void deviceIpShowsTheDhcpAddressAsDottedText() {
		connect(ConnectivityManager.TYPE_WIFI, true);
		DhcpInfo dhcp = new DhcpInfo();
		// The address is stored with the first octet in the low byte: 0x0A, 0x00, 0x02, 0x0F read
		// from low to high give 10.0.2.15.
		dhcp.ipAddress = 0x0F02000A;
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
		ActivityController<DALNOVIA_DeviceIp> controller = Robolectric.buildActivity(DALNOVIA_DeviceIp.class).setup();
		assertEquals("10.0.2.15", text(controller.get(), R.id.ipaddress));
		controller.destroy();
	}

	@Test
	public void deviceIpWithoutWifiAsksToTurnItOn() {
		connect(ConnectivityManager.TYPE_WIFI, false);
		ActivityController<DALNOVIA_DeviceIp> controller = Robolectric.buildActivity(DALNOVIA_DeviceIp.class).setup();
		// With Wi-Fi disconnected, the screen only shows this toast.
		assertEquals("Please turn on wifi to check ip", ShadowToast.getTextOfLatestToast());
		controller.destroy();
	}

	@Test
	public void internetShowsTheWifiSsid() throws InterruptedException {
		connect(ConnectivityManager.TYPE_WIFI, true);
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		// The expected label includes quotes around the SSID, as the screen shows them.
		shadowOf(wifi).setSSID("HomeNet");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		internetText(Robolectric.buildActivity(DALNOVIA_Internet.class), "\"HomeNet\"");
	}

	@Test
	public void internetShowsTheMobileNetworkType() throws InterruptedException {
		// Wi-Fi off and mobile on makes the label show the mobile generation.
		// DALNOVIA_Helper.getNetworkType maps LTE to 4G, and the label puts a newline before it.
		connect(ConnectivityManager.TYPE_WIFI, false);
		connect(ConnectivityManager.TYPE_MOBILE, true);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		assertEquals("Connected", internetText(Robolectric.buildActivity(DALNOVIA_Internet.class), "\n4G"));
	}

	@Test
	public void internetWithoutAnyConnectionSaysSoAndHidesTheLabel() throws InterruptedException {
		// With both types disconnected, the type label says so and the connection label is hidden.
		connect(ConnectivityManager.TYPE_WIFI, false);
		connect(ConnectivityManager.TYPE_MOBILE, false);
		ActivityController<DALNOVIA_Internet> controller = Robolectric.buildActivity(DALNOVIA_Internet.class);
		internetText(controller, "No Internet Connected");
		assertEquals(View.INVISIBLE, controller.get().findViewById(R.id.isconnected).getVisibility());
	}

	@Test
	public void operatorWithOneSimShowsTheNetworkOperator() {
		// READ_PHONE_STATE is granted but no subscriptions are added, so the operator comes from
		// the network operator name.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Carrier A");
		Activity activity = Robolectric.setupActivity(DALNOVIA_Operator.class);
		assertEquals("Carrier A", text(activity, R.id.operator));
	}

	@Test
	public void operatorWithoutThePhoneStatePermissionShowsTheNetworkOperator() {
		// The subscription manager reports the permission as missing, so the screen must fall back
		// to the network operator name.
		shadowOf((SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)).setReadPhoneStatePermission(false);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Carrier A");
		Activity activity = Robolectric.setupActivity(DALNOVIA_Operator.class);
		assertEquals("Carrier A", text(activity, R.id.operator));
	}

	@Test
	public void operatorWithTwoSimsShowsTheFirst() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// With two active subscriptions, the first one's display name is shown.
		shadowOf((SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)).setActiveSubscriptionInfos(
				SubscriptionInfoBuilder.newBuilder().setId(1).setDisplayName("SIM one").buildSubscriptionInfo(),
				SubscriptionInfoBuilder.newBuilder().setId(2).setDisplayName("SIM two").buildSubscriptionInfo());
		Activity activity = Robolectric.setupActivity(DALNOVIA_Operator.class);
		assertEquals("SIM one", text(activity, R.id.operator));
	}
}
