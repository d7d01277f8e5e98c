package com.vivo.assistant.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import java.util.Set;

import app.service2.SdkServiceRegistry;

/**
 * Whether quick app (hybrid) cards can be shown, and the switches they depend on, kept in the
 * default preferences.
 */
public class HybridSupportUtils {

    /**
     * The quick app platform is installed.
     */
    public static boolean isHybridSupport() {
        ISdkContext sdkContext = (ISdkContext) SdkServiceRegistry.getService(ISdkContext.class);
        return sdkContext != null && HybridPlatformUtils.isHybridPlatformInstalled(sdkContext.getAppContext());
    }

    /**
     * The stored value of the key, or the default when none is stored; the default's type is the
     * value's type.
     */
    public static Object getValue(Context context, String key, Object defValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!prefs.contains(key)) {
            return defValue;
        }
        Object value = prefs.getAll().get(key);
        return value != null ? value : defValue;
    }

    @SuppressWarnings("unchecked")
    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
