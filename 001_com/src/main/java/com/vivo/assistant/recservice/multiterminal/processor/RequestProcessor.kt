/*
 * Handles terminal requests: processReal checks the path and body, accepts only the Query type,
 * maps the request scheme to a business id and returns an immediate 200 acknowledgement. The real
 * work runs later. Once the copilot list refresh calls back, request builds an assistant request
 * and sends it silently through IntentionKitHelper. Its callback reports each outcome through
 * TerminalReport and forwards results or errors to TerminalServiceManager, keyed by the request's
 * intentAction. Callers therefore get only the acknowledgement, and the data reaches the terminal
 * afterwards.
 */
package com.vivo.assistant.recservice.multiterminal.processor

import android.os.Bundle
import app.log3.JoviLog
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper
import com.vivo.assistant.recservice.multiterminal.Mapping
import com.vivo.assistant.recservice.multiterminal.TerminalServiceManager
import com.vivo.assistant.recservice.multiterminal.bean.RecvResp
import com.vivo.assistant.recservice.multiterminal.bean.RequestType
import com.vivo.assistant.recservice.multiterminal.bean.TerminalRequestParams
import com.vivo.assistant.recservice.multiterminal.dispatcher.TRequest
import com.vivo.assistant.recservice.multiterminal.dispatcher.TResponse
import com.vivo.assistant.recservice.multiterminal.dispatcher.intentAction
import com.vivo.assistant.recservice.multiterminal.dispatcher.terminalType
import com.vivo.assistant.recservice.multiterminal.report.ReportConstant
import com.vivo.assistant.recservice.multiterminal.report.TerminalReport
import com.vivo.assistant.recservice.suggestion.register.IntentRegisterHelper
import org.json.JSONObject

class RequestProcessor:AbsProcessor("RequestProcessor") {
    companion object{
        const val TAG = "TerminalRequestProcessor"
    }

    override fun <T, R> processReal(request: TRequest<T>): TResponse<R> {
        JoviLog.debug(TAG, "processReal ${request.path}")
        // Paths without "/terminal/" get a bare TResponse with no code or message set here.
        if(!request.path.contains("/terminal/")){
            return TResponse()
        }
        // The cast to TerminalRequestParams further down depends on this check. A null or wrongly
        // typed body gets 503.
        if(request.body ==null || request.body !is TerminalRequestParams){
            return TResponse<R>().apply {
                code = 503
                message ="illegal request param"
            }
        }
        // the request type is the last segment of the path
        var rt = RequestType.values().firstOrNull { it.name == request.path.split("/").last() }
            ?: return TResponse<R>().apply {
                // No enum name equals the last path segment, so the result is 500. For example,
                // "/a/terminal/Query" yields "Query", but a path ending in "/" yields an empty
                // segment and lands here.
                code = 500
                message ="unsupported request type"
            }
        // A known but non-Query type gets the same 500 and message as an unknown one, so callers
        // cannot tell the two apart.
        if(RequestType.Query != rt){
            return TResponse<R>().apply {
                code = 500
                message ="unsupported request type"
            }
        }
        // A scheme with no mapping returns a bare TResponse and nothing is sent.
        var businessId = Mapping.getRequestName(request.reqScheme)?: return TResponse()
        var trequest =  request.body as TerminalRequestParams;
        // request runs only inside this callback, after the refresh finishes. The success flag is
        // only logged, so the assistant request goes out either way. trequest.data is parsed to
        // JSONObject only at that point.
        IntentRegisterHelper.refreshCopilotList(SdkServiceRegistry.getService(ISdkContext::class.java).appContext) { boolean, delay ->
            JoviLog.debug(TAG, "register success $boolean, delay $delay")
            request(
                businessId,
                JSONObject(trequest.data),
                trequest.extra,
                rt,request)
        }

        // Returned before the callback fires. recv_code 1 means the request was accepted, not that
        // a result exists.
        return TResponse<R>().apply {
            code = 200
            data = RecvResp().apply{
                recv_code = 1
            } as R
            message ="assistant is processing"
        }
    }
    /**
     * Sends the assistant request and turns its callback into reports plus a dispatch to the
     * terminal identified by request.intentAction.
     */
    fun <T> request(
        businessId: String?,
        serviceData: JSONObject?,
        extraBundle: Bundle?,
        requestType: RequestType,request: TRequest<T>) {
        var intentAction = request.intentAction
        JoviLog.debug(
            TAG,
            "request businessId $businessId" +
                    ",serviceData $serviceData" +
                    ",action $intentAction" +
                    ",requestType $requestType"
        )
        val assistantRequest =
            IntentionKitHelper.createAssistantRequest(businessId, serviceData, extraBundle, null)
        IntentionKitHelper.getInstance(SdkServiceRegistry.getService(ISdkContext::class.java).appContext)
            .requestSilent(assistantRequest, object : IntentionKitHelper.IntentionCallback {
                // A failure goes back to the terminal as an error and is reported as
                // ACTION_REQUEST_AIE_FAIL, with the request type's ordinal as the result.
                override fun onFailure(errorMsg: String) {
                    TerminalServiceManager.getInstance(SdkServiceRegistry.getService(ISdkContext::class.java).appContext)
                        .dispatchAIEResponseError(
                            request.intentAction,
                            "aie resp error,reason $errorMsg")
                    TerminalReport.report(request.terminalType,
                        request.requestId,ReportConstant.ACTION_REQUEST_AIE_FAIL,requestType.ordinal.toString())
                    JoviLog.info(TAG, "feedbackRecServiceList onFailure")
                }
                override fun onSuccess(resp: RecResponseWrapper) {
                    JoviLog.info(TAG, "requestRecServiceList onSuccess:$resp")
                    // Success is reported before data is checked, so a response with null data
                    // still counts as ACTION_REQUEST_AIE_SUCCESS.
                    TerminalReport.report(request.terminalType,request.requestId,
                        ReportConstant.ACTION_REQUEST_AIE_SUCCESS,requestType.ordinal.toString())
                    // Null data is sent to the terminal as an error carrying the response code and
                    // msg. No result report follows.
                    if(resp.data == null){
                        TerminalServiceManager.getInstance(SdkServiceRegistry.getService(ISdkContext::class.java).appContext)
                            .dispatchAIEResponseError(
                                request.intentAction,
                                "aie resp data is null,code ${resp.code},msg is ${resp.msg}")
                        return
                    }
                    // processReal only ever passes Query, so on that path this branch always runs.
                    if(requestType == RequestType.Query){
                        // Unlike the other reports, this one uses the response's requestId rather
                        // than the incoming request's.
                        TerminalReport.report(request.terminalType,
                            resp.requestId,ReportConstant.ACTION_REQUEST_AIE_SUCCESS_RESULT_DATA,requestType.ordinal.toString())
                        TerminalServiceManager.getInstance(SdkServiceRegistry.getService(ISdkContext::class.java).appContext).onReceiveServiceResponse(resp,request.intentAction)
                    }
                }
            })
    }

}
