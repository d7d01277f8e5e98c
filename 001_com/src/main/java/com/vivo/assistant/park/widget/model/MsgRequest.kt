/*
 * An immutable request message that pairs a RequestCode with an optional action number, which
 * defaults to -1, and two optional strings that toString labels as bean and event id. @Keep stops
 * code shrinking from removing or renaming the class.
 */
package com.vivo.assistant.park.widget.model

import androidx.annotation.Keep
import com.vivo.assistant.park.common.RequestCode
import java.util.Objects

@Keep
data class MsgRequest(
    val requestCode: RequestCode,
    val operateAction: Int = -1,
    val requestParams: String? = null,
    val extraParams: String? = null
) {
    /**
     * Equality compares only requestCode, operateAction and requestParams, so requests that differ
     * just in extraParams are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MsgRequest) return false
        return requestCode == other.requestCode &&
                operateAction == other.operateAction &&
                requestParams == other.requestParams
    }

    override fun hashCode(): Int {
        return Objects.hash(requestCode, operateAction, operateAction)
    }

    override fun toString(): String {
        return "MsgRequest:{requestCode:$requestCode, operateAction:$operateAction, requestParams(bean):$requestParams,extraParams(eventId):$extraParams}"
    }
}
