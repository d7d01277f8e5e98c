/*
 * Fetches Tongcheng hotel orders, train orders, account bind status and bind-update data for the
 * signed-in account from the trip backend. Each request method reads the account's openId from
 * AccountManager2 and builds a fresh ITongChengApiService against TripApiConfig's base URL. It
 * then runs the call through HttpUtils, waits for the result, and turns most failures into an
 * empty string, null or a cached value. Bind status is the only shared state: it is kept in
 * default SharedPreferences under account_tongcheng_bind_result and announced through
 * OrderDataNotifier.
 */
package com.vivo.assistant.tongcheng.source

import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.annotation.WorkerThread
import app.log3.JoviLog
import app.order.OrderDataNotifier
import app.startup.HttpUtils
import com.vivo.assistant.baseapp.ContextInterfaceManager
import com.vivo.assistant.busapi.tongcheng.ITongChengContextInterface
import com.vivo.assistant.networkmanager.exception.NetworkCallFailedException
import com.vivo.assistant.tongcheng.TongChengApplication
import com.vivo.assistant.vbs.beans.scene.train.tongcheng.TongChengOrderRequestBean
import com.vivo.assistant.vbs.beans.scene.train.tongcheng.TongChengOrderResponse
import account.AccountManager2
import trip.TripApiConfig
import org.json.JSONObject
import java.util.HashMap

class TongChengRemoteSource {
    private val tag = TongChengRemoteSource::class.java.simpleName
    /**
     * Resolved from ContextInterfaceManager on first access only; it supplies the scene-switch and
     * network checks used by the bind methods.
     */
    private val contextInterface: Lazy<ITongChengContextInterface> = lazy {
        ContextInterfaceManager.getInstance().getContextInterface(ITongChengContextInterface::class.java)
    }

    /**
     * Returns the raw hotel-order body as text, or an empty string when openId is empty, the body
     * is null or any exception is thrown, so an empty result can mean either failure or an empty
     * body.
     */
    @WorkerThread
    fun getTCHotelOrderInfo(): String {
        val openId = AccountManager2.getInstance().openId
        if (openId.isNullOrEmpty()) {
            JoviLog.debug(tag, "openid empty")
            return ""
        }
        try {
            val createApi = HttpUtils.createApi(
                ITongChengApiService::class.java, TripApiConfig.getBaseUrl()
            )
            val contentCall = createApi.getTcHotelOrder(getHotelOrderParam())
            val result = HttpUtils.executeCall(contentCall)
            if (result == null) {
                JoviLog.debug(tag, "responseBody is null")
                return ""
            }
            // string() reads the whole body into memory, and an OkHttp body can be consumed only
            // once.
            return result.string()
        } catch (e: Exception) {
            JoviLog.errorWithThrowable(tag, "getTcHotelOrderInfo e = ", e)
        }
        return ""
    }

    /**
     * The hotel request sends the openId under the key userId, while the bind endpoints send it
     * under openId.
     */
    private fun getHotelOrderParam(): HashMap<String, String> {
        val paramMap = HashMap<String, String>(16)
        val openId = AccountManager2.getInstance().openId
        paramMap["userId"] = openId
        return paramMap
    }

    /**
     * Returns the parsed train-order response for the given features and type, or null when openId
     * is empty, the call yields nothing, or a NetworkCallFailedException occurs; any other
     * exception reaches the caller.
     */
    @WorkerThread
    fun getTongChengOrderInfo(
        features: String?,
        orderType: String?
    ): TongChengOrderResponse? {
        var tongChengOrderResponse: TongChengOrderResponse? = null
        try {
            val tongChengOrderRequestBean = TongChengOrderRequestBean().apply {
                this.userId = AccountManager2.getInstance().openId
            }

            if (tongChengOrderRequestBean.userId.isNullOrEmpty()) {
                return null
            }
            tongChengOrderRequestBean.features = features
            tongChengOrderRequestBean.type = orderType

            val createApi = HttpUtils.createApi(
                ITongChengApiService::class.java, TripApiConfig.getBaseUrl()
            )
            val contentCall = createApi.getTcTrainOrdersByTime(tongChengOrderRequestBean)
            tongChengOrderResponse = HttpUtils.executeCall(contentCall)
            if (tongChengOrderResponse == null) {
                JoviLog.debug(tag, "getTongChengOrderInfo,tongChengOrderResponse is null,return")
                return null
            }
            JoviLog.debug(tag, "tongChengOrderResponse,tongChengOrderResponse = $tongChengOrderResponse")
        } catch (e: NetworkCallFailedException) {
            JoviLog.errorWithThrowable(tag, "getTongChengOrderInfo,e = ", e)
        }
        return tongChengOrderResponse
    }

    private fun getContextInterface(): ITongChengContextInterface {
        return contextInterface.value
    }

