/*
 * Keeps one broadcast receiver for as many listeners as there are. The first addDataListener
 * registers it and arms the midnight alarm, and the removeDataListener that empties the list
 * unregisters it and cancels the alarm. Every broadcast it gets, whether the system date, time or
 * zone broadcast or the alarm, is passed to all listeners with the current screen state. The
 * alarm, the time broadcast and the zone broadcast also re-arm the one-shot alarm. The listener
 * list and the registered flag are shared by these calls, and only the synchronized add and remove
 * change them.
 */
package com.vivo.assistant.services.scene.sleep;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the sleep scene when the day changes: the system's date, time and time-zone broadcasts,
 * and an alarm of its own at each midnight (the date broadcast does not always come). Each
 * listener also hears whether the screen was on at that moment.
 */
public final class DateChangedManager {
    private static final String TAG = "DateChangedManager";
    /** The midnight alarm; the sleep data manager treats it as a date change. */
    static final String ACTION_ALARM_DATE_CHANGED = "action_alarm_date_channged";

    public interface DataListener {
        void onDataChanged(boolean isScreenOn, Intent intent);
    }

    /**
     * Built lazily by getInstance with double-checked locking; volatile so another thread never
     * sees a half-built instance.
     */
    private static volatile DateChangedManager sInstance;

    private final Context mContext;
    /**
     * Copy-on-write, so the receiver can loop over it while add or remove runs on another thread
     * without a ConcurrentModificationException.
     */
    private final List<DataListener> mListeners = new CopyOnWriteArrayList<>();
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            CommonLogger.i(TAG, "onReceive " + intent.getAction());
            // Only these three re-arm: the alarm has just fired and is one-shot, and a new time or
            // zone moves the next midnight. The system date broadcast leaves the pending alarm as
            // it is.
            if (ACTION_ALARM_DATE_CHANGED.equals(intent.getAction())
                    || Intent.ACTION_TIME_CHANGED.equals(intent.getAction())
                    || Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                scheduleMidnightAlarm();
            }
            // Read once per broadcast, so every listener hears the same screen state.
            boolean isScreenOn = isScreenOn();
            for (DataListener listener : mListeners) {
                listener.onDataChanged(isScreenOn, intent);
            }
        }
    };
    /**
     * Changed only inside the synchronized add and remove, which keeps registerReceiver and
     * unregisterReceiver in pairs.
     */
    private boolean mRegistered;

    private DateChangedManager(Context context) {
        // Keeps the application context so the singleton does not hold an activity; uses the given
        // context when there is none.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DateChangedManager getInstance() {
        if (sInstance == null) {
            synchronized (DateChangedManager.class) {
                if (sInstance == null) {
                    sInstance = new DateChangedManager(VivoAssistantApplication.getInstance());
                }
            }
        }
        return sInstance;
    }

    /** The first listener starts the watching; adding one twice has no effect. */
    public synchronized void addDataListener(DataListener listener) {
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        if (!mRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(ACTION_ALARM_DATE_CHANGED);
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            mRegistered = true;
            // Armed together with the registration, so the first midnight is covered even if no
            // time broadcast ever comes.
            scheduleMidnightAlarm();
        }
    }

    /** The last listener gone stops the watching and the alarm. */
    public synchronized void removeDataListener(DataListener listener) {
        // Removing a listener that is not in the list changes nothing; the receiver goes only once
        // the list is empty.
        mListeners.remove(listener);
        if (mListeners.isEmpty() && mRegistered) {
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                CommonLogger.e(TAG, "removeDataListener " + e.getMessage());
            }
            mRegistered = false;
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // getAlarmIntent builds an equal PendingIntent (same action, package and request
                // code 0), so cancel matches the one that was set.
                alarmManager.cancel(getAlarmIntent());
            }
        }
    }

    private PendingIntent getAlarmIntent() {
        Intent intent = new Intent(ACTION_ALARM_DATE_CHANGED).setPackage(mContext.getPackageName());
        // FLAG_UPDATE_CURRENT makes every call yield the same PendingIntent, and FLAG_IMMUTABLE
        // stops whoever sends it from changing the intent.
        return PendingIntent.getBroadcast(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Sets the alarm at the coming midnight, local time. */
    private void scheduleMidnightAlarm() {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Calendar midnight = Calendar.getInstance();
        // Add a day, then zero the time: at 23:10 on the 5th this gives 00:00:00.000 on the 6th,
        // and exactly at midnight it still gives the next one, never now. add carries over months
        // and years, so 31 December gives 1 January.
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // RTC is wall-clock time and does not wake the device; another set with the same
        // PendingIntent replaces this one, so only one alarm is ever pending.
        alarmManager.set(AlarmManager.RTC, midnight.getTimeInMillis(), getAlarmIntent());
    }

    private boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // An interactive device counts as screen on; no PowerManager counts as off.
        return powerManager != null && powerManager.isInteractive();
    }
}
