package com.vivo.assistant.settings;

import android.preference.Preference;
import android.text.TextUtils;

/**
 * Helpers of the settings screens. On the newer, compact design a switch carries its
 * explanation in its summary instead of a separate group.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    /** Shows the explanation as the preference's summary; an empty text clears it. */
    public static void setSummaryEx(Preference preference, CharSequence summary) {
        if (preference == null) {
            return;
        }
        preference.setSummary(TextUtils.isEmpty(summary) ? null : summary);
    }
}
