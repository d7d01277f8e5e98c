/*
 * Carries one snapshot of current conditions as an immutable value compared field by field; most
 * readings are ints, but visibility, localTime and conditionCode are strings needing parsing.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class RetrendCurrent(
        val background: Int,
        val condition: String,
        val conditionCode: String,
        val humidity: Int,
        val icon: Int,
        val localTime: String,
        val mobileLink: String,
        val newBg: Int,
        val newIcon: Int,
        val newVisibility: String,
        val pressure: Int,
        val pressureTendency: String,

        val realfeel: Int,
        val temp: Int,
        val uvIndex: Int,
        val uvIndexLevel: Int,
        val visibility: String,

        val windDegrees: Int,
        val windDirCode: Int,
        val windPower: Int
)
