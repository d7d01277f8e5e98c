/*
 * Shows a detail screen for one of seven daily device-usage measures, chosen by the integer
 * "DHType" intent extra. initView binds the views, then setupHeader sets the title and night-mode
 * styling. setupChartContent then fills in the explanatory text, icon and chart labels and hands
 * the type to the DetailPresenter. Data comes back through the DetailView callbacks: showChart
 * picks a chart style and plots the items, and showDetailInfo fills the summary rows. dhType is
 * the state these steps share, so any callback that runs before setupHeader reads the extra would
 * treat the screen as type 0.
 */
package com.vivo.digitalwellbeing.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.vivo.assistant.ui.util.ViewUtils
import app.log3.DateFormatUtils
import com.vivo.assistant.utils.ResourceUtils
import com.vivo.assistant.widget.CustomScrollView
import com.vivo.assistant.widget.chartview.VivoChartView
import com.vivo.assistant.widget.chartview.ChartItem
import com.vivo.digitalwellbeing.R
import com.vivo.digitalwellbeing.tracker.ActivityTracker
import com.vivo.digitalwellbeing.business.bean.DigitalDetailInfo
import com.vivo.digitalwellbeing.ui.presenter.DetailPresenter
import com.vivo.digitalwellbeing.ui.view.DetailView
import com.vivo.os.util.TitleHelper
import com.vivo.os.mvp.BaseMvpNoTitleActivity
import com.vivo.os.widget.VOSLongTextView

/**
 * Implements DetailView so the presenter can push chart and summary data into this screen, and
 * View.OnClickListener so the back button can be handled.
 */
