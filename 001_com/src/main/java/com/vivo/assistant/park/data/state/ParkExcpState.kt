/*
 * State for an abnormal parking record. Unlike the init and empty states, enter builds nothing, so
 * lastParkingDTO stays null until a code-4 message stores the incoming record. That record is also
 * saved as JSON under parking_wd/parking_wd_data_key and pushed to the widget service. Codes 1 and
 * 2 leave for the init or empty state and blank the saved copy. Code 3 leaves for the parking
 * state and may carry the URL over. exit clears only the in-memory record, not the saved one.
 */
package com.vivo.assistant.park.data.state

import android.os.Message
import android.text.TextUtils
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.ParkModuleApplication
import com.vivo.assistant.park.common.ParkDataUtils
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import com.vivo.analytics.util.LogUtil
import app.prefs.GenericPrefs
import app.service2.SdkServiceRegistry
import statemachine.BaseState
import app.park.ParkWidgetService

class ParkExcpState : BaseState(){
    var lastParkingDTO : ParkingDTO? = null

    override fun getCurrStateData(): String? {
        return GsonTool.toJson(lastParkingDTO)
    }

    override fun enter() {
        LogUtil.d(TAG, "############ park excp enter ############")
    }

    override fun exit() {
        LogUtil.d(TAG, "############ park excp exit ############")
        lastParkingDTO = null
    }

    override fun getName(): String {
        return super.getName()
    }

    override fun processMessage(msg: Message?): Boolean {
        LogUtil.d(TAG, "############ park excp processMessage ############")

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

        LogUtil.d(TAG, "msgWhat:$msgWhat,processMessage：$parkDTO,\n lastParkDTO:$lastParkingDTO")

        when(msg.what){
            1 -> {
                ParkFSM.deferMessage(msg)
                ParkFSM.transitionTo(ParkFSM.getInitState())
                // Writing an empty string to the data key discards the saved exception record once
                // the machine heads back to the init state.
                GenericPrefs.putPref(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "parking_wd",
                        "parking_wd_data_key", "")
            }

            2 ->{
                ParkFSM.deferMessage(msg)
                ParkFSM.transitionTo(ParkFSM.getEmptyState())
                GenericPrefs.putPref(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "parking_wd",
                        "parking_wd_data_key", "")
            }

            3 -> {
                // Carry the last park url over unless the park-in times are too far apart
                if(lastParkingDTO != null && !TextUtils.isEmpty(lastParkingDTO!!.parkUrl)
                        && !ParkDataUtils.isOverOneMinute(lastParkingDTO!!.parkInTime, parkDTO.parkInTime)){
                    // parkDTO is changed in place and set back on msg.obj, so the deferred message
                    // hands the parking state the record with the earlier URL.
                    parkDTO.parkUrl = lastParkingDTO!!.parkUrl
                    msg.obj = parkDTO
                }
                ParkFSM.deferMessage(msg)
                ParkFSM.transitionTo(ParkFSM.getParkingState())
            }

            4 -> {
                // A code-4 message that arrives while already in this state replaces the record
                // instead of transitioning. This keeps memory, prefs and widget in step with the
                // newest DTO.
                lastParkingDTO = parkDTO
                GenericPrefs.putPref(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "parking_wd",
                        "parking_wd_data_key", GsonTool.toJson(lastParkingDTO))
                ParkWidgetService.getInstance(ParkModuleApplication.getContext()).callbackData(GsonTool.toJson(lastParkingDTO))
            }

            else -> return false
        }

        return true
    }

    companion object {
        private const val TAG = "ParkWd_ParkExcpState"
    }
}
