/*
 * Pairs an integer level with a double percentage as an immutable value.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class Percent(
        val level: Int,
        val percent: Double
)
