/*
 * Extracts a host package name from request payloads. The RequestDTO extensions read hostPkg from
 * the JSON in extra, and getPkgStringByRecRequest chooses by requestPkg, handing off to those
 * extensions after Gson parses the data of appsuggestion requests.
 */
package com.vivo.assistant.recservice.utils

import app.util3.Logger
import com.vivo.assistant.baseapp.entity.RequestDTO
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.datachannel.daltetra.RecRequestWrapper
import org.json.JSONObject

object DataParser {
    private const val TAG = "DataParser"

    /**
     * Never null, because a null or empty result from getHostPkgOrNull falls back to default.
     */
    fun RequestDTO<*>.getHostPkg(default: String = "") = this.getHostPkgOrNull(default) ?: default

    /** getHostPkg for callers outside this object's scope: DataParser.getHostPkg(dto, default). */
    @JvmName("hostPkgOf")
    fun getHostPkg(requestDTO: RequestDTO<*>, default: String = "") = requestDTO.getHostPkg(default)

    fun RequestDTO<*>.getHostPkgOrNull(default: String? = null) :String? = try {
        JSONObject(this.extra).optString("hostPkg", default).also{
            Logger.d(TAG, "hostPkg: $it")
        }.let{
            // An empty hostPkg becomes null even when default is non-empty, so {"hostPkg":""}
            // yields null here.
            if(it.isNotEmpty()) it else null
        }
    } catch (e: Exception) {
        Logger.e(TAG, "Failed to parse hostPkg from extra: ${e.message}\nExtra content: ${this.extra}")
        default
    }

    /**
     * 解析请求数据包名
     */
    fun getPkgStringByRecRequest(recRequest: RecRequestWrapper): String {
        // Launcher and mirafen requests name themselves; appsuggestion requests carry the host
        // package in the extra of data. Unknown packages and parse failures yield "".
        return when (recRequest.requestPkg) {
            "com.evmerel.launcher2" -> {
                "com.evmerel.launcher2"
            }

            "com.vivo.mirafen" -> {
                "com.vivo.mirafen"
            }

            "com.vivo.appsuggestion" -> {
                try {
                    // No default is passed, so a missing or empty hostPkg ends up as "".
                    GsonTool.fromJson(recRequest.data.toString(), RequestDTO::class.java).getHostPkgOrNull() ?: ""
                } catch (e: Exception) {
                    Logger.e(TAG, "Failed to parse RequestDTO from recRequest.data: ${e.message}")
                    ""
                }
            }

            else -> {
                "" // Package Not Found
            }
        }
    }
}
