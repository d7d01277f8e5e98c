/*
 * Sends intention-extraction and skill requests to the agent's task service, using a task client
 * that is handed in by init and dropped by unInit. Each call turns the JSON and the bundle into
 * one TaskRequest and reports back through the caller's callback. Without a client, the callback
 * is answered with code 405 and no request is sent.
 */
package com.vivo.ai.gpt.kit.intent

import android.os.Bundle
import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.intent.bean.SkillResult
import com.vivo.ai.gpt.kit.intent.callback.IIntentCallback
import com.vivo.ai.gpt.kit.intent.callback.ISkillCallback
import com.vivo.ai.gptagent.taskmanager.aidl.TaskRequest
import com.vivo.ai.gptagent.taskmanager.aidl.TaskResponse
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientCallback
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient

/**
 * Intention engine of the kit: sends intention and skill requests to the agent's task service
 * through the engine client given at init.
 */
class IntentionImpl : IIntention {
    /**
     * Volatile, so a call on one thread sees a client set or cleared by init or unInit on another.
     */
    @Volatile
    private var taskClient: ITaskClient? = null
    @Volatile
    private var mIsInit = false

    fun init(taskClient: ITaskClient) {
        KitLogUtils.i(TAG, "init")
        this.taskClient = taskClient
        mIsInit = true
    }

    fun isInit(): Boolean = mIsInit

    fun unInit() {
        taskClient = null
        mIsInit = false
    }

    override fun extractIntention(requestJson: String, bundle: Bundle, callback: IIntentCallback) {
        // The field is read once into a local, so an unInit during this call cannot null the
        // client between the check and the send.
        val client = taskClient
        if (client == null) {
            callback.onResult(ERROR_CLIENT_NOT_INIT, CLIENT_NOT_INIT)
            return
        }
        client.send(buildRequest(OP_INTENTION, requestJson, bundle), object : ITaskClientCallback {
            override fun onSuccess(taskResponse: TaskResponse) {
                // A null body on success reaches the caller as an empty string.
                callback.onResult(taskResponse.code, taskResponse.body ?: "")
            }

            override fun onFail(error: String, taskResponse: TaskResponse) {
                KitLogUtils.e(TAG, "extractIntention fail $error")
                // On failure the response body is preferred, and the error text is used only when
                // the body is null.
                callback.onResult(taskResponse.code, taskResponse.body ?: error)
            }
        })
    }

    override fun intentionSkillOpt(requestJson: String, bundle: Bundle, callback: ISkillCallback) {
        val client = taskClient
        if (client == null) {
            callback.onResult(ERROR_CLIENT_NOT_INIT, SkillResult(null, CLIENT_NOT_INIT))
            return
        }
        client.send(buildRequest(OP_SKILL, requestJson, bundle), object : ITaskClientCallback {
            override fun onSuccess(taskResponse: TaskResponse) {
                val result = Bundle()
                // The raw body is put under KEY_RESULT, and the message is left null to mark
                // success.
                result.putString(KEY_RESULT, taskResponse.body)
                callback.onResult(taskResponse.code, SkillResult(result, null))
            }

            override fun onFail(error: String, taskResponse: TaskResponse) {
                KitLogUtils.e(TAG, "intentionSkillOpt fail $error")
                // On failure there is no bundle, and the error text becomes the message.
                callback.onResult(taskResponse.code, SkillResult(null, error))
            }
        })
    }

    /**
     * The bundle's entries travel as data params of the request.
     */
    private fun buildRequest(op: String, requestJson: String, bundle: Bundle): TaskRequest {
        // The sender is this app's package name, and every request is addressed to the "intention"
        // service.
        val builder = TaskRequest.Builder().from(KitContext.context.packageName).to(TO).op(op)
            .body(requestJson)
        for (key in bundle.keySet()) {
            // Entries whose value is null are skipped and are not sent as data params.
            bundle.get(key)?.let { builder.addDataParams(key, it) }
        }
        return builder.build()
    }

    companion object {
        private const val TAG = "IntentionImpl"
        private const val TO = "intention"
        private const val OP_INTENTION = "intention/extract"
        private const val OP_SKILL = "intention/skill_opt"
        const val KEY_RESULT = "result"
        const val ERROR_CLIENT_NOT_INIT = 405
        const val CLIENT_NOT_INIT = "taskClient 未初始化"
    }
}
