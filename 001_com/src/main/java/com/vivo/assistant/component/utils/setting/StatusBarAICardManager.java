/*
 * Singleton that tracks whether the system setting "status_bar_ai_enable" equals 1 and passes each
 * change on to registered listeners. The constructor takes the app context from
 * SdkServiceRegistry, then initObserver registers a ContentObserver on the main looper and loads
 * the first value. Each change callback posts an IO task that rereads the setting, updates
 * enabled, copies the listener set under its lock and calls every listener in the copy. The
 * listener set is guarded by synchronizing on the set itself.
 */
package com.vivo.assistant.component.utils.setting;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;

import app.service2.SdkServiceRegistry;

import java.util.HashSet;

import app.util3.Logger;

public class StatusBarAICardManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * constructed instance.
     */
    public static volatile StatusBarAICardManager instance = null;
    public Context context;
    public boolean enabled;
    public ContentObserver settingObserver;

    public interface AIEnableListener {
        void onAIEnableChanged(boolean z);
    }

    public StatusBarAICardManager() {
        this.context = null;
        this.settingObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                    @Override
                    public void run() {
                        // A missing or unreadable setting falls back to 1 and counts as enabled: 1
                        // gives true, while 0 or 2 gives false.
                        boolean enable = StatusBarAICardManager.getIntSystemSetting(StatusBarAICardManager.this.context, "status_bar_ai_enable", 1) == 1;
                        Logger.info("StatusBarAICardManager", "AI Setting Changed: mStatusBarAICardEnable= " + StatusBarAICardManager.this.enabled + ", enable= " + enable);
                        StatusBarAICardManager.this.setEnabled(enable);
                        HashSet<AIEnableListener> snapshot;
                        // Copying under the lock lets listeners register or unregister during
                        // callbacks without a ConcurrentModificationException, and the lock is not
                        // held while listener code runs.
                        synchronized (StatusBarAICardManager.this.listeners) {
                            snapshot = new HashSet<>(StatusBarAICardManager.this.listeners);
                        }
                        if (snapshot.size() != 0) {
                            for (AIEnableListener listener : snapshot) {
                                // Callbacks run on the thread that runs IThread IO tasks, not the
                                // main thread.
                                listener.onAIEnableChanged(enable);
                            }
                        }
                    }
                });
            }
        };
        this.enabled = false;
        this.listeners = new HashSet<>();
        // Must come before initObserver, which skips registration while context is null.
        this.context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        initObserver();
    }

    public static StatusBarAICardManager getInstance() {
        if (instance == null) {
            synchronized (StatusBarAICardManager.class) {
                if (instance == null) {
                    instance = new StatusBarAICardManager();
                }
            }
        }
        return instance;
    }

    public final HashSet<AIEnableListener> listeners;

    /**
     * Any exception returns def; with a null context the getContentResolver call throws, so
     * initObserver falls back to 1 and enabled becomes true.
     */
    public static int getIntSystemSetting(Context context, String key, int def) {
        try {
            return Settings.System.getInt(context.getContentResolver(), key, def);
        } catch (Exception e) {
            Logger.error("StatusBarAICardManager", "getIntSystemSettings[" + key + "] catch Exception, return default[" + def + "]");
            return def;
        }
    }

    public static Uri getSettingUri(String name) {
        try {
            return Settings.System.getUriFor(name);
        } catch (Exception e) {
            Logger.error("StatusBarAICardManager", "getUriFor[" + name + "] catch Exception, e: " + e);
            return null;
        }
    }

    /**
     * Returns false both when the provider reports failure and when an exception is caught.
     */
    public static boolean putIntSystemSetting(Context context, String key, int value) {
        try {
            return Settings.System.putInt(context.getContentResolver(), key, value);
        } catch (Exception e) {
            Logger.error("StatusBarAICardManager", "putIntSystemSettings[" + key + "] catch Exception, put value[" + value + "]");
            return false;
        }
    }

    /**
     * Being final, it cannot be overridden, so the constructor's call always reaches this body.
     */
    public final void initObserver() {
        Logger.debug("StatusBarAICardManager", "initObserver");
        boolean z = true;
        if (this.context != null) {
            // false for notifyForDescendants means only changes to this exact URI trigger the
            // observer.
            this.context.getContentResolver().registerContentObserver(getSettingUri("status_bar_ai_enable"), false, this.settingObserver);
        }
        if (getIntSystemSetting(this.context, "status_bar_ai_enable", 1) != 1) {
            z = false;
        }
        setEnabled(z);
    }

    public void setEnabled(boolean enable) {
        // Does nothing when the value is unchanged, so the log records only transitions.
        if (this.enabled != enable) {
            this.enabled = enable;
            Logger.debug("StatusBarAICardManager", "setStatusBarAICardEnable: " + this.enabled);
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * HashSet.add returns false for a listener already present; the set is left unchanged, so each
     * listener is called at most once per change.
     */
    public void registerListener(AIEnableListener listener) {
        synchronized (this.listeners) {
            if (!this.listeners.add(listener)) {
                Logger.error("StatusBarAICardManager", "Warning: already register " + listener);
            }
        }
    }

    /**
     * Removing an absent listener is a no-op; a listener removed while a notification runs may
     * still get that round's call from the snapshot.
     */
    public void unregisterListener(AIEnableListener listener) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }
}
