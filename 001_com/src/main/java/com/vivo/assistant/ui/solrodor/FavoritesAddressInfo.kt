/*
 * Plain data holder for one favorite address: name, detail text, coordinates with a type code, and
 * numeric fields defaulting to -1 or 0.
 */
package com.vivo.assistant.ui.solrodor

import androidx.annotation.Keep

@Keep
data class FavoritesAddressInfo (
    var coorType: Int,
    var addressName: String?,
    var addressInfo: String?,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var order: Long = -1,
    var commonUse: Int = 0,
    var transfer: Int = 0
)
