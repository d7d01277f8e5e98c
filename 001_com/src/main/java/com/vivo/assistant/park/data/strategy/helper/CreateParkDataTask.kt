/*
 * Hands the DTO held in a shared Ref, as JSON, to createParkData of strategy 5 when it runs.
 */
package com.vivo.assistant.park.data.strategy.helper

import app.log3.JoviLog
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import kotlin.jvm.internal.Ref
import task.SafeRunnable
import park.auth.ParkStrategyFactory

class CreateParkDataTask(private val ref:Ref.ObjectRef<ParkingDTO>):SafeRunnable() {

    override fun catchRun() {
        var TAG="ParkWd_PhotoTransparentDialogActivity"
        JoviLog.debug(TAG, "begin dispatcher")
        // Reads ref.element at run time, not at construction.
        ParkStrategyFactory.getStrategy(5).createParkData(GsonTool.toJson(ref.element))
    }

}
