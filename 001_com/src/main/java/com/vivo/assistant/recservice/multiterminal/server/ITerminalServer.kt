/*
 * Sets out the contract a terminal implements. TerminalServer registers it under getSchema() and
 * routes incoming requests to process(). CommonServer builds register, unregister and request on
 * top of it.
 */
package com.vivo.assistant.recservice.multiterminal.server

import com.vivo.assistant.recservice.multiterminal.dispatcher.TRequest
import com.vivo.assistant.recservice.multiterminal.dispatcher.TResponse

interface ITerminalServer {

    fun getSchema(): String

    fun isSupport(): Boolean

    /**
     * 是否需要处理AIE返回码
     */
    fun needHandleAIENoResponse(): Boolean


    fun getTerminalType(): String

    fun getIntentAction(): String

    fun register()

    fun unregister()

    fun request()

    fun <T : Any?, R : Any?> process(request: TRequest<T>): TResponse<R>
}
