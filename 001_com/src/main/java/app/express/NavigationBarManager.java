/*
 * Decides whether the device uses classic button navigation by combining a window manager query
 * made through reflection with the secure setting navigation_gesture_on. One shared instance holds
 * the last known values. refreshNavigationState fills them and, on its first call, registers a
 * content observer that keeps gestureOn current as the setting changes. isTraditionalNavigation
 * re-queries on every call, and unregisterObserver detaches the observer so a later refresh
 * registers it again. Settings reads fall back to defaults on disk I/O errors instead of throwing.
 */
package app.express;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.provider.Settings;

import java.lang.reflect.Method;

import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteDiskIOException;

public class NavigationBarManager {
    private static final String TAG = "NavigationBarManager";

    public static volatile NavigationBarManager instance;
    public Context context;
    public boolean hasNavigationBar = true;
    public boolean gestureOn = false;
    /**
     * Read and written under this instance's lock in both refresh and unregister, so the observer
     * is not registered twice.
     */
    private boolean observerRegistered = false;

    /**
     * Created without a Handler; on each change it re-reads the setting, where any non-zero value
     * means gestures are on, and overwrites the cached flag.
     */
    public ContentObserver gestureObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            Context context = getContext(NavigationBarManager.this);
            boolean isGestureOn = getSettingInt(context, "navigation_gesture_on", 0) != 0;
            JoviLog.info(TAG, "NavigationBar Gesture Changed: mIsGestureOn= "
                    + isGestureOn(NavigationBarManager.this) + ", gestureOn= " + isGestureOn);
            setGestureOn(NavigationBarManager.this, isGestureOn);
        }
    };

    public NavigationBarManager(Context context) {
        // Only the application context is kept, so the shared instance does not hold an activity
        // alive.
        this.context = context.getApplicationContext();
    }

    public static Context getContext(NavigationBarManager manager) {
        return manager.context;
    }

    public static boolean isGestureOn(NavigationBarManager manager) {
        return manager.gestureOn;
    }

    public static void setGestureOn(NavigationBarManager manager, boolean gestureOn) {
        manager.gestureOn = gestureOn;
    }

    public static int getSettingInt(Context context, String key, int defaultValue) {
        return getIntSecureSettings(context, key, defaultValue);
    }

    /**
     * Double-checked locking on the class with a volatile field; once the instance exists, the
     * context passed on later calls is ignored.
     */
    public static NavigationBarManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NavigationBarManager.class) {
                if (instance == null) {
                    instance = new NavigationBarManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads Settings.Secure. A disk I/O error yields the default instead of
     * throwing.
     */
    public static int getIntSecureSettings(Context context, String key, int defValue) {
        int value;
        try {
            value = Settings.Secure.getInt(context.getContentResolver(), key, defValue);
        } catch (SQLiteDiskIOException e) {
            value = defValue;
            JoviLog.error(TAG, "getIntSystemSettings[" + key + "] catch SQLiteDiskIOException, return default[" + defValue + "]");
        }
        return value;
    }

    /**
     * Returns null instead of throwing when a disk I/O error occurs.
     */
    public static Uri getUriFor(String key) {
        try {
            return Settings.Secure.getUriFor(key);
        } catch (SQLiteDiskIOException e) {
            JoviLog.error(TAG, "getUriFor[" + key + "] catch SQLiteDiskIOException, e: " + e);
            return null;
        }
    }

    /**
     * Uses reflection on a hidden window manager API. On any failure hasNavigationBar keeps its
     * previous value, which starts as true. The observer is registered once until it is unregistered.
     */
    public final void refreshNavigationState() {
        try {
            Class<?> clazz = Class.forName("android.view.WindowManagerGlobal");
            Method method = clazz.getDeclaredMethod("getWindowManagerService");
            method.setAccessible(true);
            Object wms = method.invoke(null);
            Method method2 = wms.getClass().getDeclaredMethod("hasNavigationBar");
            method2.setAccessible(true);
            // The hidden method is looked up on the runtime class of the returned service object,
            // and its boxed result is unboxed into the field.
            hasNavigationBar = (boolean) method2.invoke(wms);
        } catch (Exception e) {
            JoviLog.error(TAG, "getWindowManagerService exception:" + e.getMessage());
        }

        synchronized (this) {
            if (!observerRegistered) {
                context.getContentResolver().registerContentObserver(
                        getUriFor("navigation_gesture_on"), false, gestureObserver);
                observerRegistered = true;
            }
        }
        // The setting is read directly on every refresh, so the cached flag is current even if no
        // change notification has arrived yet.
        gestureOn = getIntSecureSettings(context, "navigation_gesture_on", 0) != 0;

        JoviLog.debug(TAG, "mhasNav= " + hasNavigationBar + ", mIsGestureOn= " + gestureOn);
    }

    public boolean isTraditionalNavigation() {
        refreshNavigationState();
        // Both conditions must hold: a navigation bar with the gesture setting at 1 gives false,
        // and no navigation bar gives false whatever the setting.
        return hasNavigationBar && !gestureOn;
    }

    public void unregisterObserver() {
        // Clearing observerRegistered lets the next refreshNavigationState register the observer
        // again.
        if (context != null && gestureObserver != null) {
            synchronized (this) {
                context.getContentResolver().unregisterContentObserver(gestureObserver);
                observerRegistered = false;
            }
        }
    }
}
