/*
 * Process-wide singleton that detects calendar-day changes. init registers one receiver for the
 * system date, time and timezone broadcasts plus several custom actions. enableAlarmForDateCheck
 * schedules a daily repeating alarm just after midnight that broadcasts one of those actions.
 * checkAndSendDateChangeEvent compares the stored lastTime with now and posts a StepBean through
 * EventDispatcher when the day differs. init must come first, because lastTime is null before it
 * and again after destroy. init, destroy and enableAlarmForDateCheck share the instance lock; the
 * check methods take no lock.
 */
package app.step;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.Time;

import app.util3.Logger;
import app.util3.TimeUtil;

import com.vivo.lib.step.bean.StepBean;
import com.vivo.lib.step.logic.DateChangeBroadcastReceiver;

import event.EventDispatcher;

import java.util.Calendar;

/**
 * 监听系统时间变化，主要用于判断日期变动，
 * 注意：需要使用单例，多个广播接收器注册会导致问题：
 * 1.每个广播接收器均会收到广播。
 */
public class DateChangeChecker {
    /**
     * Created eagerly so every caller shares one registration, matching the class note that each
     * registered receiver gets every broadcast.
     */
    public static final DateChangeChecker INSTANCE = new DateChangeChecker();

    public static DateChangeChecker getInstance() {
        return INSTANCE;
    }

    /**
     * One receiver instance is kept, so destroy unregisters exactly the object that init
     * registered.
     */
    public final BroadcastReceiver dateChangeReceiver = new DateChangeBroadcastReceiver();
    public volatile boolean initialized = false;
    public volatile PendingIntent alarmIntent = null;
    /**
     * Holds the date last observed; checkAndSendDateChangeEvent mutates it in place, and it is
     * null before init and after destroy.
     */
    public Time lastTime;

    public synchronized void init(Context context) {
        // A second init returns here, so the receiver is never registered twice.
        if (initialized) {
            Logger.e("DateChangeChecker", "init failed already init");
            return;
        }
        lastTime = new Time();
        lastTime.setToNow();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);

