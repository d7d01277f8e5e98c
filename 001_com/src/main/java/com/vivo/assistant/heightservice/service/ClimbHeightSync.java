/*
 * Buffers upward climbing-height gains into one bucket per minute and uploads the buckets as
 * climbing-floor health records. sync() adds each positive gain to a single cached HeightSyncBean.
 * The bucket is saved as JSON in the default SharedPreferences so a restart can restore it. When
 * an event falls in a new minute, the bucket is written to the local sync store and a new one
 * begins. An upload is triggered by MSG_WORK_COMMON on the base-class handler, at most about
 * hourly, or by syncToMelriLix; it flushes the bucket, inserts all stored rows, and deletes them
 * locally only after a successful callback. While the first-sync flag is set, it instead deletes
 * today's remote records and re-uploads today's rows from the raw height table.
 */
package com.vivo.assistant.heightservice.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.heightservice.HeightApplication;
import com.vivo.assistant.heightservice.db.HeightBean;
import com.vivo.assistant.heightservice.db.HeightSyncBean;
import com.vivo.healthservice.kit.bean.DataCollector;
import com.vivo.healthservice.kit.bean.data.DataType;
import com.vivo.healthservice.kit.bean.data.Fields;
import com.vivo.healthservice.kit.bean.data.Record;
import com.vivo.healthservice.kit.bean.dbOperation.Delete;
import com.vivo.healthservice.kit.bean.dbOperation.Insert;

import java.util.ArrayList;
import java.util.List;

import app.altatia.CallResult;
import app.altatia.ResultCallback;
import app.util3.Logger;
import melrilix.BaseSyncManager;
import app.altatia.DateUtils2;
import height.HeightDao;
import height.HeightSyncDao;

public class ClimbHeightSync extends BaseSyncManager<HeightBean> {

    /**
     * Message code shared by handleSyncMessage and sendNextUploadMessage; messages with any other
     * code are ignored here.
     */
    private static final int MSG_WORK_COMMON = 2;
    /**
     * 60 × 60 × 1000 = 3,600,000 ms. It is both the staleness limit that triggers an immediate
     * upload and the delay of the scheduled one.
     */
    private static final long DELAY_TIME_1_HOUR = 3600000L;

    /**
     * Raw per-event table; read only by getTodayHeights for the first-sync re-upload.
     */
    private final HeightDao heightDao;
    /**
     * Per-minute beans waiting for upload; uploaded rows are removed only after the remote insert
     * reports success.
     */
    private HeightSyncDao heightSyncStore;

    final SharedPreferences prefs;

    /**
     * Bucket for the current minute, or null when nothing is buffered. It is mirrored under
     * "KEY_CACHE_FLOOR" in prefs by saveCachedHeight and removed from there by clearCachedHeight.
     */
    private HeightSyncBean cachedHeight;

