/*
 * Turns terminal feedback requests into local intention-kit requests and acknowledges them.
 * processReal takes a RequestType from the last path segment, resolves a feedback business name
 * through Mapping, and builds service data for one item or, for BatchFeedback, a feedbackList
 * array. Both paths fill in item details from the wrapper list held in DataManager. feedback then
 * sends the request and reports failure or success through TerminalReport. For LoseInterest and
 * BatchFeedback successes that carry data, it also hands the reply on to TerminalServiceManager.
 */
package com.vivo.assistant.recservice.multiterminal.processor

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper
import com.vivo.assistant.recservice.multiterminal.Mapping
import com.vivo.assistant.recservice.multiterminal.TerminalServiceManager
import com.vivo.assistant.recservice.multiterminal.bean.RecvResp
import com.vivo.assistant.recservice.multiterminal.bean.RequestType
import com.vivo.assistant.recservice.multiterminal.bean.TerminalRequestData
import com.vivo.assistant.recservice.multiterminal.bean.TerminalRequestParams
import com.vivo.assistant.recservice.multiterminal.data.DataManager
import com.vivo.assistant.recservice.multiterminal.dispatcher.TRequest
import com.vivo.assistant.recservice.multiterminal.dispatcher.TResponse
import com.vivo.assistant.recservice.multiterminal.dispatcher.intentAction
import com.vivo.assistant.recservice.multiterminal.dispatcher.terminalType
import com.vivo.assistant.recservice.multiterminal.report.TerminalReport
import app.service2.SdkServiceRegistry
import app.log3.JoviLog
import org.json.JSONArray
import org.json.JSONObject

/**
 * Only paths containing "/terminal/" with a TerminalRequestParams body are handled. Every other
 * request gets the newly built TResponse unchanged, and AbsProcessor.process then judges it by its
 * code.
 */
class AIEProcessor : AbsProcessor("AIEProcessor") {

    companion object {
        const val TAG = "TerminalAIEProcessor"
    }

    override fun <T, R> processReal(request: TRequest<T>): TResponse<R> {
        val tResponse: TResponse<R> = TResponse()
        JoviLog.debug(TAG,"processReal "+request.path)
        if (request.path.contains("/terminal/")){
            if (request.body != null && request.body is TerminalRequestParams){
                // the request type is the last path segment
                val requestTypeStr = request.path.split("/").last()
                // The match is case-sensitive; a last path segment that is not a RequestType name
                // gets the default response.
                val requestType: RequestType = RequestType.values().firstOrNull { it.name == requestTypeStr }
                    ?: return tResponse
                // Only the six feedback types are handled here; any other RequestType falls
                // through to the unchanged response.
                when(requestType){
                    RequestType.Display,RequestType.Click,RequestType.LoseInterest,RequestType.Refresh,RequestType.Query,RequestType.BatchFeedback->{
                        // If the scheme and type have no mapping, the request stops here and
                        // nothing is sent.
                        val feedbackName = Mapping.getFeedBackName(request.reqScheme,requestType)
                        if (feedbackName == null){
                            return tResponse
                        }
                        var serviceData: JSONObject? = null
                        // BatchFeedback reads its items from the body's data string; every other
                        // type builds one object keyed by the body's uniqueId.
                        if (requestType == RequestType.BatchFeedback){
                            serviceData = getServiceBatchFeedbackData(request)
                        }else{
                            serviceData = getServiceFeedbackData((request.body as TerminalRequestParams).uniqueId)
                        }
                        // The code and recv_code are set as soon as feedback returns. The reply
                        // therefore says the feedback was accepted, not what the intention-kit
                        // callbacks report later.
                        this.feedback(feedbackName,serviceData,requestType,request)
                        tResponse.code = 0
                        val recvResp = RecvResp()
                        recvResp.recv_code = 1
                        tResponse.data = recvResp as R

                        return tResponse
                    }
                    else->{}
                }
            }
        }
        return tResponse
    }

