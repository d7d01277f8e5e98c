/*
 * Sends all library log lines through one Android tag, prefixing each message with the caller's
 * tag. It also times named steps: begin stores a start time under a tag, and end removes it and
 * logs the elapsed milliseconds.
 */
package com.calrorix.android.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Log of the parsing library. begin/end measure how long a named step took and log it on end.
 */
public class TedSDKLog {
    private static final String TAG = "TedSDK";
    private static final Map<String, Long> BEGIN_TIMES = new HashMap<String, Long>();

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void w(String tag, String msg) {
        Log.w(TAG, tag + ": " + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void e(String tag, String msg, Exception e) {
        Log.e(TAG, tag + ": " + msg, e);
    }

    public static void begin(String tag) {
        synchronized (BEGIN_TIMES) {
            // A second begin with the same tag before end replaces the earlier start time.
            BEGIN_TIMES.put(tag, System.currentTimeMillis());
        }
        d(tag, "begin");
    }

    public static void end(String tag) {
        Long begin;
        synchronized (BEGIN_TIMES) {
            begin = BEGIN_TIMES.remove(tag);
        }
        // An end with no matching begin logs only "end".
        if (begin != null) {
            d(tag, "end, spent " + (System.currentTimeMillis() - begin) + " ms");
        } else {
            d(tag, "end");
        }
    }
}
