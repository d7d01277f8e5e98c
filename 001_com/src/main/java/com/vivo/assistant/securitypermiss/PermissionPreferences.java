/*
 * Lazily created singleton that reads and writes boolean flags in the application's default
 * SharedPreferences; a key that is missing reads as false.
 */
package com.vivo.assistant.securitypermiss;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vivo.VivoAssistantApplication;

public class PermissionPreferences {
    public Context context;
    public SharedPreferences preferences;
    public static volatile PermissionPreferences instance = null;

    public PermissionPreferences() {
        // Takes the application-wide context, so the long-lived singleton holds no shorter-lived
        // context.
        this.context = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    /**
     * Uses double-checked locking; the volatile field makes the fully constructed instance visible
     * to other threads once it is assigned.
     */
    public static PermissionPreferences getInstance() {
        if (instance == null) {
            synchronized (PermissionPreferences.class) {
                if (instance == null) {
                    instance = new PermissionPreferences();
                }
            }
        }
        return instance;
    }

    public boolean readFlag(String key) {
        return this.preferences.getBoolean(key, false);
    }

    public void saveFlag(String key, boolean obj) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(key, obj);
        // apply writes to disk asynchronously, but readFlag sees the new value at once.
        editor.apply();
    }
}