    public ClimbHeightSync(Context context) {
        super(context);
        this.heightDao = new HeightDao(HeightApplication.getAppContext());
        this.heightSyncStore = new HeightSyncDao(context);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void handleSyncMessage(Message msg) {
        Logger.debug("HeightSyncManager", "handleSyncMessage: " + msg.what);
        if (msg.what == MSG_WORK_COMMON) {
            // An empty request id means no response is sent back after the upload.
            syncHeightList("");
        }
    }

    @Override
    public String getLastReportKey() {
        return "KEY_LAST_REPORT_CLIMB";
    }

    @Override
    public void realStartSync() {
        Logger.debug("HeightSyncManager", "realStartSync: ");
        try {
            // Restores a bucket left in prefs by a previous run, so later events in the same
            // minute keep adding to it.
            loadCachedHeight();
            // Runs after the cache is loaded; a failure in either step is only logged and leaves
            // syncing to continue.
            heightSyncStore.deleteOutlineUnsync();
        } catch (Throwable e) {
            Logger.errorWithThrowable("HeightSyncManager", "realStartSync: ", e);
        }
    }

    @Override
    public void syncToMelriLix(String requestId) {
        syncHeightList(requestId);
    }

    @Override
    public void sync(HeightBean eventEntity) {
        try {
            // isEnable is base-class state, toggled through updateEnable.
            if (!isEnable()) {
                return;
            }
            float eventValue = eventEntity.getUpValue();
            // Only upward gains are buffered; zero or negative values are dropped before any
            // upload is scheduled.
            if (eventValue <= 0) {
                return;
            }
            // Each accepted event also arms an upload, before the bucket logic runs.
            sendNextUploadMessage();
            // No bucket yet: open one for this event's minute and persist it right away.
            if (cachedHeight == null) {
                cacheHeight(eventEntity.getUpValue(), eventEntity.getEventTimeStamp());
                return;
            }
            // Example: a 1.5 gain and a later 2.0 gain that DateUtils2 places in the same minute
            // end in one bucket via addHeight. If the second event falls in another minute, the
            // first bucket is flushed to the store and a new one starts with 2.0.
            if (DateUtils2.isSameMinute(cachedHeight.getEventTimestamp(), eventEntity.getEventTimeStamp())) {
                cachedHeight.addHeight(eventEntity.getUpValue());
                // Moving the event time forward keeps the next comparison tied to the latest event
                // in the bucket.
                cachedHeight.setEventTimestamp(eventEntity.getEventTimeStamp());
                Logger.debug("HeightSyncManager", "isSameMinute sync: lastStepEvent=" + cachedHeight);
                saveCachedHeight();
            } else {
                // The finished bucket is stored first, because cacheHeight then replaces
                // cachedHeight.
                heightSyncStore.insertOrUpdate(cachedHeight);
                cacheHeight(eventEntity.getUpValue(), eventEntity.getEventTimeStamp());
            }
        } catch (Throwable e) {
            Logger.errorWithThrowable("HeightSyncManager", "sync: ", e);
        }
    }

    // deletes the synced rows on the sync handler thread
    private void deleteFromDB(final List<HeightSyncBean> heightSyncBeans) {
        // Posting to the handler keeps store deletes on the handler's thread, whatever thread the
        // insert callback arrives on.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                heightSyncStore.deleteSyncList(heightSyncBeans);
            }
        });
    }

    private void syncHeightList(final String requestId) {
        try {
            // While the first-sync flag is set, a normal upload is replaced by the today reset.
            // Only resetAndUploadTodayHeight and uploadTodayHeight clear the flag.
            if (isFirstSync()) {
                resetAndUploadTodayHeight();
            } else {
                // Flushing first puts the current, possibly unfinished, minute into this upload; a
                // later event in that minute opens a fresh bucket.
                saveCachedHeightToDb();
                // Captured as final so the callback deletes exactly the rows that were sent, not
                // rows added after the query.
                final List<HeightSyncBean> heightSyncBeans = heightSyncStore.getAllData();
                // With nothing stored it returns early: requestId gets no response and the report
                // time is not updated.
                if (heightSyncBeans == null || heightSyncBeans.size() <= 0) {
                    return;
                }
                Logger.debug("HeightSyncManager", "syncHeightList :" + heightSyncBeans.toString());
                List<Record> heightRecords = new ArrayList<>();
                for (int i = 0; i < heightSyncBeans.size(); i++) {
                    heightRecords.add(buildRecord(heightSyncBeans.get(i)));
                }

                Insert insert = new Insert.Builder().addRecords(heightRecords).build();
                insert(insert, new ResultCallback<Void>() {
                    @Override
                    public void onResult(CallResult<Void> callResult) {
                        Logger.debug("HeightSyncManager", "syncHeightList callResult:" + callResult);
                        if (callResult.isSuccess()) {
                            deleteFromDB(heightSyncBeans);
                        }
                        // The response is sent whether or not the insert succeeded.
                        if (!TextUtils.isEmpty(requestId)) {
                            responseMelriLix(requestId);
                        }
                    }
                });
                // The report time is saved when the insert is issued, before its callback.
                // sendNextUploadMessage therefore waits another hour even after a failed upload,
                // and the rows remain stored for that next try.
                saveReportTime();
            }
        } catch (Throwable e) {
            Logger.errorWithThrowable("HeightSyncManager", "reSyncHeightList: ", e);
        }
    }

    private boolean isFirstSync() {
        // Defaults to true, so fresh or cleared prefs begin with the today reset.
        return prefs.getBoolean("IS_FIRST_SYNC_CLIMB", true);
    }

    private void updateFirstSync(boolean isFirst) {
        prefs.edit().putBoolean("IS_FIRST_SYNC_CLIMB", isFirst).apply();
    }

    @Override
    public void resetStatus() {
        // The next upload will repeat the delete-and-reupload of today's data.
        updateFirstSync(true);
    }

    private void resetAndUploadTodayHeight() {
        try {
            List<HeightSyncBean> list = getTodayHeights();
            Logger.debug("HeightSyncManager", "resetAndUploadTodayHeight: " + list);
            // No raw data today: clear the flag without touching remote records.
            if (list.isEmpty()) {
                updateFirstSync(false);
                return;
            }
            // Removes this device's climbing-floor records for today before re-upload, so the
            // re-sent rows do not sit beside older copies.
            Delete delete = new Delete.Builder(DataType.CLIMBING_FLOOR_HEALTH)
                    .setStartTime(DateUtils2.getTodayStart())
                    .setEndTime(DateUtils2.getTodayEnd())
                    .setDeviceInfo(getDeviceInfo())
                    .build();
            Logger.debug("HeightSyncManager", "resetHeight: " + delete);
            delete(delete, new ResultCallback<Void>() {
                @Override
                public void onResult(CallResult<Void> callResult) {
                    Logger.debug("HeightSyncManager", "resetHeight: callResult=" + callResult);
                    // The upload continues on success or on result code -809. Any other result
                    // leaves the flag set, so the next sync tries the reset again.
                    if (callResult.isSuccess() || callResult.getCode() == -809) {
                        uploadTodayHeight();
                    }
                }
            });
        } catch (Throwable e) {
            Logger.errorWithThrowable("HeightSyncManager", "resetHeight: ", e);
        }
    }

    private void uploadTodayHeight() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Drops today's pending rows before the rebuilt list is stored, so the same
                    // events are not held twice.
                    heightSyncStore.deleteTodayUnsync();
                    final List<HeightSyncBean> heightSyncBeans = getTodayHeights();
                    if (heightSyncBeans.isEmpty()) {
                        updateFirstSync(false);
                        return;
                    }
                    Logger.debug("HeightSyncManager", "uploadTodayHeight: hourEntity=" + heightSyncBeans);
                    List<Record> heightRecords = new ArrayList<>();
                    for (HeightSyncBean heightSyncBean : heightSyncBeans) {
                        // Rows without a positive height are skipped for upload.
                        if (heightSyncBean.getHeight() > 0) {
                            heightRecords.add(buildRecord(heightSyncBean));
                        }
                    }
                    // Every rebuilt bean is stored, including skipped ones, so deleteFromDB can
                    // remove the whole list after success.
                    heightSyncStore.insertInTransaction(heightSyncBeans);
                    // The bucket is discarded; its events were also written to the raw height
                    // table, which the rebuilt list came from.
                    clearCachedHeight();
                    Insert insert = new Insert.Builder().addRecords(heightRecords).build();
                    insert(insert, new ResultCallback<Void>() {
                        @Override
                        public void onResult(CallResult<Void> callResult) {
                            Logger.debug("HeightSyncManager", "uploadTodayHeight callResult:" + callResult);
                            if (callResult.isSuccess()) {
                                deleteFromDB(heightSyncBeans);
                            }
                            // The flag is cleared whatever the result; rows left after a failure
                            // go out through the normal upload path.
                            updateFirstSync(false);
                        }
                    });
                    saveReportTime();
                } catch (Throwable e) {
                    Logger.errorWithThrowable("HeightSyncManager", "uploadTodayHeight: ", e);
                }
            }
        });
    }

    private Record buildRecord(HeightSyncBean syncHeight) {
        // Each record carries this device's info and the climbing-floor data type, the same as in
        // the today delete.
        DataCollector dataCollector = new DataCollector.Builder()
                .setDataType(DataType.CLIMBING_FLOOR_HEALTH)
                .setDeviceInfo(getDeviceInfo())
                .build();

        return new Record.Builder(dataCollector)
                .setStartTime(syncHeight.getStartTimestamp())
                .setEndTime(syncHeight.getEndTimestamp())
                .setFieldValue(Fields.CLIMBING_FLOOR_HEIGHT, syncHeight.getHeight())
                .build();
    }

    @SuppressLint("Range")
    private List<HeightSyncBean> getTodayHeights() {
        List<HeightSyncBean> heightSyncBeans = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = heightDao.queryByHour(DateUtils2.getTodayStart(), DateUtils2.getTodayEnd());
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    float value = cursor.getFloat(cursor.getColumnIndex("up_value"));
                    // store_time is multiplied by 1000, read as seconds and turned into ms, e.g.
                    // 1,700,000,000 becomes 1,700,000,000,000. Start, end and event time all take
                    // this one value.
                    long timestamp = cursor.getLong(cursor.getColumnIndex("store_time")) * 1000;
                    heightSyncBeans.add(new HeightSyncBean(value, timestamp, timestamp, timestamp));
                }
            }
        } catch (Throwable e) {
            // On error the rows read so far are returned; the finally block closes the cursor in
            // every case.
            Logger.errorWithThrowable("HeightSyncManager", "getTodayHeight: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return heightSyncBeans;
    }

    private void sendNextUploadMessage() {
        long lastReportTime = getLastReportTime();
        // Example: last report 90 minutes ago gives 5,400,000 > 3,600,000, so upload now. At 20
        // minutes ago a delayed message is queued only if none is pending, so a run of events does
        // not stack messages.
        if ((System.currentTimeMillis() - lastReportTime) > DELAY_TIME_1_HOUR) {
            getHandler().sendEmptyMessage(MSG_WORK_COMMON);
        } else if (!getHandler().hasMessages(MSG_WORK_COMMON)) {
            Logger.debug("HeightSyncManager", "sendDelayUploadMessage after 1 hour");
            getHandler().sendEmptyMessageDelayed(MSG_WORK_COMMON, DELAY_TIME_1_HOUR);
        }
    }

    private void cacheHeight(float heightValue, long timeMillis) {
        // The bucket spans the minute's start to its end. The exact event time is kept separately
        // for the same-minute check.
        cachedHeight = new HeightSyncBean(heightValue,
                DateUtils2.getMinuteStart(timeMillis), DateUtils2.getMinuteEnd(timeMillis), timeMillis);
        // Saved at once so realStartSync can restore it after a process restart.
        saveCachedHeight();
    }

    private void loadCachedHeight() {
        final String cachedHeightStr = prefs.getString("KEY_CACHE_FLOOR", "");
        if (!TextUtils.isEmpty(cachedHeightStr)) {
            // A missing or empty string leaves cachedHeight as it was, null on a fresh instance.
            cachedHeight = GsonTool.fromJson(cachedHeightStr, HeightSyncBean.class);
        }
        Logger.debug("HeightSyncManager", "initCachedFloor: " + cachedHeight);
    }

    private void clearCachedHeight() {
        cachedHeight = null;
        // Memory and prefs are cleared together, so loadCachedHeight cannot bring back a bucket
        // already flushed.
        prefs.edit().remove("KEY_CACHE_FLOOR").apply();
    }

    private void saveCachedHeight() {
        final String cachedHeightStr = GsonTool.toJson(cachedHeight);
        prefs.edit().putString("KEY_CACHE_FLOOR", cachedHeightStr).apply();
    }

    private void saveCachedHeightToDb() {
        if (cachedHeight != null) {
            Logger.debug("HeightSyncManager", "saveCachedHeightToDb: " + cachedHeight);
            // Stored and then cleared, so the next event in any minute opens a new bucket.
            heightSyncStore.insertOrUpdate(cachedHeight);
            clearCachedHeight();
        }
    }
}
