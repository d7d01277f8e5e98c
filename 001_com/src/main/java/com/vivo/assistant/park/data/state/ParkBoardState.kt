/*
 * State that ParkFSM.stopFsm moves the machine into when it stops. Every override only logs and
 * defers to BaseState, so the state keeps no parking record of its own.
 */
package com.vivo.assistant.park.data.state

import android.os.Message
import com.vivo.analytics.util.LogUtil
import statemachine.BaseState

class ParkBoardState : BaseState(){
    override fun getCurrStateData(): String {
        return super.getCurrStateData()
    }

    override fun enter() {
        super.enter()
        LogUtil.d(TAG, "############ park Board enter ############")
    }

    override fun exit() {
        super.exit()
        LogUtil.d(TAG, "############ park Board exit ############")
    }

    override fun getName(): String {
        return super.getName()
    }

    override fun processMessage(msg: Message?): Boolean {
        // The result comes entirely from BaseState, and none of the park message codes 1 to 4 is
        // acted on here.
        LogUtil.d(TAG, "############ park Board processMessage ############")
        return super.processMessage(msg)
    }

    companion object {
        private const val TAG = "ParkWd_ParkBoardState"
    }
}
