package com.vivo.ai.gpt.kit.intent.bean

import android.os.Bundle

/**
 * Result of a skill run: the skill's output bundle, and a message telling what went wrong when it
 * failed.
 */
class SkillResult(
    var resultBundle: Bundle? = null,
    var message: String? = null
) {
    override fun toString(): String = "SkillResult(resultBundle=$resultBundle, message=$message)"
}
