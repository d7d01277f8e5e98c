package cn.com.xy.sms.sdk.util;

import cn.com.xy.sms.sdk.action.AbsSdkDoAction;

/**
 * Holds the host's action handler of the SMS SDK. Until the host sets its own, a handler with the
 * base behaviour of AbsSdkDoAction is used, so SDK code can always call it.
 */
public class DuoquUtils {

	private static volatile AbsSdkDoAction sdkDoAction;

	public static void setSdkDoAction(AbsSdkDoAction action) {
		sdkDoAction = action;
	}

	public static AbsSdkDoAction getSdkDoAction() {
		AbsSdkDoAction action = sdkDoAction;
		if (action == null) {
			synchronized (DuoquUtils.class) {
				if (sdkDoAction == null) {
					sdkDoAction = new AbsSdkDoAction() {
					};
				}
				action = sdkDoAction;
			}
		}
		return action;
	}
}
