/*
 * Routes widget requests that arrive as RequestDTO parcels to the AI engine, either over a legacy
 * direct route or over the intention-kit channel, and fans the engine's answers back out to
 * per-package dispatchers. dispatcher only accepts the parcel and moves all work onto an IO task,
 * so outcomes reach the caller through ITransferCallback, and only on some paths. On the channel
 * path, dispatchNewChannel picks the AppSuggest route (dispatchNewChannelOS5) or the
 * rec-widget-compatV4 route (requestIntention, then handleIntentionResponse), and each posts its
 * success handling back onto an IO task. OS5 responses are split three ways: screenInfoV4 goes to
 * dispatchToClient, appInfoList goes to the 2x2 recommend widget, and screenInfoList goes to the
 * combined-widget dispatcher, which also caches the latest response in prefs. Each failure step
 * files a MitaVoReport with a numeric reason, and service-list failures also go through
 * reportServiceListFailure.
 */
package com.vivo.assistant.corewidget.strategy

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.widget.Toast
import app.agreement.DataReporter
import app.auth.UiAuthUtils
import app.calendar2.ComponentUtils
import app.log3.JoviLog
import app.prefs.GenericPrefs
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.entity.RequestDTO
import com.vivo.assistant.baseapp.entity.ResponseDTO
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.corewidget.R
import com.vivo.assistant.corewidget.bean.RspCostConstant
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper
import com.vivo.assistant.datachannel.daltetra.RecRequestWrapper
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper
import com.vivo.assistant.datachannel.vipc.route.MitaVoReport
import com.vivo.assistant.recservice.suggestion.CombWdService
import com.vivo.assistant.recservice.suggestion.data.ResponseDataV5
import com.vivo.assistant.recservice.suggestion.data.SuggestionData
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker
import com.vivo.assistant.recservice.utils.CostTimeUtils
import com.vivo.assistant.recservice.utils.DataParser
import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback
import com.vivo.vipc.databus.request.Response
import task.SafeRunnable
import thread.MainThreadRunner
import org.json.JSONObject

/**
 * @ClassName: AieDispatcherStrategy
 * @Description:
 * Aie请求分发的策略
 */
class AieDispatcherStrategy : AbstractDispatcherStrategy() {

    companion object {
        /**
         * Log tag used by every log call in this strategy.
         */
        private const val TAG = "NorlaTia_AIEDispatcherStrategy"
    }

    /**
     * Returns false for any parcel that is not a RequestDTO. Otherwise it returns true right after
     * queueing, before any routing has happened, so true does not mean the engine accepted the
     * request.
     */
    override fun dispatcher(data: Parcelable, callback: ITransferCallback?, pkg: String): Boolean {
        if (data !is RequestDTO<*>) {
            JoviLog.warn(TAG, "dispatcher,data isn't match VNorlaTiaDTO")
            return false
        }
        JoviLog.debug(TAG, "dispatcher pkg:${data.requestPkg},requestId:${data.requestId}")
        // All routing, JSON work and engine calls run on the IO task, off the caller's thread; pkg
        // is the caller's package and is passed through unchanged.
        SdkServiceRegistry.getService(IThread::class.java).postIoTask {
            dispatchOnIoThread(data, callback, pkg)
        }

        return true
    }

    /**
     * 在IO线程中执行分发逻辑
     */
    private fun dispatchOnIoThread(data: Parcelable, callback: ITransferCallback?, pkg: String) {
        // The channel path is taken only when the new channel is supported and the action is not
        // the assistant-restart action; a restart action, or a device without the new channel,
        // falls through to the legacy route below.
        if (VersionSupportUtils.isSupportNewChannel()) {
            val requestDTO = data as RequestDTO<*>
            if (!isAssistantRestartAction(requestDTO.action)) {
                try {
                    // Registration and support feedback run only after dispatchNewChannel returns
                    // without throwing. An exception from any of the three steps is logged and
                    // swallowed, and the callback is not told about it.
                    dispatchNewChannel(requestDTO, callback, pkg)
                    CombWdService.getInstance(context).tryRegisterRecService()
                    // support2DSrv is the inverse of the low-version check and is fed back
                    // together with the "request" source tag.
                    val support2DSrv = !VersionSupportUtils.isLowVersion(context)
                    CombWdService.getInstance(context).tryFeedBackSupportService(false, support2DSrv, "request")
                } catch (e: Exception) {
                    JoviLog.error(TAG, "dispatcher pkg:${requestDTO.requestPkg},requestId:${requestDTO.requestId},error:${e.message}")
                }
                // Returning here makes the channel path and the legacy route exclusive for any one
                // request.
                return
            }
        }
        // Legacy route: the whole DTO is serialized to JSON. If serialization yields null, nothing
        // is sent and the callback is never invoked.
        val requestBody = toJson(data)
        val requestDTO = data as RequestDTO<*>
        JoviLog.debug(TAG, "dispatcher pkg:${requestDTO.requestPkg},requestId:${requestDTO.requestId},content:$requestBody")
        if (requestBody != null) {
            val aieServicePkg = "com.vivo.aiengine"
            // The raw engine Response may be null; convertAieResponse turns that case into error
            // code -2, so the callback below always receives a non-null Response, with its code
            // echoed as the first argument.
            val originalResult = routeRequest(aieServicePkg, requestBody)
            val result = convertAieResponse(originalResult, data)
            callback?.onResult(result.code, result)
        }
    }