    /**
     * Builds {"feedbackList": [...]} from the body's data, which is parsed as a JSON array of
     * TerminalRequestData. Empty data, or data that parses to null, gives an empty list. Each item
     * is looked up by its joviId and gets its own businessId from its requestEnumType, so one
     * batch can mix feedback kinds. Where Mapping returns null, JSONObject.put drops that item's
     * businessId key.
     */
    private fun <T> getServiceBatchFeedbackData(request: TRequest<T>): JSONObject {
        val jsonObject: JSONObject = JSONObject()
        val feedbackList = JSONArray()
        val requestData = (request.body as TerminalRequestParams).data
        if (TextUtils.isEmpty(requestData)){
            jsonObject.put("feedbackList",feedbackList)
            return jsonObject
        }
        val terminalRequestDataList = GsonTool.fromJsonType(requestData,object : TypeToken<ArrayList<TerminalRequestData>>(){}.type) as List<TerminalRequestData>?
        terminalRequestDataList?.forEach {
            val data = getServiceFeedbackData(it.joviId)
            data.put("businessId", Mapping.getFeedBackName(request.reqScheme, it.requestEnumType))
            data.put("eventTime",it.eventTime)
            feedbackList.put(data)
        }
        jsonObject.put("feedbackList",feedbackList)
        return jsonObject
    }

    /**
     * Always sets uniqueId. packageName, userId and title are added only when the first wrapper in
     * DataManager.wrapperList has a matching origin.uniqueId. AIEReceiverProcessor replaces that
     * list with an empty one on an empty delivery, so feedback sent after that carries only the
     * id.
     */
    private fun getServiceFeedbackData(uniqueId: String): JSONObject{
        val jsonObject = JSONObject()
        jsonObject.put("uniqueId",uniqueId)
        val dataManager = DataManager.getInstance()
        val recvDataBean = dataManager.wrapperList.firstOrNull { it.origin.uniqueId == uniqueId }
        if (recvDataBean != null){
            jsonObject.put("packageName",recvDataBean.origin.packageName)
            jsonObject.put("userId",recvDataBean.origin.userId)
            jsonObject.put("title",recvDataBean.origin.title)
        }

        return jsonObject
    }


    /**
     * Sends businessId and serviceData as a local assistant request; the callbacks log and report
     * but never touch the caller's TResponse.
     */
    fun <T> feedback(businessId: String?,serviceData: JSONObject?,requestType: RequestType,request: TRequest<T>){
        val action = request.intentAction;
        JoviLog.debug(TAG,"feedback businessId $businessId,serviceData $serviceData,action $action,requestType $requestType")
        val intentionRequest = IntentionKitHelper.createAssistantRequest(
            businessId,
            serviceData, null, null
        )
        IntentionKitHelper.getInstance(SdkServiceRegistry.getService(ISdkContext::class.java).appContext).
        requestLocal(intentionRequest,object : IntentionKitHelper.IntentionCallback{
            override fun onFailure(errorMsg: String) {
                // The extra field is the enum ordinal, so reordering RequestType changes the
                // values reported here and in onSuccess.
                TerminalReport.report(request.terminalType,request.requestId,"afbaf",requestType.ordinal.toString())
                JoviLog.info(TAG,"feedbackRecServiceList onFailure")
            }

            override fun onSuccess(resp: RecResponseWrapper) {
                JoviLog.info(TAG,"feedbackRecServiceList onSuccess:$resp")
                TerminalReport.report(request.terminalType,request.requestId,"afbas",requestType.ordinal.toString())
                // A success without data is still reported as a success but is not forwarded.
                if (resp.data == null){
                    return
                }
                when(requestType){
                    // Only these two types forward the reply. The report uses the reply's
                    // requestId rather than the original one, and the reply is routed with the
                    // request's intentAction.
                    RequestType.LoseInterest,RequestType.BatchFeedback->{
                        TerminalReport.report(request.terminalType,resp.requestId,"afbasrd",requestType.ordinal.toString())
                        TerminalServiceManager.getInstance(
                            SdkServiceRegistry.getService(
                                ISdkContext::class.java
                            ).appContext
                        ).onReceiveServiceResponse(resp,request.intentAction)
                    }
                    else->{}
                }
            }

        })
    }
}
