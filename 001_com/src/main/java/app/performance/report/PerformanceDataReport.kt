/*
 * Turns show-card events and notification events into string parameter maps and posts them as
 * single events through the IBuryingPoint service from SdkServiceRegistry. The two card methods,
 * reportDmInfoCreateReport and reportPerformanceCardClickEvent, both finish in postImmediateEvent.
 * That method checks guide agreement, fills in a start time when none is given, and logs and
 * swallows any exception. reportNotification builds its own map and calls the service directly.
 * The object keeps no state besides its log tag, so calls can come in any order.
 */
package app.performance.report

import android.text.TextUtils
import app.auth.UiAuthUtils
import app.performance.TicketReportHelper
import app.log3.JoviLog
import app.service2.SdkServiceRegistry
import app.ticketing.formatStartTime
import app.resource.ResourceUtils
import com.vivo.assistant.baseapp.sdk.IBuryingPoint
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.TimeManager
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.performance.R
import com.vivo.assistant.performance.bean.GrabTicketsBean
import com.vivo.assistant.performance.bean.TicketingBean
import com.vivo.ui.ICardBean
import java.util.HashMap
import java.util.Locale

/**
 * 演出数据上报类
 */
object PerformanceDataReport {

    /**
     * Log tag used by every debug, info and error line in this object.
     */
    private const val TAG = "PerformanceDataReport"

    /**
     * 演出信息卡数据上报
     */
    fun reportDmInfoCreateReport(isRemove: Boolean, cardType: String?, data: String) {
        JoviLog.debug(
            TAG,
            "reportDmInfoCreateReport scene" + cardType + ",data is" +
                data
        )
        // A null card type stops the report before any map is built. An unknown non-null value
        // reaches the final else branch and is only logged.
        if (cardType == null) return
        val params = HashMap<String, String>()
        var cardInfo: String
        var showScene: String
        // Type "651" treats data as GrabTicketsBean JSON, and its id is written as both show_id
        // and cd_id.
        if (cardType == "651") {
            showScene = "ticket" //抢票信息
            val grabTicketsBean: GrabTicketsBean =
                GsonTool.fromJson(data, GrabTicketsBean::class.java)
            // cardInfo first holds the bean id for the map and is then reused below as the event
            // id handed to postImmediateEvent.
            cardInfo = grabTicketsBean.id.toString()
            params["show_scene"] = showScene
            params["show_id"] = cardInfo
            params["cd_id"] = cardInfo
            val projectName = grabTicketsBean.projectName
            params["show_name"] = projectName ?: ""
            params["sell_time"] = grabTicketsBean.startSellTime.toString()
            // In this branch a removal is reported as "cancel", while the "652" branch reports it
            // as "refund".
            params["show_status"] = if (isRemove) "cancel" else "normal"
            var reportType = "3"
            params["cr_ty"] = reportType
            cardInfo = "053|10077"
            // The current standard time is passed as a string and the duration as "3000".
            // postImmediateEvent only replaces the time when it is empty.
            postImmediateEvent(
                cardInfo,
                "" + TimeManager.getStandardCurrentTime(),
                "3000",
                params
            )
        } else if (cardType == "652") {
            // Type "652" treats data as TicketingBean JSON and adds venue, formatted start time
            // and seat. Each of these becomes "" when null.
            showScene = "show" //演出信息
            val ticketingBean = GsonTool.fromJson(data, TicketingBean::class.java)
            cardInfo = ticketingBean.id.toString()
            params["show_scene"] = showScene
            params["show_id"] = cardInfo
            params["cd_id"] = cardInfo
            val venue = ticketingBean.venue
            params["show_venue"] = venue ?: ""
            val projectName = ticketingBean.projectName
            params["show_name"] = projectName ?: ""
            // formatStartTime is an extension on TicketingBean. A null result is stored as "".
            val startTime = ticketingBean.formatStartTime()
            params["show_time"] = startTime ?: ""
            val seat = ticketingBean.seat
            params["show_seat"] = seat ?: ""
            // The unparsed JSON string is sent as-is under show_info, next to the fields taken
            // from it.
            params["show_info"] = data
            params["show_status"] = if (isRemove) "refund" else "normal"
            var reportType = "3"
            params["cr_ty"] = reportType
            cardInfo = "053|10077"
            postImmediateEvent(
                cardInfo,
                "" + TimeManager.getStandardCurrentTime(),
                "3000",
                params
            )
        } else {
            // Any other non-null card type posts nothing.
            JoviLog.debug(TAG, "not support current scene$cardType")
        }
    }

