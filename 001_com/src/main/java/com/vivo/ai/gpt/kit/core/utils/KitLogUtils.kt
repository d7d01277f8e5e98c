package com.vivo.ai.gpt.kit.core.utils

import android.util.Log

/**
 * Logger of the GPT kit: every tag is prefixed with "GptKit." so the kit's lines can be told
 * apart; debug lines are only written when that tag is loggable at DEBUG.
 */
object KitLogUtils {
    private const val PREFIX = "GptKit."

    private fun tag(tag: String?): String = PREFIX + (tag ?: "")

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        if (Log.isLoggable(PREFIX.dropLast(1), Log.DEBUG)) {
            Log.d(tag(tag), msg ?: "")
        }
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag(tag), msg ?: "")
    }

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        Log.w(tag(tag), msg ?: "")
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String?, tr: Throwable? = null) {
        Log.e(tag(tag), msg ?: "", tr)
    }
}
