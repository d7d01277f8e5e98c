/*
 * Module service that answers TongCheng bind, order and listener requests by forwarding them to
 * the TongChengManager singleton, keeping no state of its own. Order and push-order listeners are
 * keyed by a type string, so removing one needs only that key, while bind listeners are removed by
 * instance. startTongChengService registers the manager and stopTongChengService unregisters it.
 * The module work hooks do nothing and report false.
 */
package com.vivo.assistant.tongcheng.service

import android.content.Context
import com.vivo.assistant.busapi.tongcheng.BindStateCallback
import com.vivo.assistant.busapi.tongcheng.ITongChengModuleService
import com.vivo.assistant.busapi.tongcheng.OrderListener
import com.vivo.assistant.busapi.tongcheng.PushBindListener
import com.vivo.assistant.busapi.tongcheng.PushOrderListener
import java.io.Serializable
import app.log3.JoviLog
import app.tongcheng.TongChengManager
import app.prefs.GenericPrefs

class TongChengModuleService : ITongChengModuleService {

    private val TAG = "TongChengModuleService"

    override fun packageName(): String {
        return "com.vivo.assistant.tongcheng"
    }

    override fun startModuleWork(context: Context?): Boolean {
        return false
    }

    override fun stopModuleWork(context: Context?): Boolean {
        return false
    }

    /**
     * Reads bindStatus on every call; startTongChengService also calls this method.
     */
    override fun getTongChengBindInfo(): Int {
        return TongChengManager.getInstance().bindStatus
    }

    override fun getTcTrainOrderSync(type: String?, feature: String?): Serializable? {
        return TongChengManager.getInstance().getOrderDetail(type, feature)
    }

    override fun getTongChengBindLink(type: String?): String? {
        return TongChengManager.getInstance().getOrderSummary(type)
    }

    override fun getTongchengUnbindResult(type: String?): Int {
        return TongChengManager.getInstance().getOrderStatus(type)
    }

    /**
     * The bind value is passed through unchanged; this method returns nothing, so any answer must
     * come back through the callback.
     */
    override fun getTcBindInfoDelay(callback: BindStateCallback?, bind: Int) {
        TongChengManager.getInstance().queryBindState(callback, bind)
    }

    // 查询酒店信息
    override fun getTcHotelOrder(requestNow: Boolean) {
        TongChengManager.getInstance().getAllOrders(requestNow)
    }

    override fun registerTongchengListener(type: String, listener: OrderListener) {
        TongChengManager.getInstance().addOrderListener(type, listener)
    }

    override fun unregisterTongchengListener(type: String) {
        TongChengManager.getInstance().removeOrderListener(type)
    }

    override fun registerTongchengPushListener(type: String, listener: PushOrderListener) {
        TongChengManager.getInstance().addPushOrderListener(type, listener)
    }

    override fun unregisterTongchengPushListener(type: String) {
        TongChengManager.getInstance().removePushOrderListener(type)
    }

    override fun registerTongchengBindPushListener(listener: PushBindListener) {
        TongChengManager.getInstance().addBindListener(listener)
    }

    override fun unregisterTongchengBindPushListener(listener: PushBindListener) {
        TongChengManager.getInstance().removeBindListener(listener)
    }

    override fun startTongChengService(context: Context?) {
        // A null context returns before the manager is registered, whereas stopTongChengService
        // unregisters without checking its context.
        if(context == null) {
            JoviLog.debug(TAG, "startTongChengService,context is null,return")
            return
        }
        JoviLog.debug(TAG, "startTongChengService")
        TongChengManager.getInstance().register()
        // -1 is the fallback passed in case the key has no value; the cast throws
        // ClassCastException if a non-Int value is stored under this key.
        val bindResult = GenericPrefs.getDefaultPref(context, "account_tongcheng_bind_result", -1) as Int
        // Only when no bind result is stored does it read the manager's bind status, and that
        // value is not kept here.
        if (bindResult == -1) {
            getTongChengBindInfo()
        }
    }

    override fun stopTongChengService(context: Context?) {
        JoviLog.debug(TAG, "stopTongChengService")
        TongChengManager.getInstance().unregister()
    }
}
