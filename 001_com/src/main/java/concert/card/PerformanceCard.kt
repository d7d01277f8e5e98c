/*
 * Binds one performance-ticket card view to a TicketingBean and opens the ticket's router link
 * when tapped. The constructor looks up the child views, sets rounded clipping and font limits,
 * and registers the click handler. bindCard must then be called to store the bean and fill the
 * views through refreshUi. The ticket field set by refreshUi is shared with the click listener, so
 * a tap before any bind opens nothing but still sends a click report. Accessibility descriptions
 * are built from the same values shown on screen.
 */
package concert.card

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.log3.DensityUtils
import app.log3.DensityUtils2
import app.log3.JoviLog
import app.log3.TalkBackUtil
import app.log3.TimeUtils
import app.log3.ThemeIconUtils
import app.performance.TicketReportHelper
import app.performance.report.PerformanceDataReport
import app.service2.SdkServiceRegistry
import app.ticketing.formatStartTime
import cache.CacheFileUtils
import com.torviria.core.utils.G2CornerUtil
import com.torviria.core.utils.VResUtils
import com.vivo.assistant.baseapp.sdk.IImageLoader
import com.vivo.assistant.performance.R
import com.vivo.assistant.performance.bean.TicketingBean
import com.vivo.ui.ICardBean
import com.vivo.ui.bean.BaseCardBean
import kotlin.jvm.internal.Ref
import app.resource.ResourceUtils

/**
 * 演出item
 **/
