package com.vivo.ai.gpt.kit.intent

import android.os.Bundle
import com.vivo.ai.gpt.kit.intent.callback.IIntentCallback
import com.vivo.ai.gpt.kit.intent.callback.ISkillCallback

/**
 * Intention service of the GPT agent: finds the intention of a request, or runs the skill the
 * request names.
 */
interface IIntention {
    fun extractIntention(requestJson: String, bundle: Bundle, callback: IIntentCallback)

    fun intentionSkillOpt(requestJson: String, bundle: Bundle, callback: ISkillCallback)
}
