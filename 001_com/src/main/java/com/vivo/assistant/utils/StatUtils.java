/*
 * Counts named events in the private "stat_counts" preferences file, one int per event key. record
 * reads the stored count (0 when absent) and writes it back plus one; onEvent does that and then
 * logs the count read back through getCount. A null context or event makes record do nothing and
 * getCount return 0.
 */
package com.vivo.assistant.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

/**
 * Counts how often steps of a flow happen (e.g. the permission steps), kept on the phone.
 */
public class StatUtils {
    private static final String TAG = "StatUtils";
    private static final String PREFS_NAME = "stat_counts";

    public static Context getStatContext() {
        // Returns null when no ISdkContext is registered, which the other methods then treat as
        // nothing to count.
        ISdkContext sdkContext = (ISdkContext) SdkServiceRegistry.getService(ISdkContext.class);
        return sdkContext == null ? null : sdkContext.getAppContext();
    }

    /**
     * Counts one more of the event.
     */
    public static void record(Context context, String event) {
        if (context == null || event == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putInt(event, prefs.getInt(event, 0) + 1).apply();
    }

    public static void onEvent(Context context, String event) {
        record(context, event);
        JoviLog.debug(TAG, "onEvent " + event + " count=" + getCount(context, event));
    }

    public static int getCount(Context context, String event) {
        if (context == null || event == null) {
            return 0;
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(event, 0);
    }
}
