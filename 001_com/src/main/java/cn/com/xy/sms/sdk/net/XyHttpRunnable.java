package cn.com.xy.sms.sdk.net;

import cn.com.xy.sms.sdk.util.KeyManager;

/**
 * The first request version's side that the newer requests still use: the app key sent as the
 * channel header, as held by KeyManager (none is held).
 */
public class XyHttpRunnable {

	public static String getAppKey() {
		return KeyManager.getAppKey();
	}
}
