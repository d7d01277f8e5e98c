package com.vivo.digitalwellbeing.util;

import android.app.Activity;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;

import com.vivo.assistant.ui.BaseApplication;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system's digital wellbeing app, and reads when the phone was shut down (a shutdown
 * ends screen use as the screen turning off does).
 */
public final class SettingsNavigator {
    private static final String TAG = "SettingsNavigator";
    public static final String WELLBEING_PACKAGE = "com.google.android.apps.wellbeing";
    /** UsageEvents.Event.DEVICE_SHUTDOWN. */
    private static final int DEVICE_SHUTDOWN = 26;
    /** Shutdowns are read back this far: the two weeks the records are kept up to date. */
    private static final long RANGE = 14 * 24 * 60 * 60 * 1000L;

    private SettingsNavigator() {
    }

    public static void openSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WELLBEING_PACKAGE);
        if (intent == null) {
            LogUtils.w(TAG, "no " + WELLBEING_PACKAGE);
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "openSettings " + e.getMessage());
        }
    }

    /** The times the phone was shut down in the last two weeks, oldest first. */
    public static List<Long> getShutdownTimeList() {
        List<Long> list = new ArrayList<>();
        Context context = BaseApplication.getAppContext();
        UsageStatsManager manager = context == null ? null : (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return list;
        }
        long now = System.currentTimeMillis();
        try {
            UsageEvents events = manager.queryEvents(now - RANGE, now);
            UsageEvents.Event event = new UsageEvents.Event();
            while (events != null && events.hasNextEvent()) {
                events.getNextEvent(event);
                if (event.getEventType() == DEVICE_SHUTDOWN) {
                    list.add(event.getTimeStamp());
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getShutdownTimeList " + e.getMessage());
        }
        return list;
    }
}
