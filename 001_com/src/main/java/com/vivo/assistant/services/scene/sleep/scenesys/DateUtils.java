package com.vivo.assistant.services.scene.sleep.scenesys;

import android.text.TextUtils;

import com.vivo.aisdk.scenesys.model.base.TimePair;
import com.vivo.aisdk.scenesys.model.response.WakeSleepInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.calendar2.CalendarUtil;

public class DateUtils {
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. It fits in an int.
     */
    public static final long OEN_DAY_MS = 24 * 60 * 60 * 1000;

    /**
     * Midnight at the start of the day containing timestamp. A null or empty zone falls back to
     * GMT+8.
     */
    public static Calendar getToday(long timestamp, String timezone) {
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone(TextUtils.isEmpty(timezone) ? "GMT+8" :
                timezone));
        today.setTimeInMillis(timestamp);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        return today;
    }

    public static String toString(Calendar calendar) {
        DateFormat dateFormat = SimpleDateFormat.getDateInstance();
        dateFormat.setTimeZone(calendar.getTimeZone());

        return dateFormat.format(calendar.getTime());
    }

    // 90 天
    static long getTimestamp90DayAg(final long today) {
        // The L suffix keeps this in long arithmetic. 90 days = 7,776,000,000 ms, which would
        // overflow int.
        return today - (90 * 24 * 60 * 60 * 1000L);
    }

    static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    /**
     * Each calendar's fields are read in its own time zone. Time of day is ignored.
     */
    static boolean isSameDate(Calendar calendar1, Calendar calendar2) {
        boolean same = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
        same = same && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
        same = same && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
        return same;
    }

    /**
     * Null info gives null. A missing time pair is left out, but "/over:" is always appended.
     */
    static String printWakeSleepInfo(WakeSleepInfo info) {
        if (info == null) {
            return null;
        }

        StringBuilder str = new StringBuilder();
        TimePair timePair = info.getTime();
        if (timePair != null) {
            str.append(timePair.toString());
        }
        str.append("/over:" + info.isOverDay());

        return str.toString();
    }

    /** A calendar in the default time zone set to the millis. */
    public static Calendar toCalendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    /** The current time as a calendar in the default time zone. */
    public static Calendar now() {
        return Calendar.getInstance();
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** True when both millis fall on the same calendar day in that zone. */
    public static boolean isSameDay(long first, long second, TimeZone timeZone) {
        Calendar a = Calendar.getInstance(timeZone);
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance(timeZone);
        b.setTimeInMillis(second);
        return isSameDate(a, b);
    }

    /**
     * A working day: with holidays, the holiday table decides first (public holidays off,
     * adjusted weekends on); otherwise, and for days the table does not name, Monday to Friday.
     */
    public static boolean isWorkday(boolean withHolidays, Calendar calendar) {
        if (calendar == null) {
            return false;
        }
        if (withHolidays) {
            // The tables are read from the holiday preferences on first use
            if (CalendarUtil.freeDays.isEmpty() || CalendarUtil.workDays.isEmpty()) {
                CalendarUtil.parseHolidayConfig(CalendarUtil.getHolidayConfig());
            }
            String key = calendar.get(Calendar.YEAR) + "." + calendar.get(Calendar.DAY_OF_YEAR);
            if (CalendarUtil.freeDays.contains(key)) {
                return false;
            }
            if (CalendarUtil.workDays.contains(key)) {
                return true;
            }
        }
        return CalendarUtil.isWeekday(calendar.get(Calendar.DAY_OF_WEEK));
    }

    /** Today at the clock time given, in the zone given ("" for the device's zone). */
    public static Calendar getTodayCalendar(int hour, int minute, int second, String timezone) {
        Calendar today = Calendar.getInstance(TextUtils.isEmpty(timezone) ? TimeZone.getDefault()
                : TimeZone.getTimeZone(timezone));
        today.set(Calendar.HOUR_OF_DAY, hour);
        today.set(Calendar.MINUTE, minute);
        today.set(Calendar.SECOND, second);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }

    /** The year now begun: the holiday table of that year is fetched when it is due. */
    public static void setCurrentYear(int year) {
        CalendarUtil.scheduleHolidayUpdate(year);
    }

    /** The number of calendar days between the days of the two millis, whichever comes first. */
    public static int getBetweenDays(long first, long second) {
        Calendar a = toCalendar(first);
        Calendar b = toCalendar(second);
        for (Calendar c : new Calendar[]{a, b}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (int) Math.round(Math.abs(a.getTimeInMillis() - b.getTimeInMillis()) / (double) OEN_DAY_MS);
    }

    /** Whether the day of the millis is a working day, holidays of the holiday table included. */
    public static boolean isWorkDay(long timeMillis) {
        return isWorkday(true, toCalendar(timeMillis));
    }

    /** isWorkday for the day of the millis. */
    public static boolean matchesDayType(boolean withHolidays, long timeMillis) {
        return isWorkday(withHolidays, toCalendar(timeMillis));
    }

    /** isWorkday for the day of the calendar. */
    public static boolean matchesDayType(boolean withHolidays, Calendar calendar) {
        return isWorkday(withHolidays, calendar);
    }

    /** Hour of the day the weekly summary of the last week is posted, on Monday. */
    private static final int WEEKLY_NOTIFY_HOUR = 9;

    /** True where the weekend is Friday and Saturday (Egypt, the Emirates): there the working week runs Sunday to Thursday. */
    public static boolean isFriSatWeekend() {
        String country = Locale.getDefault().getCountry();
        return "EG".equals(country) || "AE".equals(country);
    }

    /** Midnight of this week's Monday (weeks start on Monday), in the default time zone. */
    private static Calendar getThisWeekMonday() {
        Calendar monday = getToday(System.currentTimeMillis(), getCurrentTimeZone());
        // Monday is 0 days back, Sunday 6.
        int daysBack = (monday.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        monday.add(Calendar.DAY_OF_MONTH, -daysBack);
        return monday;
    }

    /** Days from last week's Monday up to today: the span that holds last week and this week. */
    public static int getLastTwoWeeksDays() {
        Calendar lastMonday = getThisWeekMonday();
        lastMonday.add(Calendar.DAY_OF_MONTH, -7);
        Calendar today = getToday(System.currentTimeMillis(), getCurrentTimeZone());
        return (int) Math.round((today.getTimeInMillis() - lastMonday.getTimeInMillis()) / (double) OEN_DAY_MS);
    }

    /** The next Monday at WEEKLY_NOTIFY_HOUR still ahead of now, in millis. */
    public static long getWeeklyNotifyTime() {
        Calendar target = getThisWeekMonday();
        target.set(Calendar.HOUR_OF_DAY, WEEKLY_NOTIFY_HOUR);
        if (target.getTimeInMillis() <= System.currentTimeMillis()) {
            target.add(Calendar.DAY_OF_MONTH, 7);
        }
        return target.getTimeInMillis();
    }

    /** Last week's Monday as yyyy-MM-dd, the form the usage records are dated in. */
    public static String getLastWeekStartDate() {
        Calendar lastMonday = getThisWeekMonday();
        lastMonday.add(Calendar.DAY_OF_MONTH, -7);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(lastMonday.getTime());
    }

    /** Last week's Sunday as yyyy-MM-dd. */
    public static String getLastWeekEndDate() {
        Calendar lastSunday = getThisWeekMonday();
        lastSunday.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(lastSunday.getTime());
    }
}
