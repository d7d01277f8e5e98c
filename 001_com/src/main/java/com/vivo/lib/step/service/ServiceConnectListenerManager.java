/*
 * Turns step service connect and disconnect events into onStart and onStop calls on each
 * registered StepListenerBase. The post methods queue the notification on MainThread, while the
 * notify methods call listeners on the current thread. Both paths go through notifyListeners with
 * the "connected" or "disconnected" action.
 */
package com.vivo.lib.step.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util3.Logger;
import app.util3.MainThread;

/**
 * 计步服务连接或断开监听管理器
 * 建议使用该类管理计步服务连接或断开监听
 */
public class ServiceConnectListenerManager extends ListenerManager<StepListenerBase> {
    private static final String TAG = "ServiceConnectListenerManager";

    // 计步服务连接了
    private static final String ACTION_CONNECTED = "connected";

    // 计步服务断开了
    private static final String ACTION_DISCONNECTED = "disconnected";

    /**
     * 异步触发已连接的监听器
     */
    public void postConnected() {
        // Runs the notification later through MainThread rather than on the calling thread, so
        // listeners are not called before this method returns.
        MainThread.getInstance().post(() -> notifyConnectedListeners());
    }

    /**
     * 触发已连接的监听器
     */
    public final void notifyConnectedListeners() {
        notifyListeners(ACTION_CONNECTED, null);
    }

    /**
     * 异步触发已断开的监听器
     */
    public void postDisconnected() {
        // Same deferral through MainThread as postConnected, ending in onStop calls.
        MainThread.getInstance().post(() -> notifyDisconnectedListeners());
    }

    /**
     * 触发已断开的监听器
     */
    public final void notifyDisconnectedListeners() {
        notifyListeners(ACTION_DISCONNECTED, null);
    }

    @Override
    public void onListenerCallback(@NonNull StepListenerBase listener, @NonNull String action,
            @Nullable Object object) {
        // Actions are matched by string equality, so any other action name reaches no listener
        // method and is only logged.
        if (ACTION_CONNECTED.equals(action)) {
            listener.onStart();
        } else if (ACTION_DISCONNECTED.equals(action)) {
            listener.onStop();
        } else {
            Logger.error(TAG, "onListenerCallback error action=" + action);
        }
    }
}
