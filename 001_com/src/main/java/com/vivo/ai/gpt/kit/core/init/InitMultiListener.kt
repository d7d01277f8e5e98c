package com.vivo.ai.gpt.kit.core.init

/**
 * Result of initialising several engines at once, told per engine type.
 */
interface InitMultiListener {
    fun onSuccess(type: GPTEngineType)

    fun onError(type: GPTEngineType, code: Int, msg: String)
}
