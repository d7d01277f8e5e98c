/*
 * Carries a request for one uniqueId with optional string data and an extra bundle, keeping the
 * type as a RequestType ordinal.
 */
package com.vivo.assistant.recservice.multiterminal.bean

import android.os.Bundle
import androidx.annotation.Keep

@Keep
internal class TerminalRequestParams {
    var uniqueId= ""
    private var requestType= 0  //请求类型
    var data: String?= null     //请求数据
    var extra: Bundle?= null

    var requestEnumType : RequestType
        get() {
            // For example, 2 gives Display, and any code outside the range falls back to UnKnow.
            if (requestType in 0 until RequestType.values().size)
                return RequestType.values()[requestType]
            else
                return RequestType.UnKnow
        }
        set(rt) {
            requestType= rt.ordinal
        }
}
