/*
 * Fetches the weather for a destination city from the system weather service and turns it into a
 * JSON string paired with a status code. getWeatherData blocks on getDestinationWeatherInfo, which
 * tries requestByCityId and then requestByCityName, with both attempts sharing one 1500 ms
 * timeout. Each request suspends until the listener built by createSafeCallback resumes it with a
 * WeatherResult or an exception. parseWeatherDataToDestData then builds the JSON and returns code
 * 1, or code 618 when required data is missing; getWeatherData returns code 770 when fetching
 * fails. Failed fetch attempts are reported through buryPoint.
 */
package com.vivo.assistant.recservice.suggestion.scenes.weather.destionweather

import app.agreement.DataReporter
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.corewidget.R
import com.vivo.assistant.recservice.suggestion.data.WeatherConstant
import com.vivo.assistant.recservice.suggestion.data.WeatherResult
import com.vivo.assistant.recservice.suggestion.scenes.weather.WeatherHelper
import com.vivo.assistant.recservice.suggestion.utils.toWeather
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import app.log3.JoviLog
import model.IntWrapper
import org.json.JSONArray
import org.json.JSONObject
import app.resource.ResourceUtils
import weather.base.WeatherServiceHolder
import weather.WeatherListener

object DestionWeatherHelper {
    const val TAG = "DestionWeatherHelper"

    /**
     * Sends one immediate report event for a failed weather call, carrying the failure message,
     * the API name and the failure time, all as strings.
     */
    private fun buryPoint(code: String, api: String, time: String) {
        val info = HashMap<String, String?>()
        info["failcode"] = code
        info["fail_api"] = api
        info["fail_time"] = time
        DataReporter.singleImmediateEvent(
            "053|10085",
            System.currentTimeMillis().toString(),
            "",
            info
        )
    }

    /**
     * Each callback checks cont.isActive before resuming, so a reply that arrives after the
     * timeout has cancelled the wait, or after the continuation has already been resumed, is only
     * logged. Resuming a finished continuation a second time would throw.
     */
    private fun createSafeCallback(context: Context, cont: CancellableContinuation<WeatherResult>) =
        object : WeatherListener {
            override fun onRequestSuccess(result: String?) {
                JoviLog.debug(TAG, "onRequestSuccess result: $result")
                if (!cont.isActive) return

                runCatching {
                    // A null result is parsed as an empty string. A parse exception resumes the
                    // caller with that exception, which makes getDestinationWeatherInfo move on to
                    // its next attempt.
                    GsonTool.fromJson(result ?: "", WeatherResult::class.java)
                }.onSuccess {
                    JoviLog.debug(TAG, "onRequestSuccess: $it")
                    cont.resume(it)
                }.onFailure {
                    JoviLog.debug(TAG, "onFailure: $it")
                    cont.resumeWithException(it)
                }
            }

            override fun onRequestFail(msg: String?) {
                JoviLog.debug(TAG, "onRequestFail: ${msg ?: "unknown"}")

                if (!cont.isActive) {
                    return
                }

                // The message is read as "code,text": the part before the first comma is parsed as
                // an Int. When that code equals ERROR_CODE_READ_NATIVE, the continuation is not
                // resumed at all, so the wait ends only when the timeout fires. A message without
                // a comma always resumes with an exception.
                if (!msg.isNullOrEmpty() && msg!!.contains(",")) {
                    // a native read error is not reported as a failure
                    if (msg!!.trim().split(",").firstOrNull()
                            ?.toIntOrNull() == WeatherConstant.ERROR_CODE_READ_NATIVE) {
                        return
                    }
                }

                cont.resumeWithException(Exception("get error: ${msg ?: "unknown"}"))
            }

            override fun onQueryWeatherProvider(bundle: Bundle?) {
                JoviLog.info(TAG, "onQueryWeatherProvider return $bundle")
                if (!cont.isActive) return

                val cityId = bundle?.getString("cityId")

                // A missing bundle, a missing cityId and an empty cityId all fail the same way.
                if (cityId?.isNotEmpty() != true) {
                    JoviLog.debug(TAG, "onFailure: onQueryWeatherProvider cityId is NULL")
                    cont.resumeWithException(Exception("get error: onQueryWeatherProvider cityId is NULL"))
                    return
                }

                val intWrapper = IntWrapper(61)
                // This query runs synchronously inside the callback, and its result is converted
                // with toWeather so it has the same shape as a parsed service reply.
                val weatherInfo = WeatherServiceHolder.getInstance(context)
                    .queryWeatherInfoByCityId(cityId, intWrapper)
                JoviLog.debug(TAG, "onQueryWeatherProvider, queryWeatherInfoByCityId result:$weatherInfo")

                if (weatherInfo == null) {
                    JoviLog.debug(TAG, "onFailure: queryWeatherInfoByCityId  is NULL")
                    cont.resumeWithException(Exception("get error: queryWeatherInfoByCityId  is NULL"))
                    return
                }

                val weatherResult = weatherInfo.toWeather()
                cont.resume(weatherResult)
            }
        }

