/*
 * Builds a two-city weather card payload from the located city and the added city flagged as
 * recommended, and hands it to the owning service. doubleWeatherEnterMsg stores the card data for
 * a scene type in pendingCardData and posts a delayed message to the handler. The handler builds
 * the payload through handleDoubleCardUiData and passes it, with the card's widget, donate result
 * and callback, to service.setDataAndCallback. On a weather change, onWeatherDataChange either
 * sends a pending message at once or, when none is queued, refreshes the widgets already shown
 * through onBusinessUpdate. Payload builders return a Pair of text and code: code 1 means the text
 * is the JSON payload, and any other code means the text is an error message.
 */
package com.vivo.assistant.recservice.suggestion.scenes.weather.doubleweather

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.vivo.assistant.baseapp.sdk.IHandlerThread
import com.vivo.assistant.corewidget.R
import com.vivo.assistant.datachannel.donate.LvExecuteResult
import com.vivo.assistant.recservice.suggestion.scenes.weather.IWeatherPresenter
import com.vivo.assistant.recservice.suggestion.scenes.weather.WeatherHelper
import com.vivo.assistant.recservice.suggestion.scenes.weather.WeatherQueryHelper
import com.vivo.assistant.recservice.suggestion.scenes.weather.WeatherReportHelper
import com.vivo.suggestion.component.widget.CombWdBean
import com.vivo.weathersdk.bean.info.WeatherInfo
import donate.DonateCardData
import app.log3.JoviLog
import org.json.JSONObject
import app.service2.SdkServiceRegistry
import app.resource.ResourceUtils
import task.SafeRunnable
import result.WeatherResult2
import core.widget.CombWdBeanManager
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * 双城天气service组件的presenter
 */
class DoubleWeatherPresenter(private val mContext: Context, private val service: DoubleWeatherRecvService) : IWeatherPresenter(mContext) {

    /**
     * Created lazily on first use, on the looper of a business handler thread from the service
     * registry. Both the delayed messages and the runnables posted by onBusinessUpdate run one at
     * a time on that looper, so building a payload and pushing updates never run at the same time.
     */
    val handler: Handler by lazy {
        val generateBusinessHandlerThread = SdkServiceRegistry.getService(IHandlerThread::class.java)
                .generateBusinessHandlerThread("com.vivo.assistant.weather", "weatherHandler")
        Handler(generateBusinessHandlerThread.looper, {
            JoviLog.debug(TAG, "doubleWeather message ${it.what}")
            when (it.what) {
                // Only what values 1 and 2 are handled. A message whose obj is missing or is not a
                // DonateCardData is logged and dropped.
                1, 2 -> {
                    if (null == it.obj) {
                        JoviLog.debug(TAG, "doubleWeather message obj is null")
                        false
                    } else if (it.obj !is DonateCardData) {
                        JoviLog.debug(TAG, "doubleWeather message obj is not CallbackData")
                        false
                    } else {
                        // The payload is built when the message is delivered, not when it was
                        // requested, so it reflects the weather at that moment. The pair is
                        // forwarded whatever its code, so the service receives the error text and
                        // code when no payload could be built.
                        val pairData = handleDoubleCardUiData(mContext)
                        val cardData = it.obj as DonateCardData
                        val combWdBean = cardData.widget
                        val lvExecuteResult = cardData.donate
                        val confirmCallback = cardData.callback
                        JoviLog.debug(TAG, "doubleWeather message data:$combWdBean,result:$lvExecuteResult,callback:$confirmCallback")
                        // A null donate result is replaced with a new LvExecuteResult, so
                        // setDataAndCallback always gets a non-null value.
                        service.setDataAndCallback("100295", pairData, combWdBean, confirmCallback,
                                lvExecuteResult ?: LvExecuteResult())
                    }
                }
                else -> {
                }
            }
            // The callback returns false in every case, so Handler.handleMessage also runs; the
            // plain Handler built here does nothing there.
            false
        })
    }

