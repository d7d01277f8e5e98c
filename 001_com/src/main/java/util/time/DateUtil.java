package util.time;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.icu.text.SimpleDateFormat;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    @TargetApi(24)
    public static String formatTime(long val) {
        String result;
        Calendar c = Calendar.getInstance(TimeZone.getDefault(), Locale.CHINA);
        c.setTimeInMillis(val);
        // A new formatter is built on each call.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        result = format.format(c.getTime());
        return result;
    }

    public static String formatDate(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String formatCalendar(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /** Millis of the parsed text, or 0 when it is empty or does not match the pattern. */
    public static long parseDate(String text, String pattern) {
        Calendar calendar = parseToCalendar(text, pattern);
        return calendar == null ? 0L : calendar.getTimeInMillis();
    }

    /** The parsed moment in the default time zone, or null when the text does not match. */
    public static Calendar parseToCalendar(String text, String pattern) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
