package com.vivo.assistant.util;

import android.content.Context;
import android.text.TextUtils;

import app.log3.JoviLog;
import app.log3.QuickAppsHelper;

/**
 * Opens fast apps (quick apps) of a package through the hybrid platform.
 */
public final class FastAppUtils {

    private static final String TAG = "FastAppUtils";

    private FastAppUtils() {
    }

    public static boolean isHybridPlatformInstalled(Context context) {
        return context != null && HybridPlatformUtils.isHybridPlatformInstalled(context);
    }

    /**
     * Starts the fast app of the package at the given path or link; false when the platform is
     * missing or the request could not be sent.
     */
    public static boolean openFastApp(Context context, String packageName, String url) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (!isHybridPlatformInstalled(context)) {
            JoviLog.info(TAG, "openFastApp: hybrid platform not installed");
            return false;
        }
        boolean started = QuickAppsHelper.startQuickApp(context, packageName, url == null ? "" : url);
        JoviLog.info(TAG, "openFastApp " + packageName + " started=" + started);
        return started;
    }
}