    // returns 1 when bound, 0 when not bound, or the cached result (-1 if none) when the request can't be made
    @WorkerThread
    fun getTongChengBindStatus(): Int {
        val pref = PreferenceManager.getDefaultSharedPreferences(TongChengApplication.getContext())
        // -1 means no bind result has been stored yet; the value is written only after a
        // successful parse, so each early return below gives back the last known result.
        val cacheResult = pref.getInt("account_tongcheng_bind_result", -1)
        val contextInterface = getContextInterface()
        // Checks run in this order: scene master switch, network, account login, then openId;
        // failing any one of them skips the request.
        if (!contextInterface.isSceneMasterSwitchOn()) {
            JoviLog.debug(tag, "getTongChengBindInfo,scene main switch is off & jovi permission not grant,return")
            return cacheResult
        }
        if (!contextInterface.isNetConnected()) {
            JoviLog.debug(tag, "getTongChengBindInfo,network disconnect,return")
            return cacheResult
        }
        val vivoAccountSDK = AccountManager2.getInstance()
        if (!vivoAccountSDK.isLoggedIn) {
            JoviLog.debug(tag, "getTongChengBindInfo,vivo account not login")
            return cacheResult
        }
        val paramMap = HashMap<String, String>(16)
        val openId = vivoAccountSDK.openId
        if (TextUtils.isEmpty(openId)) {
            JoviLog.debug(tag, "getTongChengBindInfo,openId is empty")
            return cacheResult
        }
        paramMap["openId"] = openId
        try {
            val createApi = HttpUtils.createApi(
                ITongChengApiService::class.java, TripApiConfig.getBaseUrl()
            )
            val contentCall = createApi.getTongChengBindInfo(paramMap)
            val result = HttpUtils.executeCall(contentCall)
            if (result == null) {
                JoviLog.debug(tag, "getTongChengBindInfo,responseBody is null")
                return cacheResult
            }
            val bindInfo = result.string()
            if (TextUtils.isEmpty(bindInfo)) {
                JoviLog.debug(tag, "getTongChengBindInfo,bindInfo is null or empty")
                return cacheResult
            }
            // Expects a body such as {"data":{"isBind":true}}; non-JSON text or a missing data
            // object or isBind key throws JSONException and falls through to the cached value.
            val jsonRes = JSONObject(bindInfo)
            val jsonData = jsonRes.getJSONObject("data")
            val isBind = jsonData.getBoolean("isBind")
            // Example: isBind true notifies with status=1, caches 1 and returns 1, and false does
            // the same with 0; the notification is sent before the preference write.
            val bindResult: Int = if (isBind) {
                reportBindStatus(true)
                1
            } else {
                reportBindStatus(false)
                0
            }
            pref.edit().putInt("account_tongcheng_bind_result", bindResult).apply()
            JoviLog.debug(tag, "getTongChengBindInfo,jsonData = $jsonData,isBind = $isBind")
            return if (isBind) 1 else 0
        } catch (e: Exception) {
            JoviLog.errorWithThrowable(tag, "getTongChengBindInfo,Exception:", e)
        }
        JoviLog.debug(tag, "getTongChengBindInfo,request exception return cache = $cacheResult")
        return cacheResult
    }

    /**
     * Maps the flag to 1 or 0 and passes it to OrderDataNotifier as a query string; for example,
     * an unbound account gives ?business=Tongcheng&status=0.
     */
    fun reportBindStatus(isBind: Boolean) {
        val context = TongChengApplication.getContext()
        val status = if (isBind) {
            1
        } else {
            0
        }
        OrderDataNotifier.notifyBindStatus(context, "?business=Tongcheng&status=$status")
    }

    /**
     * Posts openId and the given type to the bind-update endpoint and returns the raw body. A null
     * type, no network, no login, an empty openId, a null body or any exception yields an empty
     * string. Unlike getTongChengBindStatus, it does not check the scene master switch and caches
     * nothing.
     */
    @WorkerThread
    fun getTongChengBindUpdateInfo(type: String?): String {
        if (type == null) {
            JoviLog.debug(tag, "getTongChengBindUpdateInfo,error type")
            return ""
        }
        val contextInterface = getContextInterface()
        if (!contextInterface.isNetConnected()) {
            JoviLog.debug(tag, "getTongChengBindUpdateInfo,network disconnect,return empty string")
            return ""
        }
        val vivoAccountSDK = AccountManager2.getInstance()
        if (!vivoAccountSDK.isLoggedIn) {
            JoviLog.debug(tag, "getTongChengBindUpdateInfo,vivo account not login,return empty string")
            return ""
        }
        val paramMap = HashMap<String, String>(16)
        val openId = vivoAccountSDK.openId
        if (TextUtils.isEmpty(openId)) {
            JoviLog.debug(tag, "getTongChengBindUpdateInfo,openId is empty,return empty string")
            return ""
        }
        paramMap["openId"] = openId
        paramMap["type"] = type
        try {
            val createApi = HttpUtils.createApi(
                ITongChengApiService::class.java, TripApiConfig.getBaseUrl()
            )
            val contentCall = createApi.getTongChengBindUpdateInfo(paramMap)
            val result = HttpUtils.executeCall(contentCall)
            if (result == null) {
                JoviLog.debug(tag, "getTongChengBindUpdateInfo,responseBody is null,return empty string")
                return ""
            }
            return result.string()
        } catch (e: Exception) {
            JoviLog.errorWithThrowable(tag, "getTongChengBindUpdateInfo,Exception:", e)
        }
        return ""
    }
}
