/*
 * Process-wide singleton holding the main ordered list of trace strings, plus a static cache of
 * pass-through parameter maps stored by key. add drops null or empty strings, logs the rest and
 * lets TraceStashUtil.add place them. getTraceId derives the id from the list through
 * TraceStashUtil, and cloneTraceList hands out a copy.
 */
package com.vivo.analytics.trace;

import android.text.TextUtils;

import com.vivo.analytics.NoPorGuard;
import com.vivo.analytics.util.LogUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

@NoPorGuard
public class TraceStash {

    private static final String TAG = "TraceStash";

    /**
     * Static, but assigned by the private constructor, which the holder class runs once on first
     * getInstance.
     */
    private static LinkedList<String> traceList;
    // 透传参数缓存
    private static Map<String, Map<String, String>> pierceParamsCache = new HashMap<>();

    private TraceStash() {
        traceList = new LinkedList<>();
    }

    public static TraceStash getInstance() {
        return TraceStashHolder.INSTANCE;
    }

    public synchronized void add(String trace) {
        if (TextUtils.isEmpty(trace)) return;
        LogUtil.i(TAG, "add: " + trace);
        TraceStashUtil.add(traceList, trace);
    }

    /**
     * Returns the live list, so changes by the caller change the stash; use cloneTraceList for a
     * detached copy.
     */
    public LinkedList<String> getTraceList() {
        return traceList;
    }

    /**
     * Removes only the first matching entry; an absent trace leaves the list unchanged.
     */
    public synchronized void remove(String trace) {
        int index = traceList.indexOf(trace);
        if (index >= 0) {
            traceList.remove(index);
        }
    }

    /**
     * A null map is ignored; a repeated key replaces the earlier map.
     */
    public static void cachePierceParams(String key, Map<String, String> params) {
        if (params != null)
            pierceParamsCache.put(key, params);
    }

    public static Map<String, Map<String, String>> getPierceParamCache() {
        return pierceParamsCache;
    }

    /**
     * trace must be non-null, since equals is called on it; an empty list always gives false.
     */
    public boolean isLast(String trace) {
        return !traceList.isEmpty() && trace.equals(traceList.getLast());
    }

    public String getTraceId() {
        return TraceStashUtil.getTraceId(traceList);
    }

    public LinkedList<String> cloneTraceList() {
        return new LinkedList<>(traceList);
    }

    private static class TraceStashHolder {
        private static final TraceStash INSTANCE = new TraceStash();
    }
}
