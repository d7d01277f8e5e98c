/*
 * Schedules, repeats and cancels broadcast alarms through the platform AlarmManager, each keyed by
 * a caller-supplied request code that, with the Intent, identifies the PendingIntent. Every method
 * first fetches the application Context from the ISdkContext service in SdkServiceRegistry, and
 * returns after logging when that Context is null. setAlarm and setRepeatAlarm reject trigger
 * times that are not later than both TimeManager.getStandardCurrentTime() and
 * System.currentTimeMillis(). cancelAlarm removes an alarm only when given the same Intent and id
 * used to set it. Exceptions are logged, never rethrown.
 */
package app.train;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.TimeManager;

import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.service2.SdkServiceRegistry;

/**
 * 启动alarm，需要提供唯一的requestCode
 */
public class TrainAlarmUtils {
    /**
     * Only setRepeatAlarm uses this field, filling it on first use; setAlarm and cancelAlarm
     * declare local variables of the same name and never read or write it.
     */
    public static AlarmManager alarmManager;

    /**
     * Returns a constant true; setAlarm chooses setAndAllowWhileIdle when it is true and setExact
     * otherwise, and both alarm setters log the value.
     */
    public static boolean shouldUseIdleAlarm() {
        return true;
    }

    public static void cancelAlarm(Intent intent, final int id) {

        ISdkContext iSdkContext = SdkServiceRegistry.getService(ISdkContext.class);
        Context context = iSdkContext.getAppContext();
        if (context == null) {
            JoviLog.debug("TrainModule--TrainAlarmUtils", "cancelAlarmWithRequestCode, context is null");
            return;
        }

        try {
            // Rebuilds the PendingIntent with the same request code and Intent so that
            // AlarmManager.cancel finds the one registered earlier; a different id or Intent
            // filter leaves the original alarm in place.
            PendingIntent sender = PendingIntent.getBroadcast(
                    context,
                    id,
                    intent,
                    218103808);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.cancel(sender);
                JoviLog.debug("TrainModule--TrainAlarmUtils", "cancelAlarmWithRequestCode,success,id = " + id);
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TrainModule--TrainAlarmUtils", "cancelAlarmWithRequestCode failed!", e);
        }

    }

    /**
     * 设置alarm，待机状态下也可触发；millis为-1时立即触发
     */
    public static void setAlarm(Intent intent, final long millis, final int id) {

        ISdkContext iSdkContext = SdkServiceRegistry.getService(ISdkContext.class);
        Context context = iSdkContext.getAppContext();
        if (context == null) {
            JoviLog.debug("TrainModule--TrainAlarmUtils", "setAlarmWithRequestCode, context is null");
            return;
        }

        try {
            long ms = millis;
            // -1 is the only value that skips the checks, and the alarm fires at the current
            // system time; any other value that is not in the future, e.g. a time 5 seconds ago,
            // hits one of the two checks below and returns without scheduling.
            if (ms == -1) {
                ms = System.currentTimeMillis();
            } else if (ms <= TimeManager.getStandardCurrentTime()) {
                JoviLog.debug("TrainModule--TrainAlarmUtils", "setAlarmWithRequestCode,requestCode = " + id + ",timeMillis is wrong real time");
                return;
            } else if (ms <= System.currentTimeMillis()) {
                JoviLog.debug("TrainModule--TrainAlarmUtils", "setAlarmWithRequestCode,requestCode = " + id + ",timeMillis is wrong sys time");
                return;
            }

            PendingIntent sender = PendingIntent.getBroadcast(
                    context,
                    id,
                    intent,
                    352321536);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // RTC_WAKEUP reads ms as wall-clock time and wakes the device;
                // setAndAllowWhileIdle also permits delivery while the device is idle.
                if (shouldUseIdleAlarm()) {
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, ms, sender);
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, ms, sender);
                }
                JoviLog.debug("TrainModule--TrainAlarmUtils", "setAlarmWithRequestCode,success," +
                        "id = " + id + ",timeMillisStr = " +
                        TimeUtils.formatElapsed(ms) + ",isMorLater = " +
                        shouldUseIdleAlarm()+" ,action: "+intent.getAction());
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TrainModule--TrainAlarmUtils", "setAlarmWithRequestCode failed!", e);
        }

    }

    /**
     * 设置重复闹钟，每2个小时一次
     */
    public static void setRepeatAlarm(Intent intent, final long millis, final int id) {
        ISdkContext iSdkContext = SdkServiceRegistry.getService(ISdkContext.class);
        Context context = iSdkContext.getAppContext();
        if (context == null) {
            JoviLog.debug("TrainModule--TrainAlarmUtils", "setRepeatAlarmWithRequestCode, context is null");
            return;
        }
        try {

            long ms = millis;
            if (ms <= TimeManager.getStandardCurrentTime()) {
                JoviLog.debug("TrainModule--TrainAlarmUtils", "setAlarmWithRequestCode,requestCode = " + id + ",timeMillis is wrong real time");
                return;
            } else if (ms <= System.currentTimeMillis()) {
                JoviLog.debug("TrainModule--TrainAlarmUtils", "setAlarmWithRequestCode,requestCode = " + id + ",timeMillis is wrong sys time");
                return;
            }

            // Lazily fills the shared static field, so later calls reuse the AlarmManager obtained
            // from the first Context.
            if (alarmManager == null) {
                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            }

            PendingIntent sender = PendingIntent.getBroadcast(
                    context,
                    id,
                    intent,
                    218103808);
            // RTC, unlike RTC_WAKEUP, does not wake the device; the alarm first fires at ms and
            // then every INTERVAL_HOUR*2 = 7,200,000 ms until cancelled.
            alarmManager.setRepeating(AlarmManager.RTC, ms, AlarmManager.INTERVAL_HOUR*2, sender);
            // The logged time is the second firing: for ms = T the text shows T + 7,200,000, two
            // hours after the first trigger.
            JoviLog.debug("TrainModule--TrainAlarmUtils", "setRepeatAlarmWithRequestCode,success," +
                    "id = " + id + ",timeMillisStr = " +
                    TimeUtils.formatElapsed(ms + AlarmManager.INTERVAL_HOUR*2) + ",isMorLater = " +
                    shouldUseIdleAlarm()+" ,action: "+intent.getAction());
        } catch (Exception e) {
            JoviLog.error("TrainModule--TrainAlarmUtils", "setRepeatAlarmWithRequestCode failed! err=" + e.getMessage());
        }
    }
}
