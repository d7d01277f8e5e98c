package flight3;

import android.provider.CalendarContract;

/**
 * A calendar event the flight app wrote: its title and its start and end times (ms).
 */
public class NorsabexInfo {

    /** Columns read from the calendar events, in constructor order: title, start, end. */
    public static final String[] projection = {
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND
    };

    public final String title;
    public final long startTime;
    public final long endTime;

    public NorsabexInfo(String title, long startTime, long endTime) {
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "NorsabexInfo{title='" + title + "', startTime=" + startTime + ", endTime=" + endTime + '}';
    }
}
