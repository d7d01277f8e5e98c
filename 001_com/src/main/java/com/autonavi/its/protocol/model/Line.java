package com.autonavi.its.protocol.model;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <br>
 * 类说明:线类
 * 
 */
public class Line {

	/**
	 * 	Line（线）
		weight（线宽）  图形点线的宽度[2-15]
		color（颜色）   "0x" + rgb(r,g,b)
		transparency（透明） 透明度[0-1]，可选
		fill_color（线内填充色） 可选，选择多边形路径时，仅对封闭环生效，内容同color
		fill_transparency（线内色透明度） 可选，选择多边形路径时，仅对封闭环生效，内容同transparency
		{宽度,颜色,透明度,填充色,填充透明度:lon，lat;lon，lat}
	 */
	/**
	 * 线宽
	 */
	private int mWeight = 2;

	/**
	 * 渲染颜色
	 */
	private String mColor = "0x0000ff";

	/**
	 * 透明度
	 */
	private float mTransparency = 1.0F;
	
	/**
	 * 内部填充颜色
	 */
	private String mFillColor;
	
	/**
	 * 填充聊色透明度
	 */
	private float mFillTransparency = -1.0F;
	
	/**
	 * 路径点坐标
	 */
	private List<Coordinate> mPoints;

	/**
	 * 线对象
	 * 
	 * @param points
	 *            路径点集合
	 */
	public Line(int weight, String color, List<Coordinate> points) {

		// Transparency defaults to 1. Fill colour stays null and fill transparency -1, so
		// toProtocolString leaves both slots empty.
		this(weight, color, 1, points);
	}

	/***
	 * 线对象
	 * 
	 * 
	 * @param points
	 *            路径点集合
	 */
	public Line(int weight, String color, float transparency,
			List<Coordinate> points) {

		setWeight(weight);
		setColor(color);

		setTransparency(transparency);

		setPoints(points);
	}

	/***
	 * 线对象
	 * @param path
	 */
	private Line(List<Coordinate> path) {
		// Lines parsed from text keep the field defaults: weight 2, colour 0x0000ff, transparency
		// 1.
		setPoints(path);
	}

	/**
	 * 线对象
	 * 
	 * @param weight
	 *            线宽[2-15],小于2，则取2;大于了15则取15放入
	 * @param color
	 *            线颜色
	 * @param transparency
	 *            线颜色透明度
	 * @param fillColor
	 *            内部填充颜色
	 * @param fillTransparency
	 *            填充透明度
	 * @param path
	 *            路径点集合
	 */
	public Line(int weight, String color, float transparency,
			String fillColor, float fillTransparency, List<Coordinate> path) {

		setWeight(weight);
		setColor(color);

		setTransparency(transparency);

		setFillColor(fillColor);

		setFillTransparency(fillTransparency);

		setPoints(path);
	}

	/**
	 * 最多4条，超过4条，多余的删除
	 * 
	 * @param lines
	 * @return
	 */
	public static String arrayToString(List<Line> lines) {
		StringBuffer builder = new StringBuffer();

		// Only the first four lines are kept. They are copied into a new list, so the caller's
		// list is not changed.
		if (lines != null && lines.size() > 4) {
			ArrayList<Line> arrayList = new ArrayList<Line>();
			arrayList.addAll(lines.subList(0, 4));
			lines = arrayList;
		}

		if (lines != null && lines.size() > 0) {
			
			final int lineLength = lines.size();
			
			for (int i = 0; i != lineLength; i++) {
				Line line = lines.get(i);

				// 最后一个Line不拼接 "|"
				builder.append(line.toProtocolString());
				if (i < (lineLength -1)) {
					builder.append("|");
				}
			}
		}

		return builder.toString();
	}

	/**
	 * 将坐标串解析为Line对象，只解析路径点
	 * 
	 * @param source
	 * @return 解析失败时为null
	 */
	private static Line parser(String source) {

		List<Coordinate> points = Coordinate.parserArray(source);

		if (points == null) {
			return null;
		}
        
		return new Line(points);
	}

