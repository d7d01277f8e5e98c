package com.vivo.common.utils;

import android.content.Context;
import android.content.Intent;

import com.vivo.base.util.AppStoreHelper;
import com.vivo.common.log.CommonLogger;

/**
 * Opens an app, or its app-store page when it is not installed.
 */
public final class AppJumpHelper {
    private static final String TAG = "AppJumpHelper";

    private AppJumpHelper() {
    }

    /**
     * Starts the app's launcher page; without one, opens its store page. page, module and button
     * name where the request came from; fromMiraFen tells whether it came from the board.
     */
    public static void openOrInstall(Context context, String packageName, String page, String module,
                                     String button, boolean fromMiraFen) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(launch);
                return;
            } catch (Exception e) {
                CommonLogger.e(TAG, "openOrInstall " + packageName + " failed: " + e);
            }
        }
        CommonLogger.i(TAG, "openOrInstall " + packageName + " not installed, fromMiraFen=" + fromMiraFen);
        AppStoreHelper.openAppDetail(context, packageName, page, module, button, false);
    }
}
