package cn.com.xy.sms.sdk.net;

import cn.com.xy.sms.sdk.util.KeyManager;

/**
 * The second request version's side that version 2 still uses: the private key login requests are
 * encrypted and signed with, as held by KeyManager (none is held, so login requests cannot be
 * built and signing is skipped).
 */
public class NewXyHttpRunnable {

	public static String getRsaPrvKey() {
		return KeyManager.getRsaPrvKey();
	}
}
