/*
 * Starting state. On entry it builds a fresh parkInit record stamped with the current time, then
 * reads the saved bind data and the direct-use flag from the parking_wd prefs. If either allows
 * use, it moves straight on to the empty state. Otherwise it stays and shows the init record on
 * the widget when the assistant is enabled. While here, codes 2 to 4 are deferred to the empty,
 * parking or exception state, and code 1 only resends the init record.
 */
package com.vivo.assistant.park.data.state

import android.os.Message
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.ParkModuleApplication
import com.vivo.assistant.park.bean.ParkBindData
import com.vivo.assistant.park.common.ParkUtils
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import com.vivo.analytics.util.LogUtil
import app.prefs.GenericPrefs
import app.service2.SdkServiceRegistry
import statemachine.BaseState
import app.park.ParkWidgetService

class ParkInitState : BaseState(){
    var lastParkingDTO : ParkingDTO? = null

    override fun getCurrStateData(): String? {
        return GsonTool.toJson(lastParkingDTO)
    }

    override fun enter() {
        LogUtil.d(TAG, "############ park initState enter ############")

        val parkInTime = System.currentTimeMillis()

        // A new id and the current time make each entry produce a distinct record.
        lastParkingDTO = ParkingDTO.ParkingDTOBuilder().withParkId(ParkingDTO.buildId())
                .withNetLoc(false).withParkWdState("parkInit")
                .withParkInTime(parkInTime).withEdit(false)
                .withSupportInDoorNav(false).build()

        val parkBindData = GenericPrefs.getPref(SdkServiceRegistry.getService(
                ISdkContext::class.java).appContext, "parking_wd",
                "parking_wd_auth_key", "") as String

        // A null parse result falls back to false, so absent bind data counts as not authorized. A
        // stored object whose status is true lets enter skip ahead to the empty state.
        val assistantAuth = GsonTool.fromJson(parkBindData, ParkBindData::class.java)?.isStatus ?: false

        val directUse = GenericPrefs.getPref(SdkServiceRegistry.getService(
                ISdkContext::class.java).appContext, "parking_wd",
                "parking_wd_direct_use_key", false) as Boolean

        LogUtil.d(TAG, "isAuth:$assistantAuth,isDirectUse:$directUse")

        if(assistantAuth || directUse) {
            ParkFSM.transitionTo(ParkFSM.getEmptyState())
        } else {
            if(ParkUtils.isAssistantEnable()) {
                ParkWidgetService.getInstance(ParkModuleApplication.getContext()).callbackData(GsonTool.toJson(lastParkingDTO))
            }
        }
    }

    override fun exit() {
        LogUtil.d(TAG, "############ park initState exit ############")
        lastParkingDTO = null
    }

    override fun getName(): String {
        return super.getName()
    }

    override fun processMessage(msg: Message?): Boolean {
        LogUtil.d(TAG, "############ park initState processMessage ############")

        // Unlike the other states, a null message or one without a ParkingDTO returns true here,
        // so it is reported as handled.
        if(msg == null){
            LogUtil.w(TAG, "processMessage msg is null")
            return true
        }

        val parkObj = msg.obj

        val parkDTO = if(parkObj is ParkingDTO){
            parkObj
        } else {
            null
        }

        if(parkDTO == null) {
            LogUtil.w(TAG, "processMessage parkingDTO is null")
            return true
        }

        val msgWhat = msg.what

        LogUtil.d(TAG, "msgWhat:$msgWhat,processMessage：${parkDTO},\n lastParkDTO:$lastParkingDTO")

        // There is no else branch, so unknown codes also reach the final return true and are
        // treated as handled.
        when(msg.what) {
            1 -> ParkWidgetService.getInstance(ParkModuleApplication.getContext()).callbackData(GsonTool.toJson(lastParkingDTO))
            2 -> {
                ParkFSM.deferMessage(msg)
                ParkFSM.transitionTo(ParkFSM.getEmptyState())
            }
            3 -> {
                ParkFSM.deferMessage(msg)
                ParkFSM.transitionTo(ParkFSM.getParkingState())
            }
            4 -> {
                ParkFSM.deferMessage(msg)
                ParkFSM.transitionTo(ParkFSM.getExcpState())
            }
        }

        return true
    }

    companion object {
        private const val TAG = "ParkWd_ParkInitState"
    }
}
