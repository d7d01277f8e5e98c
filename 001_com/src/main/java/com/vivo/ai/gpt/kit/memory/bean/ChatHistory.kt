/*
 * Holds one chat exchange as a mutable record whose fields start as empty strings, zero or null,
 * so an instance is usable before they are filled. @Keep keeps the class from being removed or
 * renamed by code shrinking.
 */
package com.vivo.ai.gpt.kit.memory.bean

import androidx.annotation.Keep

@Keep
class ChatHistory {
    var sid: String = ""
    var traceId: String = ""
    var query: String = ""
    var response: String = ""
    var extra: String = ""
    var intention: List<String>? = null
    var timestamp: Long = 0
    var securityLevel: Int = 0
    var producer: String = ""

    /**
     * Quotes the string fields but not intention, timestamp or securityLevel, and prints a null
     * intention as null.
     */
    override fun toString(): String {
        return StringBuilder().append("ChatHistory(")
            .append("sid='").append(sid).append('\'')
            .append(", traceId='").append(traceId).append('\'')
            .append(", query='").append(query).append('\'')
            .append(", response='").append(response).append('\'')
            .append(", extra='").append(extra).append('\'')
            .append(", intention=").append(intention)
            .append(", timestamp=").append(timestamp)
            .append(", securityLevel=").append(securityLevel)
            .append(", producer='").append(producer).append('\'')
            .append(')').toString()
    }
}
