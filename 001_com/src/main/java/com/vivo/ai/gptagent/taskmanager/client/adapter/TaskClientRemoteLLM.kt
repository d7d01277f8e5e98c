/*
 * Wraps a plain TaskClientRemote and forwards build, binding, sends and observer calls to it. It
 * also remembers the latest observer for the responses that reach this object's own onReceive.
 */
package com.vivo.ai.gptagent.taskmanager.client.adapter

import android.content.Context
import com.vivo.ai.gptagent.taskmanager.aidl.TaskRequest
import com.vivo.ai.gptagent.taskmanager.aidl.TaskResponse
import com.vivo.ai.gptagent.taskmanager.api.IBindCallback
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientCallback
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientObserver
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient
import org.brivirel.card.sdk.utils.LogUtils

/**
 * Client for large-model requests. They go to the agent service through the plain remote client;
 * the moderation interceptor is added to each request by TaskClient's builder. Responses the
 * service pushes to this stub go to the observer registered last.
 */
class TaskClientRemoteLLM : TaskClientRemoteLLMBase() {
    private val remote = TaskClientRemote()
    /**
     * One slot only: a second registration replaces the first, and unregistering any request
     * clears it.
     */
    private var mObserver: ITaskClientObserver? = null

    override fun build(context: Context): ITaskClient {
        LogUtils.i(TAG, "build")
        remote.build(context)
        // Returns this wrapper, not the inner client, so callers keep routing through it.
        return this
    }

    override fun initBindService(callback: IBindCallback) {
        remote.initBindService(callback)
    }

    override fun registerClientObserver(taskRequest: TaskRequest, observer: ITaskClientObserver) {
        mObserver = observer
        remote.registerClientObserver(taskRequest, observer)
    }

    override fun unregisterClientObserver(taskRequest: TaskRequest) {
        mObserver = null
        remote.unregisterClientObserver(taskRequest)
    }

    override fun send(taskRequest: TaskRequest) {
        remote.send(taskRequest)
    }

    override fun send(taskRequest: TaskRequest, callback: ITaskClientCallback) {
        remote.send(taskRequest, callback)
    }

    override fun sendSync(taskRequest: TaskRequest): TaskResponse {
        return remote.sendSync(taskRequest)
    }

    override fun sendSync(taskRequest: TaskRequest, callback: ITaskClientCallback?): TaskResponse {
        return remote.sendSync(taskRequest, callback)
    }

    override fun onReceive(response: TaskResponse?) {
        LogUtils.d(TAG, "onReceive $response")
        if (response != null) {
            // A null response is logged and dropped; with no observer registered, the response is
            // only logged.
            mObserver?.onReceive(response)
        }
    }

    override fun destroy() {
        // Cleared first, so a response arriving after destroy is not passed to the old observer.
        mObserver = null
        remote.destroy()
    }

    companion object {
        private const val TAG = "TaskClientRemoteLLM"
    }
}
