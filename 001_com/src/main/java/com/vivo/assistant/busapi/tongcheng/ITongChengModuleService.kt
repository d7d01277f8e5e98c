/*
 * Declares the TongCheng module's service contract for binding state, bind links, hotel and train
 * orders, and listeners for order results and pushes. Listeners are registered by type string or
 * by instance.
 */
package com.vivo.assistant.busapi.tongcheng

import android.content.Context

import com.vivo.assistant.baseapp.api.IModuleService

import java.io.Serializable

interface ITongChengModuleService : IModuleService {
    fun startTongChengService(context: Context?)
    fun stopTongChengService(context: Context?)
    fun getTongChengBindInfo(): Int
    fun getTongChengBindLink(type: String?): String?
    fun getTcHotelOrder(requestNow: Boolean)
    fun getTcTrainOrderSync(type: String?, feature: String?): Serializable?

    fun getTcBindInfoDelay(callback: BindStateCallback?, bind: Int)
    fun getTongchengUnbindResult(type: String?): Int
    /**
     * Order and push listeners are keyed by type, so they are removed by type alone, while the
     * bind push listener is removed by passing the same instance.
     */
    fun registerTongchengListener(type: String, listener: OrderListener)
    fun unregisterTongchengListener(type: String)

    fun registerTongchengPushListener(type: String, listener: PushOrderListener)
    fun unregisterTongchengPushListener(type: String)

    fun registerTongchengBindPushListener(listener: PushBindListener)
    fun unregisterTongchengBindPushListener(listener: PushBindListener)
}
