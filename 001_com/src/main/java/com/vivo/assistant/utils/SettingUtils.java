/*
 * Reads and writes strings in the app's default shared preferences, reaching the app context
 * through the SDK service registry on every call. When that context is not available, getString
 * returns the given default and putString stores nothing.
 */
package com.vivo.assistant.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.service2.SdkServiceRegistry;

/**
 * Strings kept in the app's default preferences (server time stamps, configured addresses).
 */
public class SettingUtils {

    private static Context appContext() {
        ISdkContext sdkContext = (ISdkContext) SdkServiceRegistry.getService(ISdkContext.class);
        return sdkContext == null ? null : sdkContext.getAppContext();
    }

    public static String getString(String key, String defValue) {
        Context context = appContext();
        if (context == null) {
            return defValue;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void putString(String key, String value) {
        Context context = appContext();
        if (context != null) {
            // apply() writes to disk in the background, so a getString right after this already
            // sees the new value in memory.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
        }
    }
}
