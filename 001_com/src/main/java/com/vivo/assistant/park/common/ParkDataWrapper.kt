/*
 * Generic response envelope: retcode is compared against SUCCESS (zero), the message fields
 * default to empty, and data is typed.
 */
package com.vivo.assistant.park.common

import androidx.annotation.Keep

@Keep
class ParkDataWrapper<T> {
    companion object { const val SUCCESS = 0 }

    var retcode = 0
    var message = ""
    var redirect = ""
    var toast = ""
    var upgrade = ""

    /**
     * Null by default, so readers must handle a missing payload.
     */
    var data: T? = null

    override fun toString(): String {
        return "ParkDataWrapper(retcode=$retcode, message='$message', redirect='$redirect', " +
                "toast='$toast', upgrade='$upgrade', data=$data)"
    }
}
