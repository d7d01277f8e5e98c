/*
 * Provides the registration and service-list query lifecycle shared by terminal servers, built on
 * IntentionKitHelper. register() sends the subclass's update business id to the cloud together
 * with a broadcast holder for the subclass's intent action, and retries on the handler after each
 * failure. request() silently fetches the service list and passes successful data to
 * TerminalServiceManager. unregister() only runs after a registration has succeeded. Subclasses
 * supply business ids, action, terminal type and isSupport(), and every entry point returns early
 * when isSupport() is false. regState and mRegisterRetryCount are shared between the async
 * callbacks and the retry task.
 */
package com.vivo.assistant.recservice.multiterminal.server

import app.daltetra.BroadcastIntentHolder
import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import log.AppLog
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper
import com.vivo.assistant.recservice.multiterminal.TerminalServiceManager
import com.vivo.assistant.recservice.multiterminal.report.TerminalReport
import zenleria.FfpmReporter
import app.service2.SdkServiceRegistry

abstract class CommonServer : ITerminalServer {

    companion object {

        const val TAG = "TerminalCommonServer"

        const val CODE_SUCCESS = 200

        /**
         * Registration states written by the callbacks; unregister() proceeds only from
         * REG_STATE_SUCCESS, and its success returns the state to REG_STATE_NONE.
         */
        const val REG_STATE_FAILURE = -1
        const val REG_STATE_NONE = 0
        const val REG_STATE_SUCCESS = 1

        /**
         * Retry cap checked by registerTask. From zero, failures raise the count to 1 and 2, and
         * both pass the check; after the third failure the count is 3 and only the log runs, so
         * there are three attempts in total.
         */
        const val RGGISTER_MAX_COUNT = 2
    }

    private val mContext = SdkServiceRegistry.getService(ISdkContext::class.java).appContext


    private var regState: Int = REG_STATE_NONE

    private var mRegisterRetryCount = 0

    /**
     * Binds retries to the looper of the constructing thread; the !! throws if that thread has no
     * Looper, so servers must be created on a looper thread.
     */
    private val mHandler: Handler = Handler(Looper.myLooper()!!)
    private val registerTask: Runnable = Runnable {
        if (mRegisterRetryCount <= RGGISTER_MAX_COUNT) {
            register()
        } else {
            AppLog.debug(TAG, "registerTask max!!!")
        }
    }

    /**
     * Both business id defaults are empty, which makes register() and request() log and return
     * before sending anything; subclasses that stay on these defaults never contact
     * IntentionKitHelper.
     */
    open fun getBusinessIdUpdateServiceListName(): String {
        return ""
    }

    open fun getBusinessIdGetServiceListName(): String {
        return ""
    }

    /**
     * Silent query for the service list; no state is changed here, and failures are only reported
     * and logged.
     */
    override fun request() {
        if (!isSupport()) {
            AppLog.debug(TerminalServer.TAG, "not support request")
            return
        }
        AppLog.debug(TerminalServer.TAG, "request")
        if (TextUtils.isEmpty(getBusinessIdGetServiceListName())) {
            AppLog.debug(TAG, "businessIdGetServiceListName is empty return")
            return
        }
        val requestWrapper = IntentionKitHelper.createAssistantRequest(getBusinessIdGetServiceListName(), null, null, null)
        IntentionKitHelper.getInstance(mContext)
                .requestSilent(requestWrapper, object : IntentionKitHelper.IntentionCallback {
                    override fun onFailure(errorMsg: String) {
                        FfpmReporter.reportFfpmWithTwoExData("10004_65", 3, 0, "10004_65_5", getTerminalType(), "request onFailure errMsg=$errorMsg")
                        AppLog.debug(TAG, "requestRecServiceList onFailure:$errorMsg")
                    }

                    override fun onSuccess(resp: RecResponseWrapper) {
                        AppLog.debug(TAG, "requestRecServiceList onSuccess:$resp")
                        // Only code 200 counts. A 200 response with null data is still reported
                        // but is not handed to TerminalServiceManager.
                        if (resp.code == CODE_SUCCESS) {
                            if (resp.data != null) {
                                handleServices(resp)
                            }
                            TerminalReport.report(getTerminalType(), resp.requestId, "agls", "")
                        }
                    }
                })
    }

