/*
 * Dispatches responses, widget method calls and combined-widget recommendation requests for the
 * app suggestion widget. dispatcher first drops intercepted responses and targets where neither
 * the widget nor the launcher support check passes. It then serializes a ResponseDTO on an IO task
 * and routes it through the fixed IPC service. handleWidgetMethodRequest passes JSON request data
 * to MethodDispatcherFactory. createRecRequest checks the request's extra and host package, fills
 * in suggestion data and builds a getServiceList request, returning null at any failed step.
 */
package com.vivo.assistant.corewidget.strategy

import android.os.Parcelable
import android.text.TextUtils

import com.vivo.assistant.baseapp.entity.RequestDTO
import com.vivo.assistant.baseapp.entity.ResponseDTO
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper
import com.vivo.assistant.datachannel.daltetra.RecRequestWrapper
import com.vivo.assistant.datachannel.vipc.route.MitaVoReport
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker
import com.vivo.assistant.recservice.utils.DataParser
import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback
import com.vivo.vipc.databus.request.Response

import suggestion.MethodDispatcherFactory

import app.service2.SdkServiceRegistry

import app.log3.JoviLog

import veldevia.MirafenUtils

import org.json.JSONObject

class AppSuggestionDispatcherStrategy : AbstractDispatcherStrategy() {
    /**
     * The package is fixed to PACKAGE_NAME, whatever the caller passes.
     */
    override val pkg: String
        get() = PACKAGE_NAME

    override fun resolveServiceName(pkg: String): String {
        // The service name ignores pkg and is the same for every target.
        return "biz_assistant_ipc_schema"
    }

    /**
     * Only these three hosts are accepted in createRecRequest; any other host makes it return
     * null.
     */
    private fun isSuggestionPkg(targetPkg: String): Boolean {
        return "com.vivo.mirafen" == targetPkg || "com.evmerel.launcher2" == targetPkg || "com.vivo.appsuggestion" == targetPkg
    }

    override fun dispatcher(data: Parcelable, callback: ITransferCallback?, pkg: String): Boolean {
        // A true result means the response is intercepted, so nothing is sent and false tells the
        // caller it was not dispatched.
        if (checkResponseValid(data, pkg)) {
            JoviLog.warn("NorlaTia_AppSuggestionDispatcherStrategy", "isIntercept")
            return false
        }
        // Dispatch goes ahead if either check passes. Only when both fail is failure reported with
        // reason 20; the as? cast passes null when data is not a ResponseDTO.
        val isSupport = MirafenUtils.isApprecommendWidgetSupported(SdkServiceRegistry.getService(ISdkContext::class.java).appContext)
        val isLaunchSupport = VersionSupportUtils.isVersionSupported("com.evmerel.launcher2", "launcher_support_suggest_widget", 4)
        if (!isSupport && !isLaunchSupport) {
            JoviLog.warn("NorlaTia_AppSuggestionDispatcherStrategy", "dispatcher appSuggestion2*2 don't support:$data")
            MitaVoReport.reportResponseDispatcherFail(data as? ResponseDTO<*, *>, pkg, "", 20)
            return false
        }

        // Only ResponseDTO payloads are sent; any other Parcelable that gets past the checks still
        // returns true, but nothing is delivered.
        if (data is ResponseDTO<*, *>) {
            val responseDTO = data as ResponseDTO<*, *>
            // Serializing and routing run on an IO task, so the true returned below only means the
            // send was queued. If toJson returns null, nothing is sent or reported.
            SdkServiceRegistry.getService(IThread::class.java).postIoTask(Runnable {
                val dispatcherData = toJson(responseDTO)
                dispatcherData?.let {
                    // The route always targets PACKAGE_NAME, while reports use the pkg argument.
                    // Code 0 counts as success; any other code is reported as a failure with that
                    // code and reason 0.
                    val res = routeRequest(PACKAGE_NAME, it)
                    if (res.code == 0) {
                        JoviLog.debug("NorlaTia_AppSuggestionDispatcherStrategy","${responseDTO.responseId} dispatcher success to appSuggestion2*2 Widget")
                        MitaVoReport.reportResponseDispatcher("response_dispatcher", pkg, responseDTO, "0", 0)
                    } else {
                        JoviLog.debug("NorlaTia_AppSuggestionDispatcherStrategy","${responseDTO.responseId} dispatcher fail to appSuggestion2*2 Widget,code:${res.code},msg:${res.message}")
                        MitaVoReport.reportResponseDispatcherFail(responseDTO, pkg, res.code.toString(), 0)
                    }
                }
            })
        }
        return true
    }

    override fun handleWidgetMethodRequest(action: String, requestDto: RequestDTO<*>, pkg: String): Response {
        JoviLog.debug("NorlaTia_AppSuggestionDispatcherStrategy", "Suggestion handleWidgetMethodRequest,action is :$action")
        // The request data is serialized with Gson, and the action string picks the handler inside
        // MethodDispatcherFactory.
        val dataStr = GsonTool.toJson(requestDto.data)
        return MethodDispatcherFactory.dispatchRequest(context, action, pkg, dataStr)
    }

    override fun createRecRequest(data: RequestDTO<*>): RecRequestWrapper? {

        JoviLog.debug("NorlaTia_AppSuggestionDispatcherStrategy", "appSuggestion handleCombWdData start,data:$data")
        // An empty extra ends the request here, before the host package is resolved.
        if (TextUtils.isEmpty(data.extra)) {
            JoviLog.warn("NorlaTia_AppSuggestionDispatcherStrategy", "extra is empty,can not resolve pkg")
            return null
        }
        val hostPkg = DataParser.getHostPkg(data, data.requestPkg)
        if (TextUtils.isEmpty(hostPkg) || !isSuggestionPkg(hostPkg)) {
            JoviLog.warn("NorlaTia_AppSuggestionDispatcherStrategy", "extra is empty or package is not valid!")
            return null
        }
        // Merges suggestion data into the request using the screen info and combined-widget beans
        // held for this host.
        val fillResult = CombWdChecker.fillCombWdWithSug(context, 1, data, getScreenInfoList(hostPkg), getCombWdBeansForHost(hostPkg))!!
        JoviLog.debugLong("NorlaTia_AppSuggestionDispatcherStrategy", "appSuggestion handleCombWdData cache data:${toJson(fillResult)}")
        try {
            // The built request keeps the incoming requestId. Any exception while building the
            // JSONObject or the request makes the method return null.
            val request = IntentionKitHelper.createRequestWithId("rec-widget-getServiceList", "com.vivo.assistant", data.requestId, JSONObject(toJson(fillResult)), null, null)
            return request
        } catch (e: Exception) {
            JoviLog.debug("NorlaTia_AppSuggestionDispatcherStrategy", "dispatcherNewChannel error:$e")
            return null
        }
    }


    companion object {
        const val PACKAGE_NAME = "com.vivo.appsuggestion"
    }
}
