/*
 * Lists the kinds of payload a TResponse can hold; TResponse defaults to DATA.
 */
package com.vivo.assistant.recservice.multiterminal.dispatcher

enum class ResponseDataType {
    DATA,
    PARCELABLE,
    BUNDLE,
}
