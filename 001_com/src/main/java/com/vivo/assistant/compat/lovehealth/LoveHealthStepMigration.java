/*
 * Copies locally recorded step counts to the health service once, guarded by the "step_migration"
 * preference. The constructor subscribes to the RxBus, and unregister ends the subscription. Every
 * service state event, connected or not, runs migrateSteps on a new thread, which returns early
 * once the flag is true. An install event from the health app clears the flag on the io thread, so
 * the next service event migrates again. Each earlier day with a nonzero total gets a
 * StepMigrateBean built from per-hour rows queried from the local sport provider. Today's bean,
 * built from the in-memory hourly array, is added last, then the list is sent and the flag is set.
 */
package com.vivo.assistant.compat.lovehealth;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.Keep;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.compat.lovehealth.ipc.LoveHealthCompatServiceHelper;
import com.vivo.assistant.compat.lovehealth.ipc.LoveHealthServiceStateEvent;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.health.sport.compat.bean.StepMigrateBean;

import java.util.ArrayList;
import java.util.Calendar;

import app.log3.JoviLog;

import app.prefs.GenericPrefs;

import app.sport.LoveHealthInstallEvent;

import app.sport.db2.SportTodayContract;

/**
 * Description :
 * 将本地记录的步数迁移到LoveHealth
 */
public class LoveHealthStepMigration {
    // 步数迁移
    public void migrateSteps() {
        JoviLog.debug("LoveHealthStepMigration", "stepMigration");
        // Defaults to false, so the first run on a fresh install migrates.
        boolean booleanValue = (Boolean) GenericPrefs.getDefaultPref(VivoAssistantApplication.getAppFrameApplication(), "step_migration", false);
        JoviLog.debug("LoveHealthStepMigration", "stepMigration,showMode:" + !booleanValue);
        if (booleanValue) {
            return;
        }
        // Today's hourly counts come from the service's in-memory array, not from the provider
        // rows that earlier days use.
        int[] todayArray = SportSceneService.getInstance(VivoAssistantApplication.getAppFrameApplication()).get24HourStageStepArray();

        ArrayList<StepMigrateBean> arrayList = new ArrayList<>();
        long timeInMillis = System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeInMillis);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MILLISECOND, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        JoviLog.debug("LoveHealthStepMigration", "time:" + instance.getTimeInMillis());
        // Local midnight of today. Each loop pass steps back one calendar day from it.
        long timeTemp = instance.getTimeInMillis();
        StepMigrateBean todayStep = new StepMigrateBean(timeTemp, todayArray);
        int[] days = SportSceneService.getInstance(VivoAssistantApplication.getAppFrameApplication()).getThirtyDaySteps();
        if (days != null) {
            // Runs days.length - 1 times, stepping back from yesterday; for example, 30 entries
            // cover the 29 days before today. The days values are only logged, and the counts come
            // from getHourStageSteps.
            for (int i = 1; i < days.length; i++) {
                // Calendar.add moves across month and year boundaries, so 1 March steps back to
                // the last day of February.
                instance.add(Calendar.DAY_OF_MONTH, -1);
                timeTemp = instance.getTimeInMillis();
                JoviLog.debug("LoveHealthStepMigration", "one day:" + timeTemp + "，days[i]=" + days[i]);
                int[] hourSteps = getHourStageSteps(timeTemp);
                int step = 0;
                for (int j = 0; j < hourSteps.length; j++) {
                    step += hourSteps[j];
                }
                // Days whose 24 hours sum to zero are left out of the list.
                if (step > 0) {
                    StepMigrateBean stepMigrateBean = new StepMigrateBean(timeTemp, hourSteps);
                    arrayList.add(stepMigrateBean);
                }
            }
        }
        // Today is always added, as the last element, even when all its hours are zero.
        arrayList.add(todayStep);
        LoveHealthCompatServiceHelper.setSteps(arrayList);
        // The flag is written only after the list is handed to the helper, so an exception before
        // this point leaves migration to run again on the next event.
        GenericPrefs.putDefaultPref(VivoAssistantApplication.getAppFrameApplication(), "step_migration", true);
    }

    public LoveHealthStepMigration(Context context) {
        RxBus.getInstance().register(this);
    }

    public void unregister() {
        RxBus.getInstance().unregister(this);
    }

    @Keep
    @RxBus.Subscribe(scheduler = RxBus.RunningThreadType.io)
    public void onInstallSuccess(LoveHealthInstallEvent loveHealthInstallEvent) {
        JoviLog.debug("LoveHealthStepMigration", "onInstallSuccess");
        // Clearing the flag lets the next service state event migrate the steps again.
        GenericPrefs.putDefaultPref(VivoAssistantApplication.getAppFrameApplication(), "step_migration", false);
    }

    @Keep
    @RxBus.Subscribe(scheduler = RxBus.RunningThreadType.newThread)
    public void onLoveHealthServiceStateEvent(LoveHealthServiceStateEvent loveHealthServiceStateEvent) {
        migrateSteps();
    }

    /**
     * Returns 24 hourly counts for the calendar day containing j, matching each hour by its
     * "yyyy-MM-dd HH:mm" string in the provider's "time" column.
     */
    public final int[] getHourStageSteps(long j) {
        int[] iArr = new int[24];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(j);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 00);
        for (int i = 0; i < 24; i++) {
            // Slot i is keyed by the end of its hour, so slot 0 queries "HH:mm" 01:00. For i = 23
            // the value 24 makes the lenient Calendar roll over to 00:00 of the next day.
            calendar.set(Calendar.HOUR_OF_DAY, i + 1);
            String hourString = SportSceneService.getDateString(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm");
            Cursor cursor = null;
            try {
                cursor = VivoAssistantApplication.getAppFrameApplication().getContentResolver().query(SportTodayContract.contentUri, null, "time=?", new String[]{hourString}, null);
                // A null cursor or no matching row counts as 0 steps for that hour.
                if (cursor == null || cursor.getCount() <= 0) {
                    iArr[i] = 0;
                } else {
                    // Only the first matching row's "counter" value is used.
                    cursor.moveToNext();
                    iArr[i] = cursor.getInt(cursor.getColumnIndex("counter"));
                    JoviLog.debug("SportSceneService", "initTodayRecord: date=" + hourString + ",steps: " + iArr[i]);
                }
                JoviLog.debug("LoveHealthStepMigration", "loadTodayRecord start time = " + hourString + " mHourStageStepArray[" + i + "] = " + iArr[i]);
            } catch (Exception e) {
                // A failed query counts as 0 for that hour, and the loop goes on with the next
                // hour.
                iArr[i] = 0;
                JoviLog.error("LoveHealthStepMigration", "loadTodayRecord data error :" + hourString + " mHourStageStepArray[" + i + "] = " + iArr[i]);
                JoviLog.errorWithThrowable("LoveHealthStepMigration", "loadTodayRecord Exception:", e);
            } finally {
                // The cursor is closed in finally on every pass, whether or not the query
                // succeeded.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e3) {
                        JoviLog.errorWithThrowable("LoveHealthStepMigration", "loadTodayRecord Exception:", e3);
                    }
                }
            }
        }
        return iArr;
    }
}
