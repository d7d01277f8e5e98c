/*
 * Sends assistant ResponseDTO payloads to the com.evmerel.launcher2 package and builds that
 * package's rec-widget-getServiceList request, using helpers from AbstractDispatcherStrategy.
 * dispatcher runs checkResponseValid, then the launcher feature check, then serializes the payload
 * and calls routeRequest on an IO task, reporting the outcome through MitaVoReport. jumpReq
 * reports the launcher2 string resource as a subway event before handing off to the base jump.
 * createRecRequest adds CombWd data to the request before wrapping it.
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
import com.vivo.assistant.corewidget.R
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper
import com.vivo.assistant.datachannel.daltetra.RecRequestWrapper
import com.vivo.assistant.datachannel.vipc.route.MitaVoReport
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker
import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback
import com.vivo.assistant.vcorewdsdk.entity.VCoreJump
import org.json.JSONObject

class LauncherDispatcherStrategy : AbstractDispatcherStrategy() {
    companion object {
        private const val TAG = "NorlaTia_LauncherDispatcherStrategy"
        private const val SUGGESTION = "com.evmerel.launcher2"
        private const val REMOTE_SERVICE_NAME = "com.evmerel.launcher2.coreWidget"
        private const val MIN_SUPPORT_LAUNCHER_VERSION = "launcher_support_suggest_widget"
    }

    /**
     * Returns false when checkResponseValid is true or the feature is missing. Otherwise it
     * returns true as soon as the work is queued, so a later routeRequest failure shows up only in
     * the report and never in the return value.
     */
    override fun dispatcher(data: Parcelable, callback: ITransferCallback?, pkg: String): Boolean {
        if (checkResponseValid(data, pkg)) {
            JoviLog.v(TAG, "isIntercept")
            return false
        }

        val appContext = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
        if (!VersionSupportUtils.isFeatureSupported(appContext, SUGGESTION, MIN_SUPPORT_LAUNCHER_VERSION)) {
            JoviLog.v(TAG, "launcher don't support:$data")
            // A missing feature is reported with code 20 and an empty reason. Data that is not a
            // ResponseDTO reaches the report as null.
            MitaVoReport.reportResponseDispatcherFail(data as? ResponseDTO<*, *>, pkg, "", 20)
            return false
        }
        // Only a ResponseDTO is sent. Any other Parcelable that passes both checks still makes
        // dispatcher return true, with nothing dispatched.
        if (data is ResponseDTO<*, *>) {
            SdkServiceRegistry.getService(IThread::class.java).postIoTask {
                val json = toJson(data)
                // If toJson returns null, routing and reporting are both skipped silently.
                json?.let {
                    val response = routeRequest(SUGGESTION, it)
                    // A code of 0 counts as success. Any other code is logged with its message and
                    // passed to the failure report as a string, for example code 3 becomes "3".
                    if (response.code == 0) {
                        JoviLog.d(TAG, "${data.responseId} dispatcher success to launcher2")
                        MitaVoReport.reportResponseDispatcher("response_dispatcher", pkg, data,  "0", 0)
                    } else {
                        JoviLog.d(TAG, "${data.responseId} dispatcher fail to launcher2,code:${response.code},msg:${response.message}")
                        MitaVoReport.reportResponseDispatcherFail(data, pkg, "${response.code}",  0)
                    }
                }
            }
        }
        return true
    }

    override val pkg: String
        get() = SUGGESTION

    override fun resolveServiceName(pkg: String): String {
        return REMOTE_SERVICE_NAME
    }

    override fun jumpReq(jumpParams: VCoreJump): Boolean {
        JoviLog.d(TAG, "jumpReq:$jumpParams")
        val context = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
        context.resources.getString(R.string.launcher2).also {
            reportSubwayEvent(it)
        }
        return super.jumpReq(jumpParams)
    }

    /**
     * fillCombWdWithSug merges the screen info and CombWd beans found for this request. The !!
     * makes a null result throw here, outside the try. The wrapper reuses the original requestId,
     * and any exception from the JSON parse or from createRequestWithId is logged and gives null.
     */
    override fun createRecRequest(data: RequestDTO<*>): RecRequestWrapper? {
        JoviLog.d(TAG, "launcher2 dispatcherNewChannel start,requestId:${data.requestId}")
        val newData: RequestDTO<*> = CombWdChecker.fillCombWdWithSug(
            context,
            0,
            data,
            getScreenInfoListByRequest(data),
            getCombWdBeansByRequest(data)
        )!!
        JoviLog.d(TAG, "launcher2 dispatcherNewChannel data:${toJson(newData)}")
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
