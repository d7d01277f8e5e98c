package com.vivo.ai.gptagent.taskmanager.client

import android.content.Context
import com.vivo.ai.gptagent.taskmanager.aidl.TaskRequest
import com.vivo.ai.gptagent.taskmanager.aidl.TaskResponse
import com.vivo.ai.gptagent.taskmanager.api.IBindCallback
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientCallback
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientObserver

/**
 * 事件请求客户端
 */
interface ITaskClient {

    /**
     * 初始化绑定
     * @param callback 绑定回调
     */
    fun initBindService(callback: IBindCallback)

    /**
     * Builds the client against the given context and returns the client to use from then on,
     * which need not be the object it was called on.
     */
    fun build(context: Context):ITaskClient
    /**
     * Same as build(context), with a result timeout and a callback timeout; -1 for either means
     * the value is not set.
     */
    fun build(context: Context, resultTimeoutValue: Int, callbackTimeoutValue: Int):ITaskClient
    /**
     * 注册结果观察
     * @param taskRequest 带事件的请求
     * @param observer 结果观察
     */
    fun registerClientObserver(taskRequest: TaskRequest, observer: ITaskClientObserver)

    /**
     * 异步发送 事件请求 不获取事件处理结果
     * @param taskRequest 带事件的请求
     */
    fun send(taskRequest: TaskRequest)

    /**
     * 异步发送 事件请求 获取结果回调
     * @param taskRequest 带事件的请求
     * @param callback 结果回调
     */
    fun send(taskRequest: TaskRequest, callback: ITaskClientCallback)

    /**
     * 同步发送 事件请求
     * @param taskRequest 带事件的请求
     * @return TaskResponse 事件处理结果
     */
    fun sendSync(taskRequest: TaskRequest): TaskResponse

    /**
     * 同步发送 事件请求
     * @param taskRequest 带事件的请求
     * @return TaskResponse 事件处理结果
     */
    fun sendSync(taskRequest: TaskRequest, callback: ITaskClientCallback?): TaskResponse

    /**
     * 注销结果观察
     * @param taskRequest 带事件的请求
     */
    fun unregisterClientObserver(taskRequest: TaskRequest)

    /**
     * Releases the client; implementations that delegate pass this on to the client they wrap.
     */
    fun destroy()
}
