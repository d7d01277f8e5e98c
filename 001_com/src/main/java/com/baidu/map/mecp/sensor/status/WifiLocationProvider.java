/*
 * Reports the current wifi scan location from the shared WifiScanner and flags when it has moved.
 * Screen notifications start and stop the scanner, and collect compares each reading with the
 * previous one.
 */
package com.baidu.map.mecp.sensor.status;

import android.content.Context;

import com.baidu.map.mecp.sensor.collect.factory.RecordFactory;
import com.baidu.map.mecp.sensor.collect.record.DataRecord;
import com.baidu.map.mecp.sensor.collect.scanner.wifi.WifiLocation;
import com.baidu.map.mecp.sensor.collect.scanner.wifi.WifiScanner;
import com.baidu.map.mecp.sensor.collect.status.ScreenMonitor.ScreenState;
import com.baidu.map.mecp.util.MecpLogUtil;

import java.util.Observable;

public class WifiLocationProvider extends BaseInfoProvider {

	/**
	 * Starts true and is shared through the class; this class only ever sets it to true.
	 */
	public static boolean locationChanged = true;

	private WifiLocation lastWifiLocation = null;

	public WifiLocationProvider(Context context) {
		super(context);
	}

	private void register() {
		WifiScanner.getInstance().start(context);
	}

	private void unregister() {
		WifiScanner.getInstance().stop();
	}

	@Override
	public DataRecord collect() {
		WifiLocation wifiLocation = WifiScanner.getInstance()
				.getCurrentLocation();
		// The first collect always counts as a change; after that, a reading not similar to the
		// last one at the 0.75 threshold sets the flag.
		if (lastWifiLocation == null
				|| !WifiScanner.isSimilar(lastWifiLocation, wifiLocation, 0.75F))
		{
			locationChanged = true;
			MecpLogUtil.log("Wifi location changed!");
		}

		lastWifiLocation = wifiLocation;
		return RecordFactory.create(wifiLocation);

	}

	@Override
	public void update(Observable observable, Object data) {
		if (observable instanceof ScreenState) {
			boolean screenState = (Boolean) data;
			if (screenState) {
				register();
			} else {
				unregister();
			}
		}
	}
}
