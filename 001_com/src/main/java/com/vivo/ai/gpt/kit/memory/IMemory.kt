package com.vivo.ai.gpt.kit.memory

import com.vivo.ai.gpt.kit.core.IKitInit
import com.vivo.ai.gpt.kit.memory.bean.ChatHistory
import com.vivo.ai.gpt.kit.memory.bean.MmIndex
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientCallback
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient

/**
 * Memory service of the GPT agent: stores chat history and indexes of media, and answers raw
 * memory requests.
 */
interface IMemory : IKitInit {
    fun init(taskClient: ITaskClient)

    suspend fun postMemory(chatHistories: List<ChatHistory>): Boolean

    suspend fun createMmIndex(list: List<MmIndex>): List<MmIndex>

    suspend fun getMmIndex(idList: MutableList<String>): List<MmIndex>

    fun sendMemoryRequest(op: String, params: String?, callback: ITaskClientCallback)
}
