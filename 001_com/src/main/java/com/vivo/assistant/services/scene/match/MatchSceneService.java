/*
 * Drives match event reminders from broadcasts, delegating almost all work to the EventRegistry
 * singleton. Building the single instance hands the match database load to ThreadManager. process
 * accepts only Intents and passes them to processIntent, which ignores every action while the
 * "race_select" preference is off and otherwise maps each known action to one EventRegistry call.
 * register registers the reminder broadcasts once until unregister resets the flag. unregister
 * always removes the receivers, cancels reminders and notifications, clears the cache and releases
 * the registry. onTrimMemory forwards memory pressure to the image loader.
 */
package com.vivo.assistant.services.scene.match;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.controller.match.EventRegistry;
import com.vivo.assistant.db.match.DbManager;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.util.ImageLoader;
import org.brivirel.card.sdk.utils.LogUtils;

public class MatchSceneService extends SceneService {
    private static final String TAG = "MatchSceneService";
    private Context mContext;
    /**
     * Makes repeated register calls no-ops; only unregister sets it back to false.
     */
    private boolean isRegistered = false;
    private SharedPreferences mSharedPreferences = null;
    private static volatile SceneService mInstance = null;

    private MatchSceneService(Context context, Handler workerHandler) {
        this.mContext = context;
        // Default preferences, read in processIntent for the "race_select" switch.
        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);
        // The load is wrapped in a Runnable for ThreadManager rather than called inline in the
        // constructor.
        ThreadManager.getInstance().execute(new Runnable() {
            public void run() {
                DbManager.getInstance(mContext).load();
            }
        }, 1);
    }

    /**
     * Only the first call's context is kept; workerHandler is passed on but never stored.
     */
    public static SceneService getInstance(Context context, Handler workerHandler) {
        if (mInstance == null) {
            synchronized (MatchSceneService.class) {
                if (mInstance == null) {
                    mInstance = new MatchSceneService(context, workerHandler);
                }
            }
        }
        return mInstance;
    }

    public boolean process(Object obj, int id) {
        LogUtils.debug(TAG, "process");
        return false;
    }

    public void dispatchToScene(int cmd, String operation) {
        LogUtils.debug(TAG, "dispatchToScene, detailType = " + cmd + ", result = " + operation);
    }

    /**
     * Null input and anything that is not an Intent give false.
     */
    public boolean process(Object data) {
        LogUtils.debug(TAG, "process, param = " + data);
        if (data == null) {
            return false;
        }
        if (data instanceof Intent) {
            return processIntent((Intent) data);
        }
        return false;
    }

    private boolean processIntent(Intent intent) {
        String action = intent.getAction();
        // Also keeps a null action out of the string switch, which would throw on null.
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        // A missing preference counts as true, so match handling is on by default.
        if (this.mSharedPreferences.getBoolean("race_select", true)) {
            // 65535 hits the default branch, so an unknown action returns false without touching
            // EventRegistry.
            char c = 65535;
            switch (action) {
                case "android.net.conn.CONNECTIVITY_CHANGE":
                    c = 2;
                    break;
                case "android.intent.action.match.cancel.notify":
                    c = 4;
                    break;
                case "com.vivo.assistant.match.reminder.daily":
                    c = 5;
                    break;
                case "android.intent.action.TIMEZONE_CHANGED":
                    c = 1;
                    break;
                case "com.vivo.assistant.action.settings.update":
                    c = 0;
                    break;
                case "android.intent.action.match.reminder":
                    c = 3;
                    break;
            }
            switch (c) {
                case 0:
                    // A settings update refreshes only once the registry is ready, whereas a
                    // timezone change refreshes unconditionally.
                    if (EventRegistry.getInstance().isReady()) {
                        EventRegistry.getInstance().refresh();
                        break;
                    }
                    break;
                case 1:
                    EventRegistry.getInstance().refresh();
                    break;
                case 2:
                    EventRegistry.getInstance().onConnectivityChanged();
                    // Only a connectivity change returns true; the other handled actions still
                    // return false, so the result does not mean the action was recognised.
                    return true;
                case 3:
                    EventRegistry.getInstance().onReminder(intent);
                    break;
                case 4:
                    EventRegistry.getInstance().onCancelNotify(intent);
                    break;
                case 5:
                    EventRegistry.getInstance().onDailyReminder();
                    break;
                default:
                    return false;
            }
            return false;
        }
        LogUtils.warn(TAG, "processIntent match is closed");
        return false;
    }

    public void register() {
        LogUtils.debug(TAG, "register start " + this.isRegistered);
        if (!this.isRegistered) {
            this.isRegistered = true;
            EventRegistry.getInstance().onRegister();
            EventRegistry.getInstance().onRegisterBroadcast();
            // This filter holds only the daily reminder, reminder and cancel-notify actions.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.vivo.assistant.match.reminder.daily");
            filter.addAction("android.intent.action.match.reminder");
            filter.addAction("android.intent.action.match.cancel.notify");
            registerPermissBroadCast(filter);
        }
    }

    public void unregister() {
        LogUtils.debug(TAG, "unregister start");
        // Cleared first so that a later register runs again, even though the cleanup below runs
        // unconditionally on every call.
        this.isRegistered = false;
        unRegisterPermissBroadCast();
        EventRegistry.getInstance().cancelReminders();
        EventRegistry.getInstance().cancelNotifications();
        EventRegistry.getInstance().clearCache();
        EventRegistry.getInstance().release();
        LogUtils.debug(TAG, "unregister start end");
    }

    public void onTrimMemory(int level) {
        // Passes the stored application context along with the trim level.
        ImageLoader.getInstance().trimMemory(this.mContext, level);
    }
}
