package com.vivo.ai.gpt.kit.intent.callback

import com.vivo.ai.gpt.kit.intent.bean.SkillResult

/**
 * Answer of a skill run: a code and its result.
 */
interface ISkillCallback {
    fun onResult(code: Int, result: SkillResult)
}
