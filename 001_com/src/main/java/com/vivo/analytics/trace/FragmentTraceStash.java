/*
 * Process-wide singleton holding an ordered list of trace strings for fragments. add drops null or
 * empty strings and lets TraceStashUtil.add place the rest. getTraceId asks TraceStashUtil to
 * derive an id from the list, and init replaces the whole list with a copy of the given one.
 */
package com.vivo.analytics.trace;

import android.text.TextUtils;

import com.vivo.analytics.NoPorGuard;

import java.util.LinkedList;

@NoPorGuard
public class FragmentTraceStash {

    /**
     * Static, but assigned by the private constructor, which the holder class runs once on first
     * getInstance.
     */
    private static LinkedList<String> traceList;

    private FragmentTraceStash() {
        traceList = new LinkedList<>();
    }

    public static FragmentTraceStash getInstance() {
        return FragmentTraceStashHolder.INSTANCE;
    }

    public synchronized void add(String trace) {
        if(TextUtils.isEmpty(trace))return;
        TraceStashUtil.add(traceList, trace);
    }

    public void init(LinkedList<String> traces) {
        traceList = new LinkedList<>(traces);
    }

    public boolean isEmpty() {
        return traceList.isEmpty();
    }

    public void clear() {
        traceList.clear();
    }

    public String getTraceId() {
        return TraceStashUtil.getTraceId(traceList);
    }

    private static class FragmentTraceStashHolder {
        private static final FragmentTraceStash INSTANCE = new FragmentTraceStash();
    }
}
