/*
 * Holds one private SharedPreferences file, "shared_data", in a static field that is opened
 * lazily. getValue, putValue and removeValue each call ensureInitialized first; it opens the file
 * from the app context of the registered ISdkContext service unless init already ran. Reads and
 * writes pick the typed accessor from the runtime class of the value passed: String, Integer,
 * Boolean, Float or Long. Writes use apply, so the change is visible in memory at once and reaches
 * disk asynchronously.
 */
package app.calendar2;

import android.content.Context;
import android.content.SharedPreferences;

import app.service2.SdkServiceRegistry;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

public class PrefsUtils {
    /**
     * Null until the first init call; after that every helper reads and writes through this one
     * instance.
     */
    public static SharedPreferences prefs = null;

    public static void ensureInitialized() {
        if (prefs == null) {
            // The unlocked check only avoids the service lookup; init rechecks under the class
            // lock.
            init(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
        }
    }

    public static Object getValue(String key, Object defaultValue) {
        ensureInitialized();
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            return defaultValue;
        }
        // The default's type picks the getter, so it must match the stored type; SharedPreferences
        // throws ClassCastException on a mismatch. Example: getValue("count", 0) returns an
        // Integer that the caller casts.
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return Integer.valueOf(sharedPreferences.getInt(key, ((Integer) defaultValue).intValue()));
        }
        if (defaultValue instanceof Boolean) {
            return Boolean.valueOf(sharedPreferences.getBoolean(key, ((Boolean) defaultValue).booleanValue()));
        }
        if (defaultValue instanceof Float) {
            return Float.valueOf(sharedPreferences.getFloat(key, ((Float) defaultValue).floatValue()));
        }
        if (defaultValue instanceof Long) {
            return Long.valueOf(sharedPreferences.getLong(key, ((Long) defaultValue).longValue()));
        }
        // A null default, or one of any other type, reads the key as a String with null as the
        // fallback.
        return sharedPreferences.getString(key, (String) null);
    }

    public static void init(Context context) {
        if (prefs == null) {
            synchronized (PrefsUtils.class) {
                if (prefs == null) {
                    // 0 is Context.MODE_PRIVATE. The first caller's context opens the file, and
                    // later calls with other contexts are ignored.
                    prefs = context.getSharedPreferences("shared_data", 0);
                }
            }
        }
    }

    public static void putValue(String key, Object value) {
        ensureInitialized();
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
        } else {
            // Other types are stored through toString. Example: a Double 1.5 is saved as the
            // string "1.5" and must be read back with a String default. A null value throws here.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void removeValue(String key) {
        ensureInitialized();
        SharedPreferences.Editor editor = prefs.edit();
        // apply returns before the removal is written to disk.
        editor.remove(key);
        editor.apply();
    }
}
