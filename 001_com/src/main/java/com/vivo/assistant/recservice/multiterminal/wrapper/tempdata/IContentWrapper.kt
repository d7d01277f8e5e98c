/*
 * Derives a card's content of type T from a wrapper's server record.
 */
package com.vivo.assistant.recservice.multiterminal.wrapper.tempdata

import com.vivo.assistant.recservice.multiterminal.wrapper.IWrapper

interface IContentWrapper<T> {

    fun getContent(wrapper: IWrapper<*>): T
}
