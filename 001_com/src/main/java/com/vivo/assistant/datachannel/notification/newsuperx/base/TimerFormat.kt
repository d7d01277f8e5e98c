/*
 * Plain holder of timer display settings (a base time, text formats and a count-down flag), with
 * minUnit defaulting to "M".
 */
package com.vivo.assistant.datachannel.notification.newsuperx.base

import androidx.annotation.Keep

@Keep
class TimerFormat {
    var base: Long = 0
    var contentFormat: String? = null
    var countDown = false
    var minUnit = "M"
    var elapsedFormatHMS: String? = null
    var elapsedFormatMS: String? = null
    var elapsedFormatS
        : String? = null
}
