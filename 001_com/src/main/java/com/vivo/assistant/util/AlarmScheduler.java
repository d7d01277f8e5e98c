package com.vivo.assistant.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Sets one alarm of the data service when made: after the delay, the broadcast ACTION_ALARM with
 * the alarm's type (1 next collect, 2 upload retry, 3 next update, 4 update retry). A new alarm
 * of a type replaces the one pending of that type.
 */
public class AlarmScheduler {
    public static final String ACTION_ALARM = "com.vivo.assistant.action.CONTROLLER_ALARM";
    public static final String EXTRA_TYPE = "alarm_type";

    private final int type;
    private final long triggerAtElapsed;

    public AlarmScheduler(Context context, long delayMillis, int type) {
        this.type = type;
        this.triggerAtElapsed = SystemClock.elapsedRealtime() + Math.max(0L, delayMillis);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtElapsed, pendingIntent(context, type));
        }
    }

    /** Cancels the pending alarm of a type. */
    public static void cancel(Context context, int type) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent(context, type));
        }
    }

    private static PendingIntent pendingIntent(Context context, int type) {
        Intent intent = new Intent(ACTION_ALARM);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TYPE, type);
        return PendingIntent.getBroadcast(context, type, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public int getType() {
        return type;
    }

    public long getTriggerAtElapsed() {
        return triggerAtElapsed;
    }
}
