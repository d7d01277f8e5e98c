/*
 * Defines the watch terminal. Its business ids, action and schema let the inherited register() and
 * request() flows reach IntentionKitHelper, but only when the device and version checks pass. Each
 * request runs through an AIEReceiverProcessor holding query, AIE and assistant processors, added
 * in that order.
 */
package com.vivo.assistant.recservice.multiterminal.server

import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.assistant.recservice.multiterminal.dispatcher.TRequest
import com.vivo.assistant.recservice.multiterminal.dispatcher.TResponse
import com.vivo.assistant.recservice.multiterminal.processor.AIEProcessor
import com.vivo.assistant.recservice.multiterminal.processor.AIEReceiverProcessor
import com.vivo.assistant.recservice.multiterminal.processor.AssistantProcessor
import com.vivo.assistant.recservice.multiterminal.processor.QueryProcessor
import log.AppLog

class WatchServer : CommonServer() {

    companion object {
        private const val TAG = "TerminalWatchServer"
    }

    override fun getBusinessIdUpdateServiceListName(): String {
        return "rec-watch-updateServiceList"
    }

    override fun getBusinessIdGetServiceListName(): String {
        return "rec-watch-getServiceList"
    }

    override fun getSchema(): String {
        return "biz_rec-watchservice"
    }

    override fun getIntentAction(): String {
        return "com.vivo.assistant.watch.rec.action"
    }

    override fun getTerminalType(): String {
        return "watch"
    }

    /**
     * Evaluated on every call, and both checks must pass; the second is skipped when the first
     * returns false.
     */
    override fun isSupport(): Boolean {
        val context = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
        return VersionSupportUtils.isDeviceSupported(context)
                && VersionSupportUtils.isVersionSupported(context, 27)
    }

    /**
     * Creates all four processor instances anew per call and adds them in a fixed order before
     * delegating to the receiver.
     */
    override fun <T : Any?, R : Any?> process(request: TRequest<T>): TResponse<R> {
        AppLog.debug(TAG, "process request ${request.path}")
        val receiverProcessor = AIEReceiverProcessor()
        val queryProcessor = QueryProcessor()
        receiverProcessor.addProcessor(queryProcessor)

        val aieProcessor = AIEProcessor()
        receiverProcessor.addProcessor(aieProcessor)

        val assistantProcessor = AssistantProcessor()
        receiverProcessor.addProcessor(assistantProcessor)

        return receiverProcessor.process(request)
    }

    /**
     * Returns false, unlike CopilotServer.
     */
    override fun needHandleAIENoResponse(): Boolean {
        return false
    }


}
