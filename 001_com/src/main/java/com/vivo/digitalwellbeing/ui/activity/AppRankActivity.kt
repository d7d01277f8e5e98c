/*
 * Shows at most ten app records for today, taken from either the usage list or the notification
 * list. The integer DHType extra (7 or 8) decides which list is used, along with the title, the
 * button text and the reported events. onCreate registers the activity with DbDataManager and
 * sends request type 0 with today's date. The reply comes back through onResponse, which passes
 * type-0 responses to showRankList to fill the RecyclerView, the setting button and the tips.
 * onResume reports a view event and shows or hides the setting button and tips depending on the
 * wellbeing package's enabled state. onPause and onDestroy undo the tracker and listener
 * registrations.
 */
package com.vivo.digitalwellbeing.ui.activity

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.assistant.ui.util.ViewUtils
import app.log3.DateFormatUtils
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.assistant.utils.ResourceUtils
import com.vivo.digitalwellbeing.R
import com.vivo.digitalwellbeing.tracker.ActivityTracker
import com.vivo.digitalwellbeing.business.db.DbDataManager
import com.vivo.digitalwellbeing.business.bean.AppRecord
import com.vivo.digitalwellbeing.business.bean.DbRequestBean
import com.vivo.digitalwellbeing.business.bean.DbResponseBean
import com.vivo.digitalwellbeing.report.EventReporter
import com.vivo.digitalwellbeing.util.SettingsNavigator
import com.vivo.digitalwellbeing.ui.widget.AppRankAdapter
import com.vivo.os.mvp.BaseActivity
import com.vivo.os.widget.VOSListTextView
import java.util.Calendar

