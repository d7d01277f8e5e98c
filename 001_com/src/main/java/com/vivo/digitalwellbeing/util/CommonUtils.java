/*
 * Holds a process-wide map of package name to total foreground time, plus the time it was last
 * filled. refreshUsageStats builds a new map outside the lock, then swaps it into the shared map
 * under that map's lock. getForegroundTime reads under the same lock. Callers ask
 * needRefreshUsageStats first to decide whether to refresh. openEyeProtectionSetting launches the
 * system's night display settings.
 */
package com.vivo.digitalwellbeing.util;

import android.app.usage.UsageStats;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the apps' foreground time of the last week as the phone last reported it (refreshed at
 * most once an hour) and opens the eye protection settings.
 */
public final class CommonUtils {
    private static final String TAG = "CommonUtils";
    private static final long REFRESH_INTERVAL = 60 * 60 * 1000L;
    /**
     * Guarded by synchronizing on itself. It is cleared and refilled in place and never
     * reassigned.
     */
    private static final Map<String, Long> sForegroundTimes = new HashMap<>();
    private static volatile long sLastRefreshTime;

    private CommonUtils() {
    }

    public static boolean needRefreshUsageStats() {
        long now = System.currentTimeMillis();
        // True if never refreshed, if an hour has passed, or if the clock went back. Last refresh
        // at 10:00: at 10:59 it is false, at 11:00 it is true, and at 09:30 it is true.
        return sLastRefreshTime == 0 || now - sLastRefreshTime >= REFRESH_INTERVAL || now < sLastRefreshTime;
    }

    public static void refreshUsageStats(List<UsageStats> stats) {
        Map<String, Long> times = new HashMap<>();
        if (stats != null) {
            for (UsageStats stat : stats) {
                // Several entries for the same package are summed. A null list leaves the map
                // empty, which clears the cache.
                Long old = times.get(stat.getPackageName());
                times.put(stat.getPackageName(), (old == null ? 0L : old) + stat.getTotalTimeInForeground());
            }
        }
        synchronized (sForegroundTimes) {
            sForegroundTimes.clear();
            sForegroundTimes.putAll(times);
        }
        sLastRefreshTime = System.currentTimeMillis();
        LogUtils.i(TAG, "refreshUsageStats " + times.size());
    }

    /** The app's foreground time of the last week at the last refresh, in ms. */
    public static long getForegroundTime(String pkg) {
        synchronized (sForegroundTimes) {
            Long time = sForegroundTimes.get(pkg);
            // A package with no entry reads as 0 ms.
            return time == null ? 0L : time;
        }
    }

    public static void openEyeProtectionSetting(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_NIGHT_DISPLAY_SETTINGS);
        // NEW_TASK is needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // A missing settings screen is only logged; the caller is not told.
            LogUtils.e(TAG, "openEyeProtectionSetting " + e.getMessage());
        }
    }
}