    /**
     * The timeout covers both attempts together. For example, if the city-id attempt uses 1200 ms,
     * the city-name attempt has only about 300 ms left. A failed id attempt is reported and then
     * falls through to the name attempt. The function returns null when both inputs are empty or
     * both attempts fail without throwing out of the block.
     */
    private suspend fun getDestinationWeatherInfo(context: Context, cityName: String, cityId: String): WeatherResult? =
        withTimeout(1500L) {
            if (cityId.isNotEmpty()) {
                // 尝试cityId获取
                JoviLog.debug(TAG, "start queryWeatherInfo cityId: $cityId")

                try {
                    val weatherInfo = requestByCityId(context, cityId)

                    JoviLog.debug(TAG, "queryWeatherInfo cityId, result: $weatherInfo")
                    return@withTimeout weatherInfo
                } catch (ex: Exception) {
                    JoviLog.debug(TAG, "Failed by cityId:" + ex.message.toString())
                    buryPoint(
                        ex.message ?: "failed by cityId",
                        "getWeatherInfoByCityId",
                        System.currentTimeMillis().toString()
                    )
                }
            }

            // 尝试cityName获取
            if (cityName.isNotEmpty()) {
                JoviLog.debug(TAG, "start queryWeatherInfo cityName: $cityName")
                try {
                    val weatherInfo = requestByCityName(context, cityName)
                    JoviLog.debug(TAG, "queryWeatherInfo cityName result: $weatherInfo")
                    return@withTimeout weatherInfo

                } catch (ex: Exception) {
                    JoviLog.debug(TAG, "Failed by cityName:" + ex.message.toString())
                    buryPoint(
                        ex.message ?: "failed by city",
                        "getWeatherInfoByCity",
                        System.currentTimeMillis().toString()
                    )

                }
            }

            null
        }

    /**
     * Uses the bundle-based query when the weather provider's metadata version is at least 82306,
     * and the older positional call otherwise. Both calls identify the caller as
     * "com.vivo.assistant".
     */
    private suspend fun requestByCityId(context: Context, cityId: String) =
        suspendCancellableCoroutine<WeatherResult> { cont ->
            if (VersionSupportUtils.isMetaDataVersionAtLeast(
                    context, "com.vivo.weather.provider",
                    "com.vivo.weather.provider.atom.data.consis", 82306
                )
            ) {
                val bundle = Bundle()
                bundle.putString("cityId", cityId)
                bundle.putString("cFrom", "com.vivo.assistant")
                WeatherServiceHolder.getInstance(context).queryWeatherByBundle(context, bundle, createSafeCallback(context, cont))
            } else {
                WeatherServiceHolder.getInstance(context).queryWeatherByCityId(context, "com.vivo.assistant", cityId, createSafeCallback(context, cont))
            }
        }

    /**
     * Mirrors requestByCityId but looks the city up by name, using the same version check to
     * choose between the bundle call and the older call.
     */
    private suspend fun requestByCityName(context: Context, cityName: String) =
        suspendCancellableCoroutine<WeatherResult> { cont ->
            if (VersionSupportUtils.isMetaDataVersionAtLeast(
                    context, "com.vivo.weather.provider",
                    "com.vivo.weather.provider.atom.data.consis", 82306
                )
            ) {
                val bundle = Bundle()
                bundle.putString("cityName", cityName)
                bundle.putString("cFrom", "com.vivo.assistant")
                WeatherServiceHolder.getInstance(context).queryWeatherByCityNameBundle(context, bundle, createSafeCallback(context, cont))
            } else {
                WeatherServiceHolder.getInstance(context).queryWeatherByCityName(context, "com.vivo.assistant", cityName, createSafeCallback(context, cont))
            }
        }

    /**
     * Maps a short weekday string to its full form. Any value that matches none of the six listed
     * strings, including the short Sunday string, falls through to Sunday.
     */
    private fun getShortDate(lDate: String): String {
        return when {
            lDate == ResourceUtils.getString(R.string.notranslate_mon) -> ResourceUtils.getString(R.string.notranslate_monday)
            lDate == ResourceUtils.getString(R.string.notranslate_tue) -> ResourceUtils.getString(R.string.notranslate_tuesday)
            lDate == ResourceUtils.getString(R.string.notranslate_wed) -> ResourceUtils.getString(R.string.notranslate_wednesday)
            lDate == ResourceUtils.getString(R.string.notranslate_thu) -> ResourceUtils.getString(R.string.notranslate_thursday)
            lDate == ResourceUtils.getString(R.string.notranslate_fri) -> ResourceUtils.getString(R.string.notranslate_friday)
            lDate == ResourceUtils.getString(R.string.notranslate_sat) -> ResourceUtils.getString(R.string.notranslate_saturday)
            else -> ResourceUtils.getString(R.string.notranslate_sunday)
        }
    }

