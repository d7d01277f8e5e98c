package cn.com.xy.sms.sdk.util;

import cn.com.xy.sms.sdk.constant.Constant;
import cn.com.xy.sms.sdk.db.entity.SysParamEntityManager;

/**
 * Stand-in for the SDK's key store. The keys the SDK's server protocol signs and encrypts with are
 * not in the tree, and none are made here: no app key and no private key is held, so every
 * request that needs one cannot be built. Only the channel name the host may have stored in the
 * SDK parameters (CHANNEL) is read.
 */
public class KeyManager {

	public static final String KEY_CHANNEL = "CHANNEL";

	/** Channel of the host app, null when the host stored none. */
	public static String channel = null;

	/**
	 * Reads the channel the host stored. No app key is loaded: none is held.
	 */
	public static synchronized void initAppKey() {
		channel = SysParamEntityManager.getStringParam(Constant.getContext(), KEY_CHANNEL);
	}

	/**
	 * App key of the host for the server; null, as no key is held.
	 */
	public static String getAppKey() {
		return null;
	}

	/**
	 * Private key the login requests are signed with; null, as no key is held.
	 */
	public static String getRsaPrvKey() {
		return null;
	}
}
