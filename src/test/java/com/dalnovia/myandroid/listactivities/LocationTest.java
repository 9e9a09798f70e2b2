/*
 * Tests the location screen and the tracker it creates, with fine location granted before each
 * test. The screen's geocoder, loading dialog and tracker are read directly from its fields. The
 * geocoder's fake result is set after create, once the field exists, and before start. Wait.until
 * blocks until a condition holds, such as the loading dialog having been dismissed.
 */
package com.dalnovia.myandroid.listactivities;

import static com.dalnovia.myandroid.listactivities.DeviceScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.dalnovia.myandroid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
	/**
	 * Shadow of the application's location manager, the one the tracker uses. Tests switch
	 * providers and set last-known fixes through it.
	 */
	private final ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.LOCATION_SERVICE));

	@Before
	public void grantLocation() {
		// Granted before each test; without it the tracker returns before registering any
		// listener.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@Test
	public void theLastKnownPositionGivesCoordinatesAndAddressAndClosesTheLoadingDialog() throws InterruptedException {
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(51.5);
		here.setLongitude(-0.125);
		// No update is sent, so this last-known GPS fix at 51.5, -0.125 is the only source of the
		// coordinates.
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		ActivityController<DALNOVIA_Location> controller = Robolectric.buildActivity(DALNOVIA_Location.class).create();
		final DALNOVIA_Location activity = controller.get();
		Address address = new Address(Locale.UK);
		address.setAddressLine(0, "1 Test Street, London");
		// The fake geocoder answers any lookup with this one address, whose first line becomes the
		// location text.
		shadowOf(activity.geocoder).setFromLocation(Collections.singletonList(address));
		controller.start().resume().visible();
		Wait.until(() -> shadowOf(activity.dialog).hasBeenDismissed());
		// Longitude is printed before latitude.
		assertEquals("Lng : -0.125\nLat  : 51.5", text(activity, R.id.tvLatLong));
		assertEquals("1 Test Street, London", text(activity, R.id.tvLocation));
		controller.destroy();
	}

	@Test
	public void eachRetryStopsTheTrackerItReplaces() {
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		ActivityController<DALNOVIA_Location> controller = Robolectric.buildActivity(DALNOVIA_Location.class).setup();
		// Each init replaces the tracker, and only the last one may remain registered, so each
		// earlier tracker must have been stopped.
		controller.get().init();
		controller.get().init();
		// With only GPS enabled, a tracker registers one listener, so the list holds exactly the
		// current tracker.
		assertEquals(Collections.singletonList(controller.get().locationTrack), locations.getLocationUpdateListeners());
		controller.destroy();
	}

	@Test
	public void withEveryProviderOffTheLocationSettingsAreOffered() {
		// With both providers off, the tracker never registers and canGetLocation stays false; the
		// screen offers the location settings instead.
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		ActivityController<DALNOVIA_Location> controller = Robolectric.buildActivity(DALNOVIA_Location.class).setup();
		Dialog latest = ShadowDialog.getLatestDialog();
		assertTrue(latest.isShowing());
		((AlertDialog) latest).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the button click before the started
		// intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(controller.get()).getNextStartedActivity().getAction());
		assertFalse(controller.get().locationTrack.canGetLocation());
		controller.destroy();
	}
}
