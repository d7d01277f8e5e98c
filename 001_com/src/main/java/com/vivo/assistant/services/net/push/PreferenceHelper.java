/*
 * Wraps one private SharedPreferences file behind a lazily created process-wide instance. The
 * generic put and get pick the stored type from the value's runtime class, alongside typed getters
 * and setters. Writes go through apply, so the in-memory values change at once and the disk write
 * happens later. The generic get guards against a stored type mismatch, while the typed getters do
 * not.
 */
package com.vivo.assistant.services.net.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.VivoAssistantApplication;

/**
 * The app's own small key-value store (one SharedPreferences file) for the scene services' flags,
 * times and texts. get/put take the value's type from the value given.
 */
public class PreferenceHelper {
    private static final String SP_NAME = "assistant_push_preference";
    private static volatile PreferenceHelper sInstance;
    private final SharedPreferences mSp;

    private PreferenceHelper(Context context) {
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance() {
        if (sInstance == null) {
            synchronized (PreferenceHelper.class) {
                if (sInstance == null) {
                    // The instance is bound to the context that
                    // VivoAssistantApplication.getAppFrameApplication returns, so that context
                    // must exist before the first call.
                    sInstance = new PreferenceHelper(VivoAssistantApplication.getAppFrameApplication());
                }
            }
        }
        return sInstance;
    }

    /** Stores the value under its own type (String, Boolean, Integer, Long, Float); null removes the key. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = mSp.edit();
        // A null value deletes the key rather than storing anything, so a later get returns the
        // default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString text; a Double 1.5 is saved as the String
            // "1.5" and reads back only as a String.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** Reads the key as the type of the default value; the default when absent or stored as another type. */
    public Object get(String key, Object defaultValue) {
        // Checking presence first returns the caller's default object itself for an absent key,
        // even when that default is null.
        if (!mSp.contains(key)) {
            return defaultValue;
        }
        try {
            if (defaultValue instanceof Boolean) {
                return mSp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return mSp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return mSp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return mSp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof String) {
                return mSp.getString(key, (String) defaultValue);
            }
            // A default of no listed type, such as null, returns the raw stored value of whatever
            // type it has.
            return mSp.getAll().get(key);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        // Unlike get, the typed getters do not catch a stored type mismatch, so the
        // ClassCastException reaches the caller.
        return mSp.getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mSp.getLong(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mSp.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mSp.getBoolean(key, defaultValue);
    }

    /** The boolean flag stored under the key; false when unset. */
    public boolean getFlag(String key) {
        return mSp.getBoolean(key, false);
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
