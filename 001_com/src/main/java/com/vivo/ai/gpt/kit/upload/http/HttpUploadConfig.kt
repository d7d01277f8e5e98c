/*
 * Keeps process-wide upload settings in a singleton: credentials and identity values that callers
 * store through setters, the parameter key names used to build upload requests, and getters that
 * read device, app and network details on every access. The stored fields are plain vars, and only
 * the open id and the token are volatile. Values such as the request id and the system time are
 * computed again on each read, so a caller that needs one value across several fields must read it
 * once and reuse it.
 */
package com.vivo.ai.gpt.kit.upload.http

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresPermission
import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.utils.IdentifierUtil
import java.util.UUID

object HttpUploadConfig {
    private var value_business_name: String = ""

    private var value_appid: String = ""

    private var value_appkey: String = ""

    private var value_fun_name: String = "optimize_expression"

    /**
     * Volatile, like vivoToken below, so a value written on one thread is not read stale on
     * another.
     */
    @Volatile
    private var businessOpenId: String = ""

    private var businessVersionCode: String = ""

    @Volatile
    private var vivoToken: String = ""
    /**
     * Null means no VAID was provided, and getVaid then falls back to IdentifierUtil.
     */
    private var vaidProvided: String? = null
    private var protocolVersion: String = "2.0"

    const val KEY_TOKEN = "vivoToken"
    /**
     * Camel-case request id key; KEY_REQUEST_ID_UPLOAD is a separate snake_case key, so the two
     * cannot be swapped.
     */
    const val KEY_REQUEST_ID = "requestId"
    const val KEY_BUSINESS_NAME = "business_name"
    const val KEY_APPID = "appid"
    const val KEY_SID = "sid"
    const val KEY_TRACE_ID = "trace_id"
    const val KEY_FILE_ID = "file_id"
    const val KEY_EXPERIENCE = "experience"

    const val KEY_SLICE_NUM = "slice_num"
    const val KEY_TOTAL_NUM = "total_num"
    const val KEY_VERIFY_CODE = "verify_code"
    const val KEY_BATCH_SIZE = "batch_size"
    const val KEY_FILE_SOURCE = "source"

    const val KEY_OPENID = "openid"
    const val KEY_VAID = "vaid"
    const val KEY_PRODUCT = "product"
    const val KEY_MODEL = "model"
    const val KEY_ROM_VERSION = "rom_ver"
    const val KEY_ANDROID_VERSION = "android_version"
    const val KEY_SYSTEM_VERSION = "system_version"
    const val KEY_CLIENT_VERSION = "client_version"
    const val KEY_NET_TYPE = "net_type"
    const val KEY_SYSTEM_TIME = "system_time"
    const val KEY_REQUEST_ID_UPLOAD = "request_id"
    const val KEY_FILE_NAME = "file_name"
    const val KEY_FILE = "file"
    const val KEY_FILE_PATH = "file_path"
    const val KEY_EXTRA = "extra"
    const val KEY_TYPE = "type"

    const val KEY_PROTOCOL_VERSION = "protocol_version"

    /**
     * Reads this package's version code, using longVersionCode on API 28 and above and the
     * deprecated int versionCode below that; if the package lookup fails it logs the error and
     * returns -1.
     */
    private fun getAppVersionCode(context: Context): Long {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= 28) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            KitLogUtils.e("getAppVersionCode", "Failed to get app version code.", e)
            -1L
        }
    }

    /**
     * Returns the same value as getAndroidVersion(), exposed as a property.
     */
    val androidVerion: String
        get() = Build.VERSION.RELEASE

    fun getAndroidVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun getAppId(): String {
        return value_appid
    }

    fun setAppId(appid: String) {
        value_appid = appid
    }

    fun getAppKey(): String {
        return value_appkey
    }

    fun setAppKey(appkey: String) {
        value_appkey = appkey
    }

    fun getAppVersionName(context: Context): String? {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            KitLogUtils.e("getAppVersionName", "Failed to get app version name.", e)
            null
        }
    }

    fun getBusinessName(): String {
        return value_business_name
    }

    fun setBusinessName(businessName: String) {
        value_business_name = businessName
    }

    /**
     * Looked up again on each read through KitContext.context, so a failed lookup appears as "-1".
     */
    val businessVersion: String
        get() = getAppVersionCode(KitContext.context).toString()

    fun setBusinessVersion(versionCode: String) {
        businessVersionCode = versionCode
    }

    fun getFuntionName(): String {
        return value_fun_name
    }

    val model: String
        get() = Build.MODEL

    /**
     * String form of getNetworkType, for example "-1" when there is no active network or the
     * network is neither Wi-Fi nor cellular.
     */
    val netType: String
        get() = getNetworkType(KitContext.context).toString()

    /**
     * 使用系统API判断当前的网络类型：4G、WiFi
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun getNetworkType(context: Context): Int {
        // Wi-Fi is checked before cellular, so a network that reports both counts as Wi-Fi; the
        // result is the matching NetworkCapabilities transport constant.
        context.getSystemService(Context.CONNECTIVITY_SERVICE).let {
            val cm = it as ConnectivityManager
            val network = cm.activeNetwork
            if (network == null) {
                return -1
            }
            val networkCapabilities = cm.getNetworkCapabilities(network) ?: return -1
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return NetworkCapabilities.TRANSPORT_WIFI
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return NetworkCapabilities.TRANSPORT_CELLULAR
            } else {
                return -1
            }
        }
    }

    fun getOpenId(): String {
        return businessOpenId
    }

    fun setOpenId(openid: String) {
        businessOpenId = openid
    }

    val product: String
        get() = Build.PRODUCT

    // Falls back to "2.0" when the stored version is empty
    fun getProtocolVersion(): String {
        // The fallback is written back to the field, so setProtocolVersion("") is undone on the
        // next read.
        if (protocolVersion.isNullOrEmpty()) {
            protocolVersion = "2.0"
        }
        return protocolVersion
    }

    fun setProtocolVersion(version: String) {
        protocolVersion = version
    }

    /**
     * Each access generates a new random UUID, so read it once if the same id must appear in
     * several places.
     */
    val requestId: String
        get() = UUID.randomUUID().toString()

    /**
     * A fixed string that does not depend on the device build.
     */
    val romVersion: String
        get() = "ROM13"

    /**
     * Epoch milliseconds at the moment of the read, as a decimal string.
     */
    val systemTime: String
        get() = System.currentTimeMillis().toString()

    val systemVersion: String
        get() = Build.VERSION.BASE_OS

    /**
     * 设置业务方自定义的 VAID
     *
     * @param vaid 业务方传入的 VAID
     */
    fun setVaid(vaid: String) {
        this.vaidProvided = vaid
    }

    /**
     * 获取 VAID，优先返回通过 setVaid 设置的值，若未设置则从 IdentifierUtil 获取
     */
    fun getVaid(): String {
        // Any non-null value from setVaid takes priority, even an empty one.
        return if (vaidProvided != null) {
            vaidProvided!!
        } else IdentifierUtil.vaid
    }

    fun getVivoToken(): String {
        return vivoToken
    }

    fun setVivoToken(token: String) {
        this.vivoToken = token
    }
}
