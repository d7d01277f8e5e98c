/*
 * Builds the parts of the request: the base host, the fixed path, the query string from SseConfig
 * values, the default headers and the Gson body. OkHttpSse.send uses urlParams twice, once for the
 * signature and once through getUrl for the query string, and createMethod likewise serves as both
 * the signed URI and the URL path, so each pair must keep producing the same values.
 */
package com.vivo.ai.gpt.kit.sse.http

import com.vivo.carmode.compat.SystemPropertiesCompat
import com.vivo.ai.gpt.kit.core.utils.GsonUtils
import okhttp3.Headers

/**
 * 描述:服务器事件发送接口处理类
 */
object SseApi {

    // SSE URL地址
    private const val PUB_SSE_URL = "https://gptkit-proxy.example"

    // 测试使用URL 通过系统属性sys.kit_sse_https_host获取
    private const val KIT_COPILOT_HOST = "sys.kit_sse_https_host"

    /**
     * 创建Url 优先读取系统属性,未设置时采用固定地址
     */
    private val url: String
        get() {
            // The system property overrides the built-in host, and a null or empty value falls
            // back to the constant.
            val url = SystemPropertiesCompat.get(KIT_COPILOT_HOST)
            if (url == null || url.isEmpty() || url.isEmpty()) {
                return PUB_SSE_URL
            }
            return url
        }

    /**
     * Holds the same two headers as getHeaderBuilder, but already built, so no more headers can be
     * added.
     */
    val headers: Headers
        get() {
            val headersBuilder: Headers.Builder = Headers.Builder()
            headersBuilder.add("Content-Type", "application/json")
            headersBuilder.add("Vaid", SseConfig.getVaid())
            return headersBuilder.build()
        }

    /**
     * A new builder is returned on each call, so headers a caller adds never leak into later
     * requests.
     */
    fun getHeaderBuilder(): Headers.Builder {
        val headersBuilder = Headers.Builder()
        headersBuilder.add("Content-Type", "application/json")
        headersBuilder.add("Vaid", SseConfig.getVaid())
        return headersBuilder
    }

    fun getUrl(systemTime: String): String {
        // Host, then path, then query; with host H the result looks like
        // H/gpt_api/servant_request?openid=…&net_type=…, and the order of the pairs follows
        // HashMap iteration.
        return "$url${createMethod()}${getParams(systemTime)}"
    }

    fun createRequestBody(question: GptKitQuestion): String {
        return GsonUtils.toJson(question) //创建请求参数
    }

    private fun getParams(systemTime: String): String {
        val paramMap = urlParams(systemTime)
        // urlParams always returns eleven entries, so this branch is reached only if that map
        // changes.
        if (paramMap.isEmpty()) {
            return ""
        }
        val paramList = ArrayList<String>(paramMap.size)
        for (paramKey in paramMap.keys) {
            val key = paramKey
            val value = paramMap.get(key)
            paramList.add("$key=$value")
        }
        return "?${paramList.joinToString(separator = "&")}"
    }

    /**
     * Returns a fresh map on each call, and live getters such as netType and getBusinessVersion
     * are read when it is called, so each call reflects the current device state.
     */
    fun urlParams(systemTime: String): HashMap<String, String> {
        val paramMap: HashMap<String, String> = HashMap<String, String>()
        with(SseConfig) {
            paramMap[KEY_OPENID] = openId
            paramMap[KEY_ANDROID_VERSION] = androidVerion
            paramMap[KEY_CLIENT_VERSION] = getBusinessVersion()
            paramMap[KEY_SYSTEM_VERSION] = systemVersion
            paramMap[KEY_NET_TYPE] = netType
            paramMap[KEY_SYSTEM_TIME] = systemTime
            paramMap[KEY_MODEL] = model
            paramMap[KEY_PROTOCOL_VERSION] = protocolVersion
            paramMap[KEY_ROM_VERSION] = romVersion
            paramMap[KEY_BUSINESS_NAME] = businessName
            paramMap[KEY_PRODUCT] = product
        }
        return paramMap
    }

    // 创建请求的Method 主要用于签名计算
    fun createMethod(): String {
        // Serves as both the URL path and the signed URI, so changing it changes both.
        return "/gpt_api/servant_request"
    }
}
