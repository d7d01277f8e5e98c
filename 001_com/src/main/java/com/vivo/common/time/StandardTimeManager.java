package com.vivo.common.time;

import com.vivo.assistant.component.utils.TimeManager;

/**
 * The offset of the standard (server) time from the device clock, as TimeManager keeps it.
 */
public final class StandardTimeManager {

    private StandardTimeManager() {
    }

    /** Standard time minus device time in ms; 0 with automatic time, -1 when unknown. */
    public static long getStandardTimeOffset() {
        return TimeManager.getStandardTimeOffset();
    }

    public static void registerTimeChangeListener(TimeChangeListener listener) {
        TimeManager.addTimeListener(listener);
    }
}
