/*
 * Four request kinds: query, operation, report and notify, in that order.
 */
package com.vivo.assistant.park.common

enum class RequestCode {
    REQUEST_CODE_QUERY,
    REQUEST_CODE_OPERATION,
    REQUEST_CODE_REPORT,
    REQUEST_CODE_NOTIFY
}
