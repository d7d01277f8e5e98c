/*
 * Immutable value carrying one day's weather conditions, condition codes, temperatures and other
 * integer fields.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

/**
 * Keeps this class and its members intact through code shrinking.
 */
@Keep
data class Yesterday(
    val airIndex: Int,
    val background: Int,
    val conditionDay: String,
    val conditionDayCode: String,
    val conditionNight: String,
    val conditionNightCode: String,
    val date: String,
    val icon: Int,
    val maxTemp: Int,
    val minTemp: Int,
    val newBg: Int,
    val newIcon: Int
)
