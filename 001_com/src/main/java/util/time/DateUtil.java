package util.time;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.icu.text.MeasureFormat;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;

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

    public static String formatDateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The clock time of timeMillis in the given pattern, e.g. "HH:mm". */
    public static String formatTime(String pattern, long timeMillis) {
        return formatDate(timeMillis, pattern);
    }

    /** A screen-use duration in short units, e.g. "3h 25m". */
    public static String formatUsageTime(long millis) {
        return formatDuration(millis, true);
    }

    /**
     * A duration in hours and minutes in the user's locale; a zero hour part is left out.
     * Short units ("3h 25m") when abbreviated, else whole words.
     */
    public static String formatDuration(long millis, boolean abbreviated) {
        long minutes = Math.max(0L, millis) / 60000L;
        long hours = minutes / 60;
        minutes %= 60;
        MeasureFormat format = MeasureFormat.getInstance(Locale.getDefault(),
                abbreviated ? MeasureFormat.FormatWidth.NARROW : MeasureFormat.FormatWidth.WIDE);
        if (hours == 0) {
            return format.formatMeasures(new Measure(minutes, MeasureUnit.MINUTE));
        }
        return format.formatMeasures(new Measure(hours, MeasureUnit.HOUR), new Measure(minutes, MeasureUnit.MINUTE));
    }
}
