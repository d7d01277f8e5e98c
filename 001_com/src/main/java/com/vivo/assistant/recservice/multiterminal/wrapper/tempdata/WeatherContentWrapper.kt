/*
 * Caches a JSON weather-alert string and refreshes it at most once every five minutes (5 * 60 *
 * 1000 = 300000 ms). getContent checks the cache and calls queryLocalWeather only when the cache
 * is empty or stale. queryLocalWeather needs weather authorization, then either the lbState flag
 * or an enabled GPS provider. It then queries the weather service and serializes the alert of the
 * first info entry with Gson. mLastData and lastUpdateTime are shared, unsynchronized state across
 * calls.
 */
package com.vivo.assistant.recservice.multiterminal.wrapper.tempdata

import android.content.Context
import android.location.LocationManager
import app.log3.JoviLog
import app.service2.SdkServiceRegistry
import com.google.gson.GsonBuilder
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.recservice.multiterminal.wrapper.IWrapper
import com.vivo.weathersdk.bean.info.AlertBean
import com.vivo.weathersdk.bean.info.WeatherInfo
import model.IntHolder
import model.IntWrapper
import org.json.JSONObject
import weather.base.WeatherServiceHolder
import java.io.Serializable

class WeatherContentWrapper : IContentWrapper<String> {
    companion object {
        const val TAG = "WeatherContentWrapper"

        /**
         * Shared instance, though the public constructor still allows other instances.
         */
        val instance: WeatherContentWrapper = WeatherContentWrapper()

        /**
         * 天气更新间隔
         */
        const val WEATHER_UPDATE_INTERVAL = 5 * 60 * 1000L
    }

    /**
     * Last serialized alert, or empty when the last query found none.
     */
    private var mLastData: String = ""
    private var lastUpdateTime: Long = 0

    override fun getContent(wrapper: IWrapper<*>): String {
        // An empty cache ignores the interval, so calls keep re-querying until an alert is found.
        // Example: with data fetched at t=0, a call at 299999 ms returns the cache and a call at
        // 300000 ms re-queries.
        if (mLastData.isEmpty() || (System.currentTimeMillis() - lastUpdateTime >= WEATHER_UPDATE_INTERVAL)) {
            JoviLog.debug(TAG, "query new weather data")
            // Stamped before querying, so a slow or failed query still resets the interval.
            lastUpdateTime = System.currentTimeMillis()
            mLastData = queryLocalWeather() ?: ""
        }
        return mLastData
    }

    /**
     * Returns JSON only when the first info entry carries an alertBean; every other path returns
     * null.
     */
    private fun queryLocalWeather(): String? {
        val weatherJson = JSONObject()

        if (checkWeatherAuth()) {
            val isLbOn = isLbStateOn()
            JoviLog.debug(TAG, "queryWeatherInfo isLbStateOn=$isLbOn")
            // Thanks to short-circuiting, GPS is checked only when lbState is off.
            if (isLbOn || checkGPSIsOpen(SdkServiceRegistry.getService(ISdkContext::class.java).appContext)) {
                val result2Status = IntHolder(1)
                val language = IntWrapper(61)

                val description = WeatherServiceHolder.getInstance(SdkServiceRegistry.getService(
                    ISdkContext::class.java).appContext).queryWeather(result2Status, language)
                description?.let {
                    JoviLog.debug(TAG, "queryWeatherInfo 天气数据查询结果code=${it.code}")
                    if (!it.infos.isNullOrEmpty()) {
                        // Only the first entry is used; any later entries are ignored.
                        val weatherInfo: WeatherInfo? = it.infos!![0]
                        if (weatherInfo == null) {
                            JoviLog.warn(TAG, "queryWeatherInfo no weatherInfo")
                            return null
                        }
                        val alertBean: AlertBean? = weatherInfo.alertBean
                        // When alertBean is null, control falls through to the final return null.
                        alertBean?.let {
                            val type = alertBean.type
                            val level = alertBean.level
                            val description1 = alertBean.description
                            val info = WatchWeatherInfo(type, level, description1)
                            // With HTML escaping off, characters such as < and & stay literal in
                            // the description.
                            return GsonBuilder().disableHtmlEscaping().create().toJson(info)
                        }
                    } else {
                        JoviLog.warn(TAG, "queryWeatherInfo no infos")
                    }
                }
            }
        }
        return null
    }

    /**
     * Only the authStatus values 1 and 3 count as authorized.
     */
    private fun checkWeatherAuth(): Boolean {
        val localStatus = WeatherServiceHolder.getInstance(SdkServiceRegistry.getService(ISdkContext::class.java).appContext).authStatus
        return localStatus == 1 || localStatus == 3
    }

    private fun isLbStateOn(): Boolean {
        val lbState = WeatherServiceHolder.getInstance(SdkServiceRegistry.getService(ISdkContext::class.java).appContext).lbState

        return lbState == 1
    }

    private fun checkGPSIsOpen(appContext: Context): Boolean {
        val locationManager: LocationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is consulted; network location is not.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Gson serializes these three fields as the JSON payload.
     */
    data class WatchWeatherInfo(

            var type: String,
            var level: String,
            var description: String
    ) : Serializable

}
