package com.norsabex.android.sdk.net.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.VivoAssistantApplication;

/**
 * Key-value store of the SDK (request throttle settings and counters), kept in the app's
 * SharedPreferences file "ume_multi". Multi-process readers see a value once it has been applied.
 */
public final class MMKVWrapper {
    private static final String NAME = "ume_multi";
    private static volatile MMKVWrapper sMultiInstance;

    private final SharedPreferences mPrefs;

    private MMKVWrapper(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    public static MMKVWrapper getMultiInstance() {
        if (sMultiInstance == null) {
            synchronized (MMKVWrapper.class) {
                if (sMultiInstance == null) {
                    Context context = VivoAssistantApplication.getAppContext();
                    sMultiInstance = new MMKVWrapper(context.getSharedPreferences(NAME, Context.MODE_PRIVATE));
                }
            }
        }
        return sMultiInstance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }
}
