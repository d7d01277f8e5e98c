/*
 * Holds location strings for URL parameters and offers static conversions between three coordinate
 * encodings, each returning "lat,lng" as one string. convertWGS84ToGCJ02 rejects points outside a
 * fixed latitude and longitude box, then adds offsets from transformLat and transformLon scaled
 * with EARTH_RADIUS and ECCENTRICITY_SQUARED. convertGCJ02ToBD09 and convertBD09ToGCJ02 apply a
 * polar shift and its inverse.
 */
package com.calrorix.android.contacts.common.url;

import app.util3.Logger;

import java.io.Serializable;

/**
 * Fields are public and start null; callers set and read them directly, and JumpUrl skips any
 * parameter whose value is null or empty.
 */
public class LocationInfo implements Serializable {

	private static final String TAG = LocationInfo.class.getSimpleName();

	/*
	 * 百度地图参数
	 */
	public String mBaiDuLatitude = null;
	public String mBaiDuLongitude = null;
	/*
	 * 高德地图参数
	 */
	public String mGaoDeLatitude = null;
	public String mGaoDeLongitude = null;

	/**
	 * 城市名称
	 */
	public String mCityName = null;

	/**
	 * 城市拼音
	 */
	public String mCityPinYin = null;

	public String mProvince = null;

	public String mAreaCode = null;

	/**
	 * PI and ECCENTRICITY_SQUARED both pass through a float cast, so they carry float precision
	 * inside otherwise double arithmetic.
	 */
	private static final double PI = (float) Math.PI;

	private static final double EARTH_RADIUS = 6378245.0;

	private static final double ECCENTRICITY_SQUARED = (float) 0.00669342162296594323;

	/**
	 * Converts to polar form, adds small angle- and radius-dependent terms and shifts the result.
	 * The output joins two Double string forms, which contain no comma, so splitting on "," yields
	 * exactly two parts.
	 */
	public final static String convertGCJ02ToBD09(double lat, double lng) {
		double bdLat;
		double bdLng;
		double factor = Math.PI * 3000.0 / 180.0;
		double z = Math.sqrt(lng * lng + lat * lat) + 0.00002
				* Math.sin(lat * factor);
		double theta = Math.atan2(lat, lng) + 0.000003
				* Math.cos(factor * lng);
		bdLng = z * Math.cos(theta) + 0.0065;
		bdLat = z * Math.sin(theta) + 0.006;
		return bdLat + "," + bdLng;
	}

	public final static String convertBD09ToGCJ02(double bd_lat, double bd_lon) {
		Logger.d("TAG", "Input lat and lng = " + bd_lat + "  " + bd_lon);
		double factor = Math.PI * 3000.0 / 180.0;
		double x = bd_lon - 0.0065;
		double y = bd_lat - 0.006;
		double z = java.lang.Math.sqrt(x * x + y * y) - 0.00002 * java.lang.Math.sin(y * factor);
		double theta = java.lang.Math.atan2(y, x) - 0.000003 * java.lang.Math.cos(factor * x);
		double gg_lng = z * java.lang.Math.cos(theta);
		double gg_lat = z * java.lang.Math.sin(theta);
		Logger.d("TAG", "After calc lat and lng = " + gg_lat + "  " + gg_lng);
		return gg_lat + "," + gg_lng;
	}

	/**
	 * Returns null when isOutOfChina reports the point outside the box, so callers must check
	 * before splitting.
	 */
	public static String convertWGS84ToGCJ02(double wgLat, double wgLon) {

		if (isOutOfChina(wgLat, wgLon)) {
			Logger.d(TAG, "The input lat&lng out fo China");
			return null;
		}
		// Offsets are computed from the point's distance, in degrees, to longitude 105 and
		// latitude 35.
		double dLat = transformLat(wgLon - 105.0, wgLat - 35.0);
		double dLon = transformLon(wgLon - 105.0, wgLat - 35.0);

		double radLat = (wgLat / 180.0) * PI;

		double magic = Math.sin(radLat);

		magic = 1 - (ECCENTRICITY_SQUARED * magic * magic);

		double sqrtMagic = Math.sqrt(magic);
		// Turns the raw offsets into degrees using the meridian radius here and the prime-vertical
		// radius at 646, both at this latitude and derived from EARTH_RADIUS and
		// ECCENTRICITY_SQUARED.
		dLat = (dLat * 180.0) / (((EARTH_RADIUS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic)) * PI);

		dLon = (dLon * 180.0) / ((EARTH_RADIUS / sqrtMagic) * Math.cos(radLat) * PI);
		double mgLat = wgLat + dLat;
		double mgLon = wgLon + dLon;
		return mgLat + "," + mgLon;

	}

	private static boolean isOutOfChina(double lat, double lon) {
		if ((lon < 72.004) || (lon > 137.8347)) {
			return true;
		}
		if ((lat < 0.8293) || (lat > 55.8271)) {
			return true;
		}
		return false;
	}

	private static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin((y / 3.0) * PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin((y / 12.0) * PI) + 320 * Math.sin((y * PI / 30.0))) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLon(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin((x / 3.0) * PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin((x / 12.0) * PI) + 300.0 * Math.sin((x / 30.0) * PI)) * 2.0 / 3.0;
		return ret;
	}

}
