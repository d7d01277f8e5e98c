package com.vivo.assistant.settings;

import android.content.Context;

import com.vivo.VivoAssistantApplication;

/**
 * Visits of the settings pages: each visit keeps the page's last visit time (file
 * "settings_record", key the page id) and is reported as a page visit.
 */
public class SettingsRecord {
    private static final String PREFS_NAME = "settings_record";

    public static void markVisited(String pageId) {
        Context context = VivoAssistantApplication.getInstance();
        if (context != null) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putLong(pageId, System.currentTimeMillis()).apply();
        }
        SettingsReporter.reportPageEnter(pageId);
    }
}
