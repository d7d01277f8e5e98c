/*
 * Packs schema, target package and payload into a DTO with service id 2 and hands it to a route
 * proxy. The route object forwards only DTOs that pass the widget support check to the
 * controller's sendRequest. The class implements IWdService, whose dispatcherBySchema it
 * overrides.
 */
package core.widget

import log.AppLog
import com.vivo.assistant.baseapp.entity.RequestDTO
import com.vivo.assistant.corewidget.api.IWdService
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
internal class NorlaTiaService private constructor(private val controller: NorlaTiaController) : IWdService {
    companion object {
        @Volatile
        private var instance: NorlaTiaService? = null
        /**
         * Only the first controller passed in is kept; later calls return the existing instance.
         */
        fun getInstance(controller: NorlaTiaController): NorlaTiaService =
            instance ?: synchronized(this) {
                instance ?: NorlaTiaService(controller).also { instance = it }
            }
    }

    private val router = BeeRouteProxy(object : BeeRouteBase() {

        override fun getServiceId(): Int = 2

        override fun sendRequest(dto: RequestDTO<*>, callback: ITransferCallback?): Response? {
            if (!WidgetChecks.checker.isWidgetSupported(dto)) {
                AppLog.debug("NorlaTia_NorlaTiaService", "dto isn't valid")
                MitaVoReport.reportRequestDispatcherFail(dto, "", 10)
                // Unsupported DTOs are reported with failure code 10 and answered with error -2,
                // so the controller never sees them.
                return Response.obtainError(-2, "dto isn't valid")
            }

            return controller.sendRequest(dto, callback)
        }
    })

    override fun dispatcherBySchema(schema: String, targetPkg: String, content: String): Response {
        val requestDto = MitaVoDTO.Builder()
            .withServiceId(2)
            .withTargetPkg(targetPkg)
            .withSchema(schema)
            .withPayload(content)
            .build()
        AppLog.debug("NorlaTia_NorlaTiaService", "dispatcherBySchema content is:$content")
        return router.dispatch(requestDto)
    }
}
