/*
 * Describes a terminal request, storing its type as a RequestType ordinal.
 */
package com.vivo.assistant.recservice.multiterminal.bean

import androidx.annotation.Keep

@Keep
class TerminalRequestData {
    private var requestType=0
    var joviType=0
    var joviId = ""
    var eventTime=0L

    var requestEnumType : RequestType
        get() {
            // Out-of-range codes, such as -1 or 9 with nine enum values, map to UnKnow.
            if (requestType in 0 until RequestType.values().size)
                return RequestType.values()[requestType]
            else
                return RequestType.UnKnow
        }
        set(rt) {
            requestType= rt.ordinal
        }
}
