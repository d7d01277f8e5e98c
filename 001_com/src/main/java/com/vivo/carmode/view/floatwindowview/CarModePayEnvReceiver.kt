/*
 * Listens to an awareness service for one payment-environment ability and turns its status reports
 * into a pay state. register sends a JSON request naming that ability together with a single
 * ResultCallback. The callback parses each response and skips other abilities. A start value posts
 * onPayStateChanged(true) to the main thread and sets the shared payEnvActive flag, while an end
 * value only clears the flag. Once addIpcConnListener has been called, every IPC disconnect
 * triggers an unregister and a fresh register until the retry budget runs out, and failures along
 * the way are reported through CarModeDataReportUtils.
 */
package com.vivo.carmode.view.floatwindowview

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.vivo.aisdk.AISdkManager
import com.vivo.aisdk.awareness.AwarenessFrame
import com.vivo.aisdk.awareness.api.ResponseResult
import com.vivo.aisdk.awareness.internal.CommApiCallBack
import com.vivo.aisdk.awareness.ipc.IPCConnListener
import com.vivo.assistant.baseapp.ContextInterfaceManager
import com.vivo.assistant.busapi.carmode.ICarModeContextInterface
import app.log3.JoviLog
import appusage.CarModeDataReportUtils
import carmode.util.CarModeTags
import org.json.JSONArray
import org.json.JSONObject

/**
 * @Description:la多模车载数据接收Receiver
 */
class CarModePayEnvReceiver(private val mPayState: PayStateListener) {

    private val tag = CarModeTags.prefixTag("CarModePayEnvReceiver")

    companion object {
        // Held in the companion, so all instances share it; it stays true from a start report
        // until an end report arrives.
        var payEnvActive: Boolean = false
    }

    /**
     * Resolved on first use. If useAwareness does not return an AwarenessFrame this is null, and
     * register, unRegister and the listener calls then do nothing.
     */
    private val awarenessFrame: AwarenessFrame? by lazy {
        AISdkManager.useAwareness() as? AwarenessFrame
    }

    /**
     * 支付环境服务_请求key
     */
    private val payEnvAbilityId = "0111-1_3_7"
    /**
     * Used both when building the request and when reading the abilityId back from each response.
     */
    private val abilityIdKey = "abilityId"
    private val paramsKey = "params"

    /**
     * P支付状态上报状态码：
     * 1_3_7_1：开始进行支付
     * 0：没有支付或者支付结束了
     */
    private val payOnValue = "1_3_7_1"
    private val payOffValue = "0"

    /**
     * 最大重试次数
     */
    private val maxBindCount = 30

    /**
     * 重连的次数
     */
    private var bindCount = 0

    /**
     * The shown code only ever calls this with true.
     */
    interface PayStateListener {
        fun onPayStateChanged(isPayState: Boolean)
    }

    /**
     * 只添加ipc的连接监听，当ipc服务端断开之后重新注册环境服务
     */
    fun addIpcConnListener() {
        // Only after this call will disconnects cause re-registration; removeIpcConnListener
        // detaches the same listener instance.
        awarenessFrame?.addIpcConnListener(ipcListener)
    }

    private val ipcListener: IPCConnListener = object : IPCConnListener {
        override fun onServiceConnected(info: String?) {
            JoviLog.debug(tag, "onServiceConnected: $info")
        }

        // Example: bindCount starts at 0 and the guard uses >, so re-registration runs for counts
        // 0 through 30, which is 31 times. After that, every further disconnect is only logged.
        // Nothing in the shown code resets the count.
        override fun onServiceDisconnected(info: String?) {
            JoviLog.debug(tag, "onServiceDisconnected: $info")
            // 服务端断开连接后，就需要计算重试，防止一直重新绑定
            if (bindCount > maxBindCount) {
                JoviLog.debug(tag, "bind count > max time")
                return
            }
            // Drops the existing registration of the same request and callback before registering
            // again.
            unRegister()
            // 重连的时候需要先注册一下
            register()
            // 重连次数自增
            bindCount++
        }
    }

