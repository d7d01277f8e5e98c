/*
 * An immutable response message holding a ResponseCode and optional string data, kept from code
 * shrinking by @Keep.
 */
package com.vivo.assistant.park.widget.model

import androidx.annotation.Keep
import com.vivo.assistant.park.common.ResponseCode
import java.util.Objects

@Keep
data class MsgResponse(
    val responseCode: ResponseCode,
    val responseData: String? = null
) {
    /**
     * Both equality and hashCode use the two fields, so equal responses always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MsgResponse) return false
        return responseCode == other.responseCode &&
                responseData == other.responseData
    }

    override fun hashCode(): Int {
        return Objects.hash(responseCode, responseData)
    }

    override fun toString(): String {
        return "MsgResponse:{requestCode:$responseCode, requestParams:$responseData}"
    }
}