	/**
	 * 解析Line字符串数组，多条Line之间以"|"分割
	 * 
	 * @param source
	 * @return
	 */
	public static List<Line> parserArray(String source) {
		// Null or empty input returns null. Segments whose points parse to null are skipped.
		if (TextUtils.isEmpty(source)) {
			return null;
		}

		final String regexStr = "\\|";
		String[] lineStroyStr = source.split(regexStr);

		final int lineLength = lineStroyStr.length;

		// Line的List，保存所有Line信息
		List<Line> list = new ArrayList<Line>();

		for (int i = 0; i < lineLength; i++) {
			Line line = parser(lineStroyStr[i]);
			if (line != null) {
				list.add(line);
			}
		}

		return list;
	}

	/**
	 * 设置颜色
	 * 
	 * @param color
	 */
	private void setColor(String color) {
		mColor = color;
	}

	/**
	 * 设置内部填充颜色
	 * 
	 * @param fillColor
	 */
	private void setFillColor(String fillColor) {
		mFillColor = fillColor;
	}

	/**
	 * 设置内部填充透明度
	 * 
	 * @param fillTransparency
	 */
	private void setFillTransparency(float fillTransparency) {
		mFillTransparency = fillTransparency;
	}

	/**
	 * 设置路径点
	 * 
	 * @param points
	 */
	private void setPoints(List<Coordinate> points) {
		mPoints = points;
	}

	/**
	 * 设置透明度
	 * 
	 * @param transparency
	 */
	private void setTransparency(float transparency) {
		// Rounds half-up to two decimals, so 0.456 becomes 0.46.
		mTransparency = new BigDecimal(transparency).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * 设置线的宽度
	 * 
	 * @param weight
	 */
	private void setWeight(int weight) {
		// Clamps into [2,15]: 1 becomes 2 and 20 becomes 15.
		if (weight < 2) {
			weight = 2;
		}
		if (weight > 15) {
			weight = 15;
		}

		mWeight = weight;
	}

	/**
	 * 获得颜色
	 * 
	 * @return 颜色
	 */
	public String getColor() {
		return mColor;
	}
	/**
	 * 获得内部填充颜色
	 * 
	 * @return 颜色
	 */
	public String getFillColor() {
		return mFillColor;
	}
	/**
	 * 获得填充颜色透明度
	 * 
	 * @return 透明度
	 */
	public float getFillTransparency() {
		return mFillTransparency;
	}

	/**
	 * 获得路径点Coordinate
	 * 
	 * @return 路径点Coordinate
	 */
	public List<Coordinate> getPoints() {
		return mPoints;
	}

	/**
	 * 获得透明度
	 * 
	 * @return 透明度
	 */
	public float getTransparency() {
		return mTransparency;
	}

	/**
	 * 获得线宽
	 * 
	 * @return 线宽
	 */
	public int getWeight() {
		return mWeight;
	}

	
	/**
	 * Format is "weight,color,transparency,fillColor,fillTransparency:points". The two fill slots
	 * keep their commas even when empty.
	 */
	public String toProtocolString() {
		StringBuffer builder = new StringBuffer();

		// 宽
		builder.append(getWeight());
		builder.append(",");
		
		// 颜色
		builder.append(getColor());
		builder.append(",");
		
		// 透明度
		builder.append(getTransparency());
		builder.append(",");
			
		// 如果没有，不拼接
		if(!TextUtils.isEmpty(getFillColor())) {
			builder.append(getFillColor());
		}
		
		// 如果没有，不拼接
		builder.append(",");
		// A fill transparency of 0 or less is left out. For example, weight 3, colour 0xff0000,
		// transparency 1 and no fill give "3,0xff0000,1.0,,:" followed by the points.
		if(getFillTransparency() > 0) {
			builder.append(getFillTransparency());
		}
		
		builder.append(":");

		builder.append(Coordinate.arrayToProtocolString(getPoints()));

		return builder.toString();
	}
	
	@Override
	public String toString() {
		StringBuffer builder = new StringBuffer();
		builder.append("\n");
		builder.append(" \t\t\t\t\t\t\t\t线坐标集:[");
		// Only the first point is shown. getPoints must not be null here.
		if (getPoints().size() > 0) {
			builder.append("\n     "+"\t\t\t\t\t\t\t\t"
					+ String.valueOf(getPoints().get(0)));
			builder.append(".......");
		}
		builder.append("\n\t\t\t\t\t\t\t\t] ");

		return builder.toString();
	}
}
