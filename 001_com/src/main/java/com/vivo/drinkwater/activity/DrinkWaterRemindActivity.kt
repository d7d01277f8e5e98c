/*
 * Hosts DrinkWaterRemindFragment in a settings screen and adds a tip line that calls the
 * fragment's restoreDefaults when tapped. onCreate picks the layout before super.onCreate runs,
 * then attaches the fragment, reusing the one already in settings_container after recreation. The
 * public hide, show and colour methods change only the tip view, so they need onCreate to have run
 * first.
 */
package com.vivo.drinkwater.activity

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.vivo.assistant.ui.util.ViewUtils
import com.vivo.assistant.utils.ResourceUtils
import com.vivo.drinkwater.R
import com.vivo.os.util.BBkTitleHelper
import com.vivo.os.ui.PreferenceActivityCompat

class DrinkWaterRemindActivity : PreferenceActivityCompat() {
    private var mFragment: DrinkWaterRemindFragment? = null
    private var mTipView: TextView? = null
    override fun onCreate(bundle: Bundle?) {
        if (ViewUtils.isJoviOs() && BBkTitleHelper.isSupported()) {
            setContentLayoutId(R.layout.activity_drinkwater_remind_jovios)
        } else {
            setContentLayoutId(R.layout.activity_drinkwater_remind)
        }
        super.onCreate(bundle)
        // A null bundle means a fresh start, so a new fragment is shown; after recreation the
        // fragment found in settings_container is reused and a new one is added only if none is
        // found.
        if (bundle == null) {
            mFragment = DrinkWaterRemindFragment()
            showFragment(mFragment)
        } else if (mFragment == null) {
            mFragment =
                supportFragmentManager.findFragmentById(R.id.settings_container) as DrinkWaterRemindFragment
            if (mFragment == null) {
                mFragment = DrinkWaterRemindFragment()
                showFragment(mFragment)
            }
        }
        mTipView = findViewById(R.id.tv_drink_recover_def)
        // Pads the tip left and right by the content padding, with no vertical padding.
        ViewUtils.setViewPadding(mTipView, ViewUtils.getContentPadding(), 0, ViewUtils.getContentPadding(), 0)
        mTipView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                var fragment = mFragment
                if (fragment != null) {
                    fragment.restoreDefaults()
                }
            }
        })
    }

    fun hideTip() {
        mTipView!!.visibility = View.GONE
    }

    fun showTip() {
        mTipView!!.visibility = View.VISIBLE
    }

    fun setTipColor(color: Int) {
        mTipView!!.setTextColor(color)
    }

    fun setTipColorList(color: ColorStateList?) {
        if (color != null) {
            // A null list is ignored; on API 31 and later with the system accent available, the
            // accent colours replace the given list.
            if (Build.VERSION.SDK_INT >= 31
                && ViewUtils.isSystemColorEnabled() && ViewUtils.getSystemColorId("system_accent1_600") != 0
            ) {
                ViewUtils.setTextColorList(
                    mTipView,
                    ViewUtils.applyAlpha(
                        0.7f,
                        ResourceUtils.getColor(ViewUtils.getSystemColorId("system_accent1_600"))
                    ),
                    ResourceUtils.getColor(ViewUtils.getSystemColorId("system_accent1_600"))
                )
            } else {
                mTipView!!.setTextColor(color)
            }
        }
    }

    /**
     * The requested theme id is ignored; the settings theme is chosen by whether the device runs
     * Jovi OS.
     */
    override fun setTheme(theme: Int) {
        if (ViewUtils.isJoviOs()) {
            super.setTheme(R.style.SettingsThemeNoPreview_JoviOS)
        } else {
            super.setTheme(R.style.SettingsThemeNoPreview)
        }
    }

    companion object
}
