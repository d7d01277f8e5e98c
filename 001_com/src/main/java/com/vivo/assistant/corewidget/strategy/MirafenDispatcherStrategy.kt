/*
 * Sends assistant ResponseDTO payloads to the com.vivo.mirafen package and builds its
 * rec-widget-getServiceList request. The path is the same as the other strategies:
 * checkResponseValid can stop the send, a feature-version check follows, and then an IO task
 * serializes the data, calls routeRequest and reports the result through MitaVoReport. jumpReq
 * records the mirafen string resource as a subway event before the base jump runs.
 * createRecRequest fills in CombWd data and wraps the result with IntentionKitHelper.
 */
package com.vivo.assistant.corewidget.strategy

import android.os.Parcelable
import app.log3.JoviLog
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.entity.RequestDTO
import com.vivo.assistant.baseapp.entity.ResponseDTO
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.corewidget.R
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper
import com.vivo.assistant.datachannel.daltetra.RecRequestWrapper
import com.vivo.assistant.datachannel.vipc.route.MitaVoReport
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker
import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback
import com.vivo.assistant.vcorewdsdk.entity.VCoreJump
import org.json.JSONObject

class MirafenDispatcherStrategy : AbstractDispatcherStrategy() {
    companion object {
        private const val TAG = "NorlaTia_MirafenDispatcherStrategy"
        private const val SUGGESTION = "com.vivo.mirafen"
        private const val REMOTE_SERVICE_NAME = "com.vivo.mirafen.coreWidget"
        private const val MIN_SUPPORT_MIRAFEN_VERSION = "mirafen.apprecommend.widget.version"
    }

    /**
     * False means the send stopped before anything was queued. True means a ResponseDTO was
     * queued, or the data was some other Parcelable and was ignored; the routing result never
     * changes the return value.
     */
    override fun dispatcher(data: Parcelable, callback: ITransferCallback?, pkg: String): Boolean {
        // The whole payload is serialized for this log line on the caller's thread, before any
        // check runs.
        JoviLog.d(TAG, "dispatcher by mirafen，data is ${GsonTool.toJson(data)}")
        if (checkResponseValid(data, pkg)) {
            JoviLog.v(TAG, "isIntercept")
            return false
        }
        val appContext = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
        // If mirafen lacks the feature, the failure is reported with code 19. A non-ResponseDTO
        // reaches that report as null through the safe cast.
        if (!VersionSupportUtils.isFeatureSupported(appContext, SUGGESTION, MIN_SUPPORT_MIRAFEN_VERSION)) {
            JoviLog.v(TAG, "mirafen don't support:$data")
            MitaVoReport.reportResponseDispatcherFail(data as? ResponseDTO<*, *>, pkg, "", 19)
            return false
        }
        // Only a ResponseDTO goes on to an IO task. Other Parcelables fall through to return true.
        if (data is ResponseDTO<*, *>) {
            SdkServiceRegistry.getService(IThread::class.java).postIoTask {
                val json = toJson(data)
                // A null serialization result ends the task with no report.
                json?.let {
                    val response = routeRequest(SUGGESTION, it)
                    // Only code 0 from routeRequest is treated as success. Any other code is
                    // reported as failure, with the numeric code as the reason string and 0 as the
                    // last argument.
                    if (response.code == 0) {
                        JoviLog.d(TAG, "${data.responseId} dispatcher success to mirafen")
                        MitaVoReport.reportResponseDispatcher("response_dispatcher", pkg, data, "0", 0)
                    } else {
                        JoviLog.d(TAG, "${data.responseId} dispatcher fail to mirafen,code:${response.code},msg:${response.message}")
                        MitaVoReport.reportResponseDispatcherFail(data, pkg, "${response.code}",  0)
                    }
                }
            }
        }
        return true
    }

    override val pkg: String
        get() = SUGGESTION

    override fun resolveServiceName(pkg : String): String {
        return REMOTE_SERVICE_NAME
    }

    override fun jumpReq(jumpParams: VCoreJump): Boolean {
        JoviLog.d(TAG, "jumpReq:$jumpParams")
        val context = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
        context.resources.getString(R.string.mirafen).also {
            reportSubwayEvent(it)
        }
        return super.jumpReq(jumpParams)
    }

    /**
     * The index 0 and the screen and CombWd lookups are passed to fillCombWdWithSug, whose result
     * must not be null because of the !!. The merged request is serialized twice, once for the log
     * and once for the JSONObject, and keeps data.requestId. An exception during parsing or
     * request creation is caught and logged, and the method returns null.
     */
    override fun createRecRequest(data: RequestDTO<*>): RecRequestWrapper? {
        JoviLog.d(TAG, "mirafen dispatcherNewChannel start,requestId:${data.requestId}")
        val newData: RequestDTO<*> = CombWdChecker.fillCombWdWithSug(
            context,
            0,
            data,
            getScreenInfoListByRequest(data),
            getCombWdBeansByRequest(data)
        )!!
        JoviLog.d(TAG, "mirafen dispatcherNewChannel data:${toJson(newData)}")
        try {
            return IntentionKitHelper.createRequestWithId(
                "rec-widget-getServiceList", "com.vivo.assistant", data.requestId
                , JSONObject(toJson(newData)), null, null
            )
        } catch (err: Exception) {
            JoviLog.d(TAG, "dispatcherNewChannel error:$err")
        }
        return null
    }
}
