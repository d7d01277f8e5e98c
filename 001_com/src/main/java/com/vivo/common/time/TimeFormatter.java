package com.vivo.common.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Readable timestamps for logs and debug output.
 */
public final class TimeFormatter {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeFormatter() {
    }

    /** The moment as "yyyy-MM-dd HH:mm:ss" in the default time zone. */
    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** The current time in the given pattern. */
    public static String formatTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
