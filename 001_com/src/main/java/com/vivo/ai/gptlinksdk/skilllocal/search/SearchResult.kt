package com.vivo.ai.gptlinksdk.skilllocal.search

/**
 * Answer of a local search: the code, the hits as a JSON array (null when there are none), a
 * message for the user and the reason code of a failure ("" on success).
 */
class SearchResult(
    val code: ResultCode,
    val data: String?,
    val msg: String,
    val failReasonCode: String
)
