/*
 * Schedules the weather scene's one-shot broadcast alarms through AlarmManager and keeps flags
 * that record whether two of them were armed. Each alarm is a package-bound broadcast
 * PendingIntent built from an action and its own request code. Each is set with setExact on the
 * ELAPSED_REALTIME clock, so delays count from the current elapsedRealtime and the alarm does not
 * wake the device. The daily rainfall check is not a repeating alarm: setRainfallAlarmRepeating
 * arms one alarm whose intent carries isRepeat, and the receiver re-arms it by calling the method
 * again. The cancel methods rebuild the same action and request code so that the matching
 * PendingIntent is found.
 */
package com.vivo.assistant.services.scene.weather;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.services.scene.weather.utils.WeatherUtils;
import com.vivo.assistant.utils.ActivityUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.util.OnDutyTimeUtils;
import com.vivo.assistant.utils.SettingsUtils;

import java.util.Calendar;
import java.util.Random;

/**
 * Lazily created singleton. Every public method is synchronized on the instance, so scheduling and
 * cancelling calls never interleave.
 */
public class WeatherAlarmManager {
    private static final String TAG = "WeatherAlarmManager";
    private static WeatherAlarmManager mInstance;
    private Context mContext;
    /**
     * Set by setAlarmToLocalWeather to whether the alarm was scheduled, and reset to false by both
     * cancel methods.
     */
    public boolean alarmLocalWeather;
    /**
     * Set by setAlarmToReadSP to whether the trip-reading alarm was scheduled.
     */
    public boolean alarmToReadSP;
    /**
     * Distinct request codes keep PendingIntents apart. The daily (102) and exact (103) rainfall
     * alarms share one action, so without separate codes FLAG_CANCEL_CURRENT on one would replace
     * the other.
     */
    private static final int REQUEST_CODE_LOCAL_WEATHER = 100;
    private static final int REQUEST_CODE_DEST_WEATHER = 101;
    private static final int REQUEST_CODE_RAINFALL_REPEATING = 102;
    private static final int REQUEST_CODE_RAINFALL_EXACT = 103;
    private static final int REQUEST_CODE_RAINFALL_CLEAR = 104;

    private WeatherAlarmManager(Context context) {
        this.mContext = null;
        this.alarmToReadSP = false;
        this.alarmLocalWeather = false;
        this.mContext = context;
    }

    /**
     * The static lock and the inner block lock the same class monitor. The instance keeps the
     * application context rather than any caller's context.
     */
    public static synchronized WeatherAlarmManager getInstance() {
        WeatherAlarmManager weatherAlarmManager;
        synchronized (WeatherAlarmManager.class) {
            if (mInstance == null) {
                mInstance = new WeatherAlarmManager(VivoAssistantApplication.getAppContext());
            }
            weatherAlarmManager = mInstance;
        }
        return weatherAlarmManager;
    }


