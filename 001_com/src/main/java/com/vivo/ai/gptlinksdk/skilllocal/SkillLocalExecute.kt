package com.vivo.ai.gptlinksdk.skilllocal

import android.content.Context
import android.os.Bundle
import com.vivo.ai.gptlinksdk.IGptLinkCallback

/**
 * A skill function run in this process instead of by the agent; it answers through the callback.
 */
interface SkillLocalExecute {
    fun execute(context: Context?, params: Bundle, callback: IGptLinkCallback?)

    companion object {
        const val KEY_PASS_THROUGH = "_passthrough"

        /**
         * Copies the caller's pass-through bundle, if the params carry one, into the result.
         */
        fun putPassThroughIfExist(result: Bundle, params: Bundle) {
            params.getBundle(KEY_PASS_THROUGH)?.let { result.putBundle(KEY_PASS_THROUGH, it) }
        }
    }
}
