/*
 * Wraps schema, target package and payload into a DTO with service id 3 and gives it to a route
 * proxy. The route object's sendRequest passes a DTO to the controller's sendRequest only if it is
 * a supported suggestion-widget request.
 */
package core.widget

import log.AppLog
import com.vivo.assistant.baseapp.entity.RequestDTO
import com.vivo.assistant.datachannel.vipc.route.MitaVoDTO
import com.vivo.assistant.datachannel.vipc.route.MitaVoReport
import com.vivo.assistant.datachannel.vipc.route.BeeRouteBase
import com.vivo.assistant.datachannel.vipc.route.BeeRouteProxy
import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback
import com.vivo.vipc.databus.request.Response
import widget.WidgetChecks

/**
 * 封装dto请求并通过路由分发的service
 */
internal class AppSuggestionWdService private constructor(private val controller: AppSuggestionWdController) {
    companion object {
        @Volatile
        private var instance: AppSuggestionWdService? = null
        /**
         * The controller argument is used only on first creation; later calls return the existing
         * service unchanged.
         */
        fun getInstance(controller: AppSuggestionWdController): AppSuggestionWdService =
            instance ?: synchronized(this) {
                instance ?: AppSuggestionWdService(controller).also { instance = it }
            }
    }

    private val router = BeeRouteProxy(object : BeeRouteBase() {

        // Matches the service id stamped on the DTOs built in dispatchBySchema.
        override fun getServiceId(): Int = 3

        override fun sendRequest(dto: RequestDTO<*>, callback: ITransferCallback?): Response? {
            if (!WidgetChecks.checker.isSuggestWidgetSupported(dto)) {
                AppLog.debug("NorlaTia_AppSuggestion22WdService", "dto isn't valid")
                // Rejected DTOs are reported as a dispatch failure with code 10 and answered with
                // error -2, without reaching the controller.
                MitaVoReport.reportRequestDispatcherFail(dto, "", 10)
                return Response.obtainError(-2, "dto isn't valid")
            }

            return controller.sendRequest(dto, callback)
        }
    })

    fun dispatchBySchema(schema: String, targetPkg: String, content: String): Response {
        val requestDto = MitaVoDTO.Builder()
            .withServiceId(3)
            .withTargetPkg(targetPkg)
            .withSchema(schema)
            .withPayload(content)
            .build()
        AppLog.info("NorlaTia_AppSuggestion22WdService", "dispatcherBySchema content is:$content")
        return router.dispatch(requestDto)
    }
}
