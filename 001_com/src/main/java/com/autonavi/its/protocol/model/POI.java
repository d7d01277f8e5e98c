package com.autonavi.its.protocol.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>
 * 类说明：兴趣点（REST接口 pois 数组中的一项）
 * 
 */
public class POI extends Coordinate {

	private String mId;
	private String mName;
	private String mType;
	private String mAddress;
	private String mCityName;
	private String mAdName;
	private double mDistance;

	/**
	 * 解析REST接口下的POI对象，location 形如 "lon,lat"
	 */
	public static POI parser(JSONObject src) {
		POI poi = new POI();
		poi.mId = src.optString("id");
		poi.mName = src.optString("name");
		poi.mType = src.optString("type");
		poi.mAddress = optText(src, "address");
		poi.mCityName = optText(src, "cityname");
		poi.mAdName = optText(src, "adname");
		poi.mDistance = src.optDouble("distance");
		String location = src.optString("location");
		if (location != null && location.contains(",")) {
			String[] lonLat = location.split(",");
			try {
				poi.setLongitude(Double.parseDouble(lonLat[0]));
				poi.setLatitude(Double.parseDouble(lonLat[1]));
			} catch (NumberFormatException e) {
			}
		}
		return poi;
	}

	public static List<POI> parserArray(JSONArray array) {
		List<POI> pois = new ArrayList<POI>();
		if (array == null) {
			return pois;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null) {
				pois.add(parser(item));
			}
		}
		return pois;
	}

	/**
	 * An empty field comes back from the server as an empty array; that reads as "".
	 */
	static String optText(JSONObject src, String key) {
		Object value = src.opt(key);
		return value instanceof String ? (String) value : "";
	}

	public String getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public String getType() {
		return mType;
	}

	public String getAddress() {
		return mAddress;
	}

	public String getCityName() {
		return mCityName;
	}

	public String getAdName() {
		return mAdName;
	}

	public double getDistance() {
		return mDistance;
	}

	@Override
	public String toString() {
		return "[ POI name:" + mName + " address:" + mAddress + " city:" + mCityName + " "
				+ super.toString() + " ]";
	}
}
