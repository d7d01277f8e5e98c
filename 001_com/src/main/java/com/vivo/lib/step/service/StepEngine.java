/*
 * Runs the in-process step counting engine and exposes it to client apps through the StepBinder
 * stub that getInfo returns. tryCreate enables the engine and starts initEngine on a worker
 * thread; initEngine flushes the step cache, starts the sensor and schedules date checks. destroy
 * tears these down in reverse and clears both flags. Before most reads, start() writes pending
 * cached steps to the database so queries see them. saveStepHourEntities merges a client's hour
 * table with framework events and local hour rows, then pushes today's totals back through the
 * cache.
 */
package com.vivo.lib.step.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.lib.step.StepErrorListener;
import com.vivo.lib.step.StepSdk;
import com.vivo.lib.step.TodayStepNotNotifiedListener;
import com.vivo.lib.step.bean.StepBean;
import com.vivo.lib.step.bean.SystemStepEvent;
import com.vivo.lib.step.db.DBManager;
import com.vivo.lib.step.db.entity.StepEventEntity;
import com.vivo.lib.step.db.entity.StepHourEntity;
import com.vivo.lib.step.db.entity.StepHourEntityListWrap;

import app.step.DateChangeChecker;
import app.step.ExpiredStepDataManager;
import app.step.StepEventCallbackProxy;
import app.step.StepEventManager;
import app.step.StepEventProvider;
import app.step.StepObserverManager;
import app.step.SensorThread;
import app.step.SubscriptionCallback;
import app.steps.StepSensorManager;
import app.util3.Logger;
import app.util3.ThreadPool;
import app.util3.TimeUtil;
import step.cache.StepEventCache;
import event.EventDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Engine instance reached through INSTANCE or getInstance. The enabled and created flags gate
 * which calls are accepted, and the AIDL stub delegates back into the engine's methods.
 */
public class StepEngine implements StepEventProvider {
    private static final String TAG = "StepEngine";

    /**
     * Built during class initialization, so StepSdk must already hold an application context the
     * first time this class is touched.
     */
    @SuppressLint("StaticFieldLeak")
    public static final StepEngine INSTANCE = new StepEngine();

    /**
     * Taken from StepSdk.getAppContext in the constructor and used for sensor setup, date-change
     * alarms and the uninstall check.
     */
    @NonNull
    public final Context context;
    /**
     * 緩存記步事件
     */
    public final StepEventManager eventCache = new StepEventManager();
    /**
     * 是否啟用
     */
    public volatile boolean enabled = false;
    /**
     * 是否被創建
     */
    public volatile boolean created = false;

    /**
     * 感測器控制器
     */
    public final StepSensorManager sensorController = new StepSensorManager(eventCache);
    /**
     * Its checkExpiredDataAndDelete runs once in tryCreate and again on every date change
     * delivered to onDateChange.
     */
    public final ExpiredStepDataManager dispatcher = new ExpiredStepDataManager();

    public static StepEngine getInstance() {
        return INSTANCE;
    }

    public StepEngine() {
        Logger.checkProcess(true);
        // With the shared INSTANCE, this runs once at class initialization and fixes the context
        // for the engine's lifetime.
        this.context = StepSdk.getAppContext();
    }

    /**
     * 引擎未啟用時拋出RemoteException
     */
    public final void checkEnabled() throws RemoteException {
        // Binder methods call this first, so a disabled engine surfaces to the remote caller as a
        // RemoteException instead of a silent false.
        if (!enabled) {
            throw new RemoteException("InnerStepEngine is disable");
        }
    }

    /**
     * 返回狀態標記，包括「是否允許創建」、「是否啟用」、「是否創建」
     */
    public int getStatus() {
        // Packs three booleans into one int: whether config allows the built-in engine, whether it
        // is enabled, and whether initEngine has finished.
        return StepEngineStateFlagsHelper.generateFlags(StepSdk.getConfig().canCreateInnerStepEngine(), isRunning(), isCreated());
    }

    /**
     * 獲取openId
     *
     * @return openId
     */
    public String getOpenId() {
        return StepSdk.getConfig().getOpenId();
    }

    /**
     * 初始化
     */
    public final synchronized void initEngine() {
        // Runs on the StepSensorInit thread started by tryCreate. Because both methods synchronize
        // on this instance, it waits until tryCreate has set enabled and returned.
        Logger.info(TAG, "init0");
        // If destroy ran before this thread got the lock, nothing is initialized and created stays
        // false.
        if (!isRunning()) {
            Logger.error(TAG, "init error");
            return;
        }

        // The returned manager is not used here; it is fetched before the flush, sensor start and
        // alarm setup below.
        StepObserverManager.getInstance();

        // 更新緩存表的數據
        eventCache.flush();

        // 初始化感測器
        sensorController.initStepSensor(context);

        // 初始化日期變更檢查
        DateChangeChecker.getInstance().init(context);

        // 開啟日期檢查的alarm
        DateChangeChecker.getInstance().enableAlarmForDateCheck(context);

        // 程序被卸載後，自動取消訂閲
        if (StepSdk.getConfig().autoUnsubscribeWhenUninstall()) {
            StepObserverManager.getInstance().checkUninstallToUnsubscribe(context);
        }

        // 標記已創建完畢
        created = true;
        // created becomes true only after every step above has returned, so isCreated and fakeStep
        // see a fully initialized engine.
        Logger.debug(TAG, "init success");
    }

    /**
     * 是否创建了
     *
     * @return true 创建了
     */
    public synchronized boolean isCreated() {
        // Synchronized like initEngine, so a reader waits until initialization has finished or has
        // not started.
        return created;
    }

    /**
     * 添加假步数
     *
     * @param lastEvent 最后一条信息
     * @param step      步数信息
     */
    public final void addFakeSteps(SystemStepEvent lastEvent, int step) {
        // 拿历史总步数来累加系统当前总步数
        int preStepCount = lastEvent.getStepCountOfSystem() + step;
        // 手动触发记步，仅测试
        eventCache.onSteps(preStepCount, SystemClock.elapsedRealtimeNanos());
    }

