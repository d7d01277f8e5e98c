/*
 * All four fields have defaults, so TextServiceInfo() yields id 0 and empty strings.
 */
package com.vivo.assistant.recservice.island.bean

import androidx.annotation.Keep

@Keep
data class TextServiceInfo(
        val id: Int = 0,
        val iconUri: String = "",
        val pkg: String = "",
        val appNameRes: String = ""
)
