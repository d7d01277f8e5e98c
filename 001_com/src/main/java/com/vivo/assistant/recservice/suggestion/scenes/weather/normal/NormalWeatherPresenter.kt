/*
 * Builds the JSON model for a today-weather card and hands it to WeatherRecvService. A query
 * starts from onWeatherDataChange or a direct call to queryLoacalTodayWeather, which fills
 * placeholders, then checks weather permission, the location switch and the located city's
 * weather, writing a numeric state into the JSON at each exit. When the weather provider package
 * passes a version check, it also asks for a forecast and races it against a 3.5-second fallback
 * on a private handler thread. Each reporting path goes through updateCombWdBean, which posts onto
 * that same thread, overlays live, alert or air, daily and rain data, and then delivers the JSON
 * either with a request's callback or as a change notification.
 */
package com.vivo.assistant.recservice.suggestion.scenes.weather.normal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import app.log3.JoviLog
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.IHandlerThread
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.corewidget.R
import com.vivo.assistant.datachannel.donate.IBusinessCallback
import com.vivo.assistant.datachannel.donate.LvExecuteResult
import com.vivo.assistant.recservice.suggestion.data.WeatherPredictData
import com.vivo.assistant.recservice.suggestion.scenes.WeatherRecvService
import com.vivo.assistant.recservice.suggestion.scenes.weather.IWeatherPresenter
import com.vivo.assistant.recservice.suggestion.scenes.weather.WeatherHelper
import com.vivo.assistant.recservice.suggestion.scenes.weather.WeatherQueryHelper
import com.vivo.assistant.recservice.suggestion.utils.WeatherTempUtils
import com.vivo.suggestion.component.widget.CombWdBean
import com.vivo.weathersdk.bean.info.WeatherInfo
import task.SafeRunnable
import org.json.JSONObject
import weather.WeatherListener

/**
 * The context is used for string lookups and the forecast query, and weatherRecvService receives
 * every finished JSON object.
 */
class NormalWeatherPresenter(val context: Context, val weatherRecvService: WeatherRecvService) : IWeatherPresenter(context) {

    /**
     * Created on first use, so the business handler thread is requested only when a query first
     * posts work. The timeout fallback and all updateCombWdBean bodies run on its looper, one
     * after another.
     */
    private val handler: Handler by lazy {
        val thread =
            SdkServiceRegistry.get(IHandlerThread::class.java).generateBusinessHandlerThread(
                "com.vivo.assistant.weather", "weatherHandler"
            )
        Handler(thread.looper)
    }

    /**
     * Action and intent are only logged: any weather change triggers a full requery with no
     * request bean or callback, so the result goes out through onWeatherDataChanged.
     */
    override fun onWeatherDataChange(action: String?, intent: Intent?) {
        JoviLog.info(TAG, "onWeatherDataChange action:${action}")
        queryLoacalTodayWeather(context)
    }

