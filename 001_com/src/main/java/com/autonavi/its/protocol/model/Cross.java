/*
 * Describes a cross street near a point: its name, distance, direction and the inherited longitude
 * and latitude. parser reads flat JSON fields, while parserRest joins "first_name" and
 * "second_name" and splits a "location" string. The setters are private, so values come only from
 * these parsers.
 */
package com.autonavi.its.protocol.model;

import com.autonavi.its.common.Util;

import org.json.JSONObject;

/**
 * <br>
 * 类说明：十字街
 * 
 */
public class Cross extends Coordinate {

	/**
	 * 十字路信息
	 */
	private String mName;
	private double mDistance;
	private String mDirection;

	/**
	 * 解析Cross对象
	 * @param src
	 * @return
	 */
	public static Cross parser(JSONObject src){
		Cross cross = new Cross();
		// Missing keys become "" for strings and NaN for doubles through optString and optDouble;
		// src must be non-null.
		cross.setName(src.optString("name"));
		cross.setDistance(src.optDouble("distance"));
		cross.setDirection(src.optString("direction"));
		cross.setLongitude(src.optDouble("longitude"));
		cross.setLatitude(src.optDouble("latitude"));
		return cross;
	}
	
	/**
	 * 解析REST接口下的Cross对象
	 * @param src
	 * @return
	 */
	public static Cross parserRest(JSONObject src){
		Cross cross = new Cross();
		
		StringBuffer name = new StringBuffer();
		
		// For example, first_name "A" and second_name "B" give "A B"; when both are missing the
		// name is still a single space.
		name.append(src.optString("first_name"));
		name.append(" ");
		name.append(src.optString("second_name"));

		cross.setName(name.toString());
		cross.setDistance(src.optDouble("distance"));
		cross.setDirection(src.optString("direction"));
		
		String location = src.optString("location");
		if(!Util.isEmpty(location)){
			// "location" is read as "lon,lat", for example "116.3,39.9", without formatDouble6. A
			// value with no comma throws ArrayIndexOutOfBoundsException, and a non-numeric part
			// throws NumberFormatException.
			String[] locationArr = location.split(",");
			cross.setLongitude(Double.parseDouble(locationArr[0]));
			cross.setLatitude(Double.parseDouble(locationArr[1]));
		}
		return cross;
	}
	
	/**
	 * 设置方向
	 */
	private void setDirection(String direction) {
		mDirection = direction;
	}

	private void setDistance(double distance) {
		// 距离
		mDistance = distance;
	}

	private void setName(String name) {
		mName = name;
	}

	/**
	 * 获得方向
	 * @return
	 */
	public String getDirection() {
		return mDirection;
	}

	/**
	 * 获得距离
	 * @return
	 */
	public double getDistance() {
		return mDistance;
	}

	/**
	 * 获得名称
	 * @return
	 */
	public String getName() {
		return mName;
	}

	@Override
	public String toString() {

		StringBuffer builder = new StringBuffer();
		builder.append("\n");
		builder.append(" [Cross :");

		builder.append("\n  name: " + getName());
		builder.append("\n  distance:" + getDistance());
		builder.append("\n  direction:" + getDirection());
		builder.append("\n  longitude:" + getLongitude());
		builder.append("\n  latitude:" + getLatitude());
		builder.append("\n  ]");
		return builder.toString();
	}

}
