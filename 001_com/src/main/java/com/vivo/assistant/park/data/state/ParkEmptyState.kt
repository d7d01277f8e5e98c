/*
 * State for a slot with no car parked yet. On entry it builds a fresh parking record tagged
 * parkEmpty and stamped with the current time, and pushes it to the widget service when the
 * assistant is enabled. Messages carrying a ParkingDTO either resend that record (code 2) or are
 * deferred and handled again by the init, parking or exception state after a transition. exit
 * drops the record, so getCurrStateData serializes null until the next enter.
 */
package com.vivo.assistant.park.data.state

import android.os.Message
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.ParkModuleApplication
import com.vivo.assistant.park.common.ParkUtils
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import com.vivo.analytics.util.LogUtil
import statemachine.BaseState
import app.park.ParkWidgetService

class ParkEmptyState : BaseState(){
    /**
     * Set only between enter and exit; both getCurrStateData and the code-2 refresh read it.
     */
    var lastParkingDTO : ParkingDTO? = null

    override fun getCurrStateData(): String? {
        return GsonTool.toJson(lastParkingDTO)
    }

    override fun enter() {
        LogUtil.d(TAG, "############ park empty enter ############")

        val parkInTime = System.currentTimeMillis()

        lastParkingDTO = ParkingDTO.ParkingDTOBuilder().withParkId(ParkingDTO.buildId())
                .withNetLoc(false).withParkWdState("parkEmpty")
                .withParkInTime(parkInTime).withEdit(false)
                .withSupportInDoorNav(false).build()

        if(ParkUtils.isAssistantEnable()) {
            ParkWidgetService.getInstance(ParkModuleApplication.getContext()).callbackData(GsonTool.toJson(lastParkingDTO))
        }
    }

    override fun exit() {
        lastParkingDTO = null
        LogUtil.d(TAG, "############ park empty exit ############")
    }

    override fun getName(): String {
        return super.getName()
    }

    override fun processMessage(msg: Message?): Boolean {
        LogUtil.d(TAG, "############ park empty processMessage ############")

        if(msg == null){
            LogUtil.w(TAG, "processMessage msg is null")
            return false
        }

        val parkObj = msg.obj

        val parkDTO = if(parkObj is ParkingDTO){
            parkObj
        } else {
            null
        }

        if(parkDTO == null) {
            LogUtil.w(TAG, "processMessage parkingDTO is null")
            return false
        }

        val msgWhat = msg.what

        LogUtil.d(TAG, "msgWhat:$msgWhat,processMessage：${parkDTO},\n lastParkDTO:$lastParkingDTO")

        // Codes 1, 3 and 4 defer the message before transitioning so the target state receives the
        // same message. Code 2 stays here and resends the record. Unknown codes return false,
        // unlike ParkInitState, which returns true for every message.
        when(msg.what) {
            1 -> {
                ParkFSM.deferMessage(msg)
                ParkFSM.transitionTo(ParkFSM.getInitState())
            }
            2 -> ParkWidgetService.getInstance(ParkModuleApplication.getContext()).callbackData(GsonTool.toJson(lastParkingDTO))
            3 -> {
                ParkFSM.deferMessage(msg)
                ParkFSM.transitionTo(ParkFSM.getParkingState())
            }
            4 -> {
                ParkFSM.deferMessage(msg)
                ParkFSM.transitionTo(ParkFSM.getExcpState())
            }
            else -> return false
        }

        return true
    }

    companion object {
        private const val TAG = "ParkWd_ParkEmptyState"
    }
}
