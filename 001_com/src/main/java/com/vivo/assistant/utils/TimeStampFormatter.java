package com.vivo.assistant.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats the start times of the overseas (EN) movie and travel cards. Their parsed times are in
 * the zone of the region the cards serve, TIME_ZONE, and are shown in it.
 */
public class TimeStampFormatter {
    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("Asia/Kolkata");

    private static String pattern(boolean hasYear) {
        return hasYear ? "d MMM yyyy, HH:mm" : "d MMM, HH:mm";
    }

    /**
     * The time with its date; the year is shown only when the source gave one (hasYear 1).
     */
    public static String format(long timeStamp, int hasYear) {
        if (timeStamp <= 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern(hasYear == 1), Locale.getDefault());
        format.setTimeZone(TIME_ZONE);
        return format.format(new Date(timeStamp));
    }

    public static String formatStartTime(long timeStamp, int hasYear) {
        return format(timeStamp, hasYear);
    }

    /**
     * Whether start times within a day of now read "Today" / "Tomorrow".
     */
    public static boolean isRelativeFormatEnabled() {
        return true;
    }

    /**
     * "Today, 18:30" or "Tomorrow, 18:30" for a start today or tomorrow; otherwise the given text.
     */
    public static String formatRelativeTime(long timeStamp, Context context, String fallback) {
        if (timeStamp <= 0 || context == null) {
            return fallback;
        }
        Calendar start = Calendar.getInstance(TIME_ZONE);
        start.setTimeInMillis(timeStamp);
        Calendar today = Calendar.getInstance(TIME_ZONE);
        int days = start.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                ? start.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) : Integer.MIN_VALUE;
        if (days != 0 && days != 1) {
            return fallback;
        }
        CharSequence day = DateUtils.getRelativeTimeSpanString(timeStamp, System.currentTimeMillis(),
                DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_SHOW_DATE);
        SimpleDateFormat time = new SimpleDateFormat(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a",
                Locale.getDefault());
        time.setTimeZone(TIME_ZONE);
        return day + ", " + time.format(new Date(timeStamp));
    }
}
