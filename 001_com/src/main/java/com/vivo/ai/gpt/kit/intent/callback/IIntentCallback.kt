package com.vivo.ai.gpt.kit.intent.callback

/**
 * Answer of an intention request: a code and the intention as JSON text.
 */
interface IIntentCallback {
    fun onResult(code: Int, intention: String)
}
