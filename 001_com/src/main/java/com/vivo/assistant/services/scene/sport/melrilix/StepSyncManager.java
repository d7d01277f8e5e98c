/*
 * Gathers live step events into a one-minute cache and pushes the stored increments to the health
 * service as STEPS_DELTA records. sync merges events from the same minute into mCachedStep, which
 * is mirrored to SharedPreferences. When an event from a new minute arrives, sync writes the
 * cached bean to StepSyncDao and starts a new one. It also schedules handler message 1, so cached
 * data waits at most about an hour. syncTodayStepList, reached through that message or
 * syncToMelriLix, flushes the cache, uploads today's rows and deletes them after a successful
 * insert. On the first sync it instead deletes the day's remote records and re-uploads the whole
 * day as hourly totals.
 */
package com.vivo.assistant.services.scene.sport.melrilix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.services.scene.sport.step.StepSDKDelegate;
import com.vivo.healthservice.kit.bean.DataCollector;
import com.vivo.healthservice.kit.bean.data.DataType;
import com.vivo.healthservice.kit.bean.data.Fields;
import com.vivo.healthservice.kit.bean.data.Record;
import com.vivo.healthservice.kit.bean.dbOperation.Delete;
import com.vivo.healthservice.kit.bean.dbOperation.Insert;
import com.vivo.lib.step.bean.SystemStepEvent;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import app.util3.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import melrilix.BaseSyncManager;
import app.altatia.DateUtils2;

/**
 * 步数同步
 */
public class StepSyncManager extends BaseSyncManager<SystemStepEvent> {
    private static final String TAG = "StepSyncManager";

    /**
     * Preference key for the first-sync flag. It reads as true when absent, is cleared after the
     * day is reset or found empty, and resetStatus sets it again.
     */
    private static final String IS_FIRST_SYNC_STEP = "IS_FIRST_SYNC_STEP";
    //缓存当前时间段的步数信息
    private static final String KEY_CACHE_STEP = "KEY_CACHE_STEP";

    private StepSyncDao mStepSyncDao;
    /**
     * Default preferences hold three values: the first-sync flag, the JSON of the cached step, and
     * the last-report time handled through the base class.
     */
    private final SharedPreferences mSharedPreferences;
    //当前缓存的步数
    private StepSyncBean mCachedStep;

