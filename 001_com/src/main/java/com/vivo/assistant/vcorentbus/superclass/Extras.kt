/*
 * Holds one deep link string, and @Keep stops code shrinking from removing or renaming it.
 */
package com.vivo.assistant.vcorentbus.superclass

import androidx.annotation.Keep

@Keep
data class Extras(val guideDeeplink: String)
