/*
 * Serves destination-weather card data through two entry points: a WdBusinessService wrapped in
 * WdBusinessWrapper that answers 2x2 and 4x2 template requests, and an ICopilotWrapper. Each entry
 * point does its own gating and then calls dealWithWeatherData. That method checks the bean's aie
 * id and skillParam, parses skillParam into WeatherDestData, and asks DestionWeatherHelper for the
 * weather synchronously. On success it attaches the result to the bean before reporting 200. Every
 * early exit reports its code and message through the same optional callback and then returns.
 */
package com.vivo.assistant.recservice.suggestion.scenes

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.Keep
import app.log3.JoviLog
import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.datachannel.donate.IBusinessCallback
import com.vivo.assistant.datachannel.donate.ICopilotWrapper
import com.vivo.assistant.datachannel.donate.WdBusinessService
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper
import com.vivo.assistant.recservice.suggestion.data.WeatherDestData
import com.vivo.assistant.recservice.suggestion.scenes.weather.destionweather.DestionWeatherHelper
import com.vivo.suggestion.component.widget.CombWdBean

/**
 * Holds the context that both the 4x2 support check and DestionWeatherHelper read.
 */
@Keep
class DestWeatherRecvService(val context: Context) {
    companion object {
        const val TAG = "DestWeatherRecvService"
        // The business id this service registers under; getServiceId returns it too.
        const val BUSINESS_ID = "destWeather"
    }

    /**
     * Business entry point built from an anonymous WdBusinessService; the 2x2 and 4x2 overrides
     * share dealWithWeatherData and differ only in the new-UI check.
     */
    @Keep
    val LV_BUSINESS_TEMP_SERVICE: WdBusinessWrapper =
        WdBusinessWrapper(object : WdBusinessService() {
            override fun getServiceId(): String {
                return "destWeather"
            }

            override fun isCustomBusinessSupport(
                context: Context?,
                bean: CombWdBean?
            ): Boolean {
                // Accepts every bean, including a null context or bean, so filtering is left to
                // dealWithWeatherData.
                return true
            }

            override fun getBusiness2X2TempData(
                cardId: String?,
                combWdBean: CombWdBean?,
                skillParam: String?,
                callback: IBusinessCallback?
            ) {
                super.getBusiness2X2TempData(cardId, combWdBean, skillParam, callback)
                JoviLog.debug(TAG, "getBusiness2X2TempData")
                dealWithWeatherData(cardId, combWdBean, skillParam, callback)
            }

            override fun getBusiness4X2TempData(
                cardId: String?,
                combWdBean: CombWdBean?,
                skillParam: String?,
                callback: IBusinessCallback?
            ) {
                super.getBusiness4X2TempData(cardId, combWdBean, skillParam, callback)
                JoviLog.debug(TAG, "getBusiness4X2TempData")
                //判断是否支持4*2能力
                if (!VersionSupportUtils.isSupportNewUi(
                        this@DestWeatherRecvService.context,
                        "lv"
                    )
                ) {
                    // When the new UI for the "lv" key is unsupported, the 4x2 request is refused
                    // with 600 before any parsing; the 2x2 path has no such check.
                    callback?.businessCallback(
                        600,
                        "lv is not support",
                        getAieId(combWdBean?.uniqueId)
                    )
                    return
                }

                dealWithWeatherData(cardId, combWdBean, skillParam, callback)
            }
        })

    /**
     * Copilot entry point; only the "100570" check separates it from the 2x2 path.
     */
    @Keep
    private val copilotWrapper = object : ICopilotWrapper {
        override fun getBusinessTempData(
            cardId: String?,
            combWdBean: CombWdBean?,
            skillParam: String?,
            callback: IBusinessCallback?
        ) {
            //对copilot 4*2下发不支持提示
            if (TextUtils.equals(WdBusinessService.getAieId(combWdBean?.uniqueId), "100570")) {
                // Only an aie id exactly equal to "100570" is refused here; any other id,
                // including an empty one, goes on to dealWithWeatherData, which rejects empty ids
                // with 600.
                callback?.businessCallback(
                    600,
                    "copilot is not support 4*2",
                    WdBusinessService.getAieId(combWdBean?.uniqueId)
                )

                return
            }

            dealWithWeatherData(cardId, combWdBean, skillParam, callback)
        }
    }

    /**
     * 解析skillParam，获取目的地天气数据并写入卡片Bundle，通过callback返回结果
     */
    private fun dealWithWeatherData(
        cardId: String?,
        combWdBean: CombWdBean?,
        skillParam: String?,
        callback: IBusinessCallback?
    ) {
        JoviLog.debug(TAG, "getBusinessTempData $skillParam")
        // The aie id is derived from the bean's uniqueId, and that id is passed back with every
        // callback from here on.
        val aieId = WdBusinessService.getAieId(combWdBean?.uniqueId)
        if (TextUtils.isEmpty(aieId)) {
            JoviLog.debug(TAG, "getBusinessTempData aieId is null")
            callback?.businessCallback(
                600,
                "dest uniqueid is null",
                aieId
            )
            return
        }
        if (TextUtils.isEmpty(skillParam)) {
            JoviLog.debug(TAG, "getBusinessTempData skillParam is null")
            callback?.businessCallback(
                601,
                "dest skillParam is null",
                aieId
            )
            return
        }

        // A null parse result and a result without uiParams are treated alike and answered with
        // 603; missing cityName or cityId become empty strings.
        val weatherParams =
            GsonTool.fromJson(skillParam, WeatherDestData::class.java)
        if (weatherParams?.uiParams == null) {
            JoviLog.debug(TAG, "getBusinessTempData change to weatherParams is null")
            callback?.businessCallback(
                603,
                "dest parse skillParam is wrong",
                aieId
            )
            return
        }

        //参数处理，此方法是同步操作，直接返回结果
        val result = DestionWeatherHelper.getWeatherData(
            context,
            aieId,
            weatherParams?.uiParams?.cityName.orEmpty(),
            weatherParams?.uiParams?.cityId.orEmpty()
        )
        if (result == null) {
            JoviLog.debug(TAG, "getBusinessTempData get weather data is null")
            callback?.businessCallback(
                601,
                "dest weather data is null",
                aieId
            )
            return
        }

        // The helper's Pair carries a message first and a status second, and only status 1 counts
        // as success. For example, (text, 1) goes on to build the bundle, while (text, 5) is
        // answered as businessCallback(5, text, aieId).
        if (result.second != 1) {
            JoviLog.debug(TAG, "getBusinessTempData get weather data is wrong:${result.first}")
            callback?.businessCallback(result.second, result.first, aieId)
            return
        }

        // On success the helper's text is stored under "refreshData" in a fresh Bundle.
        var data = Bundle().apply {
            putString("refreshData", result.first)
        }

        // The bundle is set on the bean under "TEMP_DATA" before the 200 callback fires; with a
        // null bean nothing is stored but 200 is still reported.
        combWdBean?.setBundle("TEMP_DATA", data)
        callback?.businessCallback(200, "Success", aieId)
    }
}