    /**
     * Returns Pair(json, 1) on success and Pair(message, 618) when there are too few forecast days
     * or a required key is missing. Keys are filled in one section at a time, so an early return
     * skips the current, index and alert sections.
     */
    private fun parseWeatherDataToDestData(context: Context, serviceId: String?,
                                                  weatherInfo: WeatherResult
    ): Pair<String, Int> {
        val rootObj = JSONObject()
        rootObj.put("state", 1)

        weatherInfo.data.location?.let {
            val cityName = "${it.nameZh}•${context.getText(R.string.weather_destination)}"

            rootObj.put("cityName", cityName)
            rootObj.put("cityId", it.locationKey)
        }

        weatherInfo.data.daily?.let { dailys ->

            if (dailys.isNotEmpty()) {
                // Element 0 is treated as today: it supplies the top-level low and high
                // temperatures and the sunrise and sunset times.
                val info = dailys[0]
                rootObj.put("lowTemp", info.minTemp)
                rootObj.put("highTemp", info.maxTemp)

                val sunSet = info.sunSet
                val sunRise = info.sunRise
                var time: String = ""
                val date = Date(System.currentTimeMillis())
                val simpleDateFormat: DateFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                // If formatting fails, time stays as an empty string, and that empty string is
                // what isDayOfCurHour receives.
                try {
                    time = simpleDateFormat.format(date)
                } catch (e: Exception) {
                    JoviLog.info(TAG, "SimpleDateFormat error $e")
                }

                rootObj.put("isDay", WeatherHelper.isDayOfCurHour(time, sunRise, sunSet))

                // Service id "100570" needs 6 daily entries, and every other id, including null,
                // needs 4. Because the loop starts at index 1, these give 5 or 3 forecast rows.
                // For example, with 4 required and only 3 entries, the method returns 618 before
                // dateInfo is written.
                val size = if (TextUtils.equals(serviceId, "100570")) 6 else 4
                if (dailys.size < size) {
                    return Pair("dailys not long enough", 618)
                }

                val dataArray = JSONArray()

                for (i in 1 until size) {
                    val dailInfo = dailys[i]

                    val dailData = JSONObject()
                    // The first forecast row is labelled as tomorrow, and each later row is
                    // labelled with its weekday through getShortDate.
                    dailData.put("destDate", if (i == 1) context.getText(R.string.tomorrow) else getShortDate(dailInfo.week))
                    dailData.put("lowTemp", dailInfo.minTemp)
                    dailData.put("highTemp", dailInfo.maxTemp)
                    dailData.put("newBg", dailInfo.newIcon)
                    dailData.put("condition", dailInfo.conditionDay)
                    dataArray.put(dailData)
                }

                rootObj.put("dateInfo", dataArray)
            }
        }

        // Current conditions fill the top-level temp, condition and newBg keys, which are all
        // checked below.
        weatherInfo.data.current?.let { currentInfo ->
            rootObj.put("temp", currentInfo.temp)
            rootObj.put("condition", currentInfo.condition)
            rootObj.put("newBg", currentInfo.newBg)
            rootObj.put("mobileLink", currentInfo.mobileLink)
        }

        weatherInfo.data.index?.let {
            rootObj.put("dressInfo", it.dressCategory)
        }

        // Only the first alert is used, and its fields are optional in the result.
        weatherInfo.data.alert?.let {
            if (it.isNotEmpty()) {
                rootObj.put("alertLevel", it[0].alertLevel)
                rootObj.put("alertInfo", it[0].descriptionZh)
                rootObj.put("alertType", it[0].alertType)
                rootObj.put("alertUrl", it[0].url)
            }
        }

        // mobileLink, dressInfo, cityId and the alert keys are not checked, so the result can lack
        // them and still succeed. missKey names the key that failed the check.
        val checkKeys = listOf("isDay", "cityName", "lowTemp", "highTemp", "temp", "condition", "newBg", "dateInfo")
        // 校验必备字段错误
        val (checkResult, missKey) = WeatherHelper.checkWeatherData(rootObj, checkKeys)
        return if (!checkResult) Pair(
            "The destination city information miss $missKey",
            618
        ) else Pair(rootObj.toString(), 1)
    }

    /**
     * Public entry point. It blocks the calling thread through runBlocking for as long as the
     * fetch takes, which is bounded by the 1500 ms timeout. Although the return type is nullable,
     * every path returns a non-null pair.
     */
    fun getWeatherData(context: Context, serviceId: String?, cityName: String, cityId: String): Pair<String, Int>? {
        JoviLog.debug(TAG, "get weather combWdBean:$serviceId")

        try {
            val data = runBlocking {
                getDestinationWeatherInfo(context, cityName, cityId)
            }

            JoviLog.debug(TAG, "destination value: $data")

            if (data != null) {
                return parseWeatherDataToDestData(context, serviceId, data)
            } else {
                JoviLog.error(TAG, "get dest weather info failed is Null")
                return Pair("get weather info result NULL", 770)
            }
        } catch (exception: Exception) {
            JoviLog.error(TAG, "get dest weather info failed:" + exception.message)
            return Pair(exception.message ?: "get weather info failed", 770)
        }
    }
}
