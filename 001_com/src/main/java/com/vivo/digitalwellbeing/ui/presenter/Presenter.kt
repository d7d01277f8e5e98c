package com.vivo.digitalwellbeing.ui.presenter

import android.content.Context
import android.text.SpannableString
import android.view.View
import com.vivo.assistant.common.MainThreadHandler
import com.vivo.assistant.utils.ShareUtils
import com.vivo.assistant.utils.StringFormatUtils
import com.vivo.assistant.widget.chartview.ChartItem
import com.vivo.digitalwellbeing.business.bean.AppRecord
import com.vivo.digitalwellbeing.business.bean.AppRecordBean
import com.vivo.digitalwellbeing.business.bean.DbRequestBean
import com.vivo.digitalwellbeing.business.bean.DbResponseBean
import com.vivo.digitalwellbeing.business.bean.UsageRecordBean
import com.vivo.digitalwellbeing.business.db.DbDataManager
import com.vivo.digitalwellbeing.ui.view.WeeklyView
import com.vivo.os.mvp.BasePresenter
import org.brivirel.card.sdk.utils.LogUtils
import util.time.DateUtil
import java.util.Calendar

/**
 * Loads one week (Monday to Sunday) of screen-use records for the weekly report and hands the
 * totals, the per-day chart and the app list to its WeeklyView. weekOffset 0 is this week,
 * -1 the week before, and so on.
 */
class Presenter(private val weeklyView: WeeklyView) : BasePresenter(null), DbDataManager.DbResponseListener {

    private var weekOffset = 0
    private var requestCode = REQUEST_DATE_SCOPE

    init {
        DbDataManager.getInstance().addListener(this)
    }

    /** Requests the shown week's records with the given request code. */
    fun loadData(code: Int) {
        requestCode = code
        val start = weekStart(weekOffset)
        val end = start.clone() as Calendar
        end.add(Calendar.DAY_OF_YEAR, 6)
        weeklyView.onDateSelected(DateUtil.formatCalendar(start, "MM/dd") + "-" + DateUtil.formatCalendar(end, "MM/dd"))
        val bean = DbRequestBean()
        bean.startDate = DateUtil.formatCalendar(start, DATE_PATTERN)
        bean.endDate = DateUtil.formatCalendar(end, DATE_PATTERN)
        bean.flag = weekOffset
        LogUtils.d(TAG, "loadData ${bean.startDate} - ${bean.endDate}")
        DbDataManager.getInstance().requestData(code, bean)
    }

    fun loadPrevious() {
        weekOffset--
        loadData(requestCode)
    }

    /** The current week is the newest one; there is nothing after it. */
    fun loadNext() {
        if (weekOffset >= 0) return
        weekOffset++
        loadData(requestCode)
    }

    fun share(context: Context, titleLayout: View?, content: View?, bgResId: Int) {
        ShareUtils.shareViews(context, TAG, titleLayout, content, bgResId)
    }

    override fun onResponse(type: Int, bean: DbResponseBean?) {
        // Only the answer to this presenter's own request for the week still shown counts.
        if (type != requestCode || bean == null || bean.flag != weekOffset) return
        val records = if (bean.code == DbResponseBean.CODE_SUCCESS) bean.usageRecordBeanList ?: emptyList() else emptyList()
        MainThreadHandler.getHandler().post { show(records) }
    }

    private fun show(records: List<UsageRecordBean>) {
        weeklyView.setNextEnabled(if (weekOffset < 0) 0 else 1)
        // An empty week has no older data to page back to.
        weeklyView.setPrevEnabled(if (records.isEmpty()) 1 else 0)
        if (records.isEmpty()) {
            weeklyView.showEmptyHint(weekOffset == 0)
            weeklyView.refreshOptionsMenu()
            return
        }
        weeklyView.showContent()
        val total = records.sumOf { it.screenUsageTime }
        val pickups = records.sumOf { it.pickupCount }
        weeklyView.setTotalUseTime(SpannableString(DateUtil.formatUsageTime(total)))
        weeklyView.setAvgUseTime(SpannableString(DateUtil.formatUsageTime(total / records.size)))
        weeklyView.setAvgPickupTimes(StringFormatUtils.numberToString(pickups / records.size))

        // One bar per day of the week, in minutes of use.
        val start = weekStart(weekOffset)
        val items = ArrayList<ChartItem>(7)
        var max = 0
        for (i in 0 until 7) {
            val day = DateUtil.formatCalendar(start, DATE_PATTERN)
            val minutes = (records.filter { it.date == day }.sumOf { it.screenUsageTime } / 60000L).toInt()
            val item = ChartItem()
            item.title = DateUtil.formatCalendar(start, "E")
            item.value = minutes.toFloat()
            item.topText = DateUtil.formatUsageTime(minutes * 60000L)
            items.add(item)
            max = maxOf(max, minutes)
            start.add(Calendar.DAY_OF_YEAR, 1)
        }
        weeklyView.setChartData(items, max, MINUTES_STEP)
        weeklyView.setAppRecords(appRecords(records))
        weeklyView.refreshOptionsMenu()
    }

    /**
     * The week's apps by use time, largest first. Each day's appTime is the JSON list of that
     * day's AppRecords (AppRecordBean.record).
     */
    private fun appRecords(records: List<UsageRecordBean>): List<AppRecord> {
        val byPkg = LinkedHashMap<String, AppRecord>()
        for (record in records) {
            val day = AppRecordBean()
            day.setRecord(record.appTime)
            for (app in day.appRecordList ?: continue) {
                val sum = byPkg.getOrPut(app.pkg ?: continue) { AppRecord().also { it.pkg = app.pkg; it.name = app.name } }
                sum.usedTime += app.usedTime
                sum.notifications += app.notifications
            }
        }
        return byPkg.values.sortedByDescending { it.usedTime }
    }

    override fun detachView() {
        super.detachView()
        DbDataManager.getInstance().removeListener(this)
    }

    companion object {
        private const val TAG = "ScreenUsageWeeklyPresenter"
        private const val DATE_PATTERN = "yyyy-MM-dd"
        /** Request code of a query by date scope (start and end date). */
        const val REQUEST_DATE_SCOPE = 3
        private const val MINUTES_STEP = 60

        /** Monday of the week weekOffset weeks from this one. */
        fun weekStart(weekOffset: Int): Calendar {
            val calendar = Calendar.getInstance()
            calendar.firstDayOfWeek = Calendar.MONDAY
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            calendar.add(Calendar.WEEK_OF_YEAR, weekOffset)
            return calendar
        }
    }
}
