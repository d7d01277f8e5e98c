/*
 * Mutable result holding a status code and reason; any code other than 200 counts as failure.
 */
package com.vivo.assistant.datachannel.donate

data class LvExecuteResult(
    var code: Int = 200,
    var reason: String = ""
) {
    fun update(code: Int, reason: String) {
        this.code = code
        this.reason = reason
    }

    fun isNotSuccess(): Boolean {
        return code != 200
    }
}
