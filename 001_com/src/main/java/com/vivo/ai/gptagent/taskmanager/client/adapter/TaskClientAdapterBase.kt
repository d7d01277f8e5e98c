/*
 * Gives ITaskClient implementations a shared base in which every client operation stays abstract
 * except the build overload that takes two timeout values.
 */
package com.vivo.ai.gptagent.taskmanager.client.adapter

import android.content.Context
import com.vivo.ai.gptagent.taskmanager.aidl.TaskRequest
import com.vivo.ai.gptagent.taskmanager.aidl.TaskResponse
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientCallback
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientObserver
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient

abstract class TaskClientAdapterBase : ITaskClient {

    abstract override fun build(context: Context): ITaskClient

    /**
     * Ignores both timeout values and returns this without calling build(context), so none of the
     * setup a subclass does in that overload runs when this one is used.
     */
    override fun build(context: Context, resultTimeoutValue: Int, callbackTimeoutValue: Int): ITaskClient {
        return this
    }

    abstract override fun registerClientObserver(taskRequest: TaskRequest, observer: ITaskClientObserver)

    abstract override fun send(taskRequest: TaskRequest)

    abstract override fun send(taskRequest: TaskRequest, callback: ITaskClientCallback)

    abstract override fun sendSync(taskRequest: TaskRequest): TaskResponse

    abstract override fun sendSync(
        taskRequest: TaskRequest,
        callback: ITaskClientCallback?
    ): TaskResponse

    abstract override fun unregisterClientObserver(taskRequest: TaskRequest)
    abstract override fun destroy()
}
