package com.vivo.assistant.settings;

import android.preference.Preference;
import android.text.TextUtils;

/**
 * Helpers for the framework preferences of the setting pages.
 */
public class PreferenceUtil {

    /**
     * Shows text as the preference's summary; an empty text removes the summary line.
     */
    public static void setSummaryEx(Preference preference, String text) {
        if (preference == null) {
            return;
        }
        preference.setSummary(TextUtils.isEmpty(text) ? null : text);
    }
}
