/*
 * Computes end-of-day instants and midnight checks for epoch-millisecond times in a named time
 * zone or the default one.
 */
package app.card;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarTimeUtils {

    public static long endOfDay(long rawMillis, TimeZone tz) {
        Calendar cal = Calendar.getInstance(tz);
        cal.setTimeInMillis(rawMillis);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        // Seconds stay at 59 and milliseconds at zero, so the result is 23:59:59.000, one second
        // before the next midnight.
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static long endOfDayGrace(long rawMillis, String tzId) {
        // Going two minutes back turns 00:01 into 23:59 of the previous day, which yields that
        // day's end, while 00:03 stays on its own day.
        long graceMillis = rawMillis - 2 * 60 * 1000;
        TimeZone tz = !TextUtils.isEmpty(tzId)
                ? TimeZone.getTimeZone(tzId)
                : TimeZone.getDefault();
        return endOfDay(graceMillis, tz);
    }

    public static boolean isMidnight(long timeMillis, String tzId) {
        TimeZone tz = !TextUtils.isEmpty(tzId)
                ? TimeZone.getTimeZone(tzId)
                : TimeZone.getDefault();
        Calendar cal = Calendar.getInstance(tz);
        cal.setTimeInMillis(timeMillis);
        // Seconds are not checked, so 00:00:45 also counts as midnight.
        return cal.get(Calendar.HOUR_OF_DAY) == 0
                && cal.get(Calendar.MINUTE) == 0;
    }
}
