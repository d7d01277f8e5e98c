/*
 * Turns memory and media-index calls into TaskRequests, each with an op string and a JSON body,
 * and sends them through an ITaskClient to the "Context" target. One of the init overloads has to
 * run first. It stores the client and writes the app package name into the companion's shared
 * request, and newRequest copies that sender into every fresh request. The suspend methods go
 * through syncSendRequest and then check for code 200. sendMemoryRequest instead hands the
 * caller's own callback straight to the client.
 */
package com.vivo.ai.gpt.kit.memory

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.core.init.InitListener
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.memory.bean.ChatHistory
import com.vivo.ai.gpt.kit.memory.bean.MediaGetParams
import com.vivo.ai.gpt.kit.memory.bean.MmIndex
import com.vivo.ai.gptagent.taskmanager.aidl.TaskRequest
import com.vivo.ai.gptagent.taskmanager.aidl.TaskResponse
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientCallback
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient
import com.vivo.ai.gpt.kit.core.utils.GsonUtils
import com.vivo.ai.gptagent.taskmanager.util.Utils
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Keep
class MemoryImpl : IMemory{
    /**
     * Stays null until an init overload runs, and every send reaches it through a safe call, so no
     * request leaves before init.
     */
    private var taskClient: ITaskClient? = null
    /**
     * Set to true by either init overload and never reset in this class; only isInit reads it.
     */
    private var mIsInit = false

    companion object {
        private const val CODE_SUCCESS = 200
        private const val TAG = "MemoryKit"
        /**
         * One request object lives in the companion and keeps the sender package set at init. Each
         * method takes its own copy from newRequest() and sets op and body on that copy before
         * sending. The target is always "Context".
         */
        private val taskRequest: TaskRequest = TaskRequest.Builder().addHeadParams(
            "kitProtocolVersion",
            Utils.getCurGptKitProtocolVersion(KitContext.context).toString()
        ).to("Context").build()
    }

    /**
     * Does the same steps as the one-argument overload, then calls onSuccess on the listener if
     * one was given.
     */
    override fun init(paramsMap: HashMap<String, String>, taskClient: ITaskClient, initListener: InitListener?) {
        KitLogUtils.d(TAG, "init")
        this.taskClient = taskClient
        // The value lands on the companion's request, so every MemoryImpl instance shares this
        // sender and later newRequest calls pick it up.
        taskRequest.from = KitContext.context.packageName
        mIsInit = true
        initListener?.onSuccess()
    }

    override fun init(taskClient: ITaskClient) {
        KitLogUtils.d(TAG, "init")
        this.taskClient = taskClient
        taskRequest.from = KitContext.context.packageName
        mIsInit = true
    }

    override fun isInit(): Boolean {
        return mIsInit
    }

    /**
     * A failed send still resumes with its response, so any code other than 200 gives false. For
     * example, a response with code 500 returns false.
     */
    override suspend fun postMemory(chatHistories: List<ChatHistory>): Boolean {
        KitLogUtils.d(TAG,"postMemory $chatHistories")
        val taskRequest = newRequest()
        taskRequest.op = "memory/post_memory"
        taskRequest.setBody(GsonUtils.toJson(chatHistories))
        val response = syncSendRequest(taskRequest)
        KitLogUtils.d(TAG,"response $response")
        return response.code == CODE_SUCCESS
    }

    override suspend fun createMmIndex(list: List<MmIndex>): List<MmIndex> {
        KitLogUtils.d(TAG,"createMmIndex $list")
        val taskRequest = newRequest()
        taskRequest.op = "media/create_index"
        taskRequest.setBody(GsonUtils.toJson(list))
        KitLogUtils.d(TAG,"syncSendRequest")
        val response = syncSendRequest(taskRequest)
        KitLogUtils.d(TAG,"response $response")
        // Any non-200 code returns an empty list instead of throwing, so a failed call and an
        // empty result look the same to the caller.
        if (response.code == CODE_SUCCESS) {
            // The TypeToken keeps the generic element type, so Gson builds MmIndex items rather
            // than raw maps.
            val type: Type = object : TypeToken<List<MmIndex>>() {}.type
            val list = GsonUtils.fromJson<List<MmIndex>>(response.body, type)
            KitLogUtils.d(TAG,"createMmIndex res $list")
            return list
        } else {
            return emptyList()
        }
    }

    override suspend fun getMmIndex(idList: MutableList<String>): List<MmIndex> {
        KitLogUtils.d(TAG,"getMmIndex  $idList")
        val taskRequest = newRequest()
        taskRequest.op = "media/get_index"
        // The ids are wrapped in a MediaGetParams object, so this body is a JSON object and not a
        // bare array like the other two ops send.
        val param = MediaGetParams()
        param.ids = idList
        taskRequest.setBody(GsonUtils.toJson(param))
        val response = syncSendRequest(taskRequest)
        if (response.code == CODE_SUCCESS) {
            val type: Type = object : TypeToken<List<MmIndex>>() {}.type
            val list = GsonUtils.fromJson<List<MmIndex>>(response.body, type)
            KitLogUtils.d(TAG,"getMmIndex res $list")
            return list
        } else {
            return emptyList()
        }
    }

    /**
     * Op and body come from the caller unchanged, and the response reaches the caller's callback
     * without any code check.
     */
    override fun sendMemoryRequest(op: String, params: String?, callback: ITaskClientCallback) {
        KitLogUtils.d(TAG,"sendMemoryRequest  $op, $params" )
        val taskRequest = newRequest()
        taskRequest.op = op
        taskRequest.setBody(params)
        taskClient?.send(taskRequest, callback)
    }


    /**
     * Builds a request with the same header and target as the companion's and copies in only the
     * sender set at init.
     */
    private fun newRequest(): TaskRequest = TaskRequest.Builder().addHeadParams(
        "kitProtocolVersion",
        Utils.getCurGptKitProtocolVersion(KitContext.context).toString()
    ).to("Context").build().also { it.from = taskRequest.from }

    // Sends the request from the global scope and suspends until the callback delivers a response,
    // failed or not.
    private suspend fun syncSendRequest(task: TaskRequest) = suspendCoroutine<TaskResponse> { continuation ->
        GlobalScope.launch {
            taskClient?.send(task, object : ITaskClientCallback {
                override fun onSuccess(taskResponse: TaskResponse) {
                    continuation.resume(taskResponse)
                }

                // The error text is dropped here, so callers see only the response and its code.
                override fun onFail(error: String, taskResponse: TaskResponse) {
                    continuation.resume(taskResponse)
                }

            })
        }
    }
}
