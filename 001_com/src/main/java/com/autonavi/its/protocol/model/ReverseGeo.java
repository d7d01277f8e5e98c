/*
 * Turns a reverse-geocoding response into one flat object holding the formatted address, the
 * address components and a POI list, with each text value read through POI helpers.
 */
package com.autonavi.its.protocol.model;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>
 * 类说明：逆地理编码结果（regeocode 对象）
 * 
 */
public class ReverseGeo {

	private String mDesc;
	private String mProvince;
	private String mCity;
	private String mDistrict;
	private String mTownship;
	private String mAdCode;
	/**
	 * Starts as an empty list, so a response without regeocode still yields a non-null list; a
	 * parsed response replaces it with whatever POI.parserArray returns.
	 */
	private List<POI> mPoiList = new ArrayList<POI>();

	/**
	 * 解析整个响应；没有 regeocode 时返回空字段的对象
	 */
	public static ReverseGeo parser(JSONObject response) {
		ReverseGeo geo = new ReverseGeo();
		JSONObject regeo = response.optJSONObject("regeocode");
		if (regeo == null) {
			return geo;
		}
		geo.mDesc = POI.optText(regeo, "formatted_address");
		JSONObject component = regeo.optJSONObject("addressComponent");
		// Without addressComponent, every component field stays null while desc and the POI list
		// are still read.
		if (component != null) {
			geo.mProvince = POI.optText(component, "province");
			// A municipality has no city of its own; the province stands for it.
			geo.mCity = POI.optText(component, "city");
			if (geo.mCity.length() == 0) {
				geo.mCity = geo.mProvince;
			}
			geo.mDistrict = POI.optText(component, "district");
			geo.mTownship = POI.optText(component, "township");
			geo.mAdCode = POI.optText(component, "adcode");
		}
		geo.mPoiList = POI.parserArray(regeo.optJSONArray("pois"));
		return geo;
	}

	public String getDesc() {
		return mDesc;
	}

	public String getProvince() {
		return mProvince;
	}

	public String getCity() {
		return mCity;
	}

	public String getDistrict() {
		return mDistrict;
	}

	public String getTownship() {
		return mTownship;
	}

	public String getAdCode() {
		return mAdCode;
	}

	public List<POI> getPoiList() {
		return mPoiList;
	}
}
