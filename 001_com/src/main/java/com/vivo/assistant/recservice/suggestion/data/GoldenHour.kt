/*
 * Holds immutable start and end time strings for the dawn and twilight windows.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class GoldenHour(
    val dawnEndTime: String,
    val dawnStartTime: String,
    val twilightEndTime: String,
    val twilightStartTime: String
)
