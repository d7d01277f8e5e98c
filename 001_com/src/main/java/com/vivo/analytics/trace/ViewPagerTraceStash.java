/*
 * Process-wide singleton holding an ordered list of trace strings for view pagers. add drops null
 * or empty strings and lets TraceStashUtil.add place the rest. init replaces the list with a copy,
 * isLast compares against the tail, and getTraceId asks TraceStashUtil to derive an id.
 */
package com.vivo.analytics.trace;

import android.text.TextUtils;

import com.vivo.analytics.NoPorGuard;

import java.util.LinkedList;

@NoPorGuard
public class ViewPagerTraceStash {

    private static LinkedList<String> traceList;

    private ViewPagerTraceStash() {
        traceList = new LinkedList<>();
    }

    public static ViewPagerTraceStash getInstance() {
        return ViewPagerTraceStashHolder.INSTANCE;
    }

    public synchronized void add(String trace) {
        if(TextUtils.isEmpty(trace))return;
        TraceStashUtil.add(traceList, trace);
    }

    /**
     * traces must be non-null, since the LinkedList copy constructor throws on null; the copy
     * keeps later changes to traces out of the stash.
     */
    public void init(LinkedList<String> traces) {
        traceList = new LinkedList<>(traces);
    }

    /**
     * trace must be non-null, since equals is called on it; an empty list gives false.
     */
    public boolean isLast(String trace) {
        return !traceList.isEmpty() && trace.equals(traceList.getLast());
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

    private static class ViewPagerTraceStashHolder {
        private static final ViewPagerTraceStash INSTANCE = new ViewPagerTraceStash();
    }
}
