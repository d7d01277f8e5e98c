package com.vivo.aisdk.support;

import com.vivo.aisdk.AISdkCore;

/**
 * The caller's identity towards the AI services: the app id given at SDK init and the app key, if
 * one was issued to this app (none is by default).
 */
public class AppInfo {
    private static volatile String sAppKey;

    public static String getAppId() {
        return AISdkCore.getInstance().getAppId();
    }

    public static String getAppKey() {
        return sAppKey;
    }

    public static void setAppKey(String appKey) {
        sAppKey = appKey;
    }
}
