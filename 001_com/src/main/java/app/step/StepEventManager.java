/*
 * Turns raw cumulative step-sensor readings into per-event step increments. It sends each accepted
 * event to subscribed observers through StepObserverManager and batches increments into a pending
 * StepEventEntity, which is later added into hourly StepHourEntity rows in the database. onSteps
 * derives the increment from lastEvent, validates it with checkStepValid and rebuilds today's
 * totals from lastEvent or the hour table. It then hands the result to triggerStepEvent, which
 * notifies observers, caches the event and calls trySaveToDB. lastEvent and waitingSaveEntity are
 * shared state mirrored into StepEventCache so a new instance resumes from them, and
 * triggerStepEvent and trySaveToDB assert they run on the SensorThread.
 */
package app.step;

import android.os.Process;

import androidx.annotation.NonNull;

import app.steps.StepSensorManager;
import app.util3.Logger;
import app.util3.SizeUtil;
import app.util3.TimeUtil;
import com.vivo.lib.step.StepSdk;
import com.vivo.lib.step.bean.SystemStepEvent;
import com.vivo.lib.step.db.DBManager;
import com.vivo.lib.step.db.entity.StepEventEntity;
import com.vivo.lib.step.db.entity.StepHourEntity;
import step.cache.StepEventCache;

import java.util.ArrayList;
import java.util.List;

public class StepEventManager implements StepSensorManager.StepListener {
    private static final String TAG = "StepEventManager";

    /**
     * Results of checkStepValid; onSteps stops only on CHECK_STEP_RESULT_INVALID_EXCEED_LIMIT, so
     * a CHECK_STEP_RESULT_INVALID result still lets the reading through.
     */
    private static final int CHECK_STEP_RESULT_VALID = 0;
    private static final int CHECK_STEP_RESULT_INVALID = 2;
    private static final int CHECK_STEP_RESULT_INVALID_EXCEED_LIMIT = 3;

    /**
     * Error type codes passed to StepObserverManager.notifyStepError and from there to each
     * observer's StepErrorListener.
     */
    private static final int STEP_ERROR_REGISTER = 1;
    private static final int STEP_ERROR_STEP_CYCLE = 2;
    private static final int STEP_ERROR_FREQUENCY = 3;

    /**
     * Latest raw cumulative count from the sensor, -1 until the first onSteps call; it is reported
     * with every error notification.
     */
    public volatile int sensorStepCount = -1;
    /**
     * Last published event; it is the baseline for the next increment and the source of today's
     * totals while it is still a today event.
     */
    public volatile SystemStepEvent lastEvent;
    /**
     * Increments accumulated but not yet written to the database; trySaveToDB stores it in
     * StepEventCache each time so it survives a restart.
     */
    public volatile StepEventEntity waitingSaveEntity;//等待保存的实体

    /**
     * Restores state from StepEventCache. A cached last event from an earlier day is dropped, so
     * the first reading then takes today's totals from the database, while the pending entity is
     * restored whatever its date.
     */
    public StepEventManager() {
        SystemStepEvent systemStepEventCache = StepEventCache.getLastTriggerStepEvent();
        if (systemStepEventCache != null && systemStepEventCache.isTodayStep()) {
            lastEvent = systemStepEventCache;
        }
        waitingSaveEntity = StepEventCache.getWaitingStepEntity();
        if (Logger.isEnableLog()) {
            Logger.info(TAG, "init1 lastEvent=" + lastEvent);
            Logger.info(TAG, "init2 waitingSaveDBStepEntity=" + waitingSaveEntity);
        }
    }

