package com.vivo.ai.gptlinksdk.skilllocal.search

/**
 * Outcome of a local search.
 */
enum class ResultCode {
    Success,
    NoResult,
    Timeout,
    NotInit,
    Error
}
