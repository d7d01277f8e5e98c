/*
 * Keeps the data-sync bind state and total switch as booleans in the default SharedPreferences and
 * tells registered listeners about bind-state changes. One shared instance is built lazily from
 * the first Context passed to getInstance. handleBindStateChanged stores a new bind value and then
 * dispatches it, while isDataSyncOn reads both keys from PhoneSyncSettingName; nothing here writes
 * the total switch. The listener set is guarded by a read-write lock: registration and removal
 * take the write lock, and dispatch takes the read lock.
 */
package com.vivo.assistant.component.utils.pad.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.util3.Logger;

/**
 * 在默认 SharedPreferences 中保存数据同步的绑定状态与总开关，并把绑定状态变化通知给监听器
 */
public class PadSyncSettingManager {
    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully built
     * object; whichever Context arrives first is kept, and later ones are ignored.
     */
    public static volatile PadSyncSettingManager instance;
    public Context context;
    public SharedPreferences preferences;
    // 读写锁
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Registering the same listener twice keeps one entry, and the iteration order is unspecified.
     */
    public HashSet<ISyncSwitchStatusChanged> listeners = new HashSet<>();

    public PadSyncSettingManager(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Logger.debug("PadSyncSettingManager", "pkg=" + context.getPackageName());
    }

    public static PadSyncSettingManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PadSyncSettingManager.class) {
                if (instance == null) {
                    instance = new PadSyncSettingManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 同步绑定状态变化回调
     */
    public interface ISyncSwitchStatusChanged {
        void onChanged(boolean newValue);
    }

    /**
     * 注册同步服务开关总监听器
     */
    public void addSyncSwitchChangedListener(ISyncSwitchStatusChanged l) {
        Logger.debug("PadSyncSettingManager", "addSyncSwitchChangedListener.");
        lock.writeLock().lock();
        listeners.add(l);
        lock.writeLock().unlock();
        Logger.debug("PadSyncSettingManager", "currentSwitchAllListener :" + listeners.size());
    }

    public void removeBindStateChangedListener(ISyncSwitchStatusChanged l) {
        lock.writeLock().lock();
        Logger.debug("PadSyncSettingManager", "removeBindStateChangedListener: ret=" + listeners.remove(l));
        lock.writeLock().unlock();
    }

    public final void dispatchBindStateToListeners(boolean newBindValue) {
        Logger.debug("PadSyncSettingManager", "dispatchBindStateToListener newBindValue=" + newBindValue);
        // Listeners run while the read lock is held, so onChanged must not add or remove listeners
        // on this object, because the write lock cannot be taken while a read lock is held, even
        // by the same thread.
        lock.readLock().lock();
        for (ISyncSwitchStatusChanged l : listeners) {
            if (l != null) {
                l.onChanged(newBindValue);
            }
        }
        lock.readLock().unlock();
    }

    public void handleBindStateChanged(boolean newBindValue) {

        boolean originalValue = preferences.getBoolean(
                PhoneSyncSettingName.KEY_PHONE_DATA_SYNC_BIND_STATE, false);
        Logger.debug("PadSyncSettingManager", "handleBindStateChanged originalValue="
                + originalValue + ", newBindValue=" + newBindValue);
        // Writing only on a change skips a needless apply(), which updates memory at once and
        // saves to disk in the background.
        if (originalValue != newBindValue) {
            preferences.edit().putBoolean(
                    PhoneSyncSettingName.KEY_PHONE_DATA_SYNC_BIND_STATE, newBindValue).apply();
        }
        // Dispatch runs even when nothing changed: if true is stored and the new value is true,
        // nothing is written, but listeners still receive true.
        dispatchBindStateToListeners(newBindValue);
    }

    /**
     * 同步数据开关：已绑定且总开关打开时才返回 true
     */
    public boolean isDataSyncOn() {
        boolean isDatasyncBind = preferences.getBoolean(PhoneSyncSettingName.KEY_PHONE_DATA_SYNC_BIND_STATE,
                false);
        boolean isSwitchOn = preferences.getBoolean(
                PhoneSyncSettingName.KEY_PHONE_DATA_SYNC_TOTAL_SWITCH, false);
        // Missing keys read as false, so if the bind state is true and no switch is stored, the
        // result is false; both must be true.
        boolean isOpen = isSwitchOn && isDatasyncBind;
        Logger.debug("PadSyncSettingManager", "isDataSyncOn isDatasyncBind=" + isDatasyncBind +
                ", isSwitchOn=" + isSwitchOn);
        return isOpen;
    }
}
