/*
 * Declares an abstract task-client base that is also an AIDL observer stub, so a subclass instance
 * can be handed to the service directly to receive responses. Only the build overload that takes
 * timeout values has a body.
 */
package com.vivo.ai.gptagent.taskmanager.client.adapter

import android.content.Context
import com.vivo.ai.gptagent.taskmanager.aidl.ITaskManagerObserver
import com.vivo.ai.gptagent.taskmanager.aidl.TaskRequest
import com.vivo.ai.gptagent.taskmanager.api.IBindCallback
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientObserver
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient

abstract class TaskClientRemoteLLMBase : ITaskManagerObserver.Stub(), ITaskClient {

    abstract override fun build(context: Context): ITaskClient

    /**
     * Ignores both timeout values and returns this without calling build(context).
     */
    override fun build(context: Context, resultTimeoutValue: Int, callbackTimeoutValue: Int): ITaskClient {
        return this
    }

    abstract override fun initBindService(callback: IBindCallback)

    abstract override fun registerClientObserver(taskRequest: TaskRequest, observer: ITaskClientObserver)

    abstract override fun send(taskRequest: TaskRequest)

    abstract override fun unregisterClientObserver(taskRequest: TaskRequest)

    companion object {
        private const val TAG = "TaskClientRemoteLLMBase"
        // These public codes sit apart from the code 400 that TaskClientRemote uses for timeouts
        // and null replies.
        const val ERROR_LOCAL2 = 402
        const val ERROR_LOCAL3 = 403
    }
}
