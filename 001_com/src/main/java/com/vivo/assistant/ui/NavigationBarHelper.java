package com.vivo.assistant.ui;

import android.content.Context;

/**
 * Navigation bar facts for screens that lay out above it, read from NavigationBarManager: a
 * button navigation bar is shown when the device has one and gesture navigation is off.
 */
public class NavigationBarHelper {
    private static final NavigationBarHelper INSTANCE = new NavigationBarHelper();

    private NavigationBarHelper() {
    }

    public static NavigationBarHelper getInstance() {
        return INSTANCE;
    }

    /** The manager keeps the application context, so the given one is not held. */
    public static NavigationBarHelper getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isNavigationBarShown() {
        return NavigationBarManager.getInstance().isButtonNavigation();
    }

    public int getNavigationBarHeight() {
        return NavigationBarManager.getInstance().getNavigationBarHeight();
    }
}
