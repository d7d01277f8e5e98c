/*
 * Holds one shared DataManager whose wrapperList starts empty and can be replaced by any caller.
 */
package com.vivo.assistant.recservice.multiterminal.data

import com.vivo.assistant.recservice.multiterminal.wrapper.IWrapper

class DataManager {
    var wrapperList: List<IWrapper<*>> = ArrayList()

    companion object {
        private val instance: DataManager = DataManager()

        fun getInstance(): DataManager = instance
    }
}
