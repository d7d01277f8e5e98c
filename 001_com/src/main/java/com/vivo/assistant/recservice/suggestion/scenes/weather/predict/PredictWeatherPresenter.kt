/*
 * Keeps a rain-forecast weather card current by merging the locally stored weather result with a
 * remote precipitation prediction into one JSON string and writing it into matching widget beans.
 * handlePredictWeatherUiData starts the remote query, and its success path parses the reply and
 * reports back through getPridictData, which passes the string on to onBusinessUpdate. Broadcasts
 * received by onWeatherDataChange refresh one half of the cached pair and rebuild the string. The
 * two cached results and the last built string are shared state, and the broadcast and network
 * paths post their work to one lazily created handler looper. serviceStop drops the caches once no
 * beans remain.
 */
package com.vivo.assistant.recservice.suggestion.scenes.weather.predict

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils

import com.vivo.assistant.baseapp.sdk.IHandlerThread
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.corewidget.R
import com.vivo.assistant.recservice.suggestion.data.WeatherPredictData
import com.vivo.assistant.recservice.suggestion.scenes.weather.IWeatherPresenter
import com.vivo.assistant.recservice.suggestion.scenes.weather.WeatherHelper
import com.vivo.assistant.recservice.suggestion.scenes.weather.WeatherQueryHelper
import com.vivo.assistant.recservice.suggestion.utils.WeatherTempUtils
import com.vivo.suggestion.component.widget.CombWdBean

import result.WeatherResult2

import core.widget.CombWdBeanManager

import log.AppLog
import app.service2.SdkServiceRegistry

import weather.WeatherListener

import task.SafeRunnable

import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

import org.json.JSONObject

/**
 * Holds the cached weather and prediction results between calls, so each refresh path can rebuild
 * the card from whichever half it did not just receive.
 */
class PredictWeatherPresenter(private val mContext: Context, private val service: PredictWeatherRecvService) : IWeatherPresenter(mContext) {

    /**
     * Time in milliseconds of the last refresh started from updatePredictData(bean). Zero means
     * the next call always refreshes.
     */
    private var lastExposeTime: Long = 0L
    /**
     * Minimum gap of 60000 ms (one minute) between refreshes started by updatePredictData(bean).
     */
    private val TIME_INTERVAL = 60000L

    /**
     * Created on first access. Runnables posted here run one after another on a single business
     * looper, so the posted updates do not interleave.
     */
    val handler: Handler by lazy {
        val generateBusinessHandlerThread = SdkServiceRegistry.getService(IHandlerThread::class.java).generateBusinessHandlerThread("com.vivo.assistant.weather", "weatherHandler")
        Handler(generateBusinessHandlerThread.looper)
    }

    /**
     * Last JSON string that parsed with code 1. It is what updatePredictData(bean) copies into a
     * bean.
     */
    private var mPredictWeatherData : String? = null
    var mPredictWeatherInfoResult : WeatherResult2? = null
    var mPredictWeatherDataResult : WeatherPredictData? = null

    /**
     * Runs the full fetch. Only a result code of 1 reaches the beans, and the bean lookup runs on
     * the handler because the callback can arrive from the listener's thread.
     */
    private fun getPridictData() {
        handlePredictWeatherUiData() { code, result ->
            AppLog.debug(TAG, "updatePredictData code:" + code + ",result:" + result)
            handler.post(object : SafeRunnable() {
                override fun catchRun() {
                    if (code == 1) {
                        // Looks up beans for two fixed app packages and the single service id
                        // "100296". The same lookup is repeated in both updatePredictData(intent)
                        // and updateWeatherConditionData.
                        val combWdBeans = CombWdBeanManager.getCombWdBeansByBusinessAndServiceIds(Arrays.asList(
                                "com.vivo.mirafen",
                                "com.evmerel.launcher2"
                        ),Arrays.asList("100296"))
                        onBusinessUpdate(combWdBeans, result)
                    }
                }
            })
        }
    }

