package com.vivo.assistant.util;

/**
 * The sleep-warning settings as the sleep scene reads them: the chosen warning type and the
 * custom warning time in minutes after midnight (23:00 until the user picks one).
 */
public final class PreferenceUtils {
    private static final String KEY_SLEEP_WARNING_TIME = "sleep_warning_customize_time";
    private static final int DEFAULT_SLEEP_TIME = 23 * 60;

    private PreferenceUtils() {
    }

    public static int getSleepWarningType() {
        return PrefsUtil.getSleepType();
    }

    public static long getSleepWarningCustomizeTime() {
        return PrefsUtil.getInt(KEY_SLEEP_WARNING_TIME, DEFAULT_SLEEP_TIME);
    }
}
