/*
 * Forwards analytics events to the Tracker library through LiteTPool. Callers go through the
 * lazily created shared instance. onSingleEvent and onTraceEvent fill in an empty argument map and
 * the default module id. The private post methods then wrap the data in a SingleEvent or
 * TraceEvent and hand it to LiteTPool under the name "vcode".
 */
package com.vivo.ai.gpt.kit.vcode

import com.vivo.ai.gpt.kit.utils.thread.LiteTPool
import com.vivo.vcode.Tracker
import com.vivo.vcode.bean.SingleEvent
import com.vivo.vcode.bean.TraceEvent

class VCodeReporter {
    companion object {
        val TAG = "VCodeReporter"
        val DEFAULT_MODULE_ID = "S816"

        //kit初始化
        val EVENT_ID_KIT_INIT = "$DEFAULT_MODULE_ID|10001"

        //发送请求
        val EVENT_ID_SEND_REQUEST = "$DEFAULT_MODULE_ID|10002"

        //响应请求
        val EVENT_ID_SYNC_RESPONSE = "$DEFAULT_MODULE_ID|10003"

        //取消请求
        val EVENT_ID_CANCEL_REQUEST = "$DEFAULT_MODULE_ID|10004"
        //文件上传
        val EVENT_ID_UPLOAD_REQUEST = "$DEFAULT_MODULE_ID|10006"

        //意图请求
        val EVENT_ID_INTENT_REQUEST = "$DEFAULT_MODULE_ID|10009"

        //图文检索请求
        val EVENT_ID_VECTOR_REQUEST = "$DEFAULT_MODULE_ID|10010"


        /**
         * Synchronized lazy initialization, so concurrent first calls create only one instance.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VCodeReporter() }
    }

    private fun postSingleEvent(modelId: String, eventId: String, args: Map<String, String>) {
        LiteTPool.getInst().runSingle({
            // The timestamp is read when the pooled task runs, not when onSingleEvent was called.
            SingleEvent(modelId, eventId, System.currentTimeMillis(), 0, args).let {
                Tracker.onSingleEvent(it)
            }
        }, "vcode")
    }

    private fun postTraceEvent(modelId: String, eventId: String, args: Map<String, String>) {
        LiteTPool.getInst().runSingle({
            TraceEvent(modelId, eventId, System.currentTimeMillis(), args).let {
                Tracker.onTraceEvent(it)
            }
        }, "vcode")
    }


    fun onSingleEvent(
        eventId: String,
        args: Map<String, String> = mapOf(),
        modelId: String = DEFAULT_MODULE_ID,
    ) {
        postSingleEvent(modelId, eventId, args)
    }

    fun onTraceEvent(
        eventId: String,
        args: Map<String, String> = mapOf(),
        modelId: String = DEFAULT_MODULE_ID,
    ) {
        postTraceEvent(modelId, eventId, args)
    }
}
