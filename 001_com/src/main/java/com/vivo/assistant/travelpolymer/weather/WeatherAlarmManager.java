/*
 * Schedules a one-shot exact alarm that fires after a given number of minutes of elapsed real time
 * and sends a package-scoped broadcast with action com.vivo.tripinfo.read. A single shared
 * instance is built lazily from the SDK app context, and each scheduleAlarm call replaces any
 * earlier pending broadcast under the same request code.
 */
package com.vivo.assistant.travelpolymer.weather;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.util3.Logger;
import app.service2.SdkServiceRegistry;

public class WeatherAlarmManager {
    public Context context;
    public boolean alarmSet = false;
    public static volatile WeatherAlarmManager instance;


    public WeatherAlarmManager(Context context) {
        this.context = context;
    }

    //获取实例
    public static synchronized WeatherAlarmManager getInstance(){
        if (instance == null) {
            instance = new WeatherAlarmManager(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
        }
        return instance;
    }

    public synchronized void scheduleAlarm(int interval) {
        Logger.debug("WeatherAlarmManager", "setAlarmToReadSP,interval = " + interval);
        // Set before anything is scheduled, so it stays true even when the try block below fails
        // and only logs.
        alarmSet = true;

        // Converts minutes to milliseconds with a long multiplier so large intervals cannot
        // overflow int; for example, 30 becomes 1,800,000.
        long intervalMiss = interval * 60000L;

        Intent intent = new Intent("com.vivo.tripinfo.read");
        intent.putExtra("assistant_process_reboot", false);
        intent.setPackage(context.getPackageName());
        try {
            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent for request code 101 and this
            // intent, so repeated calls leave one pending alarm instead of stacking them.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) 101, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                            | PendingIntent.FLAG_IMMUTABLE
                            | 0x01000000);
            if (pendingIntent != null) {
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                if (am != null) {
                    // ELAPSED_REALTIME counts from boot, including sleep, but does not wake the
                    // device, so delivery can slip until the device is awake.
                    long timeInUpTime = SystemClock.elapsedRealtime() + intervalMiss;
                    am.setExact(AlarmManager.ELAPSED_REALTIME, timeInUpTime, pendingIntent);
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("WeatherAlarmManager", "setAlarmToReadSP error:", e);
        }
    }

}
