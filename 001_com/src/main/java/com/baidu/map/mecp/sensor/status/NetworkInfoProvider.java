/*
 * Builds a network snapshot from the current cell held by the shared CellScanner, plus SIM state,
 * network type and a wifi flag. Screen notifications start the scanner when the screen turns on
 * and stop it when the screen turns off.
 */
package com.baidu.map.mecp.sensor.status;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.baidu.map.mecp.sensor.collect.factory.RecordFactory;
import com.baidu.map.mecp.sensor.collect.record.DataRecord;
import com.baidu.map.mecp.sensor.collect.record.NetworkRecord;
import com.baidu.map.mecp.cell.CellScanner;
import com.baidu.map.mecp.sensor.collect.status.ScreenMonitor.ScreenState;

import java.util.Observable;

public class NetworkInfoProvider extends BaseInfoProvider {

	public NetworkInfoProvider(Context context) {
		super(context);
	}

	private String getSimState() {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Falls back to SIM_STATE_UNKNOWN when there is no TelephonyManager.
		int sim_state = tm != null ? tm.getSimState()
				: TelephonyManager.SIM_STATE_UNKNOWN;

		return Integer.toString(sim_state);
	}

	// "32" marks a wifi connection, otherwise the telephony network type is reported
	private String getNetworkType() {
		// Stays "0" when there is no ConnectivityManager, no active network or an unavailable one,
		// and also when a non-wifi connection has no TelephonyManager.
		String networkType = "0";
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm == null) {
			return networkType;
		}

		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null || !ni.isAvailable()) {
			return networkType;
		}

		if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
			networkType = "32";
		} else {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm == null) {
				return networkType;
			}

			return Integer.toString(tm.getNetworkType());
		}
		return networkType;
	}

	private void register() {
		CellScanner.getInstance().start(context);
	}

	private void unregister() {
		CellScanner.getInstance().stop();
	}

	@Override
	public DataRecord collect() {
		NetworkRecord record = RecordFactory.create(CellScanner.getInstance().getCurrentCell());
		record.simState = getSimState();
		record.networkType = getNetworkType();
		// Derived from networkType, so wifiConnected is "1" exactly when getNetworkType returned
		// "32".
		record.wifiConnected = (record.networkType.equals("32")) ? "1" : "0";
		return record;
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
