/*
 * Wraps named, private SharedPreferences files for boolean reads and writes, key removal and
 * whole-file reads. Writes use commit, which writes synchronously and returns whether the change
 * was saved.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import log.AppLog;

public class PrefManager {
    /** CardExpandStatus，用于存储卡片展开、收起状态 */
    public static Map<String, ?> getCardExpandStatus(Context context){
      // Returns every entry of the "CardExpandStatus" file, or an empty map if nothing has been
      // stored.
      return getAllPrefs(context,"CardExpandStatus");
    }

    public static Map<String, ?> getAllPrefs(Context context, String prefName) {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return prefs.getAll();
    }
    public static boolean getBoolean(Context context, String key,boolean defaultValue, String prefName) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // The value is read once for the log line and again for the return.
        AppLog.debug("PrefManagerLog", "get prefName=" + prefName + ",key = " + key + ",value=" + sp.getBoolean(key, defaultValue));
        return sp.getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value, String prefName) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        AppLog.debug("PrefManagerLog", "put prefName=" + prefName + ",key = " + key + ",value=" + value);
        // commit blocks until the write finishes and returns false if saving failed.
        return sp.edit().putBoolean(key, value).commit();
    }

    public static boolean removePref(Context context, String key, String prefName) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // Removing a key that is absent still commits.
        return sp.edit().remove(key).commit();
    }
}
