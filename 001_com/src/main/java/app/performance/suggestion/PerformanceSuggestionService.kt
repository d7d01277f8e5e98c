/*
 * Supplies performance ticket cards to a card framework: the wrapped WdBusinessService receives
 * 2x2 and 4x2 requests and routes both into fetchCard. fetchCard runs a chain of checks on card
 * size, required app installation, skill parameters and the built bundle, and each return path
 * reports one result code through the callback. On success the card data is filled with extras and
 * the built bundle before a 200 callback.
 */
package app.performance.suggestion

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import app.json.GsonTool2
import log.AppLog
import app.pkg.PackageUtils2
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.datachannel.donate.IBusinessCallback
import com.vivo.assistant.datachannel.donate.WdBusinessService
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper
import com.vivo.assistant.performance.bean.PerformanceSkillParams
import com.vivo.suggestion.component.widget.CombWdBean
import concert.card.PerformanceTicketBundleBuilder

/**
 * 实现功能:
 *  负责接收对应Card 的bundle参数，转化出对应需要的bundle字段
 *  并根据aieid 获取标准化的bundle数据
 */
class PerformanceSuggestionService {
    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: PerformanceSuggestionService? = null

        /**
         * Double-checked locking on the volatile field creates one instance even when several
         * threads call at once; the result is never null after the first call.
         */
        fun getInstance(): PerformanceSuggestionService? {
            if (instance == null) {
                synchronized(PerformanceSuggestionService::class.java) {
                    if (instance == null) {
                        instance = PerformanceSuggestionService()
                    }
                }
            }
            return instance
        }
    }

    /**
     * Both size handlers pass a size code to fetchCard: 22 for 2x2 and 42 for 4x2.
     */
    val cardProvider = WdBusinessWrapper(object : WdBusinessService() {
        override fun getBusiness2X2TempData(cardId: String, data: CombWdBean, skillParam: String, callback: IBusinessCallback) {
            AppLog.debug("PerformanceSuggestionService", "getBusiness2X2TempData $data cardId:$cardId")
            fetchCard(2 * 11, cardId, data, skillParam, callback)
        }

        override fun getBusiness4X2TempData(cardId: String, data: CombWdBean, skillParam: String, callback: IBusinessCallback) {
            AppLog.debug("PerformanceSuggestionService", "getBusiness4X2TempData $data cardId:$cardId")
            fetchCard(42, cardId, data, skillParam, callback)
        }

        override fun getServiceId(): String = "performance"

        // Returns true for any context or bean, including null ones.
        override fun isCustomBusinessSupport(context: Context?, bean: CombWdBean?) = true

        override fun isLazyLoading(): Boolean = false
    })

    fun fetchCard(
        cardSize: Int,
        cardId: String,
        data: CombWdBean,
        skillParam: String,
        callback: IBusinessCallback
    ) {
        // Size 22, the 2x2 request, always fails with code 621 before any other check.
        if (cardSize == 2 * 11) {
            AppLog.debug("PerformanceSuggestionService", "wrapper is not support new UI")
            callback.businessCallback(
                621,
                "Fail",
                data.uniqueId
            )
            return
        }
        val context = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
        val aieId = WdBusinessService.getAieId(data.uniqueId)
        // Two pairs of aie ids each require a specific app to be installed; if it is missing the
        // request fails with -404 without building anything.
        if ((aieId == "100286" || aieId == "100287") && !PackageUtils2.isAppInstalled(
                context,
                "cn.damai"
            )
        ) {
            callback.businessCallback(
                -404,
                "Fail",
                data.uniqueId
            )
            return
        }
        if ((aieId == "100580" || aieId == "100581") && !PackageUtils2.isAppInstalled(
                context,
                "com.showstartfans.activity"
            )
        ) {
            callback.businessCallback(
                -404,
                "Fail",
                data.uniqueId
            )
            return
        }

        val performanceBundleBuilder = PerformanceTicketBundleBuilder()
        // The card id comes from uiParams inside the skill JSON; a null parse result or missing
        // uiParams leaves it null, which fails the empty check below.
        val performanceSkillParams = GsonTool2.fromJson(skillParam, PerformanceSkillParams::class.java)
        val performanceCardId = performanceSkillParams?.uiParams?.cardId
        AppLog.debug("PerformanceSuggestionService", "performanceSkillParams $performanceSkillParams")
        if (TextUtils.isEmpty(performanceCardId)) {
            AppLog.debug("PerformanceSuggestionService", "skillParam invalid")
            callback.businessCallback(
                -404,
                "Fail",
                data.uniqueId
            )
            return
        }
        val bundle = performanceBundleBuilder.buildTicketBundle(cardSize, aieId!!, performanceCardId!!)
        // A bundle without resultCode reads as -404, so only a builder that sets a different code
        // passes.
        var resultCode = bundle.getInt("resultCode", -404)
        if (resultCode == -404) {
            AppLog.debug("PerformanceSuggestionService", "bundle error")
            callback.businessCallback(
                -404,
                "Fail",
                data.uniqueId
            )
            return
        }
        data.extra.putString("switch_key", "performance_select")
        AppLog.debug("PerformanceSuggestionService", "performanceCardId is:$performanceCardId")
        // The performance card id doubles as the trace id, and the bundle is stored under the
        // TEMP_NORMAL key.
        data.extra.putString("trace_id", performanceCardId)
        data.setBundle("TEMP_NORMAL", bundle)
        callback.businessCallback(
            200,
            "SUCCESS",
            data.uniqueId
        )
    }
}