    /**
     * 把定位城市和推荐城市的天气整理成双城卡片数据
     */
    private fun parseWeatherDataInFoResultToDoubleCityData(resultOne: WeatherResult2, resultTwo: WeatherResult2): Pair<String, Int> {
        // A key is added only when its source value is usable. A missing or placeholder value
        // therefore shows up in the necessary-key check at the end, not as an error here.
        val doubleCityJSON = JSONObject()

        // state is put with the value 1 in every case and is in neither check list.
        doubleCityJSON.put("state", 1)
        /**
         * first City Part
         */
        if (!(resultOne.weatherInfos == null || resultOne.weatherInfos.isEmpty())) {
            // weatherInfos is a map, and the first city is the entry under key 0. The elvis branch
            // only logs when that entry is null, and parsing continues.
            resultOne.weatherInfos[0]?.let {
                doubleCityJSON.put("double_one_cityName", it.cityBean.cityName)
                doubleCityJSON.put("double_one_cityId", it.cityBean.cityId)
            }
                    ?: JoviLog.info(TAG, "parse DoubleWeather Error FirstLocation is Null " + resultOne)

            // Only the first day bean is read. A temperature of "--" is treated like an empty
            // value and left out.
            val firstDailys = resultOne.weatherInfos[0]?.dayBeans
            if (null != firstDailys && firstDailys.size > 0) {
                firstDailys[0]?.let {
                    if (!TextUtils.isEmpty(it.lowTemp) && !TextUtils.equals("--", it.lowTemp)) {
                        doubleCityJSON.put("double_one_lowTemp", it.lowTemp)
                    } else {
                        JoviLog.info(TAG, "parse DoubleWeather Error lowTemp " + it.lowTemp)
                    }
                    if (!TextUtils.isEmpty(it.highTemp) && !TextUtils.equals("--", it.highTemp)) {
                        doubleCityJSON.put("double_one_highTemp", it.highTemp)
                    } else {
                        JoviLog.info(TAG, "parse DoubleWeather Error highTemp " + it.highTemp)
                    }
                }
                        ?: JoviLog.info(TAG, "parse DoubleWeather Error firstDaily is Null")

                val sunrise = firstDailys[0].sunrise
                val sunset = firstDailys[0].sunset

                val mills = System.currentTimeMillis()
                val date = Date(mills)

                // If formatting throws, curDateTime stays empty and isDayOfCurHour receives the
                // empty string.
                var curDateTime = ""
                try {
                    val df = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    curDateTime = df.format(date)

                } catch (e: Exception) {
                    JoviLog.error(TAG, "parse DateFormat exception:" + e.message)
                }
                // isDay compares the current local time, formatted as yyyy-MM-dd HH:mm, with the
                // first city's sunrise and sunset.
                doubleCityJSON.put("isDay", WeatherHelper.isDayOfCurHour(curDateTime, sunrise, sunset))

            } else {
                JoviLog.info(TAG, "parse DoubleWeather Error FirstDaily is Null " + firstDailys)
            }

            // The live bean supplies the current temperature, condition and background index. A
            // new_bg below 0 counts as invalid, so 0 is accepted.
            val firstCurrent = resultOne.weatherInfos[0]?.liveBean
            if (null != firstCurrent) {
                if (!TextUtils.isEmpty(firstCurrent.temp) && !TextUtils.equals("--", firstCurrent.temp)) {
                    doubleCityJSON.put("double_one_temp", firstCurrent.temp)
                } else {
                    JoviLog.info(TAG, "parse DoubleWeather Error firstCurrent temp is ERROR " + firstCurrent.temp)
                }
                if (!TextUtils.isEmpty(firstCurrent.condition)) {
                    doubleCityJSON.put("double_one_condition", firstCurrent.condition)
                } else {
                    JoviLog.info(TAG, "parse DoubleWeather Error firstCurrent condition is ERROR " + firstCurrent.condition)
                }
                if (firstCurrent.new_bg >= 0) {
                    doubleCityJSON.put("double_one_newBg", firstCurrent.new_bg)
                } else {
                    JoviLog.info(TAG, "parse DoubleWeather Error firstCurrent new_bg is ERROR " + firstCurrent.new_bg)
                }
                // The first city's link is stored as the raw url, with no emptiness check. The
                // second city's link is wrapped in a deep link instead.
                doubleCityJSON.put("double_one_mobileLink", firstCurrent.url)

            } else {
                JoviLog.info(TAG, "parse DoubleWeather Error firstCurrent is Null")
            }

            // Alerts are optional because no alert key is in either check list. The description is
            // cleaned by getDoubleAlertInfo; level, type and url are copied unchanged.
            val firstAlert = resultOne.weatherInfos[0]?.alertBean

            if (null != firstAlert) {
                val firstAlertInfo = firstAlert.description

                doubleCityJSON.put("double_one_alertInfo", getDoubleAlertInfo(firstAlertInfo))
                doubleCityJSON.put("double_one_alertLevel", firstAlert.level)
                doubleCityJSON.put("double_one_alertType", firstAlert.type)
                doubleCityJSON.put("double_one_alertUrl", firstAlert.url)
            } else {
                JoviLog.info(TAG, "parse DoubleWeather alertBean is NULL")
            }
        } else {
            JoviLog.info(TAG, "parse DoubleWeather resultOne weatherInfos is Null")
        }

        /**
         * second City Part
         */
        if (!(resultTwo.weatherInfos == null || resultTwo.weatherInfos.isEmpty())) {
            // The loop keeps the last entry flagged isRecommend in the map's iteration order.
            // handleDoubleCardUiData validates the first such entry.
            var secondCity: WeatherInfo? = null
            for ((_, value) in resultTwo.weatherInfos) {
                if (value.cityBean.isRecommend) {
                    secondCity = value
                }
            }
            if (null != secondCity) {
                doubleCityJSON.put("double_two_cityName", secondCity.cityBean?.cityName)
                doubleCityJSON.put("double_two_cityId", secondCity.cityBean?.cityId)

                val secondDailys = secondCity.dayBeans

                if (null != secondDailys && secondDailys.size > 0) {
                    // These are the same temperature rules as for the first city: an empty value
                    // or "--" leaves the key out.
                    secondDailys[0].let {
                        if (!TextUtils.isEmpty(it.lowTemp) && !TextUtils.equals("--", it.lowTemp)) {
                            doubleCityJSON.put("double_two_lowTemp", it.lowTemp)
                        } else {
                            JoviLog.info(TAG, "parse DoubleWeather lowTemp " + it.lowTemp)
                        }
                        if (!TextUtils.isEmpty(it.highTemp) && !TextUtils.equals("--", it.highTemp)) {
                            doubleCityJSON.put("double_two_highTemp", it.highTemp)
                        } else {
                            JoviLog.info(TAG, "parse DoubleWeather highTemp " + it.highTemp)
                        }
                    }
                    // isDay falls back to the second city's sunrise and sunset only when the first
                    // city did not set it. The else log fires when isDay is already present.
                    if (!doubleCityJSON.has("isDay")) {
                        val sunset = secondDailys[0].sunset
                        val sunrise = secondDailys[0].sunrise
                        val mills = System.currentTimeMillis()
                        val date = Date(mills)
                        var curDateTime = ""
                        try {
                            val df = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                            curDateTime = df.format(date)

                        } catch (e: Exception) {
                            JoviLog.error(TAG, "parseDateFormat exception:$e")
                        }
                        doubleCityJSON.put("isDay", WeatherHelper.isDayOfCurHour(curDateTime, sunrise, sunset))
                    } else {
                        JoviLog.info(TAG, "parse DoubleWeather lack Key isDay")
                    }
                } else {
                    JoviLog.info(TAG, "parse DoubleWeather secondDailys is Null")
                }

                val secondCurrent = secondCity.liveBean
                if (null != secondCurrent) {
                    if (!TextUtils.isEmpty(secondCurrent.condition)) {
                        doubleCityJSON.put("double_two_condition", secondCurrent.condition)
                    } else {
                        JoviLog.info(TAG, "parse DoubleWeather condition is Null")
                    }

                    if (!TextUtils.isEmpty(secondCurrent.temp) && !TextUtils.equals("--", secondCurrent.temp)) {
                        doubleCityJSON.put("double_two_temp", secondCurrent.temp)
                    } else {
                        JoviLog.info(TAG, "parse DoubleWeather temp is Error " + secondCurrent.temp)
                    }

                    // Background index 0 passes and only negative values are rejected, as for the
                    // first city.
                    if (secondCurrent.new_bg >= 0) {
                        doubleCityJSON.put("double_two_newBg", secondCurrent.new_bg)
                    } else {
                        JoviLog.info(TAG, "parse DoubleWeather new_bg is Error " + secondCurrent.new_bg)
                    }
                    // A non-empty url is URL-encoded as UTF-8 and appended as the url parameter of
                    // a weather deep link. An empty url leaves the key absent, which the check
                    // does not require.
                    if (!TextUtils.isEmpty(secondCurrent.url)) {
                        doubleCityJSON.put("double_two_mobileLink", "weather://vivoweather.webactivity?come_from=com.vivo.assistant&url=" + URLEncoder.encode(secondCurrent.url, "UTF-8"))
                    } else {
                        JoviLog.info(TAG, "parse DoubleWeather url is Null " + secondCurrent.url)
                    }

                } else {
                    JoviLog.info(TAG, "parse DoubleWeather secondCurrent is Null")
                }

                val secondAlert = secondCity.alertBean

                if (null != secondAlert) {
                    val secondAlertInfo = secondAlert.description

                    doubleCityJSON.put("double_two_alertInfo", getDoubleAlertInfo(secondAlertInfo))
                    doubleCityJSON.put("double_two_alertType", secondAlert.type)
                    doubleCityJSON.put("double_two_alertLevel", secondAlert.level)
                    // The alert url is wrapped in the same deep link form as the live url.
                    doubleCityJSON.put("double_two_alertUrl", "weather://vivoweather.webactivity?come_from=com.vivo.assistant&url=" + URLEncoder.encode(secondAlert.url, "UTF-8"))
                } else {
                    JoviLog.info(TAG, "parse DoubleWeather alertBean is Null")
                }

            } else {
                JoviLog.info(TAG, "parse DoubleWeather Recommend City is Null")
            }

        } else {
            JoviLog.info(TAG, "parse DoubleWeather resultTwo weatherInfos is Null")
        }


        // Six keys are required for each city. cityId, mobileLink, isDay and all alert keys are
        // optional. Example: if the first city's live temp is "--", double_one_temp is missing, so
        // firstCheck is false and the method returns ("The first city information miss " +
        // firstMsg, 618).
        val firstCityNecessaryList = mutableListOf("double_one_cityName", "double_one_lowTemp", "double_one_highTemp", "double_one_temp", "double_one_condition", "double_one_newBg")

        val secondCityNecessaryList = mutableListOf("double_two_cityName", "double_two_lowTemp", "double_two_highTemp", "double_two_temp", "double_two_condition", "double_two_newBg")

        // checkWeatherData returns a pass flag and a message, which are destructured here.
        val (firstCheck, firstMsg) = WeatherHelper.checkWeatherData(doubleCityJSON, firstCityNecessaryList)

        val (secondCheck, secondMsg) = WeatherHelper.checkWeatherData(doubleCityJSON, secondCityNecessaryList)

        // Both checks always run, but a failure in the first city is reported before one in the
        // second. Only when both pass is the JSON returned with code 1.
        return when {
            !firstCheck -> {
                val msg = ("The first city information miss " + firstMsg)
                JoviLog.debug(TAG, msg)
                Pair<String, Int>(msg, 618)
            }
            !secondCheck -> {
                val msg = ("The second city information miss " + secondMsg)
                JoviLog.debug(TAG, msg)
                Pair<String, Int>(msg, 618)
            }
            else -> {
                JoviLog.info(TAG, "send double weather data")
                Pair<String, Int>(doubleCityJSON.toString(), 1)
            }
        }
    }


