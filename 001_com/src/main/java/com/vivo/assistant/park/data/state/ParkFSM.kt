/*
 * Singleton machine that registers the five park states, with init as the initial state, and is
 * the entry point for parking updates. startFsm and stopFsm use the ready flag to ignore repeated
 * calls. exchangeFsmState validates a ParkingDTO and posts it as a message. The current state maps
 * the message's what code to a transition or a widget refresh, and an order-data insert or delete
 * notice follows. queryParkingData reads back whatever the current state serializes.
 */
package com.vivo.assistant.park.data.state

import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.state.IState
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.ParkModuleApplication
import com.vivo.assistant.park.common.ParkDataUtils
import com.vivo.assistant.park.common.ParkUtils
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import com.vivo.analytics.util.LogUtil
import app.order.OrderDataNotifier
import app.service2.SdkServiceRegistry
import statemachine.BaseState
import statemachine.BaseStateMachine
import app.park.ParkWidgetService
import java.util.concurrent.atomic.AtomicBoolean

object ParkFSM : BaseStateMachine("com.vivo.assistant.park"){

    val mInitState : ParkInitState by lazy { ParkInitState() }
    val mEmptyState : ParkEmptyState by lazy { ParkEmptyState() }
    val mParkingState : ParkingState by lazy { ParkingState() }
    val mExcpState : ParkExcpState by lazy { ParkExcpState() }
    val mBoardState : ParkBoardState by lazy { ParkBoardState() }
    /**
     * True between startFsm and stopFsm; each of those returns early when the flag already has the
     * value it would set.
     */
    val ready = AtomicBoolean(false)

    init {
        setDbg(true)
        // Each state is added with a null parent, so none of them sits under another state.
        addState(getInitState(), null)
        addState(getEmptyState(), null)
        addState(getParkingState(), null)
        addState(getExcpState(), null)
        addState(getBoardState(), null)
        setInitialState(getInitState())
    }

    fun getEmptyState(): ParkEmptyState {
        return mEmptyState
    }

    fun getExcpState(): ParkExcpState {
        return mExcpState
    }

    fun getInitState(): ParkInitState {
        return mInitState
    }

    fun getParkingState(): ParkingState {
        return mParkingState
    }

    fun getBoardState(): ParkBoardState {
        return mBoardState
    }

    fun queryParkingData() : ParkingDTO? {
        var parkingDTO : ParkingDTO? = null

        try {
            if (currentState == null) {
                LogUtil.w("ParkWd_ParkFSM", "queryWidgetData currState is null")
                return null
            }

            if(currentState !is BaseState){
                LogUtil.w("ParkWd_ParkFSM", "queryWidgetData currState isn't State")
                return null
            }

            val baseState = currentState as BaseState
            // Parses the state's own JSON back into a new ParkingDTO. ParkBoardState does not
            // override its data, so the result there depends on BaseState. Any exception is logged
            // and yields null.
            parkingDTO = GsonTool.fromJson(baseState.currStateData, ParkingDTO::class.java)
        }catch (e: Exception){
            LogUtil.e("ParkWd_ParkFSM", "queryCurrStateData:${e.message}")
        }

        return parkingDTO
    }

    fun startFsm(){
        if(ready.get()){
            LogUtil.d("ParkWd_ParkFSM", "FSM has ready")
            return
        }

        ready.set(true)

        start()

        // After start, the machine is moved to the init state, whose enter decides from prefs
        // whether to go straight on to the empty state.
        transitionTo(getInitState())
    }

    fun stopFsm(){
        if(!ready.get()){
            LogUtil.d("ParkWd_ParkFSM", "FSM has unready")
            return
        }

        ready.set(false)

        // Stopping moves the machine into the board state rather than halting it. An error record
        // then goes to the widget if auth is missing, which is checked first, or if the assistant
        // switch is off. Otherwise nothing is sent.
        transitionTo(getBoardState())

        val assistantAuth = ParkUtils.isAssistantAuth(SdkServiceRegistry.getService(
                ISdkContext::class.java).appContext)

        val assistantSwitch = ParkUtils.isAssistantSwitchOn(SdkServiceRegistry.getService(
                ISdkContext::class.java).appContext)

        LogUtil.d("ParkWd_ParkFSM", "stopFsm isAssistantAuth:$assistantAuth,isAssistantSwitchOn:$assistantSwitch")

        if(!assistantAuth) {
            val parkingDTO = ParkingDTO.ParkingDTOBuilder().withParkId(ParkingDTO.buildId())
                    .withParkWdState("parkError")
                    .withParkErrorType("unauth")
                    .build()

            ParkWidgetService.getInstance(ParkModuleApplication.getContext()).callbackData(GsonTool.toJson(parkingDTO))
            return
        }

        if(!assistantSwitch) {
            val parkingDTO = ParkingDTO.ParkingDTOBuilder().withParkId(ParkingDTO.buildId())
                    .withParkWdState("parkError")
                    .withParkErrorType("aiSwitchOff")
                    .build()

            ParkWidgetService.getInstance(ParkModuleApplication.getContext()).callbackData(GsonTool.toJson(parkingDTO))
            return
        }
    }

    fun exchangeFsmState(msgWhat: Int, parkDTO: ParkingDTO, isDelete: Boolean){
        LogUtil.d("ParkWd_ParkFSM", "msgWhat:$msgWhat,parkDTO:$parkDTO")

        if(!ParkDataUtils.isParkDTOValid(parkDTO)){
            LogUtil.w("ParkWd_ParkFSM", "exchangeFSMState parkDTO is invalid")
            return
        }

        // Invalid DTOs return earlier, so they produce neither a message nor an order notice.
        // Valid ones are posted whether or not startFsm has run.
        sendMessage(obtainMessage(msgWhat, parkDTO))

        val builder = StringBuilder("/")

        // The notice path becomes "/delete" or "/insert".
        if(isDelete) {
            builder.append("delete")
        } else {
            builder.append("insert")
        }

        OrderDataNotifier.notifyPark(SdkServiceRegistry.getService(ISdkContext::class.java).appContext,
                builder.toString())
    }

    fun getCurrState() : IState?{
        return currentState
    }
}
