/*
 * Reads Wi-Fi settings from shared preferences. The auto-select flag comes from the default
 * preferences file and defaults to true; string values come from the "WifiInfo" file.
 */
package app.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vivo.VivoAssistantApplication;

public class WifiPreferences {
    public static boolean isAutoSelectEnabled() {
        Context context = VivoAssistantApplication.getAppFrameApplication();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Starts as true so a missing preferences object still reports auto-select as on.
        boolean isAutoSelectEnable = true;
        if (sharedPreferences != null) {
            isAutoSelectEnable = sharedPreferences.getBoolean("auto_select", true);
        }
        return isAutoSelectEnable;
    }

    /**
     * Returns the stored string, or null when the key is absent.
     */
    public static String getWifiInfo(String key, String defaultValue) {
        Context context = VivoAssistantApplication.getAppFrameApplication();
        String result = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences("WifiInfo", 0);
        if (sharedPreferences != null) {
            result = sharedPreferences.getString(key, null);
        }
        return result;
    }
}
