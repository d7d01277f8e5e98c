/*
 * Bridges an ITerminalServer to VIPC. init registers a VipcServerBase proxy under the server's
 * schema, and its process calls go to processReal. processReal parses the Param JSON into
 * TerminalRequestParams, wraps it in a TRequest and runs server.process synchronously.
 * buildDispatchResponse then turns the result into the returned Response. Broadcast intents enter
 * through onReceiveService, and handleAIENoResponse builds a 502 error; both push their results
 * with notifyData instead of returning them. TerminalReport records each stage.
 */
package com.vivo.assistant.recservice.multiterminal.server

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import log.AppLog
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.recservice.multiterminal.bean.TerminalRequestParams
import com.vivo.assistant.recservice.multiterminal.bean.fromIntentToAIEIntentBean
import com.vivo.assistant.recservice.multiterminal.convert.BundleConvert
import com.vivo.assistant.recservice.multiterminal.dispatcher.ResponseDataType
import com.vivo.assistant.recservice.multiterminal.dispatcher.TRequest
import com.vivo.assistant.recservice.multiterminal.dispatcher.TResponse
import com.vivo.assistant.recservice.multiterminal.dispatcher.getDefaultHeaderMap
import com.vivo.assistant.recservice.multiterminal.dispatcher.terminalType
import com.vivo.assistant.recservice.multiterminal.report.TerminalReport
import com.vivo.vipc.databus.request.Param
import com.vivo.vipc.databus.request.Response
import vipc.VipcServerBase

class TerminalServer<T : ITerminalServer>(val server: T) {

    /**
     * Assigned in init, after the proxy object has been built, and used by both notify paths.
     */
    private val serverProxy: VipcServerBase
    companion object {
        const val TAG = "TerminalServer"
    }

    //含有response返回的数据
    private fun <R> buildDispatchResponse(response: TResponse<R>?): Response {
        AppLog.debug(TAG, "buildDispatchResponse = ${response?.code},type = ${response?.type}")
        return when {
            response == null -> {
                Response.obtainError("response empty")
            }
            response.code != 0 -> {
                //失败
                Response.obtainError(response.code, response.message)
            }
            response.data == null -> {
                //成功无数据
                Response.obtainData("")
            }
            response.type == ResponseDataType.PARCELABLE -> {
                //成功含有数据,是Parcelable实例
                if (response.data is Parcelable) {
                    Response.obtainData(response.data as Parcelable)
                } else {
                    // A PARCELABLE response whose data is not Parcelable is cast to String.
                    Response.obtainData(response.data as String)
                }
            }
            response.type == ResponseDataType.BUNDLE -> {
                Response.obtainComplexResp(convertDataToBundle(response.data))
            }
            response.type == ResponseDataType.DATA -> {
                Response.obtainData(convertDataToString(response.data))
            }
            else -> {
                Response.obtainError("unKnow")
            }
        }
    }

    /**
     * Null gives an empty Bundle and a Bundle passes through as is. A String is parsed by
     * BundleConvert.stringToBundle, and any other object goes through objectToBundle.
     */
    private fun <R> convertDataToBundle(data: R?): Bundle {
        return when (data) {
            null -> {
                Bundle()
            }
            is Bundle -> {
                data
            }
            is String -> {
                BundleConvert.stringToBundle(data, null)
            }
            else -> {
                BundleConvert.objectToBundle(data)
            }
        }
    }

    /**
     * Null gives an empty string and a String is returned unchanged. Values that reach neither of
     * the first two branches are serialised to JSON with GsonTool.
     */
    private fun <R> convertDataToString(data: R?): String {
        if (data == null) {
            return ""
        }
        val jsonData = when {
            data.javaClass == String::class.java -> {
                data as String
            }
            data.javaClass.isPrimitive -> {
                data.toString()
            }
            else -> {
                GsonTool.toJson(data)
            }
        }
        return jsonData
    }


    /**
     * A null Param becomes an error. If the JSON does not parse, the result is error code -2 plus
     * a report. Otherwise the path comes from the request's enum name; for example, a constant
     * named FOO yields /terminal/FOO.
     */
    private fun processReal(params: Param?): Response {
        AppLog.debug(TAG, "processReal $params,data ${params?.stringData}")
        if (params == null) {
            return Response.obtainError("params is null")
        }
        val requestParams = GsonTool.fromJson(params.stringData, TerminalRequestParams::class.java)
        if (requestParams == null) {
            AppLog.error(TAG, "process param is null")
            TerminalReport.report(server.getTerminalType(), "process", "atvrpe", "")
            return Response.obtainError(-2, "requestParams is null")
        }
        val tRequest: TRequest<Any> = TRequest<Any>().apply {
            reqScheme = server.getSchema()
            body = requestParams
            path = "/terminal/${requestParams.requestEnumType.name}"
            headers = getDefaultHeaderMap(server)
        }
        AppLog.debug(TAG, "processReal $tRequest")
        TerminalReport.report(server.getTerminalType(), requestParams.uniqueId, "atvr", requestParams.requestEnumType.toString())
        // Runs on the VIPC caller's thread; the report after it records the result code and
        // message before conversion.
        val tResponse = server.process<Any, Any>(tRequest)
        TerminalReport.report(tRequest.terminalType, tResponse.code.toString(), "atrr", tResponse.message)
        return buildDispatchResponse(tResponse)
    }

    /**
     * 没有AIE返回码且需要回复的
     */
    fun handleAIENoResponse(msg: String) {
        // Code 502 is nonzero, so buildDispatchResponse maps it to obtainError(502, msg); the
        // response is pushed to clients rather than returned.
        val tResponse = TResponse<Any>()
        tResponse.code = 502
        tResponse.message = msg
        val response = buildDispatchResponse(tResponse)
        //通知到客户端
        serverProxy.notifyData(response)
    }

    /**
     * 广播接收
     */
    fun onReceiveService(intent: Intent?) {
        // The extension accepts a null Intent, and a null conversion result ends the call silently
        // with no report.
        val aieIntentBean = intent.fromIntentToAIEIntentBean() ?: return
        TerminalReport.report(server.getTerminalType(), aieIntentBean.requestId, "ard", "")
        AppLog.debug(TAG, "onReceiveService: request:$aieIntentBean")
        val request: TRequest<Any> = TRequest<Any>()
        request.reqScheme = server.getSchema()
        request.body = aieIntentBean
        // Uses a fixed path, unlike processReal, which derives it from the request's enum type.
        request.path = "/onReceiveService"
        request.headers = request.getDefaultHeaderMap(server)
        val tResponse = server.process<Any, Any>(request)
        //这里直接外发就行
        val response = buildDispatchResponse(tResponse)
        AppLog.debug(TAG, "onReceiveService: response: $response,response:$tResponse")
        TerminalReport.report(request.terminalType, aieIntentBean.requestId, "arct", tResponse.code.toString())
        serverProxy.notifyData(response)
    }

    /**
     * The proxy must exist before register() is called; after registration the proxy delegates
     * each VIPC process call to processReal and uses this server's schema.
     */
    init {
        AppLog.debug(TAG, "init")
        serverProxy = object : VipcServerBase() {
            override fun getSchema(): String {
                return server.getSchema()
            }

            override fun process(param: Param?): Response {
                return processReal(param)
            }
        }
        serverProxy.register()
    }
}
