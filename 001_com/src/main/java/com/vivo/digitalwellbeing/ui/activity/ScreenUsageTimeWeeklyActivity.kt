/*
 * Shows one week of screen usage in a three-page pager whose middle page is a
 * ScreenUsageTimeWeeklyContainer, with a loading view on each side. Swiping onto a side page snaps
 * back to the middle and asks the container to step one week back or forward. The container
 * reports the date range and whether each direction is available through DateChangeListener. Those
 * reports update the arrow buttons and then the allowed swipe directions. The share menu item
 * depends on whether the container's hint is visible, and a click-time throttle guards it.
 */
package com.vivo.digitalwellbeing.ui.activity

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.vivo.assistant.ui.DateChangeListener
import com.vivo.assistant.ui.util.ViewUtils
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.assistant.utils.ResourceUtils
import com.vivo.assistant.widget.CustomViewPager
import com.vivo.assistant.widget.PageAdapter
import com.vivo.digitalwellbeing.R
import com.vivo.digitalwellbeing.tracker.ActivityTracker
import com.vivo.digitalwellbeing.report.EventReporter
import com.vivo.digitalwellbeing.ui.presenter.Presenter
import com.vivo.digitalwellbeing.ui.view.ScreenUsageTimeWeeklyContainer
import com.vivo.os.util.BBkTitleHelper
import com.vivo.os.mvp.BaseMvpNoTitleActivity

class ScreenUsageTimeWeeklyActivity : BaseMvpNoTitleActivity<Presenter>(), View.OnClickListener {

    private var mHeadBg: ImageView? = null
    private var mTimeLayout: LinearLayout? = null
    private var mDateScope: TextView? = null
    private var mNextDateBtn: ImageView? = null
    private var mPreDateBtn: ImageView? = null
    /**
     * Read once in initView, so it only affects the backgrounds and text colour set there.
     */
    private var isNightMode: Boolean = false
    private var viewPager: CustomViewPager? = null
    private var pagerAdapter: PageAdapter? = null


    private var container: ScreenUsageTimeWeeklyContainer? = null

    /**
     * Holds exactly three pages in this order: start loading view, container, end loading view, so
     * index 1 is always the live page.
     */
    private val pageViews = ArrayList<View>(3)


    companion object {
        private val TAG = "ScreenUsageTimeWeeklyActivity"
        // Kept in the companion object, so the throttle time is shared by every instance of this
        // activity in the process.
        private var lastClickTime: Long = 0
    }

    override fun createPresenter(): Presenter? {
        return null
    }

    override fun getContext(): Context {
        return this
    }


    fun initStatusBar(){
        BBkTitleHelper.setupStatusBar(this);
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_screen_usage_time_weekly
    }