    /**
     * Handles one cumulative sensor reading. Example: lastEvent has system count 1000 and today
     * count 300, and a reading of 1050 gives increaseStep 50, so the new event carries today count
     * 350 and goes to triggerStepEvent. A negative increment is logged and dropped without
     * touching lastEvent.
     */
    @Override
    public synchronized void onSteps(int count, long time) {
        sensorStepCount  = count;
        Logger.debug(TAG, "onStepSensorChange.begin " + count + "," + time);
        //埋点
        ExpressData.getInstance().trackEvent(StepSdk.getAppContext(), "onStepSensorChange");
        //计算偏移步数
        int increaseStep = 0;
        // Local copy of the volatile field so every check below sees the same event.
        SystemStepEvent lastSystemStepEvent = lastEvent;
        if (lastSystemStepEvent != null) {
            // An identical count and sensor timestamp means the same reading arrived twice, so it
            // is ignored.
            if (lastSystemStepEvent.getStepCountOfSystem() == count
                    && lastSystemStepEvent.getEventTimestamp() == time) {
                Logger.warn(TAG, "onStepSensorChange1 重复事件 " + count + "," + time);
                return;
            }
            //当前步数-上一个步数
            increaseStep = count - lastSystemStepEvent.getStepCountOfSystem();
            //距离上一个步数的时间间隔 ms
            long duration = System.currentTimeMillis() - lastSystemStepEvent.getEventCurrentTime();
            // When the previous event is from an earlier day and more than 60 steps appear, the
            // gain is discarded if that event was received over ten minutes ago or the wall clock
            // went backwards, so growth across the day change is not credited to today.
            if (increaseStep > 60 && !lastSystemStepEvent.isTodayStep()) {
                if (duration > 1000 * 60 * 10 // 距离上一个步数的事件至少10分钟才成
                        || duration < 0 ) { //时间反溯
                    Logger.warn(TAG, "onStepSensorChange1.1 夸天忽略步数增长 increaseStep=0,duration=" + duration);
                    increaseStep = 0;
                }
            }
            //合法性校验
            if (checkStepValid(increaseStep, time - lastSystemStepEvent.getEventTimestamp())
                    == CHECK_STEP_RESULT_INVALID_EXCEED_LIMIT) {
                // Over the frequency limit the baseline jumps to this reading without any
                // notification, so the implausible gain is skipped and later increments are
                // measured from here. lastEvent is the same object as lastSystemStepEvent.
                lastEvent.setStepCountOfSystem(count); //重置起点
                lastEvent.setEventTimestamp(time);
                Logger.debug(TAG, "onStepSensorChange step is not valid, event=" + lastEvent);
                return;
            }
            //开关机事件后首次打开的计步传感器事件 errorOffset
            int currentPid = Process.myPid();
            Logger.warn(TAG, "onStepSensorChange1.2 是否开机首次上报 lastPid=" + lastSystemStepEvent.getProcessId() + ",currentPid=" + currentPid
                    + ", increaseStep:" + increaseStep
                    + ", stepCountOfSystem:" + count);
            // A different process id, a falling count and a count under 200 are taken as the
            // sensor restarting from zero after a reboot, so the whole count becomes the
            // increment. Example: last count 5000 and new count 120 give -4880, which is replaced
            // by 120.
            if (lastSystemStepEvent.getProcessId() != currentPid && increaseStep < 0 && count < 200) {
                //系统重启后的第一次在服务计算的步数，要是小于200 直接上报
                Logger.warn(TAG, "onStepSensorChange1.3 是开机首次上报的步数 increaseStep=" + count);
                increaseStep = count;
            }
        } else {
            Logger.debug(TAG, "onStepSensorChange2");
        }
        int stepToday = 0;
        float distance = 0;
        float calorie = 0;
        // Today's starting totals come from the previous event when it is from today and its count
        // is above zero; otherwise they are summed from today's hour rows for the configured open
        // id.
        if (lastSystemStepEvent != null && lastSystemStepEvent.isTodayStep()
        && lastSystemStepEvent.getStepCountOfToday() > 0) {
            stepToday = lastSystemStepEvent.getStepCountOfToday();
            distance = lastSystemStepEvent.getDistance();
            calorie = lastSystemStepEvent.getCalorie();
            Logger.debug(TAG, "onStepSensorChange2.1 from lastEvent stepToday : " + stepToday);
        } else {
            //lastEvent 保质期已经过去了
            long[] minMaxTime = TimeUtil.getTodayRange();
            stepToday = DBManager.getStepHourListRepository().getCountStepByTime(
                    minMaxTime[0], minMaxTime[1], StepSdk.getConfig().getOpenId());
            distance = DBManager.getStepHourListRepository().getCountDistanceByTime(
                    minMaxTime[0], minMaxTime[1], StepSdk.getConfig().getOpenId());
            calorie = DBManager.getStepHourListRepository().getCountCalorieByTime(
                    minMaxTime[0], minMaxTime[1], StepSdk.getConfig().getOpenId());
            Logger.debug(TAG, "onStepSensorChange2.1 from db stepToday : " + stepToday);
        }
        SystemStepEvent systemStepEvent = new SystemStepEvent(count, time, stepToday, distance, calorie);
        // Only non-negative increments are published. A zero increment still produces an event,
        // which refreshes lastEvent and the cache.
        if (increaseStep >= 0) {
            systemStepEvent.setStepCountIncrease(increaseStep);
            systemStepEvent.setStepCountOfToday(stepToday + increaseStep);

            float curDistance = systemStepEvent.getDistance();
            // When the carried distance is zero or less, it is recomputed from the whole of
            // today's count; otherwise only the increment is converted and added. Calorie below
            // follows the same rule with SizeUtil.toPx.
            systemStepEvent.setDistance(curDistance <= 0 ?
                    SizeUtil.toDp(systemStepEvent.getStepCountOfToday()) : curDistance + SizeUtil.toDp(increaseStep));

            float curCalorie = systemStepEvent.getCalorie();
            systemStepEvent.setCalorie(curCalorie <= 0 ?
                    SizeUtil.toPx(systemStepEvent.getStepCountOfToday()) : curCalorie + SizeUtil.toPx(increaseStep));

            Logger.debug(TAG, "onStepSensorChange3 setStepCountOfToday stepToday:" + stepToday +
                    ", increaseStep:" + increaseStep + ", distance:" + systemStepEvent.getDistance() + ", calorie:" + systemStepEvent.getCalorie());
            triggerStepEvent(systemStepEvent);
        } else {
            Logger.warn(TAG, "onStepSensorChange3 negative increaseStep " + increaseStep);
        }
    }

