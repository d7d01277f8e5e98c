/*
 * Declares the client contract as abstract overrides on a class that is also an
 * ITaskManagerObserver Stub. Each subclass instance can therefore be handed to the service as its
 * own observer binder. Subclasses supply binding, sending and teardown.
 */
package com.vivo.ai.gptagent.taskmanager.client.adapter

import android.content.Context
import com.vivo.ai.gptagent.taskmanager.aidl.ITaskManagerObserver
import com.vivo.ai.gptagent.taskmanager.aidl.TaskRequest
import com.vivo.ai.gptagent.taskmanager.aidl.TaskResponse
import com.vivo.ai.gptagent.taskmanager.api.IBindCallback
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientCallback
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientObserver
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient

/**
 * Base of the clients that talk to the agent service over its websocket channel. The client is
 * itself the observer stub, so the service pushes responses straight into onReceive.
 */
abstract class TaskClientRemoteWebSocketBase : ITaskManagerObserver.Stub(), ITaskClient {

    abstract override fun build(context: Context): ITaskClient

    abstract override fun build(context: Context, resultTimeoutValue: Int, callbackTimeoutValue: Int): ITaskClient

    abstract override fun initBindService(callback: IBindCallback)

    abstract override fun registerClientObserver(taskRequest: TaskRequest, observer: ITaskClientObserver)

    abstract override fun unregisterClientObserver(taskRequest: TaskRequest)

    abstract override fun send(taskRequest: TaskRequest)

    abstract override fun send(taskRequest: TaskRequest, callback: ITaskClientCallback)

    abstract override fun sendSync(taskRequest: TaskRequest): TaskResponse

    abstract override fun sendSync(taskRequest: TaskRequest, callback: ITaskClientCallback?): TaskResponse

    /**
     * Nullable because the Stub passes null on when the sender's presence flag is 0.
     */
    abstract override fun onReceive(taskResponse: TaskResponse?)

    abstract override fun destroy()
}
