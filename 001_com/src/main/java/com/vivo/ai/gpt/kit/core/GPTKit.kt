/*
 * A single shared object that sets up one of three engine kinds and hands out the feature objects
 * built on them. init picks the engine from GPTEngineType: agent (a task client plus a websocket),
 * SSE, or local. It stores the engine instance in a field and reports the outcome through the
 * listener. The intention, memory, short-cut, vector and file-upload getters create their objects
 * lazily and bind them to the engine client registered in EngineClientManager, so
 * init(ENGINE_AGENT) should run before them. The release methods undo init, and the tracker setup
 * runs once per process until release() resets it.
 */
package com.vivo.ai.gpt.kit.core

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.vivo.ai.gpt.kit.LogBuilder
import com.vivo.ai.gpt.kit.R
import com.vivo.ai.gpt.kit.core.account.AccountHttpManager
import com.vivo.ai.gpt.kit.core.account.IAccountResultCallback
import com.vivo.ai.gpt.kit.core.init.GPTEngineType
import com.vivo.ai.gpt.kit.core.init.InitListener
import com.vivo.ai.gpt.kit.core.init.InitMultiListener
import com.vivo.ai.gpt.kit.core.manager.AgentSwitchManager
import com.vivo.ai.gpt.kit.core.manager.EngineClientManager
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.intent.IIntention
import com.vivo.ai.gpt.kit.intent.IntentionImpl
import com.vivo.ai.gpt.kit.ipc.KitTrackBus
import com.vivo.ai.gpt.kit.locallm.ILocalLM
import com.vivo.ai.gpt.kit.locallm.LocalLMImpl
import com.vivo.ai.gpt.kit.memory.IMemory
import com.vivo.ai.gpt.kit.memory.MemoryImpl
import com.vivo.ai.gpt.kit.shortcut.IShortCut
import com.vivo.ai.gpt.kit.shortcut.ShortCutImpl
import com.vivo.ai.gpt.kit.sse.IOkHttpSseStream
import com.vivo.ai.gpt.kit.sse.OkHttpSseImpl
import com.vivo.ai.gpt.kit.upload.FileUploadImpl
import com.vivo.ai.gpt.kit.upload.IFileUpload
import com.vivo.ai.gpt.kit.utils.AppInfoUtils
import com.vivo.ai.gpt.kit.vector.IVector
import com.vivo.ai.gpt.kit.vector.VectorImpl
import com.vivo.ai.gpt.kit.websocket.HttpConfig
import com.vivo.ai.gpt.kit.websocket.IAgentSwitchObserver
import com.vivo.ai.gpt.kit.websocket.IWebSocket
import com.vivo.ai.gpt.kit.websocket.WebSocketToAgentImpl
import com.vivo.ai.gpt.kit.websocket.WebSocketToCloudImpl
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient
import com.vivo.ai.gptagent.taskmanager.client.TaskClient
import com.vivo.ai.gptagent.taskmanager.util.Utils
import com.vivo.vcode.TrackerConfig
import com.vivo.vcode.bean.ModuleInfo
import java.util.UUID

/**
 * 适配层入口，所有功能和能力都通过这个对象获取
 * eg:
 *  适配层底层依赖taskManager的情况下，使用接口接口
 *  GPTKit.getIntent
 *  GPTKit.getMemory
 *  GPTKit.getFileUpload
 *  GPTKit.getShortCut
 *  GPTKit.getWs
 * 适配层单独使用时，可以按照如下方式获取能力
 *  GPTKit.getSSe
 */
object GPTKit : IGPTKit, IAgentMsgReceiver {

    const val TAG = "GPTKit"

