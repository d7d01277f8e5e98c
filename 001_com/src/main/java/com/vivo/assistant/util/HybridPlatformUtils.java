package com.vivo.assistant.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import app.log3.JoviLog;
import app.log3.QuickAppsHelper;

/**
 * Opens quick apps (hap://app/<package>/<path>) through the hybrid platform for the scene cards,
 * and reports the click of the card that asked for it.
 */
public class HybridPlatformUtils {
    private static final String TAG = "HybridPlatformUtils";
    private static final String HYBRID_ROUTE_PREFIX = "hap://app/";

    public static boolean isHybridPlatformInstalled(Context context) {
        return QuickAppsHelper.isHybridPlatformInstalled(context);
    }

    /**
     * Splits a quick app link into its "packageName" and "path" (the rest of the link, with its
     * query); a link that is no quick app link gives an empty map.
     */
    public static HashMap<String, String> parseQuickAppUrl(String url) {
        HashMap<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(url) || !url.startsWith(HYBRID_ROUTE_PREFIX)) {
            return result;
        }
        String rest = url.substring(HYBRID_ROUTE_PREFIX.length());
        int end = rest.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int index = rest.indexOf(c);
            if (index >= 0 && index < end) {
                end = index;
            }
        }
        result.put("packageName", rest.substring(0, end));
        result.put("path", rest.substring(end));
        return result;
    }

    /**
     * Starts the quick app of the package at the given link; false when the platform is missing
     * or the request could not be sent.
     */
    public static boolean openHybridApp(Context context, String packageName, String url, String typeKey,
                                        String cardCode, String btnName) {
        if (context == null || (TextUtils.isEmpty(packageName) && TextUtils.isEmpty(url))) {
            return false;
        }
        boolean started = QuickAppsHelper.startQuickApp(context, packageName == null ? "" : packageName,
                url == null ? "" : url);
        JoviLog.info(TAG, "openHybridApp " + packageName + " started=" + started);
        if (started && !TextUtils.isEmpty(typeKey)) {
            StatisticsUtils.reportClick(typeKey, cardCode, btnName, null, "3#" + url);
        }
        return started;
    }

    /**
     * Opens the card's quick app link (rpk link) and reports the click with the given info.
     */
    public static boolean openHybridPlatform(Context context, String typeKey, String cardCode, String url,
                                             String btnName, boolean fromMirafen, String info) {
        boolean started = QuickAppsHelper.startQuickAppByUrl(context, url);
        if (started) {
            StatisticsUtils.reportClick(typeKey, cardCode, btnName, info, "3#" + url, fromMirafen);
        }
        return started;
    }

    /**
     * Opens a quick app of a known package; the click is reported only when the user made it.
     */
    public static boolean openQuickApp(Context context, String typeKey, String cardCode, String packageName,
                                       String url, String btnName, boolean isUserClick, String info) {
        boolean started = QuickAppsHelper.startQuickApp(context, packageName == null ? "" : packageName,
                url == null ? "" : url);
        if (started) {
            StatisticsUtils.reportJumpClick(typeKey, cardCode, btnName, info, "3#" + url, isUserClick);
        }
        return started;
    }

    /**
     * Opens the quick app when a package is given and the platform is there, else the link alone;
     * returns false when nothing could be opened, so the caller can fall back to a web page.
     */
    public static boolean openQuickAppOrUrl(Context context, String typeKey, String cardCode, String packageName,
                                            String url, String btnName, boolean fromMirafen, String info) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        boolean started = !TextUtils.isEmpty(packageName)
                ? QuickAppsHelper.startQuickApp(context, packageName, url)
                : QuickAppsHelper.startQuickAppByUrl(context, url);
        if (started) {
            StatisticsUtils.reportClick(typeKey, cardCode, btnName, info, "3#" + url, fromMirafen);
        }
        return started;
    }

    public static boolean openFastApp(Context context, String typeKey, String cardCode, String url, String btnName,
                                      boolean fromMirafen, String info) {
        return openQuickAppOrUrl(context, typeKey, cardCode, null, url, btnName, fromMirafen, info);
    }
}