    /**
     * Maps the engine's reply to the Response handed back to the caller and files one report per
     * request. A null reply becomes an error with code -2 and report reason 11. Code 0 becomes a
     * data Response with a success text and a dispatcher report. Any other code becomes an error
     * that carries the engine's own code and message.
     */
    private fun convertAieResponse(
            aieResponse: Response?,
            requestData: RequestDTO<*>
    ): Response {
        if (aieResponse == null) {
            JoviLog.warn(TAG, "no data return from aie")
            MitaVoReport.reportRequestDispatcherFail(requestData, "", 11)
            return Response.obtainError(
                -2,
                "no data return from aie"
            )
        }
        // Codes -1, -6 and every other non-zero value build the same error Response and failure
        // report; the branches differ only in their log text. For example, code -6 with message m
        // yields an error with code -6 whose text holds the requestId and m.
        val result: Response = when (aieResponse.code) {
            0 -> {
                JoviLog.warn(
                    TAG,
                    "dealResult success requestId:${requestData.requestId},response:$aieResponse"
                )
                MitaVoReport.reportRequestDispatcher(
                    "request_dispatcher",
                    requestData,
                    aieResponse.code.toString(),
                    0
                )
                // On success the engine's payload is not passed on; the caller gets only a text
                // that names the requestId.
                Response.obtainData("requestId:${requestData.requestId} success to aie")
            }
            -1 -> {
                JoviLog.warn(
                    TAG,
                    "code is -1 requestId:${requestData.requestId},response:$aieResponse"
                )
                MitaVoReport.reportRequestDispatcherFail(
                    requestData,
                    aieResponse.code.toString(),
                    0
                )
                Response.obtainError(
                    aieResponse.code,
                    "aie,requestId:${requestData.requestId},response:${aieResponse.message}"
                )
            }
            -6 -> {
                JoviLog.warn(
                    TAG,
                    "code is -6 requestId:${requestData.requestId},response:$aieResponse"
                )
                MitaVoReport.reportRequestDispatcherFail(
                    requestData,
                    aieResponse.code.toString(),
                    0
                )
                Response.obtainError(
                    aieResponse.code,
                    "aie,requestId:${requestData.requestId},response:${aieResponse.message}"
                )
            }
            else -> {
                JoviLog.warn(
                    TAG,
                    "requestId:${requestData.requestId},response:$aieResponse"
                )
                MitaVoReport.reportRequestDispatcherFail(
                    requestData,
                    aieResponse.code.toString(),
                    0
                )
                Response.obtainError(
                    aieResponse.code,
                    "aie,requestId:${requestData.requestId},response:${aieResponse.message}"
                )
            }
        }
        return result
    }

