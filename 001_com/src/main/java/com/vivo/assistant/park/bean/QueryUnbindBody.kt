/*
 * Request body holding a carNo, channel and unionId, all strings.
 */
package com.vivo.assistant.park.bean

import androidx.annotation.Keep

@Keep
data class QueryUnbindBody(
    val carNo: String,
    val channel: String,
    val unionId: String
){
}
