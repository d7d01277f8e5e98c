/*
 * Holds the latest sport state, GPS level and sample, forwards each update to the attached
 * ISportListenerManager, and replays the cached values to a listener as it registers. attach makes
 * this object the manager's register callback: the first registration starts tracking, a removal
 * that empties the list stops it, and each registration triggers the replay. detach stops
 * tracking, unhooks and resets. Subclasses supply startSportTracking and stopSportTracking.
 */
package com.vivo.assistant.compat;

import androidx.annotation.NonNull;

import com.vivo.health.sport.compat.bean.SportState;

import app.sport.SportSample;
import app.util3.Logger;

/**
 * 负责
 * 1. 接收数据更新，并最终通知给各个ISportListener
 * 2. 各种 gps，步频 statusReport 数据更新
 */
public abstract class BaseSportListenerTranslator implements ISportListenerManager.IOnRegisterCallback {
    public SportState currentState;
    public SportState previousState;
    public SportSample sportSample;
    public ISportListenerManager listenerManager;
    /**
     * Starts at 5, the same value reset restores and SportDataUtils.toGpsLevel returns for a null
     * or unmatched status.
     */
    public int gpsLevel = 5;

    /**
     * @param listener 监听器向sport数据注册，回调注册后的initial data
     */
    public final void callbackListenerWhenRegister(ISportListener listener) {
        SportState previousState = getPreviousState();
        SportState currentState = getCurrentState();

        Logger.debug("BaseSportListenerTranslator", "callbackListenerWhenRegister " + previousState + "," + currentState);

        // Nothing has been reported yet, so a new listener gets no replay at all.
        if (currentState == null) {
            return;
        }
        listener.onSportStateChange(previousState, currentState);
        // 目前仅在运动态返回已有的数据
        if (currentState == SportState.PAUSED || currentState == SportState.PAUSED_LOCKED || currentState == SportState.SPORTING || currentState == SportState.SPORTING_LOCKED) {

            listener.onGPSStatusChange(getGpsLevel());

            SportSample event = getSportSample();
            if (event != null) {
                listener.onSportMove(event);
            } else {
                Logger.error("BaseSportListenerTranslator", "callbackListenerWhenRegister event null");
            }
        }
    }

    public void notifySportTime(long time, Double speed) {
        listenerManager.notifySportListenerOnSportTime(time, speed);
    }

    public void setGpsLevel(int gpsLevel) {
        this.gpsLevel = gpsLevel;
        listenerManager.notifyGPSStatusChange(gpsLevel);
    }


    public void updateSportSample(@NonNull SportSample sportSample) {
        this.sportSample = sportSample;
        listenerManager.notifySportListenerOnSportMove(sportSample);
    }

    public void updateSportState(SportState newState) {
        // Listeners are notified before currentState is assigned, so during the callbacks
        // getCurrentState still returns the old state; after a reset the first update passes a
        // null previous state.
        previousState = currentState;
        listenerManager.notifySportListenerOnSportStateChange(previousState, newState);
        currentState = newState;
    }

    public int getGpsLevel() {
        return gpsLevel;
    }


    public SportSample getSportSample() {
        return sportSample;
    }

    public SportState getCurrentState() {
        return currentState;
    }

    public SportState getPreviousState() {
        return previousState;
    }


    /**
     * 绑定监听管理器，已有监听器时开始监听步频、运动状态
     */
    public void attach(@NonNull ISportListenerManager listenerManager) {
        Logger.info("BaseSportListenerTranslator", "onCreate");
        this.listenerManager = listenerManager;
        listenerManager.setRegisterCallback(this);
        startIfHasListeners();
    }

    /**
     * stop listener 并重置状态
     */
    public void detach() {
        Logger.info("BaseSportListenerTranslator", "onDestroy");
        // Stopping comes before the manager is cleared, so listenerManager is still set while
        // stopSportTracking runs.
        stopSportTracking();
        listenerManager.setRegisterCallback(null);
        listenerManager = null;
        reset();
    }

    public void reset() {
        previousState = null;
        currentState = null;
        gpsLevel = 5;
        sportSample = null;
        Logger.info("BaseSportListenerTranslator", "reset");
    }

    @Override
    public void onAllListenerUnregister() {
        stopSportTracking();
    }

    @Override
    public void onFirstListenerRegister() {
        startSportTracking();
    }

    @Override
    public void onListenerRegister(ISportListener listener) {
        callbackListenerWhenRegister(listener);
    }


    /**
     * Catches up on listeners added before attach: SportListenerManager.onListenerAdded returns
     * early while no register callback is set, so onFirstListenerRegister never fired for them.
     */
    public final void startIfHasListeners() {
        if (listenerManager.sizeOfListeners() > 0) {
            startSportTracking();
        }
    }


    /**
     * 注册sport数据监听
     */
    public abstract void startSportTracking();


    /**
     * 注销sport数据监听
     */
    public abstract void stopSportTracking();


}
