/*
 * Two-value outcome where SUCCESS takes ordinal zero and FAILED one.
 */
package com.vivo.assistant.park.common

enum class ResponseCode {
    SUCCESS, FAILED
}
