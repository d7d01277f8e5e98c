/*
 * Runs the drink-water scene's background work as a process-wide singleton: it reads the plan from
 * the settings, sends the daily target to the record store, and keeps two alarms, the drink
 * reminder and the weekly summary. Each reminder is a one-shot alarm; updateRemindAlarm stores its
 * time in preferences and returns the time stored before, which a caller can check with
 * shouldNotify before trusting a fired broadcast. Reminder timing comes from three preference
 * values in minutes. Page events go to the tracker as single events carrying a timestamp, a
 * duration and optional src and btn_name parameters.
 */
package com.vivo.drinkwater.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.ui.BaseApplication;
import com.vivo.drinkwater.R;
import com.vivo.drinkwater.common.DrinkWaterRecord;
import com.vivo.drinkwater.data.DrinkRecord;
import com.vivo.drinkwater.data.DrinkRecordStore;
import com.vivo.drinkwater.db.DrinkWaterDao;
import com.vivo.drinkwater.presenter.DrinkWaterPresenter;
import com.vivo.drinkwater.util.DrinkWaterHelper;
import com.vivo.drinkwater.utils.DrinkWaterUtils;
import com.vivo.vcode.Tracker;
import com.vivo.vcode.bean.SingleEvent;

import org.brivirel.card.sdk.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the drink-water plan (daily target, unit, age) and today's record, schedules the drink
 * reminders (every interval between wake-up and sleep time) and the weekly summary (Sunday
 * 10:00), and reports the pages' events. The reminders fire the scene's notify broadcasts.
 */
public class DrinkWaterManager {
    private static final String TAG = "DrinkWaterManager";
    public static final String ACTION_NOTIFY = "com.vivo.asssitant.action.drink.notify";
    public static final String ACTION_WEEK_NOTIFY = "com.vivo.asssitant.action.drink.week.notify";
    public static final String ACTION_GUIDE_SET = "com.vivo.asssitant.action.drink.guide.set";
    /**
     * Interval, start and end are stored in minutes; start and end count from midnight, e.g. 480
     * for 08:00.
     */
    public static final String KEY_REMIND_INTERVAL = "drink_remind_interval_minutes";
    public static final String KEY_REMIND_START = "drink_remind_start_minute";
    public static final String KEY_REMIND_END = "drink_remind_end_minute";
    public static final String KEY_WEEK_NOTIFY = "drink_week_notify";
    /**
     * Wall-clock ms of the pending reminder; removed on every cancel path so a caller reading it
     * afterwards gets 0.
     */
    private static final String KEY_REMIND_ALARM_TIME = "drink_remind_alarm_time";
    /** Defaults as the plan guide offers them: every hour from 08:00 to 22:00. */
    public static final int DEFAULT_INTERVAL = 60;
    public static final int DEFAULT_START = 8 * 60;
    public static final int DEFAULT_END = 22 * 60;
    private static final int WEEK_NOTIFY_HOUR = 10;
    /** An alarm broadcast earlier than its time by more than this is not the scheduled one. */
    private static final long ALARM_TOLERANCE = 60 * 1000L;
    /**
     * Distinct request codes keep the two alarms' PendingIntents apart, so cancelling one leaves
     * the other.
     */
    private static final int REQUEST_REMIND = 1002;
    private static final int REQUEST_WEEK = 1003;

    /** Told after the drink card has been posted again. */
    public interface CardUpdateListener {
        void onCardUpdated();
    }

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile DrinkWaterManager sInstance;
    public CardUpdateListener cardUpdateListener;
    private final Context mContext;
    /**
     * One worker thread, so database reads submitted by loadRecords run one at a time in
     * submission order.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private volatile int mDailyTarget;
    private volatile int mUnit;
    private volatile int mAge;
    /**
     * Written on the executor thread by loadRecords and read elsewhere, hence volatile.
     */
    private volatile DrinkWaterRecord mTodayRecord;

    private DrinkWaterManager() {
        // Holds the application context, so the singleton keeps no Activity alive.
        mContext = BaseApplication.getAppContext();
    }

    public static DrinkWaterManager getInstance() {
        if (sInstance == null) {
            synchronized (DrinkWaterManager.class) {
                if (sInstance == null) {
                    sInstance = new DrinkWaterManager();
                }
            }
        }
        return sInstance;
    }

    private static SharedPreferences prefs() {
        return DrinkWaterUtils.getPrefs();
    }

