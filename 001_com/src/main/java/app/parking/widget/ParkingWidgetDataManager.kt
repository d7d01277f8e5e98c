/*
 * Connects the parking home-screen widget to a separate service over IPC: each outgoing call wraps
 * a request code, an integer action and a string payload in a MsgRequest and passes it to
 * IpcManager.requestService. Click actions are mapped to numeric operation codes and sent with the
 * shared ParkingWidgetViewControl.parkingDTO serialized to JSON. When that payload is blank or
 * "null", operateWidget also calls requestAssistantStatus, which shows a local error view or asks
 * the service for data through queryWidget. Service replies enter onServiceResponse, which picks a
 * view refresh from the DTO's parkWdState.
 */
package app.parking.widget

import android.content.Context
import app.calendar2.ComponentUtils
import app.log3.JoviLog
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.common.ParkUtils
import com.vivo.assistant.park.common.RequestCode
import com.vivo.assistant.park.common.ResponseCode
import com.vivo.assistant.park.widget.model.MsgRequest
import com.vivo.assistant.park.widget.model.MsgResponse
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import ipc.IpcManager

object ParkingWidgetDataManager {
    @JvmField
    val defaultIds = longArrayOf(0)

    /**
     * 数据上报
     */
    fun reportEvent(context: Context, params: String, eventId: String) {
        // Reports use REQUEST_CODE_REPORT with action 0, and eventId is passed as an extra fourth
        // argument that the other requests do not carry.
        val request = MsgRequest(RequestCode.REQUEST_CODE_REPORT, 0, params, eventId)
        IpcManager.requestService(context, request)
    }

    /**
     * 用户触发响应事件
     */
    fun handleUserReceive(context: Context, action: String): Boolean {
        // Returns true for every listed click action and false for any other string, in which case
        // nothing is sent. Each known action serializes the current DTO and forwards it with its
        // own operation code, for example CLICK_NAVIGATION sends 3 and CLICK_SCAN_PAY sends 11.
        JoviLog.debug(
            "ParkingWidgetDataManager",
            "handleUserReceive, action:$action dto:${ParkingWidgetViewControl.parkingDTO}"
        )
        var jsonData = ""
        when (action) {
            "com.vivo.assistant.park.action.CLICK_BIND_CARD" -> {
                jsonData = GsonTool.toJson(ParkingWidgetViewControl.parkingDTO)
                operateWidget(context, 4, jsonData)
            }

            "com.vivo.assistant.park.action.CLICK_NAVIGATION" -> {
                jsonData = GsonTool.toJson(ParkingWidgetViewControl.parkingDTO)
                operateWidget(context, 3, jsonData)
            }

            "com.vivo.assistant.park.action.CLICK_SHOOT_LOCATION" -> {
                jsonData = GsonTool.toJson(ParkingWidgetViewControl.parkingDTO)
                operateWidget(context, 2, jsonData)
            }

            "com.vivo.assistant.park.action.CLICK_END_PARKING" -> if (!ComponentUtils.isFastClick(
                    defaultIds
                )
            ) {
                // Runs only when isFastClick returns false for defaultIds; otherwise nothing is
                // sent, but the method still returns true.
                jsonData = GsonTool.toJson(ParkingWidgetViewControl.parkingDTO)
                operateWidget(context, 6, jsonData)
            }

            "com.vivo.assistant.park.action.CLICK_GO_OPEN_NET" -> {
                jsonData = GsonTool.toJson(ParkingWidgetViewControl.parkingDTO)
                operateWidget(context, 7, jsonData)
            }

            "com.vivo.assistant.park.action.CLICK_USE_DIRECTLY" -> {
                jsonData = GsonTool.toJson(ParkingWidgetViewControl.parkingDTO)
                operateWidget(context, 5, jsonData)
            }

            "com.vivo.assistant.park.action.CLICK_EDIT_LOCATION" -> {
                jsonData = GsonTool.toJson(ParkingWidgetViewControl.parkingDTO)
                operateWidget(context, 9, jsonData)
            }

            "com.vivo.assistant.park.action.CLICK_NEARBY_PARKING" -> {
                jsonData = GsonTool.toJson(ParkingWidgetViewControl.parkingDTO)
                operateWidget(context, 10, jsonData)
            }

            "com.vivo.assistant.park.action.CLICK_QUICK_PAYMENT" -> {
                jsonData = GsonTool.toJson(ParkingWidgetViewControl.parkingDTO)
                operateWidget(context, 12, jsonData)
            }

            "com.vivo.assistant.park.action.CLICK_SCAN_PAY" -> {
                jsonData = GsonTool.toJson(ParkingWidgetViewControl.parkingDTO)
                operateWidget(context, 11, jsonData)
            }

            "com.vivo.assistant.park.action.CLICK_GO_OPEN_LOCATE" -> {
                jsonData = GsonTool.toJson(ParkingWidgetViewControl.parkingDTO)
                operateWidget(context, 8, jsonData)
            }

            "com.vivo.assistant.park.action.CLICK_LOCATE_LOCATION" -> {
                val dto = ParkingWidgetViewControl.parkingDTO
                // setIsLocating(true) changes the shared DTO in place, and the empty views are
                // redrawn with it before operation 1 is sent. If parkingDTO is null, this block is
                // skipped and the serialized null goes to operateWidget, which checks for blank or
                // "null" text.
                dto?.apply {
                    setIsLocating(true)
                    ParkingWidgetViewControl.refreshEmptyViews(context, dto)
                }
                jsonData = GsonTool.toJson(dto)
                operateWidget(context, 1, jsonData)
            }

            "com.vivo.assistant.park.action.CLICK_TAKE_PHOTO" -> {
                jsonData = GsonTool.toJson(ParkingWidgetViewControl.parkingDTO)
                operateWidget(context, 14, jsonData)
            }

            "com.vivo.assistant.park.action.CLICK_PREVIEW_PHOTO" -> {
                jsonData = GsonTool.toJson(ParkingWidgetViewControl.parkingDTO)
                operateWidget(context, 13, jsonData)
            }

            else -> return false
        }
        return true
    }

