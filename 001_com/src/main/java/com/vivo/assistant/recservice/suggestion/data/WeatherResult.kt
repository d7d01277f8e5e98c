/*
 * Wraps a Data payload together with an integer return code.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class WeatherResult(
    val data: Data,
    val retcode: Int
)
