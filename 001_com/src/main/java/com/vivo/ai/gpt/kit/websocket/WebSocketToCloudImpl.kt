/*
 * Sends chat and command requests as JSON over a WebSocketHandler and relays server replies to a
 * single IChatListener. Every typed request is serialized with GsonUtils and funnels into
 * sendChat(String), which records the text in sendMessage, checks connectivity and sends it.
 * Incoming frames with main_type "data" pass through interceptorOpt and then chatFlowSplice, whose
 * callback forwards each result and, on a task-end flag, calls onEnd and reports VCode data. init
 * must run before registerListener, because the socket listener is attached only when webSocket
 * exists, and unregisterListener undoes what registerListener set up.
 */
package com.vivo.ai.gpt.kit.websocket

import android.content.Context
import com.vivo.ai.gpt.kit.core.IChatListener
import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.core.flow.ChatFlowSplice
import com.vivo.ai.gpt.kit.core.init.InitListener
import com.vivo.ai.gpt.kit.core.utils.GsonUtils
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.utils.NetWorkUtils
import com.vivo.ai.gpt.kit.vcode.VCodeDataReportUtil
import com.vivo.ai.gpt.kit.websocket.bean.BaseRequestParams
import com.vivo.ai.gpt.kit.websocket.bean.base.BaseGptParams
import com.vivo.ai.gpt.kit.websocket.bean.base.BaseMessageExtents
import com.vivo.ai.gpt.kit.websocket.bean.constant.EventConstant
import com.vivo.ai.gpt.kit.websocket.bean.intention.BaseIntentionRequest
import com.vivo.ai.gpt.kit.websocket.bean.recommend.BaseRecommendRequest
import com.vivo.ai.gpt.kit.websocket.bean.recommend.pre.PreRecommendRequest
import com.vivo.ai.gpt.kit.websocket.track.TrackBus
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient
import com.vivo.ai.gptagent.taskmanager.protocol.TaskConstant
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.ai.gptagent.taskmanager.util.Utils
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

class WebSocketToCloudImpl: IWebSocket {

    companion object {
        const val TAG = "WebSocketToCloudImpl"
    }

    /**
     * Engine label passed to both VCode reports made by this class.
     */
    private val ENGINE_TYPE = "websocket"
    /**
     * Null until init, and every use goes through ?., so socket calls made before init do nothing.
     */
    private var webSocket: WebSocketHandler? = null
    private var appContext: Context = KitContext.getContext()

    var chatListener: IChatListener? = null

    //让拦截器处理逻辑
    private var interceptorOpt = WebSocketInterceptorOpt()
    /**
     * Set to true in init and never set back to false in this class, so isInit stays true after
     * unregisterListener.
     */
    private var mIsInitAtomic = AtomicBoolean(false)

    //  缓存发送的消息，用于在回调onError时，将消息返回出去
    var sendMessage: String = ""

    //  拼接数据,任务结束时上报VCode
    private var chatFlowSplice = ChatFlowSplice { result, isError ->
        var dataJson: String = result

        if (chatListener == null) {
            LogUtils.i(
                WebSocketToAgentImpl.TAG,
                "chatFlowSplice onChatResult chatListener = null"
            )
        }
        // Every spliced result is forwarded as raw JSON text, including the final one.
        chatListener?.onChatResult(dataJson)
        // Only a result whose ChatFlowSplice.MULTI_TASK_END field is true ends the chat. The
        // request, session and trace ids are read from that same final result, each "" when
        // absent, and reported with the flag true.
        if (parseTaskEnd(dataJson)) {
            chatListener?.onEnd()
            val requestId = parseRequestId(dataJson)
            val sId = parseSId(dataJson)
            val traceId = parseTraceId(dataJson)
            VCodeDataReportUtil.sendSyncResponseVcodeData(
                ENGINE_TYPE,
                sId,
                traceId,
                requestId,
                true
            )
        }
    }

