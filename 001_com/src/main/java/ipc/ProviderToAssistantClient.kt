/*
 * Receives widget requests for the parking module and answers them through
 * ParkingWidgetDataManager on the main thread. requestService stores the application context, then
 * handleRequest routes by request code. Queries return widget data from ParkWidgetService, while
 * operation, report and enable requests are forwarded to it with no reply. The first query is held
 * back 1500 ms, and the flag that ends this delay is set only when that delayed query runs.
 */
package ipc

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.ParkModuleApplication
import com.vivo.assistant.park.common.RequestCode
import com.vivo.assistant.park.common.ResponseCode
import com.vivo.assistant.park.widget.model.MsgRequest
import com.vivo.assistant.park.widget.model.MsgResponse
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import log.AppLog
import app.park.ParkWidgetService
import app.parking.widget.ParkingWidgetDataManager
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("StaticFieldLeak")
object ProviderToAssistantClient {
    /**
     * Starts as the module's saved context and is replaced by the application context on each
     * request. sendResponse drops responses while it is null.
     */
    var context: Context? = ParkModuleApplication.getSavedContext()
    private val firstQueryDone = AtomicBoolean(false)

    fun callbackData(wdId: String?, data: String?) {
        AppLog.debug(
            "ProviderToAssistantClient", "callbackData: data:" + GsonTool.fromJson(
                data,
                ParkingDTO::class.java
            )
        )
        respond(MsgResponse(ResponseCode.SUCCESS, data))
    }


    fun requestService(context: Context, msgRequest: MsgRequest) {
        AppLog.debug("ProviderToAssistantClient", "requestService, requestCode:$msgRequest")
        this.context = context.applicationContext
        handleRequest(msgRequest)
    }

    private fun handleRequest(msgRequest: MsgRequest) {
        AppLog.debug("ProviderToAssistantClient", "handleRequest, requestCode:" + msgRequest.requestCode)
        when (msgRequest.requestCode) {
            // Queries that arrive before the first delayed one has run each get their own 1500 ms
            // delay, since firstQueryDone is still false.
            RequestCode.REQUEST_CODE_QUERY -> if (!firstQueryDone.get()) {
                //首次查询延迟1500ms
                Handler(Looper.getMainLooper()).postDelayed({ delayedQuery(msgRequest) }, 1500L)
            } else {
                queryWidgetData(msgRequest)
            }

            RequestCode.REQUEST_CODE_OPERATION -> ParkWidgetService.getInstance(context)
                .operateFb(msgRequest.operateAction, msgRequest.requestParams)

            RequestCode.REQUEST_CODE_REPORT -> ParkWidgetService.getInstance(context)
                .reportData(msgRequest.extraParams, msgRequest.requestParams, "")

            RequestCode.REQUEST_CODE_NOTIFY -> ParkWidgetService.getInstance(context)
                .onWdEnable(java.lang.Boolean.parseBoolean(msgRequest.requestParams))

            else -> {}
        }
    }

    private fun delayedQuery(msgRequest: MsgRequest) {
        AppLog.debug("ProviderToAssistantClient", "first query data")
        firstQueryDone.set(true)
        queryWidgetData(msgRequest)
    }

    private fun queryWidgetData(msgRequest: MsgRequest) {
        try {
            val data = ParkWidgetService.getInstance(context).queryWidgetData(msgRequest.requestParams)
            AppLog.debug("ProviderToAssistantClient", "queryWidgetData, response")
            respond(MsgResponse(ResponseCode.SUCCESS, data))
        } catch (e: Exception) {
            AppLog.error("ProviderToAssistantClient", "queryWidgetData error: " + e.message)
            respond(MsgResponse(ResponseCode.FAILED))
        }
    }

    private fun respond(msgResponse: MsgResponse?) {
        AppLog.debug(
            "ProviderToAssistantClient",
            "onResponse, msgResponse:" + msgResponse?.responseCode + ",mContext:" + context
        )
        // Posting keeps sendResponse on the main looper, whichever thread produced the response.
        Handler(Looper.getMainLooper()).post { sendResponse(msgResponse!!) }
    }

    private fun sendResponse(msgResponse: MsgResponse) {
        context?.let { ctx -> ParkingWidgetDataManager.onServiceResponse(ctx, msgResponse) }
    }
}
