/*
 * Bridges the chat kit's calls to a task-manager client. init builds one shared TaskRequest that
 * carries the head params and interceptors, then binds the service. Every later call reuses that
 * same request object, changing its destination, op and body before each send or (un)registration.
 * Responses come back through an observer: auth notifications go to the listener as events, and
 * other responses go either to error callbacks or into a ChatFlowSplice, whose callback forwards
 * results and signals the end when a payload carries the task-end flag. The request, session and
 * trace ids of the request in flight are kept from sendChat until it ends, fails or is cancelled,
 * so that each outcome can be reported.
 */
package com.vivo.ai.gpt.kit.websocket

import android.text.TextUtils
import com.vivo.ai.gpt.kit.core.IChatListener
import com.vivo.ai.gpt.kit.core.KitBusinessManage
import com.vivo.ai.gpt.kit.core.KitConfig
import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.core.flow.ChatFlowSplice
import com.vivo.ai.gpt.kit.core.init.InitListener
import com.vivo.ai.gpt.kit.core.manager.AgentSwitchManager
import com.vivo.ai.gpt.kit.core.utils.GsonUtils
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.core.version.BusinessCopilot
import com.vivo.ai.gpt.kit.core.version.BusinessNote
import com.vivo.ai.gpt.kit.ipc.KitTrackBus
import com.vivo.ai.gpt.kit.ktx.getAppVersionCode
import com.vivo.ai.gpt.kit.ktx.getAppVersionName
import com.vivo.ai.gpt.kit.vcode.VCodeDataReportUtil
import com.vivo.ai.gpt.kit.websocket.bean.BaseRequestParams
import com.vivo.ai.gpt.kit.websocket.bean.base.BaseGptParams
import com.vivo.ai.gpt.kit.websocket.bean.base.BaseMessageExtents
import com.vivo.ai.gpt.kit.websocket.bean.constant.EventConstant
import com.vivo.ai.gpt.kit.websocket.bean.intention.BaseIntentionRequest
import com.vivo.ai.gpt.kit.websocket.bean.recommend.BaseRecommendRequest
import com.vivo.ai.gpt.kit.websocket.bean.recommend.pre.PreRecommendRequest
import com.vivo.ai.gptagent.taskmanager.aidl.TaskRequest
import com.vivo.ai.gptagent.taskmanager.aidl.TaskResponse
import com.vivo.ai.gptagent.taskmanager.api.IBindCallback
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientObserver
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient
import com.vivo.ai.gptagent.taskmanager.protocol.TaskConstant
import com.vivo.ai.gptagent.taskmanager.util.Utils
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

class WebSocketToAgentImpl : IWebSocket, IAgentOther {

    /**
     * Engine tag passed as the first argument to every VCodeDataReportUtil report made by this
     * class.
     */
    private val ENGINE_TYPE:String = "agent"

    companion object {
        const val TAG: String = "WebSocketToAgentImpl"
        /**
         * Error code given to initListener.onError when the agent protocol version is below the
         * minimum; a bind failure uses -2001 instead.
         */
        const val INIT_FAIL: Int = -1000
    }

    /**
     * Set by registerListener and cleared by unregisterListener; every callback goes through a
     * safe call, so responses that arrive while no listener is set are dropped.
     */
    private var chatListener: IChatListener? = null

    //初始化状态
    private var mIsInitAtomic = AtomicBoolean(false)

    /**
     * Assigned in init before binding starts, and destroyed and nulled in unInit.
     */
    private var taskClient: ITaskClient? = null

    /**
     * The single request built in init. Each operation mutates its to/op/body and sends the same
     * object, and nothing here clears fields set by an earlier call. While it is null, every send
     * and registration method does nothing.
     */
    private var taskRequest: TaskRequest? = null