    @Override
    public void onRegistered(boolean succeed) {
        // A failed registration is sent to every observer's error listener with the last raw count
        // and zero for the increment and interval.
        Logger.debug(TAG, "onStepSensorRegister " + succeed);
        //注册异常
        if (!succeed) {
            StepObserverManager.getInstance().notifyStepError(STEP_ERROR_REGISTER, sensorStepCount, 0, 0);
        }
    }

    /**
     * 步数合法性检测
     *
     * @param increaseStep 新增步数
     * @param deltaNs      时间间隔，ns
     * @return 校验结果
     */
    public final int checkStepValid(int increaseStep, long deltaNs) {
        // Rules are checked in order and the first match wins: a gain while time goes backwards, a
        // loss within five seconds, then 5000 or more steps at over ten steps per second. Example:
        // 6000 steps over 300000000000 ns is 300000 ms, which is 300 s and frequency 20, so
        // EXCEED_LIMIT is returned.
        long deltaMs = deltaNs / 1000000L;
        //时间倒退
        if (increaseStep > 0 && deltaMs < 0) {
            Logger.error(TAG, "checkStepValid error: time reduce, duration:" + deltaMs);
            return CHECK_STEP_RESULT_INVALID;
        }
        //短时间内步数减少
        if (increaseStep < 0 && deltaMs > 0 && deltaMs < 5000) {
            Logger.error(TAG, "checkStepValid error: step reduce, duration:" + deltaMs);
            StepObserverManager.getInstance().notifyStepError(STEP_ERROR_STEP_CYCLE, sensorStepCount, increaseStep, deltaMs);
            return CHECK_STEP_RESULT_INVALID;
        }
        //频率过高
        if (increaseStep >= 5000) {
            // A zero interval skips the frequency test, so the method returns
            // CHECK_STEP_RESULT_VALID for any gain with an unchanged timestamp.
            if (deltaMs != 0) {
                // Dividing by seconds as a float avoids integer division by zero seconds for
                // intervals under one second; the cast truncates to whole steps per second.
                long frequency = (long) (increaseStep / (Math.abs(deltaMs) / 1000f));
                Logger.error(TAG, "checkStepValid error: step frequency:" + increaseStep + ",frequency:" + frequency);
                if (frequency > 10) {
                    StepObserverManager.getInstance().notifyStepError(STEP_ERROR_FREQUENCY, sensorStepCount, increaseStep, deltaMs);
                    return CHECK_STEP_RESULT_INVALID_EXCEED_LIMIT;
                }
            }
        }
        return CHECK_STEP_RESULT_VALID;
    }

    public synchronized void destroy() {
        // Pending steps are written before both cache entries and the in-memory state are cleared,
        // so the next instance starts without a baseline.
        saveWaitingSaveDBStepEntity();
        StepEventCache.saveLastTriggerStepEvent(null);
        StepEventCache.saveWaitingStepEntity(null);
        lastEvent = null;
        waitingSaveEntity = null;
        Logger.info(TAG, "destroy");
    }

    public int getSensorStepCount() {
        return sensorStepCount;
    }

