/*
 * Keeps a lock-guarded snapshot of sleep statistics for a 90-day window read from SleepDataDao,
 * and refreshes it when the scene service reports event 501, when the date, time or alarm date
 * changes, or when the test broadcast arrives. Syncs run on a background handler:
 * getSleepDataBegin asks AIScenesysHelper for today's sleep and wake times, waits on a latch
 * counted down by SleepDalteTraApiCallback for up to four rounds, saves the record and
 * predictions, rebuilds the cache and notifies listeners. This class reads and changes the
 * listener list only in runnables posted to the main thread. Readers get cached values; only
 * getAllSleepData and the miss path of getLastSleepData query the database directly.
 */
package com.vivo.assistant.services.scene.sleep.scenesys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.aisdk.AISdkApiCallback;
import com.vivo.aisdk.scenesys.model.response.WakeSleepInfo;
import com.vivo.assistant.services.scene.sleep.datebase.SleepDataBaseHelper;
import com.vivo.assistant.services.scene.sleep.datebase.SleepDataDao;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.PredictedSleepInfo;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.SleepData;
import com.vivo.aisdk.scenesys.model.base.TimePair;
import com.vivo.assistant.thread.HandlerThreadFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SleepDataManager {

    /**
     * Event types handed to SleepEventCallBack.onNotify: a sync after a date, time or alarm-date
     * change, a time zone change (notify only, no sync), a sync started from onAIInit, and a sync
     * from scene event 501 or the test broadcast.
     */
    public static final String SLEEP_EVENT_NOTIFY_DATE_CHANGED = "DATE_CHANGED_EVENT";
    public static final String SLEEP_EVENT_NOTIFY_TIMEZONE_CHANGED = "TIMEZONE_CHANGED_EVENT";
    public static final String SLEEP_EVENT_NOTIFY_TYPE_SELF = "SELF_QUERY_EVENT";
    public static final String SLEEP_EVENT_NOTIFY_TYPE_AI = "AI_WAKE_EVENT";
    /**
     * Message codes for mHandler; a MSG_SYNC_DATA message carries the event type string in obj,
     * which becomes the desc passed to listeners.
     */
    private static final int MSG_SYNC_DATA = 1;
    private static final int MSG_BUILD_CACHE = 2;
    public static final String TAG = "SleepDataManager";
    /**
     * Action registered in initReceiver; on receipt the cache is rebuilt from the database and
     * listeners get the AI type, without querying the scene service.
     */
    public static final String INTENT_ACTION_MOCK_WAKE_EVENT = "com.mycompany.sleeptesttool.SLEEPDATACHANGE";
    /**
     * Lazily created by getSingleton and never reset in this class.
     */
    private static SleepDataManager gSleepDataManager;
    /**
     * Every read and write of the cache is done while holding this object's monitor, so readers
     * never see a half-built snapshot.
     */
    private final SleepCache mSleepCache;
    /**
     * Runs on a dedicated handler thread, so queued syncs and cache builds run one after another
     * and never on the main thread.
     */
    private Handler mHandler;
    /**
     * Added to, removed from and iterated only in runnables on mMainHandler, so these steps never
     * overlap.
     */
    ArrayList<SleepEventCallBack> mSleepEventCallBackList;
    private BroadcastReceiver mBroadcast;
    /**
     * Set only after mSceneCb is registered, so repeated getSingleton calls register the scene
     * callback at most once while attached.
     */
    private boolean isAttechScenesys;
    private com.vivo.assistant.services.scene.sleep.scenesys.AIScenesysHelper.SceneEventCallBack mSceneCb;
    /**
     * Its millis end every 90-day query window and its DAY_OF_WEEK is today for predictions; it is
     * set at construction and again at the start of each getSleepDataBegin.
     */
    private Calendar mTodayCalendar;
    private Handler mMainHandler;

    /**
     * Collects the two asynchronous replies of one query round; each handled reply counts the
     * latch down once, so a latch of 2 opens when both have answered. Times start at -1 and codes
     * at 0, so a reply that never comes reads as a failure.
     */
    class SleepDalteTraApiCallback implements AISdkApiCallback {
        long waketime;
        long sleeptime;
        int wakeResultCode;
        int sleepResultCode;
        String sleepTimeZone;
        String wakeTimeZone;
        CountDownLatch countDownLatch;

        SleepDalteTraApiCallback(@NonNull CountDownLatch latch) {
            waketime = -1;
            sleeptime = -1;
            wakeResultCode = 0;
            sleepResultCode = 0;
            sleepTimeZone = "";
            wakeTimeZone = "";
            countDownLatch = latch;
        }

        long getWakeTime() {
            return waketime;
        }

        long getSleepTime() {
            return sleeptime;
        }

        public String getSleepTimeZone() {
            return sleepTimeZone;
        }

        public String getWakeTimeZone() {
            return wakeTimeZone;
        }

        int getWakeResultCode() {
            return wakeResultCode;
        }

        int getSleepResultCode() {
            return sleepResultCode;
        }

        @Override
        public void onAiResult(int resultCode, int resultType, Object... results) {
            CommonLogger.i(TAG, "onAiResult:resultCode/" + resultCode + "/resultType/" + resultType + "/results/" + Arrays.toString(results) + "countDownLatch/" + countDownLatch);
            switch (resultType) {
                case 2002:
                    sleepResultCode = resultCode;
                    if (resultCode == 200 && results[0] != null) {
                        Calendar sleepCalendar = (Calendar) results[0];
                        sleeptime = sleepCalendar.getTimeInMillis();
                        sleepTimeZone = sleepCalendar.getTimeZone().getID();
                        CommonLogger.i(TAG, "get sleep  calendar" + DateUtils.toString(sleepCalendar));
                    } else {
                        CommonLogger.e(TAG, "get sleep error " + resultCode);
                    }
                    // Counted down on failure too, so a failed reply releases the waiting thread
                    // at once instead of letting it wait out the 30 s timeout.
                    countDownLatch.countDown();
                    CommonLogger.i(TAG, "get sleep  finish");
                    break;
                case 2001:
                    wakeResultCode = resultCode;
                    if (resultCode == 200 && results[0] != null) {
                        Calendar wkaeCalendar = (Calendar) results[0];
                        waketime = wkaeCalendar.getTimeInMillis();
                        wakeTimeZone = wkaeCalendar.getTimeZone().getID();
                        CommonLogger.i(TAG, "get wake  calendar" + DateUtils.toString(wkaeCalendar));
                    } else {
                        CommonLogger.e(TAG, "get wkae error " + resultCode);
                    }
                    countDownLatch.countDown();
                    CommonLogger.i(TAG, "get wake  finish");
                    break;
            }
        }
    }

    /**
     * Called on the main thread with one of the SLEEP_EVENT_NOTIFY_* strings.
     */
    public interface SleepEventCallBack {
        void onNotify(String type);
    }


    @NonNull
    public static SleepDataManager getSingleton() {
        if (gSleepDataManager == null) {
            synchronized (SleepDataManager.class) {
                if (gSleepDataManager == null) {
                    gSleepDataManager = new SleepDataManager();
                    gSleepDataManager.initReceiver();
                }
            }
        }
        if (gSleepDataManager != null) {
            gSleepDataManager.attechScenesys();
        }
        return gSleepDataManager;
    }

    /**
     * Entry point for intents received elsewhere; it is a no-op until the singleton exists.
     */
    public static void processDateChanged(Intent intent) {
        if (gSleepDataManager != null) {
            gSleepDataManager.processReceiver(intent);
        }
    }

    /**
     * Builds the handlers and callbacks before anything can post to them, then queues the first
     * cache build last; reads made before that build runs see an empty cache.
     */
    private SleepDataManager() {
        mSleepCache = new SleepCache();
        isAttechScenesys = false;
        mMainHandler = new Handler(Looper.getMainLooper());
        // requireNonNull makes construction throw if the factory returns no handler thread.
        mHandler = new Handler(Objects.requireNonNull(HandlerThreadFactory.getHandlerThread(TAG)).getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                CommonLogger.i(TAG, "handleMessage " + msg);
                switch (msg.what) {
                    case MSG_SYNC_DATA:
                        SleepDataManager.this.getSleepDataBegin(String.valueOf(msg.obj));
                        break;
                    case MSG_BUILD_CACHE:
                        buildCache();
                        break;
                }
            }
        };
        mSleepEventCallBackList = new ArrayList<>(2);
        mSceneCb = new AIScenesysHelper.SceneEventCallBack() {
            @Override
            public void onAIInit() {
                // Once the scene service is ready, a sync tagged as a self query is queued.
                SleepDataManager.this.getSleepDataFromScenesys(SLEEP_EVENT_NOTIFY_TYPE_SELF);
            }

            @Override
            public void onNotify(int ev, JSONObject desc) {
                CommonLogger.i(TAG, "SceneEventCallBack onNotify/" + ev + "/" + desc);
                switch (ev) {
                    case 501:
                        // Dropping any pending sync first turns a burst of 501 events into one
                        // queued sync.
                        SleepDataManager.this.mHandler.removeMessages(MSG_SYNC_DATA);
                        SleepDataManager.this.mHandler.obtainMessage(MSG_SYNC_DATA, SLEEP_EVENT_NOTIFY_TYPE_AI).sendToTarget();
                        break;
                }
            }
        };

        mBroadcast = new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                processReceiver(intent);
            }

        };
        mTodayCalendar = DateUtils.getToday(System.currentTimeMillis(), DateUtils.getCurrentTimeZone());
        // The first cache build runs on the handler thread, keeping database reads off the
        // caller's thread.
        mHandler.obtainMessage(MSG_BUILD_CACHE).sendToTarget();
    }

    /**
     * Clears and refills the whole cache while holding its lock, so readers block for the rebuild
     * and then see a complete snapshot. The window runs from getTimestamp90DayAg(endTime) to
     * endTime. It runs on the calling thread: the handler thread for syncs, but the receiver's
     * thread for the test broadcast.
     */
    private void buildCache() {
        long endTime = mTodayCalendar.getTimeInMillis();
        long startTime = DateUtils.getTimestamp90DayAg(endTime);

        synchronized (mSleepCache) {
            mSleepCache.clear();
            SleepData sleepData = SleepDataDao.getLastSleepData(startTime, endTime);
            mSleepCache.setLastSleepData(sleepData);
            // Weekdays 1 to 7 match Calendar.DAY_OF_WEEK (SUNDAY is 1, SATURDAY is 7); only arrays
            // of exactly two entries are stored, so any other result leaves that weekday without a
            // prediction.
            for (int weekday = 1; weekday <= 7; weekday++) {
                PredictedSleepInfo[] infos = SleepDataDao.predictTime(weekday);
                if (infos != null && infos.length == 2) {
                    mSleepCache.setPredictedMap(weekday, infos);
                }
            }
            long asd = SleepDataDao.getAverageSleepDuration(startTime, endTime);
            mSleepCache.setAverageSleepDuration(asd);
            long count = SleepDataDao.getCount(startTime, endTime);
            mSleepCache.setCount(count);
            long total = SleepDataDao.getTotalSleepDuration(startTime, endTime);
            mSleepCache.setTotalSleepDuration(total);
            TimePair asTime = SleepDataDao.getAverageSleepTime(startTime, endTime);
            mSleepCache.setAverageSleepTime(asTime);
            TimePair awTime = SleepDataDao.getAverageWakeTime(startTime, endTime);
            mSleepCache.setAverageWakeTime(awTime);
            long min = SleepDataDao.getMiniSleepDuration(startTime, endTime);
            mSleepCache.setMiniSleepDuration(min);
            long max = SleepDataDao.getMaxSleepDuration(startTime, endTime);
            mSleepCache.setMaxSleepDuration(max);
            TimePair mwTime = SleepDataDao.getMaxWakeTime(startTime, endTime);
            mSleepCache.setMaxWakeTime(mwTime);
            TimePair mstime = SleepDataDao.getMinSleepTime(startTime, endTime);
            mSleepCache.setMinSleepTime(mstime);
            CommonLogger.i(TAG, "buildCache:" + mSleepCache.toString());
        }
    }

    private void clearCache() {
        synchronized (mSleepCache) {
            mSleepCache.clear();
        }
    }

    /**
     * Empties the cache and unregisters mSceneCb and the broadcast receiver; the singleton itself
     * remains, and the next getSingleton registers mSceneCb again.
     */
    public void onTerminate() {
        clearCache();
        detachScenesys();
    }

    @Nullable
    public SleepData getLastSleepData() {
        SleepData result;
        synchronized (mSleepCache) {
            result = mSleepCache.getLastSleepData();
        }

        CommonLogger.i(TAG, "getLastSleepData cache:" + result);
        if (result == null) {
            long endTime = mTodayCalendar.getTimeInMillis();
            long startTime = DateUtils.getTimestamp90DayAg(endTime);
            SleepData data = SleepDataDao.getLastSleepData(startTime, endTime);
            if (data != null) {
                // Remove then send keeps at most one build pending.
                mHandler.removeMessages(MSG_BUILD_CACHE);
                mHandler.sendEmptyMessage(MSG_BUILD_CACHE);
            }
        }
        return result;
    }


    /**
     * Weekday 0 means today: if mTodayCalendar falls on a Monday, 0 becomes Calendar.MONDAY, which
     * is 2. Other values go to the cache as given.
     */
    public PredictedSleepInfo predictSleepTime(int weekday) {
        PredictedSleepInfo result;
        if (weekday == 0) {
            weekday = mTodayCalendar.get(Calendar.DAY_OF_WEEK);
        }
        synchronized (mSleepCache) {
            result = mSleepCache.getPredictSleepTime(weekday);
        }
        CommonLogger.i(TAG, "predictSleepTime cache:" + weekday + "/" + result);
        return result;
    }

    /**
     * Same weekday handling as predictSleepTime; the value comes from predictions stored by
     * getSleepDataBegin.
     */
    public PredictedSleepInfo predictWakeTime(int weekday) {
        PredictedSleepInfo result;
        if (weekday == 0) {
            weekday = mTodayCalendar.get(Calendar.DAY_OF_WEEK);
        }
        synchronized (mSleepCache) {
            result = mSleepCache.getPredictWakeTime(weekday);
        }
        CommonLogger.i(TAG, "predictWakeTime cache:" + weekday + "/" + result);
        return result;
    }

    /**
     * Not cached: runs a database query for the current 90-day window on the calling thread.
     */
    public List<SleepData> getAllSleepData() {
        long endTime = mTodayCalendar.getTimeInMillis();
        long startTime = DateUtils.getTimestamp90DayAg(endTime);
        return SleepDataDao.getAllSleepData(startTime, endTime);
    }

    /**
     * Like the other cached getters below, reads one value under the cache lock and never touches
     * the database, so it reflects the last completed buildCache.
     */
    public long getAverageSleepDuration() {
        long result;
        synchronized (mSleepCache) {
            result = mSleepCache.getAverageSleepDuration();
        }
        CommonLogger.i(TAG, "getAverageSleepDuration cache:" + result);
        return result;
    }

    public long getCount() {
        long result;
        synchronized (mSleepCache) {
            result = mSleepCache.getCount();
        }
        CommonLogger.i(TAG, "getCount cache:" + result);
        return result;
    }

    public long getTotalSleepDuration() {
        long result;
        synchronized (mSleepCache) {
            result = mSleepCache.getTotalSleepDuration();
        }
        CommonLogger.i(TAG, "getTotalSleepDuration cache:" + result);
        return result;
    }

    public TimePair getAverageSleepTime() {
        TimePair result;
        synchronized (mSleepCache) {
            result = mSleepCache.getAverageSleepTime();
        }
        CommonLogger.i(TAG, "getAverageSleepTime cache:" + result);
        return result;
    }

    public TimePair getAverageWakeTime() {
        TimePair result;
        synchronized (mSleepCache) {
            result = mSleepCache.getAverageWakeTime();
        }
        CommonLogger.i(TAG, "getAverageWakeTime cache:" + result);
        return result;
    }

    public long getMiniSleepDuration() {
        long result;
        synchronized (mSleepCache) {
            result = mSleepCache.getMiniSleepDuration();
        }
        CommonLogger.i(TAG, "getMiniSleepDuration cache:" + result);
        return result;
    }

    public long getMaxSleepDuration() {
        long result;
        synchronized (mSleepCache) {
            result = mSleepCache.getMaxSleepDuration();
        }
        CommonLogger.i(TAG, "getMaxSleepDuration cache:" + result);
        return result;
    }

    /**
     * Private, and within this class read only by test().
     */
    private TimePair getMaxWakeTime() {
        TimePair result;
        synchronized (mSleepCache) {
            result = mSleepCache.getMaxWakeTime();
        }
        CommonLogger.i(TAG, "getMaxWakeTime cache:" + result);
        return result;
    }

    private TimePair getMinSleepTime() {
        TimePair result;
        synchronized (mSleepCache) {
            result = mSleepCache.getMinSleepTime();
        }
        CommonLogger.i(TAG, "getMinSleepTime cache:" + result);
        return result;
    }

    /**
     * Registers only the test action; date, time and time zone intents reach processReceiver
     * through processDateChanged. A failed registration is printed, not thrown.
     */
    private void initReceiver() {
        try{
            IntentFilter myFilter = new IntentFilter();
            myFilter.addAction(INTENT_ACTION_MOCK_WAKE_EVENT); //mock wakeEvent
            VivoAssistantApplication.getInstance().registerReceiver(mBroadcast,myFilter);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Registers only when AIScenesysHelper.getSingleton returns a helper, and sets the flag only
     * then, so a later getSingleton retries after a failure.
     */
    private void attechScenesys() {
        if (!isAttechScenesys) {
            AIScenesysHelper helper = AIScenesysHelper.getSingleton();
            if (helper != null) {
                helper.registerSceneEvent(mSceneCb);
                isAttechScenesys = true;
                CommonLogger.d(TAG, "attechScenesys register success");
            } else {
                CommonLogger.e(TAG, "AIScenesysHelper not init");
            }
        }
    }

    /**
     * The flag is cleared only when a helper exists. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, so the catch makes repeated
     * calls harmless.
     */
    private void detachScenesys() {
        AIScenesysHelper helper = AIScenesysHelper.getSingleton();
        if (helper != null) {
            helper.unregisterSceneEvent(mSceneCb);
            isAttechScenesys = false;
        }

        try {
            VivoAssistantApplication.getInstance().unregisterReceiver(mBroadcast);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces any pending sync with one tagged by desc.
     */
    private void getSleepDataFromScenesys(String desc) {
        mHandler.removeMessages(MSG_SYNC_DATA);
        mHandler.obtainMessage(MSG_SYNC_DATA, desc).sendToTarget();
    }

    /**
     * Posted to the main thread so it never overlaps onNotify's loop; a listener already in the
     * list, by equals, is not added twice.
     */
    public void registerSleepEvent(@NonNull final SleepEventCallBack cb) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mSleepEventCallBackList.contains(cb)) {
                    mSleepEventCallBackList.add(cb);
                }
            }
        });
    }

    /**
     * Posted to the main thread like registration; removing a listener that is absent leaves the
     * list unchanged.
     */
    public void unregisterSleepEvent(@Nullable final SleepEventCallBack cb) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mSleepEventCallBackList.remove(cb);
            }
        });
    }

    /**
     * Runs on the handler thread and holds the manager's monitor throughout. If the newest valid
     * database record is dated today, it only checks the cache; otherwise it queries the scene
     * service, and on success saves, rebuilds and notifies. It returns at once when no helper
     * exists.
     */
    private synchronized void getSleepDataBegin(final String desc) {

        final AIScenesysHelper scenesysHelper = AIScenesysHelper.getSingleton();
        if (scenesysHelper == null) {
            return;
        }
        // Refreshing today first means a sync after a date change uses the new day and window.
        mTodayCalendar = DateUtils.getToday(System.currentTimeMillis(), DateUtils.getCurrentTimeZone());
        long endTime = mTodayCalendar.getTimeInMillis();
        long startTime = DateUtils.getTimestamp90DayAg(endTime);
        SleepData todayData = SleepDataDao.getLastSleepData(startTime, endTime);
        CommonLogger.i(TAG, "getSleepDataBegin today:" + desc + "/" + DateUtils.toString(mTodayCalendar) + "/cache:" + mSleepCache.getLastSleepData());
        boolean sameDay = false;
        // Invalid records are treated like no record, so they always lead to a fresh query.
        if (todayData != null && !todayData.isInvalid()) {
            CommonLogger.i(TAG, "getSleepDataBegin last data db :" + todayData.getDate());
            Calendar lastDataCalendar = Calendar.getInstance();
            lastDataCalendar.setTimeInMillis(todayData.getDate());
            sameDay = DateUtils.isSameDate(mTodayCalendar, lastDataCalendar);
        }
        if (!sameDay) {

            try {
                int weekday = mTodayCalendar.get(Calendar.DAY_OF_WEEK);
                WakeSleepInfo sleepInfo = scenesysHelper.predictSleepTime(weekday);
                CommonLogger.i(TAG, "predict sleepInfo:" + weekday + "/" + DateUtils.printWakeSleepInfo(sleepInfo));

                // The wake prediction uses tomorrow's weekday; add(DATE, 1) wraps the week, so
                // Saturday (7) gives Sunday (1).
                Calendar amendCalendar = Calendar.getInstance();
                amendCalendar.setTimeInMillis(mTodayCalendar.getTimeInMillis());
                amendCalendar.add(Calendar.DATE, 1);
                int weekdayAmend = amendCalendar.get(Calendar.DAY_OF_WEEK);
                WakeSleepInfo wakeInfo = scenesysHelper.predictWakeTime(weekdayAmend);
                CommonLogger.i(TAG, "predict wakeInfo:" + weekdayAmend + "/" + DateUtils.printWakeSleepInfo(wakeInfo));


                long sleeptime = -1;
                long wakeTime = -1;

                int wakeResultCode = 0;
                int sleepResultCode = 0;
                // Query at most four times until both sleep and wake time succeed
                for (int i = 0; i <= 3; i++) {
                    // A new latch and callback each round, so a late reply from an earlier round
                    // counts down only its own latch and cannot overwrite this round's values.
                    CountDownLatch countDownLatch = new CountDownLatch(2);
                    SleepDalteTraApiCallback callback = new SleepDalteTraApiCallback(countDownLatch);
                    scenesysHelper.getSleepTime(mTodayCalendar, callback, 10000L);
                    scenesysHelper.getWakeTime(mTodayCalendar, callback, 10000L);

                    try {
                        // The await's return value is ignored: on timeout the codes are still 0,
                        // the round fails and the loop retries. At worst four rounds of 30 s each
                        // keep this thread, and the manager's monitor, busy for 120 s.
                        countDownLatch.await(30000L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Values from the last round run are kept, whether it broke out early or used
                    // up all four.
                    wakeResultCode = callback.getWakeResultCode();
                    sleepResultCode = callback.getSleepResultCode();
                    wakeTime = callback.getWakeTime();
                    sleeptime = callback.getSleepTime();
                    if (wakeResultCode == 200 && sleepResultCode == 200) {
                        break;
                    }

                }

                if (wakeResultCode == 200 && sleepResultCode == 200) {
                    // The record holds today's millis, the two returned times and today's time
                    // zone ID, and is saved only if isInited() accepts it.
                    SleepData data = new SleepData(mTodayCalendar.getTimeInMillis(), sleeptime, wakeTime, mTodayCalendar.getTimeZone().getID());
                    if (data.isInited()) {
                        long updateTime = System.currentTimeMillis();
                        // Both writes share one updateTime and come before buildCache, so the
                        // rebuilt cache includes the new row. The predictions are saved under
                        // today's weekday, though the wake prediction used tomorrow's.
                        SleepDataDao.saveSleepData(data, desc, updateTime);
                        SleepDataDao.savePredictTime(weekday, sleepInfo, wakeInfo, desc, updateTime);
                        buildCache();
                        onNotify(desc);
                    } else {
                        CommonLogger.i(TAG, "getSleepDataBegin data error:" + data);
                    }
                    CommonLogger.i(TAG, "getSleepDataBegin success:");
                } else {
                    // After a failed query, listeners are told only if the database and cache
                    // disagree: the database has no record while the cache holds one, or the
                    // database record is not equal to the cached one.
                    boolean notify = false;
                    if (todayData == null && mSleepCache.getLastSleepData() != null) {
                        notify = true;
                    } else if (todayData != null && !todayData.equals(mSleepCache.getLastSleepData())) {
                        notify = true;
                    }
                    if (notify) {
                        buildCache();
                        onNotify(desc);
                    }
                    CommonLogger.i(TAG, "getSleepDataBegin fail:");
                }
            } catch (Exception e) {
                // Any exception in the query path is printed only; the cache is left as it was and
                // no listener is notified.
                CommonLogger.i(TAG, "getSleepDataBegin error:");
                e.printStackTrace();
            }
        } else {
            // todayData is non-null here, since sameDay can only be true when a record was found.
            if (!todayData.equals(mSleepCache.getLastSleepData())) {
                buildCache();
                onNotify(desc);
                CommonLogger.i(TAG, "getSleepDataBegin cache miss rebuild");
            } else {
                CommonLogger.i(TAG, "getSleepDataBegin cache hit");
            }
        }
    }

    /**
     * Posted to the main thread so the loop never overlaps registration changes; null entries are
     * skipped, and a listener that unregisters itself during the loop only posts the removal for
     * later.
     */
    private void onNotify(final String desc) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSleepEventCallBackList != null) {
                    CommonLogger.i(TAG, "onNotify:" + desc + mSleepEventCallBackList.size());
                    for (SleepEventCallBack cb : mSleepEventCallBackList) {
                        if (cb != null) {
                            cb.onNotify(desc);
                        }
                    }
                }
            }
        });
    }

    /**
     * A time zone change only notifies. An alarm-date, time or date change replaces any pending
     * sync with one tagged as a date change. The test action rebuilds the cache on the calling
     * thread and notifies with the AI type.
     */
    private void processReceiver(Intent intent) {
        String action = intent.getAction();
        CommonLogger.i(TAG, "processReceiver/" + action);
        if (action != null) {
            if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                onNotify(SLEEP_EVENT_NOTIFY_TIMEZONE_CHANGED);
            } else if (action.equals("action_alarm_date_channged") || action.equals(Intent.ACTION_TIME_CHANGED) || action.equals(Intent.ACTION_DATE_CHANGED)) {
                mHandler.removeMessages(MSG_SYNC_DATA);
                mHandler.obtainMessage(MSG_SYNC_DATA, SLEEP_EVENT_NOTIFY_DATE_CHANGED).sendToTarget();
            } else if (action.equals(INTENT_ACTION_MOCK_WAKE_EVENT)) {//wake event.
                buildCache();
                onNotify(SLEEP_EVENT_NOTIFY_TYPE_AI);
            }
        }
    }

    /**
     * Inserts test rows through SleepDataBaseHelper, computes totals, extremes and averages from
     * the raw 90-day list and logs them, then logs the cached values for comparison.
     */
    private void test() {
        SleepDataBaseHelper helper = SleepDataBaseHelper.getInstance(VivoAssistantApplication.getInstance());
        helper.insertTestData();
        List<SleepData> list = getAllSleepData();
        DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance();
        long min = 24 * 60;
        long max = 0;
        long total = 0;
        long maxwake = 0;
        long minsleep = 24 * 60 * 60 * 1000;
        long wakej = 0, sleepj = 0;
        for (SleepData data : list) {
            CommonLogger.i(TAG, "date:" + dateFormat.format(data.getDate()));
            CommonLogger.i(TAG, "sleep:" + dateFormat.format(data.getSleepTime()));
            CommonLogger.i(TAG, "wake:" + dateFormat.format(data.getWakeTime()));
            CommonLogger.i(TAG, "duration:" + data.getDuration());

            CommonLogger.i(TAG, "---------------------------------");

            total += data.getDuration();
            min = Math.min(min, data.getDuration());
            max = Math.max(max, data.getDuration());

            // Offsets in milliseconds of the sleep and wake times from each record's date value;
            // they can be negative.
            long sj = data.getSleepTime() - data.getDate();
            long wj = data.getWakeTime() - data.getDate();
            minsleep = Math.min(minsleep, sj);
            maxwake = Math.max(wj, maxwake);
            wakej += wj;
            sleepj += sj;
        }

        long avg = 0;
        if (list.size() != 0) {
            avg = total / list.size();
            wakej = wakej / list.size();
            sleepj = sleepj / list.size();
        }
        CommonLogger.i(TAG, "totalj:" + total);
        CommonLogger.i(TAG, "avgj:" + avg);
        CommonLogger.i(TAG, "minj:" + min);
        CommonLogger.i(TAG, "maxj:" + max);

        // Milliseconds become minutes, and a negative offset wraps into the day: an offset of -90
        // minutes becomes 1440 - 90 = 1350.
        maxwake = maxwake / 1000 / 60;
        maxwake = maxwake < 0 ? 24 * 60 + maxwake : maxwake;

        minsleep = minsleep / 1000 / 60;
        minsleep = minsleep < 0 ? 24 * 60 + minsleep : minsleep;

        wakej = wakej / 1000 / 60;
        wakej = wakej < 0 ? 24 * 60 + wakej : wakej;

        sleepj = sleepj / 1000 / 60;
        sleepj = sleepj < 0 ? 24 * 60 + sleepj : sleepj;
        // Each value is logged as hours/minutes, so 1350 minutes is logged as 22/30.
        CommonLogger.i(TAG, "maxwakej:" + maxwake / 60 + "/" + maxwake % 60);
        CommonLogger.i(TAG, "minsleepj:" + minsleep / 60 + "/" + minsleep % 60);
        CommonLogger.i(TAG, "avgwakej:" + wakej / 60 + "/" + wakej % 60);
        CommonLogger.i(TAG, "avgsleepj:" + sleepj / 60 + "/" + sleepj % 60);

        CommonLogger.i(TAG, "---------------------------------");

        // Cached values for comparison; getLastSleepData here can also queue a cache rebuild on a
        // miss.
        long tot = getTotalSleepDuration();
        long avgd = getAverageSleepDuration();
        long mind = getMiniSleepDuration();
        long maxd = getMaxSleepDuration();
        long count = getCount();
        SleepData lastSleepData = getLastSleepData();
        TimePair avgsleep = getAverageSleepTime();
        TimePair avgwake = getAverageWakeTime();
        TimePair maxwaket = getMaxWakeTime();
        TimePair minsleept = getMinSleepTime();
        CommonLogger.i(TAG, "total:" + tot);
        CommonLogger.i(TAG, "avg:" + avgd);
        CommonLogger.i(TAG, "min:" + mind);
        CommonLogger.i(TAG, "max:" + maxd);
        CommonLogger.i(TAG, "count:" + count);
        if (lastSleepData != null) {
            CommonLogger.i(TAG, "sleepData:" + lastSleepData);
        }

        if (maxwaket != null) {
            CommonLogger.i(TAG, "maxwake:" + maxwaket.getHour() + "/" + maxwaket.getMin());
        }

        if (minsleept != null) {
            CommonLogger.i(TAG, "minsleep:" + minsleept.getHour() + "/" + minsleept.getMin());
        }

        if (avgwake != null) {
            CommonLogger.i(TAG, "avgwake:" + avgwake.getHour() + "/" + avgwake.getMin());
        }

        if (avgsleep != null) {
            CommonLogger.i(TAG, "avgsleep:" + avgsleep.getHour() + "/" + avgsleep.getMin());
        }
        CommonLogger.i(TAG, "---------------------------------");
    }
}
