/*
 * Declares the entry point of the GPT kit, through which callers set up one or several
 * GPTEngineType configurations from a string parameter map and then reach each capability through
 * its own getter. Every getter returns a nullable handle, so callers must be ready for null. The
 * same interface also carries an account status query that answers through a callback, and the
 * Agent checks: support, message receiver, switch observation and function support.
 */
package com.vivo.ai.gpt.kit.core

import android.content.Context

import com.vivo.ai.gpt.kit.core.account.IAccountResultCallback
import com.vivo.ai.gpt.kit.core.init.GPTEngineType
import com.vivo.ai.gpt.kit.core.init.InitListener
import com.vivo.ai.gpt.kit.core.init.InitMultiListener
import com.vivo.ai.gpt.kit.intent.IIntention
import com.vivo.ai.gpt.kit.locallm.ILocalLM
import com.vivo.ai.gpt.kit.memory.IMemory
import com.vivo.ai.gpt.kit.shortcut.IShortCut
import com.vivo.ai.gpt.kit.sse.IOkHttpSseStream
import com.vivo.ai.gpt.kit.upload.IFileUpload
import com.vivo.ai.gpt.kit.vector.IVector
import com.vivo.ai.gpt.kit.websocket.IAgentSwitchObserver
import com.vivo.ai.gpt.kit.websocket.IWebSocket

import java.util.HashMap

/**
 * OS AI 对应类型的 GPTKit 接口
 */
interface IGPTKit {
    /**
     * Multi-engine form of init, reporting through an InitMultiListener instead of an
     * InitListener.
     */
    fun initMulti(appContext: Context,
                  configList: List<GPTEngineType>,
                  paramsMap: HashMap<String, String>,
                  initMultiListener: InitMultiListener?)

    /**
     *
     * @param appContext 上下文
     * @param config 初始化请求的 GPTEngineType
     * @param paramsMap 额外的参数，传入 appId, appKey 等
     * @param initListener 初始化监听器返回结果
     */
    fun init(appContext: Context,
             config: GPTEngineType,
             paramsMap: HashMap<String, String>,
             initListener: InitListener?)

    /**
     * Releases a single engine type; the overload below takes no argument.
     */
    fun release(config: GPTEngineType)

    fun release()

    fun getSSe(): IOkHttpSseStream?

    fun getWs(): IWebSocket?

    fun getMemory(): IMemory?

    fun getIntent(): IIntention?

    fun getVector(): IVector?

    fun getLocalLM(): ILocalLM?

    fun getFileUpload(): IFileUpload?

    fun getShortCut(): IShortCut?

    fun queryAuthStatus(paramsMap: HashMap<String, String>, callback: IAccountResultCallback)

    /**
     * 是否支持Agent能力
     */
    fun isSupportAgent(appContext: Context): Boolean

    /**
     * Registers the receiver for Agent messages.
     */
    fun registerAgentMsgReceiver(receiver: IAgentMsgReceiver)

    fun observeAgentSwitch(appContext: Context, observer: IAgentSwitchObserver)

    fun unobserveAgentSwitch(appContext: Context)

    fun isAgentSwitchEnable(appContext: Context): Boolean

    /**
     * The function argument takes the codes held in KitConst.AgentFunction.
     */
    fun isAgentFuncSupport(appContext: Context, function: Int): Boolean
}
