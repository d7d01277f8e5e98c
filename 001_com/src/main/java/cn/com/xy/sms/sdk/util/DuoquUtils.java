package cn.com.xy.sms.sdk.util;

import android.content.Context;

import cn.com.xy.sms.sdk.action.AbsSdkDoAction;
import cn.com.xy.sms.sdk.constant.Constant;
import cn.com.xy.sms.sdk.db.entity.SysParamEntityManager;

import java.util.UUID;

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

	private static final String KEY_PID = "PID";
	private static final String KEY_XID = "XID";

	/**
	 * Id of this install the SDK sends to its server: made at random on first use and kept in
	 * the SDK parameters (PID); null before the host set the SDK's context.
	 */
	public static synchronized String getPid() {
		Context context = Constant.getContext();
		String pid = SysParamEntityManager.getStringParam(context, KEY_PID);
		if (pid == null && context != null) {
			pid = UUID.randomUUID().toString().replace("-", "");
			SysParamEntityManager.setParam(KEY_PID, pid);
		}
		return pid;
	}

	/**
	 * Id the SDK's server gave this install (XID); null while it gave none.
	 */
	public static String getXid() {
		return SysParamEntityManager.getStringParam(Constant.getContext(), KEY_XID);
	}

	/**
	 * The host app, as the SDK names it to its server: its package name; null before the host set
	 * the SDK's context.
	 */
	public static String getAI() {
		Context context = Constant.getContext();
		return context == null ? null : context.getPackageName();
	}
}
