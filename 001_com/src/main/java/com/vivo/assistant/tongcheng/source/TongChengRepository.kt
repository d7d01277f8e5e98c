/*
 * Repository over TongChengRemoteSource, which is created lazily on first use and then reused. The
 * order and bind-status calls pass straight through. The bind-link and unbind methods parse the
 * raw bind-update JSON: both read retcode, and the link method also picks a deep link from the
 * data object.
 */
package com.vivo.assistant.tongcheng.source

import android.content.Context
import app.log3.JoviLog
import app.pkg.PackageUtils2
import com.vivo.assistant.vbs.beans.scene.train.tongcheng.TongChengOrderResponse
import org.json.JSONObject

class TongChengRepository {
    private val remoteSource: Lazy<TongChengRemoteSource> = lazy {
        TongChengRemoteSource()
    }

    private fun getRemoteSource(): TongChengRemoteSource = remoteSource.value

    // get tongcheng hotel orders by user id
    fun getHotelOrderInfo(): String {
        return getRemoteSource().getTCHotelOrderInfo()
    }

    // get tongcheng order info by user id
    fun getTongChengOrderInfo(features: String?, orderType: String?): TongChengOrderResponse? {
        return getRemoteSource().getTongChengOrderInfo(features, orderType)
    }

    // get tongcheng account bind status by user id
    fun getTongChengBindStatus(): Int {
        return getRemoteSource().getTongChengBindStatus()
    }

    // get tongcheng bind or unbind link by type and user
    fun getTongChengBindLink(context: Context?, bindType: String?): String {
        val tag = "TongChengRepository"
        var bindLink = ""
        if (context == null) {
            JoviLog.debug(tag, "getTongChengBindLink,error input")
            return ""
        }
        try {
            // When the remote source returns an empty string (no network, not logged in and so
            // on), JSONObject throws; the catch below turns that into an empty link.
            val resultJson = getRemoteSource().getTongChengBindUpdateInfo(bindType)
            val jsonObject = JSONObject(resultJson)
            val retcode = jsonObject.getInt("retcode")
            // Only retcode 0 counts as success; any other value yields an empty link.
            if (retcode != 0) {
                JoviLog.debug(tag, "recode is $retcode")
                return bindLink
            }
            val data = jsonObject.getJSONObject("data")
            if (data == null) {
                JoviLog.debug(tag, "data is null")
                return bindLink
            }
            val appLink = data.getString("appDeeplink")
            val hybdirLink = data.getString("hapDeeplink")
            JoviLog.debug(tag, "getTongChengBindLink,appUrl = $appLink, hapUrl = $hybdirLink")
            // Prefers appDeeplink when the com.tongcheng.android package is installed and the link
            // is non-empty, then hapDeeplink, then an empty string. For example, if the app is not
            // installed and both links are set, the hap link is chosen. A missing key makes
            // getString throw, which also ends in an empty link.
            bindLink = if (PackageUtils2.isAppInstalled(
                    context,
                    "com.tongcheng.android"
                ) && !appLink.isNullOrEmpty()
            ) {
                appLink
            } else if (!hybdirLink.isNullOrEmpty()) {
                hybdirLink
            } else {
                ""
            }
            return bindLink
        } catch (e: Exception) {
            JoviLog.errorWithThrowable(tag, "getTongChengBindLink error", e)
        }
        return bindLink
    }

    // get unbind result by user id
    fun getUnbindResult(bindType: String?): Int {
        val tag = "TongChengRepository"
        // -1 is returned when the fetch fails or the body has no integer retcode; otherwise the
        // server's retcode is passed back unchanged.
        var unbindResult = -1
        try {
            val resultJson = getRemoteSource().getTongChengBindUpdateInfo(bindType)
            val jsonObject = JSONObject(resultJson)
            unbindResult = jsonObject.getInt("retcode")
        } catch (e: Exception) {
            JoviLog.errorWithThrowable(tag, "getTongchengUnbindResult error", e)
        }
        return unbindResult
    }
}
