package servicedata

import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.performance.bean.TicketingBean
import com.vivo.assistant.recservice.multiterminal.bean.RecvServiceData

/**
 * The service data a performance card carries: the ticket as a RecvServiceData whose scene type
 * is PERFORMANCE and whose ui params hold the ticket as JSON.
 */
object ServiceDataHelper {

    @JvmStatic
    fun buildServiceData(ticket: TicketingBean): RecvServiceData {
        return RecvServiceData().apply {
            packageName = ticket.source
            uniqueId = "PERFORMANCE_" + ticket.id
            title = ticket.projectName ?: ""
            uiParams = GsonTool.toJson(ticket) ?: ""
            changedTime = ticket.createTime
        }
    }
}
