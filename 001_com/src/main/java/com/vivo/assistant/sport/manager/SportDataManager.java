/*
 * Collects today's walk, run and cycle figures into one SportDataInfo for the sport pages. refresh
 * runs load on a worker thread, stores the result in a volatile field that getSportDataInfo
 * returns, and hands that same object to a snapshot of the registered listeners on the worker
 * thread. Until the first refresh succeeds, getSportDataInfo returns null. getStepPermissionStatus
 * stands apart and reads the device support and a global setting synchronously.
 */
package com.vivo.assistant.sport.manager;

import android.content.Context;
import android.provider.Settings;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.compat.SportDelegate;
import com.vivo.assistant.services.scene.sport.info.TodaySportRecordCount;
import com.vivo.assistant.sport.listener.SportDataListener;
import com.vivo.assistant.sport.model.SportDataInfo;
import com.vivo.assistant.sport.run.data.RunDataManager;
import com.vivo.assistant.sport.run.model.RunDetailRecord;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.utils.NumberFormatUtils;
import com.vivo.health.sport.compat.bean.TodaySportAIDLBean;

import org.brivirel.card.sdk.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.List;

/**
 * Today's sport figures for the sport pages: read in the background on refresh, kept until the
 * next refresh and handed to the registered listeners.
 */
public class SportDataManager {
    private static final String TAG = "SportDataManager";
    /** getStepPermissionStatus: steps may be read. */
    public static final int STATUS_OK = 0;
    /** getStepPermissionStatus: this phone counts no steps. */
    public static final int STATUS_UNSUPPORTED = -1;
    /** getStepPermissionStatus: the user turned step counting off. */
    public static final int STATUS_SWITCH_OFF = -2;

    private static final SportDataManager INSTANCE = new SportDataManager();

    private final List<SportDataListener> listeners = new ArrayList<>();
    /**
     * Volatile so a page thread calling getSportDataInfo sees the object the worker thread last
     * stored.
     */
    private volatile SportDataInfo sportDataInfo;

    private SportDataManager() {
    }

    public static SportDataManager getInstance() {
        return INSTANCE;
    }

    public SportDataInfo getSportDataInfo() {
        return sportDataInfo;
    }

