/*
 * Collects query parameters, where a later value for a name replaces the earlier one, and renders
 * them as "?a=1&b=2"; an empty map gives "".
 */
package com.vivo.ai.gpt.kit.websocket

class WebSocketUrl {
    private var queryParams: MutableMap<String, String> = HashMap()

    fun setQueryParam(name: String, value: String): WebSocketUrl {
        queryParams[name] = value
        return this
    }

    fun getParams(): String {
        return if (queryParams.isEmpty()) {
            ""
        } else {
            val queryString = queryParams.map { "${it.key}=${it.value}" }.joinToString("&")
            "?$queryString"
        }
    }
}
