/*
 * Builds signed trip requests, sends them and decodes the encrypted replies for four public
 * operations. Each public method first checks its inputs, then fills a TripRequest params object
 * and turns it into JSON through buildRequest. It sends that JSON with the given NetRequester, and
 * its response closure runs parseResponse and passes the resulting [code, data] pair to the
 * callback. When a check fails, the method logs an error and returns without ever calling the
 * callback. buildRequest encrypts openId with SecretKeys.getKey(), while parseResponse uses
 * SecretKeys.getSalt(), StringShuffler and DataCipher to recover the user data.
 */
package com.telsalia.secret

import com.telsalia.tripsdk.trip.TripSdk
import app.function.TwoArgFunction
import log2.AppInfoStore
import log2.DataCipher
import app.log2.DebugLog
import log2.ReportSource
import log2.SecretCipher
import app.log2.StringShuffler
import network.NetRequester
import org.json.JSONException
import org.json.JSONObject
import request.TripRequest

object TripManager {
    @Throws(JSONException::class)
    fun addMinuteRoundRobin(
        token: String, openId: String, type: Int, stationName: String?, appName: String?,
        net: NetRequester, callback: TwoArgFunction<in String, in String, Unit>
    ) {
        // Only types 1, 2 and 3 pass this check; for example, type 0 or 4 is logged and the
        // callback is never invoked.
        if (type !in 1..3) {
            DebugLog.instance
                .logError("Crgt->TripManager:", "type error")
            return
        }
        if (token.isEmpty()) {
            DebugLog.instance
                .logError("Crgt->TripManager:", "token is null")
            return
        }
        if (openId.isEmpty()) {
            DebugLog.instance
                .logError("Crgt->TripManager:", "openId is null")
            return
        }
        val params = TripRequest.RoundRobinParams()
        params.type = type
        params.appName = appName
        params.stationName = stationName
        params.openId = openId
        // This params timestamp comes from its own currentTimeMillis call, separate from the
        // request timestamp that buildRequest sets, so the two values can differ by a few
        // milliseconds.
        params.timestamp = System.currentTimeMillis().toString()
        val reqInfo: String? = buildRequest(params, token)
        if (reqInfo.isNullOrEmpty()) {
            DebugLog.instance
                .logError("Crgt->TripManager:", "")
            return
        }

        // The closure runs whenever NetRequester delivers the reply text, and it always passes
        // exactly two strings to the callback.
        net.request(reqInfo) { str: String ->
            val resultArray = parseResponse(str)
            callback(resultArray[0], resultArray[1])
        }
    }

    /**
     * Params carries only openId here; buildRequest adds appId and the signature.
     */
    @Throws(JSONException::class)
    fun addTripActiveQueue(token: String, openId: String, net: NetRequester, callback: TwoArgFunction<in String, in String, Unit>) {
        if (token.isEmpty()) {
            DebugLog.instance
                .logError("Crgt->TripManager:", "token is null")
            return
        }
        if (openId.isEmpty()) {
            DebugLog.instance
                .logError("Crgt->TripManager:", "openId is null")
            return
        }
        val params = TripRequest.Params()
        params.openId = openId
        val reqInfo: String? = buildRequest(params, token)
        if (reqInfo.isNullOrEmpty()) {
            DebugLog.instance
                .logError("Crgt->TripManager:", "")
            return
        }
        net.request(reqInfo) { str: String ->
            val resultArray = parseResponse(str)
            callback(resultArray[0], resultArray[1])
        }
    }

    // Encrypts the openId and wraps the params into a signed request JSON
    private fun buildRequest(params: TripRequest.Params, token: String): String {
        // This overwrites openId on the caller's params object, so building twice from the same
        // object would encrypt an already encrypted value.
        params.openId = SecretCipher.encrypt(params.openId, SecretKeys.getKey())
        val tripSdkConfig = TripSdk.Config
        params.appId = tripSdkConfig.getAppId()
        val paramsJson: String = AppInfoStore.getGson().toJson(params)
        val time = System.currentTimeMillis().toString()
        // The signature covers, in order, appId, token, time, the params JSON and the sign key.
        // The same time value and params object go into the request below, so changing either
        // after this point breaks the match between the signature and the body.
        val prePayString: String =
            tripSdkConfig.getAppId() + token + time + paramsJson + tripSdkConfig.getSignKey()
        val request = TripRequest()
        request.appId = tripSdkConfig.getAppId()
        request.sign = ReportSource.sign(prePayString)
        request.timestamp = time
        request.token = token
        request.params = params
        return AppInfoStore.getGson().toJson(request)
    }

