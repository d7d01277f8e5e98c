/*
 * Requests seven days of usage records from DbDataManager for one measure, then builds
 * DetailView's chart bars and summary. setDhType starts each load. The answer comes back through
 * onResponse on the listener registered in init, is filtered by request type and FLAG_DETAIL, and
 * show runs on the main thread. detachView unregisters the listener, and show does nothing once
 * the view is gone.
 */
package com.vivo.digitalwellbeing.ui.presenter

import android.text.SpannableString
import com.vivo.assistant.common.MainThreadHandler
import com.vivo.assistant.utils.StringFormatUtils
import com.vivo.assistant.widget.chartview.ChartItem
import com.vivo.digitalwellbeing.business.bean.DbRequestBean
import com.vivo.digitalwellbeing.business.bean.DbResponseBean
import com.vivo.digitalwellbeing.business.bean.DigitalDetailInfo
import com.vivo.digitalwellbeing.business.bean.UsageRecordBean
import com.vivo.digitalwellbeing.business.db.DbDataManager
import com.vivo.digitalwellbeing.ui.view.DetailView
import com.vivo.os.mvp.BasePresenter
import org.brivirel.card.sdk.utils.LogUtils
import util.time.DateUtil
import java.util.Calendar

/**
 * Loads the last seven days' records for one measure of the detail screen (dhType: 0 total use,
 * 1 pickups, 2 average use, 3 longest use, 4 longest lock, 5 first pickup, 6 last put-down) and
 * hands its DetailView the chart and the total / average / longest / shortest values.
 */
class DetailPresenter(private val detailView: DetailView) : BasePresenter(detailView), DbDataManager.DbResponseListener {

    /**
     * Selects the measure read by valueOf, describe and the summary fields; it is set before the
     * request so the answer is read under the new type.
     */
    private var dhType = 0

    init {
        DbDataManager.getInstance().addListener(this)
    }

    fun setDhType(type: Int) {
        dhType = type
        val start = Calendar.getInstance()
        // Six days back plus today gives seven days inclusive.
        start.add(Calendar.DAY_OF_YEAR, -(DAYS - 1))
        val bean = DbRequestBean()
        bean.startDate = DateUtil.formatCalendar(start, DATE_PATTERN)
        bean.endDate = DateUtil.formatCalendar(Calendar.getInstance(), DATE_PATTERN)
        bean.flag = FLAG_DETAIL
        LogUtils.d(TAG, "setDhType $type ${bean.startDate} - ${bean.endDate}")
        DbDataManager.getInstance().requestData(Presenter.REQUEST_DATE_SCOPE, bean)
    }

    override fun onResponse(type: Int, bean: DbResponseBean?) {
        if (type != Presenter.REQUEST_DATE_SCOPE || bean == null || bean.flag != FLAG_DETAIL) return
        // A failed response counts as no records, so the chart still shows seven empty bars.
        val records = if (bean.code == DbResponseBean.CODE_SUCCESS) bean.usageRecordBeanList ?: emptyList() else emptyList()
        // Hands the records to show on the main thread, because show updates the view.
        MainThreadHandler.getHandler().post { show(records) }
    }

    private fun isClockType() = dhType == 5 || dhType == 6

    /** The measure of one day: millis for durations, a count for pickups, minutes of the day for clock times. */
    private fun valueOf(record: UsageRecordBean): Long = when (dhType) {
        0 -> record.screenUsageTime
        1 -> record.pickupCount.toLong()
        2 -> record.averageUsageTime
        3 -> record.longestUsageTime
        4 -> record.longestLockTime
        5 -> minuteOfDay(record.firstPickupTime)
        6 -> minuteOfDay(record.lastPutdownTime)
        else -> 0L
    }

    private fun minuteOfDay(time: Long): Long {
        // A missing time (0 or less) becomes -1, which show treats as no value.
        if (time <= 0L) return -1L
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        // Example: 07:45 gives 7 × 60 + 45 = 465.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE)
    }

    private fun describe(value: Long): String = when {
        dhType == 1 -> StringFormatUtils.numberToString(value)
        // 465 shows as 07:45.
        isClockType() -> String.format("%02d:%02d", value / 60, value % 60)
        else -> DateUtil.formatUsageTime(value)
    }

