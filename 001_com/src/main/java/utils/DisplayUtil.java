package utils;

import android.content.Intent;

import app.railway.util.AlarmScheduler;

/**
 * The railway reminders' alarms under the names the railway helper calls them by; the alarms
 * themselves are AlarmScheduler's (a broadcast of the intent at a wall-clock time, known by the
 * intent's action and package plus the alarm id).
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static void setAlarm(Intent intent, long triggerTime, int alarmId) {
        AlarmScheduler.schedule(intent, triggerTime, alarmId);
    }

    public static void cancelAlarm(Intent intent, int alarmId) {
        AlarmScheduler.cancel(intent, alarmId);
    }
}
