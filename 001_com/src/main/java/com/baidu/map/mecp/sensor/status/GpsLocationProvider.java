/*
 * Supplies the latest GPS-related location record together with a satellite count. Screen
 * notifications drive it: screen on registers a GNSS status callback and passive location updates,
 * screen off removes the location listener. The two inner listeners write lastLocation and
 * satelliteCount, and collect reads them, falling back to the last known GPS fix when no update
 * has arrived yet.
 */
package com.baidu.map.mecp.sensor.status;

import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.baidu.map.mecp.sensor.collect.factory.RecordFactory;
import com.baidu.map.mecp.sensor.collect.record.DataRecord;
import com.baidu.map.mecp.sensor.collect.record.LocationRecord;
import com.baidu.map.mecp.sensor.collect.status.ScreenMonitor.ScreenState;

import java.util.Observable;

public class GpsLocationProvider extends BaseInfoProvider {

	private LocationManager locationManager = null;

	/**
	 * Newest location seen, from passive updates or the last known GPS fix; null until one is
	 * available.
	 */
	private Location lastLocation = null;

	/**
	 * Satellites used in the latest fix, reset to 0 when GNSS stops.
	 */
	private int satelliteCount = 0;

	public GpsLocationProvider(Context context) {
		super(context);
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	private void loadLastKnownLocation() {
		if (locationManager == null) {
			return;
		}

		lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Nothing is registered when GPS is disabled at screen-on. The passive provider only delivers
	 * fixes that other requesters cause, here with a 1000 ms minimum interval and no distance
	 * threshold.
	 */
	private void startLocationUpdates() {
		if (locationManager != null
				&& locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			// GpsStatus listeners throw UnsupportedOperationException for apps targeting S and
			// later, so satellites are counted through GnssStatus.
			locationManager.registerGnssStatusCallback(gpsStatusListener, null);
			locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER,
					1000, 0, locationListener);
		}
	}

	private void stopLocationUpdates() {
		if (locationManager == null) {
			return;
		}

		locationManager.removeUpdates(locationListener);
	}

	@Override
	public DataRecord collect() {
		if (locationManager == null) {
			return null;
		}

		if (lastLocation == null) {
			loadLastKnownLocation();
		}

		LocationRecord record = RecordFactory.create(lastLocation);
		// The factory's count is replaced only when it is missing or "-1"; for example, 7
		// satellites used in the last fix turns "-1" into "7".
		if (record.satelliteCount == null || record.satelliteCount.equals("-1")) {
			record.satelliteCount = Integer.toString(satelliteCount);
		}

		return record;
	}

	@Override
	public void update(Observable observable, Object data) {
		if (observable instanceof ScreenState) {
			boolean screenState = (Boolean) data;
			if (screenState) {
				startLocationUpdates();
			} else {
				stopLocationUpdates();
			}
		}
	}

	private GpsStatusListener gpsStatusListener = new GpsStatusListener();

	private LocationUpdateListener locationListener = new LocationUpdateListener();

	public class LocationUpdateListener implements LocationListener {

		private LocationUpdateListener() {
		}

		@Override
		public void onLocationChanged(Location location) {
			if (location == null) {
				return;
			}

			lastLocation = location;
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}

	public class GpsStatusListener extends GnssStatus.Callback {

		private GpsStatusListener() {
		}

		@Override
		public void onStopped() {
			satelliteCount = 0;
		}

		@Override
		public void onSatelliteStatusChanged(GnssStatus status) {
			int num = 0;
			// Counts only satellites used in the fix: 12 reported with 7 used yields 7.
			for (int i = 0; i < status.getSatelliteCount(); i++) {
				if (status.usedInFix(i)) {
					num++;
				}
			}
			satelliteCount = num;
		}
	}
}