class DHDetailActivity : BaseMvpNoTitleActivity<DetailPresenter>(), DetailView,
    View.OnClickListener {
    /**
     * These lateinit views are assigned in initView and tinted in setupHeader, so touching them
     * before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var shortestIcon: ImageView
    private lateinit var longestIcon: ImageView
    private lateinit var contentIcon: ImageView

    // Detail type from the "DHType" extra: 0 total use, 1 pickups, 2 average use,
    // 3 longest use, 4 longest lock, 5 first pickup, 6 last put-down
    private var dhType = 0

    /**
     * Chart and detail containers both get night-mode adaptation and the home grid background in
     * setupHeader.
     */
    private lateinit var chartViewContainer: LinearLayout

    /**
     * Captured in setupHeader from ViewUtils.isNightMode(). When it is true, the root scroll view
     * and the content text get their night styling.
     */
    private var nightMode = false

    private lateinit var detailContainer: LinearLayout

    /**
     * The layout must contain every id looked up in this class, because each lookup is
     * force-unwrapped with !! and a missing id fails with a NullPointerException.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_dh_details
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TitleHelper.applyTitle(this)
    }

    /**
     * The order matters: the views are bound first because setupHeader tints them, setupHeader
     * reads dhType, and setupChartContent ends by passing dhType to the presenter. initData does
     * nothing here.
     */
    override fun initView() {
        shortestIcon = findViewById(R.id.iv_shortest_icon)!!
        longestIcon = findViewById(R.id.iv_longest_icon)!!
        contentIcon = findViewById(R.id.iv_content_icon)!!
        chartViewContainer = findViewById(R.id.ll_chartview)!!
        detailContainer = findViewById(R.id.ll_detail)!!
        setupHeader()
        initData()
        setupChartContent()
    }

    /**
     * Only values 0 to 6 get a title. Any other value skips the when but still applies the
     * night-mode styling below.
     */
    private fun setupHeader() {
        dhType = intent.getIntExtra("DHType", 0)
        when (dhType) {
            0 -> showBackAndTitle(getString(R.string.dh_screen_use_total_time))
            1 -> showBackAndTitle(getString(R.string.dh_screen_pickup_times))
            2 -> showBackAndTitle(getString(R.string.dh_screen_use_avg_time))
            3 -> showBackAndTitle(getString(R.string.dh_screen_use_continus_time))
            4 -> showBackAndTitle(getString(R.string.dh_screen_use_lock_time))
            5 -> showBackAndTitle(getString(R.string.dh_screen_use_first_time))
            6 -> showBackAndTitle(getString(R.string.dh_screen_use_end_time))
        }

        // Each container is adapted for night mode first and then given the same home grid
        // background colour.
        ViewUtils.adaptNightMode(shortestIcon)
        ViewUtils.adaptNightMode(longestIcon)
        ViewUtils.adaptNightMode(contentIcon)
        ViewUtils.adaptNightMode(detailContainer)
        ViewUtils.adaptNightMode(chartViewContainer)
        ViewUtils.applyBackground(chartViewContainer, R.color.home_grid_bg, 0)
        ViewUtils.applyBackground(detailContainer, R.color.home_grid_bg, 0)

        // In night mode, the whole scroll root gets the night background drawable and the content
        // text is set to the color_FFFFFFFF resource.
        nightMode = ViewUtils.isNightMode()
        if (nightMode) {
            findViewById<CustomScrollView>(R.id.root)!!
                .setBackgroundResource(R.drawable.digital_night_bg)
            findViewById<VOSLongTextView>(R.id.tv_content)!!.setTextColor(
                ContextCompat.getColor(
                    this, R.color.color_FFFFFFFF
                )
            )
        }
    }

    /**
     * Reads the type again and sets the same title as setupHeader, so the method stands on its
     * own. For example, type 1 sets the pickup-times title and content text, shows the pickup
     * icon, and switches the unit from hours to pickups.
     */
    fun setupChartContent() {

        dhType = intent.getIntExtra("DHType", 0)

        // The chart title always formats dh_recent_days with 7. The unit defaults to hours, and
        // only type 1 replaces it below.
        findViewById<VOSLongTextView>(R.id.tv_chart_title)!!.setText(
            ResourceUtils.getFormattedString(R.string.dh_recent_days, 7)
        )

        findViewById<VOSLongTextView>(R.id.tv_chart_unit)!!.setText(
            ResourceUtils.getFormattedString(
                R.string.chart_unit, getString(R.string.dh_hour)
            )
        )

        when (dhType) {
            0 -> {
                showBackAndTitle(getString(R.string.dh_screen_use_total_time))
                findViewById<VOSLongTextView>(R.id.tv_content)!!
                    .setText(getString(R.string.dh_detail_sceen_use_time_content))
                findViewById<ImageView>(R.id.iv_content_icon)!!
                    .setImageResource(R.drawable.screen_usage_time_icon)

            }

            1 -> {
                showBackAndTitle(getString(R.string.dh_screen_pickup_times))
                findViewById<VOSLongTextView>(R.id.tv_content)!!
                    .setText(getString(R.string.dh_screen_pickup_times))
                findViewById<ImageView>(R.id.iv_content_icon)!!
                    .setImageResource(R.drawable.pickup_count_icon)

                // Replaces the hour unit set above, because pickups are counted rather than timed.
                findViewById<VOSLongTextView>(R.id.tv_chart_unit)!!.setText(
                    ResourceUtils.getFormattedString(
                        R.string.chart_unit,
                        getString(R.string.dh_pickup_num)
                    )
                )
            }

            2 -> {
                showBackAndTitle(getString(R.string.dh_screen_use_avg_time))
                findViewById<VOSLongTextView>(R.id.tv_content)!!
                    .setText(getString(R.string.dh_detail_sceen_use_time_once_content))
                findViewById<ImageView>(R.id.iv_content_icon)!!
                    .setImageResource(R.drawable.average_usage_time_icon)
            }

            3 -> {
                showBackAndTitle(getString(R.string.dh_screen_use_continus_time))
                findViewById<VOSLongTextView>(R.id.tv_content)!!
                    .setText(getString(R.string.dh_detail_sceen_longest_content))
                findViewById<ImageView>(R.id.iv_content_icon)!!
                    .setImageResource(R.drawable.longest_usage_time_icon)
            }

            4 -> {
                showBackAndTitle(getString(R.string.dh_screen_use_lock_time))
                findViewById<VOSLongTextView>(R.id.tv_content)!!
                    .setText(getString(R.string.dh_detail_sceen_notouch_content))
                findViewById<ImageView>(R.id.iv_content_icon)!!
                    .setImageResource(R.drawable.longest_lock_icon)
            }

            5 -> {
                showBackAndTitle(getString(R.string.dh_screen_use_first_time))
                findViewById<VOSLongTextView>(R.id.tv_content)!!
                    .setText(getString(R.string.dh_detail_sceen_first_time_content))
                findViewById<ImageView>(R.id.iv_content_icon)!!
                    .setImageResource(R.drawable.first_pickup_time_icon)
            }

            6 -> {
                showBackAndTitle(getString(R.string.dh_screen_use_end_time))
                findViewById<VOSLongTextView>(R.id.tv_content)!!
                    .setText(getString(R.string.dh_detail_sceen_last_time_content))
                findViewById<ImageView>(R.id.iv_content_icon)!!
                    .setImageResource(R.drawable.last_putdown_time_icon)
            }
        }
        // The presenter gets the type last, after all labels are in place. It is force-unwrapped,
        // so createPresenter must already have supplied it.
        presenter!!.setDhType(dhType)
    }


    /**
     * Uses chart style 0 for types 0, 2, 3 and 4 and style 1 for types 1, 5 and 6. Any other
     * dhType keeps whatever style the chart already has. The item list and y-range pass straight
     * to setData, with 0 as its fourth argument.
     */
    override fun showChart(sortLists: List<ChartItem>, maxY: Int, minY: Int) {
        when (dhType) {
            0,
            2,
            3,
            4 -> {
                findViewById<VivoChartView>(R.id.chartview)!!.setType(0)
            }

            1,
            5,
            6 -> {
                findViewById<VivoChartView>(R.id.chartview)!!.setType(1)

            }
        }
        findViewById<VivoChartView>(R.id.chartview)!!.setData(sortLists, maxY, minY, 0)
    }

    /**
     * A null result leaves every view untouched. Otherwise the first when sets the two comparison
     * titles and whether the top rows show. The second step chooses how values are rendered: type
     * 1 wraps each value with the pickup unit through DateFormatUtils.formatValue, types 5 and 6
     * use plain strings, and all other types use the span fields. Date fields are always the plain
     * date strings.
     */
    override fun showDetailInfo(digitalDetailInfo: DigitalDetailInfo?) {
        if (null == digitalDetailInfo) return

        when (dhType) {
            0,
            2,
            3,
            1 -> {
                findViewById<LinearLayout>(R.id.ll_top_title)!!.setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.ll_top_data)!!.setVisibility(View.VISIBLE)
                findViewById<VOSLongTextView>(R.id.tv_shortest_title)!!
                    .setText(getString(R.string.dh_screen_detail_less))
                findViewById<VOSLongTextView>(R.id.tv_longest_title)!!
                    .setText(getString(R.string.dh_screen_detail_more))
            }

            4 -> {
                findViewById<LinearLayout>(R.id.ll_top_title)!!.setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.ll_top_data)!!.setVisibility(View.VISIBLE)
                findViewById<VOSLongTextView>(R.id.tv_shortest_title)!!
                    .setText(getString(R.string.dh_screen_detail_shortest))
                findViewById<VOSLongTextView>(R.id.tv_longest_title)!!
                    .setText(getString(R.string.dh_screen_detail_longest))
            }

            // Types 5 and 6 hide the top title and data rows but still set the early and late
            // titles on them.
            5 -> {
                findViewById<LinearLayout>(R.id.ll_top_title)!!.setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_top_data)!!.setVisibility(View.GONE)
                findViewById<VOSLongTextView>(R.id.tv_shortest_title)!!
                    .setText(getString(R.string.dh_screen_detail_pickup_early))
                findViewById<VOSLongTextView>(R.id.tv_longest_title)!!
                    .setText(getString(R.string.dh_screen_detail_pickup_late))
            }

            6 -> {
                findViewById<LinearLayout>(R.id.ll_top_title)!!.setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_top_data)!!.setVisibility(View.GONE)
                findViewById<VOSLongTextView>(R.id.tv_shortest_title)!!
                    .setText(getString(R.string.dh_screen_detail_putdown_early))
                findViewById<VOSLongTextView>(R.id.tv_longest_title)!!
                    .setText(getString(R.string.dh_screen_detail_putdown_late))
            }
        }

        // Example: dhType 0 matches neither test, so it falls to the final branch and shows
        // dailyAvgDescSpan, weeklyTotalDescSpan and the other span values.
        if (dhType == 1) {

            findViewById<VOSLongTextView>(R.id.tv_daily_avg_value)!!.setText(DateFormatUtils.formatValue(digitalDetailInfo.dailyAvgDesc, getString(R.string.dh_pickup_num)))
            findViewById<VOSLongTextView>(R.id.tv_weekly_total_value)!!.setText(DateFormatUtils.formatValue(digitalDetailInfo.weeklyTotalDesc, getString(R.string.dh_pickup_num)))
            findViewById<VOSLongTextView>(R.id.tv_longest_value)!!.setText(DateFormatUtils.formatValue(digitalDetailInfo.longestDesc, getString(R.string.dh_pickup_num)))
            findViewById<VOSLongTextView>(R.id.tv_longest_date)!!.setText(digitalDetailInfo.longestDateDesc)
            findViewById<VOSLongTextView>(R.id.tv_shortest_value)!!.setText(DateFormatUtils.formatValue(digitalDetailInfo.shortestDesc, getString(R.string.dh_pickup_num)))
            findViewById<VOSLongTextView>(R.id.tv_shortest_date)!!.setText(digitalDetailInfo.shortestDateDesc)
        } else if (dhType == 5
            || dhType == 6
        ) {

            findViewById<VOSLongTextView>(R.id.tv_daily_avg_value)!!.setText(digitalDetailInfo.dailyAvgDesc)
            findViewById<VOSLongTextView>(R.id.tv_weekly_total_value)!!.setText(digitalDetailInfo.weeklyTotalDesc)
            findViewById<VOSLongTextView>(R.id.tv_longest_value)!!.setText(digitalDetailInfo.longestDesc)
            findViewById<VOSLongTextView>(R.id.tv_longest_date)!!.setText(digitalDetailInfo.longestDateDesc)
            findViewById<VOSLongTextView>(R.id.tv_shortest_value)!!.setText(digitalDetailInfo.shortestDesc)
            findViewById<VOSLongTextView>(R.id.tv_shortest_date)!!.setText(digitalDetailInfo.shortestDateDesc)
        } else {
            findViewById<VOSLongTextView>(R.id.tv_daily_avg_value)!!.setText(digitalDetailInfo.dailyAvgDescSpan)
            findViewById<VOSLongTextView>(R.id.tv_weekly_total_value)!!.setText(
                digitalDetailInfo.weeklyTotalDescSpan
            )
            findViewById<VOSLongTextView>(R.id.tv_longest_value)!!.setText(digitalDetailInfo.longestDescSpan)
            findViewById<VOSLongTextView>(R.id.tv_longest_date)!!.setText(digitalDetailInfo.longestDateDesc)
            findViewById<VOSLongTextView>(R.id.tv_shortest_value)!!.setText(digitalDetailInfo.shortestDescSpan)
            findViewById<VOSLongTextView>(R.id.tv_shortest_date)!!.setText(digitalDetailInfo.shortestDateDesc)
        }

    }

    /**
     * Only the view with id iv_back_btn reacts, and it behaves like the system back key. All other
     * clicks are ignored.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_back_btn)
            onBackPressed()
    }

    /**
     * Supplies the presenter and passes this activity in as its view.
     */
    override fun createPresenter(): DetailPresenter {
        return DetailPresenter(this)
    }

    /**
     * Meets DetailView's getContext by returning the activity itself.
     */
    override fun getContext(): Context {
        return this
    }

    /**
     * Reports this activity to the shared ActivityTracker while it is in the foreground. onPause
     * pairs this with onPaused.
     */
    override fun onResume() {
        super.onResume()
        ActivityTracker.getInstance().onResumed(this)
    }

    override fun onPause() {
        super.onPause()
        ActivityTracker.getInstance().onPaused()
    }

    /**
     * Left empty. initView still calls it between setupHeader and setupChartContent.
     */
    override fun initData() {

    }

    companion object {

    }
}
