/*
 * Reads facts about the running app and device from the Android framework: the active network
 * type, the package's version name and code, two manifest meta-data strings, a channel integer and
 * an MD5 of the first signing certificate. Each call queries PackageManager or ConnectivityManager
 * directly. Only the version code is cached, in a static field. Failed or empty lookups fall back
 * to fixed values such as "default", 100 or -1 instead of throwing.
 */
package com.calrorix.android.contacts.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class AppUtil {
   
    private static final String MD5_KEY_STR = "com.calrorix.sdk.md5key";
    private static final String APP_KEY_STR = "com.calrorix.sdk.appkey";
    
    /**
     * Cache for getAppVersionCode where 100 also means "not read yet", so an app whose real
     * version code is 100 or lower is queried again on every call.
     */
    private static int appVersionCode = 100;
    
	/**
	 * Wi-Fi is checked before mobile, so TYPE_WIFI wins when both report CONNECTED. defType comes
	 * back when neither type is connected or the framework reports no info for them.
	 */
	public static int getNetworkConnectivity(Context ctx, int defType)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if(wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
			return ConnectivityManager.TYPE_WIFI;
		}
		NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if(mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) {
			return ConnectivityManager.TYPE_MOBILE;
		}
		return defType;
	}
	
	public static String getAppVersionName(Context context) {
		if(context == null) return null;
		// Returned unchanged if the package lookup throws.
		String versionName = "1.0.0";
		String packageName = context.getPackageName();
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
	public static int getAppVersionCode(Context context) {
		// Any value above 100 can only have come from a successful lookup, so it is served from
		// the cache.
		if(appVersionCode > 100) return appVersionCode;
		String packageName = context.getPackageName();
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
			appVersionCode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appVersionCode;
	}
	
	/**
	 * A missing meta-data bundle, an absent key, a value that Bundle.getString can't return as a
	 * string, an empty string and a lookup exception all end up as "default". Callers can't tell
	 * these cases apart.
	 */
	private static String getMetaKey(Context context, String key) {
		String metavalue = "";
		String packageName = context.getPackageName();
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null) {
				metavalue = appInfo.metaData.getString(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(TextUtils.isEmpty(metavalue)) metavalue = "default";
		return metavalue;
	}
			
	public static String getMd5Key(Context context) {
		return getMetaKey(context,MD5_KEY_STR);
	}
	
	public static String getAppKey(Context context) {
		return getMetaKey(context,APP_KEY_STR);
	}
	
	/**
	 * Only signatures[0] is hashed, through SecurityUtil.getMD5. Exceptions and an empty hash both
	 * yield "default".
	 */
	public static String getAppSignMd5(Context context) {
		String sign = "default";
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signs = pinfo.signatures;
			if(signs != null && signs.length > 0) {
				sign = SecurityUtil.getMD5(signs[0].toByteArray());
			}
		} catch (Exception e) {
			sign = "default";
		}
		if(TextUtils.isEmpty(sign)) sign = "default";
		return sign;
	}
	
	/**
	 * The result is -1 only when the lookup throws or there is no meta-data bundle. Bundle.getInt
	 * returns 0 for an absent TD_CHANNEL key, so a manifest without that key gives 0.
	 */
	public static Integer getChannelId(Context context) {
		Integer cid = -1;
		String packageName = context.getPackageName();
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null) {
				cid = appInfo.metaData.getInt("TD_CHANNEL");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cid;
	}
}