    /**
     * Runs for each response the splice hands back (isJsonParseSuccess is not read). Every result
     * is forwarded first; only a payload whose task-end flag is true also triggers onEnd, a
     * success report and clearing of the in-flight ids. For example, a body with the end flag
     * false reaches only onChatResult.
     */
    private var chatFlowSplice: ChatFlowSplice = ChatFlowSplice { responseJson, isJsonParseSuccess ->
        if (chatListener == null) {
            KitLogUtils.i(TAG, "chatFlowSplice onChatResult chatListener = null")
        }
        chatListener?.onChatResult(responseJson)
        // parseTaskEnd returns false for malformed JSON, so an unparseable chunk never ends a
        // request.
        if (parseTaskEnd(responseJson)) {
            chatListener?.onEnd()
            val requestId: String = parseRequestId(responseJson)
            val sId: String = parseSId(responseJson)
            val traceId: String = parseTraceId(responseJson)
            VCodeDataReportUtil.sendSyncResponseVcodeData(ENGINE_TYPE,sId,traceId,requestId,true)
            KitLogUtils.i(
                TAG,
                "chatFlowSplice onChatResult onEnd rquestId=${requestId}"
            )
            // Clearing the ids here means a later cancelChat skips the cancel report for a request
            // that has already finished.
            mRequestId=null
            mSid=null;
            mTraceId=null;
        }
    }

    /**
     * Ids of the request in flight, taken from the top-level JSON passed to sendChat; null when no
     * request is pending. cancelChat reads them for its report.
     */
    private var mRequestId: String? =null
    private var mSid: String? =null
    private var mTraceId: String? =null

    /**
     * Shares the instance monitor with isInit, but the bind result arrives later through the
     * callback, so isInit can still return false after init returns until onSuccess runs.
     */
    @Synchronized
    override fun init(
        kitParams: HashMap<String, String>,
        taskClient: ITaskClient,
        initListener: InitListener?
    ) {
        KitLogUtils.i(TAG, "GPTKit.init WebSocketImpl begin")
        val versionCode = getAppVersionCode(KitContext.context).toString()
        val versionName = getAppVersionName(KitContext.context).toString()
        val packageName = KitContext.context.packageName

        //判断gptagent是否低于最低支持协议版本
        if (Utils.isLowMinGptAgentProtocolVersion(KitContext.context)) {
            mIsInitAtomic.set(false)
            KitLogUtils.e(TAG,"GptAgent is low,curAgentVersion = " + Utils.getAgentProtocolMetaVersion(
                    KitContext.context
                ) + " , minAgentVersion = " + Utils.getMinGptAgentProtocolVersion(
                    KitContext.context
                ))
            initListener?.onError(INIT_FAIL, "Init Failed! GptAgent need update")

            VCodeDataReportUtil.sendKitInitVcodeData(ENGINE_TYPE,kitParams,mIsInitAtomic.get())
            return
        }

        // 注册业务
        val protocolVersion = KitBusinessManage.initBusiness(kitParams)
            .addBusiness(BusinessNote())
            .addBusiness(BusinessCopilot())
            .getProtocolVersion()

        KitLogUtils.i(
            TAG,
            "GPTKit.init WebSocketImpl versionCode = $versionCode, versionName = $versionName, pageName = $packageName, protocolVersion = $protocolVersion"
        )
        val builder: TaskRequest.Builder = TaskRequest.Builder()
            .addHeadParams(kitParams)
            .addHeadParams("versionCode", versionCode)
            .addHeadParams("versionName", versionName)
            .addHeadParams("protocolVersion", protocolVersion)
            .addHeadParams("kitProtocolVersion", Utils.getCurGptKitProtocolVersion(KitContext.context).toString())
        // The global-switch interceptor is added unless the key holds exactly "true"; a missing
        // key or any other value keeps it.
        if (kitParams["disable_switch_check"] != "true") {
            builder.addInterceptor("GlobalSwitch-Interceptor")
        }
        builder.addInterceptor("Skill-Interceptor")
        builder.addInterceptor("VivoAccount-Interceptor")
        // "Net" is the default destination. Methods set it again before each use because sendEvent
        // switches the shared request to "Auth".
        taskRequest = builder.from(packageName)
            .to("Net")
            .build()
        // Reports the extended head params once at init; resetConfig reports them again after
        // changing them.
        taskRequest?.let { it ->
            val extendHeadParams = it.extendHeadParams
            extendHeadParams?.let { KitTrackBus.sendKitInit(it) }
        }
        // Stored before binding so that unInit can destroy the client even while binding is still
        // pending.
        this.taskClient = taskClient
        taskClient.initBindService(object : IBindCallback {
            // Bind failure: the init flag stays false, the failure is reported, and the listener
            // receives -2001 with the service's message.
            override fun onFail(errorMsg: String) {
                mIsInitAtomic.set(false)
                VCodeDataReportUtil.sendKitInitVcodeData(ENGINE_TYPE,kitParams,mIsInitAtomic.get())
                KitLogUtils.i(
                    TAG,
                    "GPTKit.init WebSocketImpl end fail error = $errorMsg"
                )
                initListener?.onError(-2001, errorMsg)
            }

            // The only place the init flag becomes true.
            override fun onSuccess() {
                mIsInitAtomic.set(true)
                VCodeDataReportUtil.sendKitInitVcodeData(ENGINE_TYPE,kitParams,mIsInitAtomic.get())
                KitLogUtils.i(TAG, "GPTKit.init WebSocketImpl end success")
                initListener?.onSuccess()
            }
        })
    }

