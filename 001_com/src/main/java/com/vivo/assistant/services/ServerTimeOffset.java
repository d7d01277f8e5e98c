package com.vivo.assistant.services;

import com.vivo.common.time.TimeOffsetUtils;

/**
 * The server-time service ModuleHelp registers: the device clock corrected by the standard-time
 * offset.
 */
public class ServerTimeOffset {

    /** Standard time minus device time in ms; 0 when it is unknown. */
    public long getOffset() {
        return TimeOffsetUtils.getTimeOffset();
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis() + getOffset();
    }
}
