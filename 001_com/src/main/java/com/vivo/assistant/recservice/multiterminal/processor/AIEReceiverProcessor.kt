/*
 * Accepts service data pushed back on an "/onReceiveService" path and converts it into a bundle
 * reply. processReal parses the AIEIntentBean's JSON data into an AIEReceiverBean and reports the
 * received ids. If nothing came back, it clears DataManager's wrapper list. Otherwise it wraps the
 * items through Wrapper and packs each wrapper as a RespService bundle in RecvResp.recv_services.
 */
package com.vivo.assistant.recservice.multiterminal.processor

import android.os.Bundle
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.recservice.multiterminal.bean.AIEIntentBean
import com.vivo.assistant.recservice.multiterminal.bean.AIEReceiverBean
import com.vivo.assistant.recservice.multiterminal.bean.RecvResp
import com.vivo.assistant.recservice.multiterminal.bean.RespService
import com.vivo.assistant.recservice.multiterminal.convert.BundleConvert
import com.vivo.assistant.recservice.multiterminal.data.DataManager
import com.vivo.assistant.recservice.multiterminal.dispatcher.ResponseDataType
import com.vivo.assistant.recservice.multiterminal.dispatcher.TRequest
import com.vivo.assistant.recservice.multiterminal.dispatcher.TResponse
import com.vivo.assistant.recservice.multiterminal.dispatcher.terminalType
import com.vivo.assistant.recservice.multiterminal.report.TerminalReport
import com.vivo.assistant.recservice.multiterminal.wrapper.IWrapper
import com.vivo.assistant.recservice.multiterminal.wrapper.Wrapper
import app.log3.JoviLog

class AIEReceiverProcessor : AbsProcessor("AIEReceiverProcessor") {

    companion object {
        const val TAG = "TerminalAIEReceiverProcessor"
    }

    override fun <T, R> processReal(request: TRequest<T>): TResponse<R> {
        val tResponse: TResponse<R> = TResponse()
        JoviLog.debug(AIEProcessor.TAG,"processReal "+request.path)
        if (request.path.contains("/onReceiveService")){
            if (request.body != null && request.body is AIEIntentBean){
                val aieRespBean = request.body as AIEIntentBean
                val aieReceiverBean = GsonTool.fromJson(aieRespBean.data, AIEReceiverBean::class.java)
                // The reported extra is the item ids joined with the default ", " separator; for
                // example, ids a and b give "a, b". An unparsable payload reports an empty string.
                val extraInfo =
                    aieReceiverBean?.itemInfoList?.joinToString { it.uniqueId } ?:
                    ""
                TerminalReport.report(
                    request.terminalType,
                    request.requestId,
                    "aarc",
                    extraInfo)
                // A failed parse or an empty item list resets the shared wrapper list that
                // AIEProcessor searches for feedback details. It still answers with code 0, type
                // BUNDLE and an empty RecvResp.
                if (aieReceiverBean == null || aieReceiverBean.itemInfoList.isNullOrEmpty()){
                    JoviLog.debug(TAG,"handleServices itemInfoList == null")
                    DataManager.getInstance().wrapperList = ArrayList()
                    tResponse.code = 0
                    tResponse.data = RecvResp() as R
                    tResponse.type = ResponseDataType.BUNDLE
                    return tResponse
                }
                // The envelope's extra, requestId and businessId are copied onto the parsed bean
                // before wrapping. Wrapper.wrapperService and the reply below therefore see the
                // envelope values, not any values parsed from data.
                aieReceiverBean.extra = aieRespBean.extra
                aieReceiverBean.requestId = aieRespBean.requestId
                aieReceiverBean.businessId = aieRespBean.businessId
                val wrapperList: List<IWrapper<*>> = Wrapper.wrapperService(aieReceiverBean,request)
                tResponse.code = 0
                tResponse.type = ResponseDataType.BUNDLE
                val recvResp = RecvResp()
                recvResp.recv_code = 0
                recvResp.recv_businessId = aieReceiverBean.businessId
                recvResp.recv_requestId = aieReceiverBean.requestId
                val retServices = ArrayList<Bundle>(wrapperList.size)
                // Each wrapper becomes one bundle, kept in the same order. Its data goes under the
                // key "data" inside a RespService with its wrapperType, and BundleConvert turns
                // that into a Bundle.
                wrapperList.forEach {
                    val wrapperType = it.wrapperType
                    val dataBundle = Bundle()
                    dataBundle.putObject("data", it.data)
                    JoviLog.debug(TAG,"respService data:"+it.data)
                    val service = RespService(wrapperType, dataBundle)
                    val serviceBundle = BundleConvert.objectToBundle(service)
                    retServices.add(serviceBundle)
                }
                recvResp.recv_services = retServices
                tResponse.data = recvResp as R

                return tResponse
            }
        }
        return tResponse
    }
}
