/*
 * Immutable air-quality record with pollutant readings, an index, a level code and a link. @Keep
 * protects it from shrinking.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class Air(
    val airIndex: Int,
    val co: Int,
    val levelCode: Int,
    val mobileLink: String,
    val no2: Int,
    val ozone: Int,
    val pm10: Int,
    val pm25: Int,
    val so2: Int
)
