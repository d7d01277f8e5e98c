/*
 * Carries event, account, service and timing values as non-null strings.
 */
package com.vivo.assistant.train.data.request_body

import androidx.annotation.Keep

@Keep
data class NotifyServer12306StateBody(
    val eventCode: String,
    val source: String,
    val openId: String,
    val accountClientId: String,
    val serviceCode: String,
    val timer: String,
    val expireDate: String,
    val passThrough: Map<String, String>
)
