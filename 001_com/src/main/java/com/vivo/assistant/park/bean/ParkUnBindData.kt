/*
 * Carries a sub-code and sub-message pair, and toString prints both fields.
 */
package com.vivo.assistant.park.bean

import androidx.annotation.Keep

/**
 * 解绑参数
 */
@Keep
data class ParkUnBindData(
    val subCode: String,
    val subMsg: String
) {
    override fun toString(): String {
        return "ParkUnBindData(subCode='$subCode', subMsg='$subMsg')"
    }
}