    @Synchronized
    override fun isInit(): Boolean {
        return mIsInitAtomic.get()
    }

    /**
     * After this, every method guarded by taskRequest or taskClient becomes a no-op until init
     * runs again; chatListener is left as it is.
     */
    override fun unInit() {
        super.unInit()
        taskClient?.destroy()
        taskClient = null
        taskRequest = null
        mIsInitAtomic.set(false)
    }

    /**
     * Sends a reset op on the shared request, which still carries whatever body the last sendChat
     * set.
     */
    override fun resetConnect() {
        KitLogUtils.i(TAG, "resetConnect")
        taskRequest?.apply {
            setTo("Net")
            setOp("websocket-reset")
            taskClient?.send(this)
        }
    }

    /**
     * Builds a new observer on each call; registerListener registers one per call.
     */
    private fun taskResponseObserver(): ITaskClientObserver {
        return object : ITaskClientObserver {
            override fun onReceive(taskResponse: TaskResponse) {
                KitLogUtils.d(TAG, "onReceive taskResponse" + taskResponse)
                // From Auth, only the app-permission notification is forwarded, as an event. Other
                // Auth ops are ignored, and a missing params entry is passed on as null.
                if (taskResponse.from == "Auth") {
                    if (taskResponse.op == "auth_notify-app-permission") {
                        val rlt = taskResponse.extendDataParams.get("auth_permission_params") as String?
                        chatListener?.onReceiveEvent(
                            EventConstant.ServerToClient.NOTIFY_APP_AUTH_Permission,
                            rlt
                        )
                    }
                } else {
                    KitLogUtils.d(
                        TAG,
                        "onReceive" + taskResponse.code
                    )
                    // Parsed before branching so both the success and error paths can use it; it
                    // is an empty string when the body is not valid JSON.
                    val requestId = parseRequestId(taskResponse.body)
                    if (taskResponse.code == TaskConstant.StatusCode.Success.status) {
                        // A body that is not JSON is reported as an error, with the raw body as
                        // the message, and is not passed to the splice.
                        val subsType = try {
                            JSONObject(taskResponse.body).optString("subs_type")
                        } catch (e: JSONException) {
                            KitLogUtils.e(TAG, "onReceive parse subs_type error is ", e)
                            chatListener?.onChatError(TaskConstant.StatusCode.Error.status, requestId, taskResponse.body)
                            return
                        }
                        // A shortcut response is turned into an error unless Utils.isAgentSupport
                        // passes for 4; any other subs_type, including an empty one, goes to the
                        // splice.
                        if (subsType == "shortcut" && !Utils.isAgentSupport(KitContext.context, 4)) {
                            chatListener?.onChatError(
                                TaskConstant.StatusCode.Error.status,
                                requestId,
                                "agent版本过低,请升级agent"
                            )
                        } else {
                            chatFlowSplice.processInput(taskResponse.body)
                        }
                    } else {
                        // Non-success code: the error callback gets the raw code and body, a
                        // failure report records the code, and the ids are cleared; onEnd is not
                        // called on this path.
                        val sId = parseSId(taskResponse.body)
                        val traceId = parseTraceId(taskResponse.body)
                        chatListener?.onChatError(taskResponse.code, requestId, taskResponse.body)
                        VCodeDataReportUtil.sendSyncResponseVcodeData(ENGINE_TYPE,sId,traceId,requestId,false,taskResponse.code.toString())
                        mRequestId=null
                        mSid=null;
                        mTraceId=null;
                    }

                }
            }
        }
    }