    /**
     * Cloud registration; a failure schedules registerTask, so this method can re-enter itself
     * through the handler until the retry cap is reached.
     */
    override fun register() {
        if (!isSupport()) {
            AppLog.debug(TerminalServer.TAG, "not support register")
            return
        }
        AppLog.debug(TAG, "register register  register:")
        // The explicit package on the intent limits the broadcast to that package; the holder is
        // attached to the registration request as its last argument.
        val explicitIntent = Intent(getIntentAction())
        explicitIntent.flags = 0
        //显示intent，指定包名
        explicitIntent.setPackage("com.vivo.assistant")
        val intent = BroadcastIntentHolder()
        intent.setBroadcast(0,
            explicitIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        if (TextUtils.isEmpty(getBusinessIdUpdateServiceListName())) {
            AppLog.debug(TAG, "businessIdUpdateServiceListName is empty return")
            return
        }
        val requestWrapper = IntentionKitHelper.createAssistantRequest(getBusinessIdUpdateServiceListName(), null, null, intent)
        IntentionKitHelper.getInstance(mContext)
                .requestCloud(requestWrapper, object : IntentionKitHelper.IntentionCallback {
                    override fun onFailure(errorMsg: String) {
                        // Failure order matters: the state and count update before the delayed
                        // repost, so registerTask sees the incremented count 5000 ms later.
                        regState = REG_STATE_FAILURE
                        mRegisterRetryCount++
                        AppLog.debug(TAG, "register onFailure:$errorMsg")
                        FfpmReporter.reportFfpmWithThreeExData("10004_66", 3, 0, "10004_66_5", getTerminalType(), getIntentAction(), "errorMsg=$errorMsg")
                        mHandler.postDelayed(registerTask, 5000)
                    }

                    override fun onSuccess(resp: RecResponseWrapper) {
                        AppLog.debug(TAG, "register onSuccess:$resp")
                        regState = REG_STATE_SUCCESS
                    }
                })
    }

    /**
     * Uses requestOnline with the same update business id but no broadcast holder, and is skipped
     * unless the last registration succeeded.
     */
    override fun unregister() {
        if (!isSupport()) {
            AppLog.debug(TerminalServer.TAG, "not support unregister")
            return
        }
        AppLog.debug(TerminalServer.TAG, "unregister")

        if (regState != REG_STATE_SUCCESS) {
            return
        }

        val requestWrapper = IntentionKitHelper.createAssistantRequest(getBusinessIdUpdateServiceListName(), null, null, null)
        IntentionKitHelper.getInstance(mContext)
                .requestOnline(requestWrapper, object : IntentionKitHelper.IntentionCallback {
                    override fun onFailure(errorMsg: String) {
                        FfpmReporter.reportFfpmWithTwoExData("10004_66", 3, 0, "10004_66_5", getTerminalType(), "unregister car error msg=$errorMsg")
                        AppLog.debug(TAG, "unregisterRecServiceList onFailure")
                    }

                    override fun onSuccess(resp: RecResponseWrapper) {
                        AppLog.debug(TAG, "unregisterRecServiceList onSuccess")
                        regState = REG_STATE_NONE
                    }
                })
    }

    /**
     * Passes the intent action along so TerminalServiceManager receives the response tagged with
     * this server's action.
     */
    private fun handleServices(response: RecResponseWrapper) {
        AppLog.debug(TAG, "register handleServices")
        val mContext = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
        TerminalServiceManager.getInstance(mContext).onReceiveServiceResponse(response, getIntentAction())
    }
}