    // Returns [code, data]; data is the decrypted user travel data
    internal fun parseResponse(str: String): Array<String> {
        // A blank reply such as "  " gives code -1 with 1001, which tells it apart from 1002, the
        // code for a reply that fails to decode.
        if (str.isBlank()) {
            return arrayOf("-1", "1001")
        }
        return try {
            val dataObj = JSONObject(str).optJSONObject("data")
            // A missing data object, or a null secret or userTravelData, is reported as success
            // with empty data rather than as an error.
            if (dataObj == null || dataObj.isNull("secret") || dataObj.isNull("userTravelData")) {
                return arrayOf("200", "")
            }
            // The secret is decrypted with the salt and then shuffled, and only the shuffled
            // string works as the DataCipher key, so these two steps must stay in this order.
            var secretKey = SecretCipher.decrypt(dataObj.optString("secret"), SecretKeys.getSalt())
            secretKey = StringShuffler.instance.shuffle(secretKey)
            val userData = DataCipher.decrypt(secretKey, dataObj.optString("userTravelData"))
            // A blank key or an empty payload after decryption is reported as -1 with 1002.
            if (secretKey.isBlank() || userData.isEmpty()) {
                return arrayOf("-1", "1002")
            }
            arrayOf("200", userData)
        } catch (e: Exception) {
            // Any Exception from JSON parsing or from either cipher is turned into -1 with 1002,
            // so parseResponse does not throw an Exception to the callers' closures.
            arrayOf("-1", "1002")
        }
    }

    /**
     * This builds the same request shape as addTripActiveQueue: Params with only openId set.
     */
    @Throws(JSONException::class)
    fun getRealTimeTrip(token: String, openId: String, net: NetRequester, callback: TwoArgFunction<in String, in String, Unit>) {
        if (token.isEmpty()) {
            DebugLog.instance
                .logError("Crgt->TripManager:", "token is null")
            return
        }
        if (openId.isEmpty()) {
            DebugLog.instance
                .logError("Crgt->TripManager:", "openId is null")
            return
        }
        val params = TripRequest.Params()
        params.openId = openId
        val reqInfo: String? = buildRequest(params, token)
        if (reqInfo.isNullOrEmpty()) {
            DebugLog.instance
                .logError("Crgt->TripManager:", "")
            return
        }
        net.request(reqInfo) { str: String ->
            val resultArray = parseResponse(str)
            callback(resultArray[0], resultArray[1])
        }
    }

    @Throws(JSONException::class)
    fun getTripData(token: String, openId: String, isAddQueue: Boolean?, net: NetRequester, callback: TwoArgFunction<in String, in String, Unit>) {
        if (token.isEmpty()) {
            DebugLog.instance
                .logError("Crgt->TripManager:", "token is null")
            return
        }
        if (openId.isEmpty()) {
            DebugLog.instance
                .logError("Crgt->TripManager:", "openId is null")
            return
        }
        val params = TripRequest.TripDataParams()
        params.openId = openId
        // A null isAddQueue is sent as false.
        params.addQueue = isAddQueue ?: false
        val reqInfo: String? = buildRequest(params, token)
        if (reqInfo.isNullOrEmpty()) {
            DebugLog.instance
                .logError("Crgt->TripManager:", "")
            return
        }
        net.request(reqInfo) { str: String ->
            val resultArray = parseResponse(str)
            callback(resultArray[0], resultArray[1])
        }
    }

    /**
     * Forwards the flag to the shared DebugLog instance.
     */
    fun setDebugModel(debugModel: Boolean) {
        DebugLog.instance.setDebug(debugModel)
    }

}
