/*
 * Builds tracking metadata for a skill call and places it inside a caller's bundle. buildParams
 * sets the origin to the app's package name. buildParamsToBundle writes those identifiers plus two
 * clock readings into a fresh bundle, then nests it under "_passthrough" in the input.
 */
package com.vivo.ai.gptlinksdk.tracker

import android.content.Context
import android.os.Bundle
import android.os.SystemClock

object SkillTrackerParamsUtils {

    fun buildParams(
        appContext: Context,
        requestId: String,
        traceId: String,
        sessionId: String
    ): SkillTrackerParams {
        return SkillTrackerParams(
            from = appContext.packageName,
            requestId = requestId,
            traceId = traceId,
            sessionId = sessionId
        )
    }

    fun buildParamsToBundle(
        inBundle: Bundle?,
        trackerParams: SkillTrackerParams
    ): Bundle {
        // local track data
        val bundle = Bundle()
        // These are wall-clock time and time since boot; the second is not affected when the
        // system clock is changed.
        bundle.putLong("timeStamp", System.currentTimeMillis())
        bundle.putLong("elapsedTime", SystemClock.elapsedRealtime())

        bundle.putString("from", trackerParams.from)
        bundle.putString("trace_id", trackerParams.traceId)
        bundle.putString("request_id", trackerParams.requestId)
        bundle.putString("session_id", trackerParams.sessionId)

        // merge user input and internal data
        val out = inBundle ?: Bundle()
        val passThroughKey = "_passthrough"
        // Other passthrough entries are kept and only "trackerBundle" is replaced; a null input
        // yields a new bundle, which is returned.
        val passThrough = out.getBundle(passThroughKey) ?: Bundle()
        passThrough.putBundle("trackerBundle", bundle)
        out.putBundle(passThroughKey, passThrough)
        return out
    }
}