    /**
     * Arms the next rainfall check 30 to 59 minutes before the on-duty clock time on today's date,
     * or on a later day if that moment has passed. It first cancels a pending exact rainfall
     * alarm. It returns without arming when no on-duty time is set (zero).
     */
    public synchronized void setRainfallAlarmRepeating() {
        PendingIntent pendingIntent;
        cancelExactRainfallAlarm();
        LogUtils.debug(TAG, "setRainfallAlarmRepeating ");
        long onDutyTime = OnDutyTimeUtils.getOnDutyTime();
        if (onDutyTime == 0) {
            return;
        }
        // "Now" is shifted by the WeatherUtils time offset. The on-duty time keeps only its hour
        // and minute, placed on that shifted date with seconds and milliseconds cleared.
        Calendar calendar = Calendar.getInstance();
        long offset = WeatherUtils.getInstance(mContext).getTimeOffset();
        calendar.setTimeInMillis(calendar.getTimeInMillis() + offset);
        Calendar calendarOnDutyTime = Calendar.getInstance();
        calendarOnDutyTime.setTimeInMillis(onDutyTime);
        calendarOnDutyTime.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendarOnDutyTime.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendarOnDutyTime.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        calendarOnDutyTime.set(Calendar.SECOND, 0);
        calendarOnDutyTime.set(Calendar.MILLISECOND, 0);
        long onDutyTimeInMillis = calendarOnDutyTime.getTimeInMillis();
        long currentTimeInMillis = calendar.getTimeInMillis();
        // A random whole number of minutes from 0 to 29, in milliseconds, spreads the check across
        // a window.
        long random = new Random().nextInt(30) * 1000 * 60;
        // 上班前30分钟再减去随机的0~29分钟
        long timeInterval = onDutyTimeInMillis - currentTimeInMillis - 1800000L - random;
        // Adds whole days until the interval is non-negative. Example: on-duty 09:00, now 08:00
        // and random 10 minutes give 60 - 30 - 10 = 20 minutes (1,200,000 ms). At 09:00 the result
        // is -40 minutes, and one added day makes 23 h 20 min. Now 23:59 with on-duty 00:00 needs
        // two passes.
        while (timeInterval < 0) {
            LogUtils.debug(TAG, "timeInterval < 0");
            timeInterval += 86400000;
        }
        LogUtils.debug(TAG, "timeInterval = " + timeInterval + ", now = " + currentTimeInMillis);
        Intent intent = new Intent("com.vivo.assistant.action.weather.CHECK_RAINFALL");
        intent.setPackage("com.vivo.assistant");
        // doProcessIntent re-arms through this method only when isRepeat is true, which is what
        // makes the check recur.
        intent.putExtra("isRepeat", true);
        try {
            pendingIntent = PendingIntent.getBroadcast(mContext, REQUEST_CODE_RAINFALL_REPEATING, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (pendingIntent != null) {
                AlarmManager alarmManager = (AlarmManager) mContext
                        .getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null) {
                    alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, timeInterval + SystemClock.elapsedRealtime(), pendingIntent);
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "setRainfallAlarmRepeating error ", e);
        }
    }

    /**
     * Arms a single rainfall check after delay milliseconds. Its intent has no isRepeat extra, so
     * it triggers a check without re-arming the daily alarm. Request code 103 lets
     * cancelExactRainfallAlarm remove it.
     */
    public synchronized void setRainfallAlarmExact(long delay) {
        PendingIntent pendingIntent;
        LogUtils.debug(TAG, "setRainfallAlarmExact " + delay);
        Intent intent = new Intent("com.vivo.assistant.action.weather.CHECK_RAINFALL");
        intent.setPackage("com.vivo.assistant");
        try {
            pendingIntent = PendingIntent.getBroadcast(mContext, REQUEST_CODE_RAINFALL_EXACT, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (pendingIntent != null) {
                AlarmManager alarmManager = (AlarmManager) mContext
                        .getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null) {
                    alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, delay + SystemClock.elapsedRealtime(), pendingIntent);
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "setRainfallAlarmRepeating error ", e);
        }
    }

    /**
     * Arms the broadcast that clears the rainfall notification and card. The delay is normally 45
     * minutes (2,700,000 ms), or the remind interval from SettingsUtils while
     * ActivityUtils.isDebug is set. FLAG_CANCEL_CURRENT makes each call restart the countdown.
     */
    public synchronized void setClearRainfallCardAlarm() {
        PendingIntent pendingIntent;
        LogUtils.debug(TAG, "setClearRainfallCardAlarm");
        Intent intent = new Intent("com.vivo.assistant.action.weather.CLEAR_RAINFALL_NOTIFY");
        intent.setPackage("com.vivo.assistant");
        try {
            pendingIntent = PendingIntent.getBroadcast(mContext, REQUEST_CODE_RAINFALL_CLEAR, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (pendingIntent != null) {
                AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null) {
                    LogUtils.debug(TAG, "[setClearRainfallCardAlarm] " + ActivityUtils.isDebug);
                    if (ActivityUtils.isDebug) {
                        long remindIntervalForWeather = SettingsUtils.getRemindInterval(1);/**获取配置文件中返回的天气提醒间隔**/
                        alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, remindIntervalForWeather + SystemClock.elapsedRealtime(), pendingIntent);
                    } else {
                        alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + (45 * 60 * 1000), pendingIntent);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "setRainfallAlarmRepeating error ", e);
        }
    }

