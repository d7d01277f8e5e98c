/*
 * Process-wide store for the caller's credentials and identity, filled by OkHttpSse.init, together
 * with getters that read build, package and network information on each access. SseApi reads these
 * values into the URL query and the headers. Fields without @Volatile can be seen late from
 * another thread, while openId and vivoToken are published across threads. Each read of requestId
 * yields a new UUID, so a request must read it once and keep it, as GptKitQuestion does when it is
 * created.
 */
package com.vivo.ai.gpt.kit.sse.http

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresPermission
import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.utils.IdentifierUtil
import java.util.UUID

object SseConfig {

    /**
     * These are the query-parameter names written by SseApi.urlParams; KEY_TOKEN and KEY_VAID
     * instead name entries of the map given to OkHttpSse.init.
     */
    const val KEY_NET_TYPE = "net_type"

    const val KEY_MODEL = "model"

    const val KEY_SYSTEM_VERSION = "system_version"

    const val KEY_OPENID = "openid"

    const val KEY_APPID = "appid"

    const val KEY_REQUEST_ID = "requestId"

    const val KEY_SYSTEM_TIME = "system_time"

    const val KEY_ANDROID_VERSION = "android_version"

    const val KEY_CLIENT_VERSION = "client_version"

    const val KEY_PROTOCOL_VERSION = "protocol_version"

    const val KEY_ROM_VERSION = "rom_ver"

    const val KEY_BUSINESS_NAME = "business_name"

    const val KEY_PRODUCT = "product"

    const val KEY_TOKEN = "vivoToken"

    const val KEY_VAID = "vaid"

    @Volatile
    var openId = ""

    @Volatile
    var vivoToken = ""

    var appId = ""

    // SDK 使用方传入的 APPKEY
    var appKey = ""

    // 业务方名称
    var businessName = ""

    /**
     * Stays null until setVaid is called; any non-null value overrides the identifier from
     * IdentifierUtil.
     */
    private var vaidProvided: String? = null

    // 业务方版本号
    private var businessVersionCode = ""

    // 大模型指定的请求优化接口
    val funtionName = "optimize_expression"

    /**
     * Returns the OS release string, as androidVersion does; urlParams sends this one as
     * android_version.
     */
    val androidVerion: String
        get() = Build.VERSION.RELEASE

    val androidVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * 获取Vaid
     */
    fun getVaid(): String {
        // 如果 vaid 不为空，直接返回传入的 vaid
        return vaidProvided ?: IdentifierUtil.vaid
    }

    /**
     * 设置Vaid
     */
    fun setVaid(vaid: String) {
        vaidProvided = vaid
    }

    /**
     * 获取应用当前的版本 VersionName
     */
    fun getAppVersionName(context: Context): String? {
        try {
            // Returns null when the package manager or the package info is absent, or after
            // logging a NameNotFoundException.
            return context.packageManager?.getPackageInfo(context.packageName, 0)?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            KitLogUtils.e("getAppVersionName", "Failed to get app version name.", e)
        }
        return null
    }

    /**
     * 获取应用当前的版本 VersionCode
     */
    private fun getAppVersionCode(context: Context): Long {
        try {
            // Android P and later give longVersionCode; older releases widen the int versionCode.
            // Any failure yields -1.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager?.getPackageInfo(context.packageName, 0)?.longVersionCode
            } else {
                context.packageManager?.getPackageInfo(context.packageName, 0)?.versionCode!!.toLong()
            } ?: -1L
        } catch (e: PackageManager.NameNotFoundException) {
            KitLogUtils.e("getAppVersionCode", "Failed to get app version code.", e)
        }
        return -1L
    }

    // 业务方版本号
    fun getBusinessVersion(): String {
        // Reports the versionCode of the package behind KitContext, for example "42", or "-1" if
        // the lookup fails.
        return getAppVersionCode(KitContext.getContext()).toString()
    }

    fun setBusinessVersion(versionCode: String) {
        businessVersionCode = versionCode
    }

    val systemVersion: String
        get() = Build.VERSION.BASE_OS

    val model: String
        get() = Build.MODEL

    val product: String
        get() = Build.PRODUCT

    @RequiresPermission(value = "android.permission.ACCESS_NETWORK_STATE")
    fun getNetworkType(context: Context): Int {
        // Returns -1 for unknown, 1 for Wi-Fi and 0 for cellular; Wi-Fi is tested first, so a
        // network with both transports reports 1.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager // -1 = 未知网络 1 = wifi 0 = mobile
        // Returns -1 when there is no active network or it has no capabilities.
        val network = cm.activeNetwork ?: return -1
        val capabilities = cm.getNetworkCapabilities(network) ?: return -1
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 0
            else -> -1
        }
    }

    // 当前网络类型
    val netType: String
        get() = getNetworkType(KitContext.getContext()).toString()

    // 业务请求ID
    val requestId: String
        get() = UUID.randomUUID().toString()

    // 系统时间
    val systemTime: String
        get() = System.currentTimeMillis().toString()

    // 协议版本
    val protocolVersion: String
        get() = "1.0"

    // ROM版本
    val romVersion: String
        get() = "ROM13"
}
