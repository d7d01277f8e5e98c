/*
 * Singleton controller for app-suggestion widget requests. Schema calls go to its service, which
 * builds a DTO and routes it. The route validates the DTO and calls back into sendRequest here,
 * which sorts it by action and hands it to a package-specific dispatcher.
 */
package core.widget

import android.annotation.SuppressLint
import log.AppLog
import com.vivo.assistant.baseapp.entity.RequestDTO
import com.vivo.assistant.corewidget.strategy.DispatcherFactory
import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback
import com.vivo.vipc.databus.request.Response

/**
 * 处理应用建议挂件请求的controller
 */
@SuppressLint("StaticFieldLeak")
internal class AppSuggestionWdController private constructor() : AbsWdController() {
    companion object {
        @Volatile
        private var instance: AppSuggestionWdController? = null
        fun getInstance(): AppSuggestionWdController =
            instance ?: synchronized(this) {
                instance ?: AppSuggestionWdController().also { instance = it }
            }
    }

    /**
     * Created with this instance; because the service is itself a singleton, it keeps the first
     * controller it was given.
     */
    val service = AppSuggestionWdService.getInstance(this)

    fun dispatchBySchema(schema: String, targetPkg: String, content: String): Response {
        return service.dispatchBySchema(schema, targetPkg, content)
    }

    fun sendRequest(dto: RequestDTO<*>, callback: ITransferCallback?): Response? {
        AppLog.debug(
            "NorlaTia_AppSuggestion22WdController", "AppSugWdController sendNorlaTia " +
                    "action:${dto.action},requestId:${dto.requestId},dto is${dto}"
        )
        // Overwrites whatever service id the DTO arrived with before any dispatcher sees it.
        dto.serviceId = 2
        when (dto.action) {
            "commonRequest",
            "lifeCycle",
            "onReport" -> {
                return DispatcherFactory.getDispatcher(dto.requestPkg)
                    .handleWidgetMethodRequest(dto.action, dto, dto.requestPkg)
            }
            "content://com.vivo.aiengine.decision/AppSuggestConvener/APP_SUGGEST_REQUEST" -> {
                // The dispatcher's result is not returned; this branch ends at the generic OK
                // response below.
                DispatcherFactory.getDispatcher("com.vivo.aiengine")
                    .dispatcher(dto, callback, dto.requestPkg)
            }
            else -> {
                AppLog.warn(
                    "NorlaTia_AppSuggestion22WdController",
                    "not support current action!sendNorlaTia return"
                )
            }
        }

        // Reached by the AI-engine branch and by unsupported actions alike, so both report success
        // to the caller.
        return Response.obtainData("suggestion sendNorlaTia OK")
    }
}
