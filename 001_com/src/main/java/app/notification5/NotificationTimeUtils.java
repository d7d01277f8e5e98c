/*
 * Reports whether the current local hour is in a fixed quiet window, using the default calendar
 * and time zone.
 */
package app.notification5;

import java.util.Calendar;

import app.log3.JoviLog;

public class NotificationTimeUtils {

    public static boolean isDoNotDisturbTime() {
        final String TAG = "JoviMainNotification-NotificationTimeUtils";

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        JoviLog.debug(TAG, "isDoNotDisturbTime:hour=" + hour);

        // 指定免打扰时间范围
        if (hour >= 23 || hour < 7) {
            // Only the hour decides: 23:40 gives hour 23 and returns true, 06:59 gives hour 6 and
            // returns true, and 07:00 gives hour 7 and returns false.
            JoviLog.debug(TAG, "isDoNotDisturbTime:true");
            return true;
        }
        return false;
    }

}
