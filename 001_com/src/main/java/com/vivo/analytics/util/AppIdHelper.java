package com.vivo.analytics.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The appIds the analytics module reports for: the app's own (set through setAppId or read from the
 * "com.vivo.analytics.AppId" meta-data) and those outer SDKs registered with their secret keys.
 */
public final class AppIdHelper {
    private static final String TAG = "AppIdHelper";

    private static final String META_APP_ID = "com.vivo.analytics.AppId";

    private static volatile String sAppId;

    private static final Map<String, String> sSdkKeys = new LinkedHashMap<>();

    private AppIdHelper() {
    }

    /** Reads the meta-data appId unless setAppId gave one before. */
    public static void init(Context context) {
        if (!TextUtils.isEmpty(sAppId) || context == null) {
            return;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object value = info.metaData != null ? info.metaData.get(META_APP_ID) : null;
            if (value != null) {
                sAppId = String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "init, no package info", e);
        }
        LogUtil.i(TAG, "init, appId: " + sAppId);
    }

    public static void setAppId(String appId) {
        sAppId = appId;
    }

    public static String getAppId() {
        return sAppId;
    }

    public static boolean isRegistered(String appId) {
        synchronized (sSdkKeys) {
            return sSdkKeys.containsKey(appId);
        }
    }

    public static void registerSdk(String appId, String secretKey) {
        synchronized (sSdkKeys) {
            sSdkKeys.put(appId, secretKey);
        }
    }

    /** Every registered appId, in the order of registration. */
    public static List<String> getAppIds() {
        synchronized (sSdkKeys) {
            return new ArrayList<>(sSdkKeys.keySet());
        }
    }
}
