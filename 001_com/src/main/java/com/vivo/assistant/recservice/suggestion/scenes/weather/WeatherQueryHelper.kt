/*
 * Thin wrappers over WeatherServiceHolder weather queries. Three return a WeatherResult2 directly,
 * each passing an IntWrapper built with 61; queryLocalWeatherInfo also passes an IntHolder of 1
 * and uses the registry's app context instead of a caller's. The predict query instead reports
 * through a WeatherListener.
 */
package com.vivo.assistant.recservice.suggestion.scenes.weather

import android.content.Context
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.ISdkContext
import result.WeatherResult2
import model.IntHolder
import model.IntWrapper
import weather.WeatherListener
import weather.base.WeatherServiceHolder

object WeatherQueryHelper {
    /**
     *  获取用户所有添加城市天气情况
     */
    fun queryAllAddCitysWeatherInfo(context: Context): WeatherResult2? {
        val intWrapper = IntWrapper(61)
        val weatherInfo = WeatherServiceHolder.getInstance(context).queryAllAddCitysWeather(intWrapper)

        return weatherInfo
    }

    /**
     * 获取本地定位的城市情况
     */
    fun queryLocalWeatherInfo(): WeatherResult2? {
        val resultCodeHolder = IntHolder(1)
        val intWrapper = IntWrapper(61)
        val sdkContext: ISdkContext = SdkServiceRegistry.getService(ISdkContext::class.java)
        val weatherInfo = WeatherServiceHolder.getInstance((sdkContext.appContext)).queryLocalWeather(resultCodeHolder, intWrapper)
        return weatherInfo
    }

    /**
     * 获取定位城市天气情况
     */
    fun queryLocateCityWeatherInfo(context: Context): WeatherResult2? {
        val intWrapper = IntWrapper(61)
        val weatherInfo = WeatherServiceHolder.getInstance(context).queryLocateCityWeather(intWrapper)

        return weatherInfo
    }

    /**
     * 获取指定城市的预测天气
     */
    fun queryPredictWeatherInfo(context: Context, cityId: String, lat: Double, lon: Double, callback: WeatherListener) {
        // Out-of-range coordinates, such as the -181.0 pair WeatherHelper.getAddress returns
        // without a location, fail fast through onRequestFail, and so does a latitude or longitude
        // of exactly 0.0. In those cases no query is made.
        if (lat < -90.0 || lat > 90.0 || lon < -180.0 || lon > 180.0 || (lat == 0.0 || lon == 0.0)) {
            callback.onRequestFail("error lat or lon")
            return
        }

        // The requesting package name passed to the query is fixed to "com.vivo.assistant".
        WeatherServiceHolder.getInstance(context).queryPredictWeather(context, "com.vivo.assistant", cityId, lat, lon, callback)
    }
}
