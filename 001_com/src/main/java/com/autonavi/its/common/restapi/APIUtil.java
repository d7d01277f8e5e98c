package com.autonavi.its.common.restapi;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * <br>
 * 类说明：REST接口公共请求头
 * 
 */
public class APIUtil {

	private APIUtil() {
	}

	/**
	 * 请求头：调用方应用包名、协议库包名及版本。context为空时不带应用包名。
	 */
	public static Map<String, String> getHeader(Context context, String product, String version) {
		Map<String, String> header = new HashMap<String, String>();
		StringBuilder platInfo = new StringBuilder();
		platInfo.append("platform=Android");
		platInfo.append("&product=").append(product);
		platInfo.append("&sdkversion=").append(version);
		if (context != null) {
			platInfo.append("&appname=").append(context.getPackageName());
		}
		header.put("platinfo", platInfo.toString());
		header.put("User-Agent", product + "/" + version + " (Android)");
		return header;
	}
}
