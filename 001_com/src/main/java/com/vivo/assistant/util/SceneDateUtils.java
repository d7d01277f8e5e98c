package com.vivo.assistant.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date shortcuts of the scene services: converting between millis, Date and Calendar, formatting
 * with a pattern, parsing the "yyyy-M-d HH:mm:ss" strings of the server and building chart labels.
 */
public class SceneDateUtils {
    private static final String DATE_TIME_PATTERN = "yyyy-M-d HH:mm:ss";
    private static final String[] PARSE_PATTERNS = {DATE_TIME_PATTERN, "yyyy-M-d HH:mm", "yyyy-M-d",
            "yyyy/M/d HH:mm:ss", "yyyy/M/d HH:mm"};

    public static Calendar toCalendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    public static Calendar getDate(long timeMillis) {
        return toCalendar(timeMillis);
    }

    public static Date toDate(long timeMillis) {
        return new Date(timeMillis);
    }

    public static String format(Date date, String pattern) {
        if (date == null || TextUtils.isEmpty(pattern)) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(Calendar calendar, String pattern) {
        return calendar == null ? "" : format(calendar.getTime(), pattern);
    }

    /**
     * The day of the time in the user's medium date style.
     */
    public static String formatDate(long timeMillis) {
        return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault())
                .format(new Date(timeMillis));
    }

    /**
     * Formats in the calendar's own time zone.
     */
    public static String formatCalendar(Calendar calendar, String pattern) {
        if (calendar == null || TextUtils.isEmpty(pattern)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    private static Date parse(String text, TimeZone zone) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            if (zone != null) {
                format.setTimeZone(zone);
            }
            try {
                return format.parse(text.trim());
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * The date of a server time string, or null when it cannot be read.
     */
    public static Date convertToDate(String text) {
        return parse(text, null);
    }

    /**
     * The calendar of a "yyyy-M-d HH:mm:ss" string in the default zone; an unreadable string
     * gives the current time.
     */
    public static Calendar parseCalendar(String text) {
        return parseCalendarInZone(text, TimeZone.getDefault());
    }

    public static Calendar parseCalendarInZone(String text, TimeZone zone) {
        TimeZone timeZone = zone == null ? TimeZone.getDefault() : zone;
        Calendar calendar = Calendar.getInstance(timeZone);
        Date date = parse(text, timeZone);
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /**
     * Monday to Friday.
     */
    public static boolean isWorkday(Calendar calendar) {
        if (calendar == null) {
            return false;
        }
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day != Calendar.SATURDAY && day != Calendar.SUNDAY;
    }

    /**
     * Short name of the month (1 to 12) in the user's language.
     */
    public static String getMonthText(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        return new SimpleDateFormat("MMM", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Weekday names of the last seven days, oldest first, ending today.
     */
    public static String[] getWeekLabels() {
        return labels(7, "EEE");
    }

    /**
     * Day labels (month/day) of the last count days, oldest first, ending today.
     */
    public static String[] getDayLabels(int count) {
        return labels(count, "M/d");
    }

    private static String[] labels(int count, String pattern) {
        int size = Math.max(0, count);
        String[] labels = new String[size];
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -(size - 1));
        for (int i = 0; i < size; i++) {
            labels[i] = format.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return labels;
    }
}
