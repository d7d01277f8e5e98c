/*
 * Converts platform and scanner objects into the string-field records that DataRecord sends as
 * JSON. There is one overloaded static create() per record kind, each starting from a fresh record
 * and copying only what the input offers. All numbers are turned into decimal text here, so the
 * records never hold numeric types.
 */
package com.baidu.map.mecp.sensor.collect.factory;

import android.location.Location;

import com.baidu.map.mecp.cell.CellRecord;
import com.baidu.map.mecp.sensor.collect.record.LocationRecord;
import com.baidu.map.mecp.sensor.collect.record.NetworkRecord;
import com.baidu.map.mecp.sensor.collect.record.WifiRecord;
import com.baidu.map.mecp.sensor.collect.scanner.wifi.WifiLocation;

import java.util.Map;

/**
 * Turns raw platform state into records. Each create() accepts null and returns an empty record.
 */
public final class RecordFactory {

	private RecordFactory() {
	}

	public static LocationRecord create(Location location) {
		LocationRecord record = new LocationRecord();
		if (location == null) {
			return record;
		}
		record.provider = location.getProvider();
		record.latitude = Double.toString(location.getLatitude());
		record.longitude = Double.toString(location.getLongitude());
		record.fixTime = Long.toString(location.getTime());
		// Optional values are copied only when the fix reports them. A missing value stays null,
		// and putOpt then leaves it out of the JSON instead of sending 0.
		if (location.hasAccuracy()) {
			record.accuracy = Float.toString(location.getAccuracy());
		}
		if (location.hasSpeed()) {
			record.speed = Float.toString(location.getSpeed());
		}
		if (location.hasBearing()) {
			record.bearing = Float.toString(location.getBearing());
		}
		if (location.hasAltitude()) {
			record.altitude = Double.toString(location.getAltitude());
		}
		// satelliteCount keeps its "-1" default unless the extras bundle has a "satellites" key.
		if (location.getExtras() != null && location.getExtras().containsKey("satellites")) {
			record.satelliteCount = Integer.toString(location.getExtras().getInt("satellites"));
		}
		return record;
	}

	public static NetworkRecord create(CellRecord cell) {
		NetworkRecord record = new NetworkRecord();
		// An invalid cell is treated like null, and the record comes back with every field null.
		// simState, networkType and wifiConnected are never set by this method.
		if (cell == null || !cell.isValid()) {
			return record;
		}
		record.mcc = Integer.toString(cell.mcc);
		record.mnc = Integer.toString(cell.mnc);
		record.lac = Integer.toString(cell.lac);
		record.cid = Integer.toString(cell.cid);
		record.signal = Integer.toString(cell.signal);
		record.cellType = String.valueOf(cell.type);
		return record;
	}

	public static WifiRecord create(WifiLocation wifi) {
		WifiRecord record = new WifiRecord();
		if (wifi == null) {
			// A null scan still yields count "0". accessPoints stays null and the timestamp stays
			// at record creation time.
			record.count = "0";
			return record;
		}
		StringBuilder builder = new StringBuilder();
		// Entries are joined in the map's iteration order as "bssid;level" separated by '|'. Two
		// points aa -> -40 and bb -> -70 give "aa;-40|bb;-70". The separator goes before every
		// entry but the first, so there is no trailing '|'. An empty scan gives "" with count "0".
		for (Map.Entry<String, Integer> ap : wifi.getAccessPoints().entrySet()) {
			if (builder.length() > 0) {
				builder.append('|');
			}
			builder.append(ap.getKey()).append(';').append(ap.getValue());
		}
		record.accessPoints = builder.toString();
		record.count = Integer.toString(wifi.size());
		// The record's timestamp is replaced by the scan time, not the time the record was built.
		record.timestamp = wifi.getTimestamp();
		return record;
	}
}
