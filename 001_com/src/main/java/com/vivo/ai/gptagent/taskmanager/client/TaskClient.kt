/*
 * Wraps one transport-specific ITaskClient delegate and forwards requests to it. Builder collects
 * the context, credentials, kit info, interceptors, moderation type and timeouts. The constructor
 * copies those values into fields and companion properties, then initBuilder picks the delegate
 * from the requested Type. The send overloads stamp SDK parameters and a default interceptor list
 * onto each request before forwarding. sendSync, observer registration, binding and destroy
 * forward to the delegate unchanged.
 */
package com.vivo.ai.gptagent.taskmanager.client

import android.app.Activity
import android.app.Service
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vivo.ai.gptagent.taskmanager.aidl.TaskRequest
import com.vivo.ai.gptagent.taskmanager.aidl.TaskResponse
import com.vivo.ai.gptagent.taskmanager.api.IBindCallback
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientCallback
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientObserver
import com.vivo.ai.gptagent.taskmanager.client.adapter.TaskClientRemote
import com.vivo.ai.gptagent.taskmanager.client.adapter.TaskClientRemoteLLM
import com.vivo.ai.gptagent.taskmanager.client.adapter.TaskClientRemoteWebSocket
import com.vivo.ai.gptagent.taskmanager.client.adapter.TaskClientRemoteWebSocketOptic
import com.vivo.ai.gptagent.taskmanager.protocol.TaskEventUtil
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.ai.gptagent.taskmanager.util.Utils

/**
 * 事件请求客户端
 */
class TaskClient private constructor(builder: Builder) : ITaskClient, ComponentCallbacks2 {
    private val TAG = "TaskClient"
    private var mContext: Context
    private var kitName = "default"
    private var kitVersion = "v1.0"
    private var interceptorList = ""
    private var moderationType: String
    private var taskClient: ITaskClient
    private var type: Type

    /**
     * These values are process-wide, not per instance: each constructed TaskClient overwrites
     * them, so the most recently built client's credentials and timeouts are the ones any reader
     * sees.
     */
    companion object {
        var appID = ""
            private set
        var appKey = ""
            private set
        var packageName = ""
            private set
        var agentResultTimeOutValue = -1
        var agentCallbackTimeoutValue = -1
    }

    init {
        mContext = builder.context
        appID = builder.appID
        appKey = builder.appKey
        packageName = builder.context.packageName
        type = builder.type // 不同请求策略
        kitName = builder.kitName // 不同kit ，如agentkit等
        kitVersion = builder.kitVersion // 不同版本
        interceptorList = builder.interceptorList //拦截器
        moderationType = builder.moderationType//大模型参数
        agentResultTimeOutValue = builder.agentResultTimeOutValue//获取结果的超时时间
        agentCallbackTimeoutValue = builder.agentCallbackTimeoutValue//agent回调的超时时间
        // initBuilder assigns taskClient itself and also returns it, so this assignment stores the
        // same delegate it just created.
        taskClient = initBuilder(builder)
    }

    // 不同请求策略 Client
    enum class Type {
        Remote,
        RemoteWebsocket,
        LLM,
    }

    /**
     * client 构建类
     */
    class Builder {
        lateinit var context: Context
        /**
         * Without a call to type(), clients use the websocket strategy.
         */
        var type: Type = Type.RemoteWebsocket
        var kitName = "gptkit"
        var kitVersion = "v1.0"
        var packageName = ""
        var interceptorList = ""
        var appID = ""
        var appKey = ""
        var moderationType = "NO_MODERATION"

        // 超时阈值，-1 表示未设置
        var agentResultTimeOutValue = -1
        var agentCallbackTimeoutValue = -1
        /**
         * Only this overload also fills Builder.packageName; TaskClient itself reads the package
         * name from context.packageName, so the other overloads lose nothing.
         */
        fun with(context: Context): Builder {
            this.context = context
            this.packageName = context.packageName
            return this
        }

        fun with(activity: Activity): Builder {
            context = activity
            return this
        }

        fun with(fragmentActivity: FragmentActivity): Builder {
            context = fragmentActivity
            return this
        }

        fun with(fragment: Fragment): Builder {
            // Throws NullPointerException when the fragment is not attached and has no context.
            val fragmentContext = fragment.context!!
            context = fragmentContext
            return this
        }

        fun with(service: Service): Builder {
            context = service
            return this
        }

        fun type(type: Type): Builder {
            this.type = type
            // Choosing LLM appends the moderation interceptor; calling type(Type.LLM) twice
            // appends it twice.
            if (type == Type.LLM) {
                addInterceptor("Moderation-Interceptor")
            }
            return this
        }

        fun kitInfo(kitName: String, kitVersion: String): Builder {
            this.kitName = kitName
            this.kitVersion = kitVersion
            return this
        }

        fun addInterceptor(interceptor: String): Builder {
            // Entries are joined with '|': starting empty, adding "A" gives "A", then adding "B"
            // gives "A|B".
            this.interceptorList = if (!TextUtils.isEmpty(interceptorList)) {
                "$interceptorList|$interceptor"
            } else {
                interceptor
            }
            return this
        }

        /**
         * A null argument keeps the previous value, which stays -1 (unset) if never given.
         */
        fun resultTimeOutValue(time: Int?): Builder {
            if (time != null) {
                agentResultTimeOutValue = time
            }
            return this
        }

        fun addModeration(moderationType: String): Builder {
            this.moderationType = moderationType
            return this
        }

        fun callbackTimeOutValue(time: Int?): Builder {
            if (time != null) {
                agentCallbackTimeoutValue = time
            }
            return this
        }

