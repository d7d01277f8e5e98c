/*
 * Wraps a loading switch for a card template and keeps up to three text widgets in step with its
 * state. transformLayout runs first: it reads the initial status and a debounce time from the
 * layout bundle, and it finds the text widgets in the template's info area. fillData then forces
 * the switch state and installs a change listener. On each real state change, the listener
 * recolors the switch, refills the text widgets from the on or off data list, and passes the
 * matching on or off click data to JumpHelper. The listener and fillData share mIsChecked, and
 * setClickWaitTime toggles the button's wait flag for the debounce period.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget.btn

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.core.os.BundleCompat

import com.torviria.core.utils.VViewUtils
import com.torviria.widget.components.switches.VLoadingMoveBoolButton
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.layout.FourXTwoBaseLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXOneBaseLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXTwoBaseLayout
import com.vivo.card.engine.sdk.tempcard.normal.widget.TextWidget
import com.vivo.framework.themeicon.ThemeIconManager

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.text.UiStyleUtil2

/**
 * mSwitchBtn and the text widgets are found after construction, so they stay null until
 * onFinishInflate and transformLayout have run. The !! calls in onFinishInflate and stateChange
 * need R.id.switch_btn_text in the inflated layout.
 */
@Keep
class SwitchButtonWidget : LinearLayout, TemplateCallback {
    val TAG = "SwitchButtonWidget"
    /**
     * Bound in onFinishInflate; every color and state call goes through it.
     */
    private var mSwitchBtn: VLoadingMoveBoolButton? = null
    /**
     * These three fields come from children 0, 1 and 2 of the template's base layout. Each one is
     * null when that child is missing or isn't a TextWidget, and handleDataList then skips it.
     */
    private var mFirstWidget: TextWidget? = null
    private var mSecondWidget: TextWidget? = null
    private var mThirdWidget: TextWidget? = null
    /**
     * Set through setFlag and used only as a log prefix; before that it prints as "null".
     */
    private var logFlag: String? = null
    /**
     * Holds the state the listener last acted on. A callback with the same isChecked value is
     * dropped, so one state can't cause two jumps in a row.
     */
    private var mIsChecked = false;

    /**
     * 消抖时间，单位ms
     */
    private var mDebounceTime: Long = 0L;


    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : this(
        context, attrs, defStyleAttr, 0
    )