    fun register() {
        var icmci =
            ContextInterfaceManager.getInstance()
                .getContextInterface(ICarModeContextInterface::class.java)
        icmci?.initDalteTra()
        // Passes the lazily built request and the single shared callback, which are the same
        // objects unRegister passes.
        val result: ResponseResult? = awarenessFrame?.register(requestParams, resultCallback)
        val statusCode: Int? = result?.code
        // A null result (including when there is no frame) or any code other than 200 is reported
        // as a registration failure. No retry happens here.
        if (statusCode == null || statusCode != 200) {
            CarModeDataReportUtils.reportTechErrorClient("打开驾驶场景注册AIE状态服务", "status=注册失败_$statusCode")
        }
        JoviLog.debug(tag, "register: ${result?.toString()}")
    }

    fun removeIpcConnListener() {
        awarenessFrame?.removeIpcConnListener(ipcListener)
    }

    /**
     * Built once as {"abilities":[{"abilityId":<payEnvAbilityId>}]}.
     */
    private val requestParams: String by lazy {
        val abilityIds = JSONArray()
        val idJson = JSONObject()
        val jsonObject = JSONObject()
        idJson.put(abilityIdKey, payEnvAbilityId)
        abilityIds.put(idJson)
        jsonObject.put("abilities", abilityIds)
        jsonObject.toString()
    }

    private val resultCallback: ResultCallback by lazy {
        ResultCallback()
    }

    /**
     * 注册回调监听
     */
    inner class ResultCallback : CommApiCallBack<ResponseResult>() {
        /**
         * Expects data shaped like {"abilityId":…, "params":{"statusValue":…}}.
         */
        override fun onCallBack(result: ResponseResult?) {
            val data: String? = result?.data
            if (result == null || TextUtils.isEmpty(data)) {
                JoviLog.debug(tag, "result or result.data is null >> return");
                CarModeDataReportUtils.reportTechErrorClient("进入支付页面","status=AIE返回结果为空")
                return
            }
            try {
                val jsonObject = JSONObject(data)
                // getString and getJSONObject throw on missing keys, and the catch below handles
                // that.
                val abilityId: String = jsonObject.getString(abilityIdKey)
                // 1、如果不是支付状态请求key，则直接返回
                if (abilityId != payEnvAbilityId) {
                    JoviLog.debug(tag, "abilityId is not PAY_ENV_REQUEST_KEY >> return")
                    return
                }
                val paramsJson = jsonObject.getJSONObject(paramsKey)
                if (TextUtils.isEmpty(paramsJson.toString())) {
                    JoviLog.debug(tag, "params is empty >> return")
                    CarModeDataReportUtils.reportTechErrorClient("进入支付页面","status=params参数为空")
                    return
                }
                val statusValue = paramsJson.getString("statusValue")
                JoviLog.debug(tag, "statusValue: $statusValue")
                if (TextUtils.isEmpty(statusValue)) {
                    JoviLog.debug(tag, "statusValue is empty >> return")
                    CarModeDataReportUtils.reportTechErrorClient("进入支付页面","status=statusValue参数为空")
                    return
                }
                // Any status other than the two known values leaves both the flag and the listener
                // untouched.
                if (statusValue == payOnValue) {
                    // 在主线程通知支付状态开始
                    Handler(Looper.getMainLooper()).post {
                        mPayState.onPayStateChanged(true)
                    }
                    payEnvActive = true
                } else if (statusValue == payOffValue) {
                    // 支付结束，标记为非支付状态
                    payEnvActive = false
                }

            } catch (e: Exception) {
                // Covers both malformed JSON and missing keys.
                JoviLog.error(tag, "onCallBack parseException: ${e.message}")
                CarModeDataReportUtils.reportTechErrorClient("进入支付页面","status=数据格式不正确，无法转换为json格式_${result?.data}")
            }
        }
    }


    fun unRegister() {
        var icmci = ContextInterfaceManager.getInstance().getContextInterface(ICarModeContextInterface::class.java)
        icmci?.initDalteTra()
        val result: ResponseResult? = awarenessFrame?.unRegister(requestParams, resultCallback)
        JoviLog.debug(tag, "unRegister: ${result?.toString()}")
    }
}
