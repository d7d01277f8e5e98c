/*
 * Groups one weather snapshot: current, hourly and daily entries, air, alerts, index, location and
 * source, plus yesterday's data and the last hour's temperature.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class Data(
    val air: Air,
    val alert: List<Alert>,
    val common: Common,
    val current: Current,
    val daily: List<Daily>,
    val goldenHour: GoldenHour,
    val hourly: List<Hourly>,
    val index: Index,
    val lastHourTemp: Int,
    val location: Location,
    val source: Source,
    val yesterday: Yesterday
)
