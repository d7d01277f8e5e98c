/*
 * Pairs a required openId with a required serviceCode.
 */
package com.vivo.assistant.train.data.request_body

import androidx.annotation.Keep

@Keep
data class UserBindStateBody(
    val openId: String,
    val serviceCode: String
)
