/*
 * Shows today's screen-usage summary and lets the user set a daily usage limit. The summary covers
 * total use against the limit as a percentage and progress bar, pickup count, average and longest
 * continuous use, longest lock, first pickup and last putdown times, and the top five apps by
 * usage and by notifications. onCreate binds views, loads the saved limit, registers with
 * DbDataManager and sends a request. onResponse sends request-code-0 results to updateUsageData,
 * which fills the views; when the response flag is 2 it also starts AutoGrowTask, which raises the
 * displayed usage by one second each second for up to 60 ticks. Tapping the limit opens an
 * hour/half-hour picker whose callbacks share the picked-value fields with the activity, and
 * onStop normalizes the limit and commits it to preferences. All formatters share the usageBuilder
 * StringBuilder: each creates it lazily, fills it and resets it to length 0 before returning, so
 * its contents never outlive one call.
 */
package com.vivo.digitalwellbeing.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.VCollapsingToolbarLayout
import com.vivo.assistant.common.MainThreadHandler
import com.vivo.assistant.ui.BaseApplication
import com.vivo.assistant.ui.util.ViewUtils
import util.time.DateUtil
import app.log3.DensityUtils
import com.vivo.assistant.utils.DialogUtils
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.assistant.utils.ParamUtils
import com.vivo.assistant.utils.ResourceUtils
import com.vivo.assistant.utils.StringFormatUtils
import com.vivo.assistant.widget.CustomScrollView
import com.vivo.assistant.widget.DialogActionListener
import com.vivo.assistant.widget.DialogPickListener
import com.vivo.digitalwellbeing.R
import com.vivo.digitalwellbeing.business.bean.AppRecord
import com.vivo.digitalwellbeing.business.bean.DbRequestBean
import com.vivo.digitalwellbeing.business.bean.DbResponseBean
import com.vivo.digitalwellbeing.business.db.DbDataManager
import com.vivo.digitalwellbeing.report.EventReporter
import com.vivo.digitalwellbeing.tracker.ActivityTracker
import com.vivo.digitalwellbeing.ui.widget.AppRankAdapter
import com.vivo.digitalwellbeing.ui.widget.DHDoublePickerDialog
import com.vivo.digitalwellbeing.ui.widget.DHHomeGridView
import com.vivo.os.util.BBkTitleHelper
import com.vivo.os.ui.BaseImmersiveActivity
import com.vivo.os.widget.InterceptHoldingLayout
import com.vivo.os.widget.VOSLongTextView
import com.galsanex.widget.VToolBar

import java.util.Calendar

/**
 * Acts as the click listener for every summary tile and as the DbDataManager response listener,
 * registered in onCreate and removed in onDestroy.
 */
class DigitalWellbeingHomeActivity : BaseImmersiveActivity(), View.OnClickListener, DbDataManager.DbResponseListener {

    private var appUseRankLayout: RelativeLayout? = null
    private var appNotifyRankLayout: RelativeLayout? = null
    /**
     * Shared scratch buffer. Each user checks isInitialized before first use and calls
     * setLength(0) after reading it, so it is empty between calls.
     */
    private lateinit var usageBuilder: StringBuilder
    private var continueUseLayout: RelativeLayout? = null
    private var longestLockLayout: RelativeLayout? = null
    /**
     * Four grid tiles; their titles and icons are set in initToolbar and their values in
     * updateUsageData.
     */
    private var pickupCountGrid: DHHomeGridView? = null
    private var averageUsageGrid: DHHomeGridView? = null
    private var firstPickupGrid: DHHomeGridView? = null
    private var lastPutdownGrid: DHHomeGridView? = null
    private var screenUsageLimitContainer: LinearLayout? = null
    private var translateToolbar: VToolBar? = null
    private var appBarLayout: AppBarLayout? = null
    private var collapsingToolbarLayout: VCollapsingToolbarLayout? = null
    private var holdingLayout: InterceptHoldingLayout? = null
    /**
     * Only read through safe calls in the scroll handling, so a null value skips the header
     * recolouring there.
     */
    private var headerBackground: View? = null
    private var screenUsageLimitView: TextView? = null
    /**
     * Captured once in onCreate. The scroll listener reads it to pick the header colour.
     */
    private var mIsNightMode = false
    /**
     * Target of setScrollOffset. A null value makes that method log and return without changing
     * margins.
     */
    private var scrollHome : CustomScrollView? = null

    /**
     * 200dp converted to pixels in initTitleView. Scroll positions at or below it drive the
     * holding layout's header adjustment.
     */
    private var mScrollThreshold: Int = 0
    /**
     * Picker selections in progress. They reach mUseLimitHour/mUseLimitMinute only through the
     * positive button.
     */
    private var mPickedHour = 7
    private var mPickedMinute = 30
    /**
     * Last minute chosen for an ordinary hour. It lets the minute column be restored after the
     * hour column leaves 0 or 24, and those two hours overwrite it too.
     */
    private var mLastMinute = 30
    /**
     * Committed limit. initToolbar loads it from preferences, treating 25/25 as "never saved", and
     * onStop writes it back.
     */
    private var mUseLimitHour = 0
    private var mUseLimitMinute = 0
    private var mTimeDialog: DHDoublePickerDialog? = null
    /**
     * One-element minute list reused when the hour is 0 (only 30 allowed) or 24 (only 0 allowed).
     */
    private var mSingleMinuteOption = arrayOfNulls<String>(1) //个位数0/30
    /**
     * Filled by initHourOptions with the two minute labels 0 and 30.
     */
    private var mHalfHourOptions = arrayOfNulls<String>(0) // 0/30
    /**
     * Filled by initHourOptions with 25 hour labels, 0 through 24.
     */
    private var mHourOptions = arrayOfNulls<String>(0) //24
    /**
     * Set by the picker's positive button and cleared in onStart and onStop. It decides whether
     * onStop rewrites the notification key.
     */
    private var mIsUseLimitChanged = false
    /**
     * Gates AutoGrowTask, which stops reposting when this is false, and the re-request on response
     * code 2.
     */
    private var mIsForeground = false // onStart - onStop
    private var mSp: SharedPreferences? = null
    /**
     * A single instance, so removeCallbacks can cancel a pending tick before the next one is
     * posted and only one chain runs at a time.
     */
    private val mAutoGrowTask = AutoGrowTask()
    /**
     * Today's usage in milliseconds. Each response replaces it, AutoGrowTask adds 1000 per tick,
     * and formatPercent and onStop compare it with the limit.
     */
    private var mHasUsed: Long = 0
    /**
     * True while the scroll view is at scrollY 0. It is saved in instance state so a recreated
     * activity keeps the header image hidden if the view was scrolled.
     */
    private var mIsTop = true

