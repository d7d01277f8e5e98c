package com.vivo.common.time;

import com.vivo.assistant.component.utils.TimeManager;

/**
 * The correction to add to the device clock to get the standard time.
 */
public final class TimeOffsetUtils {

    private TimeOffsetUtils() {
    }

    /** Standard time minus device time in ms; 0 when it is unknown. */
    public static long getTimeOffset() {
        long offset = TimeManager.getStandardTimeOffset();
        return offset == -1 ? 0 : offset;
    }
}
