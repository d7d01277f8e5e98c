package com.vivo.ai.gpt.kit.sse

import com.vivo.ai.gpt.kit.core.init.InitListener
import com.vivo.ai.gpt.kit.sse.http.GptKitQuestion
import com.vivo.ai.gpt.kit.sse.http.ISseListener

/**
 * The cloud model reached directly over server-sent events, without the agent.
 */
interface IOkHttpSseStream {
    fun init(paramsMap: HashMap<String, String>, initListener: InitListener?)

    fun isInit(): Boolean

    fun resetConfig(paramsMap: HashMap<String, String>)

    fun unInit()

    fun sendChat(question: GptKitQuestion, sseListener: ISseListener)

    fun cancelChat()
}