    /**
     * The listener is stored even before init, but the observer is registered only once init has
     * built the request.
     */
    override fun registerListener(chatListener: IChatListener) {
        KitLogUtils.i(TAG, "registerListener")
        this.chatListener = chatListener
        taskRequest?.apply {
            setTo("Net")
            setOp("websocket-register")
            taskClient?.registerClientObserver(this, taskResponseObserver())
        }
    }

    /**
     * Rotates the session id, stops pending splice work, unregisters the observer, then drops the
     * listener and ids without making a cancel report.
     */
    override fun unregisterListener() {
        KitLogUtils.i(TAG, "unregisterListener")
        KitContext.updateSessionId()
        chatFlowSplice.stopInputProcessing()
        taskRequest?.apply {
            setTo("Net")
            setOp("websocket-unregister")
            taskClient?.unregisterClientObserver(this)
        }
        this.chatListener = null
        mRequestId=null
        mSid=null
        mTraceId=null
    }

    /**
     * Only rotates the session id; nothing is sent and no in-flight request is cancelled.
     */
    override fun resetChat() {
        KitLogUtils.i(TAG, "resetChat")
        KitContext.updateSessionId()
    }

    /**
     * The splice is stopped before the cancel is sent, so chunks already queued are not delivered
     * afterwards.
     */
    override fun cancelChat() {
        KitLogUtils.i(TAG, "cancelChat")
        // 去除未处理的任务
        chatFlowSplice.stopInputProcessing()

        taskRequest?.apply {
            setTo("Net")
            setOp("websocket-cancel")
            taskClient?.send(this)

            // TextUtils.isEmpty is true for null or "". A request whose JSON had no request id (so
            // the parse gave "") is cancelled without a report.
            if (!TextUtils.isEmpty(mRequestId)){
                VCodeDataReportUtil.sendCancelRequestVcodeData(ENGINE_TYPE,mSid,mTraceId,mRequestId)
                mRequestId=null
                mSid=null
                mTraceId=null
            }
        }
    }

    /**
     * The path every send variant ends in: send, onStart, tracking, storing the ids for cancel or
     * end reporting, and the request report. If requestJson is not valid JSON, all three ids are
     * stored as "".
     */
    override fun sendChat(requestJson: String) {
        taskRequest?.apply {
            setTo("Net")
            setOp("websocket-send")
            setBody(requestJson)
            KitLogUtils.i(TAG, "sendChat")
            taskClient?.send(this)
            chatListener?.onStart()
            KitTrackBus.sendWsMessage(requestJson)
            val requestId = parseRequestId(requestJson)
            mRequestId=requestId;
            val sId = parseSId(requestJson)
            mSid=sId;
            val traceId = parseTraceId(requestJson)
            mTraceId=traceId;
            VCodeDataReportUtil.sendRequestVcodeData(ENGINE_TYPE,sId,traceId,requestId)
        }
    }

    /**
     * Serializes the params unchanged and sends them through the string path.
     */
    override fun sendChat(gptParams: BaseRequestParams) {
        val requestJson = GsonUtils.toJson<BaseRequestParams>(gptParams)
        sendChat(requestJson)
    }

