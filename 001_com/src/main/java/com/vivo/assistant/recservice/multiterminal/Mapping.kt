/*
 * Translates a scheme string, plus a RequestType for feedback, into the name of the AIE call to
 * make; both lookups return null for anything not listed, so callers must treat null as
 * unsupported.
 */
package com.vivo.assistant.recservice.multiterminal

import log.AppLog
import com.vivo.assistant.recservice.multiterminal.bean.RequestType

class Mapping {
    companion object {
        const val TAG = "TerminalMapping"

        /**
         * Only the copilot scheme has a request name, so "biz_rec-watchservice" yields null here.
         */
        fun getRequestName(scheme: String): String? {
            AppLog.debug(TAG, "getRequestName scheme = $scheme")
            return when (scheme) {
                // copilot
                "biz_rec-copilotservice" -> "rec-copilot-getServiceList"
                else -> null
            }
        }



        /**
         * Only the watch scheme maps feedback; RequestType values outside the five listed give
         * null.
         */
        fun getFeedBackName(scheme: String, requestType: RequestType): String? {
            AppLog.debug(TAG, "getFeedBackName scheme = $scheme,requestType = ${requestType.name}")
            return when (scheme) {
                // watch
                "biz_rec-watchservice" -> when (requestType) {
                    RequestType.Display -> "rec-watch-display"
                    RequestType.Click -> "rec-watch-click"
                    RequestType.LoseInterest -> "rec-watch-loseInterest"
                    RequestType.Refresh -> "rec-watch-dataRefresh"
                    RequestType.BatchFeedback -> "rec-watch-batchFbSync"
                    else -> null
                }
                else -> null
            }
        }
    }
}
