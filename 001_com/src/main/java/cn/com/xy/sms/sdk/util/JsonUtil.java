package cn.com.xy.sms.sdk.util;

import org.json.JSONObject;

public class JsonUtil {

	/**
	 * The value stored under the key; null for a missing object, a missing key or a JSON null.
	 */
	public static Object getValueFromJsonObject(JSONObject json, String key) {
		if (json == null || key == null || !json.has(key) || json.isNull(key)) {
			return null;
		}
		return json.opt(key);
	}
}