    public StepSyncManager(Context context) {
        super(context);
        JoviLog.debug(TAG, "StepSyncManager: ");
        mStepSyncDao = new StepSyncDao(context);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Starts a new cache from one event. Start and end come from DateUtils2's record bounds for
     * the timestamp, and eventTimestamp is the raw event time. The bean is written to preferences
     * at once so initCacheStep can restore it later.
     */
    private void cacheNewStepSyncBan(int increase, long timestamp) {
        long startTimestamp = DateUtils2.getRecordStartTime(timestamp);
        long endTimestamp = DateUtils2.getRecordEndTime(timestamp);
        mCachedStep = new StepSyncBean(increase, startTimestamp, endTimestamp, timestamp);
        saveCachedStep();
    }

    /**
     * Wraps one bean as a STEPS_DELTA record for this device. The bean's start and end become the
     * record's time span and its increase becomes the field value.
     */
    private Record createStepRecord(StepSyncBean step) {
        DataCollector dataCollector = new DataCollector.Builder()
                .setDataType(DataType.STEPS_DELTA)
                .setDeviceInfo(getDeviceInfo())
                .build();
        return new Record.Builder(dataCollector)
                .setStartTime(step.getStartTimestamp())
                .setEndTime(step.getEndTimestamp())
                .setFieldValue(Fields.STEPS_DELTA, step.getStepIncrease())
                .build();
    }

    /**
     * Deletion runs as an IO task, so the callback that calls this does not wait on the database.
     */
    private void deleteFromDB(List<StepSyncBean> list) {
        JoviLog.debug(TAG, "deleteFromDB list: " + list);
        SdkServiceRegistry.getService(IThread.class)
                .postIoTask(() -> mStepSyncDao.deleteStepSyncList(list));
    }

    /**
     * An absent key returns the empty default and leaves mCachedStep as it was. Otherwise the
     * cache is rebuilt from the JSON written by saveCachedStep.
     */
    private void initCacheStep() {
        String json = mSharedPreferences.getString(KEY_CACHE_STEP, "");
        if (!TextUtils.isEmpty(json)) {
            mCachedStep = GsonTool.fromJson(json, StepSyncBean.class);
        }
    }

    private boolean isFirstSync() {
        return mSharedPreferences.getBoolean(IS_FIRST_SYNC_STEP, true);
    }

    /**
     * On a day with no steps the first-sync flag is cleared and nothing is deleted or uploaded.
     * Otherwise the day's remote STEPS_DELTA records for this device are deleted first, so the
     * full-day upload that follows replaces them.
     */
    private void resetStep() {
        try {
            //当前步数为零
            int currentStep = SportSceneService.getInstance(getContext()).getTodayStepCount();
            if (currentStep <= 0) {
                updateFirstSync(false);
                return;
            }
            Delete delete = new Delete.Builder(DataType.STEPS_DELTA)
                    .setStartTime(DateUtils2.getDeleteStartTime())
                    .setEndTime(DateUtils2.getDeleteEndTime())
                    .setDeviceInfo(getDeviceInfo())
                    .build();
            JoviLog.debug(TAG, "resetStep: " + delete);
            delete(delete, callResult -> {
                JoviLog.debug(TAG, "resetStep: callResult=" + callResult);
                // Code -809 is handled the same as success, so the day is still re-uploaded.
                if (callResult.isSuccess() || callResult.getCode() == -809) {
                    //上传当天所有步数
                    uploadTodayStep();
                }
            });
        } catch (Throwable e) {
            JoviLog.errorWithThrowable(TAG, "resetStep: ", e);
        }
    }

    /**
     * Clears the in-memory bean and its stored copy together, so a restart cannot restore an
     * increment that has already been handed on.
     */
    private void resetStepCache() {
        mCachedStep = null;
        mSharedPreferences.edit().remove(KEY_CACHE_STEP).apply();
    }

    private void saveCachedStep() {
        String json = GsonTool.toJson(mCachedStep);
        mSharedPreferences.edit().putString(KEY_CACHE_STEP, json).apply();
    }

    /**
     * Flushes the minute still being accumulated into the table, so the read that follows includes
     * it. The cache is then cleared, so the same increment is not stored twice.
     */
    private void saveCachedStepToDb() {
        if (mCachedStep != null) {
            mStepSyncDao.insert(mCachedStep);
            JoviLog.debug(TAG, "saveCachedStepToDb: " + mCachedStep);
            resetStepCache();
        }
    }

    /**
     * If more than 3,600,000 ms (one hour) have passed since the last report, message 1 is sent at
     * once. Otherwise one delayed message is queued for an hour later, unless one is already
     * pending. Example: a last report 30 minutes ago and no pending message means an upload is
     * scheduled in 60 minutes.
     */
    private void sendNextUploadMessage() {
        long lastReportTime = getLastReportTime();
        long lastReportDelta = System.currentTimeMillis() - lastReportTime;
        if (lastReportDelta > 3600000L) {
            getHandler().sendEmptyMessage(1);
        } else if (!getHandler().hasMessages(1)) {
            JoviLog.debug(TAG, "sendDelayUploadMessage after 1 hour");
            getHandler().sendEmptyMessageDelayed(1, 3600000L);
        }
    }

    /**
     * 1.首次同步时重置并上传当天步数
     * 2.将缓存中的数据存储到数据库
     * 3.获取今日待上传的数据并提交，成功则删除数据库中的数据
     */
    private void syncTodayStepList(String callBackFunc) {
        // The first sync only resets and re-uploads the day. On this path callBackFunc is not
        // answered, and the cache is not flushed here.
        if (isFirstSync()) {
            resetStep();
            return;
        }

        saveCachedStepToDb();

        List<StepSyncBean> todayUnSyncStep = mStepSyncDao.getTodayUnSyncStep();
        if (todayUnSyncStep == null || todayUnSyncStep.size() <= 0) {
            return;
        }
        JoviLog.debug(TAG, "syncTodayStepList: " + todayUnSyncStep);

        try {
            List<Record> records = new ArrayList<>();
            // Beans with no positive increase are left out of the records, but they stay in
            // todayUnSyncStep and are passed to the delete on success.
            for (int i = 0; i < todayUnSyncStep.size(); i++) {
                if (todayUnSyncStep.get(i).getStepIncrease() > 0) {
                    records.add(createStepRecord(todayUnSyncStep.get(i)));
                }
            }

            Insert insert = new Insert.Builder().addRecords(records).build();
            insert(insert, callResult -> {
                JoviLog.debug(TAG, "syncTodayStepList callResult:" + callResult);
                // Rows are deleted only on success; after a failure they stay and are sent again
                // next time. The MelriLix callback is answered in both cases.
                if (callResult.isSuccess()) {
                    //异步删除已上传的数据
                    deleteFromDB(todayUnSyncStep);
                }
                if (!TextUtils.isEmpty(callBackFunc)) {
                    responseMelriLix(callBackFunc);
                }
            });
            // saveReportTime follows the insert call directly and does not depend on callResult.
            // sendNextUploadMessage measures its hour from this point.
            saveReportTime();
        } catch (Throwable e) {
            JoviLog.errorWithThrowable(TAG, "syncTodayStepList: ", e);
        }

    }

    private void updateFirstSync(boolean isFirstSync) {
        mSharedPreferences.edit().putBoolean(IS_FIRST_SYNC_STEP, isFirstSync).apply();
    }

    /**
     * Runs on the sync handler. It rebuilds today's pending data from hourly totals, stores them,
     * and uploads them in one Insert.
     */
    private void uploadTodayStep() {
        getHandler().post(new Runnable() {
            @SuppressLint("SecDev_Quality_DR_48")
            @Override
            public void run() {
                try {
                    //删除今天所有未上传的数据
                    mStepSyncDao.deleteTodayUnSyncStepBean();

                    int currentStep = SportSceneService.getInstance(getContext()).getTodayStepCount();
                    if (currentStep <= 0) {
                        JoviLog.debug(TAG, "uploadTodayStep: step=0");
                        updateFirstSync(false);
                        return;
                    }

                    List<SystemStepEvent> list = StepSDKDelegate.getInstance().getTodayStepEventMergeByHour();
                    // With no events, the method returns before the first-sync flag is cleared, so
                    // the next sync runs the reset again.
                    if (list == null || list.size() <= 0) {
                        return;
                    }

                    List<StepSyncBean> insertList = new ArrayList<>();
                    List<Record> records = new ArrayList<>();
                    for (SystemStepEvent event : list) {
                        if (event.getStepCountIncrease() > 0) {
                            // Each event is bucketed to its clock hour. Example: an event at 10:25
                            // gives start 10:00 and end 11:00, and the eventTimestamp is also
                            // 10:00.
                            long startTimestamp = TimeUtil.startOfHour(event.getEventCurrentTime());
                            long endTimestamp = startTimestamp + 60 * 60 * 1000;
                            StepSyncBean step = new StepSyncBean(
                                    event.getStepCountIncrease(),
                                    startTimestamp,
                                    endTimestamp,
                                    startTimestamp);
                            insertList.add(step);
                            records.add(createStepRecord(step));
                        }
                    }
                    // The rows are stored before the upload. If the insert fails they stay in the
                    // table, and a later syncTodayStepList sends them.
                    mStepSyncDao.insertTx(insertList);
                    // The minute cache is dropped because its steps are already counted in the
                    // hourly totals.
                    resetStepCache();
                    JoviLog.debug(TAG, "uploadTodayStep: " + insertList);

                    Insert insert = new Insert.Builder().addRecords(records).build();
                    insert(insert, callResult -> {
                        JoviLog.debug(TAG, "uploadTodayStep callResult:" + callResult);
                        if (callResult.isSuccess()) {
                            deleteFromDB(insertList);
                        }
                        // The first-sync flag is cleared whether or not the insert succeeded, so a
                        // failed upload is retried through the stored rows, not through another
                        // reset.
                        updateFirstSync(false);
                    });
                    saveReportTime();
                } catch (Throwable e) {
                    JoviLog.errorWithThrowable(TAG, "uploadTodayStep: ", e);
                }
            }
        });
    }

    @Override
    public String getLastReportKey() {
        // Preference key that the base class uses for this manager's last-report time.
        return "KEY_LAST_REPORT_STEP";
    }

    @Override
    public void handleSyncMessage(Message message) {
        JoviLog.debug(TAG, "handleSyncMessage: " + message.what);
        // Message 1 is the one queued by sendNextUploadMessage. The empty callback name means no
        // MelriLix response is sent.
        if (message.what == 1) {
            syncTodayStepList("");
        }
    }

    @Override
    public void realStartSync() {
        // The log runs before initCacheStep, so it shows the cache as it was before the stored
        // copy is restored.
        JoviLog.debug(TAG, "realStartSync: mCachedStep=" + mCachedStep);
        try {
            initCacheStep();
            //删除数据库中的陈旧数据
            mStepSyncDao.deleteOutlineUnSyncStepBean();
        } catch (Throwable e) {
            JoviLog.errorWithThrowable(TAG, "realSync: ", e);
        }
    }

    @Override
    public void resetStatus() {
        // Setting the flag makes the next syncTodayStepList delete and re-upload the whole day
        // again.
        updateFirstSync(true);
    }

    /**
     * 执行上传步数任务
     */
    @Override
    public void syncToMelriLix(String callBackFunc) {
        syncTodayStepList(callBackFunc);
    }

    @Override
    public void sync(SystemStepEvent model) {
        try {
            // Events are ignored while sync is disabled or when they carry no positive increase.
            // Neither case schedules an upload.
            if (!isEnable()) {
                return;
            }

            if (model.getStepCountIncrease() <= 0) {
                return;
            }
            //保证最长缓存一小时的数据
            sendNextUploadMessage();

            // With no cache, the event starts a new one and nothing is written to the table.
            if (mCachedStep == null) {
                cacheNewStepSyncBan(model.getStepCountIncrease(), model.getEventCurrentTime());
                return;
            }

            // Events in the same minute merge. Example: a cache of 12 steps at 10:25:10 plus 5
            // steps at 10:25:40 becomes 17 steps with eventTimestamp 10:25:40, while start and end
            // stay unchanged.
            if (TimeUtil.isSameMinute(mCachedStep.getEventTimestamp(), model.getEventCurrentTime())) {
                mCachedStep.addStepIncrease(model.getStepCountIncrease());
                mCachedStep.setEventTimestamp(model.getEventCurrentTime());
                saveCachedStep();
                return;
            }

            // An event from a different minute closes the cache: the old bean goes to the table
            // and the new event starts a fresh cache.
            mStepSyncDao.insert(mCachedStep);
            JoviLog.debug(TAG, "sync: insert mCachedStep=" + mCachedStep);
            cacheNewStepSyncBan(model.getStepCountIncrease(), model.getEventCurrentTime());
        } catch (Throwable e) {
            JoviLog.errorWithThrowable(TAG, "sync: ", e);
        }
    }

    /**
     * Deletes the rows matching one bean's eventTimestamp as an IO task, off the calling thread.
     */
    private void deleteFromDB(StepSyncBean step) {
        JoviLog.debug(TAG, "deleteFromDB: " + step);
        SdkServiceRegistry.getService(IThread.class)
                .postIoTask(() -> mStepSyncDao.deleteStepSyncBean(step));
    }
}
