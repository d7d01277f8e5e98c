/*
 * Holds a city's code and name, filled either through the constructor or by parser from a JSON
 * object's "adcode" and "cityname" fields.
 */
package com.autonavi.its.protocol.model;

import org.json.JSONObject;

public class City {

	/**
	 * adcode城市编码
	 */
	private String mCode;

	/**
	 * cityname城市名
	 */
	private String mName;

	public City(String code, String name) {
		setCode(code);
		setName(name);
	}

	/**
	 * 解析对象
	 * 
	 * @param source
	 * @return
	 */
	public static City parser(JSONObject source) {
		// A null source yields a City with both fields null instead of failing.
		City city = new City();
		if (source != null) {

			// A missing key is stored as an empty string, since optString returns "" for it. For
			// example, {"adcode":"110000"} gives code "110000" and name "".
			if (source.optString("adcode") != null) {
				city.setCode(source.optString("adcode"));
			}

			if (source.optString("cityname") != null) {
				city.setName(source.optString("cityname"));
			}
		}

		return city;
	}

	/**
	 * 获得城市编码
	 * 
	 * @return
	 */
	public String getCode() {
		return mCode;
	}

	/**
	 * 获得城市名
	 * 
	 * @return
	 */
	public String getName() {
		return mName;
	}

	/**
	 * 设置城市编码
	 * 
	 * @param code
	 */
	public void setCode(String code) {
		mCode = code;
	}

	/**
	 * 设置城市名
	 * 
	 * @param name
	 */
	public void setName(String name) {
		mName = name;
	}

	@Override
	public String toString() {

		StringBuffer builder = new StringBuffer();
		builder.append("\n");
		builder.append("City:[");
		builder.append(getName() + " ");
		builder.append(getCode());
		builder.append("] ");
		return builder.toString();
	}

	public City() {
	}

}
