/*
 * Kept data record of an entry's id, icon URI, package and resource names, each defaulting to 0 or
 * an empty string.
 */
package com.vivo.assistant.settings.data

import com.android.internal.annotations.Keep

@Keep
data class TextServiceInfo(val id: Int = 0,
                           val iconUri: String = "",
                           val pkg: String = "",
                           val appNameRes: String = "",
                           val pkgNameRes: String = "")
