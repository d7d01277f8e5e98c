/*
 * Wraps a step-counting SDK in a lazily created singleton whose constructor initialises the SDK
 * with the application context. tryEnableStep checks the SDK config, creates the engine,
 * subscribes a forwarding listener and registers the error listener, then broadcasts if creation
 * succeeded. disableStep undoes this and also broadcasts. Most query and observer methods go
 * through the engine's service binder and return null or false on RemoteException.
 * setStepEventObserver, registerSensorManager and isSubscribeStep enable the engine first.
 * stepErrorListener is read during that enable, so it must be set beforehand to be registered.
 */
package com.vivo.assistant.services.scene.sport.step;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.VivoAssistantApplication;
import com.vivo.lib.step.StepConfig;
import com.vivo.lib.step.StepErrorListener;
import com.vivo.lib.step.StepSdk;
import com.vivo.lib.step.TodayStepNotNotifiedListener;
import com.vivo.lib.step.bean.SystemStepEvent;
import com.vivo.lib.step.db.entity.StepHourEntity;
import com.vivo.lib.step.provider.StepSumQueryHelper;
import com.vivo.lib.step.service.IStepObserver;
import com.vivo.lib.step.service.IStepSensorService;
import com.vivo.lib.step.service.StepEngine;

import app.step.SubscriptionCallback;

import app.util3.Logger;
import app.util3.TimeUtil;

import java.util.List;

import app.log3.JoviLog;

public class StepSDKDelegate {

    private static final String TG = "StepSDKDelegate";
    private static final String KEY_FROM = "FROM";
    private static final String KEY_REASON = "REASON";
    private static final String KEY_MESSAGE = "MESSAGE";
    /**
     * Action of the broadcast sent on enable and disable. The extras use the three keys above,
     * with REASON_ENABLE (1) or REASON_DISABLE (2) as the reason.
     */
    private static final String ACTION_STEP_ENGINE_TYPE_CHANGED = "com.vivo.lib.step.StepEngineStateChanged";
    private static final int REASON_ENABLE = 1;
    private static final int REASON_DISABLE = 2;
    /**
     * Caller name passed to every engine call made here, so all of them act on the same
     * subscription slot.
     */
    private static final String NAME_OBSERVER = "com.vivo.assistant";

    @NonNull
    public StepSumQueryHelper newJoviLibStepProviderHelper(Context appContext) {
        // Returns a new helper on each call, with a fixed provider authority and this delegate's
        // observer name.
        return new StepSumQueryHelper("com.vivo.assistant.step.provider", NAME_OBSERVER, appContext);
    }

    /**
     * Outer subscription callback. It may be null, in which case subscription events are dropped.
     */
    private SubscriptionCallback onSubscribeListener;
    public void setOnSubscribeListener(SubscriptionCallback onSubscribeListener) {
        this.onSubscribeListener = onSubscribeListener;
    }
    /**
     * Fixed object handed to the engine. It reads onSubscribeListener on each callback, so
     * replacing the outer listener after enabling takes effect without subscribing again.
     */
    private SubscriptionCallback subscribeListener = new SubscriptionCallback() {
        @Override
        public void onSubscribed(String callerName) {
            if (onSubscribeListener != null) {
                onSubscribeListener.onSubscribed(callerName);
            }
        }

        @Override
        public void onUnsubscribed(String callerName) {
            if (onSubscribeListener != null) {
                onSubscribeListener.onUnsubscribed(callerName);
            }
        }
    };

    /**
     * Passed to the engine only inside tryEnableStep. A change made afterwards is registered only
     * on the next tryEnableStep call.
     */
    private StepErrorListener stepErrorListener;
    public void setStepErrorListener(StepErrorListener stepErrorListener) {
        this.stepErrorListener = stepErrorListener;
    }

    /**
     * 判断是否可以启动计步引擎
     *
     * @return true（可以启动计步引擎）
     */
    public static boolean canEnableStep() {
        StepConfig config = StepSdk.getConfig();
        // A null config means the SDK was not initialised, so enabling is refused rather than
        // attempted.
        if (config == null) {
            JoviLog.error(TG, "isEnableStep error init first");
            Logger.fail("not init");
            return false;
        }
        return config.canCreateInnerStepEngine();
    }

    /**
     * Must be volatile for the double-checked locking in getInstance, so that no thread sees a
     * partly constructed instance.
     */
    private volatile static StepSDKDelegate ourInstance = null;

    /**
     * Double-checked locking: the lock is taken only while the instance is null, and the
     * constructor runs at most once.
     */
    public static StepSDKDelegate getInstance() {
        if (ourInstance == null) {
            synchronized (StepSDKDelegate.class) {
                if (ourInstance == null) {
                    ourInstance = new StepSDKDelegate();
                }
            }
        }
        return ourInstance;
    }