    /**
     * An intent with the same action and package under request code 104 matches the scheduled one,
     * so AlarmManager.cancel removes that pending clear alarm.
     */
    public synchronized void cancelClearRainfallCardAlarm() {
        PendingIntent pendingIntent;
        LogUtils.debug(TAG, "cancelClearRainfallCardAlarm");
        this.alarmLocalWeather = false;
        Intent readSPIntent = new Intent("com.vivo.assistant.action.weather.CLEAR_RAINFALL_NOTIFY");
        readSPIntent.setPackage("com.vivo.assistant");
        try {
            pendingIntent = PendingIntent.getBroadcast(mContext, REQUEST_CODE_RAINFALL_CLEAR, readSPIntent,
                    PendingIntent.FLAG_IMMUTABLE);
            if (pendingIntent != null) {
                AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                if (am != null) {
                    am.cancel(pendingIntent);
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "cancelAlarmToReadSP error:", e);
        }
    }

    /**
     * Removes only the exact rainfall alarm (code 103); the daily one under code 102 stays armed.
     */
    public synchronized void cancelExactRainfallAlarm() {
        PendingIntent pendingIntent;
        this.alarmLocalWeather = false;
        Intent readSPIntent = new Intent("com.vivo.assistant.action.weather.CHECK_RAINFALL");
        readSPIntent.setPackage("com.vivo.assistant");
        try {
            pendingIntent = PendingIntent.getBroadcast(mContext, REQUEST_CODE_RAINFALL_EXACT, readSPIntent,
                    PendingIntent.FLAG_IMMUTABLE);
            if (pendingIntent != null) {
                AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                if (am != null) {
                    am.cancel(pendingIntent);
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "cancelAlarmToReadSP error:", e);
        }
    }

    /**
     * Reads the trips again after the given minutes: the broadcast "com.vivo.tripinfo.read" that
     * DestWeatherService handles. A new call replaces the pending one.
     */
    public synchronized void setAlarmToReadSP(int minutes) {
        LogUtils.debug(TAG, "setAlarmToReadSP " + minutes);
        alarmToReadSP = setMinuteAlarm("com.vivo.tripinfo.read", REQUEST_CODE_DEST_WEATHER, minutes);
    }

    /**
     * Queries the local weather again after the given minutes: the broadcast
     * "com.vivo.per.hour.localweather.read" that LocalWeatherService handles.
     */
    public synchronized void setAlarmToLocalWeather(int minutes) {
        LogUtils.debug(TAG, "setAlarmToLocalWeather " + minutes);
        alarmLocalWeather = setMinuteAlarm("com.vivo.per.hour.localweather.read", REQUEST_CODE_LOCAL_WEATHER, minutes);
    }

    /**
     * Returns true only when both the PendingIntent and AlarmManager were obtained and setExact
     * did not throw. The multiplication ends in long, so 15 minutes becomes 900,000 ms added to
     * elapsedRealtime.
     */
    private boolean setMinuteAlarm(String action, int requestCode, int minutes) {
        Intent intent = new Intent(action);
        intent.setPackage("com.vivo.assistant");
        try {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, requestCode, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (pendingIntent != null && alarmManager != null) {
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, minutes * 60 * 1000L + SystemClock.elapsedRealtime(), pendingIntent);
                return true;
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "setMinuteAlarm error ", e);
        }
        return false;
    }
}
