package com.vivo.assistant.services.scene.favorite;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.log3.JoviLog;

public class FavoriteUtils {
    private final static String TAG = "FavoriteUtils";
    public final static String FAVORITE_PKG_NAME = "com.vivo.favorite";

    /**
     * True only when the favorite package is installed and its meta-data sets
     * "support.VivoAssistant" to true. A missing package, missing meta-data or missing key all
     * give false.
     */
    public static boolean isFavoriteAvailable(Context context) {
        boolean isSupport = false;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    FAVORITE_PKG_NAME, PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                isSupport = appInfo.metaData.getBoolean("support.VivoAssistant", false);
            }
        } catch (Exception e) {
            JoviLog.error(TAG, " isFavoriteAvailable  error: " + e);
        }
        return isSupport;
    }
}
