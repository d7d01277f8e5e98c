package com.vivo.assistant.services;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.ScreenManager;

import app.service2.SdkServiceRegistry;

/**
 * The scene services' view of the screen: whether it is off, and listeners told when it goes off
 * or on. The screen state itself is tracked by ScreenManager.
 */
public class SceneServiceManager {
    private static volatile SceneServiceManager sInstance;

    private SceneServiceManager() {
    }

    public static SceneServiceManager getInstance() {
        if (sInstance == null) {
            synchronized (SceneServiceManager.class) {
                if (sInstance == null) {
                    sInstance = new SceneServiceManager();
                }
            }
        }
        return sInstance;
    }

    public void register(DisplayStatusListener listener) {
        ScreenManager.getInstance().addDisplayStatusListener(listener);
    }

    public void unregister(DisplayStatusListener listener) {
        ScreenManager.getInstance().removeDisplayStatusListener(listener);
    }

    public void addDisplayStatusListener(DisplayStatusListener listener) {
        register(listener);
    }

    public void registerDisplayListener(DisplayStatusListener listener) {
        register(listener);
    }

    public void unregisterDisplayListener(DisplayStatusListener listener) {
        unregister(listener);
    }

    public boolean isScreenOff() {
        return ScreenManager.getInstance().isScreenOff();
    }

    public boolean isDisplayOn() {
        return !isScreenOff();
    }

    /** True when the default display is off (or dozing) right now, read from the display itself. */
    public boolean isStateOff() {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display display = displayManager != null ? displayManager.getDisplay(Display.DEFAULT_DISPLAY) : null;
        if (display == null) {
            return isScreenOff();
        }
        return ScreenManager.getInstance().isDisplayOff(display);
    }
}
