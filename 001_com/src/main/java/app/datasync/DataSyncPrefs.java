/*
 * Gives static access to one private SharedPreferences file, module_data_sync. initPrefs opens it
 * once under double-checked locking. Every accessor first calls ensureInit, which opens the file
 * from DataSyncCenter.context if nothing has opened it yet. Writes go through apply, so they land
 * in memory at once and reach disk in the background.
 */
package app.datasync;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.context.DataSyncCenter;

public class DataSyncPrefs {

    /**
     * Null until the first init; once set it is never replaced.
     */
    public static SharedPreferences prefs;

    /**
     * The first successful call fixes the handle; later calls change nothing, whatever context
     * they pass.
     */
    public static void initPrefs(Context context) {
        if (prefs == null){
            synchronized (DataSyncPrefs.class) {
                if (prefs == null){
                    prefs = context.getSharedPreferences("module_data_sync", Context.MODE_PRIVATE);
                }
            }
        }
    }

    public static void ensureInit() {
        if (prefs == null) {
            // Relies on DataSyncCenter.context being set before the first read or write.
            initPrefs(DataSyncCenter.context);
        }
    }

    public static void putString(@NonNull String key, @NonNull String value) {
        ensureInit();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(@NonNull String key, String defValue) {
        ensureInit();
        String result = defValue;
        if (prefs == null) {
            return result;
        }
        // Also returns defValue when the key is absent from the file.
        result = prefs.getString(key, defValue);
        return result;
    }

    public static void putLong(@NonNull String key, long value) {
        ensureInit();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(@NonNull String key, long defValue) {
        ensureInit();
        long result = defValue;
        if (prefs == null) {
            return result;
        }
        result = prefs.getLong(key, defValue);
        return result;
    }


    public static void putBoolean(@NonNull String key, boolean value) {
        ensureInit();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
