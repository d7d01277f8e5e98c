package com.baidu.map.mecp.sensor.collect.record;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device state: user id, model, OS version, location mode and whether the screen is on.
 */
public class DeviceRecord extends DataRecord {

	public String cuid;
	public String model;
	public String osVersion;
	public String locationMode;
	public String screenOn;

	@Override
	protected void fill(JSONObject json) throws JSONException {
		json.putOpt("cuid", cuid);
		json.putOpt("model", model);
		json.putOpt("os", osVersion);
		json.putOpt("locMode", locationMode);
		json.putOpt("screenOn", screenOn);
	}
}
