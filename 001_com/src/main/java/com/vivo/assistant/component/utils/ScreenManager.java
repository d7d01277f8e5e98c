/*
 * Lazily created singleton receiver that tracks whether the screen is off and notifies listeners
 * on each change. The constructor registers for SCREEN_ON and SCREEN_OFF on the app context and
 * seeds screenOff from the states of all displays. Each broadcast is handled on an IO thread,
 * where screenOff flips and listeners are called only when the state actually changes.
 */
package com.vivo.assistant.component.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;

import app.service2.SdkServiceRegistry;

import java.util.concurrent.CopyOnWriteArrayList;

import log.AppLog;

public class ScreenManager extends BroadcastReceiver {
    /**
     * Volatile so that the unlocked fast-path read in getInstance sees a fully constructed
     * instance.
     */
    public static volatile ScreenManager instance = null;
    public static final Object instanceLock = new Object();
    public DisplayManager displayManager;
    public CopyOnWriteArrayList<DisplayStatusListener> displayStatusListeners;
    public boolean screenOff;

    public interface DisplayStatusListener {
        void onDisplayStatusChanged(boolean z);
    }

    /**
     * Registration happens here, so the first getInstance call starts the receiving of screen
     * broadcasts.
     */
    private ScreenManager() {
        this.screenOff = false;
        this.displayStatusListeners = new CopyOnWriteArrayList<>();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this, intentFilter);
        this.displayManager = (DisplayManager) SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getSystemService(Context.DISPLAY_SERVICE);
        this.screenOff = areAllDisplaysOff();
    }

    public static ScreenManager getInstance() {
        if (instance != null) {
            return instance;
        }
        // Rechecked under the lock so that racing callers create only one instance.
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new ScreenManager();
            }
        }
        return instance;
    }

    public void addDisplayStatusListener(DisplayStatusListener displayStatusListener) {
        if (displayStatusListener == null) {
            return;
        }
        // A listener that is already present (by equals) is not added twice.
        if (!this.displayStatusListeners.contains(displayStatusListener)) {
            this.displayStatusListeners.add(displayStatusListener);
        }
    }

    /**
     * False when there is no display manager or no displays; true only if every display is off, so
     * one display ON and one in DOZE gives false.
     */
    public final boolean areAllDisplaysOff() {
        Display[] displays;
        DisplayManager displayManager = this.displayManager;
        if (displayManager == null || (displays = displayManager.getDisplays()) == null || displays.length == 0) {
            return false;
        }
        boolean z2 = true;
        for (int i = 0; i < displays.length; i++) {
            z2 = (isDisplayOff(displays[i])) && z2;
        }
        return z2;
    }

    public boolean isScreenOff() {
        return this.screenOff;
    }

    // Off, doze and doze-suspend states all count as off
    public final boolean isDisplayOff(Display display) {
        // A null display does not count as off.
        return display != null && (display.getState() == 1 || display.getState() == 3 || display.getState() == 4);
    }

    public void removeDisplayStatusListener(DisplayStatusListener displayStatusListener) {
        if (displayStatusListener == null) {
            return;
        }
        if (this.displayStatusListeners.contains(displayStatusListener)) {
            this.displayStatusListeners.remove(displayStatusListener);
        }
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        // Work is posted to an IO thread, so state changes and listener callbacks happen there,
        // after onReceive has returned.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                String action = intent.getAction();
                switch (action) {
                    case Intent.ACTION_SCREEN_ON:
                        // Only a change from off to on notifies; a repeated SCREEN_ON while
                        // already on does nothing.
                        if (ScreenManager.this.screenOff) {
                            ScreenManager.this.screenOff = false;
                            for (DisplayStatusListener listener : ScreenManager.this.displayStatusListeners) {
                                listener.onDisplayStatusChanged(ScreenManager.this.screenOff);
                            }
                        }
                        break;
                    case Intent.ACTION_SCREEN_OFF:
                        // Likewise, only a change from on to off notifies, passing true.
                        if (!ScreenManager.this.screenOff) {
                            ScreenManager.this.screenOff = true;
                            for (DisplayStatusListener listener : ScreenManager.this.displayStatusListeners) {
                                listener.onDisplayStatusChanged(ScreenManager.this.screenOff);
                            }
                        }
                        break;
                    default:
                        break;
                }
                AppLog.debug("ScreenManager", "isScreenOff:" + ScreenManager.this.screenOff);
            }
        });
    }
}
