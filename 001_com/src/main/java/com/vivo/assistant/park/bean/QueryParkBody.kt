/*
 * Request body pairing an openId string with an integer eventCode.
 */
package com.vivo.assistant.park.bean

import androidx.annotation.Keep

@Keep
data class QueryParkBody(
    val openId: String,
    val eventCode: Int
) {
}
