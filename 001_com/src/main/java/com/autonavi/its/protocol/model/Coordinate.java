/*
 * Represents a longitude/latitude pair and converts it to and from the protocol text
 * "lon,lat;lon,lat". parserArray splits on ";" and passes each piece to parserProtocolString.
 * arrayToProtocolString and getProtocolString write the same form back, with both values passed
 * through formatDouble6 as Util implements it.
 */
package com.autonavi.its.protocol.model;

import com.autonavi.its.common.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>
 * 类说明：坐标对象
 * 
 */
public class Coordinate {

	/**
	 * 经度
	 */
	private double mLongitude;

	/**
	 * 纬度
	 */
	private double mLatitude;
	/**
	 * 空内容，当解析Coordinate时如果接口返回了该内容，认为解析正确，而不是失败
	 */
	private static final String EMPTY_CONTENET = "[]";
	/**
	 * 坐标
	 * 
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 */
	public Coordinate(double longitude, double latitude) {
		setLongitude(longitude);
		setLatitude(latitude);
	}

	/**
	 * 将Coordinate对象列表转换为对应协议字符串
	 * 
	 * @param points
	 * @return 数组拼装结果字符串
	 */
	public static String arrayToProtocolString(List<Coordinate> points) {

		// 如果不符合组装条件，直接返回
		if (points == null || points.size() == 0) {
			// Null or empty input yields "" rather than null.
			return "";
		}

		StringBuffer builder = new StringBuffer();

		int coorditeSize = points.size();

		// For example, two points yield "lon1,lat1;lon2,lat2", with ";" only between entries and
		// never at the end.
		for (int i = 0; i != coorditeSize; i++) {
			Coordinate coordinate = points.get(i);
			builder.append(coordinate.getProtocolString());
			// 不是最后一个元素增加";"
			if (i != coorditeSize - 1) {
				builder.append(";");
			}
		}

		return builder.toString();
	}

	/**
	 * 保留小数点后6位坐标
	 * 
	 * @param textDouble
	 * @return
	 */
	public static double formatDouble6(double textDouble) {

		return Util.formatDouble6(textDouble);
	}

	

	/**
	 * 解析Coordinate对象列表字符串。该字符串内部Coordinate已经是明文无压缩，用","和";"分割<br>
	 * 
	 * <pre>
	 * 协议中Coordinate的格式为："经度,纬度;经度,纬度;经度,纬度" 
	 * </pre>
	 * 
	 * @param protocolString
	 *            协议中Coordinate字符串
	 * @return
	 */
	public static List<Coordinate> parserArray(String protocolString) {
		
		// Empty input returns null, whereas the literal "[]" returns an empty list. Area and Line
		// rely on this difference to drop or keep a segment.
		if(Util.isEmpty(protocolString)) {
			return null;
		}

		List<Coordinate> list = new ArrayList<Coordinate>();
		if (EMPTY_CONTENET.equals(protocolString)) {
			// 是空内容则返回一个空的list
			return list;
		}
	
		// 经纬度坐标之间分号分隔
		final String regexStr = ";";
		// An interior empty piece, as in "1,2;;3,4", adds a null element because
		// parserProtocolString returns null for it. Trailing empty pieces are dropped by split.
		String[] coordinateStr = protocolString.split(regexStr);
		// 循环获得每一组坐标
		for (String str : coordinateStr) {
			list.add(parserProtocolString(str));
		}

		return list;
	}
	
	
	/**
	 * Parses one "lon,lat" pair, falling back to "lon lat" when splitting on "," does not give
	 * exactly two parts. If neither split gives two parts, a 0,0 Coordinate is returned, and
	 * non-numeric parts make Double.parseDouble throw NumberFormatException to the caller.
	 */
	public static Coordinate parserProtocolString(String textString) {
		if(Util.isEmpty(textString)) {
			return null;
		}
		
		Coordinate coordinate = new Coordinate();
		final String regexStr = ",";

		// 逗号分割
		String[] split = textString.split(regexStr);

		// 如果逗号分割结果不正确，改用空格分割
		if (split!=null && split.length != 2) {
			// For example, "116.3 39.9" gives one part when split on ",", so the space split
			// supplies the two values.
			String[] spaceSplit = textString.split(" ");
			split = spaceSplit;
		}
		

		// 分割正确时解析经纬度
		if (split.length == 2) {
			// 经度
			coordinate.setLongitude(formatDouble6(Double
					.parseDouble(split[0])));
			// 纬度
			coordinate.setLatitude(formatDouble6(Double.parseDouble(split[1])));
		}
		
		return coordinate;
	}

	/**
	 * 获得纬度
	 * 
	 * @return 纬度
	 */
	public double getLatitude() {
		return mLatitude;
	}

	/**
	 * 获得经度
	 * 
	 * @return 经度
	 */
	public double getLongitude() {
		return mLongitude;
	}

	/**
	 * 获得当前坐标对应的协议字符串 例如："经度,纬度"
	 * 
	 * @return 协议字符串 例如："经度,纬度"
	 */
	public String getProtocolString() {
		StringBuffer builder = new StringBuffer();
		builder.append(formatDouble6(getLongitude()));
		builder.append(",");
		builder.append(formatDouble6(getLatitude()));

		return builder.toString();
	}

	public Coordinate() {
	}

	/**
	 * 设置纬度
	 * 
	 * @param latitude
	 *            纬度
	 * @return 当前对象的引用
	 */
	public Coordinate setLatitude(double latitude) {
		// Both setters return this so that calls can be chained.
		mLatitude = latitude;
		return this;
	}

	/**
	 * 设置经度
	 * 
	 * @param longitude
	 *            经度
	 * @return 当前对象的引用
	 */
	public Coordinate setLongitude(double longitude) {
		mLongitude = longitude;
		return this;
	}

	@Override
	public String toString() {
		StringBuffer builder = new StringBuffer();
		builder.append("[");
		builder.append(" Coordinate  ");
		builder.append("longitude:" + getLongitude() + " ");
		builder.append("latitude:" + getLatitude());
		builder.append(" ]");
		return builder.toString();
	}

}
