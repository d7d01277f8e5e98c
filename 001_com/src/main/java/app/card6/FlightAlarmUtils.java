/*
 * Schedules and cancels RTC_WAKEUP broadcast alarms through AlarmManager, identifying each alarm
 * by its intent and request code. Both methods fetch the app context from the service registry.
 * They return quietly when the context, the pending intent or the alarm service is missing, and
 * they log exceptions instead of throwing them. An alarm set here can be cancelled only with a
 * matching intent and the same request code.
 */
package app.card6;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import flight4.FlightDataManager;
import app.service2.SdkServiceRegistry;
import app.time.TimeUtils;

import app.log3.JoviLog;

public class FlightAlarmUtils {

    /**
     * Fixed to true, so setAlarm always takes the setAndAllowWhileIdle branch. That call can fire
     * during Doze idle, but not at an exact moment.
     */
    public static boolean shouldUseAllowWhileIdle() {
        return true;
    }

    public static void cancelAlarm(Intent intent, int requestCode) {
        Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (mContext == null) {
            JoviLog.debug("FlightModule--FlightAlarmUtils", "cancelAlarmWithRequestCode, context is null");
            return;
        }
        try {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
                    requestCode, intent,
                    218103808
            );
            // A null pending intent is treated as nothing to cancel.
            if (pendingIntent == null) {
                JoviLog.debug("FlightModule--FlightAlarmUtils", "cancelAlarmWithRequestCode, pendingIntent is null");
                return;
            }
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
                JoviLog.debug("FlightModule--FlightAlarmUtils", "cancelAlarmWithRequestCode, success, id = " + requestCode);
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("FlightModule--FlightAlarmUtils", "cancelAlarmWithRequestCode failed!", e);
        }
    }

    public static void setAlarm(Intent intent, long timeMillis, int requestCode) {
        Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (mContext == null) {
            JoviLog.debug("FlightModule--FlightAlarmUtils", "setAlarmWithRequestCode, context is null");
            return;
        }
        try {
            // The time must be later than both the flight data manager's corrected time and the
            // device clock. For example, if the corrected time is 5 minutes ahead of the device
            // clock, a time 3 minutes ahead of the device clock fails the first check.
            if (timeMillis <= FlightDataManager.getInstance().getCorrectedTime()) {
                JoviLog.debug("FlightModule--FlightAlarmUtils", "setAlarmWithRequestCode, timeMillis is wrong real time");
                return;
            }
            if (timeMillis <= System.currentTimeMillis()) {
                JoviLog.debug("FlightModule--FlightAlarmUtils", "setAlarmWithRequestCode, timeMillis is wrong sys time");
                return;
            }
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
                    requestCode, intent, 352321536);
            if (pendingIntent == null) {
                JoviLog.debug("FlightModule--FlightAlarmUtils", "setAlarmWithRequestCode, pendingIntent is null");
                return;
            }
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                if (shouldUseAllowWhileIdle()) {
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent);
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent);
                }
                JoviLog.debug("FlightModule--FlightAlarmUtils", "setAlarmWithRequestCode235, success, id = "
                        + requestCode + ","
                        + "timeMillisStr = " + TimeUtils.formatDateOfMillis(timeMillis)
                        + ","
                        + "isMorLater = " + shouldUseAllowWhileIdle());
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("FlightModule--FlightAlarmUtils", "setAlarmWithRequestCode failed!", e);
        }
    }
}