    /**
     * Created lazily by getIntent and set back to null by both release methods.
     */
    @Volatile
    private var intentionImpl: IntentionImpl? = null
    /**
     * Set only by initWebSocket; getWs returns null until an agent init has run and again after
     * release.
     */
    private var webSocketImpl: IWebSocket? = null
    /**
     * Set only by initSSE and returned as-is by getSSe.
     */
    private var okHttpSseStream: IOkHttpSseStream? = null
    /**
     * Set only by initLocalLM and returned as-is by getLocalLM.
     */
    private var localLMImpl: ILocalLM? = null
    private var shortCutImpl: IShortCut? = null
    private var memoryImpl: IMemory? = null
    private var vectorImpl: VectorImpl? = null
    private var fileUploadImpl: FileUploadImpl? = null
    /**
     * Built once by initWebSocket and reused by later agent inits; cleared by release so the next
     * agent init builds a new one.
     */
    private var mTaskClient: ITaskClient? = null
    /**
     * Only one receiver is held, so each registerAgentMsgReceiver call replaces the previous one.
     */
    private var mIAgentMsgReceiver: IAgentMsgReceiver? = null
    /**
     * Makes initVCode run once; release() sets it back to false so the next init repeats the
     * tracker setup.
     */
    private var isVCodeInit = false
    const val TYPE_NET = "Net"
    const val TYPE_CONTEXT = "Context"
    /**
     * Binding happens only when the instance is first created. If no engine client is registered
     * at that moment, later calls return the same unbound instance. When bound, it uses
     * KitConfig.initParams rather than the client itself.
     */
    override fun getFileUpload(): IFileUpload? {
        if (fileUploadImpl == null) {
            val engineClient = EngineClientManager.getEngineClient()
            KitLogUtils.d(
                TAG,
                LogBuilder.begin("getFileUpload, taskClient = ").append(engineClient != null)
                    .toString()
            )
            fileUploadImpl = FileUploadImpl()
            if (engineClient != null) {
                fileUploadImpl?.init(KitConfig.initParams)
            }
        }
        return fileUploadImpl
    }

    /**
     * Unlike getMemory, this re-checks the binding on every call. An instance created before the
     * agent engine started is therefore bound on the first call after the engine client is
     * registered.
     */
    override fun getIntent(): IIntention? {
        if (intentionImpl == null) {
            intentionImpl = IntentionImpl()
        }
        val engineClient = EngineClientManager.getEngineClient()
        if (engineClient != null) {
            // Not null here, because the block above assigns it when it was null.
            if (!intentionImpl!!.isInit()) {
                intentionImpl?.init(engineClient)
            } else {
                KitLogUtils.i(TAG, "getIntent already init taskClient")
            }
        } else {
            KitLogUtils.w(TAG, "getIntent init taskClient is null")
        }
        return intentionImpl
    }

    override fun getLocalLM(): ILocalLM? {
        return localLMImpl
    }

    /**
     * The engine client is read only on first creation, so calling this before init(ENGINE_AGENT)
     * leaves memory unbound for the rest of the process.
     */
    override fun getMemory(): IMemory? {
        if (memoryImpl == null) {
            val engineClient = EngineClientManager.getEngineClient()
            KitLogUtils.d(
                TAG,
                LogBuilder.begin("getMemory first, taskClient = ").append(engineClient != null)
                    .toString()
            )
            memoryImpl = MemoryImpl()
            if (engineClient != null) {
                memoryImpl?.init(engineClient)
            }
        }
        return memoryImpl
    }

    override fun getSSe(): IOkHttpSseStream? {
        return okHttpSseStream
    }

    /**
     * Follows the same pattern as getIntent: one instance, bound on whichever call first finds a
     * registered engine client.
     */
    override fun getShortCut(): IShortCut? {
        if (shortCutImpl == null) {
            KitLogUtils.i(TAG, "getShortCut first")
            shortCutImpl = ShortCutImpl()
        }
        val engineClient = EngineClientManager.getEngineClient()
        if (engineClient != null) {
            if (!shortCutImpl!!.isInit()) {
                KitLogUtils.i(TAG, "init taskClient = $engineClient")
                shortCutImpl?.init(engineClient)
            } else {
                KitLogUtils.i(TAG, "already init taskClient")
            }
        } else {
            KitLogUtils.w(TAG, "init taskClient is null")
        }
        return shortCutImpl
    }

    /**
     * Like getMemory, binding is tried only on first creation; it passes the stored init params,
     * the engine client, and null as the third argument.
     */
    override fun getVector(): IVector? {
        if (vectorImpl == null) {
            vectorImpl = VectorImpl()
            val engineClient = EngineClientManager.getEngineClient()
            KitLogUtils.d(
                TAG,
                LogBuilder.begin("getVector, taskClient = ").append(engineClient != null)
                    .toString()
            )
            if (engineClient != null) {
                vectorImpl?.init(KitConfig.initParams, engineClient, null)
            }
        }

        return vectorImpl
    }

    override fun getWs(): IWebSocket? {
        return webSocketImpl
    }

