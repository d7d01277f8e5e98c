package com.vivo.assistant.controller.notification;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.log3.TimeUtils;
import app.notification5.NotificationTimeUtils;

/**
 * Times of the card notifications: the zones they are shown in, parsing and formatting ticket
 * times in the zone of their city, and whether now is a time to notify at all.
 */
public class NotifyTimeUtils {
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * The zone of the server and of the domestic cards (China standard time).
     */
    public static TimeZone getTimeZone() {
        return TimeUtils.getShanghaiTimeZone();
    }

    public static TimeZone getLocalTimeZone() {
        return TimeZone.getDefault();
    }

    /**
     * Whether the zone keeps the same time as the phone's zone.
     */
    public static boolean isLocalZone(TimeZone timeZone) {
        return timeZone == null || timeZone.hasSameRules(TimeZone.getDefault());
    }

    /**
     * Whether the two zones keep the same time; a missing zone counts as the phone's.
     */
    public static boolean isSameTimeZone(TimeZone first, TimeZone second) {
        TimeZone a = first == null ? TimeZone.getDefault() : first;
        TimeZone b = second == null ? TimeZone.getDefault() : second;
        return a.hasSameRules(b);
    }

    private static TimeZone zoneOf(String timeZoneId) {
        return TextUtils.isEmpty(timeZoneId) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId);
    }

    /**
     * Millis of a "yyyy-MM-dd HH:mm" time in the given zone (the phone's when none); -1 when it
     * cannot be read.
     */
    public static long parseTimeMillis(String time, String timeZoneId) {
        if (TextUtils.isEmpty(time) || "null".equals(time)) {
            return -1L;
        }
        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.US);
        format.setTimeZone(zoneOf(timeZoneId));
        try {
            Date date = format.parse(time.trim());
            return date == null ? -1L : date.getTime();
        } catch (ParseException e) {
            return -1L;
        }
    }

    /**
     * Hour and minute of the time in the given zone, e.g. "08:30".
     */
    public static String formatTime(long timeMillis, String timeZoneId) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        format.setTimeZone(zoneOf(timeZoneId));
        return format.format(new Date(timeMillis));
    }

    /**
     * Notifications may sound outside the quiet hours (23:00 to 07:00).
     */
    public static boolean isValidNotifyTime() {
        return !NotificationTimeUtils.isDoNotDisturbTime();
    }
}
