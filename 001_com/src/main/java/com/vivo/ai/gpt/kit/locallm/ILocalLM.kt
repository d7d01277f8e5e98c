package com.vivo.ai.gpt.kit.locallm

import com.vivo.ai.gpt.kit.core.init.InitListener
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientCallback

/**
 * The on-device large model, reached through the agent's task service.
 */
interface ILocalLM {
    fun init(paramsMap: HashMap<String, String>, initListener: InitListener?)

    fun isInit(): Boolean

    fun resetConfig(paramsMap: HashMap<String, String>)

    fun unInit()

    /**
     * Sends one request (JSON) to the local model; the answer comes to the callback.
     */
    fun chat(requestJson: String, callback: ITaskClientCallback)
}
