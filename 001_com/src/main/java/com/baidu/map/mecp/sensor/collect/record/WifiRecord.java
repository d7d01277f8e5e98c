package com.baidu.map.mecp.sensor.collect.record;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearby Wi-Fi access points as "bssid;level|bssid;level...", strongest first.
 */
public class WifiRecord extends DataRecord {

	public String accessPoints;
	public String count;

	@Override
	protected void fill(JSONObject json) throws JSONException {
		json.putOpt("wf", accessPoints);
		json.putOpt("wfCount", count);
	}
}