    /**
     * 卡片数据更新接口
     */
    fun queryLoacalTodayWeather(context: Context,
                                        data: CombWdBean? = null,
                                        callback: IBusinessCallback? = null,
                                        lvExecuteResult: LvExecuteResult? = null) {
        // One JSONObject is shared by every step below and by the async callbacks. Later puts
        // overwrite earlier ones, so the order matters: placeholders first, then state-specific
        // fields.
        val weatherData = JSONObject()
        try {
            weatherData.put("title", context.getString(R.string.suggestion_servicerecv_today_weather))
            weatherData.put("type", 1)

            // The placeholders set state 5, so if a later step throws before writing its own
            // state, the card still reports no data.
            fillDefaultUIData(weatherData)
        } catch (e: Exception) {
            JoviLog.error(TAG, "queryWeatherInfo excep:${e.message}")
        }
        // Without weather authorization the card gets state 2 with a tip, and no location or
        // weather lookup is made.
        val checkAuth = WeatherHelper.checkWeatherAuth()
        JoviLog.debug(TAG, "checkWeatherAuth:${checkAuth}")
        if (!checkAuth) {
            try {
                weatherData.put("state", 2)//定位权限未打开
                weatherData.put("tipscontent", context.getString(R.string.suggestion_servicerecv_weather_authtips))
                updateCombWdBean(context, null, weatherData, null, data, callback, lvExecuteResult)
            } catch (e: Exception) {
                JoviLog.error(TAG, "queryWeatherInfo excep:${e.message}")
            }

            return
        }

        //定位总开关是否打开
        val isLbStateOn = WeatherHelper.isLbStateOn()
        JoviLog.debug(TAG, "queryWeatherInfo isLbStateOn=" + isLbStateOn)

        // With the location master switch off, checkUserGPS chooses between state 3 and state 4.
        if (!isLbStateOn) {
            checkUserGPS(weatherData, context, data, callback, lvExecuteResult)
            return
        }

        // Code 0 with infos means located weather exists, and code 3 leads to the same GPS check
        // as a disabled switch. For any other code, or a null result, no update is posted.
        val result = WeatherQueryHelper.queryLocateCityWeatherInfo(context)
        JoviLog.debug(TAG, "queryWeatherInfo result=" + result)
        if (result != null && result.code == 0 && result.infos != null) {
            // The cast assumes the provider map is keyed by Int.
            val dataInfo = result.infos as HashMap<Int, WeatherInfo>
            if (dataInfo.size <= 0) {
                JoviLog.warn(TAG, "queryWeatherInfo no infos")
                weatherData.put("state", 5)//无天气数据
                updateCombWdBean(context, null, weatherData, null, data, callback, lvExecuteResult)
                return
            }
            // This looks up key 0, not the first position, so a non-empty map without key 0 still
            // ends as state 5.
            val weatherInfo = dataInfo[0]
            if (weatherInfo == null) {
                JoviLog.warn(TAG, "queryWeatherInfo no weatherInfo")
                weatherData.put("state", 5)//无天气数据
                updateCombWdBean(context, null, weatherData, null, data, callback, lvExecuteResult)
                return
            }
            // State 1 is the only value that makes updateCombWdBean overlay the WeatherInfo
            // fields.
            weatherData.put("state", 1)
            weatherData.put("date", context.resources.getString(R.string.date_today))
            //日夜
            val currentHour = weatherInfo.liveBean.currentdate
            val sunRise = weatherInfo.detailBean.sunRise
            val sunSet = weatherInfo.detailBean.sunSet
            // isDay compares the live bean's current time with today's sunrise and sunset through
            // WeatherHelper.
            val isDay = WeatherHelper.isDayOfCurHour(currentHour, sunRise, sunSet)
            try {
                weatherData.put("isDay", isDay)
            } catch (e: Exception) {
                JoviLog.error(TAG, "queryWeatherInfo excep:${e.message}")
            }

            //预测需要经纬度
            val lalo = WeatherHelper.getAddress()
            // The pair from getAddress is split into first (lan) and second (lon), and both are
            // forwarded unchanged to queryPredictWeatherInfo.
            val lan = lalo.first
            val lon = lalo.second
            JoviLog.debug(TAG, "queryWeatherInfo lan:$lan, lon:$lon")

            // The forecast is requested only when the provider package passes this version check.
            // Otherwise the card is filled from live data alone.
            if (VersionSupportUtils.isPkgSupport(context, "com.vivo.weather.provider", 82304)) {//额外增加预测数据异步查询并更新UI

                var cityId = weatherInfo.cityBean.cityId
                // A null cityId is sent as an empty string, and the coordinates still go along
                // with it.
                if (cityId == null) {
                    cityId = ""
                }
                // This flag is shared by the fallback and the listener, and whichever fires first
                // wins. If the fallback runs at 3500 ms, it posts live-only data and sets the
                // flag, so a later success or failure just logs and returns. If the listener
                // answers first, it cancels the fallback with removeCallbacks.
                var timeout = false
                val timeoutRunnable = Runnable {
                    timeout = true
                    updateCombWdBean(context, weatherInfo, weatherData, null, data, callback, lvExecuteResult)
                }
                handler.postDelayed(timeoutRunnable, 3500)

                WeatherQueryHelper.queryPredictWeatherInfo(context, cityId, lan, lon, object :
                    WeatherListener {
                    override fun onQueryWeatherProvider(bundle: Bundle?) {
                        JoviLog.info(TAG, "onQueryWeatherProvider")
                    }

                    override fun onRequestSuccess(result: String?) {
                        JoviLog.debug(TAG, "onRequestSuccess:${result}")
                        // Late replies are dropped so that the card is not updated a second time
                        // after the fallback.
                        if (timeout) {
                            JoviLog.debug(TAG, "request timeout")
                            return
                        }
                        handler.removeCallbacks(timeoutRunnable)
                        // An empty body, unparsable JSON and a nonzero retcode all end like a
                        // failure, with the live-only update.
                        if (TextUtils.isEmpty(result)) {
                            JoviLog.error(TAG, "pridict data is null")
                            updateCombWdBean(context, weatherInfo, weatherData, null, data, callback, lvExecuteResult)
                            return
                        }
                        val weatherPredictData = GsonTool.fromJson(result, WeatherPredictData::class.java)
                        if (weatherPredictData == null || weatherPredictData.retcode != 0) {
                            JoviLog.error(TAG, "pridict data is wrong")
                            updateCombWdBean(context, weatherInfo, weatherData, null, data, callback, lvExecuteResult)
                            return
                        }

                        // Only this path passes predictData, which enables the rain overlay.
                        updateCombWdBean(context, weatherInfo, weatherData, weatherPredictData, data, callback, lvExecuteResult)
                    }

                    override fun onRequestFail(result: String?) {
                        JoviLog.error(TAG, "onRequestFail result:${result}")
                        if (timeout) {
                            JoviLog.debug(TAG, "request timeout")
                            return
                        }
                        handler.removeCallbacks(timeoutRunnable)
                        updateCombWdBean(context, weatherInfo, weatherData, null, data, callback, lvExecuteResult)
                    }
                })
            } else {
                updateCombWdBean(context, weatherInfo, weatherData, null, data, callback, lvExecuteResult)
            }
        } else if (result != null && result.code == 3) {
            // Code 3 has the same outcome as a disabled location switch: state 3 or 4.
            checkUserGPS(weatherData, context, data, callback, lvExecuteResult)
        }
    }

