/*
 * Converts a weather SDK result into the suggestion WeatherResult model. Only entry 0 of
 * weatherInfoMap is read: its city, live and alert beans replace empty defaults, and each of its
 * day beans becomes one Daily entry. Every field without a source value is filled with empty
 * strings or zeros, and the hourly list stays empty.
 */
package com.vivo.assistant.recservice.suggestion.utils

import com.vivo.assistant.recservice.suggestion.data.Air
import com.vivo.assistant.recservice.suggestion.data.Alert
import com.vivo.assistant.recservice.suggestion.data.Common
import com.vivo.assistant.recservice.suggestion.data.Current
import com.vivo.assistant.recservice.suggestion.data.Daily
import com.vivo.assistant.recservice.suggestion.data.Data
import com.vivo.assistant.recservice.suggestion.data.GoldenHour
import com.vivo.assistant.recservice.suggestion.data.Hourly
import com.vivo.assistant.recservice.suggestion.data.Index
import com.vivo.assistant.recservice.suggestion.data.Location
import com.vivo.assistant.recservice.suggestion.data.Source
import com.vivo.assistant.recservice.suggestion.data.WeatherResult
import com.vivo.assistant.recservice.suggestion.data.Yesterday
import com.vivo.weathersdk.bean.info.AlertBean
import com.vivo.weathersdk.bean.info.CityBean
import com.vivo.weathersdk.bean.info.DayBean
import com.vivo.weathersdk.bean.info.LiveBean
import result.WeatherResult2

fun WeatherResult2.toWeather(): WeatherResult {
    val air = Air(0, 0, 0, "", 0, 0, 0, 0, 0)
    val alerts = mutableListOf<Alert>()
    val daily = mutableListOf<Daily>()
    val hourly = arrayListOf<Hourly>()
    val common = Common("", "", "", "", "", "")
    val goldenHour = GoldenHour("", "", "", "")
    val index = Index("", "", 0, "", "", "", 0, "", "", "", 0, "", 0)
    val yesterday = Yesterday(0, 0, "", "", "", "", "", 0, 0, 0, 0, 0)
    val source = Source("", 0, "")
    // These placeholders are used whenever entry 0 or one of its beans is null, so missing data
    // gives empty fields instead of a failure.
    var info = CityBean(
        "",
        "",
        "",
        true,
        false,
        false,
        false,
        "",
        "",
        "",
        "",
        "",
        "",
        0
    )
    var dayWeather = DayBean("", "", "", "", "", "", "", 0, 0, "", "")
    var curWeather = LiveBean("", "", 0, 0, "", "", 0)
    var alert = AlertBean("", "", "", "", "", "", "")

    weatherInfoMap[0]?.cityBean?.let {
        info = it
    }

    weatherInfoMap[0]?.dayBeans?.firstOrNull()?.let {
        dayWeather = it
    }
    weatherInfoMap[0]?.liveBean?.let {
        curWeather = it
    }
    weatherInfoMap[0]?.alertBean?.let {
        alert = it
    }

    // The city name fills two of the Location arguments, next to the country code and city id.
    val location = Location("", "", info.cityName, info.countryCode, "", "", "", info.cityId, "", "",
        info.cityName, "", 0, 0, 0, "")
    // Days keep the order of dayBeans; with no entry 0 the daily list stays empty.
    weatherInfoMap[0]?.dayBeans?.forEach {
            element ->

            val trueMax = element.highTemp.toIntOrNull() ?: 0
            val trueMin = element.lowTemp.toIntOrNull() ?: 0

        daily.add(Daily(0, 0, "", "", "", "", "", element.icon, trueMax, trueMin, "", 0,
            "", "", 0, element.newIcon, 0, 0, element.sunrise,
            element.sunset, 0, element.week, 0, 0))
    }
    // Exactly one Alert is always added, so with no alert bean it carries the empty default
    // strings.
    alerts.add(Alert(alert.level,"",alert.type,"",alert.description,
        "","","",alert.url))
    return WeatherResult(Data(
        air,
        alerts,
        common,
        Current(0,
            curWeather.condition,
            "",
            "",
            0,
            "",
            0,
            "",
            curWeather.url,
            curWeather.new_bg,
            0,
            "",
            0,
            "",
            "",
            0,
            try {
                // An empty or non-numeric live temperature makes toInt throw, and the current
                // temperature becomes 0 instead.
                curWeather.temp.toInt()
            } catch (e: NumberFormatException) {
                0
            },
            0,
            0,
            "",
            "",
            "",
            0,
            1,
            1,
            ""
            ),
        daily,
        goldenHour,
        hourly,
        index,
        1,
        location,
        source,
        yesterday)
        , 1)
}
