/*
 * Builds one JSON payload and sends it to each of four fixed target packages, using the dispatcher
 * chosen for that package. The payload holds type -1 and the current time as expTime. The last
 * package in the array gets a request message with the restart action. Every other package gets a
 * response message with code 0 and the update notify action.
 */
package aiengine

import com.vivo.assistant.baseapp.entity.BaseDTO
import com.vivo.assistant.baseapp.entity.RequestDTO
import com.vivo.assistant.baseapp.entity.ResponseDTO
import com.vivo.assistant.corewidget.strategy.DispatcherFactory
import app.log3.JoviLog
import java.util.UUID
import org.json.JSONObject

object AiEngineNotifier {
    fun notifyPassive() {
        try {
            JoviLog.debug("NorlaTia_AIEAsyncResponse", "passiveNotifyWhenProcess")
            val jsonObject = JSONObject()
            jsonObject.put("type", -1)
            jsonObject.put("expTime", System.currentTimeMillis())
            // Packages are handled in array order, so the request goes out after all three
            // responses.
            for (pkgName in arrayOf("com.vivo.mirafen", "com.evmerel.launcher2", "com.evmerel.SuperPowerSave", "com.vivo.aiengine")) {
                val dto: BaseDTO? = if (pkgName == "com.vivo.aiengine") RequestDTO.Builder<String>()
                    .setServiceId(2)
                    .setRequestPkg(pkgName)
                    .setSchema(DispatcherFactory.getDispatcher(pkgName).resolveServiceName(pkgName))
                    .setAction("content://com.vivo.aiengine.decision/DecisionNotify/APP_SUGGEST_ASSISTANT_RESTART")
                    .setData(jsonObject.toString()).build()
                else ResponseDTO.Builder<String, String>().setCode(0).setMsg("SUCCESS")
                    .setResponsePkg(pkgName).setResponseId(pkgName + "_" + UUID.randomUUID())
                    .setAction("content://com.vivo.aiengine.decision/DecisionNotify/APP_SUGGEST_UPDATE_NOTIFY")
                    .setServiceId(2)
                    .setSchema(DispatcherFactory.getDispatcher(pkgName).resolveServiceName(pkgName))
                    .setData(jsonObject.toString()).build()
                if (dto != null) {
                    // Only requests get an id here, while responses set theirs in the builder.
                    // Each id is the package name, an underscore and a random UUID.
                    if (dto is RequestDTO<*>) dto.setRequestId(pkgName + "_" + UUID.randomUUID())
                    JoviLog.debug("NorlaTia_AIEAsyncResponse", "dispatcher data:$dto")
                    DispatcherFactory.getDispatcher(pkgName)
                        .dispatcher(dto, null, pkgName)
                }
            }
        } catch (e: Exception) {
            // An exception from any package ends the loop, so later packages are not notified.
            JoviLog.error("NorlaTia_AIEAsyncResponse", "passiveNotifyWhenProcess:" + e.message)
        }
    }
}
