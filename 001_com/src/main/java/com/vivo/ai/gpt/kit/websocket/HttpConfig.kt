/*
 * Process-wide holder for the identity and device values attached to requests. Callers store the
 * app key, app id, business name, open id and token through setters. Device, network and version
 * values are instead read from the OS on each access. The KEY_ constants name the common
 * parameters. Stored values start empty, so the setters must run before the matching getters
 * return anything meaningful.
 */
package com.vivo.ai.gpt.kit.websocket

import android.os.Build
import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.ktx.getAppVersionCode
import com.vivo.ai.gpt.kit.upload.http.HttpUploadConfig
import com.vivo.assistant.utils.DeviceUtils
import com.vivo.identifier.IdentifierManager

object HttpConfig {
    @JvmStatic
    private var value_business_name = ""
    @JvmStatic
    private var value_appid = ""

    @JvmStatic
    private var businessOpenId = ""

    @JvmStatic
    private var businessVersionCode = ""

    @JvmStatic
    private var value_appkey = ""

    fun setAppKey(appkey: String) {
        value_appkey = appkey
    }

    fun getAppKey(): String {
        return value_appkey
    }


    fun setBusinessName(businessName: String) {
        value_business_name = businessName
    }

    fun getBusinessName(): String {
        return value_business_name
    }

    /**
     * Not stored here; it delegates to HttpUploadConfig, so it reflects whatever that object
     * currently holds.
     */
    fun getBusinessVersion(): String {
        return HttpUploadConfig.businessVersion
    }

    fun getAppId(): String {
        return value_appid
    }

    fun setAppId(appid: String) {
        value_appid = appid
    }


    fun getOpenId(): String {
        return businessOpenId
    }

    fun setOpenId(openid: String) {
        businessOpenId = openid
    }


    /**
     * Queried from IdentifierManager on every read rather than cached.
     */
    val vaid: String
        get() = IdentifierManager.getVAID(KitContext.context)

    @JvmStatic
    private var vivoToken: String = ""

    /**
     * The token is kept only in memory, so it is empty again after the process restarts.
     */
    fun getToken(): String = vivoToken

    fun setToken(token: String) {
        vivoToken = token
    }

    val systemVersion: String
        get() = Build.VERSION.BASE_OS

    val romVersion: String
        get() = DeviceUtils.getRomVersion().toString()

    val model: String
        get() = Build.MODEL

    val product: String
        get() = Build.PRODUCT

    /**
     * Uses the same-package getNetworkType mapping (1 for Wi-Fi, 0 for cellular, -1 otherwise) and
     * returns it as a string.
     */
    val netType: String
        get() = KitContext.context.getNetworkType().toString()

    val gptAgentVersion: String
        get() = KitContext.context.getAppVersionCode().toString()


    private var valueProtocolVersion = "2.0"

    /**
     * An empty version set through setProcolVerson is reported as the default "2.0" rather than as
     * blank.
     */
    fun getProtocolVersion(): String {
        return if (valueProtocolVersion.isEmpty()) {
            "2.0"
        } else valueProtocolVersion
    }

    fun setProcolVerson(version: String) {
        valueProtocolVersion = version
    }

    //-------------------------common params---------------------------//
    const val KEY_OPENID = "openid"
    const val KEY_VAID = "vaid"
    const val KEY_TOKEN = "vivoToken"
    const val KEY_PROTOCOL_VERSION = "protocol_version"
    const val KEY_APPID = "appid"
    const val KEY_CLIENT_VERSION = "client_version"
    const val KEY_SYSTEM_VERSION = "system_version"
    const val KEY_ROM_VERSION = "rom_ver"
    const val KEY_BUSINESS_NAME = "business_name"
    const val KEY_AGENT_NAME = "agent_version"
    const val KEY_MODEL = "model"
    const val KEY_PRODUCT = "product"
    const val KEY_NET_TYPE = "net_type"
    const val KEY_SYSTEM_TIME = "system_time"
}
