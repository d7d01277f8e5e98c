/*
 * Reads and writes single SharedPreferences values, choosing the typed getter or setter from the
 * runtime class of the default or value passed in. The default store and named stores are handled
 * the same way. Writes finish with apply, which queues the save without reporting a result.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GenericPrefs {
    /**
     * Retrieves the value of [name] in the default shared-preferences store
     */
    public static Object getDefaultPref(Context context, String name, Object defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The default's class picks the getter; for example, a default of 0 (Integer) calls
        // getInt. If the stored value has a different type, SharedPreferences throws
        // ClassCastException.
        if (defaultValue instanceof String) {
            return prefs.getString(name, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(name, (int) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(name, (boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(name, (float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(name, (long) defaultValue);
        }
        // Any other default, including null or a Double, falls back to getString with a null
        // default. The given default is ignored, and the result is the stored string or null.
        return prefs.getString(name, null);
    }

    /**
     * Retrieves the value of [name] in the preferences store
     */
    public static Object getPref(Context context, String preferencesModelName, String name, Object defaultValue) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences(preferencesModelName, 0);
        if (defaultValue instanceof String) {
            return prefs.getString(name, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(name, (int) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(name, (boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(name, (float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(name, (long) defaultValue);
        }
        return prefs.getString(name, null);
    }

    /**
     * Sets the value of [name] to [value] in the default shared-preferences store
     */
    public static void putDefaultPref(Context context, String name, Object value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // The order of instanceof checks is irrelevant because these boxed types never overlap.
        if (value instanceof String) {
            editor.putString(name, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(name, (int) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(name, (float) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (long) value);
        } else {
            // Any other type is stored as its toString text; for example, a Double 1.5 becomes
            // "1.5" and reads back only with a String default. A null value throws
            // NullPointerException here.
            editor.putString(name, value.toString());
        }
        // apply returns at once and writes in the background, so unlike PrefManager's commit there
        // is no success flag.
        editor.apply();
    }

    /**
     * Sets the value of [name] to [value] in the preferences store
     */
    public static void putPref(Context context, String preferencesModelName, String name, Object value) {
        SharedPreferences prefs = context.getSharedPreferences(preferencesModelName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(name, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(name, (int) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(name, (float) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (long) value);
        } else {
            // Same fallback as putDefaultPref: other types are stored as text, and a null value
            // throws NullPointerException.
            editor.putString(name, value.toString());
        }
        editor.apply();
    }
}
