/*
 * Sends assistant ResponseDTO payloads to the com.evmerel.SuperPowerSave package through the
 * remote service name below. dispatcher stops with false when checkResponseValid is true or the
 * feature is missing, and in that second case reports code 21. Otherwise an IO task serializes the
 * payload, calls routeRequest and reports success for code 0 and failure for any other code.
 * jumpReq logs the superPowerSave string resource as a subway event before the base jump.
 */
package com.vivo.assistant.corewidget.strategy

import android.os.Parcelable
import app.log3.JoviLog
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.entity.ResponseDTO
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.assistant.corewidget.R
import com.vivo.assistant.datachannel.vipc.route.MitaVoReport
import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback
import com.vivo.assistant.vcorewdsdk.entity.VCoreJump

class SuperPowerSaveDispatcherStrategy : AbstractDispatcherStrategy() {
    companion object {
        private const val TAG = "NorlaTia_SuperPowerSaveDispatcherStrategy"
        private const val SUGGESTION = "com.evmerel.SuperPowerSave"
        private const val REMOTE_SERVICE_NAME = "com.evmerel.SuperPowerSave.coreWidget"
        private const val MIN_SUPPORT_POWERSAVE_VERSION = "powersave.support.suggest.version"
    }

    /**
     * The pkg argument is ignored, so every lookup resolves to the same service name.
     */
    override fun resolveServiceName(pkg : String): String {
        return REMOTE_SERVICE_NAME
    }

    /**
     * Returns true once a ResponseDTO is queued, or when a non-ResponseDTO passes both checks and
     * is ignored. The actual delivery result is only reported.
     */
    override fun dispatcher(data: Parcelable, callback: ITransferCallback?, pkg: String): Boolean {
        if (checkResponseValid(data, pkg)) {
            JoviLog.v(TAG, "isIntercept")
            return false
        }

        val appContext = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
        if (!VersionSupportUtils.isFeatureSupported(appContext, SUGGESTION, MIN_SUPPORT_POWERSAVE_VERSION)) {
            JoviLog.v(TAG, "powersave Support don't support:$data")
            MitaVoReport.reportResponseDispatcherFail(data as? ResponseDTO<*, *>, pkg, "", 21)
            return false
        }
        if (data is ResponseDTO<*, *>) {
            SdkServiceRegistry.getService(IThread::class.java).postIoTask {
                val json = toJson(data)
                // If toJson returns null, nothing is routed or reported.
                json?.let {
                    val response = routeRequest(SUGGESTION, it)
                    if (response.code == 0) {
                        JoviLog.d(TAG, "${data.responseId} dispatcher success to powersave")
                        MitaVoReport.reportResponseDispatcher("response_dispatcher", pkg, data,  "0", 0)
                    } else {
                        JoviLog.d(TAG, "${data.responseId} dispatcher fail to powersave,code:${response.code},msg:${response.message}")
                        MitaVoReport.reportResponseDispatcherFail(data, pkg, "${response.code}",  0)
                    }
                }
            }
        }
        return true
    }

    /**
     * The resource string is looked up and reported before super.jumpReq runs, so the event is
     * recorded even if the base jump returns false.
     */
    override fun jumpReq(jumpParams: VCoreJump): Boolean {
        JoviLog.d(TAG, "jumpReq:$jumpParams")
        val context = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
        context.resources.getString(R.string.superPowerSave).also {
            reportSubwayEvent(it)
        }
        return super.jumpReq(jumpParams)
    }
}
