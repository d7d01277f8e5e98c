package com.vivo.assistant.controller.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings the app receives from its configuration ("settings_*" keys), kept in their own
 * preferences file.
 */
public class SettingsManager {
    private static final String PREFS_NAME = "assistant_settings";

    private static volatile SettingsManager sInstance;

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        if (sInstance == null) {
            synchronized (SettingsManager.class) {
                if (sInstance == null) {
                    sInstance = new SettingsManager();
                }
            }
        }
        return sInstance;
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The setting's value, 0 while none was received. */
    public int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }
}