        /**
         * with() must be called first: context is lateinit, so reading it here otherwise throws. A
         * null or empty id falls back to the app's manifest metadata, defaulting to "".
         */
        fun appId(appId: String?): Builder {
            this.appID = if (appId == null || appId.isEmpty()) {
                Utils.getStringMetaData(context,context.packageName,"vivo-gptkit-appid","")
            } else {
                appId
            }
            return this
        }

        fun appKey(appKey: String?): Builder {
            this.appKey = if (appKey == null || appKey.isEmpty()) {
                Utils.getStringMetaData(context,context.packageName,"vivo-gptkit-appkey","")
            } else {
                appKey
            }
            return this
        }

        /**
         * Constructing the client reads builder.context, so with() must have been called before
         * build().
         */
        fun build(): ITaskClient {
            return TaskClient(this)
        }

    }

    /**
     * Returns the inner delegate rather than this wrapper, so later send calls on the returned
     * object skip the SDK parameter and interceptor stamping done here.
     */
    override fun build(context: Context):ITaskClient {
        taskClient.build(context)
        return taskClient
    }

    override fun build(context: Context, resultTimeoutValue: Int, callbackTimeoutValue: Int): ITaskClient {
        return this
    }

    /**
     * 初始化 Client prop
     */
    private fun initBuilder(builder: Builder): ITaskClient {
        mContext = builder.context
        appID = builder.appID
        appKey = builder.appKey
        packageName = builder.context.packageName
        type = builder.type
        moderationType = builder.moderationType
        agentResultTimeOutValue = builder.agentResultTimeOutValue
        agentCallbackTimeoutValue = builder.agentCallbackTimeoutValue
        // One delegate is chosen per client; the type cannot change after construction.
        when (builder.type) {
            Type.Remote -> {
                taskClient = TaskClientRemote().build(mContext)
            }

            Type.RemoteWebsocket -> {
                // On newer agent protocols the optic websocket client is used; timeouts are passed
                // only when at least one was set, e.g. result 5000 and callback -1 takes the
                // second branch with (5000, -1).
                taskClient = if (Utils.isAgentProtocolVersionOver3(mContext)) {
                    if (agentResultTimeOutValue == -1 && agentCallbackTimeoutValue == -1) {
                        TaskClientRemoteWebSocketOptic().build(mContext)
                    } else {
                        LogUtils.i(TAG, "build agentResultTimeOutValue =${agentResultTimeOutValue},agentCallbackTimeoutValue=${agentCallbackTimeoutValue}")
                        TaskClientRemoteWebSocketOptic().build(mContext, agentResultTimeOutValue, agentCallbackTimeoutValue)
                    }
                } else {
                    // Older agent protocols get the plain websocket client, and any configured
                    // timeouts are not passed to it.
                    TaskClientRemoteWebSocket().build(mContext)
                }
            }

            Type.LLM -> {
                taskClient = TaskClientRemoteLLM().build(mContext)
            }
        }
        return taskClient
    }

    /**
     * 初始化 Service 绑定
     */
    override fun initBindService(callback: IBindCallback) {
        taskClient.initBindService(callback)
    }

    /**
     * These ComponentCallbacks2 handlers only log; they do not release or rebuild the delegate.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        LogUtils.d(TAG, "newConfig:$newConfig")
    }

    override fun onLowMemory() {
        LogUtils.d(TAG, "onLowMemory:onLowMemory")
    }

    override fun onTrimMemory(level: Int) {
        LogUtils.d(TAG, "onTrimMemory:onTrimMemory")
    }

    /**
     * 注册任务监听
     */
    override fun registerClientObserver(taskRequest: TaskRequest, observer: ITaskClientObserver) {
        taskClient.registerClientObserver(taskRequest, observer)

    }

    /**
     * 注销任务监听
     */
    override fun unregisterClientObserver(taskRequest: TaskRequest) {
        taskClient.unregisterClientObserver(taskRequest)
    }

    /**
     * 单独使用 ---发送任务 不需要callback，不获取返回值
     */
    override fun send(taskRequest: TaskRequest) {
        // Adds kit name, version and moderation type to the request before it is sent.
        TaskEventUtil.creatorSdkParams(
                mContext, taskRequest, kitName, kitVersion, moderationType
        )
        // A request that already carries interceptors keeps its own list; only an empty one
        // receives the client's list.
        if (taskRequest.interceptorList.length == 0) {
            taskRequest.interceptorList = interceptorList
        }
        taskClient.send(taskRequest)
    }

    /**
     * 单独使用 ----发送任务 需要callback，返回callback
     */
    override fun send(taskRequest: TaskRequest, callback: ITaskClientCallback) {
        TaskEventUtil.creatorSdkParams(
            mContext, taskRequest, kitName, kitVersion, moderationType
        )
        if (taskRequest.interceptorList.length == 0) {
            taskRequest.interceptorList = interceptorList
        }
        taskClient.send(taskRequest, callback)
    }

    /**
     * 发送任务 需要 构建source
     * 默认使用 sendSync(taskRequest, null) 不需要 callback 依据返回结果
     */
    override fun sendSync(taskRequest: TaskRequest): TaskResponse {
        // Unlike send, the synchronous path forwards the request as is, without SDK parameters or
        // the default interceptor list, and passes no callback.
        return taskClient.sendSync(taskRequest,null)
    }
    /**
     * 发送任务 需要 构建source
     */
    override fun sendSync(taskRequest: TaskRequest,callback: ITaskClientCallback?): TaskResponse {
        val taskResponse: TaskResponse = TaskResponse.Builder().build()
        return taskClient.sendSync(taskRequest, callback)
    }

    /**
     * Teardown is left entirely to the delegate; the companion values stay set after destroy.
     */
    override fun destroy() {
        taskClient.destroy()
    }
}
