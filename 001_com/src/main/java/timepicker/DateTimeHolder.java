package timepicker;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A point in time held in a given time zone (like android.text.format.Time): set and read as
 * epoch milliseconds, with the zone kept for the event it describes.
 */
public class DateTimeHolder {
    private final Calendar calendar;

    /** timeZoneId as for TimeZone.getTimeZone, e.g. "Asia/Shanghai". */
    public DateTimeHolder(String timeZoneId) {
        calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
    }

    public void setMillis(long millis) {
        calendar.setTimeInMillis(millis);
    }

    public long getMillis() {
        return calendar.getTimeInMillis();
    }

    public TimeZone getTimeZone() {
        return calendar.getTimeZone();
    }
}
