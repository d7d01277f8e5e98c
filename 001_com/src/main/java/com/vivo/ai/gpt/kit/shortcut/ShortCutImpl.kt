/*
 * Sends a shortcut JSON body to an agent as a task request and passes the reply to a listener as a
 * body string and a code. Both init overloads store the task client and mark the instance
 * initialised, and the fields are volatile so other threads see the update. When the version check
 * fails or no client is set, executeShortCut reports the error to the listener synchronously.
 */
package com.vivo.ai.gpt.kit.shortcut

import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.core.init.InitListener
import com.vivo.ai.gptagent.taskmanager.aidl.TaskRequest
import com.vivo.ai.gptagent.taskmanager.aidl.TaskResponse
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientCallback
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.ai.gptagent.taskmanager.util.Utils

import kotlin.jvm.Volatile

class ShortCutImpl : IShortCut {

    @Volatile
    private var taskClient: ITaskClient? = null
    @Volatile
    private var mIsInit: Boolean = false

    override fun init(taskClient: ITaskClient) {
        LogUtils.i(TAG, "init ShortCutImpl")
        this.taskClient = taskClient
        mIsInit = true
    }
    override fun executeShortCut(json: String, listener: IShortCut.IShortCutListener) {
        // If Utils.isAgentSupport rejects SHORT_CUT_VERSION (4), the listener gets code 404 and no
        // request is sent.
        if (!Utils.isAgentSupport(KitContext.context, SHORT_CUT_VERSION)) {
            listener.onResult(AGENT_UN_SUPPORT_MSG, 404)
            return
        }

        // The kit protocol version goes in the header as a string, and the request is addressed to
        // the "shortcut" target.
        val request = TaskRequest.Builder().addHeadParams("kitProtocolVersion", Utils.getCurGptKitProtocolVersion(KitContext.context).toString()).to(to).body(json).build()
        LogUtils.i(TAG, "executeShortCut begin ${request.uniqueID}, taskClient = ${taskClient != null}")

        taskClient?.apply {
            send(request, object : ITaskClientCallback {
                override fun onFail(error: String, taskResponse: TaskResponse) {
                    LogUtils.i(TAG, "executeShortCutEnd ${request.uniqueID} error = $error")
                    listener.onResult(taskResponse.body, taskResponse.code)
                }

                override fun onSuccess(taskResponse: TaskResponse) {
                    LogUtils.i(TAG, "executeShortCutEnd ${request.uniqueID} taskResponse = $taskResponse")
                    // Success is always reported with code 0, whatever code the response carries.
                    listener.onResult(taskResponse.body, 0)
                }
            })
        }?: listener.onResult(CLIENT_NOT_INIT, ERROR_CLIENT_NOT_INIT)
    }

    override fun isInit(): Boolean {
        return mIsInit
    }

    override fun init(kitParams: HashMap<String, String>, taskClient: ITaskClient, initListener: InitListener?) {
        this.taskClient = taskClient
        mIsInit = true
        initListener?.onSuccess()
    }

    companion object {
        const val TAG = "ShortCutImpl"
        const val SHORT_CUT_VERSION = 4
        const val ERROR_CLIENT_NOT_INIT = 405
        const val to = "shortcut"
        const val CLIENT_NOT_INIT = "taskClient 未初始化"
        const val AGENT_UN_SUPPORT_MSG = "agent版本过低,请升级agent"
    }
}
