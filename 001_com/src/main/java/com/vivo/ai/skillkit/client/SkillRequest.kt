/*
 * Wraps the link request handle from an async skill call, forwarding cancel and inform, and does
 * nothing when the handle is null.
 */
package com.vivo.ai.skillkit.client

import android.os.Bundle

import com.vivo.ai.gptlinksdk.IGptLinkRequest

class SkillRequest internal constructor(
    val proxy: IGptLinkRequest?,
    val requestId: String = ""
) {
    /**
     * 尝试取消 Skill 执行调用
     */
    fun cancel() {
        proxy?.cancel("")
    }

    /**
     * 尝试向此 skill 传递数据
     */
    fun inform(info: Bundle?) {
        proxy?.inform(false, info)
    }
}
