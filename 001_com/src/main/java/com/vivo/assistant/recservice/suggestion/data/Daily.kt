/*
 * Holds one day's weather as an immutable value: day and night conditions with codes, temperature
 * and real-feel ranges, sun and moon times, air, UV and wind levels, and display images.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

/**
 * Keeps this class and its members from being removed or renamed when the code is shrunk.
 */
@Keep
data class Daily(
        val aqi: Int,
        val background: Int,
        val conditionDay: String,
        val conditionDayCode: String,
        val conditionNight: String,
        val conditionNightCode: String,
        val date: String,
        val icon: Int,
        val maxTemp: Int,
        val minTemp: Int,
        val mobileLink: String,
        val moonPhase: Int,
        val moonRise: String,
        val moonSet: String,
        val newBg: Int,
        val newIcon: Int,
        val realFeelMax: Int,
        val realFeelMin: Int,
        val sunRise: String,
        val sunSet: String,
        val uvIndexLevel: Int,
        val week: String,
        val windDirCode: Int,
        val windPower: Int
    )
