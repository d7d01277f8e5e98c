/*
 * Holds one hour's immutable weather readings: air quality, icons, temperature, UV level and text,
 * and wind power.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class Hourly(
    val aqi: Int,
    val icon: Int,
    val newIcon: Int,
    val params: String,
    val pm25: Int,
    val temp: Int,
    val time: String,
    val uvIndex: Int,
    val uvIndexLevel: Int,
    val uvIndexText: String,
    val windPower: Int,
)
