/*
 * Extends GetParams with an optional list of id strings; toString prints null when no list is set.
 */
package com.vivo.ai.gpt.kit.memory.bean

import androidx.annotation.Keep

@Keep
class MediaGetParams : GetParams() {
    var ids: List<String>? = null

    override fun toString(): String {
        return StringBuilder().append("MediaGetParams(")
            .append("ids=").append(ids)
            .append(')').toString()
    }
}
