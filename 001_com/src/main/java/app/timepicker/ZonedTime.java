package app.timepicker;

import app.meeting3.ZoneTimeHelper;

/**
 * The calendar-event time of the flight calendar: a ZoneTimeHelper set through setMillis.
 */
public final class ZonedTime extends ZoneTimeHelper {

    public ZonedTime(String timeZoneId) {
        super(timeZoneId);
    }

    public void setMillis(long millis) {
        setTime(millis);
    }
}