    /**
     * Holds the latest card data for each scene type. Nothing in this class removes entries, so
     * onWeatherDataChange can rebuild a queued message from it.
     */
    private val pendingCardData = ConcurrentHashMap<Int, DonateCardData>()

    /**
     * Works as a debounce. Each call replaces any queued message of the same scene type and
     * restarts the 2-second delay, and the latest card data wins. Example: three calls for type 1
     * at 0 s, 1 s and 1.5 s produce one delivery at 3.5 s, carrying the third call's data.
     */
    fun doubleWeatherEnterMsg(sceneType: Int, callbackData: DonateCardData) {
        pendingCardData[sceneType] = callbackData
        val msg = Message.obtain().apply {
            what = sceneType
            obj = callbackData
        }
        handler.removeMessages(sceneType)//防止数据刷新太快
        handler.sendMessageDelayed(msg, 2000)
    }

    /**
     * 生成双城卡片所需要的数据
     */
    fun handleDoubleCardUiData(context: Context, cityId: String = ""): Pair<String, Int> {
        // Every rejection is reported through reportWeatherExcp (except the thrown case) and
        // returned with code 770. Any exception is caught and its message is returned with code
        // 770. The checks run in this order: both queries, both maps, then the local entry under
        // key 0, a non-empty added-city map, and a recommended city.
        try {
            val localResult = WeatherQueryHelper.queryLocateCityWeatherInfo(context)
            val allResult = WeatherQueryHelper.queryAllAddCitysWeatherInfo(context)

            if (localResult != null && allResult != null) {
                if (null != localResult.weatherInfos && null != allResult.weatherInfos) {
                    if (!(localResult.weatherInfos.isEmpty()) && !(localResult.weatherInfos[0] == null)) {
                        if (allResult.weatherInfos.isEmpty()) {
                            val msg = "recommend weather infos is null"
                            WeatherReportHelper.reportWeatherExcp(msg, "double city weather", System.currentTimeMillis().toString())
                            return Pair(msg, 770)
                        }

                        // The recommended city is the first entry flagged isRecommend.
                        val affectCity = allResult.weatherInfos.values.firstOrNull { it.cityBean.isRecommend }

                        if (affectCity == null) {
                            val msg = "recommend weather info is null"
                            WeatherReportHelper.reportWeatherExcp(msg, "double city weather", System.currentTimeMillis().toString())
                            return Pair(msg, 770)
                        }
                        val localCityId = localResult.weatherInfos[0]?.cityBean?.cityId
                        val affectCityId = affectCity.cityBean?.cityId
                        val localParentId = localResult.weatherInfos[0]?.cityBean?.parent_id
                        val affectParentId = affectCity.cityBean?.parent_id

                        // When the caller passes a non-blank cityId, the card is rejected if that
                        // id equals the recommended city's id or parent_id. The default empty
                        // cityId skips this test, and no call in this class passes one.
                        if (!(cityId.isBlank()) && (TextUtils.equals(cityId, affectCityId) || TextUtils.equals(cityId, affectParentId))) {
                            val msg = "the local city is same with recommend city"
                            JoviLog.error(TAG, msg)
                            WeatherReportHelper.reportWeatherExcp(msg, "double city weather", System.currentTimeMillis().toString())
                            return Pair(msg, 770)
                        } else if (null != localCityId && !localCityId.isBlank() && null != affectCityId && !affectCityId.isBlank() && null != localParentId && !localParentId.isBlank() && null != affectParentId && !affectParentId.isBlank() && (TextUtils.equals(localCityId, affectCityId) || TextUtils.equals(localParentId, affectParentId) || TextUtils.equals(localCityId, affectParentId))) {
                            val msg = "the local city is same with recommend city"
                            JoviLog.error(TAG, msg)
                            WeatherReportHelper.reportWeatherExcp(msg, "double city weather", System.currentTimeMillis().toString())
                            return Pair(msg, 770)
                        }
                        JoviLog.debug(TAG, "double value：$localResult, $allResult")

                        // The located result becomes the first city and the all-cities result
                        // supplies the second.
                        return parseWeatherDataInFoResultToDoubleCityData(localResult, allResult)
                    } else {
                        WeatherReportHelper.reportWeatherExcp("local weather info is null", "double city weather", System.currentTimeMillis().toString())
                        return Pair("local weather infos is null", 770)
                    }
                } else {
                    WeatherReportHelper.reportWeatherExcp("local or recommend weather info is null", "double city weather", System.currentTimeMillis().toString())
                    return Pair("weather infos is null", 770)
                }
            } else {
                val msg = "fail to get double city weather"
                WeatherReportHelper.reportWeatherExcp(msg, "double city weather", System.currentTimeMillis().toString())
                // The returned text differs from the message sent to reportWeatherExcp.
                return Pair("get weather combWdBean failed", 770)
            }
        } catch (e: Exception) {
            JoviLog.error(TAG, "get weather info failed: " + e.message)
            return Pair(e.message ?: "get weather info failed", 770)
        }
    }

