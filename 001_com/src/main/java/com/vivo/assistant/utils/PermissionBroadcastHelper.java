package com.vivo.assistant.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Sets and cancels the alarms that wake the scene services with a broadcast of an action to this
 * app.
 */
public class PermissionBroadcastHelper {
    /**
     * setAlarm types: at a wall-clock time, or after a delay from now.
     */
    public static final int TYPE_AT_TIME = 0;
    public static final int TYPE_AFTER_DELAY = 1;

    private static volatile PermissionBroadcastHelper sInstance;
    private final Context mContext;

    private PermissionBroadcastHelper(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    public static PermissionBroadcastHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PermissionBroadcastHelper.class) {
                if (sInstance == null) {
                    sInstance = new PermissionBroadcastHelper(context);
                }
            }
        }
        return sInstance;
    }

    private PendingIntent broadcast(String action, Bundle extras) {
        Intent intent = new Intent(action).setPackage(mContext.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        return PendingIntent.getBroadcast(mContext, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Sends the action at the time (TYPE_AT_TIME) or after the delay (TYPE_AFTER_DELAY), waking
     * the phone; a new alarm of the same action replaces the old one.
     */
    public void setAlarm(String action, Bundle extras, int type, long time) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null || action == null) {
            return;
        }
        if (type == TYPE_AFTER_DELAY) {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + time,
                    broadcast(action, extras));
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, broadcast(action, extras));
        }
    }

    public void cancelAlarm(String action) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null && action != null) {
            PendingIntent pendingIntent = broadcast(action, null);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    /**
     * Whether an alarm of the action is still pending (its broadcast exists).
     */
    public boolean isRegistered(String action) {
        if (action == null) {
            return false;
        }
        Intent intent = new Intent(action).setPackage(mContext.getPackageName());
        return PendingIntent.getBroadcast(mContext, action.hashCode(), intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
    }

    /**
     * Drops the action's alarm for good.
     */
    public void unregister(String action) {
        cancelAlarm(action);
    }
}
