package com.baidu.map.mecp.sensor.collect.scanner.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the latest Wi-Fi scan while started: listens for finished scans (its own or other
 * apps') and turns each into a WifiLocation.
 */
public class WifiScanner {

	private static final int MAX_ACCESS_POINTS = 15;

	private static volatile WifiScanner sInstance;

	private Context context;
	private WifiManager wifiManager;
	private volatile WifiLocation currentLocation;
	private boolean started;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
				refresh();
			}
		}
	};

	private WifiScanner() {
	}

	public static WifiScanner getInstance() {
		if (sInstance == null) {
			synchronized (WifiScanner.class) {
				if (sInstance == null) {
					sInstance = new WifiScanner();
				}
			}
		}
		return sInstance;
	}

	public synchronized void start(Context ctx) {
		if (started || ctx == null) {
			return;
		}
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) {
			return;
		}
		context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		started = true;
		refresh();
		try {
			wifiManager.startScan();
		} catch (SecurityException e) {
			// without location permission only the cached results are read
		}
	}

	public synchronized void stop() {
		if (!started) {
			return;
		}
		try {
			context.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			// already unregistered
		}
		started = false;
	}

	/**
	 * The last scan seen, or null before the first one.
	 */
	public WifiLocation getCurrentLocation() {
		if (currentLocation == null && started) {
			refresh();
		}
		return currentLocation;
	}

	private void refresh() {
		WifiManager manager = wifiManager;
		if (manager == null) {
			return;
		}
		List<ScanResult> results;
		try {
			results = manager.getScanResults();
		} catch (SecurityException e) {
			return;
		}
		if (results == null) {
			return;
		}
		List<ScanResult> sorted = new ArrayList<>(results);
		Collections.sort(sorted, new Comparator<ScanResult>() {
			@Override
			public int compare(ScanResult a, ScanResult b) {
				return b.level - a.level;
			}
		});
		Map<String, Integer> aps = new LinkedHashMap<>();
		for (ScanResult result : sorted) {
			if (result.BSSID != null && aps.size() < MAX_ACCESS_POINTS) {
				aps.put(result.BSSID, result.level);
			}
		}
		currentLocation = new WifiLocation(aps, System.currentTimeMillis());
	}

	/**
	 * Two scans are taken at the same place when the share of access points they have in common
	 * (of the larger scan) reaches the threshold. A missing or empty scan is like no other.
	 */
	public static boolean isSimilar(WifiLocation a, WifiLocation b, float threshold) {
		if (a == null || b == null || a.size() == 0 || b.size() == 0) {
			return false;
		}
		Set<String> common = new HashSet<>(a.getAccessPoints().keySet());
		common.retainAll(b.getAccessPoints().keySet());
		float share = (float) common.size() / Math.max(a.size(), b.size());
		return share >= threshold;
	}
}
