package com.norsabex.flightsdk.common;

import com.vivo.common.log.CommonLogger;

/**
 * Logger of the flight SDK: the static calls (d, debug, e, error, i, info, w) are CommonLogger's, each
 * writing one entry to android.util.Log.
 */
public final class LogTool extends CommonLogger {

    private LogTool() {
    }
}
