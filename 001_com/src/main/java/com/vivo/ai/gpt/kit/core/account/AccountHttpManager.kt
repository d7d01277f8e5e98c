/*
 * Sends the account status request asynchronously with OkHttp and maps every outcome to
 * IAccountResultCallback. Parameters go through AccountApi for the query and URL, AuthSigHelper
 * adds signature headers, and the token travels as a header. Transport errors, non-zero server
 * codes and unreadable JSON all end in onFail, each with a code and request id.
 */
package com.vivo.ai.gpt.kit.core.account

import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.sse.auth.AuthSigException
import com.vivo.ai.gpt.kit.sse.auth.AuthSigHelper

import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

object AccountHttpManager {
    const val TAG = "AuthHttpManager"
    private const val NAME = "Auth"

    /**
     * Built on first use and shared: a 30 s connect timeout, a 60 s read timeout, and at most 3
     * idle connections kept for 5 minutes.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .connectionPool(
            ConnectionPool(
                3,
                5L, TimeUnit.MINUTES
            )
        )
            .readTimeout(60L, TimeUnit.SECONDS)
            .build()
    }

    fun requestAuthStatus(params: HashMap<String, String>, callback: IAccountResultCallback) {
        val urlParams = AccountApi.urlParams(params)
        val requestId = urlParams["request_id"] ?: ""
        val authUrl = AccountApi.getUrl(urlParams)
        val appId = params["appId"] ?: ""
        val appKey = params["appKey"] ?: ""
        val token = params["vivoToken"] ?: ""
        // Without appId or appKey no request is sent, and the failure uses the locally generated
        // request id.
        if (appId.isEmpty() || appKey.isEmpty()) {
            callback.onFail(AccountApi.CODE_MISS_PARAMS, "appId or appKey is empty", requestId)
            return
        }

        KitLogUtils.d(TAG, "requestAuthStatus authUrl:$authUrl")
        val builder = Headers.Builder()
        val headerMap = HashMap<String, String>()
        try {
            // Writes the signature headers into headerMap; on AuthSigException the error is only
            // logged and the request goes out without them.
            AuthSigHelper.getSignature(
                appId, appKey, AccountApi.HTTP_METHOD_NAME,
                AccountApi.createMethod(), urlParams, headerMap
            )
        } catch (e: AuthSigException) {
            KitLogUtils.e(TAG, "requestAuthStatus AuthSigHelper getSignature error e=$e")
        }
        headerMap.forEach { builder.add(it.key, it.value) }
        val request = Request.Builder().url(authUrl).headers(builder.build())
            .header(AccountApi.KEY_TOKEN, token).build()
        val call = okHttpClient.newCall(request)
        // Asynchronous: the callback runs later on an OkHttp thread, not on the caller's thread.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A DNS lookup failure message maps to CODE_NET_ERROR; any other IOException maps
                // to CODE_UNKNOWN_ERROR.
                val code = if (e.message?.contains("No address associated with hostname") == true) {
                    AccountApi.CODE_NET_ERROR
                } else {
                    AccountApi.CODE_UNKNOWN_ERROR
                }
                callback.onFail(code, e.message ?: "UnKnown Error", requestId)
            }
            override fun onResponse(call: Call, response: Response) {
                try {
                    val jsonObject = JSONObject(response.body?.string())
                    val code = jsonObject.optInt("code")
                    // This shadows the outer requestId with the server's value, so a server
                    // failure reports the server id, or "" if the field is absent.
                    val requestId = jsonObject.optString("request_id")
                    // Code 0 passes the whole response JSON as a string to onSuccess, and any
                    // other code passes the server's desc text to onFail.
                    if (code == AccountApi.CODE_SUCCESS) {
                        callback.onSuccess(jsonObject.toString())
                    } else {
                        callback.onFail(code, jsonObject.optString("desc"), requestId)
                    }
                } catch (e: JSONException) {
                    KitLogUtils.e(TAG, "requestAuthStatus onResponse json error")
                    callback.onFail(AccountApi.CODE_UNKNOWN_ERROR, "Response Json Error", requestId)
                }
            }
        })
    }
}
