/*
 * Keeps two values in a private SharedPreferences file: each call to onRankListNotified adds one
 * to the stored count and records the current time.
 */
package com.vivo.assistant.stats.sport;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.VivoAssistantApplication;

/**
 * Counts the ranking summary notifications shown: how many in all and when the last one was.
 */
public class RankNotifyStats {
    private static final String PREFS = "sport_rank_notify_stats";
    private static final String KEY_COUNT = "notified_count";
    private static final String KEY_LAST = "last_notified_time";

    public static void onRankListNotified() {
        Context context = VivoAssistantApplication.sContext;
        // Without the application context nothing is recorded.
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing count reads as 0, so the first call stores 1; apply() writes in the
        // background.
        prefs.edit()
                .putInt(KEY_COUNT, prefs.getInt(KEY_COUNT, 0) + 1)
                .putLong(KEY_LAST, System.currentTimeMillis())
                .apply();
    }
}
