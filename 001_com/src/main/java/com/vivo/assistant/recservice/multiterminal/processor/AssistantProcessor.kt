/*
 * Answers "/terminal/GetVersion" requests with a bundle version derived from the
 * jovi_suggestion_support_version meta-data of the com.vivo.aiengine package; every other path
 * gets a new, unmodified TResponse.
 */
package com.vivo.assistant.recservice.multiterminal.processor

import android.os.Bundle
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.recservice.multiterminal.bean.RecvResp
import com.vivo.assistant.recservice.multiterminal.dispatcher.ResponseDataType
import com.vivo.assistant.recservice.multiterminal.dispatcher.TRequest
import com.vivo.assistant.recservice.multiterminal.dispatcher.TResponse
import app.service2.SdkServiceRegistry
import app.log3.JoviLog
import app.log3.SystemUtil2

class AssistantProcessor : AbsProcessor("AssistantProcessor") {

    companion object {
        const val TAG = "TerminalAssistantProcessor"
    }

    override fun <T, R> processReal(request: TRequest<T>): TResponse<R> {
        val tResponse: TResponse<R>
        JoviLog.debug(AIEProcessor.TAG,"processReal "+request.path)
        if (request.path.contains("/terminal/GetVersion")){
            tResponse = TResponse()
            tResponse.code = 0
            // responseId echoes the requestId so the caller can match this reply to its request.
            tResponse.responseId = request.requestId
            tResponse.type = ResponseDataType.BUNDLE

            val service = SdkServiceRegistry.getService(ISdkContext::class.java)
            val supportVersion = SystemUtil2.getIntMetaData(service.appContext, "com.vivo.aiengine", "jovi_suggestion_support_version")

            val recvResp = RecvResp()
            val bundle = Bundle()
            // av_version is (supportVersion - 16) * 100 + 11; for example, 17 gives 111 and 18
            // gives 211.
            bundle.putInt("av_version", ((supportVersion - 16) * 100) + 11)
            recvResp.recv_extra = bundle
            tResponse.data = recvResp as R

        }else{
            tResponse = TResponse()
        }

        return tResponse
    }
}
