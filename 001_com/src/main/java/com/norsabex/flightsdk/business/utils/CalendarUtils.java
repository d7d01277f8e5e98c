package com.norsabex.flightsdk.business.utils;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of the flight cards: the zone flight times are given in when a flight names none
 * (Beijing), parsing a date text in a zone, and the date labels the cards show.
 */
public final class CalendarUtils {
    private static final String BEIJING_ZONE = "Asia/Shanghai";

    private CalendarUtils() {
    }

    public static TimeZone getBeijingTimeZone() {
        return TimeZone.getTimeZone(BEIJING_ZONE);
    }

    /** The phone's zone is now as far from UTC as the given zone. */
    public static boolean isTimeZoneSame(TimeZone timeZone) {
        if (timeZone == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        return TimeZone.getDefault().getOffset(now) == timeZone.getOffset(now);
    }

    /** Reads the text with the pattern as a time of the zone. */
    public static Calendar stringToCalendarFormat(String text, String pattern, TimeZone timeZone) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setLenient(false);
        if (timeZone != null) {
            format.setTimeZone(timeZone);
        }
        Date date = format.parse(text);
        Calendar calendar = Calendar.getInstance(timeZone != null ? timeZone : TimeZone.getDefault());
        calendar.setTime(date);
        return calendar;
    }

    private static String format(long millis, TimeZone timeZone, String skeleton) {
        Locale locale = Locale.getDefault();
        SimpleDateFormat format = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, skeleton), locale);
        format.setTimeZone(timeZone != null ? timeZone : TimeZone.getDefault());
        return format.format(new Date(millis));
    }

    /** Month and day with the weekday, in the zone (e.g. "Mar 5, Tue"). */
    public static String getDateDayString(long millis, TimeZone timeZone) {
        return format(millis, timeZone, "MMMdEEE");
    }

    /** Month and day, in the zone (e.g. "Mar 5"). */
    public static String getDataMDString(long millis, TimeZone timeZone) {
        return format(millis, timeZone, "MMMd");
    }
}
