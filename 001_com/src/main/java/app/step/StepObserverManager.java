/*
 * Keeps the process-wide registry of step subscribers, keyed by name in a StepObserverMap loaded
 * from the observer table when the instance is built. Subscribing and unsubscribing change the map
 * at once and write the database on the ThreadPool, and a SubscriptionCallback, if set, hears of
 * each name added or removed. Step events, sensor errors and date resets fan out to every
 * registered StepObserverDelegate. Listener and observer changes go to the delegate of one name
 * and return false when that name has not subscribed.
 */
package app.step;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util3.Logger;
import app.util3.PackageUtil2;
import app.util3.ThreadPool;
import app.util3.TimeUtil;
import com.vivo.lib.step.StepErrorListener;
import com.vivo.lib.step.TodayStepNotNotifiedListener;
import com.vivo.lib.step.bean.SystemStepEvent;
import com.vivo.lib.step.db.DBManager;
import com.vivo.lib.step.db.entity.StepObserverEntity;
import com.vivo.lib.step.service.IStepObserver;

import java.util.ArrayList;

public class StepObserverManager {
    private static final String TAG = "StepObserverManager";

    @NonNull  public final StepObserverMap observerStore;
    /**
     * Set by getInstance; tryOnNotifySuccessEvent reads it directly and logs and returns while it
     * is still null.
     */
    public static StepObserverManager instance;
    public SubscriptionCallback listener;

    public StepObserverManager() {
        this.observerStore = new StepObserverMap(DBManager.getStepEventObserverRepository().queryAll());
    }

    public static void tryOnNotifySuccessEvent(String name, long minTime, long maxTime){
        if (instance == null) {
            Logger.error(TAG, "tryOnNotifySuccessEvent error instance=null");
            return;
        }
        instance.onSuccessNotifyNotNotifiedEvent(name, minTime, maxTime);
        Logger.info(TAG, "tryOnNotifySuccessEvent " + name + ";");
    }

    public static StepObserverManager getInstance() {
        // Returns early without locking once the instance exists; the lock and second check keep
        // two racing callers from each building one.
        if (instance != null) return instance;
        synchronized (StepObserverManager.class) {
            if (instance == null) instance = new StepObserverManager();
            return instance;
        }
    }

    public static void clearLog() {
        Logger.error(TAG, "clear1");
        DBManager.getStepEventObserverRepository().clearAll();
    }

    public boolean putNotNotifiedListener(String name, @Nullable TodayStepNotNotifiedListener listener) {
        StepObserverDelegate observer = observerStore.getObserver(name);
        if (observer == null) {
            Logger.error(TAG, "putNotNotifiedListener failed ,please call subscribeStepEvent first " + name);
            return false;
        }
        return observer.putNotNotifiedListener(listener);
    }

    public boolean putStepErrorListener(String name, @Nullable StepErrorListener listener) {
        Logger.debug(TAG, "putStepErrorListener");
        StepObserverDelegate observer = observerStore.getObserver(name);
        if (observer == null) {
            Logger.error(TAG, "putStepErrorListener failed ,please call subscribeStepEvent first " + name);
            return false;
        }
        observer.setStepErrorListener(listener);
        return true;
    }

    public boolean removeNotNotifiedListener(String name, String innerName) {
        StepObserverDelegate observer = observerStore.getObserver(name);
        if (observer == null) {
            Logger.error(TAG, "removeNotNotifiedListener failed ,please call subscribeStepEvent first " + name);
            return false;
        }
        return observer.removeNotNotifiedListener(innerName);
    }

    public boolean removeStepErrorListener(String name) {
        Logger.debug(TAG, "removeStepErrorListener");
        StepObserverDelegate observer = observerStore.getObserver(name);
        if (observer == null) {
            Logger.error(TAG, "removeStepErrorListener failed ,please call subscribeStepEvent first " + name);
            return false;
        }
        observer.removeStepErrorListener();
        return true;
    }

    public boolean setObserver(String observerName, IStepObserver observer) {
        StepObserverDelegate stepObserver = observerStore.getObserver(observerName);
        if (stepObserver == null) {
            Logger.error(TAG, "setObserver1 failed ,please call subscribeStepEvent first " + observerName);
            return false;
        }
        stepObserver.setStepObserver(observer);
        return true;
    }

    public void setListener(SubscriptionCallback listener) {
        this.listener = listener;
    }

