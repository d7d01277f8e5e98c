package com.torviria.core.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Requests for a raised screen refresh rate during animations. Stock Android has no service that
 * takes such requests, so they are only kept here: each acquire gets an id that release gives
 * back, and a request not released lapses after its timeout.
 */
public class RefreshRateRequester {

    private static final String TAG = "RefreshRateRequester";

    private static final Map<Long, Long> sRequestDeadlines = new HashMap<>();
    private static long sNextId = 1;

    private RefreshRateRequester() {
    }

    /**
     * Asks for the refresh rate of the scene type for the reason given; the values after it are the
     * rate range, duration, timeout and owner a display service would take. Returns the request id,
     * or -1 when no request could be taken (a timeout of 0 or less).
     */
    public static long acquire(String type, String reason, int mode, int minRate, int duration, int maxRate, int flags,
                               int displayId, int priority, int timeout, int pid, int uid, int extra1, int extra2) {
        if (timeout <= 0) {
            return -1;
        }
        long now = SystemClock.uptimeMillis();
        synchronized (sRequestDeadlines) {
            dropLapsed(now);
            long id = sNextId++;
            sRequestDeadlines.put(id, now + timeout);
            VLogUtils.d(TAG, "acquire " + id + ": " + type + " (" + reason + ") for " + duration + " ms, pid " + pid);
            return id;
        }
    }

    /** Gives back a request taken by acquire; unknown or lapsed ids are ignored. */
    public static void release(long requestId) {
        synchronized (sRequestDeadlines) {
            if (sRequestDeadlines.remove(requestId) != null) {
                VLogUtils.d(TAG, "release " + requestId);
            }
            dropLapsed(SystemClock.uptimeMillis());
        }
    }

    private static void dropLapsed(long now) {
        Iterator<Map.Entry<Long, Long>> it = sRequestDeadlines.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() <= now) {
                it.remove();
            }
        }
    }
}
