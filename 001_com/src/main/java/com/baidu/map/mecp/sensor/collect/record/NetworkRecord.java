/*
 * Serving-cell and connectivity fields, all text, that fill() writes under short JSON keys. putOpt
 * skips null fields, so an empty record yields only the "ts" entry.
 */
package com.baidu.map.mecp.sensor.collect.record;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network state: serving cell, SIM state, network type and whether Wi-Fi carries the traffic.
 */
public class NetworkRecord extends DataRecord {

	public String mcc;
	public String mnc;
	public String lac;
	public String cid;
	public String signal;
	public String cellType;
	/**
	 * RecordFactory sets only the six cell fields above, so these three stay null unless set
	 * directly.
	 */
	public String simState;
	public String networkType;
	public String wifiConnected;

	@Override
	protected void fill(JSONObject json) throws JSONException {
		json.putOpt("mcc", mcc);
		json.putOpt("mnc", mnc);
		json.putOpt("lac", lac);
		json.putOpt("cid", cid);
		json.putOpt("signal", signal);
		json.putOpt("cellType", cellType);
		json.putOpt("sim", simState);
		json.putOpt("net", networkType);
		json.putOpt("wifi", wifiConnected);
	}
}
