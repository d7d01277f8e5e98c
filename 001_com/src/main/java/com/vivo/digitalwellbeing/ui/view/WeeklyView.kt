package com.vivo.digitalwellbeing.ui.view

import android.text.SpannableString
import com.vivo.assistant.widget.chartview.ChartItem
import com.vivo.digitalwellbeing.business.bean.AppRecord

/**
 * The weekly screen-use report, what its Presenter hands it: the week's values, chart and app
 * list, the empty states and whether the previous / next week can be opened (0 = enabled).
 */
interface WeeklyView {
    fun refreshData()

    fun showEmptyHint(isEmpty: Boolean)

    fun showEmptyState()

    fun showContent()

    fun refreshOptionsMenu()

    fun onDateSelected(date: String?)

    fun setPrevEnabled(value: Int)

    fun setNextEnabled(value: Int)

    fun setAvgUseTime(text: SpannableString?)

    fun setAvgPickupTimes(times: String?)

    fun setTotalUseTime(text: SpannableString?)

    fun setChartData(list: List<ChartItem>?, maxValue: Int, minValue: Int)

    fun setAppRecords(list: List<AppRecord>?)
}