    /**
     * Pushes newWeatherInfo only to beans whose uniqueId contains "100296" and whose stored text
     * differs, so an unchanged string causes no update. A bean with an empty or non-matching
     * uniqueId falls through to the warning at the end of the loop.
     */
    fun onBusinessUpdate(beans: List<CombWdBean>, newWeatherInfo: String) {
        AppLog.debug(TAG, "onBusinessUpdate beans:" + beans.size)
        for (bean in beans) {
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.uniqueId) && bean.uniqueId.contains("100296")) {
                    // The previous text is read from the nested bundle keyed by the bean's
                    // tempType. A bean without that nested bundle is skipped without any write.
                    val bundle = bean.getBundle().getBundle(bean.tempType)
                    if (bundle != null) {
                        val lastData = bundle.getString("refreshData","")
                        AppLog.info(TAG, "last Data is  " + lastData +",\n newWeatherInfo:" + newWeatherInfo)
                        if (!TextUtils.equals(newWeatherInfo,lastData)) {
                            val poiBundle = Bundle()
                            poiBundle.putString("refreshData",newWeatherInfo)
                            // A fresh bundle holding only "refreshData" is stored under
                            // "TEMP_DATA". changedTime is stamped before the service is told, so
                            // the service sees the new time.
                            bean.setBundle("TEMP_DATA",poiBundle)
                            bean.changedTime = System.currentTimeMillis()
                            service.getLV_BUSINESS_TEMP_SERVICE().onBusinessUpdate(bean.sceneType,bean)
                        }
                    }
                    continue
                }
            } else {
                AppLog.debug(TAG, "onBusinessUpdate: bean is null")
                continue
            }
            AppLog.warn(TAG, "uniqueId is not right")
        }
    }

    /**
     * Builds the card JSON from the first weather entry plus the prediction. It returns a (text,
     * code) pair: code 1 with the JSON, or an error message with 770 when an input or the first
     * entry is null, or 618 when required keys are missing. Callers only act when the code is 1.
     */
    fun parseWeatherDataToPredictData(context: Context,weatherInfoResult: WeatherResult2?, predictResult : WeatherPredictData?): Pair<String, Int> {
        AppLog.debug(TAG,"parseWeatherDataToPredictData  weatherInfoResult : "+weatherInfoResult)
        if (weatherInfoResult == null || predictResult == null) {
            return Pair("parseWeatherDataToPredictData Input VALUE NULL", 770)
        }
        val weatherInfoList = weatherInfoResult.getWeatherInfoMap()
        val weatherInfo = weatherInfoList?.get(0)
        if (weatherInfo == null) {
            AppLog.info(TAG,"parseWeatherDataToPredictData Input VALUE NULL")
            return Pair("parseWeatherDataToPredictData Input VALUE NULL", 770)
        }
        var jsonObject = JSONObject()
        // "isPredict" starts as false and becomes true only when checkIfRain reports rain further
        // down.
        jsonObject.put("state", 1)
        jsonObject.put("isPredict", false)
        weatherInfo.getCityBean()?.let {
            jsonObject.put("cityName",it.cityName)
            jsonObject.put("cityId",it.cityId)
        }
        weatherInfo.getLiveBean()?.let {
            jsonObject.put("newBg",it.new_bg)
            jsonObject.put("temp",it.temp)
            jsonObject.put("condition",it.condition)
        }
        weatherInfo.getAirBean()?.let {
            // An empty air level is shown as "--". Otherwise the level is formatted into the
            // localized air-quality string.
            jsonObject.put("airInfo",if (TextUtils.isEmpty(it.airLevel))  "--" else context.getString(R.string.air_quality, it.airLevel))
            jsonObject.put("airLevel", it.airLevelCode)
        }
        weatherInfo.getAlertBean()?.let {
            jsonObject.put("alertInfo", it.type + context.resources.getString(R.string.weather_notranslate_alert))
            jsonObject.put("alertLevel",it.level)
            jsonObject.put("alertType", it.type)
            jsonObject.put("alertUrl", it.url)
        }
        weatherInfo.getDayBeans()?.let {
            if (it[0] != null) {
                jsonObject.put("lowTemp", it[0].lowTemp)
                jsonObject.put("highTemp",it[0].highTemp)
                jsonObject.put("tempGradient", WeatherTempUtils.getTempColorsGradient(it[0].highTemp, it[0].lowTemp))
                val sunset = it[0].sunset
                val sunrise = it[0].sunrise
                val date = Date(System.currentTimeMillis())
                // The current time is formatted with the pattern yyyy-MM-dd HH:mm and compared
                // against the first day's sunrise and sunset to set "isDay".
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                var predictTime = ""
                try {
                    // If formatting throws, predictTime keeps its initial value and is still
                    // passed to isDayOfCurHour.
                    predictTime = simpleDateFormat.format(date)
                } catch (e: Exception) {
                    AppLog.info(TAG,"SimpleDateFormat Exception " + e)
                }
                jsonObject.put("isDay", WeatherHelper.isDayOfCurHour(predictTime, sunrise, sunset))
            }
        }
        // The first value says whether rain is expected, and the second value becomes "raintrend".
        // The banner text and mobile link are copied only in that case.
        val predictData = WeatherHelper.checkIfRain(predictResult)
        if (predictData.first) {
            jsonObject.put("isPredict",true)
            jsonObject.put("trendInfo", predictResult.data.banner)
            jsonObject.put("raintrend", predictData.second)
            jsonObject.put("trendUrl", predictResult.data.current.mobileLink)
        }
        // The required keys include "trendInfo" and "raintrend", which are only put when
        // checkIfRain's first value is true. The second value of the result names the missing
        // information and is added to the 618 message.
        val checkWeatherResult = WeatherHelper.checkWeatherData(jsonObject, listOf("isDay", "cityName", "lowTemp", "highTemp", "temp", "condition", "newBg", "trendInfo", "raintrend"))
        if (!checkWeatherResult.component1()) {
            AppLog.debug(TAG,"The destination city information miss "+checkWeatherResult.component2())
            return Pair("The destination city information miss " + checkWeatherResult.component2(), 618)
        }
        return Pair(jsonObject.toString(), 1)
    }

    /**
     * Handles a rainfall broadcast. With no cached weather result it falls back to the full fetch.
     * Otherwise it acts only when the intent carries isHaveRain true and a non-empty response that
     * differs from the cached prediction serialized back to JSON.
     */
    private fun updatePredictData(intent: Intent?) {
        if (mPredictWeatherInfoResult == null) {
            getPridictData()
        } else {
            val isHaveRain = intent?.getBooleanExtra("isHaveRain", false)
            if (isHaveRain != true) {
                AppLog.debug(TAG, "updatePredictData isHaveRain is false")
                return
            }
            var response = intent?.getStringExtra("response")
            AppLog.debug(TAG, "onReceive response:" + response)
            var preResult = GsonTool.fromJson(response, WeatherPredictData::class.java)
            if (TextUtils.isEmpty(response) || TextUtils.equals(response,GsonTool.toJson(mPredictWeatherDataResult))) {
                AppLog.debug(TAG, "onReceive response is same with last data")
                return
            }
            // The new prediction is cached before parsing, so it replaces the old one even when
            // parsing does not return code 1.
            mPredictWeatherDataResult=preResult
            preResult?.let {
                val parseData = parseWeatherDataToPredictData(mContext, mPredictWeatherInfoResult, it)
                if (parseData.second == 1) {
                    mPredictWeatherData = parseData.first
                    val combWdBeans = CombWdBeanManager.getCombWdBeansByBusinessAndServiceIds(
                            Arrays.asList("com.vivo.mirafen", "com.evmerel.launcher2"),
                            Arrays.asList("100296"))
                    onBusinessUpdate(combWdBeans, parseData.first)
                }
            }
        }

    }

    /**
     * Handles a weather-data-change broadcast. With no cached prediction it runs the full fetch.
     * Otherwise it re-reads the local weather and rebuilds the card with the cached prediction,
     * and stops early if the result is null, empty or has no first entry.
     */
    fun updateWeatherConditionData() {
        AppLog.debug(TAG, "updateWeatherConditionData")
        if (mPredictWeatherDataResult == null) {
            getPridictData()
        } else {
            mPredictWeatherInfoResult = WeatherQueryHelper.queryLocalWeatherInfo()
            if (mPredictWeatherInfoResult == null) {
                return
            }
            val weatherInfoListSize = mPredictWeatherInfoResult?.getWeatherInfoMap()?.size
            if (weatherInfoListSize == 0) {
                return
            }
            mPredictWeatherInfoResult?.getWeatherInfoMap()?.get(0) ?: return
            val parseData = parseWeatherDataToPredictData(mContext, mPredictWeatherInfoResult, mPredictWeatherDataResult)
            if (parseData.second == 1) {
                mPredictWeatherData = parseData.first
                val combWdBeans = CombWdBeanManager.getCombWdBeansByBusinessAndServiceIds(
                        Arrays.asList("com.vivo.mirafen", "com.evmerel.launcher2"),
                        Arrays.asList("100296"))
                onBusinessUpdate(combWdBeans, parseData.first)
            }
        }
    }

    /**
     * Coordinates of 0.0 mean the values from WeatherHelper.getAddress are used. Both coordinates
     * must be non-zero to override them; for example (31.2, 0.0) keeps the looked-up pair.
     */
    fun handlePredictWeatherUiData(latitude : Double = 0.0,longitude : Double = 0.0, callback: Callback) {
        // The local weather result is queried only once and then reused until serviceStop or
        // updateWeatherConditionData replaces it.
        if (mPredictWeatherInfoResult == null) {
            mPredictWeatherInfoResult = WeatherQueryHelper.queryLocalWeatherInfo()
        }
        val weatherInfo = mPredictWeatherInfoResult
        val weatherInfoMap = weatherInfo?.getWeatherInfoMap()
        if (weatherInfo == null
                || (weatherInfoMap?.size?:0) == 0
                || weatherInfoMap?.get(0)  == null) {
            AppLog.debug(TAG, "get predict Weather Info Failed predictWeatherInfoResult is NULL " + weatherInfo)
            callback.onComplete(770,"get weather info failed")
            return
        }
        var cityBean = weatherInfoMap?.get(0)?.getCityBean()
        cityBean ?: run {
            AppLog.debug(TAG, "get predict Weather Info Failed cityBean is NULL " + cityBean)
            callback.onComplete(770,"cityBean is null")
            return
        }
        var (lat,lon) = WeatherHelper.getAddress()
        if (latitude != 0.0 && longitude != 0.0) {
            lat = latitude
            lon = longitude
        }
        AppLog.debug(TAG, "get predict combWdBean, cityid:" + cityBean.cityId + ", lan:" + lat + ", lon:" + lon)
        WeatherQueryHelper.queryPredictWeatherInfo(mContext,cityBean.cityId,lat,lon,object: WeatherListener {
            override fun onQueryWeatherProvider(p0: Bundle?) {
                AppLog.info(TAG,"getWeatherForecastInfo onQueryWeatherProvider")
            }

            // A failed request reports code 770 straight from the listener callback, without
            // posting to the handler.
            override fun onRequestFail(p0: String?) {
                AppLog.debug(TAG, "onRequestFail: " + p0)
                callback.onComplete(770,"onRequestFail")
            }

            override fun onRequestSuccess(p0: String?) {
                AppLog.debug(TAG, "onRequestSuccess:" + p0)
                handler.post(object : SafeRunnable() {
                    override fun catchRun() {
                        // When the body is null or does not parse, the method returns here without
                        // calling callback.onComplete.
                        if (p0 == null) {
                            AppLog.debug(TAG, "handlePredictWeatherUiData p0 is null")
                            return
                        }
                        var result = GsonTool.fromJson(p0, WeatherPredictData::class.java)
                        if (result == null) {
                            AppLog.debug(TAG, "handlePredictWeatherUiData result is null")
                            return
                        }
                        AppLog.debug(TAG, "handlePredictWeatherUiData code:" + result.retcode)
                        // The parsed prediction is cached even when the built JSON fails its
                        // checks. The callback then receives whatever pair
                        // parseWeatherDataToPredictData returned.
                        mPredictWeatherDataResult = result
                        val parseData = parseWeatherDataToPredictData(mContext, mPredictWeatherInfoResult, result)
                        if (parseData.second == 1) {
                            mPredictWeatherData = parseData.first
                        }
                        callback.onComplete(parseData.second,parseData.first)
                    }
                })
            }
        })
    }

    /**
     * Moves the work onto the handler and picks the path by action string. Any other action does
     * nothing.
     */
    override fun onWeatherDataChange(action: String?,intent: Intent?) {
        AppLog.debug(TAG, "onWeatherDataChange action:" + action)
        handler.post(object : SafeRunnable() {
            override fun catchRun() {
            if (action == "com.vivo.weather.data.change"){
                updateWeatherConditionData()
            } else if (action == "com.vivo.weather.ACTION_RAINFALL_UPDATE") {
                updatePredictData(intent)
            }
            }
        })
    }

    /**
     * Clears the cached string, the local weather result and the throttle time only when no beans
     * remain for the given packages and ids. A partial stop keeps them.
     */
    override fun serviceStop(businessid: String, appPkgs: List<String>, ids: List<String>) {
        super.serviceStop(businessid, appPkgs, ids)
        val weathers = CombWdBeanManager.getCombWdBeansByBusinessAndServiceIds(appPkgs, ids)
        AppLog.debug(TAG, "serviceStop weathers's size:" + weathers.size)
        if (weathers.isEmpty()) {
            mPredictWeatherData = null
            mPredictWeatherInfoResult = null
            lastExposeTime = 0L
        }
    }

    /**
     * Copies the cached string into the bean's "TEMP_DATA" bundle when it differs, and expects
     * that bundle to exist. It also starts a full fetch and a location start at most once per
     * TIME_INTERVAL: after a refresh at time t, calls before t + 60000 only copy.
     */
    fun updatePredictData(bean: CombWdBean) {
        val weatherBundle = bean.bundle.getBundle("TEMP_DATA")!!
        if (!TextUtils.equals(weatherBundle.getString("refreshData"),mPredictWeatherData)) {
            weatherBundle.putString("refreshData",mPredictWeatherData)
            bean.changedTime = System.currentTimeMillis()
        }
        if (System.currentTimeMillis() >= lastExposeTime + TIME_INTERVAL) {
            lastExposeTime = System.currentTimeMillis()
            getPridictData()
            WeatherHelper.notityWeatherStartLoc(mContext)
        }
    }

    companion object {
        private const val TAG = "PredictWeatherPresenter"
    }
}
