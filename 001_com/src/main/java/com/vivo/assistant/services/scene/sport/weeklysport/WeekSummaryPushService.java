/*
 * Runs a daily push at a random time between 20:30 and 21:59:59. Every start, allowed or not,
 * reschedules the next day's start through an RTC alarm. When the permission, guide, AI card and
 * config checks pass, it sends the week summary on Sunday or the day rank on other days, then
 * reports step errors and uploads steps. getFirstRefreshTime gives the first trigger time and
 * resetAlarm the following ones. mAlarmManager must be fetched in onStartCommand before resetAlarm
 * runs, and the PendingIntent kept in sender is the one later cancelled.
 */
package com.vivo.assistant.services.scene.sport.weeklysport;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.auth.UiAuthUtils;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.scene.sport.SecurityPermissionsCompat;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.services.scene.sport.net.StepUpload;

import config.ConfigRegistry;

import app.service2.SdkServiceRegistry;

import java.util.Calendar;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;

public class WeekSummaryPushService extends Service {
    public static final String PUSH_WEEK_SUMMARY_ACTION = "push_week_summary";
    private static final String TAG = "WeekSummaryPushService";
    /**
     * -1 means no cached first time, so getFirstRefreshTime computes a fresh one.
     */
    private static long mFirstPushTime = -1;
    private AlarmManager mAlarmManager;
    private PendingIntent sender;

    /**
     * Tomorrow at 20:30:00 plus a random 0 to 5399 seconds (Math.random() is below 1 and the int
     * cast floors), so the result lands between 20:30:00 and 21:59:59. For example, Monday 10:00
     * gives a Tuesday time in that window. Fields 5, 11, 12 and 13 are Calendar DATE, HOUR_OF_DAY,
     * MINUTE and SECOND.
     */
    private long getNextPushTime(long now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.add(5, 1);
        calendar.set(11, 20);
        calendar.set(12, 30);
        calendar.set(13, 0);
        calendar.add(13, (int) (Math.random() * 90.0d * 60.0d));
        return calendar.getTimeInMillis();
    }

    /**
     * Before 20:30 today, picks today's random window time. From 20:30 through 22:00:59, picks one
     * minute from now. Later than that, picks tomorrow's window. For example, 19:00 gives today
     * 20:30 plus up to 5399 s, 21:15 gives 21:16, and 22:30 gives tomorrow.
     */
    public static long getFirstRefreshTime() {
        Calendar calendar;
        if (mFirstPushTime != -1) {
            return mFirstPushTime;
        }
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(System.currentTimeMillis());
        int hour = calendar2.get(11);
        int minute = calendar2.get(12);
        if (hour < 22 || (hour == 22 && minute <= 0)) {
            if ((hour != 20 || minute < 30) && hour != 21 && (hour != 22 || minute != 0)) {
                calendar2.set(11, 20);
                calendar2.set(12, 30);
                calendar2.set(13, 0);
                calendar2.add(13, (int) (Math.random() * 90.0d * 60.0d));
                calendar = calendar2;
            } else {
                // already inside the push window: push in one minute
                calendar2.add(13, 60);
                calendar = calendar2;
            }
        } else {
            calendar2.add(5, 1);
            calendar2.set(11, 20);
            calendar2.set(12, 30);
            calendar2.set(13, 0);
            calendar2.add(13, (int) (Math.random() * 90.0d * 60.0d));
            calendar = calendar2;
        }
        JoviLog.debug(TAG, "first push time = " + DateFormatUtils.formatWithPattern(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
        return calendar.getTimeInMillis();
    }

    /**
     * Cancels the alarm this instance set earlier, then replaces sender with a PendingIntent that
     * starts this service again. It sets that intent as an RTC (type 0, wall clock) alarm at
     * getNextPushTime; while mAlarmManager is null, nothing is scheduled.
     */
    private void resetAlarm() {
        if (!(this.sender == null || this.mAlarmManager == null)) {
            this.mAlarmManager.cancel(this.sender);
        }
        long nextTime = getNextPushTime(System.currentTimeMillis());
        this.sender = PendingIntent.getService(this, 0, new Intent(this, WeekSummaryPushService.class), 83886080);
        JoviLog.debug(TAG, "push next time  =" + DateFormatUtils.formatWithPattern(nextTime, "yyyy-MM-dd HH:mm:ss"));
        if (this.mAlarmManager != null) {
            this.mAlarmManager.set(0, nextTime, this.sender);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started through intents and alarms only; binding is not offered.
        return null;
    }

    @Override
    public void onDestroy() {
        JoviLog.debug(TAG, "onDestroy");
        super.onDestroy();
        // Drops the alarm held by this instance, so it does not fire after the service is
        // destroyed.
        if (!(this.sender == null || this.mAlarmManager == null)) {
            this.mAlarmManager.cancel(this.sender);
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        JoviLog.debug(TAG, "onStartCommand");
        // Fetched on every start, before any branch calls resetAlarm, which needs it to schedule.
        this.mAlarmManager = (AlarmManager) getSystemService("alarm");
        // A 0 from checkPermission or a null intent skips the push but still schedules tomorrow.
        // Every path returns 2 (START_NOT_STICKY), so the system does not recreate a killed
        // service; only the alarm starts it again.
        if (SecurityPermissionsCompat.checkPermission(this, "setup_wizard_jovi_sport") == 0 || intent == null) {
            JoviLog.debug(TAG, "no key.permission.secure granted ");
            resetAlarm();
            return 2;
        } else if (!UiAuthUtils.isGuideAgreed(this) || !StatusBarAICardManager.getInstance().isEnabled()
                || !ConfigRegistry.getDefaultConfig(this).isEnable()) {
            JoviLog.debug(TAG, "no permission to push day rank or week summary");
            resetAlarm();
            return 2;
        } else {
            // A time_change extra cancels the old alarm at once; resetAlarm below then sets a new
            // one from the current clock.
            if (intent.getBooleanExtra("time_change", false) && !(this.sender == null || this.mAlarmManager == null)) {
                this.mAlarmManager.cancel(this.sender);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            JoviLog.debug(TAG, "calendar.DAY_OF_WEEK= " + calendar.get(7));
            resetAlarm();
            // Sunday's push is the week's report, the other days' the day's rank.
            if (calendar.get(7) == 1) {
                new WeekSummaryPushMessage(this).sendMessage(System.currentTimeMillis());
            } else {
                new RankListPushMessage(this).sendMessage(System.currentTimeMillis());
            }
            // Step errors are reported on the calling thread, while the upload is posted as an IO
            // task, so onStartCommand returns without waiting for it.
            SportSceneService.getInstance(this).reportAllStepError();
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                @Override
                public void run() {
                    StepUpload.getInstance().upload();
                }
            });
            return 2;
        }
    }
}
