/*
 * Answers requests whose path starts with /terminal/Query with every wrapper currently held by the
 * DataManager singleton. Each wrapper becomes a RespService named by its wrapperType, with the
 * wrapper's data stored under "data", and is then converted to a Bundle. The reply is a
 * BUNDLE-typed TResponse with code 0 whose RecvResp carries recv_code 0 and these bundles.
 */
package com.vivo.assistant.recservice.multiterminal.processor

import android.os.Bundle
import app.log3.JoviLog
import com.vivo.assistant.recservice.multiterminal.bean.RecvResp
import com.vivo.assistant.recservice.multiterminal.bean.RespService
import com.vivo.assistant.recservice.multiterminal.bean.TerminalRequestParams
import com.vivo.assistant.recservice.multiterminal.convert.BundleConvert
import com.vivo.assistant.recservice.multiterminal.data.DataManager
import com.vivo.assistant.recservice.multiterminal.dispatcher.ResponseDataType
import com.vivo.assistant.recservice.multiterminal.dispatcher.TRequest
import com.vivo.assistant.recservice.multiterminal.dispatcher.TResponse

class QueryProcessor : AbsProcessor("QueryProcessor") {

    companion object {
        const val TAG = "TerminalQueryProcessor"
    }

    override fun <T, R> processReal(request: TRequest<T>): TResponse<R> {
        JoviLog.debug("TerminalAIEProcessor", "processReal ${request.path}")
        when {
            request.path.startsWith("/terminal/Query") -> {
                val body = request.body
                // The TerminalRequestParams body is only type-checked; none of its fields are
                // read.
                if (body != null && body is TerminalRequestParams) {
                    val parsedDatas = DataManager.getInstance().wrapperList
                    val response = TResponse<R>()
                    response.code = 0
                    response.type = ResponseDataType.BUNDLE
                    val recvResp = RecvResp()
                    recvResp.recv_code = 0
                    // An empty wrapperList still gives code 0, with an empty recv_services list.
                    val receServices = ArrayList<Bundle>(parsedDatas.size)
                    for (wrapper in parsedDatas) {
                        val service_name = wrapper.wrapperType
                        val recService = RespService(service_name, Bundle().apply {
                            putObject("data", wrapper.data)
                        })
                        receServices.add(BundleConvert.objectToBundle(recService))
                    }
                    recvResp.recv_services = receServices
                    response.data = recvResp as R
                    return response
                }
                // A missing or other-typed body gets a default TResponse, just like an unknown
                // path.
                return TResponse()
            }
            else -> return TResponse()
        }
    }
}
