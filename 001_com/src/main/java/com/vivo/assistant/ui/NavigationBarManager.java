/*
 * Tracks whether the device uses a button navigation bar and how tall that bar is. A lazily
 * created singleton holds the application context. init asks the window manager service through
 * reflection whether a navigation bar exists, and registers gestureObserver on the
 * navigation_gesture_on secure setting so that isGestureOn stays current. isButtonNavigation
 * combines both flags, and getNavigationBarHeight caches the first positive height it reads.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.net.Uri;
import android.provider.Settings;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;

import java.lang.reflect.Method;

import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteDiskIOException;

public class NavigationBarManager {

    private static final String TAG = "NavigationBarManager";

    public Context context;
    /**
     * The field is volatile so that the double-checked locking in getInstance sees a fully
     * constructed instance.
     */
    public static volatile NavigationBarManager instance = null;
    /**
     * This stays true when the reflective lookup in init fails.
     */
    public boolean hasNav = true;
    public boolean isGestureOn = false;
    public int navigationBarHeight = 0;

    public NavigationBarManager() {
        this.context = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
    }

    public static NavigationBarManager getInstance() {
        if (instance == null) {
            synchronized (NavigationBarManager.class) {
                // This second check runs under the class lock, so two threads racing past the
                // first check still create only one instance.
                if (instance == null) {
                    instance = new NavigationBarManager();
                }
            }
        }
        return instance;
    }

    public Method navigationBarMethod = null;
    public void init() {
        try {
            // Reaches a hidden framework call by reflection. Any exception is logged, and hasNav
            // keeps its previous value.
            Class wmgClass = Class.forName("android.view.WindowManagerGlobal");
            Method wms = wmgClass.getDeclaredMethod("getWindowManagerService");
            wms.setAccessible(true);
            Object windowManagerService = wms.invoke(null);
            Method hasNavigationBar = windowManagerService.getClass().getDeclaredMethod("hasNavigationBar");
            hasNavigationBar.setAccessible(true);
            hasNav = (boolean) hasNavigationBar.invoke(windowManagerService);
        } catch (Exception e) {
            JoviLog.warn(TAG, "getWindowManagerService exception:" + e.getMessage());
        }

        // 监听手势导航开关
        context.getContentResolver().registerContentObserver(getUri("navigation_gesture_on"),
                false, gestureObserver);
        // The value is read after the observer is registered, so a change made between the two
        // steps is still seen.
        isGestureOn = getIntSetting(context, "navigation_gesture_on",0) != 0;
        JoviLog.debug(TAG, "mhasNav= " + hasNav  + ", mIsGestureOn= " + isGestureOn);
    }

    /**
     * Only SQLiteDiskIOException is turned into the default value; any other exception reaches the
     * caller.
     */
    public static int getIntSetting(Context context, String key, int def) {
        try {
            return Settings.Secure.getInt(context.getContentResolver(), key, def);
        } catch (SQLiteDiskIOException e) {
            JoviLog.error(TAG, "getIntSystemSettings[" + key + "] catch SQLiteDiskIOException, return default[" + def + "]");
            return def;
        }
    }

    /**
     * 是否使用按键导航栏(有导航栏且未开启手势导航)
     *
     * @return true 则使用了按键navigationbar
     */
    public boolean isButtonNavigation() {
        return hasNav && !isGestureOn;
    }

    public int getNavigationBarHeight() {
        // A height of zero or less counts as not yet known, so the lookup repeats on every call
        // until it yields a positive value.
        if (navigationBarHeight <= 0) {
            Resources resources = Resources.getSystem();
            // getIdentifier returns 0 when the framework has no such dimen, and that sends the
            // code to the app's own fallback dimen.
            int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                // getDimension returns pixels as a float, and the cast drops the fraction.
                navigationBarHeight = (int) resources.getDimension(id);
            } else {
                navigationBarHeight = context.getResources().getDimensionPixelSize(R.dimen.navigationbar_height);
            }
            JoviLog.debug(TAG, "getNavigationBarHeight: id= " + id + ", mNavigationBarHeight= " + navigationBarHeight);
        }
        return navigationBarHeight;
    }

    /**
     * Returns null when the lookup throws SQLiteDiskIOException.
     */
    public static Uri getUri(String key) {
        Uri uri = null;
        try {
            uri = Settings.Secure.getUriFor(key);
        } catch (SQLiteDiskIOException e) {
            JoviLog.error(TAG, "getUriFor[" + key + "] catch SQLiteDiskIOException, e: " + e);
        }
        return uri;
    }

    /**
     * The observer re-reads the setting on each change instead of using selfChange, so isGestureOn
     * always holds the value as stored at that moment.
     */
    public ContentObserver gestureObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            boolean curIsGestureOn = getIntSetting(context, "navigation_gesture_on",0) != 0;
            JoviLog.info(TAG,"NavigationBar Gesture Changed: mIsGestureOn= " + isGestureOn + ", gestureOn= " + curIsGestureOn);
            isGestureOn = curIsGestureOn;
        }
    };
}