    //派发请求到不同的渠道
    private fun dispatchNewChannel(data: RequestDTO<*>, callback: ITransferCallback?, pkg: String) {
        // A request whose caller package is the engine package itself is dropped with no callback
        // and no report, so such requests are never sent back into the engine.
        if (pkg == "com.vivo.aiengine") {
            JoviLog.debug(TAG, "dispatcherNewChannel pkg is error:$pkg,requestId:${data.requestId}")
            return
        }
        // Both routes below need this context to be non-null; a null context throws, and
        // dispatchOnIoThread catches and logs the exception.
        val appContext = SdkServiceRegistry.getService(ISdkContext::class.java).appContext

        // Checked once, with a call-site label. The value feeds the second half of the route
        // condition below.
        val isHasSugWdFilledInScreenData = CombWdChecker.isHasSugWdFilledInScreenData(data, "dispatcherNewChannel")

        // The AppSuggest route needs one of two conditions: combined-widget fields from mirafen or
        // the launcher, or filled suggestion-widget screen data from any supported pkg. Anything
        // else takes the rec-widget-compatV4 route below.
        if ((CombWdChecker.isHasCombWdFiled(data) && isMirafenOrLauncherPkg(pkg)) ||
            (isHasSugWdFilledInScreenData && isSupportedPkg(pkg))) {
            val action = data.action

            // Even when the AppSuggest condition holds, the request falls through to the compatV4
            // route unless the action is one of the four app-suggest actions and both the
            // agreement and the authorization are in place.
            if (isAppSuggestAction(action) && this.isRecServiceAvailable()) {
                val requestPkg = data.requestPkg
                //构建request
                val recRequestWrapper: RecRequestWrapper? = DispatcherFactory.getDispatcher(requestPkg).createRecRequest(data)
                // The per-package dispatcher may decline to build a request. That case is reported
                // with reason 13 and ends the request with no callback.
                if (recRequestWrapper == null) {
                    JoviLog.debug(
                        TAG,
                        "dispatcherNewChannel recRequest is null pkg:$pkg,requestId:${data.requestId}"
                    )
                    MitaVoReport.reportRequestDispatcherFail(
                        data,
                        "",
                        13
                    )
                    return
                }
                try {
                    // extra is parsed as a JSON object and only its requestReason is forwarded, in
                    // a Bundle set on the wrapper. A missing key forwards an empty string.
                    // Malformed JSON is logged by the catch below, and the request is still sent
                    // without the extra.
                    val requestProxyData = data.extra
                    requestProxyData?.let {
                        val jsonObject = JSONObject(it)
                        val requestReason = jsonObject.optString("requestReason")
                        val bundle = Bundle()
                        bundle.putString("requestReason", requestReason)
                        recRequestWrapper.setExtra(bundle)
                    }
                } catch (e: Exception) {
                    JoviLog.error(TAG, "dispatcherNewChannel error:" + e.message)
                }
                JoviLog.debug(
                    TAG,
                    "dispatcherNewChannel recRequest:$recRequestWrapper, pkg:$pkg,requestId:${data.requestId}"
                )

                // isLvRequest is false on this call; inside dispatchNewChannelOS5 that flag only
                // appears in a log line.
                dispatchNewChannelOS5(appContext!!, recRequestWrapper, callback, pkg, data.action, false)
                return
            }
        }
        // compatV4 route: the full DTO is serialized again and wrapped with its original
        // requestPkg and requestId, so the response carries the same id. The two trailing
        // arguments are left null.
        val recRequest = IntentionKitHelper.createRequestWithId(
            "rec-widget-compatV4",
            data.requestPkg,
            data.requestId,
            JSONObject(toJson(data)),
            null,
            null
        )
        JoviLog.debug(
            TAG,
            "dispatcherNewChannel buildRecRequest:$recRequest, pkg:$pkg,requestId:${data.requestId}"
        )
        // requestIntention reports back to the callback only on transport failure.
        requestIntention(appContext!!, recRequest!!, callback, pkg, data.action)
    }

    /**
     * Sends the compatV4 request silently through IntentionKitHelper. A transport failure answers
     * the callback with -6 and an error Response, files reason 26, and files a service-list
     * failure with the default code 404. A success never touches the callback; it is handled by
     * handleIntentionResponse on a new IO task.
     */
    private fun requestIntention(
        appContext: Context,
        recRequest: RecRequestWrapper,
        callback: ITransferCallback?,
        pkg: String,
        action: String
    ) {
        IntentionKitHelper.getInstance(appContext)
            .requestSilent(recRequest, object : IntentionKitHelper.IntentionCallback {
                override fun onFailure(errorMsg: String?) {
                    JoviLog.debug(TAG, "dispatcherNewChannel errorMsg:$errorMsg")
                    val response = Response.obtainError(errorMsg)
                    callback?.onResult(-6, response)
                    MitaVoReport.reportResponseDispatcherFailByFields(
                        action,
                        pkg,
                        "",
                        26,
                        recRequest.getRequestId()
                    )
                    // A null errorMsg is passed on as an empty string, so the failure text is only
                    // the fixed prefix.
                    reportServiceListFailure(recRequest.getRequestId(), errorMsg ?: "")
                }

                override fun onSuccess(resp: RecResponseWrapper?) {
                    // Response parsing and fan-out are moved back onto an IO task rather than run
                    // on the thread the kit calls back on.
                    SdkServiceRegistry.getService(IThread::class.java).postIoTask { handleIntentionResponse(resp, action, pkg, recRequest) }
                }

            })
    }

