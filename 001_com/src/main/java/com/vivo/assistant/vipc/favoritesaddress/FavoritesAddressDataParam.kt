/*
 * Gson-mapped request body carrying a command code and requested coordinate type.
 */
package com.vivo.assistant.vipc.favoritesaddress

import androidx.annotation.Keep

@Keep
data class FavoritesAddressDataParam(var cmd: Int,
                                     var coorType: Int)