    /**
     * Reached when location cannot be used. It writes a location tip into content, then sets state
     * 3 with a jump link to system location settings when device location is off, or state 4 with
     * a city-location guide link when it is on. Both pass a null WeatherInfo, so no weather fields
     * are overlaid.
     */
    private fun checkUserGPS(weatherData: JSONObject, context: Context, data: CombWdBean?, callback: IBusinessCallback?, lvExecuteResult: LvExecuteResult?) {
        //手机定位服务是否开启
        val isGpsOpen = WeatherHelper.checkGPSIsOpen(SdkServiceRegistry.get(ISdkContext::class.java).appContext)
        try {
            weatherData.put("content", context.getString(R.string.suggestion_servicerecv_weather_loctips))
        } catch (e: Exception) {
            JoviLog.error(TAG, "queryWeatherInfo excep:${e.message}")
        }
        JoviLog.debug(TAG, "queryWeatherInfo isGpsOpen=" + isGpsOpen)
        if (!isGpsOpen) {//定位服务关闭
            try {
                weatherData.put("state", 3)//定位开关未打开
                weatherData.put("tipscontent", context.getString(R.string.suggestion_servicerecv_weather_loctips))
                weatherData.put("jumpUrl", "assistant://vivo.com/guide?&to=opensyslocate&from=suggestwidget")
            } catch (e: Exception) {
                JoviLog.error(TAG, "queryWeatherInfo excep:${e.message}")
            }

            updateCombWdBean(context, null, weatherData, null, data, callback, lvExecuteResult)
        } else {
            try {
                weatherData.put("state", 4)//需要打开城市定位
                weatherData.put("tipscontent", context.getString(R.string.suggestion_servicerecv_weather_loctips))
                weatherData.put("jumpUrl", "assistant://vivo.com/guide?&to=weathercitylocate&from=suggestwidget")
            } catch (e: Exception) {
                JoviLog.error(TAG, "queryWeatherInfo excep:${e.message}")
            }

            updateCombWdBean(context, null, weatherData, null, data, callback, lvExecuteResult)
        }
    }

