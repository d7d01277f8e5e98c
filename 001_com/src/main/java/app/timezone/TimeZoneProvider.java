package app.timezone;

import java.util.TimeZone;

/**
 * The time zone dates are shown in: the device's current zone, read on every call so a zone
 * change takes effect at once.
 */
public final class TimeZoneProvider {

    private TimeZoneProvider() {
    }

    public static TimeZone getCurrentTimeZone() {
        return TimeZone.getDefault();
    }
}