    /**
     * Synchronized with release(config) and the engine init helpers. Each call first stores the
     * app context, a new session id and the params, even when the engine is already running. For
     * an engine that is already running, it only calls resetConfig and onSuccess, then returns
     * before tracking and tracker setup. For example, a second init(ENGINE_SSE) resets the config
     * and succeeds at once. For a new engine, the engine init reports the result through
     * initListener.
     */
    @Synchronized
    override fun init(
        appContext: Context,
        config: GPTEngineType,
        paramsMap: HashMap<String, String>,
        initListener: InitListener?
    ) {
        val applicationContext = appContext.applicationContext
        if (applicationContext != null) {
            KitContext.setApp(appContext.applicationContext)
            // A fresh random id on every init call, including repeated calls for an engine that is
            // already running.
            val sessionId = UUID.randomUUID().toString()
            KitContext.setSessionId(sessionId)
            KitConfig.updateInitParams(paramsMap)
            if (config == GPTEngineType.ENGINE_AGENT) {
                if (webSocketImpl != null && webSocketImpl!!.isInit()) {
                    webSocketImpl?.resetConfig(paramsMap)
                    if (initListener != null) {
                        initListener.onSuccess()
                    }
                    KitLogUtils.i(TAG, "webSocketImpl isInit return success")
                    return
                }
                initWebSocket(appContext.applicationContext, paramsMap, initListener)
            } else if (config == GPTEngineType.ENGINE_SSE) {
                if (okHttpSseStream != null && okHttpSseStream!!.isInit()) {
                    okHttpSseStream?.resetConfig(paramsMap)
                    if (initListener != null) {
                        initListener.onSuccess()
                    }
                    KitLogUtils.i(TAG, "okHttpSseStream isInit return success")
                    return
                }
                initSSE(paramsMap, initListener)
            } else if (config == GPTEngineType.ENGINE_LOCAL) {
                if (localLMImpl != null && localLMImpl!!.isInit()) {
                    localLMImpl?.resetConfig(paramsMap)
                    if (initListener != null) {
                        initListener.onSuccess()
                    }
                    KitLogUtils.i(TAG, "localLMImpl isInit return success")
                    return
                }
                initLocalLM(paramsMap, initListener)
            }
            // Reached only on a first-time engine init, and sent whether or not that engine init
            // later succeeds.
            KitTrackBus.sendKitInit(paramsMap)
            KitLogUtils.i(
                TAG,
                "GPTKit init config = " + config + ", versionName = 3.0.1.8, versioncode = 3018, versionBuildId = 240817_c59a0f8c, protocolVersion = " + Utils.getAgentProtocolMetaVersion(
                    appContext.applicationContext
                ) + ", CLIENT_API_RELEASE_ID = bffafb22, TM_SKILL_RELEASE_ID = 5ccb946f"
            )
            KitLogUtils.d(TAG, "paramsMap = $paramsMap")
            // The overload is chosen from the static type. An Application goes to the Application
            // overload; any other Context is replaced by its application context.
            if (appContext is Application) {
                initVCode(appContext)
            } else {
                initVCode(appContext.applicationContext)
            }
        } else {
            // -2000 is the only error this method reports itself; all other failures come from the
            // engine init.
            if (initListener != null) {
                initListener.onError(-2000, "Init Failed! ApplicationContext is NULL")
            }
        }
    }

    /**
     * 同时初始化多个引擎的实例
     */
    override fun initMulti(
        appContext: Context,
        configList: List<GPTEngineType>,
        paramsMap: HashMap<String, String>,
        initMultiListener: InitMultiListener?
    ) {
        // Engines start in list order, and every init receives the same paramsMap instance. If
        // initWebSocket fills in appId or appKey, later engines in the list see the filled-in
        // values. Each callback carries its own type, so the listener can tell engines apart.
        for (type in configList) {
            init(appContext, type, paramsMap, object : InitListener {
                override fun onSuccess() {
                    if (initMultiListener != null) {
                        initMultiListener.onSuccess(type)
                    }
                }

                override fun onError(code: Int, msg: String) {
                    if (initMultiListener != null) {
                        initMultiListener.onError(type, code, msg)
                    }
                }
            })
        }
    }

