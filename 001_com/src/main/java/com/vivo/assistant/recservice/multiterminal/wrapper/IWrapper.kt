/*
 * Defines a card wrapper: the server record it wraps, its type and client data, plus hooks that do
 * nothing unless an implementation overrides them.
 */
package com.vivo.assistant.recservice.multiterminal.wrapper

import com.vivo.assistant.recservice.multiterminal.bean.RecvServiceData
import com.vivo.assistant.recservice.multiterminal.bean.ServiceType
import com.vivo.assistant.recservice.multiterminal.dispatcher.TRequest

interface IWrapper<T> {
    var origin: RecvServiceData

    val wrapperType: ServiceType

    val data: T

    fun click() {}

    fun buildSkill() {}

    fun refresh() {}

    fun <R> fill(request: TRequest<R>) {}
}