    /**
     * Wraps the extents as the data of a fresh BaseRequestParams.
     */
    override fun sendChat(messageExtents: BaseMessageExtents) {
        val gptParams: BaseRequestParams = BaseRequestParams()
        gptParams.data = messageExtents
        val requestJson: String = GsonUtils.toJson<BaseRequestParams>(gptParams)
        sendChat(requestJson)
    }

    /**
     * An intention is sent as mainType "cmd" with subsType "intention".
     */
    override fun sendIntention(intentionRequest: BaseIntentionRequest) {
        val gptParams: BaseGptParams = BaseGptParams()
        gptParams.mainType = "cmd"
        gptParams.subsType = "intention"
        gptParams.data = intentionRequest
        val requestJson: String = GsonUtils.toJson<BaseGptParams>(gptParams)
        sendChat(requestJson)
    }

    /**
     * Overwrites mainType, subsType and data on the caller's own gptParams object before
     * serializing it.
     */
    override fun sendIntention(intentionRequest: BaseIntentionRequest, gptParams: BaseGptParams) {
        gptParams.mainType = "cmd"
        gptParams.subsType = "intention"
        gptParams.data = intentionRequest
        val requestJson: String = GsonUtils.toJson<BaseGptParams>(gptParams)
        sendChat(requestJson)
    }

    /**
     * A recommendation uses the same "cmd"/"intention" envelope as an intention; only the data
     * object differs.
     */
    override fun sendRecommend(recommendRequest: BaseRecommendRequest) {
        val gptParams: BaseGptParams = BaseGptParams()
        gptParams.mainType = "cmd"
        gptParams.subsType = "intention"
        gptParams.data = recommendRequest
        val requestJson: String = GsonUtils.toJson<BaseGptParams>(gptParams)
        sendChat(requestJson)
    }

    override fun sendRecommend(recommendRequest: BaseRecommendRequest, gptParams: BaseGptParams) {
        gptParams.mainType = "cmd"
        gptParams.subsType = "intention"
        gptParams.data = recommendRequest
        val requestJson: String = GsonUtils.toJson<BaseGptParams>(gptParams)
        sendChat(requestJson)
    }

    /**
     * Serializes twice: the pre-recommend request becomes a JSON string in extraData with
     * firstIntention "rec_system", and then the whole envelope is serialized.
     */
    override fun requestPreRecommend(recRequest: PreRecommendRequest) {
        //将recRequest包装成BaseRecommendRequest，存入extraData
        val recommendRequest: BaseRecommendRequest = BaseRecommendRequest()
        recommendRequest.firstIntention = "rec_system"
        var requestString: String = GsonUtils.toJson<PreRecommendRequest>(recRequest)
        recommendRequest.extraData = requestString
        val gptParams: BaseGptParams = BaseGptParams()
        gptParams.mainType = "cmd"
        gptParams.subsType = "intention"
        gptParams.data = recommendRequest
        requestString = GsonUtils.toJson<BaseGptParams>(gptParams)
        sendChat(requestString)
    }

    /**
     * Same double serialization as above, but it writes into the caller's gptParams in place.
     */
    override fun requestPreRecommend(recRequest: PreRecommendRequest, gptParams: BaseGptParams) {
        //将recRequest包装成BaseRecommendRequest，存入extraData
        val recommendRequest: BaseRecommendRequest = BaseRecommendRequest()
        recommendRequest.firstIntention = "rec_system"
        var requestString: String = GsonUtils.toJson<PreRecommendRequest>(recRequest)
        recommendRequest.extraData = requestString
        gptParams.mainType = "cmd"
        gptParams.subsType = "intention"
        gptParams.data = recommendRequest
        requestString = GsonUtils.toJson<BaseGptParams>(gptParams)
        sendChat(requestString)
    }

    /**
     * Delegates to the splice, which decides which subtypes it treats as flow responses.
     */
    override fun addFlowSubTypes(subTypes: ArrayList<String>) {
        chatFlowSplice.addFlowSubTypes(subTypes)
    }