    private static String today() {
        // Locale.US gives the yyyy-MM-dd key Western digits in every device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Reads the plan the settings keep. */
    public void loadPlan() {
        // The fields are a snapshot; they only change on the next loadPlan.
        mDailyTarget = DrinkWaterHelper.getDailyTarget();
        mUnit = DrinkWaterUtils.getUnit();
        mAge = DrinkWaterHelper.getAge();
        LogUtils.d(TAG, "loadPlan target " + mDailyTarget + " unit " + mUnit + " age " + mAge);
    }

    /** Reads today's record off the main thread and keeps today's amount. */
    public void loadRecords() {
        final String date = today();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on mExecutor; a day with no record counts as 0 drunk.
                DrinkWaterRecord record = new DrinkWaterDao().queryRecord(date);
                mTodayRecord = record;
                DrinkWaterHelper.setCurrentDrinkValue(record == null ? 0 : record.drinkValue);
            }
        });
    }

    /**
     * Applies the plan: today's record takes the daily target, the card leaves its guide state and
     * the reminders follow the plan.
     */
    public void updatePlan() {
        // Reloads first so the target sent below is the one just saved; with a target of 0 or less
        // nothing is sent, no broadcast goes out and the alarms stay as they were.
        loadPlan();
        if (mDailyTarget <= 0) {
            return;
        }
        DrinkRecord record = new DrinkRecord();
        record.date = today();
        record.target = mDailyTarget;
        // Only the date and the target are set on the record sent to the store.
        DrinkRecordStore.submit(DrinkRecordStore.REQUEST_TARGET, record);
        // A local broadcast, so only receivers registered in this process get it.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_GUIDE_SET));
        updateRemindAlarm();
    }

    /** A new plan comes with reminders unless the user has chosen otherwise. */
    public void onPlanCreated() {
        // contains rather than getBoolean, so a reminder choice the user already saved, on or off,
        // is kept.
        if (!prefs().contains(DrinkWaterPresenter.KEY_REMIND)) {
            prefs().edit().putBoolean(DrinkWaterPresenter.KEY_REMIND, true).apply();
        }
        loadPlan();
        updateRemindAlarm();
    }

    /** Reloads the plan and today's record; the record store's answer refreshes the card. */
    public void refresh() {
        loadPlan();
        DrinkRecord record = new DrinkRecord();
        record.date = today();
        DrinkRecordStore.request(DrinkRecordStore.REQUEST_RECORD, record);
    }

    public void onSettingsStatusChanged() {
        loadPlan();
        refreshRemind();
    }

    public void refreshRemind() {
        if (isRemindEnabled() && DrinkWaterHelper.getDailyTarget() > 0) {
            updateRemindAlarm();
        } else {
            cancel(REQUEST_REMIND, ACTION_NOTIFY);
            prefs().edit().remove(KEY_REMIND_ALARM_TIME).apply();
        }
    }

    public boolean isRemindEnabled() {
        return prefs().getBoolean(DrinkWaterPresenter.KEY_REMIND, false);
    }

    public boolean isWeekNotifyEnabled() {
        return prefs().getBoolean(KEY_WEEK_NOTIFY, true);
    }

    private int intervalMinutes() {
        // At least 1 minute, so a stored 0 or negative interval cannot schedule a reminder for
        // right now.
        return Math.max(1, prefs().getInt(KEY_REMIND_INTERVAL, DEFAULT_INTERVAL));
    }

    private static int minuteOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /** The first remind time after now: the next interval step inside the remind window. */
    private long nextRemindTime(long now) {
        int start = prefs().getInt(KEY_REMIND_START, DEFAULT_START);
        int end = prefs().getInt(KEY_REMIND_END, DEFAULT_END);
        Calendar next = Calendar.getInstance();
        // Steps one interval from now and drops seconds, e.g. 09:17:42 with 60 minutes gives
        // 10:17:00.
        next.setTimeInMillis(now + intervalMinutes() * 60 * 1000L);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        int minute = minuteOfDay(next);
        // Example with start 480 and end 1320: now 21:30 plus 60 minutes is 22:30, minute 1350 >
        // 1320, so the reminder goes to 08:00 the next day; 06:10 plus 60 is 07:10, moved to 08:00
        // today; exactly 22:00 is kept.
        if (minute < start) {
            next.set(Calendar.HOUR_OF_DAY, start / 60);
            next.set(Calendar.MINUTE, start % 60);
        } else if (minute > end) {
            next.add(Calendar.DATE, 1);
            next.set(Calendar.HOUR_OF_DAY, start / 60);
            next.set(Calendar.MINUTE, start % 60);
        }
        return next.getTimeInMillis();
    }

    /**
     * Schedules the next reminder and returns the time the previous one was scheduled for (0 when
     * none was), which shouldNotify checks.
     */
    public long updateRemindAlarm() {
        // Read before anything changes so the caller gets the time of the alarm that just fired or
        // was pending.
        long previous = prefs().getLong(KEY_REMIND_ALARM_TIME, 0L);
        if (!isRemindEnabled() || DrinkWaterHelper.getDailyTarget() <= 0) {
            cancel(REQUEST_REMIND, ACTION_NOTIFY);
            prefs().edit().remove(KEY_REMIND_ALARM_TIME).apply();
            return previous;
        }
        long next = nextRemindTime(System.currentTimeMillis());
        set(REQUEST_REMIND, ACTION_NOTIFY, next);
        prefs().edit().putLong(KEY_REMIND_ALARM_TIME, next).apply();
        return previous;
    }

    /** True when the reminder that fired is the scheduled one and now is inside the remind window. */
    public boolean shouldNotify(long scheduledTime) {
        long now = System.currentTimeMillis();
        // 0 means none was scheduled; with the tolerance, a stored 10:00:00 rejects a broadcast at
        // 09:58:30 and accepts one at 09:59:30, and any later arrival passes.
        if (scheduledTime <= 0 || now < scheduledTime - ALARM_TOLERANCE) {
            return false;
        }
        // The window test uses the current time and is inclusive at both ends, e.g. 22:00 (1320)
        // is still inside.
        int minute = minuteOfDay(Calendar.getInstance());
        return minute >= prefs().getInt(KEY_REMIND_START, DEFAULT_START) && minute <= prefs().getInt(KEY_REMIND_END, DEFAULT_END);
    }

    public void scheduleWeekNotifyToday() {
        // Today at 10:00:00 local time whatever the weekday; the shared REQUEST_WEEK code replaces
        // any pending weekly alarm.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, WEEK_NOTIFY_HOUR);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        set(REQUEST_WEEK, ACTION_WEEK_NOTIFY, calendar.getTimeInMillis());
    }

    /** The weekly summary on the next Sunday at 10:00. */
    public void scheduleNextWeekNotify() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.SUNDAY is 1, the lowest weekday value, so this is 0 or negative; e.g. Wednesday
        // (4) gives -3 + 7 = 4 days, and on Sunday 0 becomes 7, the following Sunday.
        int days = Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK);
        if (days <= 0) {
            days += 7;
        }
        calendar.add(Calendar.DATE, days);
        calendar.set(Calendar.HOUR_OF_DAY, WEEK_NOTIFY_HOUR);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        set(REQUEST_WEEK, ACTION_WEEK_NOTIFY, calendar.getTimeInMillis());
    }

    /**
     * Also removes the stored reminder time, so a later updateRemindAlarm returns 0.
     */
    public void cancelAlarms() {
        cancel(REQUEST_REMIND, ACTION_NOTIFY);
        cancel(REQUEST_WEEK, ACTION_WEEK_NOTIFY);
        prefs().edit().remove(KEY_REMIND_ALARM_TIME).apply();
    }

    private PendingIntent alarmIntent(int requestCode, String action) {
        Intent intent = new Intent(action);
        // The explicit package limits delivery to this app; equal action, package and request code
        // make cancel match the PendingIntent that set used.
        intent.setPackage(mContext.getPackageName());
        return PendingIntent.getBroadcast(mContext, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void set(int requestCode, String action, long time) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // Without an AlarmManager nothing is scheduled and the caller is not told.
        if (alarmManager == null) {
            return;
        }
        // RTC_WAKEUP counts in wall-clock time and wakes the device; set is inexact, so delivery
        // can come late, which shouldNotify accepts.
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, alarmIntent(requestCode, action));
        LogUtils.d(TAG, "alarm " + action + " at " + time);
    }

    private void cancel(int requestCode, String action) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent(requestCode, action));
        }
    }

    public String getNotifyTitle() {
        return mContext.getString(R.string.drink_water);
    }

    /** What is left of today's target, e.g. "Remainder: 750ml". */
    public String getNotifyContent() {
        // Negative once today's amount passes the target; formatRemainder receives it unchanged.
        int left = DrinkWaterHelper.getDailyTarget() - DrinkWaterHelper.getCurrentDrinkValue();
        return mContext.getString(R.string.drink_remainder) + ": " + DrinkWaterHelper.formatRemainder(left);
    }

    /**
     * Null src or name is left out of the map instead of sent as a null value; a negative duration
     * is reported as 0.
     */
    private static void report(String eventId, String src, String name, long duration) {
        Map<String, String> params = new HashMap<>();
        if (src != null) {
            params.put("src", src);
        }
        if (name != null) {
            params.put("btn_name", name);
        }
        // The event time is the current time in ms, sent as a string.
        Tracker.onSingleEvent(new SingleEvent(eventId, String.valueOf(System.currentTimeMillis()),
                String.valueOf(Math.max(0L, duration)), params));
    }

    /**
     * The public report methods all funnel into report; only reportDuration and reportPage pass a
     * src.
     */
    public void reportEvent(String eventId) {
        report(eventId, null, null, 0L);
    }

    public void reportEvent(String eventId, String name) {
        report(eventId, null, name, 0L);
    }

    public void trackEvent(String eventId, String name) {
        report(eventId, null, name, 0L);
    }

    /** How long a page (eventId) opened from src stayed shown, in ms. */
    public void reportDuration(String src, String eventId, String name, long duration) {
        report(eventId, src, name, duration);
    }

    public void reportPage(String src, String eventId, String name, long duration) {
        report(eventId, src, name, duration);
    }
}
