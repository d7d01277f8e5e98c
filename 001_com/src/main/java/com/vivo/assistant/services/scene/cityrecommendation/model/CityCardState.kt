/*
 * Mutable record of a city name, an integer card state and a show time; its string form also adds
 * the show time formatted by getDayAndHourTimeString.
 */
package com.vivo.assistant.services.scene.cityrecommendation.model

import com.vivo.assistant.services.scene.cityrecommendation.kotlin.getDayAndHourTimeString

data class CityCardState(var cityName: String?, var cardState: Int, var showTime: Long) {
    override fun toString(): String {
        return "cityName: $cityName, cardState: $cardState, showTime: $showTime, ${getDayAndHourTimeString(showTime)}"
    }
}