    /**
     * Registered in registerListener and removed in unregisterListener.
     */
    private val networkCallback = object : NetworkStatusMonitor.Callback {
        override fun onStatusChanged(isConnected: Boolean) {
            val hasTaskWes = interceptorOpt.checkTaskRunning()
            // Reconnects only when interceptorOpt reports a running task and the network is back.
            // Otherwise checkNetWork reports error -2 if there is no internet, and does nothing
            // when internet is available.
            if (hasTaskWes && isConnected) {
                // Stops the countdown started in onDisconnected, so its -4 error is not raised
                // once the connection can resume.
                interceptorOpt.stopCountDown()
                //  开启重连逻辑
                val message = interceptorOpt.createReconnectMessage()
                // The current connection is dropped before the reconnect message built by
                // interceptorOpt is sent.
                webSocket?.disconnect()
                KitLogUtils.d(TAG, "断连续接")
                webSocket?.sendMessage(message)
            } else {
                checkNetWork()
            }
        }
    }

    override fun init(
        kitParams: HashMap<String, String>,
        taskClient: ITaskClient,
        initListener: InitListener?
    ) {
        KitLogUtils.i(TAG, "GPTKit.init WebSocketToCloudImpl begin")
        webSocket = OkWebSocket.create()
        // The flag is set before the report, so the init VCode report always carries true.
        mIsInitAtomic.set(true)
        VCodeDataReportUtil.sendKitInitVcodeData(ENGINE_TYPE,kitParams,mIsInitAtomic.get())
        KitLogUtils.i(TAG, "GPTKit.init WebSocketToCloudImpl end success")
        initListener?.onSuccess()
    }

    override fun isInit(): Boolean {
        return mIsInitAtomic.get()
    }

    override fun sendChat(requestJson: String) {
        // Stored before the network check, so a checkNetWork failure reports this request's id and
        // text. resetChat and unregisterListener set it back to "", after which error reports
        // carry an empty request id.
        sendMessage = requestJson
        // When checkNetWork fails, nothing is sent and onStart is not called; the listener gets
        // error -2 instead.
        if (checkNetWork()) {
            TrackBus.sendMessage(requestJson)
            // The interceptor is cleared for each new request, after the text has gone to
            // TrackBus.
            interceptorOpt.clear()
            // Parsing into JSONObject and writing it back re-serializes the request. Text that is
            // not a JSON object throws JSONException here, before anything reaches the socket.
            val jsonObject = JSONObject(requestJson)
            webSocket?.sendMessage(jsonObject.toString())
            chatListener?.onStart()
        }
    }

    override fun sendEvent(event: EventConstant.ClientToServer, jsonStr: String) {
        KitLogUtils.d(TAG, "sendEvent")
    }

    override fun resetConfig(map: HashMap<String, String>) {
        super.resetConfig(map)
    }

    override fun resetChat() {
        KitContext.updateSessionId()
        sendMessage = ""
    }

    override fun resetConnect() {
        webSocket?.resetConnect()
    }

    override fun cancelChat() {
        //发送停止语法
        chatFlowSplice.stopInputProcessing()
        val message = interceptorOpt.createStopMessage()
        interceptorOpt.clear()
        webSocket?.sendMessage(message)
        webSocket?.cancel()
    }

