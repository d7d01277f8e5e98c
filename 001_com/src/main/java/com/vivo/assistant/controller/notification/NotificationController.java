package com.vivo.assistant.controller.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The assistant's main switch (the System setting status_bar_ai_enable) and whether its cards
 * may be shown as notifications; the card operations go to SceneCardController.
 */
public class NotificationController {
    private static final String TAG = "NotificationController";
    private static final String KEY_AI_ENABLE = "status_bar_ai_enable";
    /** The local notify switch of the settings screen. */
    private static final String KEY_MAIN_SWITCH = "main_switch";

    private static volatile NotificationController sInstance;

    private final CopyOnWriteArrayList<ControllerStateListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile boolean mEnabled;

    private NotificationController() {
        mEnabled = readEnabled();
    }

    public static NotificationController getInstance() {
        if (sInstance == null) {
            synchronized (NotificationController.class) {
                if (sInstance == null) {
                    sInstance = new NotificationController();
                }
            }
        }
        return sInstance;
    }

    private static Context context() {
        return VivoAssistantApplication.getInstance();
    }

    /** A System setting as int; def when it is missing or cannot be read. */
    public static int getIntSetting(Context context, String key, int def) {
        try {
            return Settings.System.getInt(context.getContentResolver(), key, def);
        } catch (Exception e) {
            CommonLogger.e(TAG, "getIntSetting " + key + ": " + e.getMessage());
            return def;
        }
    }

    public static boolean putIntSetting(Context context, String key, int value) {
        try {
            return Settings.System.putInt(context.getContentResolver(), key, value);
        } catch (Exception e) {
            CommonLogger.e(TAG, "putIntSetting " + key + ": " + e.getMessage());
            return false;
        }
    }

    private boolean readEnabled() {
        // A missing setting defaults to 1, so it counts as on.
        return getIntSetting(context(), KEY_AI_ENABLE, 1) == 1;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        putIntSetting(context(), KEY_AI_ENABLE, enabled ? 1 : 0);
        changeState(enabled);
    }

    /** Rereads the switch; listeners hear of a change. */
    public void update() {
        changeState(readEnabled());
        if (mEnabled) {
            NotificationCardManager.getInstance().refreshCards();
        }
    }

    private void changeState(boolean enabled) {
        if (enabled == mEnabled) {
            return;
        }
        mEnabled = enabled;
        CommonLogger.d(TAG, "state changed: " + enabled);
        for (ControllerStateListener listener : mListeners) {
            listener.onControllerStateChanged(enabled);
        }
    }

    /** Reports the state of every card on the list. */
    public void report() {
        ArrayList<NotificationCard> cards = NotificationCardManager.getInstance().getAllCards();
        for (NotificationCard card : cards) {
            NotificationStatusReporter.getInstance().reportStatus(card);
        }
    }

    public void registerListener(ControllerStateListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterListener(ControllerStateListener listener) {
        mListeners.remove(listener);
    }

    /** Notification channels, and with them a per-app switch, exist from Android O on. */
    public boolean isNotificationSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public boolean isNotifySupported() {
        return isNotificationSupported();
    }

    /** The assistant is on and the system lets the app post notifications. */
    public boolean isNotificationEnabled() {
        if (!isEnabled()) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return manager == null || manager.areNotificationsEnabled();
    }

    public boolean canNotify() {
        return isNotificationEnabled();
    }

    /** Pushes are shown while notifications may be posted and the local notify switch is on. */
    public boolean isPushEnabled() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context());
        return isNotificationEnabled() && prefs.getBoolean(KEY_MAIN_SWITCH, true);
    }

    // ---- cards ----

    public NotificationCard getCard(String typeKey, int id) {
        return SceneCardController.getInstance().getCard(typeKey, id);
    }

    public void putCard(int id, NotificationCard card) {
        SceneCardController.getInstance().putCard(id, card);
    }

    public void showCard(int id, NotificationCard card) {
        SceneCardController.getInstance().showCard(id, card);
    }

    public void removeCard(String typeKey, int id) {
        SceneCardController.getInstance().removeCard(typeKey, id);
    }
}
