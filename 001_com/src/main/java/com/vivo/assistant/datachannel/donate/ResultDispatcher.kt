/*
 * Hands an execution result to an optional business callback, together with the given business
 * name.
 */
package com.vivo.assistant.datachannel.donate

object ResultDispatcher {
    /** Java callers reach the dispatcher as ResultDispatcher.instance. */
    @JvmField
    val instance: ResultDispatcher = this

    fun invokeCallback(callback: IBusinessCallback?, code: Int, reason: String, business: String) {
        // With a null callback the result is dropped without any call.
        callback?.businessCallback(code, reason, business)
    }

    fun dispatchResult(result: LvExecuteResult, callback: IBusinessCallback?, business: String) {
        dispatchResultWithDefault(result, callback, business)
    }

    /**
     * 默认兜底，可透传成功数据
     */
    @JvmOverloads
    fun dispatchResultWithDefault(
        result: LvExecuteResult,
        callback: IBusinessCallback?,
        business: String,
        defaultCode: Int = 502,
        defaultReason: String = "bundle is empty"
    ) {
        // A failed result passes its own code and reason through, while a successful one is
        // replaced by the defaults. For example, code 200 with no defaults given reaches the
        // callback as 502 and "bundle is empty".
        val finalCode = if (result.isNotSuccess()) result.code else defaultCode
        val finalReason = if (result.isNotSuccess()) result.reason else defaultReason
        invokeCallback(callback, finalCode, finalReason, business)
    }

}