    /**
     * Every other constructor delegates down to this one, so initialize runs on each construction
     * path.
     */
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        initialize()
    }

    /**
     * Entry i of the list feeds the i-th text widget with day content, night content and a font
     * family name. Entries past the third are ignored. With a two-entry list, the third widget
     * keeps its old text. A null entry passes three nulls to updateContent.
     */
    private fun handleDataList(dataList: ArrayList<Bundle?>?) {
        if (dataList != null && dataList.isNotEmpty()) {
            val firstData = dataList[0] as Bundle?
            val contentOne =
                firstData?.getCharSequence("lv.service.card.textWidget.data.content")
            val contentNightOne =
                firstData?.getCharSequence("lv.service.card.textWidget.data.content.night")
            val contentFamilyNameOne =
                firstData?.getString("lv.service.card.textWidget.data.content.familyName")
            mFirstWidget?.updateContent(contentOne, contentNightOne, contentFamilyNameOne)
        }

        if (dataList != null && dataList.size > 1) {
            val secondData = dataList[1] as Bundle?
            val contentTwo =
                secondData?.getCharSequence("lv.service.card.textWidget.data.content")
            val contentOneNight =
                secondData?.getCharSequence("lv.service.card.textWidget.data.content.night")
            val contentFamilyNameTwo =
                secondData?.getString("lv.service.card.textWidget.data.content.familyName")
            mSecondWidget?.updateContent(contentTwo, contentOneNight, contentFamilyNameTwo)
        }
        if (dataList != null && dataList.size > 2) {
            val thirdData = dataList[2] as Bundle?
            val contentThree =
                thirdData?.getCharSequence("lv.service.card.textWidget.data.content")
            val contentThreeNight =
                thirdData?.getCharSequence("lv.service.card.textWidget.data.content.night")
            val contentFamilyNameThree =
                thirdData?.getString("lv.service.card.textWidget.data.content.familyName")

            mThirdWidget?.updateContent(contentThree, contentThreeNight, contentFamilyNameThree)
        }
    }

    private fun initialize() {
        val view = this
        // LinearLayout starts with the skip-draw flag set; clearing it makes onDraw run for this
        // view.
        view.setWillNotDraw(false);
    }

    constructor(context: Context) : this(context, null as AttributeSet?) {
        initialize()
    }


    /**
     * Sets the not-wait flag to false, then posts a reset to true on this view after time ms. A
     * zero or negative time returns before either step. mSwitchBtn is read again when the delayed
     * reset fires.
     */
    private fun setClickWaitTime(time: Long) {
        VivoLog.d(TAG,"setClickWaitTime time:" + time)
        if (time <= 0) {
            return
        }
        val switchBtn = mSwitchBtn
        switchBtn?.setNotWait(false)
        postDelayed({
            mSwitchBtn?.setNotWait(true)
        }, time)
    }

    /**
     * Applies the track, ring and thumb colors; in color mode the theme icon color is used.
     */
    private fun updateSwitchColor(isChecked: Boolean) {
        // The resource colors are the defaults; color mode below replaces some of them.
        var switchBgBeginColor = context.getColor(R.color.minelin_switch_bg_begin_color)
        val switchBgEndColor = context.getColor(R.color.minelin_switch_bg_end_color)
        var switchRingBeginColor = context.getColor(R.color.minelin_switch_ring_begin_color)
        val switchRingEndColor = context.getColor(R.color.minelin_switch_ring_end_color)
        var bgEndColor = switchBgEndColor
        var ringEndColor = switchRingEndColor

        // Color mode needs both the observer's check and vibrancy. The ring begin and end colors
        // then become the icon fore color. The background begin and end colors both become that
        // color passed through maskColor with the same constant.
        if (StateChangedObserver.getInstance().checkColorMode() && EnvironmentHolder.isVibrancyEnabled()) {
            switchBgBeginColor = ThemeIconManager.getInstance().getIconForeColor()
            switchRingBeginColor = ThemeIconManager.getInstance().getIconForeColor()
            switchBgBeginColor = UiStyleUtil2.maskColor(switchBgBeginColor, 0x33FFFFFF)
            ringEndColor = switchRingBeginColor
            bgEndColor = UiStyleUtil2.maskColor(ringEndColor, 0x33FFFFFF)
        }

        // VViewUtils expands each int into a state list. The night lists take the end colors,
        // which stay the resource values outside color mode.
        val switchBgColors = VViewUtils.generateStateListColorsByColor(switchBgBeginColor)
        val switchBgColorsNight = VViewUtils.generateStateListColorsByColor(bgEndColor)
        val switchRingColors = VViewUtils.generateStateListColorsByColor(switchRingBeginColor)
        val switchRingColorsNight = VViewUtils.generateStateListColorsByColor(ringEndColor)
        // Color mode only switches the thumb between two resource sets; the theme icon color is
        // never used for it.
        val switchThumbColors = if (StateChangedObserver.getInstance().checkColorMode() && EnvironmentHolder.isVibrancyEnabled()) {
            VViewUtils.generateStateListColorsByColor(context.getColor(R.color.min_minelin_switch_thumb_begin_color))
        } else {
            VViewUtils.generateStateListColorsByColor(context.getColor(R.color.minelin_switch_thumb_begin_color))
        }
        val switchThumbColorsNight = if (StateChangedObserver.getInstance().checkColorMode() && EnvironmentHolder.isVibrancyEnabled()) {
            VViewUtils.generateStateListColorsByColor(context.getColor(R.color.min_minelin_switch_thumb_end_color))
        } else {
            VViewUtils.generateStateListColorsByColor(context.getColor(R.color.minelin_switch_thumb_end_color))
        }
        // The track lists read switchRingEndColor and switchBgEndColor, which the color-mode
        // branch doesn't change, so the track ignores color mode.
        val trackColors = VViewUtils.generateStateListColorsByColor(switchRingEndColor)
        val trackColorsNight = VViewUtils.generateStateListColorsByColor(switchBgEndColor)

        mSwitchBtn?.setSwitchColors(
            switchBgColors,
            switchBgColorsNight,
            switchRingColors,
            switchRingColorsNight,
            switchThumbColors,
            switchThumbColorsNight,
            trackColors,
            trackColorsNight,
        )


    }

    /**
     * BundleCompat takes the typed getParcelableArrayList overload from API 33 and the untyped one below.
     */
    @SuppressLint("NewApi")
    private fun updateTextByBtnState(isChecked: Boolean, dataBundle: Bundle) {
        // Picks the on or off list by the new state. A missing key gives null, and handleDataList
        // then leaves all text unchanged.
        if (isChecked) {
            val dataList: ArrayList<Bundle?>? =
                BundleCompat.getParcelableArrayList(dataBundle, "lv.service.card.switchBtnWidget.data.on", Bundle::class.java)
            handleDataList(dataList)
        } else {
            val dataList: ArrayList<Bundle?>? =
                BundleCompat.getParcelableArrayList(dataBundle, "lv.service.card.switchBtnWidget.data.off", Bundle::class.java)
            handleDataList(dataList)
        }
    }

    /**
     * Status 0 turns the switch off and status 1 turns it on, each only when k() disagrees; other
     * values leave it as it is. Example: status 1 with k() false calls setCheckedDirectly(true).
     * If either skillOn or skillOff is missing, only a log line is written.
     */
    override fun fillData(dataBundle: Bundle) {
        val status =
            dataBundle.getInt("lv.service.card.switchBtnWidget.data.status")
        val skillOn =
            dataBundle.getBundle("lv.service.card.switchBtnWidget.clickData.skillOn")
        val skillOff =
            dataBundle.getBundle("lv.service.card.switchBtnWidget.clickData.skillOff")
        VivoLog.d(TAG,"fillData status:" + status + " ,mDebounceTime:" + mDebounceTime)
        if (skillOn != null && skillOff != null) {
            mSwitchBtn?.let { switchBtn ->
                when (status) {
                    0 -> {
                        if (switchBtn.k()) {
                            switchBtn.setCheckedDirectly(false)
                        }
                    }
                    1 -> {
                        if (!switchBtn.k()) {
                            switchBtn.setCheckedDirectly(true)
                        }
                    }
                }
                // mIsChecked is synced to k() after the forced change, so the listener compares
                // against the state this bundle set.
                mIsChecked = mSwitchBtn?.k()!!
                // Binding data opens the same debounce window that a click does.
                setClickWaitTime(mDebounceTime)
                switchBtn.setCallbackType(1)
                // The listener captures this call's dataBundle, skillOn and skillOff, so its text
                // updates and jumps use the data from the fillData call that installed it.
                switchBtn.setCompatCheckedChangedListener { buttonView, isChecked ->
                    VivoLog.d(TAG,"$logFlag" + "clicked! isChecked:" + isChecked + " mIsChecked:" + mIsChecked)
                    // The steps run in order: record the state, open the debounce window, recolor,
                    // refill the text, then jump. Example: going off to on sets mIsChecked to
                    // true, fills the widgets from the on list and passes skillOn to JumpHelper
                    // with the button as the view.
                    if (isChecked != mIsChecked) {
                        mIsChecked = isChecked
                        setClickWaitTime(mDebounceTime)
                        updateSwitchColor(isChecked)
                        updateTextByBtnState(isChecked, dataBundle)
                        JumpHelper.handleJump(
                            context,
                            if (isChecked) skillOn else skillOff,
                            buttonView
                        )
                    }
                }
            }
        } else {
            VivoLog.d(TAG,"$logFlag" + "fillData clickData is null")
        }
    }

    /**
     * The child with R.id.switch_btn_text must be a VLoadingMoveBoolButton; the !! throws if it is
     * absent. System color following is turned off before the first updateSwitchColor call applies
     * the initial colors.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mSwitchBtn = findViewById<VLoadingMoveBoolButton>(R.id.switch_btn_text)
        mSwitchBtn!!.setFollowSystemColor(false)
        updateSwitchColor(mSwitchBtn!!.k())
    }

    override fun setFlag(flag: String) {
        logFlag = flag
    }

    /**
     * Flags 1, 2 and 5 recolor the switch from k(); all other flags are only logged.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.d(TAG,"stateChange" + stateFlag)
        when (stateFlag) {
            1, 2, 5 -> {
                updateSwitchColor(mSwitchBtn!!.k())
            }
        }
    }

    /**
     * Returns with nothing changed when the template is null or isn't a View. Status and debounce
     * time come from the first entry of the funcarea list. Without that entry, status stays 0,
     * which forces the switch off, and mDebounceTime keeps its previous value.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        if (baseTemplate == null) {
            VivoLog.d(TAG,"transformLayout:baseTemplate is null")
            return
        }
        val rootView = baseTemplate as? View
        if (rootView == null) {
            VivoLog.d(TAG,"transformLayout:rootView is null")
            return
        }
        val widgetListBundle = BundleCompat.getParcelableArrayList(layoutBundle, "lv.service.card.funcarea.layout.list", Bundle::class.java)
        var status = 0
        if (widgetListBundle != null && widgetListBundle.size > 0) {
            val bundle = widgetListBundle[0]
            if (bundle != null) {
                status = bundle.getInt(
                    "lv.service.card.switchBtnWidget.data.status",
                    0
                )
                mDebounceTime = bundle.getLong("lv.service.card.switchBtnWidget.data.debounceTime",0)
                // Clamped to 0 to 1000 ms; for example, 1500 becomes 1000 and -20 becomes 0.
                // mDebounceTime is set only here, so setClickWaitTime never waits more than a
                // second.
                if (mDebounceTime < 0) {
                    mDebounceTime = 0
                } else if (mDebounceTime > 1000) {
                    mDebounceTime = 1000
                }
            }
        }
        // The state is forced before the base layout checks, so it still applies when the text
        // widgets can't be found.
        when (status) {
            0 -> mSwitchBtn?.setCheckedDirectly(false)
            1 -> mSwitchBtn?.setCheckedDirectly(true)
        }
        VivoLog.d(TAG,"transformLayout mDebounceTime:" + mDebounceTime + " ,status:" + status + "}")
        // The base layout is the first child of R.id.infoarea. If that child is missing or isn't a
        // ViewGroup, the method returns and the text widget fields keep their earlier values.
        val baseLayout = (rootView.findViewById<View>(R.id.infoarea) as? ViewGroup)?.getChildAt(0) as? ViewGroup
        if (baseLayout == null) {
            VivoLog.d(TAG,"transformLayout:baseLayout is null")
            return
        }
        // Only the three listed grid layouts are accepted; their first three children become the
        // text widgets.
        when (baseLayout) {
            is FourXTwoBaseLayout, is TwoXTwoBaseLayout, is TwoXOneBaseLayout -> {
                mFirstWidget = baseLayout.getChildAt(0) as? TextWidget
                mSecondWidget = baseLayout.getChildAt(1) as? TextWidget
                mThirdWidget = baseLayout.getChildAt(2) as? TextWidget
            }
            else -> {
                VivoLog.d(TAG,"transformLayout:baseLayout isn't match")
                return
            }
        }
    }


}
