package com.baidu.map.mecp.sensor.collect.record;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last known position. Numbers are kept as text; a field the fix lacks stays null, and
 * satelliteCount is "-1" when the fix does not tell it.
 */
public class LocationRecord extends DataRecord {

	public String provider;
	public String latitude;
	public String longitude;
	public String accuracy;
	public String speed;
	public String bearing;
	public String altitude;
	public String fixTime;
	public String satelliteCount = "-1";

	@Override
	protected void fill(JSONObject json) throws JSONException {
		json.putOpt("provider", provider);
		json.putOpt("lat", latitude);
		json.putOpt("lng", longitude);
		json.putOpt("acc", accuracy);
		json.putOpt("speed", speed);
		json.putOpt("bearing", bearing);
		json.putOpt("alt", altitude);
		json.putOpt("fixTime", fixTime);
		json.putOpt("satellites", satelliteCount);
	}
}