    /**
     * The call order matters. initTitleView sets mScrollThreshold and holdingLayout before
     * initScrollListeners reads them, and mSp must be assigned before initToolbar reads the stored
     * limit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_digitalwellbeing_home)
        // A recreated activity restores the scroll-top state saved by onSaveInstanceState. A fresh
        // start keeps the default true.
        if (savedInstanceState != null) {
            mIsTop = savedInstanceState.getBoolean("mIsTop")
        }
        initTitleView()
        adjustHeaderMargin()
        appUseRankLayout = findViewById(R.id.app_use_rank)
        appNotifyRankLayout = findViewById(R.id.app_notify_rank)
        continueUseLayout = findViewById(R.id.continue_use)
        longestLockLayout = findViewById(R.id.longest_lock)
        screenUsageLimitView = findViewById(R.id.screen_usage_limit)
        pickupCountGrid = findViewById(R.id.pickup_count)
        averageUsageGrid = findViewById(R.id.average_usage_time)
        firstPickupGrid = findViewById(R.id.first_pickup_time)
        lastPutdownGrid = findViewById(R.id.last_putdown_time_time)
        screenUsageLimitContainer = findViewById(R.id.screen_usage_limit_container)
        // The same preferences file receives the limit and notification key in onStop. It must be
        // opened before initToolbar reads from it.
        mSp = getSharedPreferences("digital_wellbeing_sp", MODE_PRIVATE)
        // Builds the picker labels once, before any click can open the dialog.
        initHourOptions()
        initToolbar()
        initScrollListeners()
        ViewUtils.adaptView(screenUsageLimitContainer)
        ViewUtils.adaptView(screenUsageLimitView)
        ViewUtils.adaptView(pickupCountGrid)
        ViewUtils.adaptView(averageUsageGrid)
        ViewUtils.adaptView(firstPickupGrid)
        ViewUtils.adaptView(lastPutdownGrid)
        ViewUtils.adaptView(continueUseLayout)
        ViewUtils.adaptView(longestLockLayout)
        ViewUtils.adaptView(appUseRankLayout)
        ViewUtils.adaptView(appNotifyRankLayout)
        //GRID背景
        ViewUtils.applyBackground(appUseRankLayout, R.color.home_grid_bg, 0)
        ViewUtils.applyBackground(appNotifyRankLayout, R.color.home_grid_bg, 0)
        ViewUtils.applyBackground(continueUseLayout, R.color.home_grid_bg, 0)
        ViewUtils.applyBackground(longestLockLayout, R.color.home_grid_bg, 0)
        // Registration happens before requestData, so the response to that request can reach
        // onResponse.
        DbDataManager.getInstance().addResponseListener(this)
        // First query for today uses flag 3. Only a response whose flag is 2 starts the per-second
        // counter in updateUsageData.
        requestData(3)
        mIsNightMode = ViewUtils.isNightMode()
        // Night mode swaps the header drawables and turns the limit text white.
        if (mIsNightMode) {
            (findViewById<View>(R.id.iv_head_bg) as ImageView).setBackgroundResource(R.drawable.shape_digital_top_night_bg)
            (findViewById<View>(R.id.iv_head_jovi_bg) as ImageView).setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.jovihead_night)
            )
            (findViewById<TextView>(R.id.screen_usage_limit))!!.setTextColor(
                ContextCompat.getColor(this, R.color.color_FFFFFFFF)
            )
        }
        // Keeps a restored, already scrolled screen from showing the header image that the scroll
        // listener would have hidden.
        if (!mIsTop) {
            (findViewById<View>(R.id.iv_head_jovi_bg) as ImageView).visibility = View.GONE
        }
    }

    /**
     * Stores mIsTop under the same key that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run { putBoolean("mIsTop", mIsTop) }
    }

    /**
     * Sets the scroll threshold and finds the holding layout. When the system is not the VOS one
     * and both title-view support checks pass, the holding layout is left as inflated. Otherwise
     * it is hidden, its touch interception is turned off and the back title is hidden, with any
     * exception logged so onCreate continues.
     */
    fun initTitleView() {
        mScrollThreshold = DensityUtils.dp2px(200) //200dp
        holdingLayout = findViewById(R.id.holding)
        LogUtils.debug(TAG, "isSupportJoviOS=${ViewUtils.isSupportJoviOS()},isSupportBbkTitleView()=${BBkTitleHelper.isSupportBbkTitleView()}")
        if (!ViewUtils.isVosSystem() && ViewUtils.isSupportJoviOS() && BBkTitleHelper.isSupportBbkTitleView()) {
            LogUtils.debug(TAG, "initTitleView fos TitleView")
        } else {
            LogUtils.debug(TAG, "initTitleView Normal TitleView")
            try {
                holdingLayout?.run {
                    visibility = View.GONE
                    setInterceptEnabled(false)
                }
            } catch (err: Exception) {
                LogUtils.error(TAG, "mHoldingLayout error e : ${err.message}")
            }
            hideBackTitle()
        }
    }

    /**
     * On API 23 and above, pushes the header image down by the status-bar height by changing its
     * existing layout params in place. Lower levels keep the layout's own margin.
     */
    fun adjustHeaderMargin() {
        if (Build.VERSION.SDK_INT >= 23) {
            val headJoviBg = findViewById<View>(R.id.iv_head_jovi_bg) as ImageView
            val layoutParams = headJoviBg.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(0, ResourceUtils.getStatusBarHeight(this), 0, 0)
        }
    }

    /**
     * Hours run 0..24 inclusive, so 25 entries. Minutes step in halves, so the limit can only be a
     * whole or half hour.
     */
    private fun initHourOptions() {
        mHourOptions = arrayOfNulls<String>(25)
        for (i in mHourOptions.indices) {
            mHourOptions[i] = StringFormatUtils.numberToString(i)
        }
        mHalfHourOptions = arrayOfNulls(2)
        mHalfHourOptions[0] = StringFormatUtils.numberToString(0)
        mHalfHourOptions[1] = StringFormatUtils.numberToString(30)
    }