class AppRankActivity : BaseActivity(), DbDataManager.DbResponseListener {
    private var recyclerView: RecyclerView? = null
    private var settingView: TextView? = null
    private var settingEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apprank)
        initTitle()
        settingView = findViewById<TextView>(R.id.setting)
        recyclerView = findViewById<RecyclerView>(R.id.app_rank_recycler)
        // The listener is added before requestData, so a reply delivered during the request still
        // reaches onResponse.
        DbDataManager.getInstance().addListener(this)
        val dataBean = DbRequestBean()
        val calendar = Calendar.getInstance()
        // The request carries today's local date in yyyy-MM-dd form.
        val date = DateFormatUtils.formatDate(calendar.time, "yyyy-MM-dd")
        LogUtils.i(TAG, "todayDate:$date")
        dataBean.setDate(date)
        DbDataManager.getInstance().requestData(0, dataBean)
        // The system accent is applied only on Android 12 and later, when supported and when the
        // resolved color is nonzero. applyAccent below runs in every case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ViewUtils.isSystemAccentSupported()) {
                if (ViewUtils.getSystemColor("system_accent1_600") != 0) {
                    ViewUtils.applyAccentColor(
                        settingView, true,
                        ViewUtils.getSystemColor("system_accent1_600")
                    )
                }
            }
        }
        ViewUtils.applyAccent(settingView)
    }

    override fun onResume() {
        super.onResume()
        val intent = getIntent()
        val type = intent.getIntExtra("DHType", 0)
        // Only DHType values 7 and 8 report an event.
        when (type) {
            7 -> EventReporter.reportOnce(
                "app_use"
            )

            8 -> EventReporter.reportOnce(
                "nt_num"
            )

            else -> {}
        }
        ActivityTracker.getInstance().register(this)
        try {
            // PackageManager throws if the package is not installed. The catch below then leaves
            // the views' visibility unchanged.
            val enableState = getPackageManager().getApplicationEnabledSetting("com.google.android.apps.wellbeing")
            LogUtils.i(TAG, "getApplicationEnabledSetting sysEnable=" + enableState)
            // Both enabled and default count as on; every disabled state hides the setting button
            // and tips.
            settingEnabled =
                ((enableState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED || enableState == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT))
            if (!settingEnabled) {
                (findViewById<View>(R.id.setting) as VOSListTextView).visibility = View.GONE
                (findViewById<View>(R.id.tips) as VOSListTextView).visibility = View.GONE
            } else {
                (findViewById<View>(R.id.setting) as VOSListTextView).visibility = View.VISIBLE
                (findViewById<View>(R.id.tips) as VOSListTextView).visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getApplicationEnabledSetting error=$e")
        }
    }

    override fun onPause() {
        super.onPause()
        ActivityTracker.getInstance().unregister()
    }

    override fun onDestroy() {
        super.onDestroy()
        DbDataManager.getInstance().removeListener(this)
    }

    private fun initTitle() {
        val intent = getIntent()
        val type = intent.getIntExtra("DHType", 0)
        // Any other DHType value leaves the title unset.
        when (type) {
            7 -> showBackAndTitle(getString(R.string.dh_screen_weekly_use_app_rank))
            8 -> showBackAndTitle(
                getString(
                    R.string.dh_screen_home_app_notify_rank
                )
            )

            else -> {}
        }
    }

    override fun onResponse(type: Int, bean: DbResponseBean?) {
        // Only type 0 updates the screen; types 1 and 2 are only logged.
        when (type) {
            0 -> {
                LogUtils.i(TAG, "onResponse type:$type")

                showRankList(bean)
            }

            1 -> LogUtils.i(TAG, "onResponse type:$type")
            2 -> LogUtils.i(TAG, "onResponse type:$type")
            else -> {}
        }
    }

    private fun showRankList(bean: DbResponseBean?) {
        // The reply can arrive after the activity has started closing, when its views should not
        // be touched.
        if (isFinishing() || isDestroyed()) {
            LogUtils.i(TAG, "AppRankActivity is finishing")
            return
        }
        val usageRecordBean = bean?.usageRecordBean
        LogUtils.i(TAG, "usageRecordBean is " + (usageRecordBean?.let{" not null"} ?: run {"null"}))
        if (usageRecordBean != null) {
            val type = this.intent.getIntExtra("DHType", 0)
            // DHType 7 selects the usage list. Any other value, including the default 0, selects
            // the notification list. A null list becomes empty.
            val list: List<AppRecord>? = if (type == 7) {
                bean?.appUsageList ?: emptyList()
            } else {
                bean?.appNotifyList ?: emptyList()
            }
            // With no records, no_data is shown and the setting button hidden. The tips view keeps
            // its earlier visibility.
            if (list?.isEmpty() ?: true) {
                val noData = findViewById<LinearLayout>(R.id.no_data)!!
                noData.visibility = View.VISIBLE
                (findViewById<View>(R.id.setting) as VOSListTextView).visibility = View.GONE
                return
            }

            val noData = findViewById<LinearLayout>(R.id.no_data)!!
            noData.visibility = View.GONE
            val list1: List<AppRecord> = list ?: emptyList()
            val size = list1.size
            val layoutManager = LinearLayoutManager(this)
            this.recyclerView?.layoutManager = layoutManager
            recyclerView?.setHasFixedSize(true)

            // For example, 25 records show 10, and 6 records show all 6.
            val showListSize = minOf(10, size)

            list1.subList(0, showListSize).apply {
                val adapter = AppRankAdapter(
                    this@AppRankActivity, this, if (type == 7) {
                        3
                    } else {
                        4
                    }
                )
                recyclerView?.setAdapter(adapter)
            }

            if (type == 7) {
                (findViewById<View>(R.id.setting) as VOSListTextView).setText(R.string.dh_screen_detail_use_button)
                (findViewById<View>(R.id.tips) as VOSListTextView).text = ResourceUtils.getFormattedString(
                    R.string.dh_screen_detail_use_tips, ResourceUtils.getString(
                        R.string.dashboard
                    )
                )
            } else {
                (findViewById<View>(R.id.setting) as VOSListTextView).setText(R.string.dh_screen_detail_notify_button)
                (findViewById<View>(R.id.tips) as VOSListTextView).text = ResourceUtils.getFormattedString(
                    R.string.dh_screen_detail_notify_tips, ResourceUtils.getString(
                        R.string.manage_notifications
                    )
                )
            }
            // This check uses EventReporter, separately from the PackageManager check in onResume.
            // When it fails, the visibility set there stays in effect.
            if (EventReporter.isPackageEnabled("com.google.android.apps.wellbeing")) {
                (findViewById<View>(R.id.setting) as VOSListTextView).visibility = View.VISIBLE
                (findViewById<View>(R.id.tips) as VOSListTextView).visibility = View.VISIBLE
                (findViewById<View>(R.id.setting) as VOSListTextView).setOnClickListener { view: View? ->
                    SettingsNavigator.openSettings(this@AppRankActivity)
                    // DHType is read again when the button is clicked, to pick which click event
                    // is reported.
                    val intent = this@AppRankActivity.intent
                    val type = intent.getIntExtra(
                        "DHType",
                        0
                    )
                    when (type) {
                        7 -> {
                            EventReporter.reportClick(
                                "\u9650\u5236",
                                "app_use",
                                ""
                            )
                        }

                        8 -> {
                            EventReporter.reportClick(
                                "\u8bbe\u7f6e\u901a\u77e5\u7ba1\u7406",
                                "nt_num",
                                ""
                            )
                        }

                        else -> {}
                    }
                }
            }

        } else {
            val noData = findViewById<LinearLayout>(R.id.no_data)!!
            noData.visibility = View.VISIBLE
            (findViewById<View>(R.id.setting) as VOSListTextView).visibility = View.GONE
        }
    }

    companion object {
        private const val TAG: String = "AppRankActivity"
    }
}
