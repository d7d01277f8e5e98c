/*
 * Holds the envelope fields that messages share; each instance gets fresh random request and trace
 * ids and the current time in milliseconds, and Gson writes the fields under the snake_case names
 * given.
 */
package com.vivo.ai.gpt.kit.websocket.bean.base

import com.google.gson.annotations.SerializedName
import com.vivo.ai.gpt.kit.core.KitContext
import java.util.UUID

open class BaseGptParams {
    /**
     * Uses a random UUID when KitContext has no session id.
     */
    var sid: String = KitContext.sessionId ?: UUID.randomUUID().toString()
    @SerializedName("request_id")   var requestId: String = UUID.randomUUID().toString()
    @SerializedName("request_time") var requestTime: Long = System.currentTimeMillis()
    @SerializedName("trace_id")     var traceId: String = UUID.randomUUID().toString()
    @SerializedName("main_type")    var mainType: String = "data"
    @SerializedName("subs_type")    var subsType: String = "ask"
    var isLocal: Boolean = true
    var data: Any? = BaseMessageExtents()
    var experience: Boolean = true



    @SerializedName("clear_history") var clearHistory: Boolean = false
    @SerializedName("tab_id") var tabId = 0
    @SerializedName("multi_task_end") var multiTaskEnd = false
}
