package com.vivo.ai.gpt.kit

import com.vivo.ai.gptagent.taskmanager.aidl.TaskResponse
import org.json.JSONObject

/**
 * The JSON body of a task result sent back to a client: which request it answers (unique id,
 * sender, operation) and the result's status; callers add the code and a description.
 */
object AppInfoStore {

    @JvmStatic
    fun buildJson(statusCode: Any?, response: TaskResponse?): JSONObject {
        val json = JSONObject()
        if (response != null) {
            json.put("uniqueId", response.uniqueID)
            json.put("from", response.from)
            json.put("op", response.op)
        }
        json.put("status", statusCode?.toString())
        return json
    }
}
