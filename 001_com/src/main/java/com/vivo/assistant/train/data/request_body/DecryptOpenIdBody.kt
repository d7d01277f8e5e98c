/*
 * Holds a non-null openId and accountClientId as a request body.
 */
package com.vivo.assistant.train.data.request_body

import androidx.annotation.Keep

@Keep
data class DecryptOpenIdBody(
    val openId: String,
    val accountClientId: String,
)
