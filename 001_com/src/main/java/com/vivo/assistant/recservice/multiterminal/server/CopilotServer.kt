/*
 * Defines the copilot terminal with a fixed schema, type and action, and it is always supported.
 * It keeps the empty business ids from CommonServer, so its inherited register() and request()
 * return early without sending. Each incoming request runs through a CopilotReceiverProcessor that
 * holds a RequestProcessor.
 */
package com.vivo.assistant.recservice.multiterminal.server

import log.AppLog
import com.vivo.assistant.recservice.multiterminal.dispatcher.TRequest
import com.vivo.assistant.recservice.multiterminal.dispatcher.TResponse
import com.vivo.assistant.recservice.multiterminal.processor.CopilotReceiverProcessor
import com.vivo.assistant.recservice.multiterminal.processor.RequestProcessor

class CopilotServer : CommonServer() {

    companion object {
        private const val TAG = "TerminalCopilotServer"
    }

    override fun getSchema(): String {
        return "biz_rec-copilotservice"
    }

    override fun getTerminalType(): String {
        return "copilot"
    }

    override fun getIntentAction(): String {
        return "com.vivo.assistant.copilot.rec.action"
    }

    override fun isSupport(): Boolean {
        return true
    }

    /**
     * Returns true, unlike WatchServer.
     */
    override fun needHandleAIENoResponse(): Boolean {
        return true
    }

    /**
     * Builds a new processor chain on every call, so processor instances are never shared between
     * requests.
     */
    override fun <T : Any?, R : Any?> process(request: TRequest<T>): TResponse<R> {
        AppLog.debug(TAG, "process request ${request.path}")
        val receiverProcessor = CopilotReceiverProcessor()
        val requestProcessor = RequestProcessor()
        receiverProcessor.addProcessor(requestProcessor)
        return receiverProcessor.process(request)
    }
}
