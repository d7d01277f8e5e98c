package com.vivo.assistant.util;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Drops clicks that come too soon after the last one on the same target.
 */
public class ThrottleUtils {
    private static final long FAST_CLICK_INTERVAL_MS = 500L;
    private static final ConcurrentHashMap<String, Long> LAST_CLICKS = new ConcurrentHashMap<>();

    /**
     * True when the target was clicked less than the interval ago; the click is recorded only
     * when it is let through.
     */
    public static boolean isRepeatClick(String key, long intervalMs) {
        String target = TextUtils.isEmpty(key) ? "" : key;
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICKS.get(target);
        if (last != null && now - last < intervalMs) {
            return true;
        }
        LAST_CLICKS.put(target, now);
        return false;
    }

    public static boolean isFastClick(String key) {
        return isRepeatClick(key, FAST_CLICK_INTERVAL_MS);
    }
}