    /**
     * Returns false only when the application context is null; otherwise the answer comes from
     * Utils.isAgentSupport.
     */
    override fun isAgentFuncSupport(appContext: Context, function: Int): Boolean {
        if (appContext.applicationContext != null) {
            return Utils.isAgentSupport(appContext, function)
        }
        return false
    }
    override fun isAgentSwitchEnable(appContext: Context): Boolean {
        return AgentSwitchManager.isAgentSwitchEnable(appContext)
    }
    /**
     * A protocol version of -1 counts as too low, as does one below the minimum from Utils. Either
     * case logs both versions and returns false. A null application context also returns false.
     */
    override fun isSupportAgent(appContext: Context): Boolean {
        if (appContext.applicationContext != null) {
            val curAgentVersion = Utils.getAgentProtocolMetaVersion(appContext.applicationContext)
            val lowVersion =
                curAgentVersion == -1 || Utils.isLowMinGptAgentProtocolVersion(appContext)
            if (!lowVersion) {
                return true
            } else {
                KitLogUtils.e(
                    TAG,
                    "GptAgent is low," + "curAgentVersion = " + Utils.getAgentProtocolMetaVersion(
                        appContext.applicationContext
                    ) + " , minAgentVersion = " + Utils.getMinGptAgentProtocolVersion(
                        appContext.applicationContext
                    )
                )
            }
        }
        return false
    }
    override fun observeAgentSwitch(appContext: Context, observer: IAgentSwitchObserver) {
        AgentSwitchManager.observeAgentSwitch(appContext, observer)
    }
    /**
     * The message is dropped when no receiver has been registered.
     */
    override fun onMsgReceive(type: Int, bundle: Bundle) {
        mIAgentMsgReceiver?.onMsgReceive(type, bundle)
    }
    override fun queryAuthStatus(
        paramsMap: HashMap<String, String>,
        callback: IAccountResultCallback
    ) {
        AccountHttpManager.requestAuthStatus(paramsMap, callback)
    }
    override fun registerAgentMsgReceiver(receiver: IAgentMsgReceiver) {
        this.mIAgentMsgReceiver = receiver
    }
    /**
     * Does nothing unless that engine exists and reports isInit. Releasing the agent engine also
     * unbinds intention, unregisters the agent engine client and drops the task client. Memory,
     * short-cut, vector and file-upload objects are kept.
     */
    @Synchronized
    override fun release(config: GPTEngineType) {
        if (config == GPTEngineType.ENGINE_AGENT) {
            if (webSocketImpl != null && webSocketImpl!!.isInit()) {
                KitLogUtils.i(TAG, "GPTKit.release ENGINE_AGENT")
                webSocketImpl?.unInit()
                intentionImpl?.unInit()
                EngineClientManager.unregisterEngineClient(config)
                webSocketImpl = null
                mTaskClient = null
                intentionImpl = null
            }
        } else if (config == GPTEngineType.ENGINE_SSE) {
            if (okHttpSseStream != null && okHttpSseStream!!.isInit()) {
                KitLogUtils.i(TAG, "GPTKit.release ENGINE_SSE")
                okHttpSseStream?.unInit()
                okHttpSseStream = null
            }
        } else if (config == GPTEngineType.ENGINE_LOCAL) {
            if (localLMImpl != null && localLMImpl!!.isInit()) {
                KitLogUtils.i(TAG, "GPTKit.release ENGINE_LOCAL")
                localLMImpl?.unInit()
                localLMImpl = null
            }
        }
    }
    override fun unobserveAgentSwitch(appContext: Context) {
        AgentSwitchManager.unobserveAgentSwitch(appContext)
    }

    /**
     * Releases every running engine in one pass and then clears all engine clients, instead of
     * unregistering them per engine. It also re-arms the tracker setup for the next init.
     */
    override fun release() {
        isVCodeInit = false
        if (webSocketImpl != null && webSocketImpl!!.isInit()) {
            KitLogUtils.i(TAG, "GPTKit.release all ENGINE_AGENT")
            webSocketImpl?.unInit()
            intentionImpl?.unInit()
            webSocketImpl = null
            mTaskClient = null
            intentionImpl = null
        }
        if (okHttpSseStream != null && okHttpSseStream!!.isInit()) {
            KitLogUtils.i(TAG, "GPTKit.release all ENGINE_SSE")
            okHttpSseStream?.unInit()
            okHttpSseStream = null
        }
        if (localLMImpl != null && localLMImpl!!.isInit()) {
            KitLogUtils.i(TAG, "GPTKit.release all ENGINE_LOCAL")
            localLMImpl?.unInit()
            localLMImpl = null
        }
        EngineClientManager.clearEngineClient()
    }

    /**
     * Checks whether the package named here is installed; initWebSocket uses the result to choose
     * its socket implementation.
     */
    private fun checkHasAgent(context: Context): Boolean {
        return AppInfoUtils.isAppInstalled("com.vivo.ai.gptagent", context)
    }

    /**
     * Always builds a new instance; success or failure reaches the caller only through
     * initListener.
     */
    @Synchronized
    private fun initLocalLM(
        paramsMap: HashMap<String, String>,
        initListener: InitListener?
    ) {
        KitLogUtils.i(TAG, "initLocalLM")
        localLMImpl = LocalLMImpl()
        localLMImpl?.init(paramsMap, initListener)
    }

