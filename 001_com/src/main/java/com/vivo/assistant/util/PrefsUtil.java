/*
 * Thin static accessors over the default SharedPreferences. Most calls look up the store from the
 * application object, and one putBoolean overload takes the caller's Context instead. Every write
 * goes through apply(), which updates memory at once and saves to disk in the background. The
 * sleep-warning time is stored as an int of minutes after midnight and turned into text only when
 * read.
 */
package com.vivo.assistant.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vivo.VivoAssistantApplication;

import java.util.Locale;

/**
 * Reads and writes the app's default shared preferences, including the sleep-warning settings.
 */
public final class PrefsUtil {
    private static final String KEY_SLEEP_WARNING_TYPE = "sleep_warning_type";
    /**
     * PreferenceUtils reads the same key string, so both classes see one stored time.
     */
    private static final String KEY_SLEEP_WARNING_TIME = "sleep_warning_customize_time";
    /** 23:00, in minutes after midnight. */
    private static final int DEFAULT_SLEEP_TIME = 23 * 60;

    private PrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The store is looked up again on every call from the application object and is not cached.
     */
    private static SharedPreferences prefs() {
        return prefs(VivoAssistantApplication.getAppFrameApplication());
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** Index of the chosen sleep-warning type in the settings list. */
    public static int getSleepType() {
        // Gives 0, the first entry, until a type has been stored.
        return prefs().getInt(KEY_SLEEP_WARNING_TYPE, 0);
    }

    /** The custom sleep-warning time as "HH:mm". */
    public static String getSleepTime() {
        int minutes = prefs().getInt(KEY_SLEEP_WARNING_TIME, DEFAULT_SLEEP_TIME);
        // Hours come from integer division and minutes from the remainder: the default 1380 gives
        // 23 and 0, so "23:00". Locale.ROOT keeps the digits ASCII whatever the user's language.
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /** Stores the custom sleep-warning time, given in minutes after midnight. */
    public static void setSleepSettingTime(int minutes) {
        // The value is stored as given, with no range check; 1500, for example, would read back as
        // "25:00".
        prefs().edit().putInt(KEY_SLEEP_WARNING_TIME, minutes).apply();
    }
}
