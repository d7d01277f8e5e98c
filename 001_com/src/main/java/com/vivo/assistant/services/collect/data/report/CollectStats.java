package com.vivo.assistant.services.collect.data.report;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.VivoAssistantApplication;

import app.log3.JoviLog;

/**
 * Local usage statistics of the app's pages and actions, by stat id: how often an action was done
 * (record) and how often and how long a page was shown (reportDuration). Kept in the app's own
 * preferences for the data collection service.
 */
public class CollectStats {
    private static final String TAG = "CollectStats";
    private static final String SP_NAME = "collect_stats";
    private static final String KEY_COUNT = "count_";
    private static final String KEY_DURATION = "duration_";
    private static final String KEY_LAST = "last_";

    private CollectStats() {
    }

    private static SharedPreferences getPrefs() {
        Context context = VivoAssistantApplication.getAppFrameApplication();
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** Counts one more occurrence of the action. */
    public static void record(long statId) {
        SharedPreferences sp = getPrefs();
        if (sp == null) {
            JoviLog.error(TAG, "record " + statId + ": no context");
            return;
        }
        sp.edit().putLong(KEY_COUNT + statId, sp.getLong(KEY_COUNT + statId, 0) + 1)
                .putLong(KEY_LAST + statId, System.currentTimeMillis()).apply();
    }

    /** Counts one more showing of the page and adds its duration (ms); negative durations are dropped. */
    public static void reportDuration(long statId, long durationMillis) {
        if (durationMillis < 0) {
            JoviLog.debug(TAG, "reportDuration " + statId + ": bad duration " + durationMillis);
            return;
        }
        SharedPreferences sp = getPrefs();
        if (sp == null) {
            JoviLog.error(TAG, "reportDuration " + statId + ": no context");
            return;
        }
        sp.edit().putLong(KEY_COUNT + statId, sp.getLong(KEY_COUNT + statId, 0) + 1)
                .putLong(KEY_DURATION + statId, sp.getLong(KEY_DURATION + statId, 0) + durationMillis)
                .putLong(KEY_LAST + statId, System.currentTimeMillis()).apply();
    }

    public static long getCount(long statId) {
        SharedPreferences sp = getPrefs();
        return sp == null ? 0 : sp.getLong(KEY_COUNT + statId, 0);
    }

    public static long getTotalDuration(long statId) {
        SharedPreferences sp = getPrefs();
        return sp == null ? 0 : sp.getLong(KEY_DURATION + statId, 0);
    }
}