    override fun registerListener(chatListener: IChatListener) {
        this.chatListener = chatListener
        // If init has not run, webSocket is null, so only chatListener and the network callback
        // get set.
        webSocket?.setWebSocketListener(onMessageReceived = { chatResultStr ->
            if (JSONObject(chatResultStr).optString("main_type") == "data") {
                val requestId = parseRequestId(chatResultStr)
                //  拦截器
                interceptorOpt.onMessageReceived(chatResultStr)

                //  判断agent版本
                if (JSONObject(chatResultStr).optString("subs_type") == "shortcut") {
                    // A "shortcut" frame is rejected with an error when Utils.isAgentSupport fails
                    // for the value 4. interceptorOpt has already seen such a frame, but it never
                    // reaches chatFlowSplice.
                    if (!Utils.isAgentSupport(
                            KitContext.getContext(),
                            4
                        )
                    ) {
                        this.chatListener?.onChatError(
                            TaskConstant.StatusCode.Error.status,
                            requestId,
                            "agent版本过低,请升级agent"
                        )
                        return@setWebSocketListener
                    }
                }

                chatFlowSplice.processInput(chatResultStr)
            }
        }, onDisconnected = { t ->
            val requestId = parseRequestId(sendMessage) ?: ""
            if (interceptorOpt.checkTaskRunning()) {
                interceptorOpt.startCountDown {
                    this.chatListener?.onChatError(
                        -4,
                        requestId,
                        "${t.second}"
                    )
                }
            } else {
                // With no running task, the socket's own code is reported right away.
                this.chatListener?.onChatError(t.first, requestId, "${t.second}")
            }
        })
        //  添加网络监听
        NetworkStatusMonitor.getInstance(appContext).registerNetworkCallback(networkCallback)
    }

    override fun unregisterListener() {
        // After this, results from chatFlowSplice find chatListener null and are only logged.
        // Network changes no longer trigger reconnects or -2 errors.
        KitContext.updateSessionId()
        chatFlowSplice.stopInputProcessing()
        interceptorOpt.clear()
        sendMessage = ""
        chatListener = null
        NetworkStatusMonitor.getInstance(appContext).unregisterNetworkNetworkCallback(networkCallback)
        webSocket?.disconnect()
    }

    override fun unInit() {
        super.unInit()
    }

    override fun addFlowSubTypes(subTypes: ArrayList<String>) {
        chatFlowSplice.addFlowSubTypes(subTypes)
    }

    /**
     * Returns true when NetWorkUtils reports internet. Otherwise it reports errorCode, default -2,
     * with the last sent message as text, and returns false. Every caller here uses the default.
     */
    private fun checkNetWork(errorCode: Int = -2): Boolean {
        return if (NetWorkUtils.isNetworkSupportInternet(appContext)) {
            true
        } else {
            val requestId = parseRequestId(sendMessage) ?: ""
            chatListener?.onChatError(
                errorCode,
                requestId,
                sendMessage
            )
            false
        }
    }

    /**
     * optString gives "" for a missing key. Text that is not a JSON object is logged and also
     * gives "", so this helper and its sibling parsers never return null.
     */
    private fun parseRequestId(jsonStr: String): String {
        return try {
            val requestId =
                JSONObject(jsonStr).optString(ChatFlowSplice.DATA_KEY_REQUEST_ID)
            requestId
        } catch (e: JSONException) {
            KitLogUtils.e(WebSocketToAgentImpl.TAG, "parseRequestId error is ", e)
            ""
        }
    }

    private fun parseSId(jsonStr: String): String {
        return try {
            val sId = JSONObject(jsonStr)
                .optString(ChatFlowSplice.DATA_KEY_S_ID)
            sId
        } catch (e: JSONException) {
            KitLogUtils.e(WebSocketToAgentImpl.TAG, "parseSId error is ", e)
            ""
        }
    }

    /**
     * A missing field or malformed text gives false, so no task end is signalled.
     */
    private fun parseTaskEnd(jsonStr: String): Boolean {
        return try {
            val isEnd = JSONObject(jsonStr)
                .optBoolean(ChatFlowSplice.MULTI_TASK_END, false)
            isEnd
        } catch (e: JSONException) {
            KitLogUtils.e(WebSocketToAgentImpl.TAG, "parseSubsType error is ", e)
            false
        }
    }

