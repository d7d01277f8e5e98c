package app.railway.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.vivo.VivoAssistantApplication;

/**
 * The train reminders' alarms: a broadcast of the given intent at a wall-clock time. An alarm is
 * known by its intent's action and package plus the request code, so cancel takes the same pair.
 */
public final class AlarmScheduler {

    private AlarmScheduler() {
    }

    private static Context context() {
        return VivoAssistantApplication.getAppFrameApplication();
    }

    /** Sends the intent at triggerTime (ms since 1970), even while the phone idles. */
    public static void schedule(Intent intent, long triggerTime, int requestCode) {
        Context context = context();
        if (context == null || intent == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
    }

    public static void cancel(Intent intent, int requestCode) {
        Context context = context();
        if (context == null || intent == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }
}
