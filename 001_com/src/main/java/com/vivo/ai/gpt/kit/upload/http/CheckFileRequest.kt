/*
 * Request fields for a file check call, with the id fields serialized by Gson under snake_case
 * names; the ids are generated when the object is built.
 */
package com.vivo.ai.gpt.kit.upload.http

import com.google.gson.annotations.SerializedName
import com.vivo.ai.gpt.kit.core.KitContext
import java.util.UUID

open class CheckFileRequest {
    var module: String = ""
    /**
     * Uses the session id from KitContext, or a fresh random UUID when it has none.
     */
    var sid: String = KitContext.sessionId ?: UUID.randomUUID().toString()
    @SerializedName("file_id")
    var fileId: String = ""
    @SerializedName("trace_id")
    var traceId: String = UUID.randomUUID().toString()
    @SerializedName("request_id")
    var requestId: String = UUID.randomUUID().toString()

    @SerializedName("openid")
    var openId: String = ""

    @SerializedName("task_id")
    var taskId: String = ""
}
