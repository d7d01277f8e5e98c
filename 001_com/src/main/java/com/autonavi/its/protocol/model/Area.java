/*
 * Holds one region as a list of Coordinate points. It parses protocol strings that hold several
 * regions separated by "|", and each region is a ";"-separated coordinate list handed to
 * Coordinate.parserArray.
 */
package com.autonavi.its.protocol.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>
 * 类说明：区域类
 * 
 */
public class Area {

	/**
	 * 路径点坐标
	 */
	private List<Coordinate> mPoints;

	public Area(List<Coordinate> points) {
		setPoints(points);
	}

	/**
	 * 解析分割内容
	 * 
	 * @param protocolString
	 * @return 解析失败时为null
	 */
	private static Area parser(String protocolString) {

		// A null point list means the segment is skipped, while "[]" yields an Area with no
		// points.
		List<Coordinate> points = Coordinate
				.parserArray(protocolString);

		if (points == null) {
			return null;
		}

		return new Area(points);
	}

	/**
	 * 对应协议字符串，转换为一组Area对象列表<br>
	 * 
	 * <pre>
	 * Area（区域） 
	 * 	point（图形点） 
	 * 		longitude（经度）
	 * 		latitude（纬度）
	 * 	|  如果有多块区域就要增加|，格式如下
	 * 	{经度,纬度;经度,纬度;经度,纬度|经度,纬度;经度,纬度;经度,纬度}
	 * </pre>
	 * 
	 * @param protocolString
	 *            协议中Area字符串
	 * @return
	 */
	public static List<Area> parserArray(String protocolString) {
		// Null or empty input returns null, not an empty list; input whose segments all fail
		// returns an empty list.
		if (TextUtils.isEmpty(protocolString)) {
			return null;
		}

		// 区域之间以"|"分割
		final String regexStr = "\\|";
		// For example, "1,2;3,4|5,6" gives two Areas, holding two points and one point. A trailing
		// "|" adds no segment, because split drops trailing empty strings.
		String[] areaArray = protocolString.split(regexStr);

		final int areaLength = areaArray.length;
		List<Area> list = new ArrayList<Area>();

		// 循环解析每一段，获得所有Area
		for (int i = 0; i < areaLength; i++) {
			Area area = parser(areaArray[i]);
			if (area != null) {
				list.add(area);
			}
		}

		return list;
	}

	/**
	 * 设置点坐标
	 * 
	 * @param points
	 */
	private void setPoints(List<Coordinate> points) {
		mPoints = points;
	}

	/**
	 * 获得点坐标
	 * 
	 * @return
	 */
	public List<Coordinate> getPoints() {
		return mPoints;
	}

	@Override
	public String toString() {
		StringBuffer builder = new StringBuffer();
		builder.append("\n\t\t\t\t\t\t\t\t区域坐标集:[");
		if (getPoints().size() > 0) {
			builder.append("\n     "+"\t\t\t\t\t\t\t\t"
					+ String.valueOf(getPoints().get(0)));
			builder.append(".....");
		}
		builder.append("\n\t\t\t\t\t\t\t\t] ");

		return builder.toString();
	}

}
