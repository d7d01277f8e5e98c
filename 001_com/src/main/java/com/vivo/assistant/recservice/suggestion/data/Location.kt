/*
 * Holds one place record as an immutable value with equality over every field; latitude and
 * longitude are strings, so callers must parse them before any arithmetic.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class Location(
        val adminEn: String,
        val adminZh: String,
        val city: String,
        val countryCode: String,
        val countryEn: String,
        val countryZh: String,
        val lat: String,
        val locationKey: String,
        val lon: String,
        val nameEn: String,
        val nameZh: String,
        val parentKey: String,

        val tempRangeMax: Int,
        val tempRangeMin: Int,

        val timeInterval: Int,
        val timezone: String
)
