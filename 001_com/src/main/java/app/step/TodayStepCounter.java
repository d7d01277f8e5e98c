/*
 * Keeps one observer id's running count of today's steps that are not yet notified, and pushes
 * each new value to its listeners. A load sums step increases from today's database events whose
 * not-notified list contains the id, and it runs on SensorThread through recalcTask. While a load
 * result is in place, live step events add their increments to it. A date change or a successful
 * notification resets the count to zero and queues a fresh load. Every change goes through
 * notifyStepChange, which saves count and time under the lock before notifying, and new listeners
 * get the saved value at once when one exists.
 */
package app.step;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.lib.step.TodayStepNotNotifiedListener;
import com.vivo.lib.step.bean.SystemStepEvent;
import com.vivo.lib.step.db.DBManager;
import com.vivo.lib.step.db.entity.StepEventEntity;
import com.vivo.lib.step.service.StepEngine;

import app.util3.CommaListUtil;
import app.util3.Logger;
import app.util3.StepListenerHelper;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 当日步数计算器 -- 负责计算当天步数
 */
public class TodayStepCounter {

    /**
     * Guards writing stepCount and lastUpdateTime as a pair, and makes reschedule's reset, cancel
     * and post one step.
     */
    public final Object lock = new Object();
    public String id;
    /**
     * Zero means no value has been saved yet, and addListener then skips replaying a value to a
     * new listener.
     */
    public volatile long lastUpdateTime = 0L;
    /**
     * Keyed by StepListenerHelper.getId, so one id holds at most one listener.
     */
    public final ConcurrentHashMap<String, TodayStepNotNotifiedListener> listeners = new ConcurrentHashMap<>();
    /**
     * A single Runnable instance, so cancelPost can find and drop an already queued load before a
     * new one is posted.
     */
    public final Runnable recalcTask = this::loadFromDb;
    /**
     * Set to false by reschedule and to true only when loadFromDb gets a non-null event list;
     * onStepEvent drops increments while it is false.
     */
    public volatile boolean loaded = false;
    public volatile int stepCount = 0;

    /**
     * The listener is registered before the id check, so with an empty id it stays registered but
     * no load is ever queued.
     */
    public TodayStepCounter(@NonNull String id, @Nullable TodayStepNotNotifiedListener listen) {
        this.id = id;
        addListener(listen);
        if (TextUtils.isEmpty(id)) {
            Logger.error("TodayStepCounter", "TodayStepCounter error");
            return;
        }
        reschedule();
    }

    /**
     * Runs after the steps have been delivered: it zeroes the count and reloads, so only events
     * still marked not-notified for this id count again.
     */
    public final void onSuccessNotified() {
        Logger.info("TodayStepCounter", "onSuccessNotifyTodayNotNotifiedEvent");
        // 重置步数；
        notifyStepChange(0, System.currentTimeMillis());
        reschedule();
    }

    public final void loadFromDb() {
        Logger.debug("TodayStepCounter", "loadDB1 " + id + "-" + 0);
        StepEngine.getInstance().start();
        List<StepEventEntity> todayEvents = DBManager.getStepEventRepository().queryTodayNotNotifiedEvent(id);
        if (todayEvents == null) {
            Logger.info("TodayStepCounter", "loadDB2 error todayEvents is null");
            return;
        }
        int dbStepCount = 0;
        // Example: events with increases 30 and 12, where only the first lists this id among its
        // not-notified observers, give dbStepCount 30.
        for (StepEventEntity entity : todayEvents) {
            if (CommaListUtil.contains(entity.getNotNotifiedObservers(), id)) {
                dbStepCount += entity.getStepCountIncrease();
            }
        }
        Logger.debug("TodayStepCounter", "loadDB3 after db:" + dbStepCount);
        loaded = true;
        notifyStepChange(dbStepCount, System.currentTimeMillis());
    }

