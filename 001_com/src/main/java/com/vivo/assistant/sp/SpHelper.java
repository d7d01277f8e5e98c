/*
 * Wraps the app's private preference files so callers never touch SharedPreferences directly: each
 * getter falls back to its default instead of failing, and putInt writes one int.
 */
package com.vivo.assistant.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads values from a named preference file of the app. A null context or a value stored under
 * another type gives the default.
 */
public final class SpHelper {

    private SpHelper() {
    }

    /**
     * A null context gives null, and every caller below checks for it first, so no method throws
     * for a missing context.
     */
    private static SharedPreferences prefs(String name, Context context) {
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static Integer getInt(String name, Context context, String key, int defValue) {
        SharedPreferences sp = prefs(name, context);
        if (sp == null) {
            return defValue;
        }
        // A key written earlier under another type makes the getter throw ClassCastException;
        // catching it returns defValue, e.g. a value stored as a string reads back as defValue.
        try {
            return sp.getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static Long getLong(String name, Context context, String key, long defValue) {
        SharedPreferences sp = prefs(name, context);
        if (sp == null) {
            return defValue;
        }
        try {
            return sp.getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static Boolean getBoolean(String name, Context context, String key, boolean defValue) {
        SharedPreferences sp = prefs(name, context);
        if (sp == null) {
            return defValue;
        }
        try {
            return sp.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static String getString(String name, Context context, String key, String defValue) {
        SharedPreferences sp = prefs(name, context);
        if (sp == null) {
            return defValue;
        }
        try {
            return sp.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    /**
     * With a null context nothing is written. apply updates the in-memory preferences at once and
     * writes to disk later, so a getInt right after sees the new value.
     */
    public static void putInt(String name, Context context, String key, int value) {
        SharedPreferences sp = prefs(name, context);
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }
}
