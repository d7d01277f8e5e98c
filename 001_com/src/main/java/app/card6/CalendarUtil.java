/*
 * Static helpers that convert between epoch milliseconds, Calendar objects and "yyyy-MM-dd
 * HH:mm:ss" strings. Each works either in the device's default time zone or in a zone the caller
 * passes. Each call builds its own SimpleDateFormat, so callers and threads share no formatter
 * state.
 */
package app.card6;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.log3.JoviLog;

public class CalendarUtil {

    public static String formatDefault(Calendar calendar) {
        return formatCalendar(calendar, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Formats the calendar's instant with the default locale and the formatter's default zone, not
     * the calendar's own zone; use formatCalendarInZone when the calendar was built for another
     * zone.
     */
    public static String formatCalendar(Calendar calendar, String pattern) {
        DateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(calendar.getTime());
    }

    public static String formatCalendarInZone(Calendar calendar, String pattern, TimeZone timeZone) {
        DateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(calendar.getTime());
    }

    public static Calendar createCalendar(long timeMillis){       // 使用系统默认时区，转为本地时间
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.CHINA);
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    public static Calendar createCalendarInZone(long timeMillis, TimeZone timeZone){    // 使用指定时区
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    /**
     * Reads the string as default-zone wall-clock time. On a ParseException the error is logged
     * and the calendar keeps the moment it was created, so the caller gets the current time, not
     * null.
     */
    public static Calendar parseCalendar(String str){
        Calendar calendar = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date date = format.parse(str);
            calendar.setTime(date);
        } catch (ParseException e) {
            JoviLog.errorWithThrowable("FlightModule--CalendarUtil", "stringToCalendar ParseException:", e);
        }

        return calendar;
    }

    /**
     * Same as parseCalendar, but the text is read as wall-clock time in the given zone; the same
     * string read in two zones eight hours apart gives instants eight hours apart.
     */
    public static Calendar parseCalendarInZone(String str, TimeZone timeZone){
        Calendar calendar = Calendar.getInstance(timeZone);
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        format.setTimeZone(timeZone);
        try {
            Date date = format.parse(str);
            calendar.setTime(date);
        } catch (ParseException e) {
            JoviLog.errorWithThrowable("FlightModule--CalendarUtil", "stringToCalendar ParseException:", e);
        }

        return calendar;
    }

    /**
     * DateFormat.format accepts a Number, so the milliseconds are formatted directly in the
     * default zone.
     */
    public static String formatTimeMillis(long timeMillis){
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(timeMillis);
    }
}
