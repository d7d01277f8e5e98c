/*
 * Groups six read-only string values; @Keep stops shrinking from removing or renaming them.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class Common(
    val dailyUrl: String,
    val exposureStr: String,
    val hourlyUrl: String,
    val pm25Url: String,
    val sunRiseSunSetUrl: String,
    val uvIndexUrl: String
)
