/*
 * Immutable response wrapping a status code, message and request id around one nested
 * exchange-rate record.
 */
package com.vivo.assistant.recservice.suggestion.data.response

import androidx.annotation.Keep

@Keep
data class ExchangeRespose(
    val code: Int,
    val message: String,
    val requestId: String,
    val `data`: Data
) {
    /**
     * The nested class is annotated separately, so it is also kept through shrinking.
     */
    @Keep
    data class Data(
        val nameExt: String,
        val rate: String,
        val countryCode: String,
        val name: String,
        val curr: String
    )
}
