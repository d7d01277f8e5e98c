/*
 * Singleton controller for core-widget requests. Its service builds DTOs with service id 2 and
 * routes them; after the route's check, sendRequest here branches on the action. A jump request is
 * re-parsed into a typed jump and sent to the requesting package's dispatcher, the guide action
 * shows an upgrade notification, and all other actions go to the AI-engine dispatcher.
 */
package core.widget

import android.annotation.SuppressLint
import log.AppLog
import com.google.gson.reflect.TypeToken
import com.vivo.assistant.baseapp.entity.RequestDTO
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.corewidget.strategy.DispatcherFactory
import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback
import com.vivo.assistant.vcorewdsdk.entity.VCoreJump
import com.vivo.vipc.databus.request.Response
import java.lang.reflect.Type
import suggestion2.UpgradeNotifier

@SuppressLint("StaticFieldLeak")
internal class NorlaTiaController private constructor() : AbsWdController() {

    companion object {
        @Volatile
        private var instance: NorlaTiaController? = null
        fun getInstance(): NorlaTiaController =
            instance ?: synchronized(this) {
                instance ?: NorlaTiaController().also { instance = it }
            }
    }

    val service = NorlaTiaService.getInstance(this)

    fun dispatchBySchema(schema: String, targetPkg: String, content: String): Response {
        return service.dispatcherBySchema(schema, targetPkg, content)
    }

    fun sendRequest(dto: RequestDTO<*>, callback: ITransferCallback?): Response {
        AppLog.debug(
            "NorlaTia_NorlaTiaController",
            "NorlaTiaController sendNorlaTia action:${dto.action},requestId:${dto.requestId}" +
                    ",dto is${dto}"
        )
        when (dto.action) {
            "wx_jump" -> {
                try {
                    // Serialising the DTO and parsing it back with this TypeToken builds its data
                    // as a VCoreJump instead of leaving it in whatever form it arrived.
                    val jumpTp: Type = CoreJumpRequestType().getType()
                    val clientRequestDto =
                        GsonTool.fromJson<Any>(GsonTool.toJson(dto), jumpTp)
                    val vCoreJump = clientRequestDto as? RequestDTO<*>
                    val dispatcher = DispatcherFactory.getDispatcher(dto.requestPkg)
                    AppLog.debug("NorlaTia_NorlaTiaController", "sendNorlaTia vCoreJump:$vCoreJump")
                    if (vCoreJump != null) {
                        dispatcher.jumpReq(vCoreJump.data as VCoreJump)
                    }
                } catch (e: Exception) {
                    AppLog.error("NorlaTia_NorlaTiaController", "parseParam:$e")
                }
            }
            "asssisant_app_sugg_guide" -> {
                UpgradeNotifier().showUpgradeNotification()
            }
            else -> {
                DispatcherFactory.getDispatcher("com.vivo.aiengine")
                    .dispatcher(dto, callback, dto.requestPkg)
            }
        }

        // Every branch returns this same response; dispatcher results are not passed back.
        return Response.obtainData("core widget OK")
    }

    /**
     * Captures the full generic type RequestDTO<VCoreJump> for Gson at run time.
     */
    private class CoreJumpRequestType : TypeToken<RequestDTO<VCoreJump>>()
}
