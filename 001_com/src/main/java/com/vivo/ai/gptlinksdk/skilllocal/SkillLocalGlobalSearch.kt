/*
 * Runs an on-device global search as a local skill and reports the outcome through a callback. A
 * shared search instance is created lazily, or re-initialized when it is not inited, before a
 * coroutine starts on the IO dispatcher. That coroutine either stops early on a nonzero retCode
 * from the caller or queries the instance. It then packs the code, output and messages into a
 * result Bundle. release tears the shared instance down so the next execute builds a new one.
 */
package com.vivo.ai.gptlinksdk.skilllocal

import android.content.Context
import android.os.Bundle

import com.vivo.ai.gptlinksdk.Const
import com.vivo.ai.gptlinksdk.IGptLinkCallback
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.ai.gptlinksdk.skilllocal.search.GlobalSearchImpl
import com.vivo.ai.gptlinksdk.skilllocal.search.ResultCode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SkillLocalGlobalSearch : SkillLocalExecute {

    companion object {
        const val FUNCID = "_SkillLocalGlobalSearch"
        /**
         * One search instance is shared by every SkillLocalGlobalSearch, and Volatile makes writes
         * to it visible across threads.
         */
        @Volatile
        private var SEARCH_IMPL: GlobalSearchImpl? = null
        /**
         * On first use this builds the instance. Later, if the instance is no longer inited, it is
         * uninitialized and initialized again before being returned.
         */
        fun getSearchIml(context: Context):GlobalSearchImpl {
            if (SEARCH_IMPL == null) {
                SEARCH_IMPL = GlobalSearchImpl(context)
            } else {
                SEARCH_IMPL!!.let {search ->
                    if (!search.isInited()) {
                        SEARCH_IMPL?.uninitialize()
                        SEARCH_IMPL?.initialize()
                    }
                }
            }
            return SEARCH_IMPL!!
        }

        /**
         * Uninitializes the instance and drops it, so the next getSearchIml call constructs a new
         * one.
         */
        fun release() {
            LogUtils.d("GlobalSearchImpl", "release..")
            SEARCH_IMPL?.uninitialize()
            SEARCH_IMPL = null
        }
    }

    // 执行本地搜索，执行完毕后回调onResult
    override fun execute(context: Context?, params: Bundle, callback: IGptLinkCallback?) {
        onExecute(context, params, callback)
    }

    /**
     * context must be non-null, or the !! throws before any coroutine starts. The callback runs
     * later on an IO thread, not on the caller's thread.
     */
    fun onExecute(context: Context?, params: Bundle, callback: IGptLinkCallback?) {
        // 获取全局搜索实例
        getSearchIml(context!!)

        // 在子协程中执行请求
        GlobalScope.launch(Dispatchers.IO) {
            // 获取查询参数
            val queryCriteria = params.getString("query_criteria", "")
            val queryTimeout = params.getLong("query_timeout", Const.GLOBAL_SEARCH_WAIT_TIME_OUT.toLong())
            val sortRequired = params.getBoolean("sort_required", true)
            val retCode = params.getInt("retCode",0)
            // 记录调试日志
            LogUtils.d("GlobalSearchImpl", "execute SkillLocalSearch: queryTimeout=$queryTimeout, sortRequired=$sortRequired, query=$queryCriteria")

            // 检查权限
            val code: Int
            val output: String?
            val msg: String
            val reason: String
            // A nonzero retCode in params skips the search and reports a no-permission failure
            // carrying that code.
            if(retCode != 0){
                code = retCode
                output = """
                    {"message":"no permission", "code":"$retCode"}
                """.trimIndent()
                msg = "未获得授权，查询失败！"
                reason = "common_fail"
            }else {
                // 请求全局搜索实例获取结果
                val result = SEARCH_IMPL!!.requestLocalSearch(queryCriteria, queryTimeout, sortRequired)
                // An empty result still counts as success: Success and NoResult give 0, and any
                // other code gives 1.
                code = if (result.code == ResultCode.Success || result.code == ResultCode.NoResult) 0 else 1
                output = result.data
                msg = result.msg
                reason = result.failReasonCode
            }

            // 构建回调结果
            val bundle = Bundle()
            bundle.putString("resultType", "localSearch")
            bundle.putString("serviceId", params.getString("serviceId"))
            bundle.putString("operationId", params.getString("operationId"))
            bundle.putInt("retCode", code)
            bundle.putString("output", output)
            bundle.putString("reason", reason)
            bundle.putString("rspForHuman", msg)
            bundle.putString("query_criteria", queryCriteria)
            bundle.putString("log", "code=$code, msg = $msg")
            SkillLocalExecute.putPassThroughIfExist(bundle, params)
            // With a null callback the bundle is built but never delivered.
            callback?.onResult(null, true, bundle)
        }
    }
}
