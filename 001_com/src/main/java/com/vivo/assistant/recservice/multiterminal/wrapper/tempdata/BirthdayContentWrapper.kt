/*
 * Supplies birthday card content as the record's skillParams string, unchanged.
 */
package com.vivo.assistant.recservice.multiterminal.wrapper.tempdata

import com.vivo.assistant.recservice.multiterminal.wrapper.IWrapper

/**
 * @Description:birthday wrapper temp data
 */
class BirthdayContentWrapper : IContentWrapper<String> {

    companion object{
        /**
         * Single shared instance referenced from TempDataWrapper's map.
         */
        val instance = BirthdayContentWrapper()
    }

    override fun getContent(wrapper: IWrapper<*>): String {
        return wrapper.origin.skillParams
    }
}
