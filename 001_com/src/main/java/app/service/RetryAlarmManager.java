/*
 * Schedules one retry of SMS recognition. The message's address, body, timestamp and check count
 * go into a broadcast limited to this package. The broadcast fires 180000 ms (three minutes) of
 * elapsed realtime later, and the alarm is allowed to run while the device is idle.
 */
package app.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.vbs.beans.sms.SmsInfoEntity;

import app.log3.JoviLog;

public class RetryAlarmManager {
    public Context context = null;

    public RetryAlarmManager() {
        context = VivoAssistantApplication.getAppFrameApplication();
    }

    public static volatile RetryAlarmManager instance;

    public static synchronized RetryAlarmManager getInstance() {
        if (instance == null) {
            instance = new RetryAlarmManager();
        }
        return instance;
    }

    public void setAlarmForRetry(SmsInfoEntity smsInfoEntity) {
        Intent intent = new Intent("com.vivo.assistant.retry_regonition");
        intent.putExtra("address", smsInfoEntity.getAddress());
        intent.putExtra("body", smsInfoEntity.getBody());
        intent.putExtra("timeStamp", smsInfoEntity.getTimeStamp());
        intent.putExtra("mTimes", smsInfoEntity.getNumberCheck());
        intent.setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, 0, intent, 352321536);
        // If either the PendingIntent or the alarm service is missing, nothing is scheduled and no
        // error is raised.
        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                JoviLog.debug("AlarmTaskManager", "setAlarmForRetryRecognition :" + smsInfoEntity.toString());
                // The time is counted from boot, so wall-clock changes do not move the
                // three-minute delay.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 180000L, pendingIntent);
            }
        }
    }
}
