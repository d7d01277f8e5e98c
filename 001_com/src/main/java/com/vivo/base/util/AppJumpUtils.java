package com.vivo.base.util;

import android.content.Context;
import android.content.Intent;

import com.vivo.common.log.CommonLogger;

/**
 * Jumps to an app, or to its app-store page when it is not installed.
 */
public final class AppJumpUtils {
    private static final String TAG = "AppJumpUtils";

    private AppJumpUtils() {
    }

    /**
     * Starts the app's launcher page; without one, opens its store page. page and module name the
     * asking page, type the card; fromNotification tells whether a notification card asked.
     */
    public static void jumpAppOrStore(Context context, String packageName, String page, String module, String type,
                                      boolean fromNotification) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(launch);
                return;
            } catch (Exception e) {
                CommonLogger.e(TAG, "jumpAppOrStore " + packageName + " failed: " + e);
            }
        }
        CommonLogger.i(TAG, "jumpAppOrStore " + packageName + " not installed, fromNotification=" + fromNotification);
        AppStoreHelper.openAppDetail(context, packageName, page, module, type, false);
    }
}
