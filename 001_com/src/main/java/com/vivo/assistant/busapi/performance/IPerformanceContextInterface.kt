/*
 * Declares the calls the performance module makes back into the host context, as a
 * ContextInterfaceManager context interface; every Context argument is nullable.
 */
package com.vivo.assistant.busapi.performance

import android.content.Context

import com.vivo.assistant.baseapp.ContextInterfaceManager

interface IPerformanceContextInterface : ContextInterfaceManager.IContextInterface {
    fun isCancelLocker(): Boolean
    fun startService(context: Context?)
    fun stopService(context: Context?)
    fun jumpToFilmScheduleAllActivity(key: String?, parm: String?, enterFrom: String?)
    fun refreshScheduleHistories()

}