    private fun show(records: List<UsageRecordBean>) {
        if (getView() == null) return
        val day = Calendar.getInstance()
        day.add(Calendar.DAY_OF_YEAR, -(DAYS - 1))
        val items = ArrayList<ChartItem>(DAYS)
        // Days with a value, as (date, value); a day without a record or a clock time is left out.
        val days = ArrayList<Pair<Calendar, Long>>()
        var max = 0
        for (i in 0 until DAYS) {
            val date = DateUtil.formatCalendar(day, DATE_PATTERN)
            // Records are matched by date string; with duplicates the first one is used.
            val record = records.firstOrNull { it.date == date }
            val value = if (record == null) -1L else valueOf(record)
            val item = ChartItem()
            item.title = DateUtil.formatCalendar(day, "E")
            // Bars of durations are drawn in minutes.
            val shown = if (value < 0) 0L else if (dhType == 1 || isClockType()) value else value / 60000L
            item.value = shown.toFloat()
            item.topText = if (value < 0) "" else describe(value)
            items.add(item)
            max = maxOf(max, shown.toInt())
            // A zero duration or zero pickups is left out of the summary, but a clock time of 0
            // (midnight) is kept.
            if (value >= 0 && (value > 0 || isClockType())) days.add(Pair(day.clone() as Calendar, value))
            day.add(Calendar.DAY_OF_YEAR, 1)
        }
        // The last argument is the axis step: an hour for times and clock times, 5 for counts.
        detailView.showChart(items, max, if (dhType == 1) 5 else 60)

        val info = DigitalDetailInfo()
        if (days.isNotEmpty()) {
            val total = days.sumOf { it.second }
            // The average is over the days kept, not seven, and uses integer division: 100 over 3
            // gives 33.
            val avg = total / days.size
            // days is not empty here, so both are found; on a tie the earliest day is chosen.
            val longest = days.maxByOrNull { it.second }!!
            val shortest = days.minByOrNull { it.second }!!
            // A sum of clock times means nothing, so those show a dash as weekly total.
            info.weeklyTotalDesc = if (isClockType()) "—" else describe(total)
            info.dailyAvgDesc = describe(avg)
            info.longestDesc = describe(longest.second)
            info.shortestDesc = describe(shortest.second)
            // The full date goes into the date fields; the MM/dd form is for display.
            info.longestDate = DateUtil.formatCalendar(longest.first, DATE_PATTERN)
            info.shortestDate = DateUtil.formatCalendar(shortest.first, DATE_PATTERN)
            info.longestDateDesc = DateUtil.formatCalendar(longest.first, "MM/dd")
            info.shortestDateDesc = DateUtil.formatCalendar(shortest.first, "MM/dd")
            // Only the current measure's fields are filled and the rest keep their defaults. Clock
            // types get only the latest and earliest minute of the day.
            when (dhType) {
                0 -> { info.screenUseTotalTime = total; info.screenUseAvgTime = avg; info.screenUseLongestTime = longest.second; info.screenUseShortestTime = shortest.second }
                1 -> { info.pickUpTotalTimes = total.toInt(); info.pickUpAvgTimes = avg.toInt(); info.pickLongestTimes = longest.second.toInt(); info.pickShortestTimes = shortest.second.toInt() }
                2 -> { info.useAvgTotalTime = total; info.useAvgTime = avg; info.useAvgLongestTime = longest.second; info.useAvgShortestTime = shortest.second }
                3 -> { info.longUseTotalTime = total; info.longUseAvgTime = avg; info.longUseLongestTime = longest.second; info.longUseShortestTime = shortest.second }
                4 -> { info.longLockTotalTime = total; info.longLockAvgTime = avg; info.longLockLongestTime = longest.second; info.longLockShortestTime = shortest.second }
                5 -> { info.firstPickupLongestTime = longest.second; info.firstPickupShortestTime = shortest.second }
                6 -> { info.lastPutdownLongestTime = longest.second; info.lastPutdownShortestTime = shortest.second }
            }
        } else {
            // With no day kept, every summary text becomes a dash and the date texts stay empty.
            info.weeklyTotalDesc = "—"
            info.dailyAvgDesc = "—"
            info.longestDesc = "—"
            info.shortestDesc = "—"
            info.longestDateDesc = ""
            info.shortestDateDesc = ""
        }
        info.weeklyTotalDescSpan = SpannableString(info.weeklyTotalDesc)
        info.dailyAvgDescSpan = SpannableString(info.dailyAvgDesc)
        info.longestDescSpan = SpannableString(info.longestDesc)
        info.shortestDescSpan = SpannableString(info.shortestDesc)
        detailView.showDetailInfo(info)
    }

    override fun detachView() {
        super.detachView()
        // Without this, a detached presenter would keep receiving DbDataManager responses.
        DbDataManager.getInstance().removeListener(this)
    }

    companion object {
        private const val TAG = "DetailPresenter"
        private const val DATE_PATTERN = "yyyy-MM-dd"
        private const val DAYS = 7
        /** Marks the detail screen's request among other date-scope answers. */
        private const val FLAG_DETAIL = 100
    }
}
