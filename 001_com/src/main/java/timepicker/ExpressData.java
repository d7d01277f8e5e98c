package timepicker;

import java.util.Calendar;

/**
 * The date and time a date picker starts from, read as fields: year, month (0-11), day of
 * month, hour (0-23) and minute. Starts at the moment it is made.
 */
public class ExpressData {
    private final Calendar calendar = Calendar.getInstance();

    public void setTimeInMillis(long millis) {
        calendar.setTimeInMillis(millis);
    }

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }
}
