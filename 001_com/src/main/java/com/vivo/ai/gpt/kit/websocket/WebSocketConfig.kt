/*
 * Builds the WebSocket URL and the signed request headers for the sync endpoint from kit init
 * parameters and device values in HttpConfig. createWebSocketUrl joins the base from
 * HttpApi.wsUrl, the fixed path and a query string from wsParams. heads passes the same
 * parameters, collected by wsMap, to AuthSigHelper as a GET on that path and turns what it puts in
 * headsMap into headers. Both take the caller's timestamp, so one request must give them the same
 * value.
 */
package com.vivo.ai.gpt.kit.websocket

import com.vivo.ai.gpt.kit.core.KitConfig
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.sse.auth.AuthSigException
import com.vivo.ai.gpt.kit.sse.auth.AuthSigHelper
import com.vivo.ai.gpt.kit.utils.IdentifierUtil
import com.vivo.carmode.compat.SystemPropertiesCompat
import okhttp3.Headers

object WebSocketConfig {

    /**
     * Read once, when the object is first used; when non-empty, it is appended after "&" to every
     * URL built by createWebSocketUrl.
     */
    val testParams = SystemPropertiesCompat.get("sys.copilot_params", "")
    private const val HTTP_METHOD_POST_NAME = "POST"
    private const val HTTP_METHOD_GET_NAME = "GET"

    private fun WebSocketUrl.build(block: WebSocketUrl.() -> Unit): WebSocketUrl {
        return apply(block)
    }

    /**
     * Keys and values here match the query built by wsParams; a field added to one and not the
     * other makes the signed parameters differ from the URL.
     */
    private fun wsMap(
        systemTime: String
    ): HashMap<String, String> {
        val map: HashMap<String, String> = HashMap()
        map["appid"] = KitConfig.initParams["appId"] as String? ?: ""
        map["openid"] = KitConfig.initParams["openId"] as String? ?: ""
        map["system_version"] = HttpConfig.systemVersion
        map["business_name"] = KitConfig.initParams["businessName"] as String? ?: ""
        map["system_time"] = systemTime
        map["model"] = HttpConfig.model
        map["product"] = HttpConfig.product
        map["client_version"] = HttpConfig.getBusinessVersion()
        map["agent_version"] = HttpConfig.gptAgentVersion
        map["net_type"] = HttpConfig.netType
        map["vaid"] = IdentifierUtil.vaid
        map["rom_ver"] = HttpConfig.romVersion
        // Defaults to "2.0" when the init params hold no string protocolVersion.
        map["protocol_version"] = KitConfig.initParams["protocolVersion"] as String?
            ?: "2.0"

        return map
    }

    private fun wsMethod(): String {
        return "/smartjovi/ws/sync"
    }

    private fun wsParams(systemTime: String): String {
        return WebSocketUrl().build {
            setQueryParam(
                "appid",
                KitConfig.initParams["appId"] as String? ?: ""
            )
            setQueryParam(
                "openid",
                KitConfig.initParams["openId"] as String? ?: ""
            )
            setQueryParam(
                "system_version",
                HttpConfig.systemVersion
            )
            setQueryParam(
                "business_name",
                KitConfig.initParams["businessName"] as String? ?: ""
            )
            setQueryParam(
                "system_time",
                systemTime
            )
            setQueryParam("model", HttpConfig.model)
            setQueryParam(
                "product",
                HttpConfig.product
            )
            setQueryParam(
                "client_version",
                HttpConfig.getBusinessVersion()
            )
            setQueryParam(
                "agent_version",
                HttpConfig.gptAgentVersion
            )
            setQueryParam("net_type", HttpConfig.netType)
            setQueryParam("vaid", IdentifierUtil.vaid)
            setQueryParam(
                "rom_ver",
                HttpConfig.romVersion
            )
            setQueryParam(
                "protocol_version",
                KitConfig.initParams["protocolVersion"] as String? ?: "2.0"
            )
        }.getParams()
    }

    /**
     * Example: with testParams "a=1", the result is wsUrl, then /smartjovi/ws/sync, then the query
     * from wsParams, then "&a=1".
     */
    fun createWebSocketUrl(systemTime: String):String{
        return if(testParams.isNotEmpty())
            HttpApi.wsUrl() + wsMethod() + wsParams(systemTime) + "&" + testParams
        else HttpApi.wsUrl() + wsMethod() + wsParams(systemTime)
    }

    fun heads(systemTime: String): Headers {
        val builder = Headers.Builder()
        val headsMap: MutableMap<String, String> = HashMap()
        // If signing throws AuthSigException, the error is logged and the headers are built from
        // whatever headsMap holds, possibly nothing.
        try {
            AuthSigHelper.getSignature(
                KitConfig.initParams["appId"] as String? ?: "",
                KitConfig.initParams["appKey"] as String? ?: "",
                HTTP_METHOD_GET_NAME,
                wsMethod(),
                wsMap(systemTime), headsMap
            );
        } catch (e: AuthSigException) {
            KitLogUtils.e("WebSocketConfig", "heads AuthSigHelper getSignature error e=${e}");
        }

        // Each header key and value is logged at debug level before being added.
        headsMap.entries.forEach {
            val key: String = it.key;
            val value: String = it.value;
            KitLogUtils.d(
                "AuthSigHelper", ("key:" + key).toString() + "= value:" + value
            )
            builder.add(key, value);
        }
        return builder.build();
    }


}
