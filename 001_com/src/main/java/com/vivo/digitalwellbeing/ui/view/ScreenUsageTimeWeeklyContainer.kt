/*
 * Shows a week of screen-usage statistics: daily average use time, average pickups, total time, a
 * chart and a list of the most-used apps. Each constructor inflates the layout and caches its
 * child views; `bind` then creates the `Presenter` that fills the view through the `WeeklyView`
 * callbacks below. `bind` must run before `refreshData` or any click handler, because until then
 * `presenter` is null and those calls do nothing. The hint area and the scrolling content are
 * shown alternately, and sharing captures whichever of the two is visible.
 */
package com.vivo.digitalwellbeing.ui.view

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.vivo.assistant.ui.DateChangeListener
import com.vivo.assistant.ui.util.ViewUtils
import app.log3.DateFormatUtils
import app.log3.DensityUtils
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.assistant.utils.ResourceUtils
import com.vivo.assistant.utils.ShareUtils
import com.vivo.assistant.widget.CustomScrollView
import com.vivo.assistant.widget.chartview.ChartItem
import com.vivo.assistant.widget.chartview.VivoChartView
import com.vivo.digitalwellbeing.R
import com.vivo.digitalwellbeing.business.bean.AppRecord
import com.vivo.digitalwellbeing.report.EventReporter
import com.vivo.digitalwellbeing.ui.adapter.AppUsageAdapter
import com.vivo.digitalwellbeing.ui.presenter.Presenter

class ScreenUsageTimeWeeklyContainer : FrameLayout, WeeklyView {

    /**
     * Host activity, used for the options menu and the share title; it stays null until `bind` is
     * called.
     */
    private var activity: Activity? = null
    /**
     * Receives date changes and the previous/next button states, which the presenter reports
     * through this view.
     */
    private var callback: DateChangeListener? = null

    private var presenter: Presenter? = null

    private var hintLayout: LinearLayout? = null
    private var hintText: TextView? = null
    private var hintImage: ImageView? = null

    private var scrollView: CustomScrollView? = null

    private var bottomLayout: LinearLayout? = null
    private var dailyAvgLayout: RelativeLayout? = null
    private var avgUseTimeText: TextView? = null
    private var avgPickupLayout: RelativeLayout? = null
    private var avgPickupTimesText: TextView? = null
    private var totalTimeLayout: RelativeLayout? = null
    private var totalTimeText: TextView? = null
    private var totalTimeContainer: RelativeLayout? = null
    private var chartView: VivoChartView? = null
    private var appUseTimeLayout: LinearLayout? = null

    private var appListView: ListView? = null
    private var appAdapter: AppUsageAdapter? = null


    /**
     * Set on each share from the current night-mode setting.
     */
    private var isNightMode = false
    /**
     * Set to true only when the presenter reports state 0 for that button; `nextEnabled` follows
     * the same rule.
     */
    private var prevEnabled = true
    private var nextEnabled = true