    public synchronized SystemStepEvent getLastEvent() {
        return lastEvent;
    }

    public synchronized void flush() {
        // Writes pending steps now instead of waiting for the thresholds in trySaveToDB.
        saveWaitingSaveDBStepEntity();
    }

    /**
     * 通知观察者
     * @param event
     */
    public synchronized void notifyAndUpdateLastEvent(SystemStepEvent event) {
        // Only notifies observers and logs the names not reached; lastEvent, the cache and the
        // pending entity are left unchanged.
        Logger.debug(TAG, "notifyAndUpdateLastEvent systemStepEvent : " + event);
        ArrayList<String> notNotifyObserverList = StepObserverManager.getInstance().notifyAllTriggerStepEvent(event);
        Logger.debug(TAG, "notifyAndUpdateLastEvent 未通知到的人 : " + notNotifyObserverList);
    }

    /**
     * 把待插入的步数实体插入到DB，如果失败，该步数丢失
     */
    public synchronized void saveWaitingSaveDBStepEntity() {
        // Null, negative and zero increments all return without writing; only the negative case
        // also reports a failure through Logger.fail.
        if (waitingSaveEntity == null) {
            Logger.error(TAG, "saveWaitingSaveDBStepEntity1 empty return");
            return;
        }
        if (waitingSaveEntity.getStepCountIncrease() < 0) {
            Logger.fail("非法步数" + waitingSaveEntity);
            Logger.error(TAG, "saveWaitingSaveDBStepEntity2 丢弃 " + waitingSaveEntity);
            waitingSaveEntity = null;
            return;
        }
        if (waitingSaveEntity.getStepCountIncrease() == 0) {
            Logger.error(TAG, "saveWaitingSaveDBStepEntity3 丢弃 " + waitingSaveEntity);
            waitingSaveEntity = null;
            return;
        }
        Logger.info(TAG, "saveWaitingSaveDBStepEntity DB插入事件 " + waitingSaveEntity);
        // Steps are bucketed by the start of the hour of the event's wall-clock time and by
        // openHash; an existing row for that hour is added to, otherwise a new row is created.
        // Example: a row with 120 steps plus a pending 30 becomes 150.
        long timestampOfHourStart = TimeUtil.startOfHour(waitingSaveEntity.getEventCurrentTime());
        String openHash = waitingSaveEntity.getOpenHash();
        List<StepHourEntity> stepHourEntities = DBManager.getStepHourListRepository().queryEventByTime(timestampOfHourStart, openHash);
        StepHourEntity existHourEntity;
        if (stepHourEntities == null || stepHourEntities.isEmpty()) {//新建一条数据
            existHourEntity = new StepHourEntity();
        } else {//在原有的基础上进行步数更新
            existHourEntity = stepHourEntities.get(0);
        }
        existHourEntity.setStep(existHourEntity.getStep() + waitingSaveEntity.getStepCountIncrease());
        existHourEntity.setTimestamp(timestampOfHourStart);
        existHourEntity.setOpenHash(openHash);

        existHourEntity.setDistance(existHourEntity.getDistance() + SizeUtil.toDp(waitingSaveEntity.getStepCountIncrease()));
        existHourEntity.setCalorie(existHourEntity.getCalorie() + SizeUtil.toPx(waitingSaveEntity.getStepCountIncrease()));
        Logger.info(TAG, "saveWaitingSaveDBStepEntity DB插入事件2 " + existHourEntity);
        // Both rows are written before the pending entity is released; if either write throws, the
        // field and the cache are left as they were.
        DBManager.getStepHourListRepository().insertOrReplace(existHourEntity);
        DBManager.getStepEventRepository().insertOrReplace(waitingSaveEntity);
        waitingSaveEntity = null;
        StepEventCache.saveWaitingStepEntity(null);
    }

    public final synchronized void triggerStepEvent(@NonNull SystemStepEvent systemStepEvent) {
        // Observers are notified first so the names that missed the event can be stored with it;
        // the event then becomes lastEvent and is cached before trySaveToDB batches it.
        Logger.debug(TAG, "triggerStepEvent 增加步数 " + systemStepEvent.getStepCountIncrease());
        SensorThread.getInstance().assertOnThread();
        ArrayList<String> tempNotSucceedObservers =
                StepObserverManager.getInstance().notifyAllTriggerStepEvent(systemStepEvent);
        lastEvent = systemStepEvent;
        StepEventCache.saveLastTriggerStepEvent(systemStepEvent);
        trySaveToDB(systemStepEvent, tempNotSucceedObservers);
    }

