/*
 * Checks the launcher under Robolectric. Starting the main activity must request fine location and
 * camera permissions among others and bind eighteen tiles. Position 2 must read "Camera Info", and
 * clicking it must start the camera screen.
 */
package com.dalnovia.myandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalnovia.myandroid.listactivities.DALNOVIA_Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DALNOVIA_MainActivityTest {
	@Test
	public void launcherAsksForPermissionsBindsEighteenTilesAndATapOpensItsScreen() {
		DALNOVIA_MainActivity activity = Robolectric.setupActivity(DALNOVIA_MainActivity.class);
		assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
				.containsAll(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)));
		RecyclerView list = activity.findViewById(R.id.itemlist);
		// Measuring and laying out the list by hand creates its view holders, so
		// findViewHolderForAdapterPosition has a holder for position 2.
		list.measure(0, 0);
		list.layout(0, 0, 1080, 5000);
		assertEquals(18, list.getAdapter().getItemCount());
		RecyclerView.ViewHolder tile = list.findViewHolderForAdapterPosition(2);
		assertEquals("Camera Info", ((TextView) tile.itemView.findViewById(R.id.tilename)).getText().toString());
		tile.itemView.performClick();
		// The shadow records the intent the click started instead of launching it, so the target
		// class can be read.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(DALNOVIA_Camera.class.getName(), started.getComponent().getClassName());
	}
}
