/*
 * Holds two link strings, first and second, for one day's courses.
 */
package com.vivo.assistant.vcorentbus.superclass

import androidx.annotation.Keep

@Keep
data class DeeplinkPair(val first: String,
                        val second: String)
