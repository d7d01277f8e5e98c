package com.vivo.assistant.controller.notification.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;

/**
 * Keeps the user actions taken on cards, by action id (4005 the sport part, 4006 the skin part of
 * the sport and skin card on the board): how often each was taken and when last, in the
 * "card_actions" preferences.
 */
public class ActionManager {
    private static final String TAG = "ActionManager";
    private static final String PREF_NAME = "card_actions";
    private static final String KEY_COUNT = "count_";
    private static final String KEY_TIME = "time_";
    private static volatile ActionManager sInstance;

    private ActionManager() {
    }

    public static ActionManager getInstance() {
        if (sInstance == null) {
            synchronized (ActionManager.class) {
                if (sInstance == null) {
                    sInstance = new ActionManager();
                }
            }
        }
        return sInstance;
    }

    /** Counts the action once more and stamps it with the current time. */
    public synchronized void recordAction(int actionId) {
        Context context = VivoAssistantApplication.getInstance();
        if (context == null) {
            CommonLogger.w(TAG, "recordAction no context, action " + actionId);
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        int count = prefs.getInt(KEY_COUNT + actionId, 0) + 1;
        prefs.edit().putInt(KEY_COUNT + actionId, count)
                .putLong(KEY_TIME + actionId, System.currentTimeMillis()).apply();
        CommonLogger.d(TAG, "recordAction " + actionId + " count=" + count);
    }
}
