/*
 * Turns raw link results into skill-level events. onResult wraps each result in a SkillRequest
 * tagged with requestId and reports progress when the JSON payload has "_progress" and "_total".
 * It then maps retCode to a StatusCode for onStatusUpdate and calls onCompleted last when the
 * result is final. Subclasses must implement onCompleted.
 */
package com.vivo.ai.skillkit.client

import android.os.Bundle

import com.vivo.ai.gptlinksdk.IGptLinkCallback
import com.vivo.ai.gptlinksdk.IGptLinkRequest
import org.brivirel.card.sdk.utils.LogUtils

import org.json.JSONObject

abstract class SkillCallback : IGptLinkCallback.Stub() {
    companion object {
        private const val TAG = "SkillCallback"
    }

    /**
     * Copied into every SkillRequest that onResult builds; it stays empty until assigned.
     */
    var requestId = ""

    abstract fun onCompleted(request: SkillRequest?, info: Bundle? = null)

    open fun onStatusUpdate(request: SkillRequest?, code: StatusCode, info: Bundle? = null) {
    }

    open fun onProgress(request: SkillRequest?, progress: Long, total: Long) {}

    fun onDestroy() {}

    override fun destroy() {
        onDestroy()
    }

    override fun onResult(req: IGptLinkRequest?, isCompleted: Boolean, info: Bundle?) {
        val request = SkillRequest(req, requestId)
        // Results without retCode are dropped, with no status or completion callback.
        if (info == null || !info.containsKey("retCode")) {
            return
        }
        val output = info.getString("output", "").trim()
        val rspForUpstream = info.getString("rspForUpstream", "").trim()
        // rspForUpstream wins. A trimmed value counts only if it starts with { and ends with }, so
        // "[1]" is ignored.
        val dataOut = if (rspForUpstream.startsWith("{") && rspForUpstream.endsWith("}")) rspForUpstream
         else if (output.startsWith("{") && output.endsWith("}")) output
         else ""

        if (dataOut.isNotEmpty()) {
            try {
                val outputJson = JSONObject(dataOut)
                if (outputJson.has("_progress") && outputJson.has("_total")) {
                    val progress = outputJson.getLong("_progress")
                    val total = outputJson.getLong("_total")
                    onProgress(request, progress, total)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "failed to parse output or rspForUpstream", e)
                // On a parse failure the error is prepended to "log" and FAILED is sent. The
                // retCode status below still follows, so onStatusUpdate fires twice.
                val ori = info.getString("log")
                info.putString("log", "failed to parse output: ${e.message} \n $ori")

                onStatusUpdate(
                    request,
                    StatusCode.FAILED, info,
                )
            }
        }
        val retCode = info.getInt("retCode")
        val code: StatusCode = when (retCode) {
            // 未知状态
            -1 -> StatusCode.UNKNOWN
            // 执行成功
            0 -> StatusCode.SUCCESS
            // 取消执行
            2 -> StatusCode.CANCELLED
            // 执行中
            3 -> StatusCode.RUNNING
            // 执行失败
            else -> StatusCode.FAILED
        }
        // The status is always reported before onCompleted, which runs only when isCompleted is
        // true.
        onStatusUpdate(request, code, info)
        if (isCompleted) {
            onCompleted(request, info)
        }
    }
}
