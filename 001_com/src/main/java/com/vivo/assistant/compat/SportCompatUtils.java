/*
 * Gives static access to the application context and reads the upgradedToLoveHealth flag,
 * defaulting to false, from the sport_compat_pref preferences.
 */
package com.vivo.assistant.compat;

import android.content.Context;

import com.vivo.VivoAssistantApplication;

import app.prefs.PrefManager;

public class SportCompatUtils {
    public static Context getAppContext() {
        return VivoAssistantApplication.getAppFrameApplication();
    }

    public static boolean isUpgradedToLoveHealth() {
        return PrefManager.getBoolean(getAppContext(), "upgradedToLoveHealth", false, "sport_compat_pref");
    }
}
