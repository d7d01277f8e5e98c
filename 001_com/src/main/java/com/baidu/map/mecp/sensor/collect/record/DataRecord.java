package com.baidu.map.mecp.sensor.collect.record;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One sample of collected state. Each kind writes its own fields into the JSON it is sent as.
 */
public abstract class DataRecord {

	public long timestamp = System.currentTimeMillis();

	protected abstract void fill(JSONObject json) throws JSONException;

	/**
	 * Null fields are left out.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("ts", timestamp);
			fill(json);
		} catch (JSONException e) {
			// put only fails for NaN or infinite numbers; the fields written so far are kept
		}
		return json;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}
}
