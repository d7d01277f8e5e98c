/*
 * Schedules a repeating wake-up broadcast that drives the periodic file update query. The next
 * trigger time is kept in shared preferences so it survives process restarts. createQueryTask
 * reads that stored time and recomputes it through updateAlarmTime when it is missing or already
 * past. It then builds or reuses the PendingIntent and registers a repeating RTC_WAKEUP alarm,
 * which stopQueryTask and uninit cancel. When the test tips system property is set, both the first
 * delay and the repeat interval become short.
 */
package com.vivo.assistant.operation.commonutil.jobschedule.logicmanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.vivo.assistant.operation.OperationApplication;
import com.vivo.assistant.operation.framework.base.logicmanager.BaseLogicManager;
import com.vivo.assistant.operation.framework.base.util.OperationSharedPreferences;

import app.sysprop.SystemPropertyUtils;

import java.util.Random;

import app.util3.Logger;

public class QueryJobSchedulerManager extends BaseLogicManager implements IQueryJobScheduleManager {
    private static final String KEY_NEXT_ALARM_TIME = "next_alarm_time";
    private static final int FOUR_HOUR = 60 * 60 * 1000 * 4;
    /**
     * Durations are in milliseconds; SIX_HOUR is 21,600,000, which fits in an int and is widened
     * to long wherever it is added to a timestamp.
     */
    private static final int SIX_HOUR = 60 * 60 * 1000 * 6;
    private static final int ONE_HOUR = 60 * 60 * 1000 * 1;
    private static final int THIRTY_MINUTE = 60 * 1000 * 30;
    private static final String TAG = "QueryJobSchedulerManager";
    /**
     * Created on the first createQueryTask call and reused afterwards, so later calls cancel the
     * same alarm and uninit can find it.
     */
    private PendingIntent mUpdatePending;
    private AlarmManager mAlarmManager;

    /**
     * 获取AlarmManager
     */
    private AlarmManager getAlarmManager() {
        if (mAlarmManager == null) {
            mAlarmManager = (AlarmManager) OperationApplication.getAppContext().getSystemService("alarm");
        }
        return mAlarmManager;
    }

    @Override
    public void createQueryTask() {

        long time = OperationSharedPreferences.getInstance().getSharedPreLong(KEY_NEXT_ALARM_TIME, 0);
        Logger.debug(TAG, "createQueryTask time = " + time);
        // A value of 0 is the default when nothing has been stored yet. A stored time in the past
        // would fire at once, so both cases get a fresh random time.
        if (time == 0 || time < System.currentTimeMillis()) {
            //首次或已过期时重新计算闹铃时间
            time = updateAlarmTime(true);
        }
        if (mUpdatePending == null) {
            Intent updateIntent = new Intent("com.vivo.assistant.update.file");
            updateIntent.setPackage(OperationApplication.getAppContext().getPackageName());
            mUpdatePending = PendingIntent.getBroadcast(OperationApplication.getAppContext(), 0, updateIntent, 352321536);
        } else {
            // Removes the alarm registered by an earlier call so that the new schedule replaces it
            // instead of running beside it.
            getAlarmManager().cancel(mUpdatePending);
        }
        Logger.debug(TAG, "updateAlarmTime time = " + time);


        // The interval is 6 to 7 hours. For example, Math.random() = 0.25 gives 21,600,000 +
        // 900,000 = 22,500,000 ms, which is 6h15m.
        long repeatTimes = SIX_HOUR + (long) (Math.random() * ONE_HOUR);
        if (SystemPropertyUtils.isTestTipsConfigsEnabled()) {
            //开发环境，10秒钟重复一次，测试使用
            repeatTimes = 1000 * 10;
        }
        // The alarm fires first at time and then every repeatTimes after that.
        getAlarmManager().setRepeating(AlarmManager.RTC_WAKEUP, time, repeatTimes, mUpdatePending);
    }

    @Override
    public void init() {
        Logger.debug(TAG, "init");
    }

    @Override
    public void stopQueryTask() {
        uninit();
    }

    @Override
    public void uninit() {
        Logger.debug(TAG, "uninit");
        try {
            // Both fields are set only after createQueryTask has run, so before that uninit does
            // nothing. Any exception thrown by cancel is swallowed.
            if (mAlarmManager != null && mUpdatePending != null) {
                mAlarmManager.cancel(mUpdatePending);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public long updateAlarmTime(boolean isInit) {
        long time;
        // With isInit the trigger lands 0 to 6 hours from now (nextDouble 0.5 gives now + 3h);
        // otherwise it lands 6 to 7 hours from now.
        if (isInit) {
            time = System.currentTimeMillis() + (long) (new Random().nextDouble() * (SIX_HOUR));
        } else {
            time = System.currentTimeMillis() + SIX_HOUR + (long) (new Random().nextDouble() * ONE_HOUR);
        }
        if (SystemPropertyUtils.isTestTipsConfigsEnabled()) {
            //开发环境，1分钟后触发，测试使用
            time = System.currentTimeMillis() + 1000 * 60 * 1;
        }
        // The time is stored before it is returned, so the next createQueryTask reuses it as long
        // as it is still in the future.
        OperationSharedPreferences.getInstance().updateSharedLong(KEY_NEXT_ALARM_TIME, time);
        return time;
    }
}
