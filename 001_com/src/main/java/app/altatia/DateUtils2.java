/*
 * Static date helpers that parse and format timestamps with SimpleDateFormat and find day, hour
 * and minute boundaries with Calendar or modular arithmetic, all in the default time zone. Parsing
 * never throws: a failure logs and returns a fixed fallback value. The record helpers align times
 * to local hours, and the delete helpers span the current local day.
 */
package app.altatia;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils2 {
    /**
     * Both bounds are parsed once at class load with the same pattern, so a parse failure would
     * leave each at the fallback value.
     */
    public static final long END_TIME = parseDateToMillis("2068-01-01 00:00:00.000", "yyyy-MM-dd HH:mm:ss.SSS");
    public static final long START_TIME = parseDateToMillis("2018-01-01 00:00:00.000", "yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Returns the millis for str under pattern in the default zone. A null str returns the
     * fallback without logging, while an unparsable one logs the exception first and returns the
     * same 1514736000000L.
     */
    public static long parseDateToMillis(String str, String pattern) {
        if (str != null) {
            try {
                return new SimpleDateFormat(pattern).parse(str).getTime();
            } catch (ParseException e) {
                HdLog.logError("stringToLong,e:" + e);
                return 1514736000000L;
            }
        } else {
            return 1514736000000L;
        }
    }

    /**
     * MINUTE is 60000 ms and HOUR is 3600000 ms.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    public static long parseDate(String str, String pattern) {
        return parseDateToMillis(str, pattern);
    }

    public static long parseToMillis(String str, String pattern) {
        return parseDateToMillis(str, pattern);
    }

    public static long parseTime(String str, String pattern) {
        return parseDateToMillis(str, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    /** Whole seconds as "HH:mm:ss", e.g. 125 gives "00:02:05". */
    public static String formatDuration(long seconds) {
        // Negative input is clamped to zero, and hours are not wrapped at 24, so 90000 gives
        // "25:00:00".
        long s = Math.max(0L, seconds);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /** True for a real "yyyy-MM-dd" date; "2021-02-30" or other text is rejected. */
    public static boolean isValidDate(String str) {
        if (str == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setLenient(false);
        try {
            format.parse(str);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** Midnight at the start of the millis' day, in the default time zone. */
    public static long getStartOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** hour:00 of the millis' day; 24 gives the next midnight. */
    public static long getTimeAtHour(long millis, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getStartOfDay(millis));
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTimeInMillis();
    }

    public static long getTodayStart() {
        return getStartOfDay(System.currentTimeMillis());
    }

    /** The last millisecond of today. */
    public static long getTodayEnd() {
        return getTimeAtHour(System.currentTimeMillis(), 24) - 1;
    }

    public static long getMinuteStart(long millis) {
        // floorMod keeps negatives rounding down: 125000 gives 120000, and -1 gives -60000 rather
        // than 0.
        return millis - Math.floorMod(millis, MINUTE);
    }

    public static long getMinuteEnd(long millis) {
        // For 125000 this is 120000 + 60000 - 1 = 179999.
        return getMinuteStart(millis) + MINUTE - 1;
    }

    public static boolean isSameMinute(long first, long second) {
        return getMinuteStart(first) == getMinuteStart(second);
    }

    /** Step records are kept per hour: the start of the millis' hour. */
    public static long getRecordStartTime(long millis) {
        // Uses Calendar instead of floorMod by HOUR so the boundary is the local hour, which
        // differs from the UTC hour in zones with a non-whole-hour offset.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The last millisecond of the millis' hour. */
    public static long getRecordEndTime(long millis) {
        // A record starting at 10:00:00.000 ends at 10:59:59.999.
        return getRecordStartTime(millis) + HOUR - 1;
    }

    /** The records replaced on a step resync are today's. */
    public static long getDeleteStartTime() {
        // Start and end each read the clock separately, so a pair of calls that straddles midnight
        // can return bounds from different days.
        return getTodayStart();
    }

    public static long getDeleteEndTime() {
        return getTodayEnd();
    }
}
