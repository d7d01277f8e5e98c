/*
 * Sends terminal tracking events. report packs terminalType, requestId, action and result into a
 * map and hands it to singleDelayEvent with a fixed event id and a timestamp. singleDelayEvent
 * posts a delayed event only when the user has agreed to the guide. Exceptions are caught and
 * logged, so a reporting failure does not reach callers.
 */
package com.vivo.assistant.recservice.multiterminal.report

import app.auth.UiAuthUtils
import app.log3.JoviLog
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.IBuryingPoint
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.TimeManager

class TerminalReport {
    companion object{
        private const val TAG = "TerminalReport"
        private const val ID_TERMINAL_REPORT = "053|10061"

        fun report(
            terminalType: String,
            requestId: String,
            action: String,
            result: String
        ) {
            val params = HashMap<String, String>()
            params["terminalType"] = terminalType
            params["requestId"] = requestId
            params["action"] = action
            params["result"] = result
            // The time passed is TimeManager's standard current time as a string, so it is never
            // null on this path.
            singleDelayEvent(ID_TERMINAL_REPORT, TimeManager.getStandardCurrentTime().toString(), params)
            JoviLog.debug(TAG, "reportCarRecv, params = $params")
        }

        /**
         * 有延迟的接口实现,已授权
         */
        private fun singleDelayEvent(id: String, time: String?, params: Map<String, String>?) {
            try {
                //区分是否授权用户
                if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext::class.java).appContext)) {
                    JoviLog.debug(TAG, "no permission--->return")
                    return
                }
                var curTime = time
                // A null time falls back to the device clock in milliseconds.
                if (curTime == null) {
                    curTime = System.currentTimeMillis().toString()
                }
                SdkServiceRegistry.getService(IBuryingPoint::class.java)
                    .postDelayEvent(id, curTime, params)
            } catch (e: Exception) {
                // Any exception from the service lookups or the post is swallowed here.
                JoviLog.errorWithThrowable(TAG, "singleImmediateEvent, e = ", e)
            }
        }
    }
}
