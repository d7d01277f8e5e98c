/*
 * Wraps a RetrendData payload together with an integer return code.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class WeatherPredictData(
    val data: RetrendData,
    val retcode: Int
)
