/*
 * Declares the performance module's service contract: starting, stopping or disabling it, deleting
 * cards by id with a reason code, taking JSON messages, and mocking cards for debugging.
 */
package com.vivo.assistant.busapi.performance

import android.content.Context

import com.vivo.assistant.baseapp.api.IModuleService

interface IPerformanceModuleService : IModuleService {

    fun startService(context: Context?)
    fun stopService(context: Context?)
    fun tryDisableFunction(context: Context?, isUse: Boolean)
    fun deleteCard(cardId: Int, reason: Int)
    //各端上报的消息在这里处理
    fun process(jsonString: String?)
    //开关监听
    fun onPerformanceSwitchChange(isUse: Boolean)
    //debug
    fun debugMockCard(iCardBean: String?, filmCardInfo: String?)
}
