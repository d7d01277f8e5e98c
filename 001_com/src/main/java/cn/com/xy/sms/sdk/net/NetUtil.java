package cn.com.xy.sms.sdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.com.xy.sms.sdk.constant.Constant;
import cn.com.xy.sms.sdk.db.entity.SysParamEntityManager;

/**
 * Network checks of the SMS SDK. The SDK's own server (its address and protocol) is not in the
 * tree, so the online part ("network enhance") is off: nothing is sent to it.
 */
public class NetUtil {

	/** No network. */
	public static final int NET_NONE = -1;
	/** Wi-Fi. */
	public static final int NET_WIFI = 1;
	/** Any other network, e.g. mobile data. */
	public static final int NET_OTHER = 2;

	/**
	 * Version the SDK reports to its server: the version of the engine package it runs
	 * (comp_pkg_version), null before the engine was set up.
	 */
	public static final String APPVERSION = SysParamEntityManager.getStringParam(Constant.getContext(),
			"comp_pkg_version");

	/** Address of the SDK's server; not in the tree. */
	static final String SERVER_URL = null;

	/**
	 * Whether the online part may run: only with a server to reach.
	 */
	public static boolean isEnhance() {
		return SERVER_URL != null;
	}

	/**
	 * Type of the network now in use: NET_WIFI, NET_OTHER or NET_NONE.
	 */
	public static int getNetType(Context context) {
		if (context == null) {
			return NET_NONE;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NET_NONE;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_OTHER;
	}

	/**
	 * Whether the network may be used now: type 1 (file downloads) needs Wi-Fi, any other type
	 * any network.
	 */
	public static boolean checkAccessNetWork(int type) {
		int net = getNetType(Constant.getContext());
		if (type == 1) {
			return net == NET_WIFI;
		}
		return net != NET_NONE;
	}
}
