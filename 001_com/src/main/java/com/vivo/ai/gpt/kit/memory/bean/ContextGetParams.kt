/*
 * Extends GetParams with a sid, a round count that defaults to 0 and an optional pair of Long
 * values, all unset until the caller assigns them.
 */
package com.vivo.ai.gpt.kit.memory.bean

import androidx.annotation.Keep

import kotlin.Pair

@Keep
class ContextGetParams : GetParams() {
    var sid: String? = null
    var round: Int = 0
    var time: Pair<Long, Long>? = null

    override fun toString(): String {
        return StringBuilder().append("ContextGetParams(")
            .append("sid=").append(sid)
            .append(", round=").append(round)
            .append(", time=").append(time)
            .append(')').toString()
    }
}
