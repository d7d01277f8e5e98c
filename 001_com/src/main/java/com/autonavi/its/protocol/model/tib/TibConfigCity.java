/*
 * Reads one city entry of the TIB city configuration from JSON, including its zoom range and a
 * center given as one "longitude,latitude" string.
 */
package com.autonavi.its.protocol.model.tib;

import org.json.JSONObject;

/**
 * <br>
 * 类说明：路况图（TIB）支持的城市配置
 * 
 */
public class TibConfigCity {

	private String mCityCode;
	private String mCityName;
	private String mAdcode;
	private double mLongitude;
	private double mLatitude;
	private int mMinZoom;
	private int mMaxZoom;

	public static TibConfigCity parser(JSONObject src) {
		TibConfigCity city = new TibConfigCity();
		city.mCityCode = src.optString("citycode");
		city.mCityName = src.optString("name");
		city.mAdcode = src.optString("adcode");
		// A missing zoom key reads as 0.
		city.mMinZoom = src.optInt("minzoom");
		city.mMaxZoom = src.optInt("maxzoom");
		String center = src.optString("center");
		// For "116.40,39.90" the first part becomes the longitude and the second the latitude. A
		// center without a comma leaves both at 0.0. A part that fails to parse leaves that
		// coordinate, and any after it, at 0.0.
		if (center != null && center.contains(",")) {
			String[] lonLat = center.split(",");
			try {
				city.mLongitude = Double.parseDouble(lonLat[0]);
				city.mLatitude = Double.parseDouble(lonLat[1]);
			} catch (NumberFormatException e) {
			}
		}
		return city;
	}

	public String getCityCode() {
		return mCityCode;
	}

	public String getCityName() {
		return mCityName;
	}

	public String getAdcode() {
		return mAdcode;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public int getMinZoom() {
		return mMinZoom;
	}

	public int getMaxZoom() {
		return mMaxZoom;
	}
}
