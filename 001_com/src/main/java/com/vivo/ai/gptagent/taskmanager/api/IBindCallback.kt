package com.vivo.ai.gptagent.taskmanager.api

/**
 * Result of binding a task client to the engine's task service.
 */
interface IBindCallback {
    fun onSuccess()

    fun onFail(errorMsg: String)
}
