/*
 * Shows one week of drinking-water statistics: days on target, hints, averages and a chart, all
 * filled in by a WeeklyPresenter through the WeeklyView callbacks. The content page sits in the
 * middle of a three-page ViewPager. Swiping to a neighbour page and letting it settle jumps back
 * to the middle and asks the presenter for another week, the same request the previous and next
 * arrows send. The presenter's setPreEnabled and setNextEnabled calls set the arrows and also
 * limit which way the pager may be swiped. hasData is set by showChart and cleared by
 * showEmptyState; it picks the share icon and gates sharing.
 */
package com.vivo.drinkwater.activity

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.os.SystemClock
import android.text.Spannable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import app.log3.DensityUtils
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.assistant.utils.NumberFormatUtils
import com.vivo.assistant.utils.ResourceUtils
import com.vivo.assistant.utils.ShareUtils
import com.vivo.assistant.ui.util.ViewUtils
import com.vivo.assistant.widget.CustomViewPager
import com.vivo.assistant.widget.PageAdapter
import com.vivo.assistant.widget.chartview.ChartItem
import com.vivo.assistant.widget.chartview.VivoChartView
import com.vivo.drinkwater.R
import com.vivo.drinkwater.manager.DrinkWaterManager
import com.vivo.drinkwater.presenter.WeeklyPresenter
import com.vivo.drinkwater.view.WeeklyView
import com.vivo.os.mvp.BaseMvpNoTitleActivity
import com.vivo.os.mvp.BasePresenter

/**
 * The presenter is typed as BasePresenter, so every week request casts it to WeeklyPresenter;
 * createPresenter must keep returning that type or those casts throw.
 */
class DrinkWaterWeeklyActivity : BaseMvpNoTitleActivity<BasePresenter>(), WeeklyView, View.OnClickListener {

    private var rootLayout: LinearLayout? = null

    private var title_container: RelativeLayout? = null

    private var iv_back_btn: ImageView? = null

    private var iv_share_btn: ImageView? = null

    private var ll_top: LinearLayout? = null

    private var tv_time_scope: TextView? = null

    private var tv_drinkwater_days: TextView? = null

    private var tv_hint: TextView? = null

    private var tv_drinkwater_hint: TextView? = null

    private var tv_no_data_bg: TextView? = null

    private var ll_avg_container: LinearLayout? = null

    private var tv_average_drink_num: TextView? = null

    private var tv_average_drink_frequency: TextView? = null

    private var tv_average_reach_target: TextView? = null

    private var chartview: VivoChartView? = null

    private var hasData: Boolean = false

    private var resumeTimeMillis: Long = 0

    private var src: String? = null

    private var statsReporter: DrinkWaterManager? = null

    /**
     * Holds three pages in a fixed order: a loading placeholder, the real content, then a second
     * placeholder, so index 1 is always the page that shows data.
     */
    private val pageViews: MutableList<View> = ArrayList<View>(3)

    private var titleView: View? = null

    private var viewPager: CustomViewPager? = null

    private var pageAdapter: PageAdapter? = null

    private var iv_pre_date: ImageView? = null

    private var iv_next_date: ImageView? = null

    /**
     * The last window background height computed from the layout; the layout listener stops once
     * two passes produce the same value.
     */
    private var bottomHeight: Int = 0

    private var contentView: View? = null

    override fun createPresenter(): BasePresenter {
        return createWeeklyPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_drinkwater_weekly
    }

    protected fun createWeeklyPresenter(): WeeklyPresenter {
        return WeeklyPresenter(this);
    }

