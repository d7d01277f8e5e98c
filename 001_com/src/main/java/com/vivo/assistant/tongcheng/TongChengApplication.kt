/*
 * Module application that caches the SDK application context when it is created and, on each
 * configuration change, starts or stops the TongCheng service through the context interface looked
 * up from ContextInterfaceManager. The service is started only while the config reports both
 * authorization and the open flag. A null config leaves the service as it is.
 */
package com.vivo.assistant.tongcheng

import android.content.Context
import com.vivo.assistant.baseapp.ContextInterfaceManager
import com.vivo.assistant.baseapp.api.bean.JoviConfig
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.busapi.tongcheng.ITongChengContextInterface
import app.log3.JoviLog
import app.service2.SdkServiceRegistry

class TongChengApplication : BaseModelApplication() {
    private val TAG = "TongChengApplication"

    companion object {
        /**
         * Null until onCreate runs, so before then getContext asks the SDK registry directly
         * instead.
         */
        private var appContext: Context? = null

        fun getContext(): Context {
            return appContext ?: SdkServiceRegistry.getService(ISdkContext::class.java).
                    appContext
        }
    }

    override fun onCreate() {
        super.onCreate()
        JoviLog.debug(TAG, "onCreate")
        appContext = SdkServiceRegistry.getService(ISdkContext::class.java).
                appContext
    }

    /**
     * Passes the cached context, which is still null if onCreate has not run; the cast throws if
     * the looked-up interface is missing or of another type.
     */
    private fun handleJoviOpen() {
        JoviLog.debug(TAG, "onJoviOpen")
        (ContextInterfaceManager.getInstance().getContextInterface(ITongChengContextInterface::class.java)
                as ITongChengContextInterface)
                .startTongChengService(appContext)
    }

    private fun handleJoviClose() {
        JoviLog.debug(TAG, "onJoviClose")
        (ContextInterfaceManager.getInstance().getContextInterface(ITongChengContextInterface::class.java)
                as ITongChengContextInterface)
                .stopTongChengService(appContext)
    }

    override fun onJoviConfigChange(joviConfig: JoviConfig?) {
        super.onJoviConfigChange(joviConfig)
        if(joviConfig == null){
            JoviLog.debug(TAG, "onJoviConfigChange,joviConfig is null,return")
            return
        }
        JoviLog.debug(TAG, "onJoviConfigChange")
        // Authorized but closed, and open but unauthorized, both take the close path.
        if (joviConfig.isAuthorized && joviConfig.isJoviOpen) {
            handleJoviOpen()
        } else {
            handleJoviClose()
        }
    }

}
