/*
 * Day, hour and minute helpers on epoch milliseconds. Boundaries and isSameDay use the device's
 * default time zone through Calendar and Time, while isSameMinute and isSameHour divide raw epoch
 * values and so align to UTC.
 */
package app.util3;

import android.text.format.Time;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static long startOfHour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Setting the hour to its own value changes nothing; the three lines after it zero the
        // rest, e.g. 10:42:17.500 becomes 10:00:00.000.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long[] getDayRange(long today) {
        long startTime = startOfDay(today);
        long durationOfDay = 86400000L;
        // End is start plus a fixed 24 hours, not the next local midnight found by Calendar.
        long endTime = startTime + durationOfDay;
        return new long[]{startTime, endTime};
    }

    public static long startOfDay(long day) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(day);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        return startCalendar.getTimeInMillis();
    }

    public static long endOfDay() {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so hour 24 rolls over to 00:00 of the next day: the
        // start of tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @NonNull
    public static long[] getTodayRange() {
        long startTime = getTodayStart();
        long durationOfDay = 86400000L;
        // Same fixed 24-hour span as getDayRange, starting from today's local midnight.
        long endTime = startTime + durationOfDay;
        return new long[]{startTime, endTime};
    }

    public static long getTodayStart() {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        return startCalendar.getTimeInMillis();
    }

    public static boolean isSameDay(long utcTimeA, long utcTimeB) {
        if (utcTimeA == utcTimeB) {
            return true;
        }

        // Time.set reads the millis in the default zone, so two instants on the same local date
        // match even if their UTC dates differ.
        Time time = new Time();
        time.set(utcTimeA);

        int yearA = time.year;
        int monthA = time.month;
        int monthDayA = time.monthDay;

        time.set(utcTimeB);
        return yearA == time.year
                && monthA == time.month
                && monthDayA == time.monthDay;
    }

    public static boolean isSameMinute(long utcTimeA, long utcTimeB) {
        if (utcTimeA == utcTimeB) {
            return true;
        }

        // Whole minutes since the epoch, e.g. 59,999 and 60,000 fall in different minutes.
        long minuteA = utcTimeA / (60 * 1000);
        long minuteB = utcTimeB / (60 * 1000);
        return minuteA == minuteB;
    }

    public static boolean isSameHour(long utcTimeA, long utcTimeB) {
        if (utcTimeA == utcTimeB) {
            return true;
        }

        // Whole UTC hours since the epoch, so in a zone offset by a half hour these buckets do not
        // line up with local hours.
        long hourA = utcTimeA / (60 * 60 * 1000);
        long hourB = utcTimeB / (60 * 60 * 1000);
        return hourA == hourB;
    }

    public static boolean isToday(Time dataTime) {
        if (dataTime == null) {
            return false;
        }

        Time time = new Time();
        // Compares the local date of now with dataTime's fields, whatever zone dataTime was set
        // in.
        time.set(System.currentTimeMillis());
        return time.year == dataTime.year
                && time.month == dataTime.month
                && time.monthDay == dataTime.monthDay;
    }

    public static long getDayStartMillis(long time) {
        return startOfDay(time);
    }

    /** Hour of day (0-23) of the time in the default zone. */
    public static int getHour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static String formatTime(long time, String pattern) {
        // A new formatter per call in the default locale; an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
