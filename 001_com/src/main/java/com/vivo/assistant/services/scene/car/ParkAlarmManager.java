/*
 * Schedules an exact alarm five minutes ahead that broadcasts "com.vivo.cancel.parking.wd" to this
 * app's own package, and can cancel that alarm. The AlarmManager and the last PendingIntent are
 * cached in static fields, so a new call replaces the earlier alarm and cancelAlarmToCancelCard
 * cancels the one still pending.
 */
package com.vivo.assistant.services.scene.car;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.log3.JoviLog;
import app.log3.TimeUtils;

public class ParkAlarmManager {
    private static final String TAG = "ParkAlarmManager";
    private static AlarmManager sAlarmManager = null;
    private static PendingIntent sPendingIntent = null;

    public static void setAlarmToCancelCard(Context context) {
        JoviLog.debug(TAG, "setAlarmToCancelCard");
        // 300000 ms is 5 minutes after the current wall-clock time.
        long alarmTime = System.currentTimeMillis() + 300000;
        JoviLog.debug(TAG, "alarmTime: " + alarmTime + " alarmTimeStr: " + TimeUtils.formatFullDateTime(alarmTime));
        try {
            if (sAlarmManager == null) {
                sAlarmManager = (AlarmManager) context.getSystemService("alarm");
            }
            if (sAlarmManager != null) {
                // Cancels the earlier alarm before scheduling a new one, so that at most one alarm
                // stays pending.
                if (sPendingIntent != null) {
                    sAlarmManager.cancel(sPendingIntent);
                }
                Intent intent = new Intent("com.vivo.cancel.parking.wd");
                intent.setPackage(context.getPackageName());
                sPendingIntent = PendingIntent.getBroadcast(context, 0, intent, 352321536);
                if (sPendingIntent != null) {
                    sAlarmManager.setExact(1, alarmTime, sPendingIntent);
                }
            }
        } catch (Exception e) {
            // Any exception from the system service or from building the intent is logged and
            // swallowed, so the caller never sees a failure.
            JoviLog.errorWithThrowable(TAG, "setAlarmToGetTask error,e=", e);
        }
    }

    public static void cancelAlarmToCancelCard() {
        // Does nothing if no alarm was ever scheduled in this process.
        if (!(sAlarmManager == null || sPendingIntent == null)) {
            JoviLog.debug(TAG, "cancelAlarmToCancelCard");
            sAlarmManager.cancel(sPendingIntent);
        }
    }
}
