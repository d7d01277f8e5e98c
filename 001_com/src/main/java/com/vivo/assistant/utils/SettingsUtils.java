package com.vivo.assistant.utils;

import android.text.TextUtils;

import com.vivo.assistant.services.scene.remind.RemindConfigUtil;

import org.brivirel.card.sdk.utils.LogUtils;

/**
 * Reminder settings taken from the "VARemind" configuration (RemindConfigUtil).
 */
public class SettingsUtils {
    private static final String TAG = "SettingsUtils";
    /** Used when the configuration gives no interval: 45 minutes, as the release build waits. */
    private static final long DEFAULT_REMIND_INTERVAL = 45 * 60 * 1000L;

    /**
     * The interval in milliseconds before a reminder of this type is cleared. The configured
     * remindInterval holds minutes, comma separated, one entry per type (a single entry serves
     * every type).
     */
    public static long getRemindInterval(int type) {
        String config = RemindConfigUtil.mRemindInterval;
        if (TextUtils.isEmpty(config)) {
            return DEFAULT_REMIND_INTERVAL;
        }
        String[] values = config.split(",");
        String value = values.length == 1 ? values[0] : (type >= 0 && type < values.length ? values[type] : null);
        try {
            return value == null ? DEFAULT_REMIND_INTERVAL : Long.parseLong(value.trim()) * 60 * 1000L;
        } catch (NumberFormatException e) {
            LogUtils.warn(TAG, "getRemindInterval bad config " + config);
            return DEFAULT_REMIND_INTERVAL;
        }
    }
}
