/*
 * Wraps Android SharedPreferences for typed reads and writes of int, long, boolean and string
 * values, plus removal and full dumps. Each accessor has a short form that targets the main
 * iot_scan_sdk file and a form that takes a file name, and both go through getSharedPreferences.
 * Writes use apply(), so they are visible in memory at once and reach disk asynchronously.
 */
package com.vivo.iot.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PrefsUtils {
    public static final String TAG = "PrefsUtils";
    /**
     * This is copied from Constants.CONTEXT once, when this class initializes, so later changes to
     * that field are not seen here.
     */
    public static final Context CONTEXT = Constants.CONTEXT;

    public static class Prefs {
        public static final String Main       = "iot_scan_sdk";

        /**
         * This key, in the main file, holds the last category update time as a long.
         */
        public static final String KEY_LAST_CATEGORY_UPDATE_TIME = "lastCategoryUpdateTime";
    }

    private static SharedPreferences sPrefs;

    private static SharedPreferences getSharedPreferences(String name) {
        // equals is called on the constant, so any other name, including null, takes the uncached
        // branch and is looked up on every call; only the main file is kept in sPrefs.
        if (!Prefs.Main.equals(name)) {
            return CONTEXT.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        if (sPrefs == null) {
            sPrefs = CONTEXT.getSharedPreferences(Prefs.Main, Context.MODE_PRIVATE);
        }
        return sPrefs;
    }

    public static void putInt(String key, int value) {
        putInt(key, value, Prefs.Main);
    }

    public static void putInt(String key, int value, String category) {
        // Each write opens its own editor, so several puts are separate apply calls rather than
        // one batch.
        getSharedPreferences(category).edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return getInt(key, defaultValue, Prefs.Main);
    }

    public static int getInt(String key, int defaultValue, String category) {
        SharedPreferences prefs = getSharedPreferences(category);
        return prefs.getInt(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        putLong(key, value, Prefs.Main);
    }

    public static void putLong(String key, long value, String category) {
        getSharedPreferences(category).edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return getLong(key, defaultValue, Prefs.Main);
    }

    public static long getLong(String key, long defaultValue, String category) {
        SharedPreferences prefs = getSharedPreferences(category);
        return prefs.getLong(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(key, value, Prefs.Main);
    }

    public static void putBoolean(String key, boolean value, String category) {
        getSharedPreferences(category).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue, Prefs.Main);
    }

    public static boolean getBoolean(String key, boolean defaultValue, String category) {
        SharedPreferences prefs = getSharedPreferences(category);
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value) {
        putString(key, value, Prefs.Main);
    }

    public static void putString(String key, String value, String category) {
        getSharedPreferences(category).edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return getString(key, defaultValue, Prefs.Main);
    }

    public static String getString(String key, String defaultValue, String category) {
        SharedPreferences prefs = getSharedPreferences(category);
        return prefs.getString(key, defaultValue);
    }

    public static void removePrefs(String key) {
        removePrefs(key, Prefs.Main);
    }

    public static void removePrefs(String key, String category) {
        getSharedPreferences(category).edit().remove(key).apply();
    }

    public static Map<String, ?> getAll(String category) {
        // This reads straight from the context rather than through the cache and returns every
        // entry of the named file.
        return CONTEXT.getSharedPreferences(category, Context.MODE_PRIVATE).getAll();
    }

    public static long getLastCategoryUpdateTime() {
        // Returns 0 when no update time has been stored yet.
        return getLong(Prefs.KEY_LAST_CATEGORY_UPDATE_TIME, 0);
    }

    public static void setLastCategoryUpdateTime(long time) {
        putLong(Prefs.KEY_LAST_CATEGORY_UPDATE_TIME, time);
    }
}
