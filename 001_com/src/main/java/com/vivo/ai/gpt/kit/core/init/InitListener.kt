package com.vivo.ai.gpt.kit.core.init

/**
 * Result of initialising one kit engine or module.
 */
interface InitListener {
    fun onSuccess()

    fun onError(code: Int, msg: String)
}
