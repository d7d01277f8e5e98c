/*
 * Generic contract for a component that syncs items of type T.
 */
package com.vivo.assistant.melrilix;

/**
 * Sync manager.
 */
public interface ISyncManager<T> {

    void updateEnable(boolean enable);

    void sync(T t);

    void resetStatus();

    void startSync();

    void stopSync();
}