    /**
     * 天气数据更新时刷新双城卡片
     */
    override fun onWeatherDataChange(action: String?, intent: Intent?) {

        // Scene type 1 serves the mirafen business and 2 the launcher business, matching the
        // business ids queried below.
        val mirafenHasMessage = handler.hasMessages(1)
        // For each business, a queued delayed message is sent at once and skips the rest of its
        // 2-second wait. With none queued, widgets already shown for service id 100295 are
        // refreshed instead.
        val launcherHasMessage = handler.hasMessages(2)
        JoviLog.debug(TAG, "handleMsgData mirafenMessage:$mirafenHasMessage，launcherMessage：$launcherHasMessage")
        if (mirafenHasMessage) {
            // The message is obtained with the stored card data before removeMessages, so the
            // delayed message's data is kept. If pendingCardData has no entry, obj is null and the
            // handler drops the message.
            val mirafenMsg = handler.obtainMessage(1, pendingCardData[1])
            handler.removeMessages(1)
            handler.sendMessage(mirafenMsg)
        } else {
            // The widgets for this business package are looked up under service id 100295. An
            // empty list means nothing is shown, so there is nothing to refresh.
            val list = CombWdBeanManager.getCombWdBeansByBusinessAndServiceId("com.vivo.mirafen", Arrays.asList("100295"))
            if (list.isNotEmpty()) {
                onBusinessUpdate(1, list)
            }
        }
        if (launcherHasMessage) {
            val launcherMsg = handler.obtainMessage(2, pendingCardData[2])
            handler.removeMessages(2)
            handler.sendMessage(launcherMsg)
        } else {
            val list = CombWdBeanManager.getCombWdBeansByBusinessAndServiceId("com.evmerel.launcher2", Arrays.asList("100295"))
            if (list.isNotEmpty()) {
                onBusinessUpdate(2, list)
            }
        }
    }

