/*
 * Wraps one SharedPreferences file per store name with typed getters and putters. Every method
 * first checks for a missing file, which is the case when the context was null, and only then
 * reads or writes. Writes go through apply, so they reach memory at once and disk later.
 */
package com.norsabex.flightsdk.controller.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * One named key-value store of the SDK, kept in the app's shared preferences. Without a context
 * the store is empty and writes are dropped.
 */
public class KVStorage {
    private final SharedPreferences prefs;

    KVStorage(Context context, String name) {
        // Store "x" lives in the private preferences file "norsabex_kv_x".
        this.prefs = context == null ? null : context.getSharedPreferences("norsabex_kv_" + name, Context.MODE_PRIVATE);
    }

    public boolean containsKey(String key) {
        return prefs != null && prefs.contains(key);
    }

    public String[] allKeys() {
        if (prefs == null) {
            return new String[0];
        }
        Set<String> keys = prefs.getAll().keySet();
        return keys.toArray(new String[0]);
    }

    public void remove(String key) {
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }

    /** The stored long, 0 when absent. */
    public Long getLong(String key) {
        return getLong(key, 0L);
    }

    public Long getLong(String key, Long defValue) {
        if (prefs == null) {
            return defValue;
        }
        // Reads through getAll plus an instanceof test rather than SharedPreferences.getLong, so a
        // key holding another type yields the default instead of throwing; for example, a String
        // stored under the key returns defValue.
        Object value = prefs.getAll().get(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    public void putLong(String key, long value) {
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    /** The stored boolean, false when absent. */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        if (prefs == null) {
            return defValue;
        }
        Map<String, ?> all = prefs.getAll();
        Object value = all.get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public void putBoolean(String key, boolean value) {
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public String getString(String key) {
        // Unlike the long and boolean getters, this goes straight to SharedPreferences.getString,
        // which throws ClassCastException when the key holds a non-String value.
        return prefs == null ? null : prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
