package com.vivo.assistant.utils;

import android.content.Context;
import android.provider.Settings;

import com.vivo.assistant.component.utils.TimeManager;

/**
 * How far the device clock is from the server time that TimeManager learns, for code that must
 * stamp or compare times with the standard time.
 */
public class TimeCorrectionUtils {

    /**
     * The correction to add to the device clock; -1 while it is unknown.
     */
    public static long getCorrectionOffset() {
        return TimeManager.getTimeOffset();
    }

    /**
     * The correction to add to the device clock; 0 while it is unknown, so it can be added as is.
     */
    public static long getTimeOffset() {
        long offset = TimeManager.getTimeOffset();
        return offset == -1 ? 0L : offset;
    }

    /**
     * Whether the user lets the network set the clock.
     */
    public static boolean isNetworkTimeEnabled(Context context) {
        if (context == null) {
            return false;
        }
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    /**
     * The clock can be trusted when the network sets it, or when the known correction is under a
     * minute.
     */
    public static boolean isTimeAccurate(Context context) {
        if (isNetworkTimeEnabled(context)) {
            return true;
        }
        long offset = TimeManager.getTimeOffset();
        return offset != -1 && Math.abs(offset) < 60 * 1000L;
    }
}
