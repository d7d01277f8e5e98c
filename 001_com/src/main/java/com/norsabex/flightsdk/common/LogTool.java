package com.norsabex.flightsdk.common;

import com.vivo.common.log.Logger2;

/**
 * Logger of the flight SDK: the static calls (d, debug, e, error, i, info, w) are Logger2's, each
 * writing one entry to android.util.Log.
 */
public final class LogTool extends Logger2 {

    private LogTool() {
    }
}
