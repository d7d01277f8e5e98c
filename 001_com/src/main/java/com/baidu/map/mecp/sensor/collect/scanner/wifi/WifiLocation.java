package com.baidu.map.mecp.sensor.collect.scanner.wifi;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The access points seen in one Wi-Fi scan: BSSID to signal level in dBm, strongest first.
 */
public class WifiLocation {

	private final Map<String, Integer> accessPoints;
	private final long timestamp;

	public WifiLocation(Map<String, Integer> accessPoints, long timestamp) {
		this.accessPoints = accessPoints == null
				? Collections.<String, Integer>emptyMap()
				: Collections.unmodifiableMap(new LinkedHashMap<>(accessPoints));
		this.timestamp = timestamp;
	}

	public Map<String, Integer> getAccessPoints() {
		return accessPoints;
	}

	public int size() {
		return accessPoints.size();
	}

	public long getTimestamp() {
		return timestamp;
	}
}
