/*
 * Immutable triple of a name, a numeric source type and a URL string.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class Source(
    val name: String,
    val sourceType: Int,
    val url: String
)
