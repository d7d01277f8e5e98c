/*
 * Tracks the secure setting sup_power_save_type and passes its on/off state to registered
 * callbacks. The constructor stores the context and registers a content observer on the setting's
 * URI. On each change the observer runs on the main looper, rereads the setting and hands the
 * result to every non-null callback. getInstance creates at most one shared instance through
 * double-checked locking on a volatile field. Callbacks sit in a copy-on-write list, so adding one
 * during a dispatch does not disturb the loop.
 */
package com.vivo.assistant.component.utils.power;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util3.Logger;

/**
 * 超级省电开关监听工具类
 */
public final class ObrivikPowerHelper {

    public Context context;

    //超级省电开关状态
    private static final String SETTINGS_KEY = "sup_power_save_type";

    public interface ObrivikPowerSwitchCallback {

        void onSwitchChanged(boolean isOpened);
    }

    public List<ObrivikPowerSwitchCallback> callbacks = new CopyOnWriteArrayList<>();


    public static boolean isObrivikPowerSwitchOpened(Context context) {
        // Any nonzero value reads as on; an absent setting falls back to 0, which reads as off.
        return Settings.Secure.getInt(context.getContentResolver(), SETTINGS_KEY, 0) != 0;
    }

    public ObrivikPowerHelper(Context context) {
        this.context = context;
        // Instance field initializers, settingObserver included, run before this body, so the
        // observer already exists when it is registered.
        registerObserver();
    }

    public ContentObserver settingObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri, int userId) {
            boolean obrivikPowerSwitchOpened = isObrivikPowerSwitchOpened(context);
            Logger.d("ObrivikPowerHelper", "onChange isObrivikPowerSwitchOpened="+obrivikPowerSwitchOpened);
            for (ObrivikPowerSwitchCallback callback : callbacks) {
                if (callback != null) {
                    callback.onSwitchChanged(obrivikPowerSwitchOpened);
                }
            }
        }
    };

    public volatile static ObrivikPowerHelper instance;

    public static ObrivikPowerHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ObrivikPowerHelper.class) {
                if (instance == null) {
                    // Only the context from the first call is kept; later calls return this
                    // instance and ignore their argument.
                    instance = new ObrivikPowerHelper(context);
                }
            }
        }
        return instance;
    }

    public void addCallback(ObrivikPowerSwitchCallback callback) {
        // contains uses equals, so adding the same callback twice keeps one entry.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public final void registerObserver() {
        final ContentResolver resolver = context.getContentResolver();
        Uri uri = Settings.Secure.getUriFor(SETTINGS_KEY);
        resolver.registerContentObserver(uri, true, settingObserver);

    }
}
