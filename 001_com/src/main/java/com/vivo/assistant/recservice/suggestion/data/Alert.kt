/*
 * Immutable weather-alert record, all strings, with level, type, English and Chinese descriptions,
 * end time, publisher, source and URL.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class Alert(
    val alertLevel: String,
    val alertText: String,
    val alertType: String,
    val descriptionEn: String,
    val descriptionZh: String,
    val localEndTime: String,
    val publisher: String,
    val source: String,
    val url: String
)
