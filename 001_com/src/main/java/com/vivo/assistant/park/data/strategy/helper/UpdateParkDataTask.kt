package com.vivo.assistant.park.data.strategy.helper

import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import task.SafeRunnable
import park.auth.ParkStrategyFactory

/**
 * Serializes the DTO when run. A null DTO is passed straight to toJson.
 */
class UpdateParkDataTask(private val dto:ParkingDTO?):SafeRunnable() {
    override fun catchRun() {
        ParkStrategyFactory.getStrategy(5).updateParkData(GsonTool.toJson(dto))
    }

}