    /**
     * Validates a compatV4 response in three steps, then forwards the whole data object as one
     * string to dispatchToClient. A null response gives reason 22. A non-200 code gives reason 23,
     * with the response's own code in the service-list report. Null data gives reason 24 with no
     * service-list report. Any exception is logged and dropped.
     */
    private fun handleIntentionResponse(
        resp: RecResponseWrapper?,
        action: String,
        pkg: String,
        recRequest: RecRequestWrapper
    ) {
        try {
            JoviLog.debug(TAG, "dispatcherNewChannelOS4 RecResponse:$resp")
            if (resp == null) {
                JoviLog.debug(TAG, "dispatcherNewChannelOS4 resp is null")
                MitaVoReport.reportResponseDispatcherFailByFields(
                    action,
                    pkg,
                    "",
                    22,
                    recRequest.getRequestId()
                )
                reportServiceListFailure(recRequest.getRequestId(), "resp is null")
                return
            }
            // Only code 200 counts as success. For example, code 500 is passed to
            // reportServiceListFailure as 500 rather than the default 404.
            if (resp.code != 200) {
                JoviLog.debug(TAG, "dispatcherNewChannelOS5 resp msg:${resp.msg},code:${resp.code}")
                MitaVoReport.reportResponseDispatcherFailByFields(
                    action,
                    pkg,
                    "",
                    23,
                    resp.requestId
                )
                reportServiceListFailure(recRequest.getRequestId(), resp.msg, resp.code)
                return
            }
            val aiData = resp.data
            if (aiData == null) {
                JoviLog.debug(TAG, "dispatcherNewChannelOS4 data is null")
                MitaVoReport.reportResponseDispatcherFailByFields(
                    action,
                    pkg,
                    "",
                    24,
                    resp.requestId
                )
                return
            }
            JoviLog.debug(
                TAG,
                "dispatcherNewChannelOS4 businessId:${recRequest.getBusinessId()},requestId:${recRequest.businessId}"
            )
            // Unlike the OS5 route, nothing is stripped here: the entire data object is what
            // dispatchToClient parses as a ResponseDTO.
            val stringData = aiData.toString()
            dispatchToClient(recRequest, pkg, stringData)
        } catch (e: Exception) {
            JoviLog.error(TAG, "dispatcherNewChannelOS4 error:${e.message}")
        }
    }