    /**
     * Null and already registered listeners are ignored, so each listener is told at most once per
     * refresh.
     */
    public void registerListener(SportDataListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unregisterListener(SportDataListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Support is checked before the switch, so an unsupported phone reports STATUS_UNSUPPORTED
     * whatever the switch says.
     */
    public int getStepPermissionStatus() {
        if (!SportDelegate.getInstance().isSupportedDevice()) {
            return STATUS_UNSUPPORTED;
        }
        Context context = VivoAssistantApplication.getInstance();
        // A missing setting reads as 1, so only an explicit 0 counts as switched off.
        if (Settings.Global.getInt(context.getContentResolver(), "step_count_service_switch", 1) == 0) {
            return STATUS_SWITCH_OFF;
        }
        return STATUS_OK;
    }

    /** Reads today's figures again in the background, then tells the listeners. */
    public void refresh() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SportDataInfo info = load(VivoAssistantApplication.getInstance());
                    sportDataInfo = info;
                    // Listeners are copied under the lock and called outside it, so a listener may
                    // register or unregister during its callback without a
                    // ConcurrentModificationException and without holding up other threads on the
                    // lock.
                    List<SportDataListener> copy;
                    synchronized (listeners) {
                        copy = new ArrayList<>(listeners);
                    }
                    for (SportDataListener listener : copy) {
                        listener.onSportDataChange(info);
                    }
                } catch (Exception e) {
                    // A failure in load leaves the stored data and the listeners untouched; a
                    // failure in a listener stops the remaining ones from being told.
                    LogUtils.error(TAG, "refresh", e);
                }
            }
        }, 1);
    }

    private SportDataInfo load(Context context) {
        SportDataInfo info = new SportDataInfo();
        TodaySportAIDLBean today = SportDelegate.getInstance().getTodaySportAIDLBean();
        // Without today's bean the steps come from the delegate's total, while walk calories and
        // distance fall back to 0.
        int steps = today != null ? today.getTodayStepCount() : SportDelegate.getInstance().getTodayAllStepCount();
        int walkKcal = today != null ? (int) today.getTodayCalorie() : 0;
        TodaySportRecordCount records = TodaySportRecordCount.getInstance();
        // sport_type 0 is running and 1 cycling in the sport history
        TodaySportRecordCount.TodaySportRecord run = records.queryTodaySportRecordByType(context, 0);
        TodaySportRecordCount.TodaySportRecord cycle = records.queryTodaySportRecordByType(context, 1);

        info.mWalkSteps_ = steps;
        info.mWalkSteps = NumberFormatUtils.format(steps);
        info.mWalkKcal = walkKcal;
        info.mWalkCalories = SportFormatter.formatCalorie(walkKcal);
        info.mWalkDistances = today != null ? (float) (today.getTodayDistance() / 1000d) : 0f;
        info.mWeelkyWalkTaget = SportFormatter.getInt(context, "sp_walk_target", 0);
        // A target of 0 means none is set, so completion stays false however many steps there are.
        info.mWalkGoalCompletion = info.mWeelkyWalkTaget > 0 && steps >= info.mWeelkyWalkTaget;

        info.mRunDistances = run != null ? (float) run.distance : 0f;
        info.mRunKcal = run != null ? (int) run.cal : 0;
        info.mRunCalories = SportFormatter.formatCalorie(info.mRunKcal);
        info.mRunDistancesStr = SportFormatter.formatDistance(context, info.mRunDistances);
        info.mRunningDistanceUnit = SportFormatter.getDistanceUnit(context, true);
        info.mWeelkyRunTaget = SportFormatter.getWeeklyRunTarget(context);
        // This week's runs, from Monday to today
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        String todayDate = format.format(calendar.getTime());
        // Calendar numbers Sunday 1 to Saturday 7, so this gives the days back to Monday: Monday
        // (2) gives 7 % 7 = 0, Wednesday (4) gives 9 % 7 = 2, Sunday (1) gives 6.
        int back = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -back);
        // The range includes the whole of today, so the week totals cover every run since Monday's
        // start; only runs whose start formats as today's date also add to mRunTime.
        for (RunDetailRecord record : RunDataManager.getInstance(context).queryDetailRecords(format.format(calendar.getTime()), todayDate)) {
            info.mCurWeekRunDistances += record.distance;
            info.mCurWeekRunTime += record.costTime;
            if (todayDate.equals(format.format(new Date(record.startTime)))) {
                info.mRunTime += record.costTime;
            }
        }

        info.mCycleDistances = cycle != null ? (float) cycle.distance : 0f;
        info.mCycleCaloriesInt = cycle != null ? (int) cycle.cal : 0;
        info.mCycleCalories = SportFormatter.formatCalorie(info.mCycleCaloriesInt);
        info.mCycleDistancesUnit = info.mRunningDistanceUnit;

        info.mAllCalories = walkKcal + info.mRunKcal + info.mCycleCaloriesInt;
        // Guards the division against zero total calories, in which case the shares are not
        // assigned here. Example: walk 100, run 300 and cycle 100 give 500, so run 0.6, cycle 0.2
        // and walk 0.2.
        if (info.mAllCalories > 0) {
            info.mRunPer = info.mRunKcal / (float) info.mAllCalories;
            info.mCyclePer = info.mCycleCaloriesInt / (float) info.mAllCalories;
            info.mWalkPer = walkKcal / (float) info.mAllCalories;
        }
        info.mDistanceUnit = SportFormatter.getUnitType(context);
        info.mSportType = SportManager.getInstance(context).getCurrentSportType();
        info.mHasDaily = SportFormatter.hasDailyTarget(context);
        info.mHasWeekly = SportFormatter.hasWeekTarget(context);
        return info;
    }
}
