/*
 * Reports a time zone's UTC offset at an instant, in milliseconds or in half-hour units truncated
 * toward zero.
 */
package app.train;

import java.util.TimeZone;

public class TimeZoneUtils {
    public static int getZoneOffsetHalfHours(TimeZone tz, long timeMillis) {
        return (tz.getOffset(timeMillis) * 2) / 3600000;
    }

    public static int getZoneOffset(TimeZone tz, long timeMillis) {
        return tz.getOffset(timeMillis);
    }
}
