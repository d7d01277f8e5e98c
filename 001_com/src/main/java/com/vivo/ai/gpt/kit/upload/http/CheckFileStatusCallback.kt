package com.vivo.ai.gpt.kit.upload.http

/**
 * Answer of a file status check: a code and the response text (or what went wrong).
 */
interface CheckFileStatusCallback {
    fun onResult(code: Int, result: String)
}
