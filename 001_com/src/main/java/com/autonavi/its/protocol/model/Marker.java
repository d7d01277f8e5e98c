package com.autonavi.its.protocol.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <br>
 * 类说明：静态地图标注点
 * 	size（大小） small, mid, large
 * 	color（颜色） "0x" + rgb
 * 	label（标签） 一个字符 [0-9]、[A-Z]，可选
 * 	{大小,颜色,标签:lon,lat;lon,lat|...}
 */
public class Marker extends Coordinate {

	private String mSize = "mid";
	private String mColor = "0xFC6054";
	private String mLabel = "";

	public Marker(double longitude, double latitude) {
		super(longitude, latitude);
	}

	public Marker(String size, String color, String label, double longitude, double latitude) {
		super(longitude, latitude);
		mSize = size;
		mColor = color;
		mLabel = label == null ? "" : label;
	}

	public String getStyleString() {
		return mSize + "," + mColor + "," + mLabel;
	}

	/**
	 * 相同样式的点合为一组，组间以"|"分隔；encode为true时整串按utf-8编码
	 */
	public static String arrayToString(List<Marker> markers, boolean encode) {
		if (markers == null || markers.size() == 0) {
			return "";
		}
		Map<String, List<Coordinate>> groups = new LinkedHashMap<String, List<Coordinate>>();
		for (Marker marker : markers) {
			List<Coordinate> points = groups.get(marker.getStyleString());
			if (points == null) {
				points = new ArrayList<Coordinate>();
				groups.put(marker.getStyleString(), points);
			}
			points.add(marker);
		}
		StringBuffer builder = new StringBuffer();
		for (Map.Entry<String, List<Coordinate>> entry : groups.entrySet()) {
			if (builder.length() > 0) {
				builder.append("|");
			}
			builder.append(entry.getKey());
			builder.append(":");
			builder.append(Coordinate.arrayToProtocolString(entry.getValue()));
		}
		if (!encode) {
			return builder.toString();
		}
		try {
			return URLEncoder.encode(builder.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			return builder.toString();
		}
	}

	public String getSize() {
		return mSize;
	}

	public String getColor() {
		return mColor;
	}

	public String getLabel() {
		return mLabel;
	}
}
