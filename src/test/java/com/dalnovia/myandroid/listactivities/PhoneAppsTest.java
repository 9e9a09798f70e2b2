/*
 * Checks the installed-apps screen. Fake packages are registered with Robolectric's package
 * manager, the screen's list is laid out and read back row by row, and a tap on a row is followed
 * to the uninstall request it starts. A second test feeds each possible uninstall result back into
 * the screen and reads the toast it shows.
 */
package com.dalnovia.myandroid.listactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalnovia.myandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneAppsTest {
	/**
	 * Registers a package with its application label and flags set, so the screen sees it as
	 * installed; passing ApplicationInfo.FLAG_SYSTEM marks it as a system app.
	 */
	private static void install(String packageName, String label, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = flags;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void userAppsAreListedByLabelAndATapAsksToUninstall() throws InterruptedException {
		install("com.example.zeta", "Zeta Maps", 0);
		// The system app is the one expected to be missing from the list.
		install("com.example.system", "Android System", ApplicationInfo.FLAG_SYSTEM);
		install("com.example.alpha", "Alpha Notes", 0);
		Activity activity = Robolectric.setupActivity(DALNOVIA_PhoneApps.class);
		final RecyclerView list = activity.findViewById(R.id.applist);
		// The adapter is set only after setup, so main-thread work runs until it appears.
		Wait.until(() -> list.getAdapter() != null);
		list.measure(0, 0);
		// A 5000-pixel-tall layout leaves room for every row, so each position has a bound view
		// holder and the loop below never gets null.
		list.layout(0, 0, 1080, 5000);
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			labels.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.appname)).getText().toString());
		}
		// Rows come sorted by label. "My Android" is not installed above but is already present in
		// the test environment, and the system app is absent.
		assertEquals(Arrays.asList("Alpha Notes", "My Android", "Zeta Maps"), labels);
		// Position 0 is Alpha Notes, so the uninstall request must name com.example.alpha with
		// request code 1.
		list.findViewHolderForAdapterPosition(0).itemView.performClick();
		ShadowActivity.IntentForResult uninstall = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.intent.getAction());
		assertEquals("package:com.example.alpha", uninstall.intent.getDataString());
		assertEquals(1, uninstall.requestCode);
	}

	@Test
	public void eachUninstallResultGivesItsToast() {
		Activity activity = Robolectric.setupActivity(DALNOVIA_PhoneApps.class);
		Intent uninstall = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
		// Each result needs a started request to answer, so the uninstall intent is started again
		// before every receiveResult.
		activity.startActivityForResult(uninstall, 1);
		shadowOf(activity).receiveResult(uninstall, Activity.RESULT_CANCELED, null);
		assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
		activity.startActivityForResult(uninstall, 1);
		shadowOf(activity).receiveResult(uninstall, Activity.RESULT_FIRST_USER, null);
		assertEquals("Cant unistall ", ShadowToast.getTextOfLatestToast());
		activity.startActivityForResult(uninstall, 1);
		shadowOf(activity).receiveResult(uninstall, Activity.RESULT_OK, null);
		assertEquals("App Unistalled", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