    /**
     * Writes "--" texts, -1 image ids and airType 2 so the card can render before any data
     * arrives. Returns 5, the state it writes, or 0 if a put throws partway, which leaves the keys
     * written so far in place.
     */
    private fun fillDefaultUIData(weatherData: JSONObject): Int {
        // 都需要的字段
        try {
            weatherData.put("temp", "--")
            weatherData.put("condition", "--")
            weatherData.put("newBg", -1)
            weatherData.put("newIcon", -1)
            weatherData.put("cityName", "--")
            // With Android's JSONObject, putting a null value removes the key instead of storing
            // null.
            weatherData.put("cityId", null)
            // 区分预警和空气质量的字段
            weatherData.put("airType", 2)
            weatherData.put("airInfo", "--")
            // 最低和最高温度字段
            weatherData.put("lowTemp", "--")
            weatherData.put("highTemp", "--")
            // The gradient is computed from placeholder temperatures so that the key exists even
            // when no daily data arrives.
            weatherData.put("tempGradient", WeatherTempUtils.getTempColorsGradient("--", "--"))
            // 卡片的显示状态
            weatherData.put("state", 5)
            return 5
        } catch (ex: Exception) {
        }
        return 0
    }

    /**
     * All reporting paths end here. The work is posted to the handler so that the JSON changes and
     * the delivery to weatherRecvService happen on one thread, with SafeRunnable's catchRun as the
     * body. States other than 1, or a null WeatherInfo, are sent exactly as the caller filled
     * them.
     */
    internal fun updateCombWdBean(context: Context, weatherInfo: WeatherInfo?,
                                          weatherData: JSONObject, predictData: WeatherPredictData?,
                                          data: CombWdBean?,
                                          callback: IBusinessCallback?,
                                          lvExecuteResult: LvExecuteResult?) {
        handler.post(object : SafeRunnable() {
            override fun catchRun() {
                //先显示实时天气数据
                if (weatherData.getInt("state") == 1 && weatherInfo != null) {
                    val cityBean = weatherInfo.cityBean
                    if (cityBean != null) {
                        val cityName = cityBean.cityName
                        if (!TextUtils.isEmpty(cityName)) {
                            weatherData.put("cityName", cityName)
                        }
                        weatherData.put("cityId", cityBean.cityId)
                        // The detail jump link ends with cityBean.cityId as its last parameter.
                        weatherData.put("cardjumpUrl", "assistant://vivo.com/guide?&to=weatherdetail&from=suggestwidget&parm=" + cityBean.cityId)
                    }
                    val liveBean = weatherInfo.liveBean
                    if (liveBean != null) {
                        val temp = liveBean.temp
                        val condition = liveBean.condition
                        val newBg = liveBean.new_bg
                        val newIcon = liveBean.liveNewIcon
                        JoviLog.debug(TAG, "queryWeatherInfo temp=$temp, condition=$condition")
                        if (!TextUtils.isEmpty(temp)) {
                            weatherData.put("temp", temp)
                        }
                        if (!TextUtils.isEmpty(condition)) {
                            weatherData.put("condition", condition)
                        }
                        weatherData.put("newBg", newBg)
                        weatherData.put("newIcon", newIcon)
                    }

                    // airInfo also serves as a flag: only a complete alert sets it, and that skips
                    // the air-quality branch. For example, an alert with a type but an empty level
                    // leaves airInfo null, so air quality is shown with airType 2.
                    var airInfo: String? = null
                    val alertBean = weatherInfo.alertBean
                    if (alertBean != null) {
                        val level = alertBean.level
                        val type = alertBean.type
                        JoviLog.debug(TAG, "queryWeatherInfo level=$level, type=$type")
                        if (!TextUtils.isEmpty(level) && !TextUtils.isEmpty(type)) {
                            airInfo = type + context.resources.getString(R.string.weather_alert)
                            // airType 1 marks an alert, and 2 marks air quality, the same as the
                            // default.
                            weatherData.put("airType", 1)
                            weatherData.put("airInfo", airInfo)
                            weatherData.put("alertUrl", alertBean.url)
                            weatherData.put("alertType", type)
                            weatherData.put("alertLevel", level)
                        }
                    } else {
                        JoviLog.debug(TAG, "queryWeatherInfo no alertBean")
                    }

                    if (airInfo == null) {
                        val airBean = weatherInfo.airBean

                        if (airBean != null) {
                            //空气质量
                            val level = airBean.airLevel
                            val levelCode = airBean.airLevelCode
                            JoviLog.debug(TAG, "queryWeatherInfo airLevel=" + level)
                            weatherData.put("airType", 2)
                            // The level code is stored even when the level text is empty, in which
                            // case airInfo keeps its "--" default.
                            weatherData.put("airLevel", levelCode)
                            if (!TextUtils.isEmpty(level)) {
                                airInfo = context.getString(R.string.air_quality, level)
                                weatherData.put("airInfo", airInfo)
                            }
                        } else {
                            JoviLog.debug(TAG, "queryWeatherInfo no airBean")
                        }
                    }

                    val dayBeans = weatherInfo.dayBeans
                    if (dayBeans != null && dayBeans.size > 0) {
                        // Only the first day bean is read, as today's range.
                        val todayBean = dayBeans[0]
                        if (todayBean != null) {
                            val lowTemp = todayBean.lowTemp
                            val highTemp = todayBean.highTemp
                            JoviLog.debug(TAG, "queryWeatherInfo lowTemp=$lowTemp, highTemp=$highTemp")
                            if (!TextUtils.isEmpty(lowTemp)) {
                                weatherData.put("lowTemp", lowTemp)
                            }
                            if (!TextUtils.isEmpty(highTemp)) {
                                weatherData.put("highTemp", highTemp)
                            }
                            // 生成最高和最低温度的渐变
                            val tempGradient = WeatherTempUtils.getTempColorsGradient(if (TextUtils.isEmpty(highTemp)) "--" else highTemp, if (TextUtils.isEmpty(lowTemp)) "--" else lowTemp)
                            weatherData.put("tempGradient", tempGradient)
                        }
                    }

                    if (predictData != null) {
                        // checkIfRain returns a pair: first tells whether rain is predicted, and
                        // second is stored as raintrend. Without rain, no prediction keys are
                        // added and the card stays live-only.
                        val result = WeatherHelper.checkIfRain(predictData)
                        JoviLog.debug(TAG, "queryWeatherInfo isRain=" + result.first)
                        val isRain = result.first
                        if (isRain) {
                            weatherData.put("isPredict", true)

                            weatherData.put("trendInfo", predictData.data.banner)
                            weatherData.put("raintrend", result.second)
                            weatherData.put("trendUrl", predictData.data.current.mobileLink)
                        }
                    }
                }

                // 返回更新数据
                if (data != null) {
                    // A non-null request bean means a caller waits on callback and
                    // lvExecuteResult. Without one, the JSON is pushed as a change notification,
                    // as for onWeatherDataChange.
                    weatherRecvService.setDataAndCallback(weatherData, data, callback, lvExecuteResult)
                } else {
                    weatherRecvService.onWeatherDataChanged(weatherData)
                }
            }
        })

    }

    companion object {
        const val TAG = "NormalWeatherPresenter"
    }
}