    /**
     * Posts one notification event built from reportCode, businessType and nt_id. An empty
     * reportCode means nothing is sent.
     */
    fun reportNotification(reportCode: String, businessType: String?, nt_id: Int) {
        if (TextUtils.isEmpty(reportCode)) return
        val params: MutableMap<String, String> = HashMap()
        val eventId = "00042|053"
        params["sc_layer"] = "tofu/pf"
        params["nt_ty"] = if (TextUtils.isEmpty(reportCode)) "" else reportCode
        params["is_ad"] = if (TextUtils.isEmpty("0")) "" else "0" //非广告传0
        params["nt_from"] = if (TextUtils.isEmpty("scene")) "" else "scene" //固定传scene
        params["cd_ty"] = businessType ?: ""
        params["nt_inf"] = if (TextUtils.isEmpty("")) "" else ""
        // The id is sent as its decimal string, for example 42 becomes "42".
        params["nt_id"] = Integer.toString(nt_id)
        // This is posted directly, without the isGuideAgreed gate or exception catch of
        // postImmediateEvent, so a service failure reaches the caller.
        SdkServiceRegistry.getService(IBuryingPoint::class.java)
            .postSingleEvent(eventId, params)
    }

    /**
     * 演出信息卡点击事件上报（包括了点击抢票）
     * @param bean  , 内容
     * @param source, 卡片启动来源
     * @param from, 页面名称，为空时不上报
     */
    fun reportPerformanceCardClickEvent(
        bean: ICardBean?,
        source: String?,
        from: String?,
        location: String?,
        cardCategory: String?,
        index: Int?
    ) {
        // A null or empty page name means no event is posted at all, not even the generic
        // parameters.
        if (TextUtils.isEmpty(from)) {
            JoviLog.debug(TAG, "reportPerformanceCardClickEvent pageName is empty,so return")
            return
        }
        // The safe cast leaves mCardBean null when bean is null or carries some other
        // serializable. The event is then still posted, but without the card-specific keys added
        // below.
        val mCardBean =
            bean?.getCardInfoSerializable() as? TicketingBean
        val params = HashMap<String, String>()
        // Only the page name "main" counts as launcher. It picks the event code below and adds
        // position, watch flag and tab.
        val isLauncher = TextUtils.equals(from, "main")
        JoviLog.debug(TAG, "report click start$mCardBean")
        params["src"] = source ?: ""
        // When location is null, btn falls back to a string resource, while sort gets "".
        params["btn"] = location
            ?: ResourceUtils.getString(R.string.notranslate_damai)
        params["cd_ty"] = "pf"
        params["jp_to"] = "1#cn.damai"
        val path = TicketReportHelper.getPfPath()
        params["sc_layer"] = path
        params["cr_ty"] = "3"
        params["sort"] = location ?: ""
        params["page"] = from ?: ""
        // A reportCountry value on the bean wins. Otherwise the default locale's country is used,
        // for example "CN" under Locale.CHINA.
        val reportCountry = bean?.getString("reportCountry")
        val countryCode = reportCountry
            ?: Locale.getDefault().country
        params["cm"] = countryCode

        if (mCardBean != null) {
            JoviLog.debug(TAG, "report click real start")
            // index is zero-based and is sent one-based, so index 0 becomes "1". A null index
            // becomes "".
            val position = if (index == null) "" else (index + 1).toString()

            if (isLauncher) {
                params["cd_loc"] = position
                params["is_watch"] = "0"
                params["tab"] = cardCategory ?: ""
            }
            // bean cannot be null here because mCardBean came from it, so the ?: fallback only
            // covers a null main-info string.
            params["info"] = bean?.getReportCardMainInfo() ?: ""
            params["cp"] = ResourceUtils.getString(R.string.notranslate_damai)
            params["cd_id"] = mCardBean.id.toString()
            params["cd_status"] = mCardBean.status.toString()
            params["od_plt"] = ResourceUtils.getString(R.string.notranslate_damai)
            JoviLog.info(TAG, "reportPerformanceCardClickEvent,params = $params")
        }
        // The event code depends only on isLauncher, whether or not card details were added.
        val code = if (isLauncher) "00020|053" else "00053|053"
        postImmediateEvent(
            code,
            "" + TimeManager.getStandardCurrentTime(),
            "3000",
            params
        )
    }

    /**
     * 立即上传数据
     *
     * @param params 参数值
     */
    fun postImmediateEvent(
        id: String,
        startTime: String?,
        duration: String?,
        params: Map<String, String>
    ) {
        // The try wraps the service lookups as well as the post, so any Exception from either is
        // logged here and never reaches the caller.
        try {
            // 判断是否有权限
            if (!UiAuthUtils.isGuideAgreed(
                    SdkServiceRegistry.getService(ISdkContext::class.java).getAppContext()
                )
            ) {
                JoviLog.debug(TAG, "singleImmediateEvent,no permission--->return")
                return
            }
            var mStartTime = startTime
            // A null or empty startTime is replaced by the current standard time, converted to a
            // string.
            if (TextUtils.isEmpty(mStartTime))
                mStartTime = TimeManager.getStandardCurrentTime().toString()
            SdkServiceRegistry.getService(IBuryingPoint::class.java)
                .postSingleEvent(id, mStartTime, params)
        } catch (e: Exception) {
            JoviLog.errorWithThrowable(
                TAG,
                "singleImmediateEvent, e = ",
                e
            )
        }
    }
}