class PerformanceCard(
    /**
     * 上下文
     */
    private val context: Context,
    /**
     * cardItemView
     */
    private var itemView: View,
    private val subViewType: Int
) {
    private val typeName: String? = TicketReportHelper.getPageName(subViewType)

    /**
     * cardBean
     */
    var cardBean: ICardBean? = null

    /**
     * 票卡默认尺寸
     */
    private var defaultSize = 70

    /**
     * 是否为历史演出
     */
    private var history = false

    /**
     * 票卡标题
     */
    private var titleView: TextView? = null

    /**
     * 过期状态
     */
    private var stateView: TextView? = null

    /**
     * 演出海报
     */
    private var posterView: ImageView? = null

    /**
     * 演出日期
     */
    private var dateView: TextView? = null

    /**
     * 演出地点
     */
    private var locationView: TextView? = null

    /**
     * 演出名称
     */
    private var nameView: TextView? = null

    /**
     * 演出座位
     */
    private var seatView: TextView? = null

    /**
     * 取票号
     */
    private var codeView: TextView? = null

    /**
     * 数据源
     */
    private var sourceView: TextView? = null

    /**
     * 演出票对象
     */
    private var ticket: TicketingBean? = null

    /**
     * 内容区域布局
     */
    private var contentLayout: LinearLayout? = null

    /**
     * 上部分布局
     */
    private var topLayout: RelativeLayout? = null

    /**
     * 底部分布局
     */
    private var bottomLayout: LinearLayout? = null

    /**
     * 初始化界面组件
     */
    init {
        // Views are looked up once here. If a lookup returns null, every later write to that view
        // becomes a no-op through the safe calls in refreshUi.
        initViews()
        setClickListener()
    }

    /**
     * 绑定数据
     */
    fun bindCard(iCardBean: ICardBean) {
        this.cardBean = iCardBean
        // TextUtils.equals accepts null, so a missing "key_history" value just gives false instead
        // of throwing.
        setHistory(TextUtils.equals(iCardBean.getString("key_history"), "value_history"))
        // The cast is unchecked. A cardInfoSerializable of any other type throws
        // ClassCastException before the UI is touched, although cardBean has already been
        // replaced.
        refreshUi(iCardBean.cardInfoSerializable as TicketingBean)
    }

    /**
     * 票卡点击事件
     */
    private fun setClickListener() {
        itemView.setOnClickListener { view ->
            JoviLog.debug("MainCard", "ticketingBean?.routerUrl?is" + ticket?.routerUrl)
            // A link opens only after a bind that supplied a non-null routerUrl.
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
            if (ticket != null && ticket?.routerUrl != null) {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(ticket?.routerUrl))
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(i)
                } catch (e: Exception) {
                    // A failure to start the activity, for example when nothing handles the URI,
                    // is logged and swallowed, so the click report below still runs.
                    JoviLog.error("MainCard", "jumpDmByDeeplink. exception: $e")
                }
            }

            val reportPageName: String = TicketReportHelper.getPageName(subViewType)
            JoviLog.debug("MainCard", "reportPageName$reportPageName")
            // dayPart uses the future label when sortTime is after today and the today label
            // otherwise. It is an empty string when cardBean is not a BaseCardBean. The !! throws
            // if a resource lookup returns null.
            val dayPart = (cardBean as? BaseCardBean)?.let { bean ->
                if (TimeUtils.isAfterToday(bean.sortTime)) ResourceUtils.getString(R.string.notranslate_future)!! else ResourceUtils.getString(
                    R.string.notranslate_today)!!
            } ?: ""
            // The position is reported 1-based, so position 0 is sent as 1. It is sent as null
            // when cardBean is not a BaseCardBean.
            PerformanceDataReport
                .reportPerformanceCardClickEvent(cardBean,
                    TicketReportHelper.getPageName(subViewType),
                    reportPageName,
                    ResourceUtils.getString(R.string.notranslate_card),
                    dayPart,
                    (cardBean as? BaseCardBean)?.position?.plus(1))
        }
    }

    /**
     * 按系统圆角等级裁剪圆角
     */
    class RoundOutlineProvider(private val radii: IntArray) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The system fillet level indexes radii, so it must lie in 0 until radii.size, which
            // is 0..3 for the array built in initViews.
            G2CornerUtil.setOutLineG2RoundRect(outline, 0, 0, view.width, view.height,
                radii[ThemeIconUtils.getSystemFilletLevel()].toFloat(), view)
        }
    }

    /**
     * 初始化界面组件
     */
    private fun initViews() {
        contentLayout = itemView.findViewById(R.id.damai_details_item)
        topLayout = itemView.findViewById(R.id.top_parent)
        bottomLayout = itemView.findViewById(R.id.ll_damai_card_bottom_bg)
        // Pixel radii for fillet levels 0 to 3. For example, level 2 clips the content with a 24dp
        // corner.
        val radiusList = intArrayOf(
            DensityUtils.dpToPx(context, 6f),
            DensityUtils.dpToPx(context, 17f),
            DensityUtils.dpToPx(context, 24f),
            DensityUtils.dpToPx(context, 34f),
        )
        contentLayout?.let {
            it.outlineProvider = RoundOutlineProvider(radiusList)
        }
        contentLayout?.let {
            // Without clipToOutline the rounded outline would only shape shadows, and the children
            // would still draw square corners.
            it.clipToOutline = true
        }
        titleView = itemView.findViewById(R.id.title_damai_title)
        stateView = itemView.findViewById(R.id.performance_state_changed)
        posterView = itemView.findViewById(R.id.performance_bg)
        dateView = itemView.findViewById(R.id.performance_date)
        locationView = itemView.findViewById(R.id.performance_location)
        nameView = itemView.findViewById(R.id.performance_name)
        seatView = itemView.findViewById(R.id.tv_damai_ticket_seat)
        codeView = itemView.findViewById(R.id.tv_damai_ticket_collection_code)
        sourceView = itemView.findViewById(R.id.tv_damai_ticket_data_source)
        dateView?.tag = DensityUtils2.forbidFontChangeTag
        nameView?.tag = DensityUtils2.forbidFontChangeTag
        locationView?.tag = DensityUtils2.forbidFontChangeTag
        applyTextStyle(titleView)
        applyTextStyle(dateView)
        applyTextStyle(locationView)
        applyTextStyle(nameView)
        applyTextStyle(seatView)
        applyTextStyle(codeView)
        applyTextStyle(sourceView)
    }

    /**
     * 刷新ui
     */
    private fun refreshUi(dmTicket: TicketingBean) {
        JoviLog.debug("MainCard", "refreshUIData start")
        ticket = dmTicket
        val time = StringBuilder()
        val content = StringBuilder()
        // Chooses the placeholder for the image loader. The first source package uses its cached
        // local drawable only when a name is present. The second source package uses a fixed
        // default poster. Every other source gets null.
        val bitmap = if (dmTicket.source.equals("cn.damai")) {
            if (!TextUtils.isEmpty(dmTicket.localDrawable)) CacheFileUtils
                .getPackageDrawable("cn.damai", dmTicket.localDrawable!!) else null
        } else if (dmTicket.source.equals("com.showstartfans.activity")) {
            CacheFileUtils.getPackageDrawable("com.vivo.assistant",
                "icon_tpp_default_poster")
        } else {
            null
        }
        // The poster URL is kept in the view's tag, so rebinding the same poster skips a reload.
        // The tag is updated after the request, whether or not loading was triggered.
        if (!TextUtils.equals(posterView?.tag as? String, dmTicket.poster)) {
            JoviLog.debug("MainCard", "not equals tag image url")
            SdkServiceRegistry.getService(IImageLoader::class.java)
                .loadRoundImageWithDp(context, dmTicket.poster,
                    8,
                    bitmap,
                    posterView)
        }
        posterView?.tag = dmTicket.poster
        // time collects the date, name and venue joined by "-". Empty parts are left out, so a
        // ticket with no venue yields "date-name". It becomes the top layout's content
        // description.
        val timeStr = dmTicket.formatStartTime() ?: ""
        time.append(timeStr)
        dateView?.text = timeStr
        if (dmTicket.projectName.isNullOrEmpty()) {
            nameView?.visibility = View.GONE
        } else {
            nameView?.text = dmTicket.projectName
            nameView?.visibility = View.VISIBLE
            time.append("-" + dmTicket.projectName)
        }
        if (dmTicket.venue.isNullOrEmpty()) {
            locationView?.visibility = View.GONE
        } else {
            locationView?.text = dmTicket.venue
            locationView?.visibility = View.VISIBLE
            time.append("-" + dmTicket.venue)
        }
        if (dmTicket.seat.isNullOrEmpty()) {
            seatView?.visibility = View.GONE
        } else {
            seatView?.text = dmTicket.seat
            seatView?.visibility = View.VISIBLE
            content.append(context.getString(R.string.xiao_v_train_seat) + "-" + dmTicket.seat)
        }
        if (dmTicket.ticketCode.isNullOrEmpty()) {
            codeView?.visibility = View.GONE
        } else {
            val ticketCode =
                context.getString(R.string.performance_code_place, dmTicket.ticketCode.toCharArray()?.joinToString("\u200b"))
            codeView?.text = ticketCode
            content.append("-" + ticketCode)
            codeView?.visibility = View.VISIBLE
        }
        // The source label falls back to the default string for any package other than the one
        // checked below.
        var source = context.getString(R.string.performance_damai)
        JoviLog.debug("PribeRix", "performance packagename:" + dmTicket.source)
        if ("com.showstartfans.activity".equals(dmTicket.source)) {
            source = context.getString(R.string.show_start)
        }
        sourceView?.let {
            it.text = context.getString(R.string.express_data_source, source, "")
        }
        // content mirrors the bottom views, holding the seat, code and source joined by "-". It
        // becomes the bottom layout's content description.
        content.append("-" + context.getString(R.string.express_data_source, source, ""))
        contentLayout?.contentDescription = context.getString(R.string.no_translate_performance)
        TalkBackUtil.getInstance().setActionToClick(contentLayout,
            context.getString(R.string.talkback_card_longclick_content))
        topLayout?.contentDescription = time
        bottomLayout?.contentDescription = content

        // The ObjectRef holders carry the line counts into the posted lambda.
        val dateLineState = Ref.ObjectRef<Int?>()
        val pfNameLineState = Ref.ObjectRef<Int?>()
        // post defers the read until after layout, because lineCount is 0 before the text has been
        // laid out.
        locationView?.post {
            dateLineState.element = dateView?.lineCount
            pfNameLineState.element = nameView?.lineCount
            // With a one-line date and a one-line name the margin is 37dp. With a one-line date
            // and any other name line count, including a hidden name, it is 18dp. A multi-line or
            // missing date gives 8dp.
            val targetMargin = if (dateLineState.element == 1) {
                if (pfNameLineState.element == 1) VResUtils.dp2Px(37) else VResUtils.dp2Px(18)
            } else {
                VResUtils.dp2Px(8)
            }
            locationView?.layoutParams?.apply {
                (this as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = targetMargin
                    // Assigning layoutParams again requests a new layout, which is what makes the
                    // changed margin take effect.
                    locationView?.layoutParams = it
                }
            }
        }

    }

    /**
     * Views that were not found are skipped. Every other view passes through
     * DensityUtils2.limitFontSize with 5 as its final argument.
     */
    private fun applyTextStyle(textview: TextView?) {
        textview?.let {
            DensityUtils2.limitFontSize(it.context, it,5)
        }
    }

    private fun setHistory(f: Boolean) {
        history = f
    }
}