    override fun initView() {

        mHeadBg = findViewById<ImageView>(R.id.iv_head_bg)
        mTimeLayout = findViewById<LinearLayout>(R.id.ll_time)

        mDateScope = findViewById<TextView>(R.id.tv_date_scope)
        mNextDateBtn = findViewById<ImageView>(R.id.iv_next_date)
        mPreDateBtn = findViewById<ImageView>(R.id.iv_pre_date)

        val llTime = findViewById<LinearLayout>(R.id.ll_time)!!
        // The action bar height is only reliable after layout, so the margin is applied on the
        // first global layout. The listener is removed in finally, so it runs once even when the
        // adjustment fails.
        llTime.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    // Place the date row below the action bar and the status bar
                    val topmargin = supportActionBar!!.height + ResourceUtils.getStatusBarHeight(this@ScreenUsageTimeWeeklyActivity)
                    LogUtils.info(TAG, "getSupportActionBar=" + supportActionBar!!.height + ",getStatusBarHeight=" + ResourceUtils.getStatusBarHeight(this@ScreenUsageTimeWeeklyActivity))
                    // The cast needs ll_time's layout params to be margin params. A
                    // ClassCastException here, or a missing support action bar in the lines above,
                    // is caught and only logged.
                    val layoutParams = findViewById<LinearLayout>(R.id.ll_time)!!.getLayoutParams() as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = topmargin
                    findViewById<LinearLayout>(R.id.ll_time)!!.layoutParams = layoutParams
                    LogUtils.info(TAG, "topMargin:success")
                } catch (e: Exception) {
                    LogUtils.error(TAG, "topMargin: " + e.message)
                } finally {
                    findViewById<LinearLayout>(R.id.ll_time)!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })


        viewPager = findViewById<CustomViewPager>(R.id.weekly_container_layout)
        container = ScreenUsageTimeWeeklyContainer(getContext())
        // In both state callbacks, 0 enables the arrow at full alpha, and any other value disables
        // it and dims it to 0.5.
        container?.bind(this, object : DateChangeListener {
            override fun onDateScopeChanged(dateScope: String?) {
                mDateScope?.text = dateScope

            }

            override fun onPrevStateChanged(state: Int) {
                if (state == 0) {
                    mPreDateBtn?.setEnabled(true)
                    mPreDateBtn?.setAlpha(1.0f)
                } else {
                    mPreDateBtn?.setEnabled(false)
                    mPreDateBtn?.setAlpha(0.5f)
                }
                // applySwipeDirection reads isEnabled from both arrows, so it must run after the
                // button state above has been set.
                applySwipeDirection()
            }

            override fun onNextStateChanged(state: Int) {
                if (state == 0) {
                    mNextDateBtn?.setEnabled(true)
                    mNextDateBtn?.setAlpha(1.0f)
                } else {
                    mNextDateBtn?.setEnabled(false)
                    mNextDateBtn?.setAlpha(0.5f)
                }
                applySwipeDirection()
            }


        })
        // A limit of 3 keeps both loading pages and the container attached.
        viewPager?.setOffscreenPageLimit(3)
        viewPager?.setClipToPadding(false)

        viewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                LogUtils.info(TAG, "onPageSelected : position:$position")
            }

            override fun onPageScrollStateChanged(state: Int) {
                val currentItem = viewPager?.currentItem
                LogUtils.info(TAG, "onPageScrollStateChanged : state:$state current:$currentItem")
                // After settling on a side page, jump back to the middle page and move one week
                if (state == 0 && (currentItem == null || currentItem!=1) /*ViewPager.SCROLL_STATE_IDLE*/) {
                    // The container is blanked before it becomes visible again at index 1. Then
                    // the matching prev or next step runs for the page the user landed on.
                    container?.showEmptyState()
                    viewPager?.setCurrentItem(1,false)
                    // currentItem was captured before the reset to 1. For example, settling on
                    // index 2 calls onNextClick, and settling on index 0 calls onPrevClick.
                    when (currentItem) {
                        0 -> container?.onPrevClick()
                        2 -> container?.onNextClick()
                    }
                }
            }
        })
        // Two separate inflations are needed because one View instance can have only one parent,
        // so it cannot fill both side pages.
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val startLoadingView = inflater.inflate(R.layout.common_loading_layout, null)
        val endLoadingView = inflater.inflate(R.layout.common_loading_layout, null)
        pageViews.add(startLoadingView)
        pageViews.add(container!!)
        pageViews.add(endLoadingView)
        pagerAdapter = PageAdapter(pageViews)
        viewPager?.setAdapter(pagerAdapter)
        // Starts on the container without animation, so no scroll-state change lands on a side
        // page.
        viewPager?.setCurrentItem(1,false)


        initBackButton()
        initStatusBar()
        // initData attaches the arrow click handlers to the views found above, and reloadData then
        // asks the container to refresh.
        initData()
        reloadData()


        isNightMode = ViewUtils.isNightMode()
        if (isNightMode) {
            findViewById<ImageView>(R.id.iv_head_bg)!!.setBackgroundResource(R.drawable.shape_digital_top_night_bg)
            findViewById<RelativeLayout>(R.id.root)!!.setBackgroundResource(R.drawable.digital_night_bg)
            findViewById<TextView>(R.id.tv_date_scope)!!.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFFFF))
        }
    }

    /**
     * Maps the arrow states to a swipe mode. Both enabled gives all, neither gives none, only next
     * gives right, and only prev gives left. The !! calls require initView to have found both
     * arrows before the container reports any state.
     */
    private fun applySwipeDirection() {
        val preEnabled = mPreDateBtn!!.isEnabled
        val nextEnabled = mNextDateBtn!!.isEnabled
        LogUtils.info(TAG, "checkPerAndNextState : preEnabled:$preEnabled nextEnabled:$nextEnabled")
        if (preEnabled && nextEnabled) {
            viewPager?.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.all)
        } else if (!preEnabled && !nextEnabled) {
            viewPager?.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.none)
        } else if (!preEnabled && nextEnabled) {
            viewPager?.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.right)
        } else if (preEnabled && !nextEnabled) {
            viewPager?.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.left)
        }
    }

    private fun initBackButton() {
        showBackBtn(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Reports the click under the page id scn_wk, the same id used for the page-show
                // event, before closing.
                EventReporter.reportClick("返回", "scn_wk", "")
                finish()
            }
        })
    }


    private fun handleEnterFrom() {
        if (intent != null) {
            TextUtils.equals(intent.getStringExtra("enter_from"), "notify")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // The intent is replaced first so that handleEnterFrom reads the new intent's extras.
        setIntent(intent)
        handleEnterFrom()
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        EventReporter.reportPageShow("scn_wk")
        // Registration happens in onResume and is undone in onPause, so the tracker holds this
        // activity only while it is in the foreground.
        ActivityTracker.getInstance().register(this)
    }

    override fun onPause() {
        super.onPause()
        ActivityTracker.getInstance().unregister()
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_next_date)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_pre_date)!!.setOnClickListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.digital_weekly, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_share) {
            // With no container, or with the container's hint visible, no share happens and the
            // item falls through to the default handling.
            if (container == null || container!!.isHintVisible()) {
                return super.onOptionsItemSelected(item)
            } else {
                // A second share within 1500 ms of the last accepted one is dropped, and false is
                // returned without reaching the container.
                if (isRapidClick()) {
                    LogUtils.info(TAG, "share fast return")
                    return false
                }
                container?.onShareClick()
            }

        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        // The icon is chosen each time the menu is prepared. The no-data icon is used while the
        // hint is visible or the container is missing.
        if (container == null || container!!.isHintVisible()) {
            menu?.findItem(R.id.action_share)?.setIcon(R.drawable.share_no_data_btn)
            return super.onPrepareOptionsMenu(menu)
        } else {
            menu?.findItem(R.id.action_share)?.setIcon(R.drawable.selector_data_share)
        }

        return super.onPrepareOptionsMenu(menu)
    }

    fun reloadData() {
        container?.refreshData()
        handleEnterFrom()
    }

    override fun onClick(v: View) {
        // Only the two arrow ids step the week; any other view id is ignored.
        when (v.getId()) {
            R.id.iv_next_date -> {
                container?.onNextClick()
            }
            R.id.iv_pre_date -> {
                container?.onPrevClick()
            }
            else -> {
            }
        }
    }


    /**
     * Returns true when at most 1500 ms have passed since the last accepted click. Only accepted
     * clicks move lastClickTime, so repeated taps do not extend the window. Example: a click
     * accepted at 10000, then 11000 is rapid (1000 ms), then 11600 is accepted (1600 ms) and
     * becomes the new reference.
     */
    fun isRapidClick(): Boolean {
        val time = SystemClock.uptimeMillis()
        val timeD = time - lastClickTime
        if (timeD <= 1500) {
            return true
        }
        lastClickTime = time
        return false
    }
}