    /**
     * 通知服务是否存在停车点
     */
    fun notifyParkingExist(context: Context, exist: Boolean) {
        // The flag travels as the text "true" or "false" in the payload, with action 0.
        val request = MsgRequest(RequestCode.REQUEST_CODE_NOTIFY, 0, exist.toString())
        IpcManager.requestService(context, request)
    }

    /**
     * 根据服务提供的数据刷新Widget样式
     */
    fun onServiceResponse(context: Context, msgResponse: MsgResponse) {
        // Any non-success response falls back to the default views, and widget ids are still
        // refreshed afterwards.
        if (msgResponse.responseCode === ResponseCode.SUCCESS) {
            val dto = GsonTool.fromJson(msgResponse.responseData, ParkingDTO::class.java)
            // A body that parses to null returns here, before refreshWidgetIds, so that response
            // refreshes nothing.
            if (dto == null) {
                return
            }
            JoviLog.debug(
                "ParkingWidgetDataManager",
                "onServiceResponse, parkWdState:" + dto.parkWdState
            )
            // "parking" and "parkExc" share the parking layout; an unrecognized or null state
            // falls to the default views.
            when (dto.parkWdState) {
                "parkInit" -> ParkingWidgetViewControl.refreshInitViews(context, dto)
                "parkEmpty" -> ParkingWidgetViewControl.refreshEmptyViews(context, dto)
                "parking", "parkExc" -> ParkingWidgetViewControl.refreshParkingViews(context, dto)
                "parkError" -> ParkingWidgetViewControl.refreshErrorViews(context, dto)
                else -> ParkingWidgetViewControl.refreshDefaultViews(context)
            }
        } else {
            ParkingWidgetViewControl.refreshDefaultViews(context)
        }
        ParkingWidgetViewControl.refreshWidgetIds(context)
    }

    /**
     * widget事件响应向小V请求处理，action为操作类型
     */
    fun operateWidget(context: Context, action: Int, params: String) {
        val request = MsgRequest(RequestCode.REQUEST_CODE_OPERATION, action, params)
        // The operation request is always sent first; the status check below is an extra step, not
        // a replacement.
        IpcManager.requestService(context, request)
        // Blank text or the literal "null" means no DTO was available, so the assistant's
        // authorization and switch state decide what the widget shows next.
        if (params.isBlank() || params.equals("null")) {
            JoviLog.debug("ParkingWidgetDataManager", "operationWidget params is blank, request")
            requestAssistantStatus(context)
        }
    }

    /**
     * 数据请求，currentWdState为当前Widget状态
     */
    fun queryWidget(context: Context, currentWdState: String) {
        // The current widget state is sent as the payload with action 0.
        val request = MsgRequest(RequestCode.REQUEST_CODE_QUERY, 0, currentWdState)
        IpcManager.requestService(context, request)
    }

    /**
     * 请求助手是否要调起了授权界面，或者开关状态已经改变
     */
    fun requestAssistantStatus(context: Context) {
        // Authorization is checked before the switch, so an unauthorized assistant shows "unauth"
        // even when the switch is also off. Only when both checks pass is data queried, using
        // currentShowType as the current state.
        val isAuth = ParkUtils.isAssistantAuth(context)
        val isSwitchOn = ParkUtils.isAssistantSwitchOn(context)
        JoviLog.debug(
            "ParkingWidgetDataManager", "requestAssistantStatus  isAssistantAuth:" + isAuth + "  isAssistantSwitch:"
                    + isSwitchOn
        )
        if (!isAuth) {
            // Error DTOs are built locally with a new id from ParkingDTO.buildId(), so no service
            // round trip is needed to show them.
            val dto = ParkingDTO.ParkingDTOBuilder().withParkId(ParkingDTO.buildId())
                .withParkWdState("parkError").withParkErrorType("unauth")
                .build()
            ParkingWidgetViewControl.refreshErrorViews(context, dto)
        } else if (!isSwitchOn) {
            val dto = ParkingDTO.ParkingDTOBuilder().withParkId(ParkingDTO.buildId())
                .withParkWdState("parkError")
                .withParkErrorType("aiSwitchOff").build()
            ParkingWidgetViewControl.refreshErrorViews(context, dto)
        } else {
            queryWidget(context, ParkingWidgetViewControl.currentShowType)
        }
    }
}
