package com.vivo.digitalwellbeing.ui.view

import com.vivo.assistant.widget.chartview.ChartItem
import com.vivo.digitalwellbeing.business.bean.DigitalDetailInfo
import com.vivo.os.mvp.BaseView

/**
 * The detail screen of one measure, what DetailPresenter hands it: the recent days' chart and
 * the summary values.
 */
interface DetailView : BaseView {
    fun showChart(sortLists: List<ChartItem>, maxY: Int, minY: Int)

    fun showDetailInfo(digitalDetailInfo: DigitalDetailInfo?)
}
