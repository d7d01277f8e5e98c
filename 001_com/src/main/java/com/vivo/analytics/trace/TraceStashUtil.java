package com.vivo.analytics.trace;

import android.text.TextUtils;

import java.util.LinkedList;

/**
 * The page path the stashes keep: each trace is a page (jump event) the user went to. Going back
 * to a page already on the path cuts the pages after it, and the path joined gives the trace id.
 */
final class TraceStashUtil {
    /** The longest path kept; the oldest pages go first. */
    private static final int MAX_SIZE = 20;

    private static final String SEPARATOR = "-";

    private TraceStashUtil() {
    }

    static void add(LinkedList<String> traceList, String trace) {
        int index = traceList.indexOf(trace);
        if (index >= 0) {
            // Back to a page on the path: the pages after it are left.
            while (traceList.size() > index + 1) {
                traceList.removeLast();
            }
            return;
        }
        traceList.addLast(trace);
        while (traceList.size() > MAX_SIZE) {
            traceList.removeFirst();
        }
    }

    static String getTraceId(LinkedList<String> traceList) {
        if (traceList == null || traceList.isEmpty()) {
            return "";
        }
        return TextUtils.join(SEPARATOR, traceList);
    }
}