    public boolean subscribe(String name, String pkgName) {
        // Name and package must both be non-empty. A known name with the same package only
        // refreshes the subscription time, and a known name with another package throws; in the
        // other cases the entity is then written on the ThreadPool.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pkgName)) {
            Logger.error(TAG, "subscribe1 失败 " + name + "-" + pkgName + ";");
            return false;
        }
        StepObserverDelegate observer = observerStore.getObserver(name);
        StepObserverEntity entity;
        if (observer == null) {
            entity = new StepObserverEntity(name, pkgName);
            observer = new StepObserverDelegate(entity);
            observerStore.putObserver(name, observer);
            if (listener != null) listener.onSubscribed(name);
            Logger.error(TAG, "subscribe4 首次订阅 " + name);
        } else { //重复订阅
            entity = observer.getEntity();
            if (pkgName.equals(entity.getPkgName())) {
                Logger.warn(TAG, "subscribe3 重复订阅 " + name + observer);
                //更新订阅记录时间
                entity.setTimeSubscribe(System.currentTimeMillis());
            } else { // 就是包名冲突
                // A name already owned by another package makes callers receive a RuntimeException
                // rather than false.
                throw new RuntimeException("subscribe2 订阅失败 name 冲突 " + name + "-" + pkgName + "，" + entity.getPkgName());
            }
        }
        //异步DB插入
        StepObserverEntity finalEntity = entity;
        ThreadPool.getInstance().execute(() -> {
            insertObserverEntity(finalEntity);
        });
        return true;
    }

    public static void insertObserverEntity(StepObserverEntity entity) {
        // A result of -1 from insert is logged as failure; the in-memory subscription stands
        // either way.
        boolean success = DBManager.getStepEventObserverRepository().insert(entity) != -1;
        Logger.info(TAG, "subscribe5  " + success);
    }

    /**
     * 取消订阅，删除存储在DB的数据
     */
    public boolean unsubscribe(String name) {
        // The entry leaves the map first, so lookups after this line no longer find the name even
        // before the row is deleted on the ThreadPool.
        StepObserverDelegate observerDelegate = observerStore.removeObserver(name);
        if (observerDelegate == null) {
            Logger.error(TAG, "unsubscribe1 failed " + name);
            return false;
        }
        observerDelegate.finishObserver("unsubscribe");
        if (listener != null) listener.onUnsubscribed(name);
        //异步删除DB
        ThreadPool.getInstance().execute(() -> {
            deleteObserverEntity(name);
        });
        return true;
    }

    public static void deleteObserverEntity(String name) {
        boolean success = DBManager.getStepEventObserverRepository().deleteByName(name) > 0;
        Logger.warn(TAG, "unsubscribe2 " + success + ",observerName=" + name);
    }

    public void checkUninstallToUnsubscribe(Context appContext) {
        Logger.warn(TAG, "checkUninstallToUnsubscribe.begin");
        // Each observer whose package PackageUtil2 reports as state 0 is unsubscribed.
        observerStore.forEachObserver((key, value) -> unsubscribeIfUninstalled(appContext, key, value));
    }

    public void clear() {
        Logger.error(TAG, "clear.begin");
        // Every observer is finished before the map is emptied, and the observer table is then
        // cleared on the ThreadPool.
        clearObservers();
        observerStore.clear();
        ThreadPool.getInstance().execute(() -> {
            clearLog();
        });
    }

    public void clearObservers() {
        observerStore.forEachObserver(((key, value) -> clearObserverEntry(key, value)));
    }

    public boolean isSubscribed(String observerName) {
        return observerStore.getObserver(observerName) != null;
    }

    public boolean hasObserver(String observerName) {
        return observerStore.getObserver(observerName) != null;
    }

    public static void clearObserverEntry(String key, StepObserverDelegate value) {
        final String reason = "clearObserver";
        value.finishObserver(reason);
    }

    public final void unsubscribeIfUninstalled(Context context, String key, StepObserverDelegate value) {
        int flagInstall = PackageUtil2.getAppInstalledState(context, value.getEntity().getPkgName());
        boolean unsubscribeRet = false;
        if (flagInstall == 0) { //未安装
            unsubscribeRet = unsubscribe(value.getName());
        }
        Logger.info(TAG, key + ",flagInstall=" + flagInstall + ",unsubscribeRet=" + unsubscribeRet);
    }

    @NonNull
    public ArrayList<String> notifyAllTriggerStepEvent(SystemStepEvent systemStepEvent) {
        // Names of observers that did not get the event are collected here; a null event returns
        // the empty list, so callers never receive null.
        ArrayList<String> notifyFailedObserverList = new ArrayList<>();
        if (systemStepEvent == null) {
            Logger.error(TAG, "notifyAllTriggerStepEvent error");
            return notifyFailedObserverList;
        }
        observerStore.forEachObserver((observerName, stepEventObserver) -> notifyAllTriggerStepEventEntry(systemStepEvent, notifyFailedObserverList, observerName, stepEventObserver));
        if (Logger.isEnableLog()) {
            Logger.info(TAG, "notifyAllTriggerStepEvent test_triggerStep size" + observerStore.size());
        }
        return notifyFailedObserverList;
    }

    /**
     * 通知单个订阅者，失败时记录其名称
     */
    public static void notifyAllTriggerStepEventEntry(SystemStepEvent systemStepEvent, ArrayList<String> notNotifiedObserverList, String observerName, StepObserverDelegate entry) {
        // An entry whose map key differs from its own name is skipped without being added to the
        // failure list.
        if (TextUtils.isEmpty(observerName) || !observerName.equals(entry.getName())) {
            Logger.error(TAG, "notifyAllTriggerStepEvent test_triggerStep error  " + entry);
            return;
        }
        boolean notifyResult = entry.onTriggerStepEvent(systemStepEvent);
        if (!notifyResult) {
            notNotifiedObserverList.add(entry.getName());
        }
    }

    public void notifyStepError(int type, int stepCountOfSystem, int increaseStep, long timestamp) {
        Logger.error(TAG, "notifyStepError start" + type + "," + increaseStep + "," + observerStore.size());
        // Observers without an error listener are skipped; the rest receive the type, raw count,
        // step change and interval.
        observerStore.forEachObserver((observerName, stepEventObserver) -> notifyStepErrorEntry(type, stepCountOfSystem, increaseStep, timestamp, observerName, stepEventObserver));
    }

    /**
     * 通知异常到上层
     * @param type 异常类型
     * @param systemStepCountOfSystem 传感器当前步数
     */
    public static void notifyStepErrorEntry(int type, int systemStepCountOfSystem, int deltaStep, long timestamp, String observerName, StepObserverDelegate entry) {
        if (TextUtils.isEmpty(observerName) || !observerName.equals(entry.getName())) {
            Logger.error(TAG, "notifyStepError test_triggerStep error  " + entry);
            return;
        }
        StepErrorListener errorListener = entry.getStepErrorListener();
        if (errorListener == null) {
            Logger.error(TAG, "notifyStepError stepErrorListener is null ");
            return;
        }
        try {
            // Only RemoteException is caught, so one remote failure does not stop the other
            // listeners; any other exception propagates to the caller.
            errorListener.onStepError(type, systemStepCountOfSystem, deltaStep, timestamp);
        } catch (RemoteException throwable) {
            Logger.error(TAG, "notifyStepError error:" + throwable.getMessage());
        }
    }

    public void resetAllObservers() {
        // Each delegate passes the date change to its not-notified session, if it has one.
        observerStore.forEachObserver((observerName, stepEventObserver) -> resetObserverSession(observerName, stepEventObserver));
    }

    public static void resetObserverSession(String observerName, StepObserverDelegate entry) {
        entry.cancelNotNotified();
    }

    public void onSuccessNotifyNotNotifiedEvent(String observerName, long minTime, long maxTime) {
        StepObserverDelegate observer = observerStore.getObserver(observerName);
        if (observer == null) {
            Logger.error(TAG, "onSuccessNotifyNotNotifiedEvent1 failed ,please call subscribeStepEvent first " + observerName);
            return;
        }
        //判断跨天事件是否覆盖到今天
        long[] minMaxTime = TimeUtil.getTodayRange();
        Logger.debug(TAG, "onSuccessNotifyNotNotifiedEvent2 " + observerName + "minTime " + minTime + ", " + maxTime);
        // The reported window counts when it ends on or after today's start and starts on or
        // before today's end. Example: a window from 22:00 yesterday to 01:00 today overlaps, so
        // the delegate schedules its success notification.
        if (maxTime >= minMaxTime[0] && minTime <= minMaxTime[1]) {//跨天事件覆盖到今天
            Logger.info(TAG, "onSuccessNotifyNotNotifiedEvent3");
            observer.onSuccessNotifyTodayNotNotifiedEvent();
        } else {
            //跨天事件且未覆盖到今天
            Logger.debug(TAG, "onSuccessNotifyNotNotifiedEvent4 " + maxTime + "-" + minTime+"; " + minMaxTime[0] + "-" + minMaxTime[1]);
        }
    }
}
