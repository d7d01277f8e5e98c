/*
 * Logs each widget request and hands it to ProviderToAssistantClient, which dispatches and answers
 * it.
 */
package ipc

import android.content.Context
import com.vivo.assistant.park.widget.model.MsgRequest
import log.AppLog

object IpcManager {

    fun requestService(ctx: Context, msgRequest: MsgRequest) {
        AppLog.debug("IPCManager", "requestService msg:$msgRequest")
        ProviderToAssistantClient.requestService(ctx, msgRequest)
    }

}
