/*
 * Builds the request URL and query parameters for the account blacklist status check, along with
 * the result codes.
 */
package com.vivo.ai.gpt.kit.core.account

import com.vivo.ai.gpt.kit.utils.IdentifierUtil
import com.vivo.carmode.compat.SystemPropertiesCompat

import java.util.HashMap
import java.util.UUID

object AccountApi {
    private const val KIT_COPILOT_AUTH_HOST = "sys.copilot_auth_http_host"
    private const val PUB_URL = "auth-api-prd.example"
    const val HTTP_METHOD_NAME = "GET"
    const val KEY_TOKEN = "vivoToken"

    const val CODE_SUCCESS = 0
    const val CODE_MISS_PARAMS = -500
    const val CODE_NET_ERROR = -400
    const val CODE_UNKNOWN_ERROR = -999

    private fun createURL(): String {
        val urlFromProp = SystemPropertiesCompat.get(KIT_COPILOT_AUTH_HOST)
        // A non-empty system property overrides the default host.
        return if (urlFromProp.isNullOrEmpty()) PUB_URL else urlFromProp
    }

    /**
     * Joins the entries as key=value with "&" behind a "?"; for example, {appid=a, vaid=v} gives
     * "?appid=a&vaid=v", though HashMap order decides the sequence.
     */
    private fun getParams(params: HashMap<String, String>) =
        "?${params.map { "${it.key}=${it.value}" }.joinToString( "&") }"

    fun getUrl(params: HashMap<String, String>) = "https://${createURL()}${createMethod()}${getParams(params)}"

    fun createMethod() = "/user/blacklist/status"

    fun urlParams(params: HashMap<String, String>): HashMap<String, String> {
        val urlParams = hashMapOf<String, String>()
        urlParams["appid"] = params["appId"] ?: ""
        urlParams["openid"] = params["openId"] ?: ""
        urlParams["business_name"] = params["businessName"] ?: ""
        // Each call makes a new request_id, which AccountHttpManager reuses for its failure
        // callbacks.
        urlParams["request_id"] = UUID.randomUUID().toString()
        // The caller's vaid wins; IdentifierUtil supplies it otherwise.
        urlParams["vaid"] = params["vaid"] ?: IdentifierUtil.vaid
        return urlParams
    }
}
