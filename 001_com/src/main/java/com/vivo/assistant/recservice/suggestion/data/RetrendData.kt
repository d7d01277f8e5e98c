/*
 * Immutable value holder grouping banner and notice text, a current reading, a percent list, two
 * flags and a numeric source type with its name.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class RetrendData(
    val banner: String,
    val current: RetrendCurrent,
    val exposureStr: String,
    val notice: String,
    val openFlag: Boolean,
    val overtFlag: Boolean,
    val percent: List<Percent>,
    val sourceType: Int,
    val sourceTypeName: String
)