    /**
     * Sends an AppSuggest request and splits a 200 response into up to three deliveries. It is the
     * only non-private dispatch method here, so other code may call it directly with its own
     * isLvRequest value. Failure steps file reportLvResponseDispatcherFail with reasons 1 to 7,
     * counting the two helper methods. The caller's callback is answered only on transport
     * failure.
     */
    fun dispatchNewChannelOS5(
        appContext: Context,
        recRequest: RecRequestWrapper,
        callback: ITransferCallback?,
        pkg: String,
        action: String,
        isLvRequest: Boolean
    ) {
        JoviLog.debug(TAG, "dispatcherNewChannelOS5 start pkg:$pkg,recRequest:$recRequest")
        IntentionKitHelper.getInstance(appContext)
            .requestSilent(recRequest, object : IntentionKitHelper.IntentionCallback {

                override fun onSuccess(resp: RecResponseWrapper?) {
                    // The response handling runs on an IO task, not on the thread the kit calls
                    // back on.
                    SdkServiceRegistry.getService(IThread::class.java).postIoTask(object : SafeRunnable() {
                        override fun catchRun() {
                            JoviLog.debug(
                                TAG,
                                "dispatcherNewChannelOS5 RecResponse code:${resp?.code},msg:${resp?.msg},requestId:${resp?.requestId},businessId:${resp?.businessId},responseTime:${resp?.responseTime},requestPkg:${resp?.requestPkg},pkg:$pkg"
                            )

                            // In debug mode every response is dropped after the first log line: no
                            // reports, no toast and no dispatch.
                            if (ComponentUtils.debugEnabled) {
                                JoviLog.debug(TAG, "is debug status")
                                return
                            }
                            //请求返回null
                            if (resp == null) {
                                JoviLog.debug(
                                    TAG,
                                    "dispatcherNewChannelOS5 resp is null pkg:$pkg,requestId:${recRequest.requestId}"
                                )
                                MitaVoReport.reportLvResponseDispatcherFail(
                                    4, action, pkg, "0", 1, recRequest.requestId
                                )
                                reportServiceListFailure(recRequest.getRequestId(), "resp is null")
                                return
                            }
                            //code非200错误情况
                            if (resp.code != 200) {
                                JoviLog.debug(
                                    TAG,
                                    "dispatcherNewChannelOS5 resp msg:${resp.msg},code:${resp.code},pkg:$pkg,requestId:${resp.requestId}"
                                )
                                MitaVoReport.reportLvResponseDispatcherFail(
                                    4,
                                    action,
                                    pkg,
                                    "0",
                                    2,
                                    resp.requestId
                                )
                                // The service-list failure carries resp.code instead of 404, as on
                                // the compatV4 route.
                                reportServiceListFailure(recRequest.getRequestId(), resp.msg, resp.code)
                                return
                            }

                            /**
                             * 对AI返回的extra判断noMoreService的值，为1时Toast提示
                             */
                            val bundle = resp.extra
                            // The toast is only a side effect; data handling continues whether or
                            // not noMoreService is 1. Any other value, or a missing key, shows
                            // nothing.
                            if (bundle != null) {
                                if (bundle.containsKey("noMoreService")) {
                                    val noMoreService = bundle.getInt("noMoreService")
                                    if (noMoreService == 1) {
                                        JoviLog.debug(
                                            TAG,
                                            "noMoreService is 1 pkg:$pkg,requestId:${resp.requestId}"
                                        )
                                        // Toasts must be shown from the main thread while this
                                        // code runs on an IO task, so the toast is posted to
                                        // MainThreadRunner.
                                        MainThreadRunner.post {
                                            Toast.makeText(
                                                this@AieDispatcherStrategy.context,
                                                this@AieDispatcherStrategy.context.getString(R.string.no_more_service_tips),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }
                            }

                            //code为200的返回data字段的处理
                            val data = resp.data
                            JoviLog.info(
                                TAG, "dispatcherNewChannelOS5 $pkg,data is:$data"
                            )
                            // Null data ends the handling with reason 3, before any of the three
                            // deliveries.
                            if (data == null) {
                                JoviLog.debug(
                                    TAG,
                                    "dispatcherNewChannelOS5 data is null, pkg:$pkg,requestId:${resp.requestId}"
                                )
                                MitaVoReport.reportLvResponseDispatcherFail(
                                    4,
                                    action,
                                    pkg,
                                    "0",
                                    3,
                                    resp.requestId
                                )
                                return
                            }

                            val aiData = data
                            // optString yields an empty string when the key is absent.
                            // screenInfoV4 is read first and then removed, so no later
                            // aiData.toString() call carries it.
                            val screenInfoV4 = aiData.optString(
                                "screenInfoV4"
                            )
                            aiData.remove("screenInfoV4")
                            val screenRecommendInfoV5 = aiData.optString(
                                "appInfoList"
                            )//建议列表
                            JoviLog.debug(
                                TAG,
                                "dispatcherNewChannelOS5 isLvRequest:$isLvRequest pkg:$pkg,requestId:${resp.requestId}screenRecommendInfoV5 is$screenRecommendInfoV5"
                            )
                            // An empty screenInfoV4 is reported with reason 4, but the app-list
                            // and service-list handling below still runs.
                            if (screenInfoV4.isEmpty()) {
                                JoviLog.debug(
                                    TAG, "dispatcherNewChannelOS5 screenInfoV4 is null, pkg:$pkg,requestId:${resp.requestId}"
                                )
                                MitaVoReport.reportLvResponseDispatcherFail(
                                    4, action, pkg, "0", 4, resp.requestId
                                )
                            } else {
                                // Only the screenInfoV4 string itself is parsed as a ResponseDTO
                                // and fanned out by its responsePkg.
                                dispatchToClient(recRequest, pkg, screenInfoV4)
                            }
                            //建议列表的处理
                            if (TextUtils.isEmpty(screenRecommendInfoV5) || TextUtils.equals(screenRecommendInfoV5, "[]")) {
                                // optString renders a JSON array as its text, so an empty array
                                // arrives as "[]". Both that and a missing key skip the 2x2
                                // widget.
                                JoviLog.debug(
                                    TAG, "screen not contains 2*2 SugWd,not need dispatcher"
                                )
                            } else {
                                // The serialized object still holds appInfoList and screenInfoList
                                // at this point.
                                val stringData = aiData.toString()
                                dispatchTo22AppRecommendWidget(recRequest, resp, stringData, pkg)
                            }

                            //探针埋点
                            aiData.remove("appInfoList")
                            // Cost timing uses the business cost from extra (0 when the key is
                            // absent) plus the response time, keyed by the original requestId. A
                            // response with no extra records no cost.
                            val extra = resp.extra
                            if (extra != null) {
                                val businessCost = extra.getLong(RspCostConstant.businessCostKey, 0L)
                                val responseTime = resp.responseTime
                                CostTimeUtils.countAIECostTime(recRequest.requestId, businessCost, responseTime)
                            }

                            //组合wdlist建议列表的处理
                            val screenInfoList = aiData.optString(
                                "screenInfoList"
                            )
                            // Same empty and "[]" test as for the app list. Only a non-empty
                            // screenInfoList reaches the combined-widget dispatcher and the
                            // receive report.
                            if (TextUtils.isEmpty(screenInfoList) || TextUtils.equals(screenInfoList, "[]")) {
                                JoviLog.debug(
                                    TAG, "screen not contains Service widget,not need dispatcher"
                                )
                            } else {
                                // This string is taken after both removals above, so the
                                // combined-widget path sees only the remaining fields, such as
                                // screenInfoList and serviceInfoList.
                                val stringData = aiData.toString()
                                dispatchToCombWdClient(
                                    recRequest, resp, stringData, pkg
                                )
                                //screenInfoList不为空，埋点上报
                                MitaVoReport.reportLvResponseReceive(
                                    4,
                                    "rec-widget-getServiceList",
                                    pkg,
                                    action,
                                    resp.requestId
                                )
                            }
                        }
                    })
                }

                override fun onFailure(errorMsg: String?) {
                    JoviLog.debug(
                        TAG,
                        "dispatcherNewChannelOS5 errorMsg:$errorMsg pkg:$pkg,requestId:${recRequest.requestId}"
                    )
                    // Transport failure: reason 7, then a service-list failure with the default
                    // code 404 (a null errorMsg becomes empty), then -6 to the callback, the same
                    // code the compatV4 route uses.
                    MitaVoReport.reportLvResponseDispatcherFail(4, action, pkg, "0", 7, recRequest.requestId)
                    this@AieDispatcherStrategy.reportServiceListFailure(recRequest.getRequestId(), errorMsg ?: "")
                    val response = Response.obtainError(errorMsg)
                    callback?.onResult(-6, response)
                }
            })
    }

    /**
     * Hands the app recommendation list to the appsuggestion dispatcher. The response string is
     * parsed before the package gate. An unsupported pkg gives reason 5, while a parse failure
     * returns with only a warning. The original request is rebuilt from recRequest.data so
     * DataParser can find the host package; if the DTO or the host package is null, nothing is
     * delivered.
     */
    private fun dispatchTo22AppRecommendWidget(recRequest: RecRequestWrapper, resp: RecResponseWrapper, stringData: String, pkg: String) {
        val dataResp = GsonTool.fromJson(stringData, ResponseDataV5::class.java)

        if (!isSupportedPkg(pkg)) {
            JoviLog.warn(TAG, "dispatcherTo22AppRecommendWidgetClient pkg is mismatch:$pkg")
            MitaVoReport.reportLvResponseDispatcherFail(
                4, "", pkg, "0", 5, resp.requestId
            )
            return
        }

        if (dataResp == null) {
            JoviLog.warn(TAG, "dispatcherTo22AppRecommendWidgetClient error:responseData parse error")
            return
        }

        val appListInfo = dataResp.appInfoList
        // A null or empty list is logged but is still handed on to the dispatcher.
        if (appListInfo == null || appListInfo.isEmpty()) {
            JoviLog.debug(TAG, "dispatcherTo22AppRecommendWidgetClient appListInfo is null")
        }
        // The request data is turned into text and parsed back into a RequestDTO; a null result
        // skips delivery.
        val requestDTO = recRequest.data.toString()
        val dto = GsonTool.fromJson(requestDTO, RequestDTO::class.java)

        val sourcePkg = dto?.let { DataParser.getHostPkg(it, pkg) }
        sourcePkg?.let {
            JoviLog.debug(
                TAG, "dispatcherTo22AppRecommendWidget pkg:$pkg,hostPkg " + sourcePkg + ",requestId:" + resp.requestId + "}"
            )
            // Delivery always goes to the appsuggestion dispatcher; the host package only gates
            // the delivery and appears in the log.
            val dispatcher = DispatcherFactory.getDispatcher("com.vivo.appsuggestion")
            dispatcher.onResponseWdNewChannelWidget(dto!!, resp, stringData, appListInfo)
        } ?: JoviLog.warn(TAG, "dispatcherTo22AppRecommendWidget sourcePkg is null")
    }

    /**
     * Parses a ResponseDTO from the given JSON and sends it to each package in its responsePkg, as
     * a plain dispatcher call with no callback, each followed by a receive report that names the
     * engine package as source. An empty responsePkg is reported with reason 25, and nothing is
     * dispatched.
     */
    private fun dispatchToClient(recRequest: RecRequestWrapper, pkg: String, stringData: String) {
        JoviLog.debug(
            TAG, "dispatcherToClient pkg:" + pkg + ",requestId:" + recRequest.getRequestId() + ",stringData:" + stringData
        )
        val dto = GsonTool.fromJson(stringData, ResponseDTO::class.java)
        if (dto.responsePkg.isNullOrEmpty()) {
            JoviLog.warn(TAG, "responsePkg is empty")
            MitaVoReport.reportResponseDispatcherFail(dto, pkg, "", 25)
            return
        }
        // responsePkg may list several targets separated by "|". For example,
        // "com.vivo.mirafen|com.evmerel.launcher2" dispatches the same dto twice and sends two receive
        // reports.
        val result = dto.responsePkg.split("|")
        result.forEach {
            JoviLog.debug(TAG, "dispatcherToClient dispatchPkg:$it,responseId:" + dto.responseId)
            val dispatcher = DispatcherFactory.getDispatcher(it)
            // Each target package gets its own dispatcher from DispatcherFactory and receives its
            // own name as the pkg argument.
            dispatcher.dispatcher(dto, null, it)
            MitaVoReport.reportResponseReceive("response_receive", "com.vivo.aiengine", it, dto)
        }
    }

    /**
     * 分发组合服务卡片数据到来源客户端
     */
    private fun dispatchToCombWdClient(
        recRequest: RecRequestWrapper,
        resp: RecResponseWrapper,
        stringData: String,
        pkg: String
    ) {
        // The parsed result is used before any null check, and its screenInfoList is logged. After
        // that, an unsupported pkg gives reason 5 and an empty list gives reason 6, and both
        // return before delivery and caching.
        val screenRecResponseData = GsonTool.fromJson(stringData, ResponseDataV5::class.java)
        JoviLog.infoLong(
            TAG,
            "dispatcherToCombWdClient screen pkg:${pkg},requestId:${resp.requestId} allService:${GsonTool.toJson(screenRecResponseData.screenInfoList)}"
        )
        if (!isSupportedPkg(pkg)) {
            JoviLog.debug(TAG, "dispatcherToCombWdClient pkg is mismatch:$pkg,requestId:${resp.requestId}")
            MitaVoReport.reportLvResponseDispatcherFail(4, "", pkg, "0", 5, resp.requestId)
            return
        }
        val combWdList = screenRecResponseData.screenInfoList
        if (combWdList == null || combWdList.isEmpty()) {
            JoviLog.debug(TAG, "dispatcherToCombWdClient screenInfoList is null ${pkg},requestId:${resp.requestId}")
            MitaVoReport.reportLvResponseDispatcherFail(4, "", pkg, "0", 6, resp.requestId)
            return
        }
        // For mirafen and launcher2, the response goes back to the same package. For
        // appsuggestion, the host is read from the original request, with launcher2 as the
        // fallback when the DTO or host is null; for example, a request whose host cannot be
        // resolved is delivered and cached under launcher2.
        var sourcePkg = pkg
        if (TextUtils.equals(pkg, "com.vivo.appsuggestion")) {
            val dto = GsonTool.fromJson(recRequest.data.toString(), RequestDTO::class.java)
            sourcePkg = dto?.let { DataParser.getHostPkg(it) } ?: "com.evmerel.launcher2"
        }

        JoviLog.info(TAG, "dispatcherToCombWdClient sourcePkg is$sourcePkg")
        val servList = screenRecResponseData.serviceInfoList
        val dispatcher = DispatcherFactory.getDispatcher(
            sourcePkg
        )
        // Delivery comes before caching, so if the dispatcher throws, the cached entry is not
        // updated. requestTime comes from the request wrapper, not from the response.
        dispatcher.onResponseWdNewChannel(recRequest.requestTime, resp, combWdList, servList, "aie")
        // The latest response per source pkg is cached and overwrites the previous one. For
        // example, mirafen's reply is stored in "suggestionos5" under
        // "com.vivo.mirafen_suggestion_key". The stored data already lacks screenInfoV4 and
        // appInfoList.
        val servData = SuggestionData()
        // The key uses the resolved source package, so appsuggestion requests write into their
        // host package's entry.
        servData.pkg = sourcePkg
        servData.code = resp.code
        servData.msg = resp.msg
        servData.businessId = resp.businessId
        servData.requestPkg = resp.requestPkg
        servData.requestId = resp.requestId
        servData.responseTime = resp.responseTime
        servData.requestTime = recRequest.requestTime
        // data stores the filtered response string; code, msg and the ids come from the response
        // wrapper, and requestTime comes from the request.
        servData.data = stringData
        GenericPrefs.putPref(
            context,
            "suggestionos5",
            "$sourcePkg" + "_suggestion_key",
            GsonTool.toJson(servData)
        )
    }

    /**
     * 判断action是否属于AppSuggest的请求
     */
    private fun isAppSuggestAction(action: String?):Boolean {
        // Exact, case-sensitive match on four AppSuggestConvener action URIs. A null action
        // matches none and sends the request to the compatV4 route.
        return TextUtils.equals(action, "content://com.vivo.aiengine.decision/AppSuggestConvener/APP_SUGGEST_REQUEST")
                || TextUtils.equals(action, "content://com.vivo.aiengine.decision/AppSuggestConvener/APP_SUGGEST_LOSE_INTEREST")
                || TextUtils.equals(action, "content://com.vivo.aiengine.decision/AppSuggestConvener/APP_SUGGEST_BATCH_UNINSTALL")
                || TextUtils.equals(action, "content://com.vivo.aiengine.decision/AppSuggestConvener/MIX_SUGGEST_REQUEST")
    }

    /**
     * 判断是否为助手重启的action
     */
    private fun isAssistantRestartAction(action: String?):Boolean {
        // Null and empty actions never count as the restart action, so they stay eligible for the
        // channel path.
        if (TextUtils.isEmpty(action)) {
            return false
        }
        // Only the DecisionNotify restart URI qualifies; such a request skips the channel and goes
        // over the legacy route.
        return TextUtils.equals(action, "content://com.vivo.aiengine.decision/DecisionNotify/APP_SUGGEST_ASSISTANT_RESTART")
    }

    private fun isRecServiceAvailable(): Boolean {
        // Both the user agreement and the authorization must be granted; if either is missing,
        // AppSuggest actions fall back to the compatV4 route.
        return UiAuthUtils.isAgreementAccepted(context) && UiAuthUtils.isAuthGranted(context)
    }

    private fun isSupportedPkg(pkg: String): Boolean {
        // These three packages may receive OS5 deliveries. The check gates both widget helpers and
        // the screen-data half of the route condition.
        return "com.vivo.appsuggestion" == pkg
                || "com.vivo.mirafen" == pkg
                || "com.evmerel.launcher2" == pkg
    }

    private fun isMirafenOrLauncherPkg(pkg: String): Boolean {
        // The supported packages minus appsuggestion; combined-widget fields route to AppSuggest
        // only from these two.
        return "com.vivo.mirafen" == pkg || "com.evmerel.launcher2" == pkg
    }

    /**
     * Files a widget failure for the getServiceList business under the given request id. Callers
     * that have no response code rely on the default 404, while non-200 responses pass their own
     * code. The message gets a fixed prefix, so an empty message still gives a readable entry.
     */
    private fun reportServiceListFailure(requestId: String, errorMsg: String, errorCode: Int = 404) {
        DataReporter.reportWidgetFailure(
            context,
            3,
            0,
            errorCode,
            "getServiceList resp fail:$errorMsg",
            "rec-widget-getServiceList",
            requestId,
            "",
            "",
            0L,
            0
        )
    }

    override fun resolveServiceName(pkg: String): String {
        // Returns the same decision service name for every pkg.
        return "com.vivo.aiengine.decision"
    }

}
