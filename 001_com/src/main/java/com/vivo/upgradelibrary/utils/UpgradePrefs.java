package com.vivo.upgradelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The upgrade library's own preferences (ignore records, last prompt time). A missing int reads
 * as -1 and a missing long as 0.
 */
public class UpgradePrefs {
    private static final String PREFS_NAME = "vivo_upgrade_prefs";

    private final SharedPreferences mPrefs;

    public UpgradePrefs(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return mPrefs.getInt(key, -1);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return mPrefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        mPrefs.edit().remove(key).apply();
    }
}