    /**
     * Sets up the toolbar menu, collapsing title styling, the stored or default limit text and the
     * four grid tiles.
     */
    private fun initToolbar() {
        translateToolbar = findViewById(R.id.translate_toolbar)
        appBarLayout = findViewById(R.id.app_bar)
        // Padding equal to the status-bar height keeps the app bar content below the status bar.
        appBarLayout!!.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0) //顶部留出状态栏高度
        // Clears the menu before inflating, so items are not duplicated if this runs again.
        translateToolbar!!.menu.clear()
        translateToolbar!!.inflateMenu(R.menu.digital_main)
        // Settings and weekly-report items open their activities, and the weekly one also reports
        // a click event. Every item returns true, so the click counts as handled even for
        // unmatched ids.
        translateToolbar!!.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.action_setting) {
                    val intent = Intent(this@DigitalWellbeingHomeActivity, DigitalSettingActivity::class.java)
                    startActivity(intent)
                    return true
                } else if (menuItem.itemId == R.id.action_weekly) {
                    val intent = Intent(this@DigitalWellbeingHomeActivity, ScreenUsageTimeWeeklyActivity::class.java)
                    startActivity(intent)
                    EventReporter.reportClick(
                        "上周周报",
                        "scn_time",
                        "场景数据统计页"
                    )
                }
                return true
            }
        })
        collapsingToolbarLayout = findViewById(R.id.toolbar_layout)
        // The collapsing layout is given the same toolbar and menu resource, then two title lines,
        // the subtitle size and alpha, and the expanded title margin.
        collapsingToolbarLayout!!.setTranslationToolbar(translateToolbar, R.menu.digital_main)
        collapsingToolbarLayout!!.maxLines = 2
        collapsingToolbarLayout!!.setSubtitleTextSize(36)
        collapsingToolbarLayout!!.setExpandedTitleMarginTop(60)
        collapsingToolbarLayout!!.setSubtitleTextAlpha(255)
        // Outside the VOS system, the first child of the app bar gets scrollFlags 0 and a fixed
        // 90dp height. It no longer scrolls away, and the title keeps a 260 end margin.
        if (!ViewUtils.isVosSystem()) {
            val refer = appBarLayout!!.getChildAt(0)
            val params = refer.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = 0
            params.height = DensityUtils.dp2px(90)
            refer.layoutParams = params

            collapsingToolbarLayout!!.setExpandedTitleMarginEnd(260)
            collapsingToolbarLayout!!.setExpandedTitleTextAppearance(R.style.Text)
        }

        // Neither hour 25 nor minute 25 can be picked (hours 0..24, minutes 0/30), so 25/25 means
        // no saved limit. The default then becomes 7h30m, shown as the numbers with "h" and "m"
        // suffixes instead of through formatDuration.
        mUseLimitHour = mSp!!.getInt("uselimitHour", 25)
        mUseLimitMinute = mSp!!.getInt("uselimitMinute", 25)
        if (mUseLimitHour == 25 && mUseLimitMinute == 25) {
            if (!this::usageBuilder.isInitialized) {
                usageBuilder = StringBuilder()
            }
            mUseLimitHour = 7
            usageBuilder.run {
                append(StringFormatUtils.numberToString(7))
                append("h")
            }
            mUseLimitMinute = 30
            usageBuilder.run {
                append(StringFormatUtils.numberToString(30))
                append("m")
            }
            (findViewById<TextView>(R.id.screen_usage_limit))!!.text =
                getString(R.string.dh_screen_home_use_limit, usageBuilder.toString())
            // Empties the shared builder, as every other user does, so the next user starts clean.
            usageBuilder.setLength(0)
        } else {
            (findViewById<TextView>(R.id.screen_usage_limit))!!.text =
                getString(R.string.dh_screen_home_use_limit, formatDuration(mUseLimitHour, mUseLimitMinute))
        }

        (findViewById<VOSLongTextView>(R.id.screen_usage_time_title))!!.text =
            getString(R.string.dh_screen_home_use_time)
        (findViewById<TextView>(R.id.screen_use_schedule_percent))!!.text = formatPercent(mUseLimitHour, mUseLimitMinute)

        // Each grid gets its title and icon, and the secondary duration line is hidden. Values
        // arrive later through setHomeGridData.
        pickupCountGrid?.run{
            setHomeGridTitle(R.string.dh_screen_pickup_times)
            setIcon(R.drawable.use_times_img)
            setHomeGridDurationVisible(false)
        }
        averageUsageGrid?.run {
            setHomeGridTitle(R.string.dh_screen_use_avg_time)
            setIcon(R.drawable.avg_use_img)
            setHomeGridDurationVisible(false)
        }
        firstPickupGrid?.run {
            setHomeGridTitle(R.string.dh_screen_use_first_time)
            setIcon(R.drawable.first_pickup_img)
            setHomeGridDurationVisible(false)
        }
        lastPutdownGrid?.run {
            setHomeGridTitle(R.string.dh_screen_use_end_time)
            setIcon(R.drawable.last_putdown_img)
            setHomeGridDurationVisible(false)
        }
    }

    /**
     * Attaches the scroll listener that manages the header, and routes every summary tile's clicks
     * to onClick.
     */
    private fun initScrollListeners() {
        //监听ScrollChange来改变色号和隐藏iv_head_jovi_bg
        val nsvHome = findViewById<CustomScrollView>(R.id.sv_home)!!
        nsvHome.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // When leaving the top, the mIsTop guard makes the recolouring and image hiding
                // happen once per departure. Later scroll events with scrollY above 0 skip this
                // block.
                if (scrollY > 0) {
                    if (mIsTop) {
                        if (ViewUtils.isSupportJoviOS() && BBkTitleHelper.isSupportBbkTitleView()) {
                            if (!mIsNightMode) headerBackground?.setBackgroundColor(
                                ContextCompat.getColor(this@DigitalWellbeingHomeActivity, R.color.color_F6F5FA)
                            ) else headerBackground?.setBackgroundColor(
                                ContextCompat.getColor(this@DigitalWellbeingHomeActivity, R.color.color_242031)
                            )
                        }
                        (findViewById<View>(R.id.iv_head_jovi_bg) as ImageView).setVisibility(View.GONE)
                        mIsTop = false
                    }
                } else {
                    // Back at scrollY 0, the header becomes transparent, the scroll offset returns
                    // to 0 and the header image shows again.
                    mIsTop = true
                    if (ViewUtils.isSupportJoviOS() && BBkTitleHelper.isSupportBbkTitleView()) {
                        headerBackground?.setBackgroundResource(android.R.color.transparent)
                        setScrollOffset(0)
                    }
                    (findViewById<View>(R.id.iv_head_jovi_bg) as ImageView).setVisibility(View.VISIBLE)
                }
                // Within the threshold, the holding layout scales its header sub-views by scrollY.
                // The offset is computed in a posted Runnable, so the view bottoms it reads come
                // after the next layout pass.
                if (ViewUtils.isSupportJoviOS() && BBkTitleHelper.isSupportBbkTitleView() && holdingLayout != null) {
                    if (scrollY <= mScrollThreshold) {
                        findViewById<InterceptHoldingLayout>(R.id.holding)!!.adjustHeaderSubViewsState(mScrollThreshold, scrollY)
                        headerBackground?.post(object : Runnable {
                            override fun run() {
                                setScrollOffset(computeHeaderOffset())
                            }
                        })
                    }
                }
            }
        })
        // All tiles share this activity as listener. onClick tells them apart by view id.
        findViewById<LinearLayout>(R.id.screen_usage_time)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.screen_usage_limit_container)!!.setOnClickListener(this)
        pickupCountGrid?.setOnClickListener(this)
        averageUsageGrid?.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.continue_use)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.longest_lock)!!.setOnClickListener(this)
        firstPickupGrid?.setOnClickListener(this)
        lastPutdownGrid?.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.app_use_rank)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.app_notify_rank)!!.setOnClickListener(this)
    }

    /**
     * Only delegates to the superclass. Toolbar items are handled by the listener set in
     * initToolbar.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets the scroll view's top margin to offset through ViewUtils.setMargins, passing -1 for the
     * other three sides.
     */
    private fun setScrollOffset(offset: Int) {
        if (scrollHome == null) {
            LogUtils.error(TAG, "setSvHomeOffset mSvHome null")
            return
        }
        ViewUtils.setMargins(scrollHome, -1, offset, -1, -1)
    }

    /**
     * Returns the gap between the header background's parent bottom and the holding layout's
     * bottom. For example, bottoms of 400 and 250 give 150. It returns 0 when either view is null
     * or the parent has no positive bottom yet.
     */
    private fun computeHeaderOffset(): Int {
        if (headerBackground != null && holdingLayout != null) {
            val parent = headerBackground!!.parent as View
            if (parent.bottom > 0) {
                return parent.bottom - findViewById<InterceptHoldingLayout>(R.id.holding)!!.bottom
            }
        }
        return 0
    }

    /**
     * Reports the page exposure and tells ActivityTracker this activity is resumed. onPause makes
     * the matching call.
     */
    override fun onResume() {
        super.onResume()
        EventReporter.reportExposure("scn_time")
        val intent = intent
        TextUtils.equals(intent?.getStringExtra("enter_from"), "notify")
        ActivityTracker.getInstance().onActivityResumed(this as Activity)
    }

    override fun onPause() {
        super.onPause()
        ActivityTracker.getInstance().onActivityPaused()
    }

    /**
     * Marks the activity foreground, so ticks and code-2 re-requests may run again, clears any
     * stale limit-change mark and schedules a refresh with 2.
     */
    override fun onStart() {
        super.onStart()
        LogUtils.debug(TAG, "onStart isForeground: $mIsForeground")
        mIsForeground = true
        mIsUseLimitChanged = false
        EventReporter.scheduleRefresh(2)
    }

    /**
     * Stamps the request with today's local date as yyyy-MM-dd and the given flag. It always uses
     * request code 0, so the answer lands in updateUsageData.
     */
    private fun requestData(flag: Int) {
        LogUtils.debug(TAG, "updateData flag:$flag")
        val bean = DbRequestBean()
        val todayDate =
            DateUtil.formatDateToStr(Calendar.getInstance().time, "yyyy-MM-dd")
        LogUtils.debug(TAG, "todayDate: $todayDate")
        bean.date = todayDate
        bean.flag = flag
        DbDataManager.getInstance().sendRequest(0, bean)
    }

    /**
     * Detail tiles open DHDetailActivity with DHType 0 to 6, and the two rank tiles open
     * AppRankActivity with 7 and 8. Each also reports a click label.
     */
    override fun onClick(v: View?) {
        val id = v?.getId()
        if (id == R.id.screen_usage_time) {
            openDHDetail(0)
            EventReporter.reportClick(
                "1", "scn_time", "场景数据统计页")
        } else if (id == R.id.screen_usage_limit_container) {
            // The fast-click check stops a quick double tap from opening the picker twice.
            if (ViewUtils.isFastClick()) {
                return
            }
            // The picker opens on the committed limit, not on an earlier unconfirmed selection.
            val hour = StringFormatUtils.numberToString(mUseLimitHour)
            val min = StringFormatUtils.numberToString(mUseLimitMinute)
            showTimePickerDialog(hour, min)
            EventReporter.reportClick(
                "限制", "scn_time", "")
        } else if (id == R.id.pickup_count) {
            openDHDetail(1)
            EventReporter.reportClick(
                "2", "scn_time", "场景数据统计页")
        } else if (id == R.id.average_usage_time) {
            openDHDetail(2)
            EventReporter.reportClick(
                "3", "scn_time", "场景数据统计页")
        } else if (id == R.id.continue_use) {
            openDHDetail(3)
            EventReporter.reportClick(
                "4", "scn_time", "场景数据统计页")
        } else if (id == R.id.longest_lock) {
            openDHDetail(4)
            EventReporter.reportClick(
                "5", "scn_time", "场景数据统计页")
        } else if (id == R.id.first_pickup_time) {
            openDHDetail(5)
            EventReporter.reportClick(
                "7", "scn_time", "场景数据统计页")
        } else if (id == R.id.last_putdown_time_time) {
            openDHDetail(6)
            EventReporter.reportClick(
                "6", "scn_time", "场景数据统计页")
        } else if (id == R.id.app_use_rank) {
            openAppRank(7)
            EventReporter.reportClick(
                "8", "scn_time", "场景数据统计页")
        } else if (id == R.id.app_notify_rank) {
            openAppRank(8)
            EventReporter.reportClick(
                "9", "scn_time", "场景数据统计页")
        }
    }

    /**
     * The rank type travels in the "DHType" extra, the same key the detail screen uses.
     */
    private fun openAppRank(rankType: Int) {
        val intent = Intent(this, AppRankActivity::class.java)
        intent.putExtra("DHType",
            rankType)
        startActivity(intent)
    }

    private fun openDHDetail(position: Int) {
        val intent = Intent(this, DHDetailActivity::class.java)
        intent.putExtra("DHType",
            position)
        startActivity(intent)
    }

    /**
     * Builds the limit picker. It returns true once the dialog is created, and false when no hour
     * options exist or building throws. Any previous dialog is dismissed first, and the picked
     * values are seeded from the committed limit.
     */
    private fun showTimePickerDialog(hour: String, min: String): Boolean {
        if (mHourOptions.isNotEmpty()) {
            LogUtils.debug(TAG, "showTimePickerDialog ")
            DialogUtils.dismissDialog(mTimeDialog)
            mPickedHour = mUseLimitHour
            mPickedMinute = mUseLimitMinute
            val title = getString(R.string.dh_screen_use_time_limit)
            try {
                val dialogBuilder = DHDoublePickerDialog.Builder(this)
                    .setPositiveListener(object : DialogActionListener {
                        // On confirm, the picked values are committed and then normalized: 0h0m
                        // becomes 0h30m and 24h30m becomes 24h0m, keeping the limit between 30
                        // minutes and 24 hours. Both labels are then refreshed.
                        override fun onAction() {
                            //确定
                            mUseLimitHour = mPickedHour
                            mUseLimitMinute = mPickedMinute
                            if (!this@DigitalWellbeingHomeActivity::usageBuilder.isInitialized) {
                                usageBuilder = StringBuilder()
                            }
                            if (mUseLimitHour == 0 && mUseLimitMinute == 0) {
                                mUseLimitMinute = 30
                            } else if (mUseLimitHour == 24 && mUseLimitMinute == 30) {
                                mUseLimitMinute = 0
                            }
                            (findViewById<TextView>(R.id.screen_usage_limit))!!.text =
                                getString(
                                    R.string.dh_screen_home_use_limit, formatDuration(mUseLimitHour, mUseLimitMinute)
                                )
                            usageBuilder.setLength(0)
                            (findViewById<TextView>(R.id.screen_use_schedule_percent))!!.text =
                                formatPercent(mUseLimitHour, mUseLimitMinute)
                            // Tells onStop to re-evaluate the notification key for the new limit.
                            mIsUseLimitChanged = true
                        }
                    })
                    .setNegativeListener(object : DialogActionListener {
                        // On cancel, the picked values go back to the committed limit and any
                        // running scroll is stopped.
                        override fun onAction() {
                            //取消
                            mPickedHour = mUseLimitHour
                            mPickedMinute = mUseLimitMinute
                            mTimeDialog?.stopFling()
                            LogUtils.debug(TAG, "mTimeDialog stopFling")
                        }
                    })
                    .setOnPickerChangeListener(object : DialogPickListener {
                        // Column 1 is the hour wheel. Hour 0 forces minute 30 and hour 24 forces
                        // minute 0 through the single-option list, and any other hour restores the
                        // 0/30 list with mLastMinute. Example: at 3h30, moving to 24 sets
                        // mLastMinute to 0, so moving back to 3 restores minute 0, not 30.
                        override fun onPickerChange(column: Int, offset: String?, value: String?) {
                            LogUtils.debug(TAG, "onPickerChange + $column")
                            if (column == 1) {  //hour
                                //小时联动分钟 当小时选0或24时 分钟只能有一种选择 0或30
                                // 如果选0 ————————
                                if (TextUtils.equals(value, StringFormatUtils.numberToString(0))) {
                                    mSingleMinuteOption[0] = StringFormatUtils.numberToString(30)
                                    mTimeDialog?.setRightItems(mSingleMinuteOption)
                                    mTimeDialog?.setRightValue((30).toString())
                                    mPickedMinute = 30
                                    mLastMinute = 30
                                }
                                // 如果选24 ————————
                                else if (TextUtils.equals(value, StringFormatUtils.numberToString(24))) {
                                    mSingleMinuteOption[0] = StringFormatUtils.numberToString(0)
                                    mTimeDialog?.setRightItems(mSingleMinuteOption)
                                    mTimeDialog?.setRightValue(0.toString())
                                    mPickedMinute = 0
                                    mLastMinute = 0
                                } else {
                                    //恢复上次选的分钟
                                    mTimeDialog!!.setRightItems(mHalfHourOptions)
                                    mTimeDialog!!.setRightValue(mLastMinute.toString())
                                    mPickedMinute = mLastMinute
                                }
                                // The hour is parsed after the minute is adjusted. A value that
                                // fails to parse is logged and leaves mPickedHour unchanged.
                                try {
                                    mPickedHour = value!!.toInt()
                                } catch (e: Exception) {
                                    LogUtils.debug(TAG, "Integer cast fail ${e.message}")
                                }
                                LogUtils.debug(TAG, "onPickerChange mUseLimitHour: $mUseLimitHour")
                            } else { //minute
                                // Any other column is the minute wheel. A parsed minute also
                                // becomes mLastMinute, so it survives hour changes through
                                // ordinary hours.
                                try {
                                    mPickedMinute = value!!.toInt()
                                    mLastMinute = mPickedMinute
                                } catch (e: Exception) {
                                    LogUtils.debug(TAG, "Integer cast fail ${e.message}")
                                }
                                LogUtils.debug(TAG, "onPickerChange mUseLimitMinute: $mUseLimitMinute")
                            }
                        }

                    }).setTitle(title)
                    .setLeftItems(mHourOptions)
                    .setLeftUnit(resources.getString(R.string.dh_hour)).setLeftValue(hour)
                    .setRightItems(mHalfHourOptions)
                    .setRightUnit(resources.getString(R.string.dh_min))
                    .setRightValue(min)
                    .setCancelable(false)
                    .setLayoutId(R.layout.dh_double_picker_dialog) as DHDoublePickerDialog.Builder
                // When the committed hour is 0 or 24, the dialog opens with the single allowed
                // minute, matching what onPickerChange enforces.
                if (mUseLimitHour == 0) {
                    mSingleMinuteOption[0] = StringFormatUtils.numberToString(30)
                    dialogBuilder.setRightItems(mSingleMinuteOption)
                } else if (mUseLimitHour == 24) {
                    mSingleMinuteOption[0] = StringFormatUtils.numberToString(0)
                    dialogBuilder.setRightItems(mSingleMinuteOption)
                }
                // The dismiss listener stops any scroll still running when the dialog closes.
                mTimeDialog = dialogBuilder.create()
                mTimeDialog?.setOnDismissListener {
                    mTimeDialog?.stopFling()
                }
                LogUtils.debug(TAG, if (mTimeDialog!!.isShowing) "true" else "false")
                mTimeDialog?.setCanceledOnTouchOutside(true)
                // 改变底部padding
                if (DialogUtils.needAdjustPadding(this, mTimeDialog)) {
                    mTimeDialog?.setBottomPadding(DensityUtils.dip2px(this, 30F))
                }
                return true
            } catch (e: Exception) {
                LogUtils.exception(TAG, "showTimePickerDialog", e)
            }
        }
        return false
    }

    /**
     * Fills every summary view from a response. It returns early once the activity is finishing or
     * destroyed, so dead views are never touched. A null usage record leaves all views, including
     * the rank lists, as they were.
     */
    private fun updateUsageData(bean: DbResponseBean) {
        if (isFinishing || isDestroyed) {
            LogUtils.debug(TAG, "DigitalWellbeingHomeActivity is finishing")
            return
        }
        val usageRecordBean = bean.usageRecordBean
        if (usageRecordBean != null) {

            if (!this::usageBuilder.isInitialized) {
                usageBuilder = StringBuilder()
            }

            //1.使用时间
            mHasUsed = usageRecordBean.screenUsageTime
            LogUtils.debug(TAG, "updateUsageData mHasUsed=$mHasUsed")
            (findViewById<VOSLongTextView>(R.id.screen_usage_time_value))!!.text =
                DateUtil.formatUsageTime(mHasUsed)
            (findViewById<TextView>(R.id.screen_use_schedule_percent))!!.text =
                formatPercent(mUseLimitHour, mUseLimitMinute)

            // For flag 2, any pending tick is cancelled, the tick count is reset and the first
            // tick is scheduled one second later, so only one counting chain runs.
            if (bean.flag == 2) { //tick 更新数据每秒自增1秒 最多自增1分钟
                LogUtils.info(TAG, "updateUsageData mAutoGrowTask start mHasUsed :$mHasUsed")
                findViewById<VOSLongTextView>(R.id.screen_usage_time_value)!!.removeCallbacks(mAutoGrowTask)
                mAutoGrowTask.resetTicks()
                findViewById<VOSLongTextView>(R.id.screen_usage_time_value)!!.postDelayed(mAutoGrowTask, 1000)
            }

            //2.拿起次数------------------------------------
            usageBuilder.run {
                append(StringFormatUtils.numberToString(usageRecordBean.getPickupCount()))
                append(getString(R.string.dh_pickup_num))
            }
            pickupCountGrid?.setHomeGridData(
                highlightUnit(usageBuilder.toString(), getString(R.string.dh_pickup_num))
            )
            usageBuilder.setLength(0)

            //3.平均使用时长---------------------------------
            averageUsageGrid?.setHomeGridData(
                DateUtil.formatDuration(usageRecordBean.averageUsageTime, true)
            )

            //4.连续使用时长------------------------------------------
            (findViewById<VOSLongTextView>(R.id.continue_use_time))!!.text =
                DateUtil.formatDuration(usageRecordBean.getLongestUsageTime(), true)
            // Shows the longest continuous use as a start-end range, each end in HH:mm.
            usageBuilder.run {
                append(DateUtil.formatTime("HH:mm", usageRecordBean.longestUsageTimeStart))
                append(String.format("%s", "-"))
                append(DateUtil.formatTime("HH:mm", usageRecordBean.longestUsageTimeEnd))
            }
            (findViewById<VOSLongTextView>(R.id.continue_use_duration))!!.text = usageBuilder.toString()
            usageBuilder.setLength(0)

            //5.最长锁定时长----------------------------
            (findViewById<VOSLongTextView>(R.id.longest_lock_time))!!.text =
                DateUtil.formatDuration(usageRecordBean.longestLockTime, true)
            // A start of 0 means there is no lock range. The range text is hidden, and the value
            // is pinned to the tile bottom with a 17dp margin.
            if (usageRecordBean.longestLockTimeStart != 0L) {
                usageBuilder.run {
                    append(DateUtil.formatTime("HH:mm", usageRecordBean.longestLockTimeStart))
                    append(String.format("%s", "-"))
                    append(DateUtil.formatTime("HH:mm", usageRecordBean.longestLockTimeEnd))
                }
                (findViewById<VOSLongTextView>(R.id.longest_lock_duration))!!.text = usageBuilder.toString()
                usageBuilder.setLength(0)
            } else {
                findViewById<VOSLongTextView>(R.id.longest_lock_duration)!!.visibility = View.GONE
                val params = findViewById<VOSLongTextView>(R.id.longest_lock_time)!!.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                params.bottomMargin = DensityUtils.dip2px(BaseApplication.getAppContext(), 17F)
                findViewById<VOSLongTextView>(R.id.longest_lock_time)!!.layoutParams = params
            }

            //6.首次拿起时间---------------------------------------
            val firstPickupTime: String
            // Zero means no first pickup recorded, so a dash is shown instead of a time. The last
            // putdown below follows the same rule.
            firstPickupTime = if (usageRecordBean.firstPickupTime == 0L) {
                String.format("%s", "—")
            } else {
                DateUtil.formatTime("HH:mm", usageRecordBean.firstPickupTime)
            }
            firstPickupGrid?.setHomeGridData(firstPickupTime)

            //7.最后放下时间
            val lastPutdownTime: String
            lastPutdownTime = if (usageRecordBean.getLastPutdownTime() == 0L) {
                String.format("%s", "—")
            } else {
                DateUtil.formatTime("HH:mm", usageRecordBean.getLastPutdownTime())
            }
            lastPutdownGrid?.setHomeGridData(lastPutdownTime)
            // Rank lists are refreshed only together with a non-null usage record.
            updateAppRanks(bean)
        } else {
            LogUtils.debug(TAG, "updateUsageData usageRecordBean is null")
        }
    }

    /**
     * For each list, a non-empty one shows at most its first five entries in a RecyclerView with a
     * new adapter each time. A null or empty list hides the recycler and shows its placeholder.
     * Example: 8 apps give subList(0, 5), and 3 apps show all 3.
     */
    private fun updateAppRanks(bean: DbResponseBean?) {
        val appUsageList: List<AppRecord>? = bean?.appUsageList
        if (appUsageList != null && appUsageList.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.no_usage_data)!!.visibility = View.GONE
            findViewById<RecyclerView>(R.id.app_use_rank_recycler)!!.visibility = View.VISIBLE
            val size = appUsageList.size
            findViewById<RecyclerView>(R.id.app_use_rank_recycler)!!.setLayoutManager(LinearLayoutManager(this))
            findViewById<RecyclerView>(R.id.app_use_rank_recycler)!!.setHasFixedSize(true)
            //适配adapter
            val allList: List<AppRecord> =
                appUsageList.subList(0, kotlin.math.min(5, size))
            // Third constructor argument is 1 for the usage list and 2 for the notification list
            // below.
            val appUsageAdapter = AppRankAdapter(
                this@DigitalWellbeingHomeActivity,
                allList,
                1
            )
            // Tapping any row opens the full usage ranking, as the tile itself does.
            appUsageAdapter.setOnItemClickListener(object : AppRankAdapter.OnItemClickListener {
                override fun onItemClick() {
                    openAppRank(7)
                    EventReporter.reportClick(
                        "8", "scn_time", "场景数据统计页")
                }
            })
            findViewById<RecyclerView>(R.id.app_use_rank_recycler)!!.setAdapter(appUsageAdapter)
        } else {
            findViewById<RecyclerView>(R.id.app_use_rank_recycler)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.no_usage_data)!!.visibility = View.VISIBLE
        }
        val appNotifyList: List<AppRecord>? = bean?.appNotifyList
        if (appNotifyList != null && appNotifyList.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.no_notify_data)!!.visibility = View.GONE
            findViewById<RecyclerView>(R.id.app_notify_rank_recycler)!!.visibility = View.VISIBLE
            val size = appNotifyList.size
            findViewById<RecyclerView>(R.id.app_notify_rank_recycler)!!.setLayoutManager(LinearLayoutManager(this))
            findViewById<RecyclerView>(R.id.app_notify_rank_recycler)!!.setHasFixedSize(true)
            val allList = appNotifyList.subList(0, kotlin.math.min(5, size))
            LogUtils.debug(TAG, "appNotifyList = ${allList.size}")
            val appUsageAdapter = AppRankAdapter(
                this@DigitalWellbeingHomeActivity,
                allList,
                2
            )
            // Tapping any notification row opens ranking type 8. Here the click is reported before
            // the activity starts.
            appUsageAdapter.setOnItemClickListener(object : AppRankAdapter.OnItemClickListener {
                override fun onItemClick() {
                    EventReporter.reportClick(
                        "9", "scn_time", "场景数据统计页")
                    openAppRank(8)
                }
            })
            findViewById<RecyclerView>(R.id.app_notify_rank_recycler)!!.setAdapter(appUsageAdapter)
        } else {
            findViewById<RecyclerView>(R.id.app_notify_rank_recycler)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.no_notify_data)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Null responses are ignored. Code 0 refreshes the views, and code 1 is only logged. Code 2
     * with flag 2 while in the foreground issues requestData(2), whose code-0 response then
     * restarts the per-second counter.
     */
    override fun onResponse(requestCode: Int, response: DbResponseBean?) {
        if (response == null) {
            LogUtils.debug(TAG, "onResponse:requestCode null return")
            return
        }
        when (requestCode) {
            0 -> {
                LogUtils.debug(TAG, "onResponse type: $requestCode")
                updateUsageData(response)
            }
            1 -> {
                LogUtils.debug(TAG, "onResponse type: $requestCode")
            }
            2 -> {
                LogUtils.debug(TAG, "onResponse type: $requestCode flag: ${response.flag} isForeground: $mIsForeground ")
                if (mIsForeground && response.flag == 2) requestData(2)
            }
        }
    }

    /**
     * Stops and dismisses the picker and marks the activity as background, so a pending
     * AutoGrowTask ends at its next run. Then it normalizes the limit the same way the confirm
     * button does and stages the preference writes.
     */
    override fun onStop() {
        super.onStop()
        mTimeDialog?.stopFling()
        DialogUtils.dismissDialog(mTimeDialog)
        LogUtils.debug(TAG, "onStop isForeground:$mIsForeground isUseLimitChange:$mIsUseLimitChanged")
        mIsForeground = false
        if (mUseLimitHour == 0 && mUseLimitMinute == 0) {
            mUseLimitMinute = 30
        } else if (mUseLimitHour == 24 && mUseLimitMinute == 30) {
            mUseLimitMinute = 0
        }
        val editor = mSp?.edit()
        editor?.putInt("uselimitHour", mUseLimitHour)
        editor?.putInt("uselimitMinute", mUseLimitMinute)
        //恢复通知：用户在统计页修改使用时长 ：如果修改使用时长后 已用时长已经大于使用时长 则直接消耗掉通知；否则重置时间恢复通知
        if (mIsUseLimitChanged) {
            // Compares usage in milliseconds. Example: a 2h30m limit is 9,000,000 ms, so usage of
            // 9,500,000 stores the current time under the notify key, and usage of 8,000,000
            // stores 0.
            if (mHasUsed >= mUseLimitHour * 3600000L + mUseLimitMinute * 60000L) {
                LogUtils.debug(TAG, "use limit change, mHasUsed > limit ,consume notify now ")
                editor?.putLong(
                    "sp_key_screen_limit_nofity",
                    System.currentTimeMillis()
                )
            } else {
                LogUtils.debug(TAG, "use limit change, mHasUsed < limit ,reset notify time")
                editor?.putLong(
                    "sp_key_screen_limit_nofity",
                    0
                )
            }
        }
        // Cleared, so a later stop without a new confirm leaves the notify key alone.
        mIsUseLimitChanged = false
        // The commit runs later through the main-thread handler, not inside onStop. A null editor
        // makes the task do nothing.
        MainThreadHandler.getHandler().post(EditorCommitTask(editor))
    }

    /**
     * A nested class, not an inner one, so it keeps only the editor and no reference to the
     * activity. It commits synchronously when run.
     */
    private class EditorCommitTask(editor: SharedPreferences.Editor?) : Runnable {
        private val editor: SharedPreferences.Editor? = editor
        override fun run() {
            editor?.commit()
        }
    }

    /**
     * Dismisses the picker and unregisters from DbDataManager, so no further responses reach this
     * instance. It also schedules a refresh with 2.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.debug(TAG, "onStart isForeground: $mIsForeground")
        mIsForeground = true
        mIsUseLimitChanged = false
        DialogUtils.dismissDialog(mTimeDialog)
        DbDataManager.getInstance().removeListener(this)
        EventReporter.scheduleRefresh(2)
    }

    /**
     * Inner class, so it reads and updates the activity's mHasUsed, mIsForeground and views
     * directly.
     */
    inner class AutoGrowTask() : Runnable {
        private var tickCount = 0

        fun resetTicks() {
            tickCount = 0
        }

        /**
         * Each foreground run adds 1000 ms, refreshes the usage text and percentage, and reposts
         * itself for one second later. In the background it neither updates nor reposts, which
         * ends the chain. Example: starting at 3,600,000 ms, sixty runs display 3,660,000 ms.
         */
        override fun run() {
            LogUtils.debug(TAG, "mAutoGrowTask isForeground:$mIsForeground")
            if (mIsForeground) {
                //1.计数 更新数据
                LogUtils.debug(TAG, "updateAutoGrow mHasUsed:$mHasUsed time:$tickCount")
                mHasUsed += 1000
                (findViewById<VOSLongTextView>(R.id.screen_usage_time_value))!!.text =
                    DateUtil.formatUsageTime(mHasUsed)
                (findViewById<TextView>(R.id.screen_use_schedule_percent))!!.text =
                    formatPercent(mUseLimitHour, mUseLimitMinute)
                //2.tick
                if (++tickCount >= 60) {
                    LogUtils.info(TAG, "updateAutoGrow max time ,reset refresh")
                    resetTicks()
                    EventReporter.scheduleRefresh(2)
                } else {
                    // Removing before posting keeps at most one pending tick on the view.
                    findViewById<VOSLongTextView>(R.id.screen_usage_time_value)!!.removeCallbacks(mAutoGrowTask)
                    findViewById<VOSLongTextView>(R.id.screen_usage_time_value)!!.postDelayed(mAutoGrowTask, 1000)
                }
            } else {
                LogUtils.debug(TAG, "updateAutoGrow stop mHasUsed:$mHasUsed")
            }
        }

    }

    //缩小单位部分的字号
    private fun highlightUnit(origin: String, highlight: String): SpannableString {
        // Shrinks the first occurrence of highlight inside origin to 0.63 of the size. Example: a
        // 2-character unit at index 3 of a 5-character string spans 3..5. If the unit is absent,
        // from is -1, setSpan rejects the range, the exception is logged and the text returns
        // unstyled.
        val ss = SpannableString(origin)
        val from = origin.indexOf(highlight)
        val to = from + highlight.length
        try {
            ss.setSpan(RelativeSizeSpan((0.63).toFloat()), from, to, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        } catch (e: Exception) {
            LogUtils.debug(TAG, "translateSpannableStr SpannableString: ${e.message}")
        } finally {

        }
        return ss
    }

    /**
     * Returns true without inflating anything. The toolbar menu is set up in initToolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    /**
     * Formats hours and then minutes, each skipped when 0, with the minute part preceded by a
     * space. For language sw_KE the unit comes before the number. Example: 7 and 30 give the
     * number 7, the hour unit, a space, then 30 and the minute unit.
     */
    private fun formatDuration(hour: Int, min: Int): String {
        val language: String = ParamUtils.getCurrentLauguage()
        if (!this::usageBuilder.isInitialized) {
            usageBuilder = StringBuilder()
        }
        if (hour != 0) {
            if (TextUtils.equals(language, "sw_KE")) {
                usageBuilder.run {
                    append(resources.getString(R.string.dh_hour))
                    append(StringFormatUtils.numberToString(hour))
                }
            } else {
                usageBuilder.run {
                    append(StringFormatUtils.numberToString(hour))
                    append(resources.getString(R.string.dh_hour))
                }
            }
        }
        if (min != 0) {
            usageBuilder.append(" ")
            if (TextUtils.equals(language, "sw_KE")) {
                usageBuilder.run {
                    append(resources.getString(R.string.dh_min))
                    append(StringFormatUtils.numberToString(min))
                }
            } else {
                usageBuilder.run {
                    append(StringFormatUtils.numberToString(min))
                    append(resources.getString(R.string.dh_min))
                }
            }
        }
        val limit = usageBuilder.toString()
        usageBuilder.setLength(0)
        return limit
    }

    /**
     * Also sets the progress bar, so every caller refreshes it. The percent is used*100/limit with
     * integer division, capped at 100 and 0 for a zero limit. Example: 5,400,000 ms against 7h30m
     * (27,000,000 ms) gives 20, returned as a dot followed by percentToString(0.2).
     */
    private fun formatPercent(limitHour: Int, limitMin: Int): String {
        if (!this::usageBuilder.isInitialized) {
            usageBuilder = StringBuilder()
        }
        val limit = (limitHour * 3600000L + limitMin * 60000L)
        val percent = if (limit == 0L) 0 else kotlin.math.min(100L, (mHasUsed * 100).div(limit)).toInt()
        (findViewById<ProgressBar>(R.id.screen_use_schedule_process))!!.progress = percent
        usageBuilder.run {
            append(String.format("%s", "·"))
            append(StringFormatUtils.percentToString(percent / 100F))
        }
        val percentage = usageBuilder.toString()
        usageBuilder.setLength(0)
        return percentage
    }

    companion object {
        /**
         * Log tag shared by every LogUtils call in this class.
         */
        private const val TAG = "DigitalWellbeingHomeActivity"
    }
}
