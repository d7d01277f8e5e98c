/*
 * Base class of SDK callbacks whose instance hooks do nothing or return 0 or null by default, so a
 * subclass overrides only what it needs; it also holds event codes and a static lookup of a
 * process name by pid.
 */
package cn.com.xy.sms.sdk.action;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.res.AssetManager;

import cn.com.xy.sms.sdk.log.LogManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbsSdkDoAction {

	/**
	 * Codes 0 and 1 concern init; the group starting at 10 concerns the pubinfo cache and loading.
	 */
	public static final int SDK_EVENT_INIT_COMPLETE = 0;
	public static final int SDK_EVENT_INIT_TOTAL_COMPLETE = 1;

	public static final int SDK_EVENT_REMOVE_PUBINFO_CACHE = 10;
	public static final int SDK_EVENT_LOAD_COMPLETE = 11;
	public static final int SDK_EVENT_UPDATE_PUBINFO_CACHE = 12;

	@SuppressLint("DefaultLocale")
	public void doAction(Context act, String method, Map<String, String> params) throws Exception {

	}

	public void logInfo(String tag, String msg, Map<String, Object> params) {

	}

	public void statisticAction(String key, String dataInfo, Map<String, Object> params) {

	}

	public void onEventCallback(int event, Map<String, Object> params) {

	}

	public int getWifiType(Context context) {
		return 0;
	}

	public AssetManager getExtendAssetManager() {
		return null;
	}

	public String getIccidBySimIndex(int indexSub) {
		return null;

	}

	/**
	 * Scans the running app processes for the given pid and returns its name; returns an empty
	 * string when none matches, when the manager or list is null, or when any Throwable is caught
	 * and logged.
	 */
	public static String getCurProcessName(int pid, Context con) {
		try {
			ActivityManager am = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
			if (am != null) {
				List<RunningAppProcessInfo> pl = am.getRunningAppProcesses();
				if (pl != null) {
					Iterator<RunningAppProcessInfo> ite = pl.iterator();
					while (ite.hasNext()) {
						RunningAppProcessInfo rap = ite.next();
						if (rap.pid == pid) {
							return rap.processName;
						}
					}
				}
			}
		} catch (Throwable e) {

			LogManager.w("xiaoyuan", "getCurProcessName error: ", e);
		}
		return "";
	}

}
