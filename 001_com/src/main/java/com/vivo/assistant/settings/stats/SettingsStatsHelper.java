/*
 * Keeps one process-wide instance that reports clicks through StatisticsUtils, with the order and
 * this app's package name as parameters.
 */
package com.vivo.assistant.settings.stats;

import android.content.Context;

import com.vivo.assistant.util.StatisticsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Records clicks on settings entries: the event id with the entry's order, stamped with the
 * current time.
 */
public class SettingsStatsHelper {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SettingsStatsHelper sInstance;
    private final Context mContext;

    private SettingsStatsHelper(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        this.mContext = context.getApplicationContext();
    }

    public static SettingsStatsHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SettingsStatsHelper.class) {
                if (sInstance == null) {
                    sInstance = new SettingsStatsHelper(context);
                }
            }
        }
        return sInstance;
    }

    public void recordClick(String eventId, int order) {
        Map<String, String> params = new HashMap<>();
        params.put("order", String.valueOf(order));
        params.put("pkg", mContext.getPackageName());
        StatisticsUtils.reportEvent(eventId, String.valueOf(System.currentTimeMillis()), null, params);
    }
}
