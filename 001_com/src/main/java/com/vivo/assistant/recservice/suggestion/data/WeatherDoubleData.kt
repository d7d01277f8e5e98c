/*
 * Pairs a unique id with UI parameters for two places: a resident city with its name, id and
 * coordinates, plus a separate location's latitude and longitude.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class WeatherDoubleData(
    val uniqueId: String,
    val uiParams: UiParams
) {
    @Keep
    data class UiParams(
        val residentCity: String,
        val residentCityId: String,
        val residentLat: Double,
        val residentLon: Double,
        val locationLat: Double,
        val locationLon: Double
    )
}
