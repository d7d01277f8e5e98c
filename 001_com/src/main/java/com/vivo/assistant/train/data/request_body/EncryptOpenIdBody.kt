/*
 * Request body of an openId, an optional accountClientId, and an isNewApp flag kept as a string.
 */
package com.vivo.assistant.train.data.request_body

import androidx.annotation.Keep

@Keep
data class EncryptOpenIdBody(
    val openId: String,
    val accountClientId: String?,
    val isNewApp: String
)