    /**
     * 将事件添加到待保存列表，并在时机合适的情况下入库
     * @param systemStepEvent
     * @param tempNotSucceedObserverList
     */
    public final synchronized void trySaveToDB(SystemStepEvent systemStepEvent, ArrayList<String> tempNotSucceedObserverList) {
        // The pending entity is written and restarted from this event when it is over a minute
        // old, when the set of observers that missed the event differs, or when the day changed.
        // Otherwise a positive increment is added to it. Example: a pending 8 steps plus a new 5
        // give 13, which passes the more-than-10 test below and is written.
        SensorThread.getInstance().assertOnThread();
        boolean doSave = false;
        boolean isNotNotifiedObserversChanged = false;
        boolean isDateChanged = false;
        boolean increaseCondition = false;
        boolean isWaitingTooLong = false;
        if (waitingSaveEntity == null) {
            waitingSaveEntity = new StepEventEntity(systemStepEvent, tempNotSucceedObserverList);
        } else {//已有待保存的实体
            // Age is measured from the pending entity's last update, taken as an absolute value so
            // a clock moved back also counts as too long.
            isWaitingTooLong = Math.abs(System.currentTimeMillis() - waitingSaveEntity.getEventCurrentTime()) > 60 * 1000L;
            if (!isWaitingTooLong) {
                isNotNotifiedObserversChanged = !waitingSaveEntity.equalsNotNotifiedObservers(tempNotSucceedObserverList);
                if (!isNotNotifiedObserversChanged) {
                    //判断步数是否有跨天
                    isDateChanged = !TimeUtil.isSameDay(waitingSaveEntity.getEventCurrentTime(), systemStepEvent.getEventCurrentTime());
                    if (!isDateChanged) {
                        int increaseStep = systemStepEvent.getStepCountIncrease();
                        // A positive increment moves the pending entity to this event's counts and
                        // times while summing the increments; zero or negative leaves it
                        // unchanged.
                        if (increaseStep > 0) {//累加
                            waitingSaveEntity.setStepCountOfSystem(systemStepEvent.getStepCountOfSystem());
                            waitingSaveEntity.setStepCountOfToday(systemStepEvent.getStepCountOfToday());
                            waitingSaveEntity.setEventCurrentTime(systemStepEvent.getEventCurrentTime());
                            waitingSaveEntity.setEventTimestamp(systemStepEvent.getEventTimestamp());
                            waitingSaveEntity.setStepCountIncrease(waitingSaveEntity.getStepCountIncrease() + increaseStep);
                            Logger.info(TAG, "trySaveToDB1 步数累加 " + increaseStep);
                        } else if (increaseStep == 0) {
                            Logger.info(TAG, "trySaveToDB2 步数无增长，可能进程重启了" + increaseStep);
                        } else {//不应该出现这种情况
                            Logger.info(TAG, "trySaveToDB3 error " + increaseStep);
                            Logger.fail("increaseStep error " + increaseStep);
                        }
                    } else {
                        doSave = true;
                    }
                } else {
                    doSave = true;
                }
            } else {
                doSave = true;
            }
            if (doSave) {
                // The older pending steps are written first, and this event then starts a new
                // pending entity carrying its own increment.
                saveWaitingSaveDBStepEntity();
                waitingSaveEntity = new StepEventEntity(systemStepEvent, tempNotSucceedObserverList);
            }
        }
        // More than 10 accumulated steps trigger an immediate write; smaller amounts wait for a
        // later event, flush or destroy.
        increaseCondition = waitingSaveEntity.getStepCountIncrease() > 10; //累计超过10步才写入一次DB
        if (increaseCondition) {
            saveWaitingSaveDBStepEntity();
        }
        // The cache receives the current pending value, which is null after a write.
        StepEventCache.saveWaitingStepEntity(waitingSaveEntity);
        if (Logger.isEnableLog()) {
            Logger.debug(TAG, "trySaveToDB4 isNotNotifiedObserversChanged=" + isNotNotifiedObserversChanged
                    + ",isDateChanged=" + isDateChanged
                    + ",increaseCondition=" + increaseCondition
                    + ",isWaitingTooLong=" + isWaitingTooLong);
            Logger.debug(TAG, "trySaveToDB5 " + waitingSaveEntity);
            Logger.debug(TAG, "trySaveToDB6 " + tempNotSucceedObserverList);
        }
    }
}
