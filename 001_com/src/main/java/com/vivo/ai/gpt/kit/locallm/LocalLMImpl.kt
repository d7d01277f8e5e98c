/*
 * Builds an LLM task client from the appId and appKey in the init map and registers it with
 * EngineClientManager as the local engine. The engine counts as initialized only once the client's
 * bind to the agent service succeeds. chat checks both the client and that flag before sending.
 * unInit destroys the client, unregisters it and clears the flag.
 */
package com.vivo.ai.gpt.kit.locallm

import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.core.init.GPTEngineType
import com.vivo.ai.gpt.kit.core.init.InitListener
import com.vivo.ai.gpt.kit.core.manager.EngineClientManager
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gptagent.taskmanager.aidl.TaskRequest
import com.vivo.ai.gptagent.taskmanager.aidl.TaskResponse
import com.vivo.ai.gptagent.taskmanager.api.IBindCallback
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientCallback
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient
import com.vivo.ai.gptagent.taskmanager.client.TaskClient

/**
 * Local model engine: builds an LLM task client, registers it as the local engine client and
 * counts as initialized once the agent service is bound.
 */
class LocalLMImpl : ILocalLM {
    @Volatile
    private var taskClient: ITaskClient? = null
    @Volatile
    private var mIsInit = false
    private val params = HashMap<String, String>()

    override fun init(paramsMap: HashMap<String, String>, initListener: InitListener?) {
        // The map is merged into the stored params, not replacing them, so keys from earlier calls
        // stay.
        params.putAll(paramsMap)
        val client = TaskClient.Builder().with(KitContext.getContext())
            .appId(paramsMap["appId"])
            .appKey(paramsMap["appKey"])
            .type(TaskClient.Type.LLM)
            .build()
        taskClient = client
        // Registration happens before the bind result is known, so the client is registered even
        // if binding later fails.
        EngineClientManager.registerEngineClient(GPTEngineType.ENGINE_LOCAL, client)
        client.initBindService(object : IBindCallback {
            override fun onSuccess() {
                KitLogUtils.i(TAG, "init bind success")
                // This flag is set only here, so a failed bind leaves chat refusing requests.
                mIsInit = true
                initListener?.onSuccess()
            }

            override fun onFail(errorMsg: String) {
                KitLogUtils.e(TAG, "init bind fail $errorMsg")
                initListener?.onError(ERROR_BIND, errorMsg)
            }
        })
    }

    override fun isInit(): Boolean = mIsInit

    /**
     * Only the stored params change; the built client keeps the appId and appKey it was created
     * with.
     */
    override fun resetConfig(paramsMap: HashMap<String, String>) {
        params.putAll(paramsMap)
    }

    override fun unInit() {
        // The client is destroyed before the reference is cleared and the engine is unregistered.
        taskClient?.destroy()
        taskClient = null
        EngineClientManager.unregisterEngineClient(GPTEngineType.ENGINE_LOCAL)
        mIsInit = false
    }

    override fun chat(requestJson: String, callback: ITaskClientCallback) {
        val client = taskClient
        if (client == null || !mIsInit) {
            // Rejects the call through onFail with a built response carrying code 405 and the same
            // message, either when there is no client or when the bind has not succeeded yet.
            callback.onFail(NOT_INIT_MSG, TaskResponse.Builder().code(ERROR_NOT_INIT).body(NOT_INIT_MSG).build())
            return
        }
        val builder = TaskRequest.Builder().to(TO).body(requestJson)
        // The businessName header is added only when init or resetConfig supplied that key.
        params["businessName"]?.let { builder.addHeadParams("businessName", it) }
        client.send(builder.build(), callback)
    }

    companion object {
        private const val TAG = "LocalLMImpl"
        private const val TO = "LLM"
        private const val NOT_INIT_MSG = "local model is not initialized"
        const val ERROR_BIND = -2003
        const val ERROR_NOT_INIT = 405
    }
}