    private StepSDKDelegate() {
        // Reads the static application context, so the first getInstance call must come after that
        // field is assigned.
        Context applicationContext = VivoAssistantApplication.sContext;
        // The result of SDK initialisation is only logged. Construction succeeds even if
        // initialisation failed.
        JoviLog.info(TG, "StepSDKDelegate: Result=" + StepSdk.onApplicationCreate(applicationContext, new StepSDKConfig(applicationContext)));

    }

    /**
     * Any exception yields null, so callers must treat null as a failure, distinct from an empty
     * list.
     */
    public static List<StepHourEntity> getStepHourEntityByTime(long startTs, long endTs) {
        try {
            return StepSdk.getStepSensorServiceHelper().queryStepHours(startTs, endTs);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TG, "getStepHourEntityByTime: ", e);
            return null;
        }
    }

    /**
     * 停止计步引擎
     */
    public void disableStep(String from) {
        // Order: stop this caller's sensor, unbind the service, destroy the engine, then announce
        // REASON_DISABLE with the caller's label.
        unsubscribeStepEvent(NAME_OBSERVER);
        StepSdk.getStepSensorServiceHelper().unbindService();
        StepEngine.getInstance().destroyEngine();
        sendStepEngineChangeBroadcast(REASON_DISABLE, from);
        JoviLog.warn(TG, "disable " + from);
    }

    private static void sendStepEngineChangeBroadcast(int reason, String from) {
        Intent intent = new Intent(ACTION_STEP_ENGINE_TYPE_CHANGED);
        intent.putExtra(KEY_REASON, reason);
        // The sender field is a fixed string. The caller-supplied label travels in KEY_MESSAGE
        // instead.
        intent.putExtra(KEY_FROM, "JOVI");
        intent.putExtra(KEY_MESSAGE, from);
        VivoAssistantApplication.getAppFrameApplication().sendBroadcast(intent);
    }

    /**
     * 启动计步引擎
     *
     * @return true（启动引擎成功）
     */
    public boolean tryEnableStep() {
        // The result comes from isRunning, not from createRet. For example, if canEnable is false
        // but an earlier call left the engine running, this returns true without creating
        // anything.
        boolean canEnable = canEnableStep();
        boolean createRet = false;
        if (canEnable) {
            createRet = StepEngine.getInstance().createEngine();
            // Subscribing and registering the sensor callback happen on every call once enabling
            // is allowed, even when createEngine returned false.
            StepEngine.getInstance().subscribe(subscribeListener);
            try {
                // The permission check's return value is ignored. If it throws RemoteException,
                // addSensorCallback is skipped as well.
                StepEngine.getInstance().getInfo().hasPermission(NAME_OBSERVER, NAME_OBSERVER);
                StepEngine.getInstance().getInfo().addSensorCallback(NAME_OBSERVER,stepErrorListener);
            } catch (RemoteException e) {
                JoviLog.errorWithThrowable(TG, "", e);
            }
            // The enable broadcast goes out only when this call actually created the engine.
            if (createRet) {
                sendStepEngineChangeBroadcast(REASON_ENABLE, "enable_step");
            }
        }
        JoviLog.warn(TG, "enableStep canEnable=" + canEnable + ",createRet=" + createRet);
        return StepEngine.getInstance().isRunning();
    }


    public void unsubscribeStepEvent(String name) {
        try {
            // Stops the sensor only for the given caller name. A RemoteException is logged and
            // otherwise ignored.
            StepEngine.getInstance().getInfo().stopSensor(name);
            JoviLog.debug(TG, "unsubscribeStepEvent name=" + name);
        } catch (RemoteException e) {
            JoviLog.errorWithThrowable(TG, "unsubscribeStepEvent", e);
        }
    }

    public boolean resetStepEventObserver() {
        try {
            // Passing a null observer clears this caller's step-event observer. Returns false on
            // RemoteException.
            return StepEngine.getInstance().getInfo().setStepEventObserver(NAME_OBSERVER, null);
        } catch (RemoteException e) {
            JoviLog.errorWithThrowable(TG, "resetStepEventObserver", e);
            return false;
        }
    }

    /**
     * 订阅每次触发的事件
     *
     * @return true（成功）
     */
    public boolean setStepEventObserver(@NonNull IStepObserver observer) {
        // Enables the engine as a side effect. If the engine is not running afterwards, no
        // observer is set and false is returned.
        IStepSensorService info = tryEnableAndGetBinder();
        if (info == null) {
            JoviLog.warn(TG, "setStepEventObserver failed");
            return false;
        }
        return StepSdk.getStepSensorServiceHelper().setStepEventObserver(info, NAME_OBSERVER, observer);
    }

    /**
     * 添加步数断点监听
     */
    public boolean addNotNotifiedListener(String name, @Nullable TodayStepNotNotifiedListener listener) {
        // Unlike setStepEventObserver, this does not enable the engine first. It uses whatever
        // binder getInfo currently returns.
        return StepSdk.getStepSensorServiceHelper().addNotNotifiedListener(StepEngine.getInstance().getInfo(), name, listener);
    }

    /**
     * 移除步数断点监听
     */
    public boolean removeNotNotifiedListener(String name, String stepSensorId) {
        return StepSdk.getStepSensorServiceHelper().removeNotNotifiedListener(name, stepSensorId);
    }

    /**
     * 注册传感器监听
     */
    public boolean registerSensorManager() {
        IStepSensorService info = tryEnableAndGetBinder();
        if (info == null) {
            JoviLog.warn(TG, "registerSensorManager failed");
            return false;
        }
        return StepSdk.getStepSensorServiceHelper().registerSensorManager(info);
    }

    /**
     * Returns the engine binder only when tryEnableStep reports the engine running, and null
     * otherwise.
     */
    private IStepSensorService tryEnableAndGetBinder() {
        boolean isEnable = tryEnableStep();
        if (!isEnable) {
            JoviLog.error(TG, "checkAndEnableStep created failed");
            return null;
        }
        return StepEngine.getInstance().getInfo();
    }

    /**
     * 获取今日0点至目前的小时步数
     */
    public List<StepHourEntity> getTodayStepHourEntity() {
        try {
            // Elements 0 and 1 are used as the start and end of today's range.
            long[] todayRange = TimeUtil.getTodayRange();
            return StepEngine.getInstance().getInfo().queryStepHourEntityByTime(todayRange[0], todayRange[1]);
        } catch (RemoteException e) {
            JoviLog.errorWithThrowable(TG, "getTodayStepHourEntity", e);
            return null;
        }
    }


    /**
     * 获取今日0点至目前的分钟步数事件
     */
    public List<SystemStepEvent> getTodayStepEventMergeByMinute() {
        try {
            long[] todayRange = TimeUtil.getTodayRange();
            // Per-event query for this caller over today's range. Null on RemoteException.
            return StepEngine.getInstance().getInfo().querySystemStepEvents(NAME_OBSERVER, todayRange[0], todayRange[1], false);
        } catch (RemoteException e) {
            JoviLog.errorWithThrowable(TG, "getStepEventMergeByHour", e);
            return null;
        }
    }

    /**
     * 获取今日0点至目前的小时步数事件
     */
    public List<SystemStepEvent> getTodayStepEventMergeByHour() {
        try {
            long[] todayRange = TimeUtil.getTodayRange();
            // Hour-merged variant of the query above, also scoped to this caller and today's
            // range.
            return StepEngine.getInstance().getInfo().querySystemStepEventsByTime(NAME_OBSERVER, todayRange[0], todayRange[1]);
        } catch (RemoteException e) {
            JoviLog.errorWithThrowable(TG, "getStepEventMergeByHour", e);
            return null;
        }
    }

    /**
     * 获取最后触发的步数记录
     */
    public SystemStepEvent getLastTriggerStepEvent() {
        // Reads from the engine directly rather than through the binder, so no RemoteException is
        // handled here.
        return StepEngine.getInstance().getLatestEvent();
    }

    /**
     * 往引擎内部数据库插入小时步数数据
     */
    public void putTimeStepEntity(@NonNull List<StepHourEntity> plus) {
        try {
            // A RemoteException is only logged, so callers cannot tell whether the entities were
            // saved.
            StepEngine.getInstance().getInfo().saveStepHourEntities(plus);
        } catch (RemoteException e) {
            JoviLog.errorWithThrowable(TG, "putTimeStepEntity", e);
        }
    }

    /**
     * 查询今日步数
     *
     * @return StepHourEntity
     */
    public StepHourEntity queryTodayStep() {
        long todayStart = TimeUtil.getTodayStart();
        try {
            // Groups today's hour rows by day. With a one-day range the first row is taken as
            // today's total.
            List<StepHourEntity> stepHourEntities = StepEngine.getInstance().getInfo().queryStepHourEntityGroupByDay(todayStart, TimeUtil.endOfDay());
            if (stepHourEntities != null && stepHourEntities.size() > 0) {
                // Returns null for a null result, an empty result or a RemoteException, never an
                // empty entity.
                return stepHourEntities.get(0);
            }
        } catch (RemoteException e) {
            JoviLog.errorWithThrowable(TG, "queryTodayStep", e);
        }
        return null;
    }

    public boolean isSubscribeStep(String name) {
        // Checking a subscription enables the engine as a side effect. If enabling fails, this
        // returns false without querying.
        if (!tryEnableStep()) {
            JoviLog.error(TG, "checkAndEnableStep created failed");
            return false;
        }
        try {
            return StepEngine.getInstance().getInfo().isActive(name);
        } catch (RemoteException e) {
            JoviLog.errorWithThrowable(TG, "isSubscribeStep", e);
        }
        return false;
    }
}