    private fun parseTraceId(jsonStr: String): String {
        return try {
            val traceId = JSONObject(jsonStr)
                .optString(ChatFlowSplice.DATA_KEY_TRACE_ID)
            traceId
        } catch (e: JSONException) {
            KitLogUtils.e(WebSocketToAgentImpl.TAG, "parseTraceId error is ", e)
            ""
        }
    }

    override fun sendIntention(intentionRequest: BaseIntentionRequest, gptParams: BaseGptParams) {
        // Overwrites mainType, subsType and data on the caller's gptParams object, which still
        // holds this request afterwards.
        gptParams.mainType = "cmd"
        gptParams.subsType = "intention"
        gptParams.data = intentionRequest
        val sendJsonString = GsonUtils.toJson(gptParams)
        sendChat(sendJsonString)
    }
    /**
     * Builds the same message as the overload above, on a fresh BaseGptParams.
     */
    override fun sendIntention(intentionRequest: BaseIntentionRequest) {
        val gptParams = BaseGptParams()
        gptParams.mainType = "cmd"
        gptParams.subsType = "intention"
        gptParams.data = intentionRequest
        val sendJsonString = GsonUtils.toJson(gptParams)

        sendChat(sendJsonString)
    }

    override fun sendRecommend(
        recommendRequest: BaseRecommendRequest,
        gptParams: BaseGptParams
    ) {
        // Recommendations are sent with the same "cmd"/"intention" types as intention requests;
        // only data differs.
        gptParams.mainType = "cmd"
        gptParams.subsType = "intention"
        gptParams.data = recommendRequest
        val sendJsonString = GsonUtils.toJson(gptParams)
        sendChat(sendJsonString)
    }

    override fun sendRecommend(recommendRequest: BaseRecommendRequest) {
        val gptParams = BaseGptParams()
        gptParams.mainType = "cmd"
        gptParams.subsType = "intention"
        gptParams.data = recommendRequest
        val sendJsonString = GsonUtils.toJson(gptParams)
        sendChat(sendJsonString)
    }

    override fun requestPreRecommend(recRequest : PreRecommendRequest, gptParams : BaseGptParams) {

        // The pre-recommend request is serialized to a JSON string and stored in extraData, tagged
        // by firstIntention "rec_system". It therefore travels as a string field inside the outer
        // JSON.
        val baseRecommendRequest = BaseRecommendRequest()
        baseRecommendRequest.firstIntention = "rec_system"
        val recRequestJson = GsonUtils.toJson(recRequest)
        baseRecommendRequest.extraData = recRequestJson

        gptParams.mainType = "cmd"
        gptParams.subsType = "intention"
        gptParams.data = baseRecommendRequest

        val sendJsonString = GsonUtils.toJson(gptParams)

        sendChat(sendJsonString)
    }

    /**
     * Same as the overload above, but with a fresh BaseGptParams.
     */
    override fun requestPreRecommend(recRequest : PreRecommendRequest) {
        val gptParams = BaseGptParams()
        val baseRecommendRequest = BaseRecommendRequest()
        baseRecommendRequest.firstIntention = "rec_system"
        val recRequestJson = GsonUtils.toJson(recRequest)
        baseRecommendRequest.extraData = recRequestJson
        gptParams.mainType = "cmd"
        gptParams.subsType = "intention"
        gptParams.data = baseRecommendRequest
        val sendJsonString = GsonUtils.toJson(gptParams)
        sendChat(sendJsonString)
    }

    override fun sendChat(messageExtents: BaseMessageExtents) {
        // Wraps the extents as data of a new BaseRequestParams whose other fields keep their
        // defaults.
        var gptParams : BaseRequestParams = BaseRequestParams()
        gptParams.data = messageExtents
        val sendJsonString = GsonUtils.toJson(gptParams)
        sendChat(sendJsonString)
    }

    override fun sendChat(gptParams: BaseRequestParams) {
        val sendJsonString = GsonUtils.toJson(gptParams)
        sendChat(sendJsonString)
    }
}
