/*
 * Reads a time zone's UTC offset at a given instant, daylight saving included, in milliseconds or
 * whole half-hours.
 */
package app.time.zone;

import java.util.TimeZone;

public class TimeZoneUtils {
    public static int getHalfHourOffset(TimeZone timeZone, long timeMs) {
        // Integer division truncates toward zero. For example, +5:30 (19,800,000 ms) gives 11, and
        // +5:45 also gives 11.
        return timeZone.getOffset(timeMs) * 2 / (60 * 60 * 1000);
    }

    public static int getOffsetMillis(TimeZone timeZone, long timeMs) {
        return timeZone.getOffset(timeMs);
    }
}