    /**
     * Removes at most one colour word: the first of the blue, yellow, red and orange strings (in
     * that order) that the text contains, with every occurrence of it removed. Empty input returns
     * an empty string.
     */
    private fun getDoubleAlertInfo(info: String): String {
        var alertInfo = info
        if (!TextUtils.isEmpty(alertInfo)) {
            when {
                alertInfo.contains(ResourceUtils.getString(R.string.notranslate_blue)) -> {
                    alertInfo = alertInfo.replace(ResourceUtils.getString(R.string.notranslate_blue), "")
                }
                alertInfo.contains(ResourceUtils.getString(R.string.notranslate_yellow)) -> {
                    alertInfo = alertInfo.replace(ResourceUtils.getString(R.string.notranslate_yellow), "")
                }
                alertInfo.contains(ResourceUtils.getString(R.string.notranslate_red)) -> {
                    alertInfo = alertInfo.replace(ResourceUtils.getString(R.string.notranslate_red), "")
                }
                alertInfo.contains(ResourceUtils.getString(R.string.notranslate_orange)) -> {
                    alertInfo = alertInfo.replace(ResourceUtils.getString(R.string.notranslate_orange), "")
                }
                else -> {
                }
            }
            return alertInfo
        }
        return ""
    }

    /**
     * Posts the work to the handler thread. The payload is built once and applied to every bean in
     * the list.
     */
    private fun onBusinessUpdate(sceneType: Int, beans: List<CombWdBean?>) {
        JoviLog.debug(TAG, "onBusinessUpdate sceneType:$sceneType,beans:${beans.size}")
        val runnable = object : SafeRunnable() {
            override fun catchRun() {
                val newWeatherInfo = handleDoubleCardUiData(mContext)
                if (null == newWeatherInfo) {
                    JoviLog.debug(TAG, "onBusinessUpdate: pair is null")
                    return
                }
                // Any code other than 1 stops the whole update, so the widgets keep their last
                // data.
                if (newWeatherInfo.second != 1) {
                    JoviLog.error(TAG, "onBusinessUpdate error: pair is error:${newWeatherInfo.first}")
                    return
                }
                for (bean in beans) {
                    if (null == bean) {
                        JoviLog.debug(TAG, "onBusinessUpdate: bean is null")
                        continue
                    }
                    // A bean without a uniqueId gets the empty string, which fails the prefix
                    // check below.
                    val uniqueId = if (TextUtils.isEmpty(bean.uniqueId)) "" else bean.uniqueId
                    if (!uniqueId.startsWith("100295")) {
                        JoviLog.warn(TAG, "uniqueId is not right")
                        continue
                    }
                    // The business data is a nested bundle stored under the bean's tempType. Beans
                    // without one are skipped.
                    val businessInfo = bean.bundle.getBundle(bean.tempType)
                    if (null == businessInfo) {
                        continue
                    }
                    val lastData = businessInfo.getString("refreshData", "")
                    JoviLog.debug(TAG, "last Data is  $lastData,\n newWeatherInfo:${newWeatherInfo.first}")
                    // Only a changed payload is pushed, so a repeated weather change with
                    // identical data sends nothing. The nested bundle is replaced by a new one
                    // that holds only refreshData, so other keys in the old bundle are not kept.
                    if (!TextUtils.equals(newWeatherInfo.first, lastData)) {

                        val bundle = Bundle()
                        bundle.putString("refreshData", newWeatherInfo.first)
                        bean.setBundle(bean.tempType, bundle)
                        bean.changedTime = System.currentTimeMillis()
                        // The bean is stamped with the current time before
                        // lV_BUSINESS_TEMP_SERVICE receives it for this scene type.
                        service.lV_BUSINESS_TEMP_SERVICE.onBusinessUpdate(sceneType, bean)
                    }
                }
            }
        }
        // Posted with no delay, so it runs after any messages already due on the looper.
        handler.post(runnable)
    }

    /**
     * TAG labels every log line written by this presenter.
     */
    companion object {
        private const val TAG = "DoubleWeatherPresenter"
    }
}
