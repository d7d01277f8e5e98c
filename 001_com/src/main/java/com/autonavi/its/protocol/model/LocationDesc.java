/*
 * Describes a home or workplace location with a distance, a duration and longitude and latitude
 * strings. parser reads "distance", "duration" and a "location" string split at ",".
 * parserFromJson reads only distance and duration, leaving both coordinate strings null. The type
 * is stored as given, and only TYPE_HOME and TYPE_WORKPLACE get a label in toString.
 */
package com.autonavi.its.protocol.model;

import com.autonavi.its.common.Util;

import org.json.JSONObject;

/**
 * <br>
 * 类说明：地点描述
 * 
 */
public class LocationDesc {

	/**
	 * These are the type values that callers pass to the parsers and that toString matches.
	 */
	public static final int TYPE_HOME = 0;
	public static final int TYPE_WORKPLACE = 1;
	
	/**
	 * 0:家 1:公司
	 */
	private int mType;
	
	/**
	 * 距离
	 */
	private int mDistance;
	
	/**
	 * 用时
	 */
	private int mDuration;
	
	/**
	 * 加密后经度
	 */
	private String mEncryptedLongitude;
	
	/**
	 * 加密后纬度
	 */
	private String mEncryptedLatitude;
	
	/**
	 * 地点描述
	 * @param type
	 * @param distance
	 * @param duration
	 */
	public LocationDesc(int type, int distance, int duration) {
		// No coordinate strings are set here; they stay null unless parser fills them.
		setType(type);
		setDistance(distance);
		setDuration(duration);
	}
	
	

	/**
	 * 当解析LocationDesc1 type=0, LocationDesc2 type=1时，
	 * 使用该方法
	 * @param type 0表示住家，1表示公司
	 * @param source JSONObject对象
	 * @return LocationDesc 
	 */
	public static LocationDesc parser(int type, JSONObject source){
		// A missing "distance" or "duration" key becomes 0 through optInt; source must be
		// non-null.
		LocationDesc locationDesc = new LocationDesc(type,
				source.optInt("distance"), source.optInt("duration"));
		
		// For example, "abc,def" stores "abc" as the longitude and "def" as the latitude,
		// unchanged. Any number of parts other than two leaves both null.
		if (!Util.isEmpty(source.optString("location"))) {
			String[] longAndLat = source.optString("location").split(",");

			if (longAndLat.length == 2) {
				locationDesc.setEncryptedLongitude(longAndLat[0]);
				locationDesc.setEncryptedLatitude(longAndLat[1]);
			}
		} 

		return locationDesc;
	}
	
	/**
	 * 从Json中解析并构建一个LocationDesc对象
	 * @param type
	 * @param jsonObject
	 * @return
	 */
	public static LocationDesc parserFromJson(int type, JSONObject jsonObject) {
		LocationDesc locationDesc = new LocationDesc(type, jsonObject
				.optInt("distance"), jsonObject.optInt("duration"));

		return locationDesc;
	}

	private void setDistance(int distance) {
		mDistance = distance;
	}

	private void setDuration(int duration) {
		mDuration = duration;
	}

	/**
	 * 设置经过加密的纬度
	 * @param encryptedLatitude
	 */
	private void setEncryptedLatitude(String encryptedLatitude) {
		mEncryptedLatitude = encryptedLatitude;
	}

	/**
	 * 设置经过加密的经度
	 * @param encryptedLongitude
	 */
	private void setEncryptedLongitude(String encryptedLongitude) {
		mEncryptedLongitude = encryptedLongitude;
	}

	/**
	 * 设置类型
	 * @param type
	 */
	private void setType(int type) {
		mType = type;
	}

	/**
	 * 获得距离
	 * @return
	 */
	public int getDistance() {
		return mDistance;
	}

	/**
	 * 获得用时
	 * @return
	 */
	public int getDuration() {
		return mDuration;
	}

	/**
	 * 返回经过加密的纬度
	 * @return
	 */
	public String getEncryptedLatitude() {
		return mEncryptedLatitude;
	}
	/**
	 * 返回经过加密的经度
	 * @return
	 */
	public String getEncryptedLongitude() {
		return mEncryptedLongitude;
	}

	/**
	 * 获得类型
	 * @return
	 */
	public int getType() {
		return mType;
	}
	

	@Override
	public String toString() {
		StringBuffer builder = new StringBuffer();
		builder.append("\n");
		builder.append("[");
		// Any other type value prints no type label, only the bracket that follows.
		if(getType()==TYPE_HOME){
			builder.append("type:home");
		}
		else if(TYPE_WORKPLACE==getType()){
			builder.append("type:workplace");
		}
		builder.append("[");
		builder.append("distance:"+getDistance()+" 米");
		builder.append(" duration:"+getDuration() +" 秒");
		
		builder.append(" 加密后经度:" + getEncryptedLongitude());
		builder.append(" 加密后纬度:" + getEncryptedLatitude());
		builder.append("]");
		builder.append("]\n");

		return builder.toString();
	}

}
