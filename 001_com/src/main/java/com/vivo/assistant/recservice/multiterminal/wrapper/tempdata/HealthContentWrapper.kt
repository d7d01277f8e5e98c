/*
 * Supplies health card content as the record's raw uiParams string, with no parsing or checks.
 */
package com.vivo.assistant.recservice.multiterminal.wrapper.tempdata

import com.vivo.assistant.recservice.multiterminal.wrapper.IWrapper

/**
 * @Description:health wrapper temp data
 */
class HealthContentWrapper : IContentWrapper<String> {

    companion object{
        val instance = HealthContentWrapper()
    }

    override fun getContent(wrapper: IWrapper<*>): String {
        return wrapper.origin.uiParams
    }
}