    /**
     * Always builds a new instance and stores it before init finishes, so getSSe returns it even
     * while init is still pending.
     */
    @Synchronized
    private fun initSSE(
        paramsMap: HashMap<String, String>,
        initListener: InitListener?
    ) {
        KitLogUtils.i(TAG, "initSSE")
        okHttpSseStream = OkHttpSseImpl()
        okHttpSseStream?.init(paramsMap, initListener)
    }

    /**
     * Builds the module info from the kit_module_id string resource and enables tracking, guarded
     * by isVCodeInit.
     */
    private fun initVCode(context: Application) {
        if (isVCodeInit) {
            return
        }
        TrackerConfig.initByComponent(
            context,
            false,
            ModuleInfo(
                context.getString(R.string.kit_module_id),
                "3018",
                "3.0.1.8",
                "com.vivo.ai.gpt.kit",
                1
            )
        )
        TrackerConfig.setTrackerEnable(true)
        isVCodeInit = true
    }

    /**
     * Same steps as the Application overload, applied to any Context.
     */
    private fun initVCode(context: Context) {
        if (isVCodeInit) {
            return
        }
        TrackerConfig.initByComponent(
            context,
            false,
            ModuleInfo(
                context.getString(R.string.kit_module_id),
                "3018",
                "3.0.1.8",
                "com.vivo.ai.gpt.kit",
                1
            )
        )
        TrackerConfig.setTrackerEnable(true)
        isVCodeInit = true
    }

    /**
     * The task client is built only when none exists. A second agent init after
     * release(ENGINE_AGENT) rebuilds it, while repeat inits before release reuse it. A new socket
     * is created on every call.
     */
    @Synchronized
    private fun initWebSocket(
        context: Context,
        paramsMap: HashMap<String, String>,
        initListener: InitListener?
    ) {
        if (mTaskClient == null) {
            // Both timeouts default to "-1" when missing. A non-numeric value makes toInt throw
            // NumberFormatException before anything is registered. The builder receives appId and
            // appKey as found, possibly null.
            mTaskClient = TaskClient.Builder().with(context)
                .appId(paramsMap["appId"])
                .appKey(paramsMap["appKey"])
                .type(TaskClient.Type.RemoteWebsocket)
                .resultTimeOutValue(
                    paramsMap.getOrDefault(
                        "agentResultTimeOutValue",
                        "-1"
                    )
                    .toInt()
                )
                .callbackTimeOutValue(
                    paramsMap.getOrDefault(
                        "agentCallbackTimeOutValue",
                        "-1"
                    ).toInt()
                ).build()
            // Fills in missing or empty credentials from TaskClient after the build. For example,
            // a map without "appKey" gets TaskClient.appKey, so socket.init and later engines in
            // initMulti see a value.
            if (paramsMap["appId"].isNullOrEmpty()) {
                paramsMap["appId"] = TaskClient.appID
            }
            if (paramsMap["appKey"].isNullOrEmpty()) {
                paramsMap["appKey"] = TaskClient.appKey
            }
            KitLogUtils.i(
                TAG,
                "GPTKit.init TaskClient"
            )
            // openId and vivoToken go to HttpConfig only when non-empty; otherwise HttpConfig
            // keeps its earlier values.
            val openId = paramsMap["openId"]
            if (!openId.isNullOrEmpty()) {
                paramsMap["openId"]?.let { HttpConfig.setOpenId(it) }
            }
            val vivoToken = paramsMap["vivoToken"]
            if (!vivoToken.isNullOrEmpty()) {
                paramsMap["vivoToken"]?.let { HttpConfig.setToken(it) }
            }
            // Registering the client here is what lets getIntent, getShortCut and the other
            // getters bind their objects.
            EngineClientManager.registerEngineClient(GPTEngineType.ENGINE_AGENT, mTaskClient!!)
        }
        // If the package is installed, the socket talks to it through WebSocketToAgentImpl;
        // otherwise WebSocketToCloudImpl is used.
        val socket: IWebSocket = if (checkHasAgent(context)) {
            WebSocketToAgentImpl()
        } else {
            KitLogUtils.i(
                TAG,
                "GPTKit.init checkHasAgent=false"
            )
            WebSocketToCloudImpl()
        }
        webSocketImpl = socket
        // A local copy allows the null check on the mutable field; when it is null, the socket is
        // stored but its init never runs and initListener is never called.
        val taskClient = mTaskClient
        if (taskClient != null) {
            socket.init(paramsMap, taskClient, initListener)
        }
    }
}
