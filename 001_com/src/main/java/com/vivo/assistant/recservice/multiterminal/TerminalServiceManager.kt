/*
 * A lazily created singleton owns the watch and copilot terminal servers and ties their lifecycle
 * to the AIE privacy setting. Construction registers and requests if the switch is on, then
 * watches the setting to start or stop the servers. Incoming AIE responses are wrapped into an
 * Intent and matched to servers by intent action, and each match is handled on an IO task. AIE
 * failures go only to servers that opt in. startService always calls register before request.
 */
package com.vivo.assistant.recservice.multiterminal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import log.AppLog
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper
import com.vivo.assistant.recservice.multiterminal.server.CopilotServer
import com.vivo.assistant.recservice.multiterminal.server.ITerminalServer
import com.vivo.assistant.recservice.multiterminal.server.TerminalServer
import com.vivo.assistant.recservice.multiterminal.server.WatchServer
import org.json.JSONObject

class TerminalServiceManager private constructor(mainContext: Context) {

    companion object {
        const val TAG = "TerminalServiceManager"
        @SuppressLint("StaticFieldLeak")
        private var mInstance: TerminalServiceManager? = null

        /**
         * The instance is created on the first call with that call's context; contexts passed on
         * later calls are ignored.
         */
        fun getInstance(context: Context): TerminalServiceManager {
            if (mInstance == null) {
                mInstance = TerminalServiceManager(context)
            }
            return mInstance!!
        }
    }

    private val mContext = mainContext

    // AIE 分发到的终端服务处理类
    private var mServers: List<TerminalServer<ITerminalServer>> =
        listOf(TerminalServer(WatchServer()),TerminalServer(CopilotServer()))

    init {
        AppLog.debug(TAG, "init")
        if(isModulesEnabled()) {
            startService()
        }
        startListen()
    }



    /**
     * 查询AIE隐私开关是否开启
     */
    private fun isModulesEnabled(): Boolean {
        // A missing setting defaults to 1, so the switch counts as on unless it is stored as 0.
        val isAIEPrivacyOpen = Settings.Secure.getInt(mContext.contentResolver,"vivo_aie_privacy_switch", 1) != 0
        AppLog.debug(TAG,"isModulesEnabled isAIEPrivacyOpen=$isAIEPrivacyOpen")
        return isAIEPrivacyOpen
    }

    /**
     * 监听AIE隐私开关是否开启
     */
    private fun startListen() {
        AppLog.debug(TAG,"startListen")
        // Handler() binds to the current thread's Looper, so the constructing thread must have
        // one, and onChange runs on it.
        val handler = Handler()
        val observer: ContentObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                // Each change re-reads the setting; turning it on calls startService again, so
                // register and request run once more every time.
                if (isModulesEnabled()){
                    // 开启AIE隐私开关后启动服务
                    startService()
                }else{
                    // 关闭AIE隐私开关后停止服务
                    stopService()
                }
            }
        }

        mContext.contentResolver.registerContentObserver(Settings.Secure.getUriFor("vivo_aie_privacy_switch"), true,observer)

    }

    /**
     * 启动服务
     */
    private fun startService() {
        AppLog.debug(TAG,"startService")
        register()
        request()
    }

    /**
     * 停止服务
     */
    private fun stopService() {
        AppLog.debug(TAG,"stopService")
        unregister()
    }

    /**
     * AIE 没有返回的情况下进行分发
     */
    fun dispatchAIEResponseError(action: String, msg: String) {
        AppLog.debug(TAG,"dispatchAIEResponseError")
        // A server must match the action and also opt in through needHandleAIENoResponse; if the
        // IThread service is absent, no task is posted.
        val servers = mServers.filter {
            it.server.getIntentAction() == action && it.server.needHandleAIENoResponse()
        }
        servers.forEach {
            SdkServiceRegistry.getService(IThread::class.java)?.postIoTask {
                it.handleAIENoResponse(msg)
            }
        }
    }

    /**
     * AIE请求的回复都会通过该方法，根据action进行区分
     */
    fun onReceiveService(intent: Intent, action: String) {
        AppLog.debug(TAG,"onReceiveService")
        // Servers sharing an action each get their own IO task with the same Intent; if the
        // IThread service is null, nothing is delivered.
        val servers = mServers.filter { it.server.getIntentAction() == action }
        servers.forEach {
            SdkServiceRegistry.getService(IThread::class.java)?.postIoTask {
                it.onReceiveService(intent)
            }
        }
    }

    /**
     * 分发action给注册终端
     */
    fun onReceiveServiceResponse(recResponseWrapper: RecResponseWrapper,action: String) {
        val intent = Intent(action).apply {
            // 分发action给注册终端
            putExtra("businessId", recResponseWrapper.businessId)
            putExtra("requestId", recResponseWrapper.requestId)
            putExtra("requestPkg",  recResponseWrapper.requestPkg)
            putExtra("responseTime", recResponseWrapper.responseTime)
            val data = recResponseWrapper.data
            // A null data stays a null extra rather than the string "null", so receivers see
            // "data" as absent.
            val dataStr = if (data != null) {
                data.toString()
            } else {
                null
            }
            putExtra("data", dataStr)
            putExtra("extra", recResponseWrapper.extra)
        }
        AppLog.debug(TAG,"onReceiveService recResponseWrapper action = $action")
        // The action argument both names the Intent and picks the servers, so it must equal a
        // server's getIntentAction to reach anyone.
        onReceiveService(intent, action)
    }

    /**
     * 注册各个终端
     */
    fun register() {
        AppLog.debug(TAG,"register")
        mServers.forEach {
            it.server.register()
        }
    }

    /**
     * 通知各个终端向AIE发送请求
     */
    fun request() {
        AppLog.debug(TAG,"request")
        mServers.forEach {
            it.server.request()
        }
    }

    /**
     * 各个终端注销监听
     */
    fun unregister() {
        AppLog.debug(TAG,"unregister")
        mServers.forEach {
            it.server.unregister()
        }
    }

}
