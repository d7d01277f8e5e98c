package com.vivo.ai.gpt.kit.sse.auth

/**
 * Thrown when a request signature cannot be made (missing app id or key, no HMAC support).
 */
class AuthSigException(message: String, cause: Throwable? = null) : Exception(message, cause)
