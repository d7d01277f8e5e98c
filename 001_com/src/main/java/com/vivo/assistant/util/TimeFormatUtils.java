package com.vivo.assistant.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the cards: a time in a given pattern, and a start time told as today or
 * tomorrow where that reads better.
 */
public final class TimeFormatUtils {

    private TimeFormatUtils() {
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** Today and tomorrow words are given in Chinese locales. */
    public static boolean isFormatEnabled() {
        return CollectionUtils.isChinese();
    }

    /**
     * "Today HH:mm" or "Tomorrow HH:mm" for a start in the next two days; otherwise the text the
     * caller already has. A missing time stamp keeps that text too.
     */
    public static String formatStartTime(long startTime, Context context, String defaultText) {
        if (startTime <= 0 || context == null) {
            return defaultText;
        }
        long now = System.currentTimeMillis();
        int days = CollectionUtils.getDayDiff(now, startTime);
        if (days == 0 || days == 1) {
            // The system's own relative day words ("Today", "Tomorrow")
            CharSequence day = DateUtils.getRelativeTimeSpanString(startTime, now, DateUtils.DAY_IN_MILLIS);
            return day + " " + format(startTime, "HH:mm");
        }
        return defaultText;
    }
}