    /**
     * 订閲
     *
     * @param packageName         调用方包名
     * @param notNotifiedListener 未通知步数监听器
     * @return 是否订閲成功
     */
    public final boolean subscribeStepEvent(String packageName, @Nullable TodayStepNotNotifiedListener notNotifiedListener) {
        // Stores the listener under packageName in the observer manager; the result comes straight
        // from that manager.
        return StepObserverManager.getInstance().putNotNotifiedListener(packageName, notNotifiedListener);
    }


    /**
     * 订閲
     *
     * @param packageName       调用方包名
     * @param stepErrorListener 步数监听器
     * @return 是否订閲成功
     */
    public final boolean subscribeStepObserver(String packageName, @Nullable StepErrorListener stepErrorListener) {
        // Same pattern as subscribeStepEvent, but for the error listener map.
        return StepObserverManager.getInstance().putStepErrorListener(packageName, stepErrorListener);
    }

    /**
     * 查询尚未通知过的记步事件
     *
     * @param packageName       包名
     * @param startQueryTime    开始时间
     * @param endQueryTime      结束时间
     * @param stepEventCallback 回调
     */
    public final void queryNotNotifiedStepEvent(String packageName, long startQueryTime, long endQueryTime, IOnStepEventCallback stepEventCallback) {
        // Without a callback there is nothing to deliver to, so the query and the cache flush are
        // both skipped.
        if (null == stepEventCallback) {
            Logger.error(TAG, "onQueryNotNotifiedStepEvent error1 " + packageName);
            return;
        }
        // Flushes cached steps to the database first, so the query below includes steps not yet
        // saved.
        start();
        List<StepEventEntity> stepEvents = DBManager.getStepEventRepository().queryNotNotifiedEvent(packageName, startQueryTime, endQueryTime);
        try {
            // 分批次通知调用方
            String error = StepEventCallbackProxy.dispatchBatches(packageName, stepEventCallback, stepEvents);
            // dispatchBatches returns an error text instead of throwing for per-batch failures. A
            // non-empty text is sent once, after all batches.
            if (!TextUtils.isEmpty(error)) {
                // 如果有发生失败，则在最后通知
                StepEventCallbackProxy.notifyStepEvent(stepEventCallback, error);
            }
            Logger.debug(TAG, "onQueryNotNotifiedStepEvent errorID " + error);
        } catch (RemoteException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * 查询记步事件，按小时合併
     *
     * @param packageName    包名
     * @param startQueryTime 开始时间
     * @param endQueryTime   结束时间
     */
    public final List<SystemStepEvent> queryStepEventsByHour(String packageName, long startQueryTime, long endQueryTime) {
        Logger.debug(TAG, "onQueryStepEventThenMergeByHour1 " + packageName + ",startTime=" + startQueryTime + ", endTime:" + endQueryTime);
        // Does not call start(), so cached steps not yet written are absent. Rows are filtered by
        // the current openId; packageName is only logged.
        final List<StepEventEntity> originList = DBManager.getStepEventRepository().queryEventOrderByTime(startQueryTime, endQueryTime, getOpenId());
        Logger.debug(TAG, "onQueryStepEventThenMergeByHour1.1 originList=" + originList);
        List<SystemStepEvent> result = StepEventCallbackProxy.mergeByHour(originList);
        // A null merge result is passed to the caller as null; saveStepHourEntities relies on
        // alignToHour and convertToStepHours treating null as empty.
        if (result == null) {
            Logger.error(TAG, "onQueryStepEventThenMergeByHour2 result=null" + packageName);
            return null;
        }
        Logger.debug(TAG, "onQueryStepEventThenMergeByHour2.1 result=" + result);
        return result;
    }

    /**
     * 查询记步事件，按分钟合併
     *
     * @param packageName     包名
     * @param startQueryTime  开始时间
     * @param endQueryTime    結束時間
     * @param flagNotNotified 标记通知
     */
    public final List<SystemStepEvent> queryStepEventsByMinute(String packageName, long startQueryTime, long endQueryTime, boolean flagNotNotified) {
        Logger.error(TAG, "onQueryStepEventThenMergeByMinute1 " + packageName + ",flagNotified=" + flagNotNotified);
        // Writes pending cached steps first so the per-minute merge covers the latest steps.
        start();
        List<StepEventEntity> stepEvents = DBManager.getStepEventRepository().queryEventOrderByTime(startQueryTime, endQueryTime, getOpenId());
        List<SystemStepEvent> result = StepEventCallbackProxy.mergeByMinute(stepEvents);
        if (result == null) {
            Logger.error(TAG, "onQueryStepEventThenMergeByMinute2 result=null" + packageName);
            return null;
        }
        // Marking runs only on a non-null merge result, and it marks the raw rows that were
        // queried, not the merged minutes.
        if (flagNotNotified) {
            // 标记已通知过
            StepEventCallbackProxy.flagNotified(packageName, stepEvents);
        }
        return result;
    }

    /**
     * 查询小时表数据
     *
     * @param startQueryTime 开始时间
     * @param endQueryTime   结束时间
     */
    public final List<StepHourEntity> queryStepHours(long startQueryTime, long endQueryTime) {
        // Reads stored hour rows for the current openId without flushing the cache; binder callers
        // call start() themselves where needed.
        Logger.debug(TAG, "onQueryStepHour startTime=" + startQueryTime + ", endTime:" + endQueryTime);
        // 查询小时表
        List<StepHourEntity> originList = DBManager.getStepHourListRepository().queryEventOrderByTime(startQueryTime, endQueryTime, getOpenId(), 168);
        Logger.debug(TAG, "onQueryStepHour originList=" + originList);
        return originList;
    }

    /**
     * 重新初始化感测器
     *
     * @return 初始化结果
     * @throws RemoteException 引擎未启用
     */
    public final synchronized boolean startSensor() throws RemoteException {
        // 判断引擎是否可供使用
        checkEnabled();
        // Throws before touching the sensor when disabled. The synchronized lock keeps it from
        // overlapping tryCreate or destroy.
        return sensorController.initStepSensor(context);
    }

    /**
     * 注冊監聽
     */
    public final boolean registerListener(String appId, String packageName) {
        // Delegates to the observer manager's removeNotNotifiedListener with appId and packageName
        // in that order, and returns its result.
        return StepObserverManager.getInstance().removeNotNotifiedListener(appId, packageName);
    }

    /**
     * 移除监听器
     *
     * @param packageName 包名
     */
    public final boolean removeStepObserver(String packageName) {
        // Returns whatever the observer manager reports for removing the error listener of this
        // package.
        return StepObserverManager.getInstance().removeStepErrorListener(packageName);
    }

    public final boolean setStepEventObserver(String packageName, IStepObserver observer) {
        // Replaces or sets the observer for this package; the binder's setStepEventObserver checks
        // enabled before reaching here.
        return StepObserverManager.getInstance().setObserver(packageName, observer);
    }

    /**
     * 移除監聽
     */
    public final boolean unregisterListener(String appId, String packageName) {
        // Delegates to the observer manager's subscribe with appId and packageName, returning its
        // result.
        return StepObserverManager.getInstance().subscribe(appId, packageName);
    }

    /**
     * 创建引擎
     *
     * @return 是否创建成功
     */
    public final boolean createEngine() {
        // Same result as tryCreate: false when config forbids the engine or it is already enabled.
        return tryCreate();
    }

    /**
     * 销毁引擎
     *
     * @return 是否销毁成功
     */
    public final boolean destroyEngine() {
        // Same result as destroy: false when the engine was not enabled.
        return destroy();
    }


    /**
     * 停止记步事件监听
     *
     * @param packageName 包名
     */
    public final boolean unsubscribeStepEvent(String packageName) {
        boolean result = false;
        // A running engine goes through the observer manager so that in-memory state and storage
        // are updated together.
        if (isRunning()) {
            Logger.info(TAG, "onUnsubscribeStepEvent1 " + packageName);
            result = StepObserverManager.getInstance().unsubscribe(packageName);
        } else {
            // An empty name would match no stored observer, so it returns false before touching
            // the database.
            if (TextUtils.isEmpty(packageName)) {
                Logger.error(TAG, "onUnsubscribeStepEvent failed " + packageName);
                return result;
            }
            // 引擎被禁用，直接删掉数据库中的观察者
            int ret = DBManager.getStepEventObserverRepository().deleteByName(packageName);
            Logger.info(TAG, "onUnsubscribeStepEvent ret=" + ret);
            // Succeeds only when at least one stored observer row with this name was deleted.
            result = (ret > 0) ? true : false;
        }
        return result;
    }

    /**
     * 返回binder服务对象
     *
     * @return IStepSensorService
     */
    @Override
    @NonNull
    public synchronized IStepSensorService.StepSensorServiceStub getInfo() {
        // Lazily built under the instance lock, so every caller gets the same stub object.
        if (stepBinder == null) {
            stepBinder = new StepBinder();
        }
        return stepBinder;
    }

    /**
     * 保存缓存中待保存的步数数据
     */
    @Override
    public synchronized void start() {
        // Every query that must see fresh data calls this first; it writes any steps the cache
        // holds but has not saved.
        eventCache.saveWaitingSaveDBStepEntity();
    }

    /**
     * 仅作为测试功能目的！
     */
    @Override
    public void fakeStep(int step) {
        // Works only with fake steps enabled in Logger and after initEngine has completed;
        // otherwise it logs and does nothing.
        if (!Logger.isEnableFakeStep() || !isCreated()) {
            Logger.warn(TAG, "fakeStep error disable");
            return;
        }
        // 最后一条记步事件
        SystemStepEvent lastEvent = StepEventCache.getLastTriggerStepEvent();
        // 未曾触发过记步事件，直接返回
        if (lastEvent == null) {
            Logger.warn(TAG, "fakeStep error lastEvent=null");
            return;
        }

        Logger.info(TAG, "fakeStep step " + step);
        // Runs on the sensor thread like real readings. With a last system count of 5000 and step
        // 20, the cache receives a cumulative count of 5020 at the current elapsed time.
        SensorThread.getInstance().post(() -> addFakeSteps(lastEvent, step));
    }

    /**
     * 返回最新的记步事件
     */
    @Override
    public SystemStepEvent getLatestEvent() {
        // Comes from the in-memory cache, so it can be newer than anything in the database.
        return eventCache.getLastEvent();
    }

    /**
     * 记步引擎是否已启用
     */
    @Override
    public synchronized boolean isRunning() {
        // Reflects the enabled flag, which tryCreate sets and destroy clears, not whether
        // initEngine has finished.
        return enabled;
    }

    /**
     * 设置订閲者，引擎未启用时返回false
     */
    @Override
    public boolean subscribe(SubscriptionCallback subscriber) {
        // A disabled engine rejects the subscriber without storing it.
        if (!isRunning()) {
            return false;
        }
        StepObserverManager.getInstance().setListener(subscriber);
        return true;
    }

    /**
     * 尝试创建并启用记步引擎
     */
    @Override
    public synchronized boolean tryCreate() {
        Logger.debug(TAG, "tryCreate0");
        // Config is checked first, so a disallowed engine returns false even if it is already
        // enabled.
        if (!StepSdk.getConfig().canCreateInnerStepEngine()) {
            // 当前不允许内置引擎，返回
            Logger.warn(TAG, "tryCreate1 test_stepType failed not enabled");
            return false;
        }
        // A second call while enabled returns false and does not start another init thread.
        if (isRunning()) {
            // 重复创建，直接返回
            Logger.warn(TAG, "tryCreate2 test_stepType already created");
            return false;
        }

        // 在子线程初始化
        ThreadPool.startThread("StepSensorInit", this::initEngine);

        // 注冊日期变更事件
        EventDispatcher.getInstance().register(this);

        // 检查过期数据并删除
        dispatcher.checkExpiredDataAndDelete();
        // Set last but still under the lock, so the init thread sees true once it enters
        // initEngine.
        enabled = true;
        Logger.info(TAG, "tryCreate3 test_stepType success");
        return true;

    }

    /**
     * 销毁记步引擎
     */
    @Override
    public synchronized boolean destroy() {
        // Destroying a disabled engine is a no-op that returns false; the caller cannot tell this
        // apart from a failure.
        if (!isRunning()) {
            Logger.error(TAG, "destroy test_stepType error not created");
            return false;
        }
        // 反注冊日期变更事件
        EventDispatcher.getInstance().unregister(this);
        // 结束日期变更监听
        DateChangeChecker.getInstance().destroy(context);
        // 销毁感测器
        sensorController.destroy();
        // 销毁记步缓存器
        eventCache.destroy();
        // 清理订閲
        StepObserverManager.getInstance().clear();
        // Both flags are cleared only after every teardown step has returned, so a later tryCreate
        // starts from a torn-down state.
        created = false;
        enabled = false;
        Logger.debug(TAG, "destroy test_stepType success");
        return true;
    }

    /**
     * 日期变更时，同步给其他子模块
     *
     * @param stepBean 日期变更事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDateChange(StepBean stepBean) {
        // Delivered on a background thread by EventBus, because tryCreate registers this object
        // with EventDispatcher.
        Logger.info(TAG, "onDateChange " + stepBean);
        // Late events after destroy are ignored, so observers and expired data are not touched.
        if (!isRunning()) {
            Logger.error(TAG, "onDateChange error engine has disabled");
            return;
        }
        // 重置所有观察者
        StepObserverManager.getInstance().resetAllObservers();
        // 检查过期数据并删除
        dispatcher.checkExpiredDataAndDelete();
    }


    /**
     * 提供给外部的AIDL接口
     */
    public class StepBinder extends IStepSensorService.StepSensorServiceStub {
        /**
         * Each override delegates to the enclosing engine, and most first call checkEnabled so
         * remote callers get a RemoteException when the engine is off.
         */
        public StepBinder() {
        }

        /**
         * 获取感测器的步数
         *
         * @return 感测器步数
         */
        @Override
        public int getSensorCount() {
            // Read from the in-memory cache, without a database query or cache flush.
            return eventCache.getSensorStepCount();
        }

        /**
         * 按天查询该时间段内的小时表数据
         *
         * @param startQueryTime start
         * @param endQueryTime   end
         * @return 小时表数据
         */
        @Override
        public List<StepHourEntity> queryStepHourEntityGroupByDay(long startQueryTime, long endQueryTime) {
            // Flushes the cache first so the per-day grouping includes unsaved steps.
            start();
            return DBManager.getStepHourListRepository().queryEventGroupByDay(startQueryTime,
                    endQueryTime, StepSdk.getConfig().getOpenId());
        }

        /**
         * 融合小时表数据
         *
         * @param stepHourEntityList 小时表数据
         * @throws RemoteException 引擎未启用
         */
        @Override
        public synchronized void saveStepHourEntities(List<StepHourEntity> stepHourEntityList) throws RemoteException {
            // Synchronized on the binder, so concurrent merges from different clients run one
            // after another.
            Logger.debug(TAG, "addHourMinuteStepList 0 融合新的小时表 : " + stepHourEntityList);
            // 判断引擎是否可供使用
            checkEnabled();
            start();
            // 计算需要融合的小时表时间段
            long[] timeRange = null;
            // The day of the first incoming entry decides the merge range. Entries from other days
            // are rejected later in mergeStepHourList.
            if (stepHourEntityList != null && stepHourEntityList.size() > 0) {
                timeRange = TimeUtil.getDayRange(stepHourEntityList.get(0).getTimestamp());
            }
            // A null or empty list falls back to today, which still merges framework and local
            // data and refreshes today's totals.
            if (timeRange == null) {
                // 没有数据，以当日为时间范围
                timeRange = TimeUtil.getTodayRange();
            }
            // timeRange holds the day's start at index 0 and its end at index 1, as used by every
            // query below.
            Logger.debug(TAG, "addHourMinuteStepList 1 需要融合的时间段 : " + Arrays.toString(timeRange));

            // 从系统framework，抓取时间范围内的小时表数据
            List<SystemStepEvent> resultList = queryStepEventsByHour("InnerStepEngine_addHourStepList",
                    timeRange[0], timeRange[1]);
            // May be null; alignToHour and convertToStepHours treat null as empty.
            Logger.debug(TAG, "addHourMinuteStepList 2 查询到的framework小时表 : " + resultList);

            // 时间戳按整点对齐
            alignToHour(resultList, timeRange[0], timeRange[1]);
            // After this, each framework entry's timestamp is on an hour boundary relative to the
            // day start, so it can match local hour rows by equal timestamp.
            Logger.debug(TAG, "addHourMinuteStepList 3 framework小时表格式化后 : " + resultList);

            // 从本地数据库抓取小时表数据
            List<StepHourEntity> nowResList = queryStepHours(timeRange[0], timeRange[1]);
            Logger.debug(TAG, "addHourMinuteStepList 4 查询到融合后的小时表 : " + nowResList);
            // mergeStepHourList sorts and appends to this list, so it must be a mutable list
            // rather than null.
            if (nowResList == null) {
                nowResList = new ArrayList<>();
            }
            // Merges into nowResList in place and writes the result to the database; the totals
            // below are read from the database afterwards.
            mergeAndUpdateStepHourEntity(nowResList, resultList, stepHourEntityList, timeRange[0]);
            Logger.debug(TAG, "addHourMinuteStepList 5 三者融合后的小时表 : " + nowResList);
            // 如果时间段是今天，上报总步数，里程，卡路里
            if (TimeUtil.isSameDay(timeRange[0], System.currentTimeMillis())) {
                // Totals are summed from the stored rows after the insert, so they include the
                // hours just merged.
                int countStep = DBManager.getStepHourListRepository().getCountStepByTime(timeRange[0], timeRange[1], getOpenId());
                float countDistance = DBManager.getStepHourListRepository().getCountDistanceByTime(timeRange[0],
                        timeRange[1], getOpenId());
                float countCalorie = DBManager.getStepHourListRepository().getCountCalorieByTime(timeRange[0],
                        timeRange[1], getOpenId());
                SystemStepEvent stepEvent = new SystemStepEvent();
                stepEvent.setStepCountOfToday(countStep);
                stepEvent.setDistance(countDistance);
                stepEvent.setCalorie(countCalorie);
                stepEvent.setEventCurrentTime(System.currentTimeMillis());
                Logger.debug(TAG, "addHourMinuteStepList 6 回调总步数 : " + stepEvent.toSimpleString());
                // The cached last event may hold today's counts that are not yet saved;
                // overwriting them keeps a later cache save from writing stale totals.
                final SystemStepEvent lastEvent = eventCache.getLastEvent();
                Logger.debug(TAG, "addHourMinuteStepList 7 未保存到数据库的步数事件 : " + lastEvent);
                // Only an event for today is patched; an event from another day keeps its own
                // counts.
                if (lastEvent != null && lastEvent.isTodayStep()) {
                    // 更新缓存的未保存步数事件
                    lastEvent.setStepCountOfToday(countStep);
                    lastEvent.setDistance(countDistance);
                    lastEvent.setCalorie(countCalorie);
                    Logger.debug(TAG, "addHourMinuteStepList 8 未保存到数据库的步数事件更新后 : " + lastEvent);
                }
                // The new event goes to the cache, which both notifies listeners and keeps it as
                // the latest event.
                eventCache.notifyAndUpdateLastEvent(stepEvent);
                Logger.debug(TAG, "addHourMinuteStepList 9 通知结束 : " + stepEvent.toSimpleString());
            } else {
                Logger.debug(TAG, "addHourMinuteStepList 6 非本日时间: " + timeRange[0]);
            }
        }

        /**
         * 小时表数据，批量融合
         *
         * @param twoLevelStepHourEntity wrap步数
         * @throws RemoteException 引擎未启用
         */
        @Override
        public synchronized void saveStepHourEntityGroups(List<StepHourEntityListWrap> twoLevelStepHourEntity) throws RemoteException {
            // 最多处理30组
            if (twoLevelStepHourEntity == null || twoLevelStepHourEntity.size() < 1 || twoLevelStepHourEntity.size() > 30) {
                // Outside 1 to 30 groups, nothing happens and no RemoteException is raised, even
                // when the engine is disabled.
                return;
            }
            // Each group merges separately. If the engine is disabled, checkEnabled throws on the
            // first group, and none of the groups are saved.
            for (StepHourEntityListWrap wrap : twoLevelStepHourEntity) {
                saveStepHourEntities(wrap.getStepHourEntityList());
            }
        }

        /**
         * 返回引擎状态标记
         *
         * @return 状态标记
         */
        @Override
        public int getEngineState() {
            // Same flags as getStatus on the engine.
            return StepEngine.this.getStatus();
        }

        /**
         * 返回接口版本号
         *
         * @return 版本号
         */
        @Override
        public int getVersion() {
            // Fixed interface level returned to clients.
            return 5;
        }

        /**
         * 获取有数据的天数
         *
         * @return 天数
         */
        @Override
        public int getSensorStatus() {
            // Returns the number of days the hour table holds for the current openId.
            return DBManager.getStepHourListRepository().getCountDays(StepSdk.getConfig().getOpenId());
        }


        /**
         * 查询最早有数据的时间戳
         *
         * @return 时间戳
         */
        @Override
        public long getLastUpdateTime() {
            // Returns the earliest stored hour-table timestamp for the current openId.
            return DBManager.getStepHourListRepository().getEarliestDataTime(StepSdk.getConfig().getOpenId());
        }

        /**
         * 重新启动设备感应器监听
         *
         * @return 启动结果
         * @throws RemoteException 引擎未启用
         */
        @Override
        public boolean registerSensorManager() throws RemoteException {
            // Throws RemoteException through startSensor when the engine is disabled.
            return startSensor();
        }

        /**
         * 查询未通知过的记步事件
         *
         * @param packageName    包名
         * @param startQueryTime 开始查询时间
         * @param endQueryTime   结束查询时间
         * @param observer       回调函数
         * @throws RemoteException 引擎未启用
         */
        @Override
        public void registerStepHourCallback(String packageName, long startQueryTime, long endQueryTime, IOnStepEventCallback observer) throws RemoteException {
            // Same behavior as setStepHourCallback: an enabled check, then delivery of
            // not-yet-notified events to the callback.
            checkEnabled();
            queryNotNotifiedStepEvent(packageName, startQueryTime, endQueryTime, observer);
        }

        /**
         * 返回某段时间内的步数
         *
         * @param startQueryTime 开始查询时间
         * @param endQueryTime   结束查询时间
         * @return 查询结果
         */
        @Override
        public int getStepCount(long startQueryTime, long endQueryTime) {
            // Sum of steps from stored hour rows after the cache flush.
            start();
            return DBManager.getStepHourListRepository()
                    .getCountStepByTime(startQueryTime, endQueryTime, StepSdk.getConfig().getOpenId());
        }

        /**
         * 返回某段时间内的里程
         *
         * @param startQueryTime 开始查询时间
         * @param endQueryTime   结束查询时间
         * @return 查询结果
         */
        @Override
        public float getStepAverage(long startQueryTime, long endQueryTime) {
            // Returns the distance total from hour rows for the range, not an average.
            start();
            return DBManager.getStepHourListRepository()
                    .getCountDistanceByTime(startQueryTime, endQueryTime, StepSdk.getConfig().getOpenId());
        }

        /**
         * 返回某段时间内的卡路里
         *
         * @param startQueryTime 开始查询时间
         * @param endQueryTime   结束查询时间
         * @return 查询结果
         */
        @Override
        public float getStepRate(long startQueryTime, long endQueryTime) {
            // Returns the calorie total from hour rows for the range.
            start();
            return DBManager.getStepHourListRepository()
                    .getCountCalorieByTime(startQueryTime, endQueryTime, StepSdk.getConfig().getOpenId());

        }

        /**
         * 删除用户步数监听
         *
         * @param packageName 包名
         * @throws RemoteException 引擎未启用
         */

        @Override
        public boolean isServiceEnabled(String packageName) throws RemoteException {
            // 判断引擎是否可供使用
            checkEnabled();
            // Removes this package's error listener after the enabled check, and returns the
            // manager's result.
            return removeStepObserver(packageName);
        }

        /**
         * 注冊監聽
         *
         * @param packageName 包名
         * @param srl         第二个参数
         */
        @Override
        public boolean removeNotNotifiedListener(String packageName, String srl) {
            // Forwards packageName as appId and srl as packageName to registerListener.
            return registerListener(packageName, srl);
        }

        /**
         * 设置步数事件观察者
         *
         * @param packageName 包名
         * @param observer    回调函数
         * @throws RemoteException 引擎未启用
         */
        @Override
        public boolean setStepEventObserver(String packageName, IStepObserver observer) throws RemoteException {
            // The check is here and not in the engine's method, so only remote calls are rejected
            // while disabled.
            checkEnabled();
            Logger.debug(TAG, "setStepEventObserver " + packageName);
            return StepEngine.this.setStepEventObserver(packageName, observer);
        }

        /**
         * 加入步数监听
         *
         * @param packageName 包名
         * @param observer    回调函数
         * @throws RemoteException 引擎未启用
         */
        @Override
        public boolean addSensorCallback(String packageName, @Nullable StepErrorListener observer) throws RemoteException {
            // Registers the error listener after the enabled check.
            checkEnabled();
            return subscribeStepObserver(packageName, observer);
        }

        /**
         * 加入未通知步数监听
         *
         * @param packageName 包名
         * @param listener    回调函数
         * @throws RemoteException 引擎未启用
         */
        @Override
        public boolean setNotNotifiedListener(String packageName, @Nullable TodayStepNotNotifiedListener listener) throws RemoteException {
            // Registers the not-notified listener after the enabled check.
            checkEnabled();
            return subscribeStepEvent(packageName, listener);
        }

        /**
         * 是否有该包名的记步观察者
         *
         * @param packageName 包名
         */
        @Override
        public boolean isActive(String packageName) throws RemoteException {
            // Asks the observer manager whether an observer is stored for this package.
            checkEnabled();
            return StepObserverManager.getInstance().hasObserver(packageName);
        }

        /**
         * 查询该时间段内按分钟合併的记步事件
         *
         * @param packageName     包名
         * @param startQueryTime  start
         * @param endQueryTime    end
         * @param flagNotNotified 通知标记
         * @return 记步事件列表
         */

        @Override
        public List<SystemStepEvent> querySystemStepEvents(String packageName, long startQueryTime, long endQueryTime, boolean flagNotNotified) throws RemoteException {
            // Flushes the cache and may mark the queried events as notified when flagNotNotified
            // is true.
            checkEnabled();
            return queryStepEventsByMinute(packageName, startQueryTime, endQueryTime, flagNotNotified);
        }

        /**
         * 查询该时间段内按小时合併的记步事件
         *
         * @param packageName    包名
         * @param startQueryTime start
         * @param endQueryTime   end
         * @return 记步事件列表
         */
        @Override
        public List<SystemStepEvent> querySystemStepEventsByTime(String packageName, long startQueryTime, long endQueryTime) throws RemoteException {
            // Unlike the per-minute query, this path does not flush the cache before reading.
            checkEnabled();
            return queryStepEventsByHour(packageName, startQueryTime, endQueryTime);
        }


        /**
         * 查询小时表数据
         *
         * @param startQueryTime 开始时间
         * @param endQueryTime   结束时间
         * @return 小时表数据
         */
        @Override
        public List<StepHourEntity> queryStepHourEntityByTime(long startQueryTime, long endQueryTime) {
            // Flushes first because queryStepHours does not flush on its own.
            start();
            // 查询小时表
            return queryStepHours(startQueryTime, endQueryTime);
        }

        /**
         * 取消记步事件监听
         *
         * @param packageName 包名
         */
        @Override
        public void stopSensor(String packageName) {
            // Works whether the engine is enabled or not; when disabled, unsubscribeStepEvent
            // deletes the stored observer directly.
            StepEngine.this.unsubscribeStepEvent(packageName);
        }

        /**
         * 查询记步事件
         *
         * @param packageName    包名
         * @param startQueryTime start
         * @param endQueryTime   end
         * @param observer       回调函数
         * @throws RemoteException 引擎未启用
         */
        @Override
        public void setStepHourCallback(String packageName, long startQueryTime, long endQueryTime, IOnStepEventCallback observer) throws RemoteException {
            // Same as registerStepHourCallback.
            checkEnabled();
            queryNotNotifiedStepEvent(packageName, startQueryTime, endQueryTime, observer);
        }

        /**
         * 创建记步引擎
         */
        @Override
        public boolean isRunning() {
            // Starts the engine through tryCreate; true only when this call enabled it.
            return createEngine();
        }

        /**
         * 销毁记步引擎
         */
        @Override
        public boolean isSupported() {
            // Stops the engine through destroy; true only when it was enabled.
            return destroyEngine();
        }

        /**
         * 移除監聽
         *
         * @param packageName 包名
         * @throws RemoteException 引擎未启用
         */
        @Override
        public boolean hasPermission(String packageName, String appId) throws RemoteException {
            // 判断引擎是否可供使用
            checkEnabled();
            // Calls unregisterListener after the enabled check, and returns its result.
            return unregisterListener(packageName, appId);
        }

        /**
         * 融合三份小时表数据并写入数据库
         *
         * @param nowResList 本地小时表
         */
        public final void mergeAndUpdateStepHourEntity(List<StepHourEntity> nowResList, List<SystemStepEvent> resultList,
                                                       List<StepHourEntity> stepHourEntityList, long todayStartTime) {
            // 三者融合
            List<StepHourEntity> systemStepHourList = convertToStepHours(resultList);
            Logger.debug(TAG, "mergeAndUpdateStepHourEntity 2 framework小时表转换格式 : " + systemStepHourList);
            // First pass: framework hours, already aligned to the hour, raise each matching local
            // hour to the larger value of each metric, and unmatched hours are added.
            mergeStepHourList(nowResList, systemStepHourList, true, todayStartTime);
            Logger.debug(TAG, "mergeAndUpdateStepHourEntity 3 融合小时表和framework小时表融合后 : " + nowResList);
            // framework融合后的结果，继续与传入的小时表融合
            mergeStepHourList(nowResList, stepHourEntityList, false, todayStartTime);
            // Second pass: the client's hours are compared with the result of the first pass, and
            // local hours that fall short are topped up from the shortfall pool.
            Logger.debug(TAG, "mergeAndUpdateStepHourEntity 4 三者融合结果 : " + nowResList);
            // 融合后的数据插入或更新
            long[] ret = DBManager.getStepHourListRepository().insertOrReplace(nowResList);
            Logger.debug(TAG, "mergeAndUpdateStepHourEntity 5 融合结果插入数据库 : " + (nowResList == null ? 0 : nowResList.size())
                    + ", result : " + Arrays.toString(ret));
        }

        /**
         * 将待融合的小时表合併到结果小时表中
         *
         * @param stepHourEntityList 结果小时表
         * @param resultList         待融合的小时表
         * @param isAndAdd           待融合的是否为framework数据
         */
        public final void mergeStepHourList(List<StepHourEntity> stepHourEntityList, List<StepHourEntity> resultList,
                                            boolean isAndAdd, long todayStartTime) {
            // Both lists are sorted in place (StepHourEntity is Comparable), so the two-pointer
            // scan below can walk them in timestamp order.
            Logger.debug(TAG, "mergeStepHourEntity 1 resIsFramework : " + isAndAdd);
            Collections.sort(stepHourEntityList);
            if (resultList != null) {
                Collections.sort(resultList);
            }
            Logger.debug(TAG, "mergeStepHourEntity 2 resultList : " + stepHourEntityList + ", resList : " + resultList);
            // An empty incoming list changes nothing, not even openHash.
            if (resultList == null || resultList.isEmpty()) {
                // 待融合的结果为空，不做合并
                Logger.debug(TAG, "mergeStepHourEntity 2.1 resList empty return");
                return;
            }
            // 已经合併完毕
            boolean hasMerged = false;
            // With no local rows, the incoming rows are copied as they are, the scan is skipped,
            // and the final pass only checks the day and sets openHash.
            if (stepHourEntityList.isEmpty()) {
                // 结果表为空，直接复制
                stepHourEntityList.addAll(resultList);
                hasMerged = true;
                Logger.debug(TAG, "mergeStepHourEntity 2.2 resultList empty copy and return");
            }

            Iterator<StepHourEntity> originIt = stepHourEntityList.iterator();
            Iterator<StepHourEntity> insertIt = resultList.iterator();
            // 结果表一侧的累计值
            int addedStep = 0;
            // The added totals sum the result-side values; the inserted totals sum the
            // incoming-side values. Their difference is the shortfall pool used after the scan.
            float addedDistance = 0.0F;
            float addedCalorie = 0.0F;
            // 待融合表一侧的累计值
            int insertedStep = 0;
            float insertedDistance = 0.0F;
            float insertedCalorie = 0.0F;
            // Incoming hours with no local match are collected here and appended only after the
            // scan, so the iterator over stepHourEntityList is not disturbed.
            List<StepHourEntity> need2Add = new ArrayList<>();
            // 双指针扫描
            StepHourEntity insertHour = null;
            StepHourEntity srcHour = null;
            // 一天有24小时
            int point = 24;
            // point starts at 24 and drops before each pass, so the scan runs at most 25 passes;
            // each pass that compares entries consumes one or both.
            while (!hasMerged && point >= 0) {
                point--;
                // insertHour is the current row of the result list (originIt), and srcHour is the
                // current row of the incoming list (insertIt); each is refilled only after it has
                // been consumed.
                if (insertHour == null && originIt.hasNext()) {
                    insertHour = originIt.next();
                }
                if (srcHour == null && insertIt.hasNext()) {
                    srcHour = insertIt.next();
                }
                // Both lists are exhausted.
                if (insertHour == null && srcHour == null) {
                    break;
                }

                // 待融合数据必须与请求时间同一天
                if (srcHour != null && !TimeUtil.isSameDay(todayStartTime, srcHour.getTimestamp())) {
                    Logger.debug(TAG, "非法数据，融合结束！request:" + todayStartTime + ", but res is:" + srcHour
                            .getTimestamp());
                    // Leaves immediately: need2Add is not appended, although result rows already
                    // updated in place keep their changes.
                    return;
                }

                // Result rows are used up, so the remaining incoming hour is new and counts the
                // same on both sides.
                if (insertHour == null) {
                    // 结果表中不存在，直接加入
                    need2Add.add(srcHour);
                    addedStep += srcHour.getStep();
                    insertedStep += srcHour.getStep();
                    addedDistance += srcHour.getDistance();
                    insertedDistance += srcHour.getDistance();
                    addedCalorie += srcHour.getCalorie();
                    insertedCalorie += srcHour.getCalorie();
                    srcHour = null;
                    continue;
                }
                // Incoming rows are used up; the result hour stays as it is and counts the same on
                // both sides, adding nothing to the pool.
                if (srcHour == null) {
                    addedStep += insertHour.getStep();
                    insertedStep += insertHour.getStep();
                    addedDistance += insertHour.getDistance();
                    insertedDistance += insertHour.getDistance();
                    addedCalorie += insertHour.getCalorie();
                    insertedCalorie += insertHour.getCalorie();
                    insertHour = null;
                    continue;
                }

                // The incoming hour is earlier than the current result hour, so it has no match
                // and is queued; insertHour is kept for the next comparison.
                if (insertHour.getTimestamp() > srcHour.getTimestamp()) {
                    // 该小时在结果表中不存在，直接加入
                    need2Add.add(srcHour);
                    addedStep += srcHour.getStep();
                    insertedStep += srcHour.getStep();
                    addedDistance += srcHour.getDistance();
                    insertedDistance += srcHour.getDistance();
                    addedCalorie += srcHour.getCalorie();
                    insertedCalorie += srcHour.getCalorie();
                } else if (insertHour.getTimestamp() < srcHour.getTimestamp()) {
                    // The result hour is earlier, so it has no incoming counterpart; only
                    // insertHour is consumed.
                    addedStep += insertHour.getStep();
                    insertedStep += insertHour.getStep();
                    addedDistance += insertHour.getDistance();
                    insertedDistance += insertHour.getDistance();
                    addedCalorie += insertHour.getCalorie();
                    insertedCalorie += insertHour.getCalorie();
                    insertHour = null;
                    continue;
                } else if (insertHour.getTimestamp() != srcHour.getTimestamp()) {
                    continue;
                } else {
                    // 时间对齐
                    if (isAndAdd) {
                        // framework数据取最大值
                        insertHour.setStep(Math.max(insertHour.getStep(), srcHour.getStep()));
                        // Framework pass with equal timestamps: result 100 steps against framework
                        // 120 gives 120.
                        insertHour.setDistance(Math.max(insertHour.getDistance(), srcHour.getDistance()));
                        insertHour.setCalorie(Math.max(insertHour.getCalorie(), srcHour.getCalorie()));
                    } else {
                        // 记录差值，后面用于补齐
                        insertHour.setStepDiff(insertHour.getStep() - srcHour.getStep());
                        // Client pass: the difference is stored as result minus incoming, so a
                        // result below the client's value gives a negative diff, which the final
                        // loop uses to top up.
                        insertHour.setDistanceDiff(insertHour.getDistance() - srcHour.getDistance());
                        insertHour.setCalorieDiff(insertHour.getCalorie() - srcHour.getCalorie());
                    }

                    // Matched hours feed both totals with their own side's values. For result 100
                    // against client 150, added grows by 100, inserted by 150, and the pool by 50.
                    addedStep += insertHour.getStep();
                    insertedStep += srcHour.getStep();
                    addedDistance += insertHour.getDistance();
                    insertedDistance += srcHour.getDistance();
                    addedCalorie += insertHour.getCalorie();
                    insertedCalorie += srcHour.getCalorie();
                    insertHour = null;
                }
                srcHour = null;
            }

            // Sorting again puts the queued new hours into timestamp order before the final pass.
            stepHourEntityList.addAll(need2Add);
            Collections.sort(stepHourEntityList);

            // 如果整体数值对不齐，则用各小时的差值去补齐
            int finalSteps = insertedStep - addedStep;
            // Example: hour 10 has 100 against the client's 150 (diff -50) and hour 11 has 200
            // against 180 (diff +20). The pool is 330 - 300 = 30, so hour 10 rises to 130 and hour
            // 11 is unchanged.
            Iterator<StepHourEntity> finalIt = stepHourEntityList.iterator();
            float finalDistance = insertedDistance - addedDistance;
            float finalCalorie = insertedCalorie - addedCalorie;

            // Walks the rows in time order, so earlier hours with a shortfall draw from the pool
            // first.
            while (finalIt.hasNext()) {
                final StepHourEntity item = finalIt.next();
                // A row from another day stops the pass; rows after it get no top-up and no
                // openHash.
                if (item != null && !TimeUtil.isSameDay(todayStartTime, item.getTimestamp())) {
                    Logger.debug(TAG, "非法数据，融合结束！request:" + todayStartTime + ", but result is:" + item.getTimestamp());
                    return;
                }

                // The framework pass makes no top-up; only the client pass uses the pool.
                if (isAndAdd) {
                    item.setDistance(item.getDistance());
                    item.setCalorie(item.getCalorie());
                } else {
                    // Raises only hours that fall short of the client, by at most their own
                    // shortfall and never beyond the remaining pool; distance and calorie follow
                    // the same rule below.
                    if (item.getStepDiff() < 0 && finalSteps > 0) {
                        int delta = Math.min(Math.abs(item.getStepDiff()), finalSteps);
                        item.setStep(item.getStep() + delta);
                        finalSteps -= delta;
                    }

                    if (item.getDistanceDiff() < 0.0F && finalDistance > 0.0F) {
                        float delta = Math.min(Math.abs(item.getDistanceDiff()), finalDistance);
                        item.setDistance(item.getDistance() + delta);
                        finalDistance -= delta;
                    }
                    if (item.getCalorieDiff() < 0.0F && finalCalorie > 0.0F) {
                        float delta = Math.min(Math.abs(item.getCalorieDiff()), finalCalorie);
                        item.setCalorie(item.getCalorie() + delta);
                        finalCalorie -= delta;
                    }
                }
                // Each row reached is tagged with the current openId before insertOrReplace writes
                // the list.
                item.setOpenHash(getOpenId());
            }
        }

        /**
         * 将系统步数数据转换为小时表数据，方便做合併
         *
         * @param systemStepEvents 系统步数
         * @return 小时表数据
         */
        public final List<StepHourEntity> convertToStepHours(List<SystemStepEvent> systemStepEvents) {
            // A new list is returned even for null or empty input, so the caller can always pass
            // it to mergeStepHourList.
            List<StepHourEntity> entityList = new ArrayList<>();
            if (systemStepEvents == null || systemStepEvents.isEmpty()) {
                return entityList;
            }

            for (SystemStepEvent event : systemStepEvents) {
                StepHourEntity entity = new StepHourEntity();
                // Only the step increase and the time are copied; distance and calorie are not set
                // from the framework event.
                entity.setStep(event.getStepCountIncrease());
                entity.setTimestamp(event.getEventCurrentTime());
                entityList.add(entity);
            }

            return entityList;
        }

        /**
         * 将记步事件的时间戳按整点对齐
         *
         * @param systemStepEvents 按小时合併的记步事件
         */
        public final void alignToHour(List<SystemStepEvent> systemStepEvents, long startTime, long endTime) {
            // Null or empty input is left as it is, matching a null result from
            // queryStepEventsByHour.
            if (systemStepEvents == null || systemStepEvents.isEmpty()) {
                return;
            }

            for (SystemStepEvent systemStepEvent : systemStepEvents) {
                long eventTime = systemStepEvent.getEventCurrentTime();
                // Integer division truncates. With the day start at 00:00, an event at 02:37
                // (9,420,000 ms) gives count 2 and becomes 02:00. An event 30 minutes before the
                // start truncates to 0 and becomes the start.
                long count = (eventTime - startTime) / 3600000L;
                eventTime = startTime + count * 3600000L;
                systemStepEvent.setEventCurrentTime(eventTime);
            }
        }

    }

    /**
     * Set lazily by getInfo under the engine lock and never cleared, so it outlives destroy and
     * tryCreate cycles.
     */
    public StepBinder stepBinder;


}
