package com.autonavi.its.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.its.protocol.RequestManager;

/**
 * The traffic SDK's user keys, kept in its own preferences file under the context given to
 * RequestManager.init.
 */
public final class PreferenceUtil {
    private static final String PREFS = "its_user_keys";

    private PreferenceUtil() {
    }

    private static SharedPreferences prefs() {
        Context context = RequestManager.getAppContext();
        if (context == null) {
            throw new IllegalStateException("RequestManager not initialized");
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** Null when the key was never stored. */
    public static String getString(String key) {
        return prefs().getString(key, null);
    }
}
