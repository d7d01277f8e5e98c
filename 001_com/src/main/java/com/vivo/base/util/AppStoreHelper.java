package com.vivo.base.util;

import android.content.Context;

import com.vivo.common.log.CommonLogger;

import app.utils.AppUtils;

/**
 * Opens an app's page in the app store so the user can install it. The source strings only name
 * the page that asked, for the log.
 */
public final class AppStoreHelper {
    private static final String TAG = "AppStoreHelper";

    private AppStoreHelper() {
    }

    public static void downloadApp(Context context, String source, String packageName) {
        CommonLogger.i(TAG, "downloadApp " + packageName + " from " + source);
        AppUtils.jumpToDownloadDetail(context, packageName);
    }

    /** page, module and button name tell where the request came from; autoDownload is logged. */
    public static void openAppDetail(Context context, String packageName, String page, String module,
                                     String button, boolean autoDownload) {
        CommonLogger.i(TAG, "openAppDetail " + packageName + " from " + page + "/" + module + "/" + button
                + ", autoDownload=" + autoDownload);
        AppUtils.jumpToDownloadDetail(context, packageName);
    }
}