    constructor(context: Context): super(context) {
        LayoutInflater.from(context).inflate(R.layout.screen_usage_time_weekly, this)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.screen_usage_time_weekly, this)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.screen_usage_time_weekly, this)
        initViews()
    }

    /**
     * Runs once from every constructor, after inflation, so every `findViewById` lookup here finds
     * the children of `screen_usage_time_weekly`.
     */
    fun initViews() {
        hintLayout = findViewById(R.id.ll_hint)
        hintText = findViewById(R.id.tv_hint)
        hintImage = findViewById(R.id.tv_image)
        scrollView = findViewById(R.id.scroll_view_root)
        bottomLayout = findViewById(R.id.ll_bottom)
        dailyAvgLayout = findViewById(R.id.rl_daily_avg_use_time)
        avgUseTimeText = findViewById(R.id.tv_avg_use_time)
        avgPickupLayout = findViewById(R.id.rl_weekly_avg_pickup_times)
        avgPickupTimesText = findViewById(R.id.tv_avg_pickup_times)
        totalTimeLayout = findViewById(R.id.rl_weekly_use_total_time)
        totalTimeText = findViewById(R.id.tv_weekly_use_total_time)
        totalTimeContainer = findViewById(R.id.rl_weekly_use_total_time)
        chartView = findViewById(R.id.chartview)
        appUseTimeLayout = findViewById(R.id.ll_app_use_time)
        appListView = findViewById(R.id.list_app)

        // The adapter is attached here with no data; `setAppRecords` fills it later.
        val adapter = AppUsageAdapter(context)
        appAdapter = adapter
        appListView?.adapter = adapter

        scrollView?.overScrollMode = View.OVER_SCROLL_NEVER

        ViewUtils.setupView(dailyAvgLayout)
        ViewUtils.setupView(avgPickupLayout)
        ViewUtils.setupView(totalTimeLayout)
        ViewUtils.setupView(totalTimeContainer)
        ViewUtils.setupView(appUseTimeLayout)
        ViewUtils.setBackground(dailyAvgLayout, R.color.home_grid_bg, 0)
        ViewUtils.setBackground(avgPickupLayout, R.color.home_grid_bg, 0)
        ViewUtils.setBackground(totalTimeLayout, R.color.home_grid_bg, 0)
        ViewUtils.setBackground(appUseTimeLayout, R.color.home_grid_bg, 0)

        // The chart gets equal start and end margins. On a compact layout these are 25dp converted
        // to pixels (about 75px on a 3x-density screen); otherwise they use the shared content
        // margin.
        val maxChartLeftRightMargin = if (ViewUtils.isCompactLayout()) DensityUtils.dip2px(context, 25.0f) else ViewUtils.getContentMargin()
        // The cast requires the chart's parent in the layout to be a `RelativeLayout`.
        val layoutParams = chartView?.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMarginStart(maxChartLeftRightMargin)
        layoutParams.setMarginEnd(maxChartLeftRightMargin)
        chartView?.layoutParams = layoutParams
    }

    /**
     * Calling this again replaces the listener and creates a new presenter, so later loads go
     * through the new one.
     */
    fun bind(activity: Activity?, listener: DateChangeListener?) {
        this.activity = activity
        this.callback = listener
        this.presenter = Presenter(this)
    }

    override fun refreshData() {
        presenter?.loadData(3)
    }

    /**
     * Both branches show the hint with its image and hide the scrolling content. `isEmpty` only
     * selects which message is displayed.
     */
    override fun showEmptyHint(isEmpty: Boolean) {
        if (isEmpty) {
            hintText?.text = ResourceUtils.getString(R.string.dh_screen_weekly_no_use_hint1)
        } else {
            hintText?.text = ResourceUtils.getString(R.string.dh_screen_weekly_no_use_hint)
        }
        hintImage?.visibility = View.VISIBLE
        hintLayout?.visibility = View.VISIBLE
        scrollView?.visibility = View.GONE
    }

    /**
     * `INVISIBLE` hides the image but keeps its space, so the hint text stays where it would be
     * with the image shown.
     */
    override fun showEmptyState() {
        hintImage?.visibility = View.INVISIBLE
        hintLayout?.visibility = View.VISIBLE
        scrollView?.visibility = View.GONE
    }

    override fun showContent() {
        hintLayout?.visibility = View.GONE
        scrollView?.visibility = View.VISIBLE
        // Returns to the top so that newly loaded data starts at its first section.
        scrollView?.scrollTo(0, 0)
    }

    fun isHintVisible(): Boolean {
        return hintLayout?.visibility == View.VISIBLE
    }

    override fun refreshOptionsMenu() {
        activity?.invalidateOptionsMenu()
    }

    override fun onDateSelected(date: String?) {
        callback?.onDateChanged(date)
    }

    /**
     * The raw value is passed to the listener unchanged; only the local flag turns it into a
     * boolean.
     */
    override fun setPrevEnabled(value: Int) {
        prevEnabled = value == 0
        callback?.onPrevStateChanged(value)
    }

    override fun setNextEnabled(value: Int) {
        nextEnabled = value == 0
        callback?.onNextStateChanged(value)
    }

    override fun setAvgUseTime(text: SpannableString?) {
        avgUseTimeText?.text = text
    }

    override fun setAvgPickupTimes(times: String?) {
        avgPickupTimesText?.text = DateFormatUtils.formatWithUnit(times, context.getString(R.string.dh_pickup_num))
    }

    override fun setTotalUseTime(text: SpannableString?) {
        totalTimeText?.text = text
    }

    /**
     * A null or empty list returns early and leaves the chart showing its previous data.
     */
    override fun setChartData(list: List<ChartItem>?, maxValue: Int, minValue: Int) {
        if (list == null || list.size == 0) {
            return
        }

        chartView?.setData(list, maxValue, minValue, 0)
    }

    /**
     * Any call here hides the hint, even when the list is empty, in which case the whole app
     * section is hidden instead.
     */
    override fun setAppRecords(list: List<AppRecord>?) {
        hintLayout?.visibility = View.GONE

        if (list == null || list.size == 0) {
            appUseTimeLayout?.visibility = View.GONE
        } else {
            appUseTimeLayout?.visibility = View.VISIBLE

            // Only the first 10 records are listed
            val subList = list.subList(0, Math.min(10, list.size))

            appAdapter?.setData(subList)
            appAdapter?.notifyDataSetChanged()

            // The list sits inside a scroll view, so it is stretched to the full height of its
            // rows rather than scrolling on its own.
            setListViewHeight(appListView)
        }
    }

    fun onPrevClick() {
        LogUtils.d(TAG, "doPre ")
        // The presenter loads the other week and reports the result back through the `WeeklyView`
        // callbacks above.
        presenter?.loadPrevious()
        EventReporter.report("向后", "scn_wk", "")
    }

    fun onNextClick() {
        LogUtils.d(TAG, "doNext ")
        presenter?.loadNext()
        EventReporter.report("向前", "scn_wk", "")
    }

    /**
     * Builds a fresh row view for every adapter position and measures it with an unconstrained
     * spec. The sum of the measured heights becomes the list height; for example, three rows of
     * 120px give a height of 360.
     */
    private fun setListViewHeight(listView: ListView?) {
        if (listView == null) return
        val listAdapter = listView.adapter
        if (listAdapter == null) {
            LogUtils.e(TAG, "setListViewHeight listAdapter null")
        } else {
            var i = 0
            val size = listAdapter.count
            var totalHeight = 0

            while (i < size) {
                val listItem = listAdapter.getView(i, null, listView)
                listItem.measure(0, 0)
                totalHeight += listItem.measuredHeight
                ++i
            }

            LogUtils.d(TAG, "setListViewHeight totalHeight:" + totalHeight)
            val params = listView.layoutParams
            params.height = totalHeight
            listView.layoutParams = params
        }
    }

    /**
     * The share header takes its title from the activity's title. The background drawable is
     * chosen from the current night-mode setting.
     */
    fun onShareClick() {
        val shareLayout = ShareUtils.createTitleLayout(context, R.drawable.dg_title_bg, activity?.title.toString())
        val bgResId= if (ViewUtils.isNightMode()) {
            isNightMode = true
            R.drawable.digital_night_bg
        } else {
            isNightMode = false
            R.drawable.shape_digital_top_bg
        }

        // If the hint is showing, the hint is shared; otherwise the statistics section in
        // `bottomLayout` is shared.
        if (hintLayout?.visibility == View.VISIBLE) {
            presenter?.share(context, shareLayout, hintLayout, bgResId)
        } else {
            presenter?.share(context, shareLayout, bottomLayout, bgResId)
        }

        EventReporter.report("分享", "scn_wk", "")
    }

    companion object {
        private const val TAG = "ScreenUsageTimeWeeklyContainer"
    }
}
