/*
 * Gives a time zone's offset at a given instant, either in milliseconds or in half-hour units.
 */
package com.vivo.assistant.vipc.watch;

import java.util.TimeZone;

public class TimeZoneUtils {
    public static int getHalfHourOffset(TimeZone timeZone, long date) {
        // Example: UTC+5:30 is 19800000 ms, doubled to 39600000, divided by 3600000 gives 11 half
        // hours. Integer division truncates, so an offset that is not a multiple of 30 minutes
        // loses its remainder.
        return (timeZone.getOffset(date) * 2) / 3600000;
    }
    public static int getOffsetMillis(TimeZone timeZone, long date) {
        return timeZone.getOffset(date);
    }
}
