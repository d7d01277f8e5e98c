/*
 * Reads one boolean setting from the application's default shared preferences.
 */
package com.vivo.assistant.services.scene.car;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vivo.VivoAssistantApplication;

public class CarSpManager {
    public static boolean getFunctionSelectState() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.getInstance());
        if (sharedPreferences != null) {
            // The "parking_select" key defaults to true when it was never written, so the setting
            // reads as selected until it is turned off.
            return sharedPreferences.getBoolean("parking_select", true);
        }
        // Reached only when the preferences object is null, which gives false.
        return false;
    }
}
