/*
 * Runs the parking state of a parking widget state machine. It keeps the most recently accepted
 * ParkingDTO, and processMessage decides whether an incoming update replaces it. For each accepted
 * DTO it saves the JSON to preferences, hands it to ParkWidgetService and may queue a card-data
 * clear on the IO thread. Messages with what 1, 2 and 4 are deferred while the machine moves to
 * the init, empty or exception state, and what 3 is the update path. The held DTO lives only while
 * the state is active, since exit drops it.
 */
package com.vivo.assistant.park.data.state

import android.os.Message
import app.log3.JoviLog
import app.park.ParkWidgetService
import app.prefs.GenericPrefs
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.ContextInterfaceManager
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.busapi.park.IParkContextInterface
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.ParkModuleApplication
import com.vivo.assistant.park.common.ParkDataUtils
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import statemachine.BaseState

class ParkingState : BaseState() {

    companion object {

        /**
         * Runs on the IO thread when scheduleCardClear posts it. If no IParkContextInterface is
         * registered, the lookup yields null and nothing is deleted.
         */
        fun clearCardData() {
            var iParkContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IParkContextInterface::class.java)
            JoviLog.debug("ParkWd_ParkingState", "delete blue or cast data:" + iParkContextInterface)
            if (iParkContextInterface != null) {
                iParkContextInterface.deleteCardData()
            }
        }
    }

    /**
     * This is the last DTO accepted in this state, and getDataJson serializes it for readers of
     * the current state. Because exit resets it, the first update after re-entry is always
     * accepted.
     */
    private var lastParkingDTO:ParkingDTO? = null

    override fun getDataJson(): String? {
        return GsonTool.toJson(lastParkingDTO)
    }

    /**
     * Writes the same JSON to the preference store and to the widget service, then lets the new
     * DTO's type decide whether card data is cleared.
     */
    private fun dispatchData(parkingDTO: ParkingDTO?) {
        JoviLog.debug("ParkWd_ParkingState", "dataDispatcher:" + parkingDTO)
        GenericPrefs.putPref(SdkServiceRegistry.get(ISdkContext::class.java).getAppContext(), "parking_wd", "parking_wd_data_key", GsonTool.toJson(parkingDTO))
        ParkWidgetService.getInstance(ParkModuleApplication.getSavedContext()).callbackData(GsonTool.toJson(parkingDTO))
        scheduleCardClear(parkingDTO?.parkCarType)
    }

    private fun scheduleCardClear(parkCarType:String?) {
        // Only the bluetooth and cast types keep card data; any other type, including a null one,
        // posts clearCardData.
        if (parkCarType != "bluetooth" && parkCarType != "cast") {
            SdkServiceRegistry.get(IThread::class.java).postIoTask{clearCardData()}
        }
    }

    override fun enter() {
        JoviLog.debug("ParkWd_ParkingState", "############ park parking enter ############")
    }

    override fun exit() {
        JoviLog.debug("ParkWd_ParkingState", "############ park parking exit ############")
        lastParkingDTO = null
    }

    override fun getName(): String {
        return super.getName()
    }

    override fun processMessage(msg:Message?):Boolean {
        JoviLog.debug("ParkWd_ParkingState", "############ park parking processMessage ############")
        // A null message or a payload that is not a ParkingDTO returns false, reporting it as not
        // handled. Every other message returns true, including one whose what matches no branch.
        if (msg == null) {
            JoviLog.warn("ParkWd_ParkingState", "processMessage msg is null")
            return false
        }
        val parkingDTO = msg.obj as? ParkingDTO
        if (parkingDTO == null) {
            JoviLog.warn("ParkWd_ParkingState", "processMessage parkingDTO is null")
            return false
        }
        val msgWhat = msg.what
        val lastParkDTO: ParkingDTO? = lastParkingDTO
        JoviLog.debug("ParkWd_ParkingState",  "msgWhat:$msgWhat,processMessage：$parkingDTO,\n lastParkDTO:$lastParkDTO")
        when (msgWhat) {
            1 -> {
                // The message is deferred before the transition so it can be processed again once
                // the init state is active. The saved widget JSON is then emptied.
                ParkFSM.stateMachine.deferMessage(msg)
                ParkFSM.stateMachine.transitionTo(ParkFSM.getInitState())
                GenericPrefs.putPref(
                    SdkServiceRegistry.get(ISdkContext::class.java).getAppContext(),
                    "parking_wd",
                    "parking_wd_data_key",
                    ""
                )
            }
            2 -> {
                ParkFSM.stateMachine.deferMessage(msg)
                ParkFSM.stateMachine.transitionTo(ParkFSM.getEmptyState())
                GenericPrefs.putPref(
                    SdkServiceRegistry.get(ISdkContext::class.java).getAppContext(),
                    "parking_wd",
                    "parking_wd_data_key",
                    ""
                )
            }
            3 -> {
                // With no previous DTO, any update is accepted. After cast or bluetooth, every
                // update replaces the previous DTO. After photo or handLoc, a photo, handLoc or
                // fast update replaces it at once; other types replace it only when
                // isOverOneMinute holds for the two parkInTime values and the previous DTO is not
                // connected. After any other type, only fast replaces it.
                if (lastParkingDTO == null) {
                    lastParkingDTO = parkingDTO
                    dispatchData(parkingDTO)
                } else {
                    when (lastParkingDTO?.parkCarType) {
                        "cast", "bluetooth" -> {
                            lastParkingDTO = parkingDTO
                            dispatchData(parkingDTO)
                            return true
                        }
                        "photo", "handLoc" -> {
                            when (parkingDTO.parkCarType) {
                                "photo", "handLoc", "fast" -> {
                                    lastParkingDTO = parkingDTO
                                    dispatchData(parkingDTO)
                                }
                                else -> {
                                    // Example: the previous DTO is photo and the new one is
                                    // bluetooth. If isOverOneMinute holds and lastDTO.isConnect is
                                    // false, the bluetooth DTO wins. Otherwise the new DTO is
                                    // dropped, and because the previous type is photo, a card
                                    // clear is queued.
                                    val lastDTO = lastParkingDTO
                                    if (lastDTO != null) {
                                        if (ParkDataUtils.isOverOneMinute(lastDTO.parkInTime, parkingDTO.parkInTime)) {
                                            if (!lastDTO.isConnect) {
                                                lastParkingDTO = parkingDTO
                                                dispatchData(parkingDTO)
                                                return true
                                            }
                                            scheduleCardClear(lastDTO.parkCarType)
                                            return true
                                        }
                                        scheduleCardClear(lastDTO.parkCarType)
                                    }
                                    return true
                                }
                            }
                        }
                        else -> when(parkingDTO.parkCarType) {
                            "fast" -> {
                                lastParkingDTO = parkingDTO
                                dispatchData(parkingDTO)
                            }
                            else ->   scheduleCardClear(lastParkingDTO?.parkCarType)
                        }
                    }
                }
            }
            4 -> {
                // Unlike what 1 and 2, this path leaves the saved widget JSON untouched.
                ParkFSM.stateMachine.deferMessage(msg)
                ParkFSM.stateMachine.transitionTo(ParkFSM.getExcpState())
            }
        }
        return true
    }


}
