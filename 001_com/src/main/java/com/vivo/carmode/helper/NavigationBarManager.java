/*
 * Tracks whether the device shows button navigation. A process-wide singleton asks the window
 * manager, by reflection, whether a navigation bar exists. It also reads the secure setting
 * "navigation_gesture_on", where any non-zero value means gestures are on. A ContentObserver keeps
 * that gesture flag current and forwards each change to a single listener. hasButtonNavigation
 * combines the two flags. The constructor must set context before calling initialize, because both
 * initialize and the observer read it.
 */
package com.vivo.carmode.helper;

import android.content.Context;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import org.brivirel.card.sdk.utils.LogUtils;
import carmode.util.CarModeTags;
import com.vivo.carmode.CarModeApplication;
import com.vivo.carmode.R;

import java.lang.reflect.Method;

public class NavigationBarManager {
    public static final String logTag = CarModeTags.prefixTag("NavigationBarManager");
    /**
     * Stays true when the reflective query in initialize fails.
     */
    public boolean hasNavigationBar = true;
    public boolean isGestureOn = false;
    public ContentObserver gestureObserver;
    /**
     * Holds one listener only: a new call replaces the previous one, and null stops notifications.
     */
    public NavigationGestureListener navigationGestureListener;
    public Context context;

    public interface NavigationGestureListener {
        void onNavigationGestureChanged(Boolean isGestureOn);
    }

    public void setNavigationGestureListener(NavigationGestureListener navigationGestureChange) {
        LogUtils.debug(logTag, "setNavigationGestureListener mNavigationGestureChange = " + navigationGestureChange);
        this.navigationGestureListener = navigationGestureChange;
    }
    /**
     * The volatile field together with the double-checked lock in getInstance creates one instance
     * and makes it visible to every thread.
     */
    public static volatile NavigationBarManager instance = null;

    public static NavigationBarManager getInstance() {
        if (instance == null) {
            synchronized (NavigationBarManager.class) {
                if (instance == null) {
                    instance = new NavigationBarManager();
                }
            }
        }
        return instance;
    }

    public NavigationBarManager() {
        // A Handler created with no arguments binds to the current thread's Looper. onChange
        // therefore runs on the thread that first calls getInstance, and that thread needs a
        // Looper or the constructor throws.
        this.gestureObserver = new ContentObserver(new Handler()) {
            public void onChange(boolean selfChange) {
                // Re-reads the setting instead of relying on selfChange, so isGestureOn always
                // holds the latest stored value.
                boolean isNavigationGestureOn = readIntSystemSetting(context, "navigation_gesture_on", 0) != 0;
                LogUtils.debug(logTag, "NavigationBar Gesture Changed: mIsGestureOn= " + isGestureOn + ", gestureOn= " + isNavigationGestureOn);
                isGestureOn = isNavigationGestureOn;
                if (navigationGestureListener != null) {
                    navigationGestureListener.onNavigationGestureChanged(isGestureOn);
                }
            }
        };
        // Must come before initialize, which reads this field right away.
        this.context = CarModeApplication.getAppContext();
        initialize();
    }

    /**
     * Any exception, such as a disk I/O failure in the settings provider, returns def instead.
     */
    public static int readIntSystemSetting(Context context, String key, int def) {
        try {
            return Settings.Secure.getInt(context.getContentResolver(), key, def);
        } catch (Exception e) {
            LogUtils.error(logTag, "getIntSystemSettings[" + key + "] catch SQLiteDiskIOException, return default[" + def + "]");
            return def;
        }
    }

    public static Uri getSettingUri(String key) {
        try {
            return Settings.Secure.getUriFor(key);
        } catch (Exception e) {
            LogUtils.error(logTag, "getUriFor[" + key + "] catch SQLiteDiskIOException, e: " + e);
            return null;
        }
    }

    /**
     * True only if a bar exists and gestures are off; a bar with gestures on gives false.
     */
    public boolean hasButtonNavigation() {
        return hasNavigationBar && !isGestureOn;
    }

    /**
     * getIdentifier returns 0 when the framework lacks the dimension, and then the app's own
     * R.dimen value is used. getDimension is truncated to int here, while getDimensionPixelSize
     * rounds.
     */
    public int getNavigationBarHeight() {
        Resources res = Resources.getSystem();
        int navigationBarHeight = 0;
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            navigationBarHeight = (int) res.getDimension(resourceId);
        } else {
            navigationBarHeight = context.getResources().getDimensionPixelSize(R.dimen.navigation_bar_height);
        }
        LogUtils.debug(logTag, "getNavigationBarHeight: id= " + resourceId + ", navigationBarHeight= " + navigationBarHeight);
        return navigationBarHeight;
    }

    public final void initialize() {
        // 是否有底导航栏
        try {
            // Calls hidden window manager APIs by reflection. Any failure, such as a missing class
            // or method or denied access, leaves hasNavigationBar at true.
            Class ServiceManager = Class.forName("android.view.WindowManagerGlobal");
            Method getService = ServiceManager.getDeclaredMethod("getWindowManagerService");
            getService.setAccessible(true);
            Object windowManagerService = getService.invoke(null);
            Method hasNavigationBarMethod = windowManagerService.getClass().getDeclaredMethod("hasNavigationBar");
            hasNavigationBarMethod.setAccessible(true);
            hasNavigationBar = (Boolean) hasNavigationBarMethod.invoke(windowManagerService);
        } catch (Exception e) {
            LogUtils.warnWithThrowable(logTag, "getWindowManagerService error! e: ", e);
        }

        // 是否开启手势导航
        try {
            // Registering before the initial read means a change made after registration still
            // reaches onChange.
            context.getContentResolver().registerContentObserver(getSettingUri("navigation_gesture_on"), false, gestureObserver);
        } catch (Exception e) {
            LogUtils.warnWithThrowable(logTag, "registerNavigationBarObserver error! e: ", e);
        }
        // This initial read does not notify the listener; only later changes do.
        isGestureOn = readIntSystemSetting(context, "navigation_gesture_on", 0) != 0;

        LogUtils.debug(logTag, "mhasNavigationBar= " + hasNavigationBar + ", mIsNavigationGestureOn= " + isGestureOn);
    }
}
