package com.vivo.ai.gpt.kit.core.account

/**
 * Answer of an account auth status query: the response JSON, or a code, what went wrong and the
 * request id.
 */
interface IAccountResultCallback {
    fun onSuccess(result: String)

    fun onFail(code: Int, msg: String, requestId: String)
}