    /**
     * optString gives "" for a missing key, and a parse error also yields "", so
     * parseRequestId("{}") and parseRequestId("x") both return "".
     */
    private fun parseRequestId(jsonStr: String): String {
        try {
            val jsonObject = JSONObject(jsonStr)
            return jsonObject.optString(ChatFlowSplice.Companion.DATA_KEY_REQUEST_ID)
        } catch (e: JSONException) {
            KitLogUtils.e(TAG, "parseRequestId error is ", e)
        }
        return ""
    }

    /**
     * Same rules as parseRequestId, for the session id key.
     */
    private fun parseSId(jsonStr: String): String {
        try {
            val jsonObject = JSONObject(jsonStr)
            return jsonObject.optString(ChatFlowSplice.Companion.DATA_KEY_S_ID)
        } catch (e: JSONException) {
            KitLogUtils.e(TAG, "parseSId error is ", e)
        }
        return ""
    }

    private fun parseSubsType(jsonStr: String): String {
        try {
            val jsonObject = JSONObject(jsonStr)
            return jsonObject.optString(ChatFlowSplice.Companion.DATA_KEY_SUBS_TYPE)
        } catch (e: JSONException) {
            KitLogUtils.e(TAG, "parseSubsType error is ", e)
        }
        return ""
    }

    /**
     * Only an explicit true ends a task; a missing key, a non-boolean value or malformed JSON all
     * give false.
     */
    private fun parseTaskEnd(jsonStr: String): Boolean {
        try {
            val jsonObject = JSONObject(jsonStr)
            return jsonObject.optBoolean(ChatFlowSplice.Companion.MULTI_TASK_END,false)
        } catch (e: JSONException) {
            KitLogUtils.e(TAG, "parseSubsType error is ", e)
        }
        return false
    }

    /**
     * Same rules as parseRequestId, for the trace id key.
     */
    private fun parseTraceId(jsonStr: String): String {
        try {
            val jsonObject = JSONObject(jsonStr)
            return jsonObject.optString(ChatFlowSplice.Companion.DATA_KEY_TRACE_ID)
        } catch (e: JSONException) {
            KitLogUtils.e(TAG, "parseTraceId error is ", e)
        }
        return ""
    }

    /**
     * Updates KitConfig, then copies each entry into the existing request's head params and
     * reports them. Before init, only KitConfig changes.
     */
    override fun resetConfig(map: HashMap<String, String>) {
        KitLogUtils.i(TAG, "resetConfig")
        KitConfig.updateInitParams(map)
        for ((key, value) in map) {
            taskRequest?.extendHeadParams?.put(key, value)
        }
        taskRequest?.extendHeadParams?.let { KitTrackBus.sendKitInit(it) }
    }

    /**
     * Delegates to AgentSwitchManager using the app context.
     */
    override fun isAgentSwitchEnable(): Boolean {
        return AgentSwitchManager.isAgentSwitchEnable(KitContext.context)
    }

    /**
     * Delegates to AgentSwitchManager using the app context.
     */
    override fun observeAgentSwitch(observer: IAgentSwitchObserver) {
        AgentSwitchManager.observeAgentSwitch(KitContext.context, observer)
    }

    /**
     * Delegates to AgentSwitchManager using the app context.
     */
    override fun unobserveAgentSwitch() {
        AgentSwitchManager.unobserveAgentSwitch(KitContext.context)
    }

    /**
     * Only NOTIFY_AGENT_AUTH_CHECK_PERMISSION is handled, matched by ordinal, and other events are
     * ignored. It routes the shared request to Auth and leaves jsonStr in its data params, which
     * is why later calls set "Net" again.
     */
    override fun sendEvent(event: EventConstant.ClientToServer, jsonStr: String) {
        if (event.ordinal == EventConstant.ClientToServer.NOTIFY_AGENT_AUTH_CHECK_PERMISSION.ordinal) {
            taskRequest?.apply {
                setTo("Auth")
                setOp("auth_second-check-permission")
                extendDataParams.put("auth_permission_params", jsonStr)
                taskClient?.send(this)
            }
        }
    }

}
