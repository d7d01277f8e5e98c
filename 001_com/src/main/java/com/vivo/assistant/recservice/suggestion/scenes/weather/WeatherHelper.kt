/*
 * Stateless weather helpers that each stand alone with no shared state. They cover the last known
 * location and the GPS provider state, and read authorization and location state from
 * WeatherServiceHolder. They also scan forecast rain percentages and check that required JSON keys
 * hold usable values. The rest broadcast a start-location request to the weather provider and tell
 * day from night for a given time.
 */
package com.vivo.assistant.recservice.suggestion.scenes.weather

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.UserHandle
import app.location.collect.SceneLocationManager
import app.log3.JoviLog
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.recservice.suggestion.data.Percent
import com.vivo.assistant.recservice.suggestion.data.RetrendData
import com.vivo.assistant.recservice.suggestion.data.WeatherPredictData
import weather.base.WeatherServiceHolder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

object WeatherHelper {

    private const val TAG = "WeatherHelper"


    /**
     * 获取定位地址
     */
    fun getAddress(): Pair<Double, Double> {
        val latitude: Double
        val longitude: Double
        val location: Location? = SceneLocationManager.getInstance().getLastKnownLocation()
        if (location != null) {
            latitude = location.getLatitude()
            longitude = location.getLongitude()
        }else{
            // Without a known location both values are -181.0, outside the valid range, so
            // WeatherQueryHelper.queryPredictWeatherInfo rejects them with "error lat or lon".
            latitude = -181.0
            longitude = -181.0
        }
        return Pair(latitude,longitude)
    }

    /**
     * 检查GPS是否开启
     */
    fun checkGPSIsOpen(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        try {
            // Returns false when the service isn't a LocationManager or when isProviderEnabled
            // throws.
            lm?.let {
                val isOpen = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                return isOpen
            }
        } catch (e: Exception) {
            JoviLog.debug(TAG, "checkGPSIsOpen error:${e.message}")
        }

        return false
    }

    /**
     * 判断预测降水概率是否有超过minRain的时段
     */
    fun checkIfRain(forecast: WeatherPredictData?, minRain: Float = 0.0f):  Pair<Boolean, JSONArray> {
        // Every percent is collected in order, whether or not it passes minRain, and isRain turns
        // true at the first value strictly above minRain. For example, percents 0.1 and 0.6 with
        // minRain 0.5 give (true, [0.1, 0.6]); a null forecast, data or percent list gives (false,
        // []).
        val rainArray = JSONArray()
        var isRain = false

        forecast?.let {
            val data: RetrendData? = it.data
            if (data != null) {
                val percents = data.percent
                percents?.let {
                    for (p: Percent in it) {
                        rainArray?.put(p.percent)
                        if (!isRain && p.percent > minRain) {
                            isRain = true
                        }
                    }
                }

                // Logs the raw percent list only when nothing was collected.
                if (rainArray.length() <= 0) {
                    JoviLog.debug(TAG, "rainData: ${percents}")
                }
            }
        }
        return  Pair(isRain, rainArray)
    }

    /**
     * 检测是否已经打开天气授权
     */
    fun checkWeatherAuth(): Boolean {
        val authStatus =
            WeatherServiceHolder.getInstance(SdkServiceRegistry.getService(
                ISdkContext::class.java).getAppContext()).getAuthStatus()
        JoviLog.debug(TAG, "authStatus:${authStatus}")
        // Only auth status values 1 and 3 count as authorized; any other value returns false.
        return authStatus == 1 || authStatus == 3
    }

    /**
     * 检测位置权限
     */
    fun isLbStateOn(): Boolean {
        // Only an lb state of exactly 1 counts as on.
        return WeatherServiceHolder.getInstance(SdkServiceRegistry.getService(
            ISdkContext::class.java).getAppContext()).getLbState() == 1
    }

    /**
     * 检测数据是否跟齐全
     */
    fun checkWeatherData(json: JSONObject, list: List<String>): Pair<Boolean, String> {
        var allKeysPresent = true
        var absentKey = ""

        // Stops at the first failing key: a missing key, a blank String, or an Int equal to -1.
        // Values of other types pass unchecked. For example, keys ["temp", "city"] with {"temp":
        // -1} give (false, "temp"); an empty key list gives (true, "").
        for (key in list) {
            if (!json.has(key)) {
                JoviLog.info(TAG, "lack keys ${key} ${json}")
                absentKey = key
                return Pair(false, absentKey)
            }

            if (json.get(key) is String) {
                val value = json.get(key)
                allKeysPresent = allKeysPresent && value != null && !value.toString().isNullOrBlank()
                if (!allKeysPresent) {
                    absentKey = key
                    return Pair(false, absentKey)
                }
            }else if (json.get(key) is Int) {
                allKeysPresent = allKeysPresent && json.get(key) != null && json.get(key) != -1
                if (!allKeysPresent) {
                    absentKey = key
                    return Pair(false, absentKey)
                }
            }
        }

        return Pair(allKeysPresent, absentKey)
    }

    fun notityWeatherStartLoc(context: Context) {
        JoviLog.debug(TAG, "triggerLocate")

        val intent = Intent("com.vivo.weather.startlocation").apply {
            putExtra("come_from", "com.vivo.assistant")
            setPackage("com.vivo.weather.provider")
        }

        // Sent to the current foreground user, with the intent limited to the weather provider
        // package.
        context.sendBroadcastAsUser(intent, UserHandle.CURRENT)
    }

    fun isDayOfCurHour(currentDate: String, sunrise: String, sunset: String): Boolean {
        // Only the "yyyy-MM-dd HH:mm" form parses, and the comparison is strict, so a time equal
        // to sunrise or sunset counts as night. For example, 12:00 between 06:00 and 18:00 on the
        // same day is day. Any parse failure falls through to true.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
        try {
            val curDate: Date = format.parse(currentDate)
            val sunriseDate: Date = format.parse(sunrise)
            val sundownDate: Date = format.parse(sunset)
            return curDate.time > sunriseDate.time && curDate.time < sundownDate.time
        } catch (ex: Exception) {
            JoviLog.error(TAG, "isDayOfCurHour exception:${ex}")
        }

        return true
    }
}
