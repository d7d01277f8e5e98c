/*
 * Builds a device snapshot record on demand: the configured cuid, model, OS release, location mode
 * and whether the screen is on. Every value is read fresh inside collect, so nothing is kept
 * between calls.
 */
package com.baidu.map.mecp.sensor.status;

import android.content.Context;
import android.location.LocationManager;
import android.os.PowerManager;
import android.provider.Settings;

import com.baidu.map.mecp.core.MecpService;
import com.baidu.map.mecp.sensor.collect.record.DataRecord;
import com.baidu.map.mecp.sensor.collect.record.DeviceRecord;

import java.util.Observable;

public class DeviceInfoProvider extends BaseInfoProvider {

	public DeviceInfoProvider(Context context) {
		super(context);
	}

	// Falls back to deriving the mode from the enabled providers when the setting is missing
	private String getLocationMode() {
		// Example: with no setting, GPS on and network off gives LOCATION_MODE_SENSORS_ONLY; with
		// both off, or with no LocationManager, the result is "0".
		int mode = -1;
		try {
			mode = Settings.Secure.getInt(context.getContentResolver(),
					Settings.Secure.LOCATION_MODE);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			LocationManager lm = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			if (lm == null) {
				return "0";
			}
			boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if (gps_enabled) {
				if (network_enabled) {
					mode = Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
				} else {
					mode = Settings.Secure.LOCATION_MODE_SENSORS_ONLY;
				}
			} else if (network_enabled) {
				mode = Settings.Secure.LOCATION_MODE_BATTERY_SAVING;
			} else {
				return "0";
			}
		}
		return Integer.toString(mode);
	}

	/**
	 * Uses PowerManager.isScreenOn and reports "false" when the service is unavailable.
	 */
	private String getScreenState() {
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		if (pm == null) {
			return "false";
		}
		boolean screenState = pm.isScreenOn();
		return Boolean.toString(screenState);
	}

	@Override
	public DataRecord collect() {
		DeviceRecord record = new DeviceRecord();
		record.cuid = MecpService.getConfgiStore().getCuid();
		record.model = android.os.Build.MODEL;
		record.osVersion = android.os.Build.VERSION.RELEASE;
		record.locationMode = getLocationMode();
		record.screenOn = getScreenState();

		return record;
	}

	/**
	 * Notifications are ignored, since nothing this provider reports depends on screen events.
	 */
	@Override
	public void update(Observable observable, Object data) {

	}

}