    /**
     * Builds the pager before looking up the content views, and ends with loadData, so every view
     * field is already set when the presenter first calls back.
     */
    override fun initView() {
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = layoutInflater.inflate(R.layout.activity_drinkwater_weekly_content, null)
        val emptyView = layoutInflater.inflate(R.layout.common_loading_layout, null)
        val emptyView2 = layoutInflater.inflate(R.layout.common_loading_layout, null)
        pageViews.add(emptyView)
        pageViews.add(contentView!!)
        pageViews.add(emptyView2)
        viewPager = findViewById<View>(R.id.drink_weekly_container_layout) as CustomViewPager
        pageAdapter = PageAdapter(pageViews)
        viewPager!!.adapter = pageAdapter
        // Starting on the middle page leaves a page on each side to swipe towards; the jump is not
        // animated.
        viewPager!!.setCurrentItem(1, false)
        iv_pre_date = findViewById<View>(R.id.iv_pre_date) as ImageView
        iv_next_date = findViewById<View>(R.id.iv_next_date) as ImageView
        // The next arrow starts disabled, and this call already runs updateNavigationState, so the
        // pager's swipe direction is limited from the start until the presenter reports otherwise.
        setNextEnabled(View.GONE)
        // A limit of 3 covers all three pages, so none of them is detached while swiping.
        viewPager!!.offscreenPageLimit = 3
        viewPager!!.setClipToPadding(false)
        viewPager!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                LogUtils.d(TAG, "onPageScrolled : position:" + position + " positionOffset:" + positionOffset
                        + " positionOffsetPixels:" + positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                LogUtils.d(TAG, "onPageSelected : position:" + position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                val item = viewPager!!.currentItem
                LogUtils.d(TAG, "onPageScrollStateChanged : state:" + state + " item:" + item)
                // Only a settled scroll that left page 1 counts; page 0 sends switchWeek(2) like
                // the previous arrow, and page 2 sends switchWeek(1) like the next arrow.
                if (item != 1 && state == ViewPager.SCROLL_STATE_IDLE) {// 滚动结束
                    // hasData is cleared and the chart hidden only here, when another week is
                    // loaded; they come back when the presenter calls showChart and showContent.
                    // A drag that settles back on page 1 keeps the shown week as it is.
                    showEmptyState()
                    // Returning to index 1 straight away keeps the content page in the middle,
                    // ready for the next swipe in either direction.
                    viewPager!!.setCurrentItem(1, false)
                    if (item == 0) {
                        (presenter!! as WeeklyPresenter).switchWeek(2)
                    } else if (item == 2) {
                        (presenter!! as WeeklyPresenter).switchWeek(1)
                    }
                }
            }
        })
        title_container = contentView!!.findViewById(R.id.title_container)
        iv_back_btn = contentView!!.findViewById(R.id.iv_back_btn)
        iv_share_btn = contentView!!.findViewById(R.id.share_btn)
        rootLayout = contentView!!.findViewById(R.id.ll_root)
        ll_top = contentView!!.findViewById(R.id.ll_top)
        // tv_time_scope is looked up in the activity layout rather than in contentView, so it sits
        // outside the swiped page.
        tv_time_scope = findViewById<TextView>(R.id.tv_time_scope)
        tv_drinkwater_days = contentView!!.findViewById(R.id.tv_drinkwater_days)
        tv_hint = contentView!!.findViewById(R.id.tv_hint)
        tv_drinkwater_hint = contentView!!.findViewById(R.id.tv_drinkwater_hint)
        tv_no_data_bg = contentView!!.findViewById(R.id.tv_no_data_bg)
        ll_avg_container = contentView!!.findViewById(R.id.ll_avg_container)
        tv_average_drink_num = contentView!!.findViewById(R.id.tv_average_drink_num)
        tv_average_drink_frequency = contentView!!.findViewById(R.id.tv_average_drink_frequency)
        tv_average_reach_target = contentView!!.findViewById(R.id.tv_average_reach_target)
        chartview = contentView!!.findViewById(R.id.chartview)
        // The window background stays empty until the layout listener below sets the layered
        // drawable to its measured height.
        getWindow().setBackgroundDrawable(null)
        ll_top!!.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    // Layer height is the bottom of ll_top plus the action bar and status bar
                    // heights; for example 600 + 168 + 72 gives 840 px.
                    var i = ll_top!!.bottom +
                            supportActionBar!!.height + ResourceUtils.getStatusBarHeight(this@DrinkWaterWeeklyActivity)
                    // Layout can run several times while views settle; the listener removes itself
                    // only when a pass matches the previous height.
                    if (bottomHeight == i) {
                        ll_top!!.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    } else {
                        bottomHeight = i
                        val drawable = getDrawable(R.drawable.shape_drink_water_weekly_bg) as LayerDrawable?
                        drawable!!.setLayerHeight(1, i)
                        getWindow().setBackgroundDrawable(drawable)
                        LogUtils.d(TAG,
                                "1mLlTop.getBottom():" + ll_top!!.bottom + "   bbkTitleView.getHeight():" + titleView!!.getHeight()
                                        + "  getStatusBarHeight:" + ResourceUtils.getStatusBarHeight(
                                        this@DrinkWaterWeeklyActivity) + " mTvHint mTvDrinkHint:" + tv_hint!!.getHeight()
                                        + "  " + tv_drinkwater_hint!!.height)
                    }
                } catch (exception: Exception) {
                    // An exception skips the removal, so the listener stays registered and tries
                    // again on the next layout pass.
                    LogUtils.e(TAG, "updateDrinkHint:" + exception.message)
                }

            }
        })
        // The chart's start and end margin: 25 dp on large screens, otherwise the default margin.
        val chartMargin = if (ViewUtils.isLargeScreen()) DensityUtils.dp2px(this, 25f) else ViewUtils.getDefaultMargin()
        // The params object is changed in place and then assigned back below, so the chart picks
        // up the new margins.
        val layoutParams = chartview!!.layoutParams as LinearLayout.LayoutParams
        layoutParams.marginStart = chartMargin
        layoutParams.marginEnd = chartMargin
        ViewUtils.setMargins(ll_avg_container, ViewUtils.getDefaultMargin(), 0, ViewUtils.getDefaultMargin(), 0)
        chartview!!.layoutParams = layoutParams

        // Used for the share event and for the visit duration reported in onStop.
        statsReporter = DrinkWaterManager.getInstance()

        loadData()
        this.setupActionBar()
    }

    override fun initData() {
        // Both arrows share one listener; onClick tells them apart by view id.
        iv_pre_date!!.setOnClickListener(this@DrinkWaterWeeklyActivity)
        iv_next_date!!.setOnClickListener(this@DrinkWaterWeeklyActivity)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.drinkwater_weekly, menu)
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_share -> {
                // Without data the share item does nothing here and only falls through to the
                // superclass.
                if (hasData) {
                    var shareView = ShareUtils.createTitleLayout(
                            this@DrinkWaterWeeklyActivity,
                            R.drawable.drink_title_bg,
                            getTitle().toString())
                    // Night mode picks the night background for the shared image; otherwise the
                    // same drawable the window uses is passed.
                    if (ViewUtils.isNightMode()) {
                        ShareUtils.shareViews(this@DrinkWaterWeeklyActivity, "DRINK_WATER", shareView, rootLayout,
                                R.drawable.shape_drink_water_weekly_night_bg)
                    } else {
                        ShareUtils.shareViews(this@DrinkWaterWeeklyActivity, "DRINK_WATER", shareView, rootLayout,
                                R.drawable.shape_drink_water_weekly_bg)
                    }
                    statsReporter!!.reportEvent("dw_wk", "分享")
                }
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Runs after invalidateOptionsMenu in showEmptyState or showChart, so the share icon
        // follows hasData.
        if (hasData) {
            if (menu != null) {
                val actionShare = menu.findItem(R.id.action_share)
                if (actionShare != null) {
                    actionShare.setIcon(R.drawable.selector_data_share)
                }
            }
        } else {
            if (menu != null) {
                val actionShare2 = menu.findItem(R.id.action_share)
                if (actionShare2 != null) {
                    actionShare2.setIcon(R.drawable.share_no_data_btn)
                }
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    fun loadData() {
        // The launch source is read from the intent extra "key_src"; onStop reports the duration
        // only when it is non-empty.
        src = getIntent().getStringExtra("key_src")
        (presenter!! as WeeklyPresenter).loadWeekData()

        ViewUtils.applyFontStyle(tv_drinkwater_days)
        ViewUtils.applyFontStyle(tv_hint)
        if (TextUtils.equals(src, "nt")) {
        }

    }

    private fun setupActionBar() {
        showBackBtn(View.OnClickListener {
            finish()
        })
        var actionBar = getSupportActionBar();
        actionBar!!.setBackgroundDrawable(getDrawable(R.color.transparent))
    }

    override fun showTimeScope(timeScope: String) {
        tv_time_scope!!.setText(timeScope)

    }

    override fun showDays(days: Int) {
        // The number is formatted once and used both as the large figure and inside the hint text
        // with its day unit.
        val dayText = NumberFormatUtils.format(days)
        tv_drinkwater_days!!.setText(dayText)
        tv_hint!!.setText(
                resources.getString(R.string.drink_weekly_target_days) +
                        ": " + ViewUtils.formatWithUnit(dayText, resources.getString(R.string.common_day)))
    }

    override fun showDrinkHint(drinkHint: String) {
        tv_drinkwater_hint!!.setText(drinkHint)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

    }

    /**
     * Clears hasData and refreshes the menu, shows the no-data label, and hides the averages and
     * chart; contentView itself stays visible.
     */
    override fun showEmptyState() {
        hasData = false
        invalidateOptionsMenu()
        // Each visibility change is made only when the view is not already in the target state.
        if (tv_no_data_bg!!.visibility == View.GONE) {
            tv_no_data_bg!!.visibility = View.VISIBLE
        }
        if (ll_avg_container!!.visibility == View.VISIBLE) {
            ll_avg_container!!.visibility = View.GONE
        }
        if (chartview!!.visibility == View.VISIBLE) {
            chartview!!.visibility = View.GONE
        }
    }

    /**
     * Leaves hasData as it is; showChart is what sets it, so the share icon reflects the chart
     * data and not this call.
     */
    override fun showContent() {
        if (tv_no_data_bg!!.visibility == View.VISIBLE) {
            tv_no_data_bg!!.visibility = View.GONE
        }
        if (ll_avg_container!!.visibility == View.GONE) {
            ll_avg_container!!.visibility = View.VISIBLE
        }
        if (chartview!!.visibility == View.GONE) {
            chartview!!.visibility = View.VISIBLE
        }
        // Makes contentView visible if it was hidden; showEmptyState never hides it.
        if (contentView!!.visibility == View.GONE) {
            contentView!!.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // The start time for the duration reported in onStop, read from elapsedRealtime so that
        // changing the wall clock does not alter it.
        resumeTimeMillis = SystemClock.elapsedRealtime()
    }

    override fun onStop() {
        super.onStop()
        if (!TextUtils.isEmpty(src)) {
            // Reports the time from the last onResume to this stop, e.g. resumed at 10 000 ms and
            // stopped at 25 000 ms gives 15 000 ms.
            statsReporter!!.reportDuration(src, "dw_wk", "", SystemClock.elapsedRealtime() - resumeTimeMillis)
        }
    }

    override fun showAvgDrinkNum(avgDrinkNum: Spannable) {
        tv_average_drink_num!!.setText(avgDrinkNum)
    }

    override fun showAvgFrequency(avgDrinkFrequency: Spannable) {
        tv_average_drink_frequency!!.setText(avgDrinkFrequency)
    }

    override fun showAvgReachTarget(avgReachTarget: Spannable) {
        tv_average_reach_target!!.setText(avgReachTarget)
    }

    override fun showChart(recordInfoList: List<ChartItem>, sourceType: Int, reportType: Int) {
        // An empty list takes the same path as no data: hasData becomes false and the chart is
        // hidden.
        if (recordInfoList.size == 0) {
            showEmptyState()
            return
        }
        hasData = true
        invalidateOptionsMenu()
        chartview!!.setData(recordInfoList, sourceType, reportType, 0)
    }

    override fun setPreEnabled(preEnabled: Int) {
        // Any value other than View.VISIBLE, such as GONE or INVISIBLE, disables the arrow and
        // dims it to half opacity instead of hiding it.
        if (preEnabled == View.VISIBLE) {
            iv_pre_date!!.isEnabled = true
            iv_pre_date!!.alpha = 1f
        } else {
            iv_pre_date!!.isEnabled = false
            iv_pre_date!!.alpha = 0.5f
        }
        updateNavigationState()
    }

    override fun setNextEnabled(nextEnabled: Int) {
        if (nextEnabled == View.VISIBLE) {
            iv_next_date!!.isEnabled = true
            iv_next_date!!.alpha = 1f
        } else {
            iv_next_date!!.isEnabled = false
            iv_next_date!!.alpha = 0.5f
        }
        updateNavigationState()
    }

    /**
     * Returns the application context, not the activity, so callers cannot use it for
     * activity-only work such as themed inflation.
     */
    override fun getContext(): Context {
        return applicationContext
    }

    override fun onClick(view: View?) {
        // Only the two arrows are registered with this listener, so any click arrives with one of
        // their ids.
        when (view!!.id) {
            R.id.iv_pre_date ->
                (presenter!! as WeeklyPresenter).switchWeek(2)
            R.id.iv_next_date ->
                (presenter!! as WeeklyPresenter).switchWeek(1)
        }
    }

    /**
     * Maps the two arrow states onto the pager: both enabled allows all, both disabled allows
     * none, only next enabled allows right, only previous enabled allows left.
     */
    private fun updateNavigationState() {
        val preEnabled = iv_pre_date!!.isEnabled
        val nextEnabled = iv_next_date!!.isEnabled
        LogUtils.d(TAG, "checkPerAndNextState : preEnabled:" + preEnabled + " nextEnabled:" + nextEnabled)
        if (preEnabled && nextEnabled) {
            viewPager!!.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.all)
        } else if (!preEnabled && !nextEnabled) {
            viewPager!!.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.none)
        } else if (!preEnabled && nextEnabled) {
            viewPager!!.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.right)
        } else if (preEnabled && !nextEnabled) {
            viewPager!!.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.left)
        }
    }

    companion object {

        private const val TAG = "DrinkWaterWeeklyActivity"
    }
}
