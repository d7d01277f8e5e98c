/*
 * Returns the 0–23 hour of day of a millisecond timestamp in the default time zone; field 11 is
 * Calendar.HOUR_OF_DAY.
 */
package com.vivo.assistant.services.scene.sport.weeklysport;

import java.util.Calendar;

public class DateUtils {
    private static final String TAG = "DateUtils";

    public static int getHourByTimestamp(long currentTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        return calendar.get(11);
    }
}
