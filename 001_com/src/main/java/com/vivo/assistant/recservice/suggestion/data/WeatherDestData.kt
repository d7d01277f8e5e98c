/*
 * Pairs a unique id with UI parameters naming one city by name and id.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class WeatherDestData(
    val uniqueId: String,
    val uiParams: UiParams
) {
    @Keep
    data class UiParams(
        val cityName: String,
        val cityId: String,
    )
}
