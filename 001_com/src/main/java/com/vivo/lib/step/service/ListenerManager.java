/*
 * Holds listeners of one type in a concurrent queue and passes an action name and optional object
 * to each through the subclass's onListenerCallback, returning how many were called. Subclasses
 * such as ServiceConnectListenerManager map action names to listener methods.
 */
package com.vivo.lib.step.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util3.Logger;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 适用于所有类型的监听器
 * 如需要通过不同的事件名进行不同的业务逻辑，则继承此类进行实现
 * 例如 ServiceConnectListenerManager service连接和断开的监听
 */
public abstract class ListenerManager<T> {
    private static final String TAG = "ListenerManager";
    /**
     * ConcurrentLinkedQueue lets listeners be added or removed while notifyListeners iterates,
     * without ConcurrentModificationException. Callers add to it directly.
     */
    public final ConcurrentLinkedQueue<T> listeners = new ConcurrentLinkedQueue<>();

    public abstract void onListenerCallback(@NonNull T listener, @NonNull String action,
            @Nullable Object object);

    /**
     * 触发所有监听器
     * @param action 事件名
     * @param object 额外对象
     * @return 已通知的监听器数量
     */
    public int notifyListeners(String action, @Nullable Object object) {
        int successCount = 0;   //  成功的数量
        for (T listener : listeners) {
            if (listener != null) {
                onListenerCallback(listener, action, object);
                successCount++;
            } else {
                Logger.error(TAG, "notifyListeners error listener=null " + this);
            }
        }
        Logger.info(TAG, "notifyListeners action " + action + ", count=" + successCount);
        return successCount;
    }
}
