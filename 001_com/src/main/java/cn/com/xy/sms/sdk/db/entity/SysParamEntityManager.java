package cn.com.xy.sms.sdk.db.entity;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.xy.sms.sdk.constant.Constant;
import cn.com.xy.sms.sdk.log.LogManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-value parameters of the SMS SDK (versions, update switches and periods), stored in the
 * SDK's preferences and kept in a memory cache.
 */
public class SysParamEntityManager {

	private static final String PREFS_NAME = "xy_sms_sys_param";

	private static final Map<String, String> cacheMap = new HashMap<String, String>();

	private static SharedPreferences getPrefs(Context context) {
		Context ctx = context != null ? context : Constant.getContext();
		return ctx == null ? null : ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void putToCacheMap(String key, String value) {
		synchronized (cacheMap) {
			cacheMap.put(key, value);
		}
	}

	/**
	 * Value of key from the cache, else from storage; null when it was never set.
	 */
	public static String getStringParam(Context context, String key) {
		synchronized (cacheMap) {
			if (cacheMap.containsKey(key)) {
				return cacheMap.get(key);
			}
		}
		SharedPreferences prefs = getPrefs(context);
		if (prefs == null) {
			return null;
		}
		String value = prefs.getString(key, null);
		if (value != null) {
			putToCacheMap(key, value);
		}
		return value;
	}

	/**
	 * Value of key as a number; 0 when it is not set or no number.
	 */
	public static int getIntParam(Context context, String key) {
		String value = getStringParam(context, key);
		if (value == null) {
			return 0;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			LogManager.e("XIAOYUAN", "getIntParam: " + key + "=" + value);
			return 0;
		}
	}

	/**
	 * Stores the value of key; opUser names who changed it and is logged. Returns the number of
	 * values written: 1, or 0 when storage is not available or failed.
	 */
	public static int insertOrUpdateKeyValue(Context context, String key, String value, String opUser) {
		SharedPreferences prefs = getPrefs(context);
		if (prefs == null || key == null) {
			return 0;
		}
		boolean ok = prefs.edit().putString(key, value).commit();
		if (opUser != null) {
			LogManager.d("XIAOYUAN", "param " + key + " set by " + opUser);
		}
		return ok ? 1 : 0;
	}

	/**
	 * Stores the value of key and caches it.
	 */
	public static void setParam(String key, String value) {
		if (insertOrUpdateKeyValue(Constant.getContext(), key, value, null) > 0) {
			putToCacheMap(key, value);
		}
	}
}