        filter.addAction("DATE_CHANGE_BY_ALARM");
        filter.addAction("CHECK_DATE_IS_RIGHT");
        filter.addAction("ACTION_DATE_CHANGED");
        filter.addAction("com.vivo.action.calendar.DATE_CHANGE");//日历
        filter.addAction("DATE_CHANGED_BY_ACTIVE");
        // Registered as exported, so matching broadcasts sent by other apps are also delivered.
        context.registerReceiver(dateChangeReceiver, filter, Context.RECEIVER_EXPORTED);
        initialized = true;
        Logger.i("DateChangeChecker", "register success");
    }

    public synchronized void destroy(Context context) {
        if (!initialized) {
            Logger.e("DateChangeChecker", "destroy error");
            return;
        }
        context.unregisterReceiver(dateChangeReceiver);
        // alarmIntent is still null if enableAlarmForDateCheck never ran; cancelAlarm then logs
        // and returns without touching AlarmManager.
        cancelAlarm(context, alarmIntent);
        alarmIntent = null;
        lastTime = null;
        initialized = false;
        Logger.e("DateChangeChecker", "unregister.end");
    }

    public synchronized boolean enableAlarmForDateCheck(Context context) {
        // Reuses the existing PendingIntent, so repeated calls reschedule the same alarm instead
        // of adding another.
        if (alarmIntent == null) {
            alarmIntent = createAlarmIntent(context);
        }
        if (alarmIntent == null) {
            Logger.e("DateChangeChecker", "enableAlarmForDateCheck error");
            return false;
        }
        setAlarmForDateChange(context, alarmIntent);
        Logger.i("DateChangeChecker", "enableAlarmForDateCheck success");
        return true;
    }

    /**
     * Only compares the stored time with today and never updates lastTime, so it keeps returning
     * false until checkAndSendDateChangeEvent refreshes it.
     */
    public boolean checkDateIsRight(String by) {
        Time current = lastTime;
        boolean isToday = TimeUtil.isToday(current);
        Logger.i("DateChangeChecker", "checkDateIsRight " + isToday + "," + current + " by " + by);
        return isToday;
    }

    public void checkAndSendDateChangeEvent(boolean withTimezoneChanged) {
        Time current = lastTime;
        if (current == null) {
            Logger.e("DateChangeChecker", "checkAndSendDateChangeEvent error please init at first");
            return;
        }
        Logger.d("DateChangeChecker", "checkAndSendDateChangeEvent1 " + current);
        // The old fields are copied first because setToNow below overwrites the same Time object.
        int oldYear = current.year;
        int oldMonth = current.month;
        int oldDay = current.monthDay;
        if (withTimezoneChanged) {
            // The zone is switched before setToNow so that the new year, month and day are
            // computed in the current timezone.
            current.switchTimezone(Time.getCurrentTimezone());
        }
        current.setToNow();
        // Any one field differing counts as a change. For example, old monthDay 31 of month 0
        // against now monthDay 1 of month 1 differs in month and day, so the event is posted.
        if (oldYear == current.year && oldMonth == current.month && oldDay == current.monthDay) {
            // 日期未发生变化
            Logger.d("DateChangeChecker", "checkAndSendDateChangeEvent2 " + "日期未发生变化 " + current);
            return;
        }
        // Posts a fresh StepBean; neither the old date nor the new date is passed with it.
        EventDispatcher.getInstance().post(new StepBean());
        Logger.d("DateChangeChecker", "checkAndSendDateChangeEvent " + "日期变化");
    }

    /**
     * 创建闹钟，监听日期变化
     *
     * @return 闹钟 PendingIntent
     */
    public final PendingIntent createAlarmIntent(Context context) {
        // A fixed request code and action give an equal PendingIntent on every call, which lets
        // cancel and reschedule match an earlier one.
        return PendingIntent.getBroadcast(context, 0, new Intent("DATE_CHANGE_BY_ALARM"), PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * 设置定时广播，监听日期变化
     */
    public final void setAlarmForDateChange(Context context, PendingIntent pendingIntent) {
        // 监听日期变化的广播
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // HOUR_OF_DAY 24 rolls over to the next day's midnight. For example, a call at 15:30 sets
        // the trigger to 00:00:01 tomorrow; milliseconds are not cleared.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            Logger.e("DateChangeChecker", "setAlarmForDateChange error1");
            return;
        }
        // Cancelling first makes this call replace any earlier schedule for the same intent.
        alarmManager.cancel(pendingIntent);
        // The inexact repeating alarm may be deferred by the system, wakes the device, and then
        // repeats about once a day.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        Logger.i("DateChangeChecker", "setAlarmForDateChange success");
    }

    /**
     * 取消定时广播
     */
    public final void cancelAlarm(Context context, PendingIntent pendingIntent) {
        if (pendingIntent == null) {
            Logger.e("DateChangeChecker", "cancelAlarm error1 pendingIntent=null");
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            Logger.e("DateChangeChecker", "cancelAlarm error2 alarmManager=null");
            return;
        }
        alarmManager.cancel(pendingIntent);
        Logger.i("DateChangeChecker", "cancelAlarm success");
    }

    /**
     * When the stored date is no longer today, this broadcasts DATE_CHANGED_BY_ACTIVE limited to
     * this package. init's filter includes that action, so the registered receiver gets it as a
     * fallback trigger.
     */
    public void checkAndSendDateChangeEventByActive(Context context, String by) {
        if (!checkDateIsRight(by)) {
            Logger.e("DateChangeChecker", "checkAndSendDateChangeEventByActive1 error date changed but no broadcast and alarm");
            if (context == null) {
                Logger.e("DateChangeChecker", "checkAndSendDateChangeEventByActive2 error context=null");
                return;
            }
            Intent intent = new Intent();
            intent.setPackage(context.getPackageName());
            intent.setAction("DATE_CHANGED_BY_ACTIVE");
            context.sendBroadcast(intent);
            Logger.d("DateChangeChecker", "checkAndSendDateChangeEventByActive3");
        }
    }
}