    public void onDateChange() {
        if (TextUtils.isEmpty(id)) {
            Logger.error("TodayStepCounter", "onDateChange error");
            return;
        }
        Logger.error("TodayStepCounter", "onDateChange 日期发生变化重新计算步数");
        notifyStepChange(0, System.currentTimeMillis());
        reschedule();
    }

    public void onStepEvent(SystemStepEvent systemStepEvent) {
        // Example: stepCount 30 and an event increase of 5 publish 35.
        if (loaded) {
            notifyStepChange(stepCount + systemStepEvent.getStepCountIncrease(), System.currentTimeMillis());
        }
        Logger.debug("TodayStepCounter", "onNotNotifiedStepEvent " + loaded + "," + stepCount);
    }

    public void scheduleSuccessNotify() {
        // Posts to the same SensorThread queue that recalcTask uses.
        SensorThread.getInstance().post(this::onSuccessNotified);
    }


    public final void notifyStepChange(int stepCount, long lastUpdateTime) {
        // Saved before the loop, so a listener added during notification through addListener
        // replays this value.
        saveState(stepCount, lastUpdateTime);
        Logger.debug("TodayStepCounter", "onTodayNotNotifiedStepChange1 size=" + listeners.size() + "," + stepCount + "," + lastUpdateTime);
        for (TodayStepNotNotifiedListener listener : listeners.values()) {
            StepListenerHelper.notifyStep(listener, id, stepCount, lastUpdateTime);
        }
    }

    // Marks the count as not loaded and queues a fresh load from the database.
    public final void reschedule() {
        synchronized (lock) {
            loaded = false;
            SensorThread.getInstance().cancelPost(recalcTask);
            SensorThread.getInstance().post(recalcTask);
        }
    }

    public boolean addListener(@Nullable TodayStepNotNotifiedListener listener) {
        boolean ret = putListener(listener);
        // The replay happens only when the listener was newly stored and a value has been saved,
        // and at construction no value has been saved yet.
        if (ret && lastUpdateTime != 0) {
            StepListenerHelper.notifyStep(listener, id, stepCount, lastUpdateTime);
        }
        return ret;
    }

    public final boolean putListener(@Nullable TodayStepNotNotifiedListener listener) {
        if (listener == null) {
            Logger.error("TodayStepCounter", "putTodayNotNotifiedListener error listen=null");
            return false;
        }
        String listenerId = StepListenerHelper.getId(listener);
        if (TextUtils.isEmpty(listenerId)) {
            Logger.error("TodayStepCounter", "putTodayNotNotifiedListener error id=" + listenerId + ",listener=" + listener);
            return false;
        }
        TodayStepNotNotifiedListener findListener = listeners.get(listenerId);
        // Only the same instance counts as a repeat. A different listener with the same id
        // replaces the stored one and returns true.
        if (findListener == listener) {
            Logger.error("TodayStepCounter", "putTodayNotNotifiedListener error repeat listener id=" + listenerId);
            return false;
        }
        listeners.put(listenerId, listener);
        Logger.info("TodayStepCounter", "putTodayNotNotifiedListener success " + listenerId);
        return true;
    }

    public boolean removeListener(String listenId) {
        if (TextUtils.isEmpty(listenId)) {
            Logger.info("TodayStepCounter", "putTodayNotNotifiedListener remove error id=" + listenId);
            return false;
        }
        // True only when a listener was stored under this id.
        TodayStepNotNotifiedListener removeListener = listeners.remove(listenId);
        Logger.info("TodayStepCounter", "putTodayNotNotifiedListener remove success " + listenId + " removed=" + (removeListener != null));
        return removeListener != null;
    }

    public int getListenerCount() {
        return listeners.size();
    }

    public final void saveState(int stepCount, long lastUpdateTime) {
        synchronized (lock) {
            this.stepCount = stepCount;
            this.lastUpdateTime = lastUpdateTime;
        }
    }
}
