/*
 * Holds the freshest location from the GPS and network providers. The constructor registers this
 * object for updates on each enabled provider and seeds the location with the newest last-known
 * fix among them. After that, onLocationChanged replaces it with every update from either
 * provider. Callers check canGetLocation first, because getLatitude and getLongitude return 0
 * until some fix exists. stopListener unregisters this object, which the location manager
 * otherwise keeps as a listener.
 */
package com.dalnovia.myandroid.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

/**
 * Listens to the enabled GPS and network providers and keeps the newest location, starting from
 * the last known one. canGetLocation() says whether any provider could give one.
 */
public class DALNOVIA_GPSTracker implements LocationListener {
	/**
	 * Both limits go to each requestLocationUpdates call: updates at most once a second, and only
	 * after at least a metre of movement.
	 */
	private static final long MIN_TIME_MS = 1000;
	private static final float MIN_DISTANCE_M = 1;
	private final LocationManager locationManager;
	private boolean canGetLocation;
	private Location location;

	@SuppressLint("MissingPermission")
	public DALNOVIA_GPSTracker(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Without fine location permission the constructor stops here. canGetLocation stays false,
		// location stays null, no listener is registered and the getters return 0.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			if (locationManager.isProviderEnabled(provider)) {
				canGetLocation = true;
				locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this);
				Location last = locationManager.getLastKnownLocation(provider);
				// The newer last-known fix wins by timestamp: a GPS fix at time 100 and a network
				// fix at 200 leave the network one. Equal times keep the GPS fix, since GPS is
				// checked first and the comparison is strict.
				if (last != null && (location == null || last.getTime() > location.getTime())) {
					location = last;
				}
			}
		}
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		return location == null ? 0 : location.getLatitude();
	}

	public double getLongitude() {
		return location == null ? 0 : location.getLongitude();
	}

	public void stopListener() {
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location newLocation) {
		// An update from either provider replaces the stored fix, with no check of its time or
		// accuracy.
		location = newLocation;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
