package com.vivo.ai.gpt.kit.vector.callback

/**
 * Answer of a vector request: a return code and the response text.
 */
interface IVectorCallback {
    fun onResult(code: Int, result: String?)
}
