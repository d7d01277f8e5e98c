/*
 * Renders a card with a title, an icon, a button and up to three rows of paired text, each row a
 * DoubleTextWidget fed from its own nested Bundle. onFinishInflate must run first: it looks up the
 * child views and wires the row checkboxes. fillData then binds the header and shows or hides each
 * row. When there is no third row, it also measures whether the row text wraps and writes the
 * result into the row bundles before the widgets read them. Checkbox taps go through
 * updateCheckState, and updateStyle recolors the title, button and info panel at the end of
 * fillData and on state changes.
 */
package com.vivo.card.engine.sdk.tempcard.fixed.layout

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.provider.Settings
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.ui.style.UiStyleManager
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.fixed.widget.DoubleTextWidget
import com.vivo.card.engine.sdk.tempcard.normal.bean.CheckBoxContentBean
import com.vivo.card.engine.sdk.tempcard.normal.helper.ControlsHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.G2RadiusImageView
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixButton
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixTextView
import com.vivo.framework.themeicon.ThemeIconManager
import fontsize.FontSizeUtils
import java.util.ArrayList

/**
 * Reports template type 110, the same number fillData writes into the row bundles under the card
 * type key.
 */
class FourXTwoMultiTextLayout : ConstraintLayout, TemplateCallback, TemplateTypeProvider {

    val TAG: String = "FourXTwoMultiTextLayout"

    /**
     * 头视图的公共元素
     */
    var titleView: MixTextView? = null
    /**
     * These views stay null until onFinishInflate finds them; if an id is missing from the
     * inflated layout, the field stays null and every later ?. call on it does nothing.
     */
    var iconView: G2RadiusImageView? = null
    var mainInfoView: LinearLayout? = null
    var button: MixButton? = null
    // 保留全部数据
    var dataBundle: Bundle? = null
    // 一级布局
    private var firstWidget: DoubleTextWidget? = null
    // 一级布局数据
    var firstWidgetData: Bundle? = null
    // 一级checkbox
    var firstCheckBean: CheckBoxContentBean? = null
    // 二级布局
    private var secondWidget: DoubleTextWidget? = null
    // 二级布局数据
    var secondWidgetData: Bundle? = null
    // 二级checkbox
    var secondCheckBean: CheckBoxContentBean? = null
    // 三级布局
    private var thirdWidget: DoubleTextWidget? = null
    // 三级布局数据
    var thirdWidgetData: Bundle? = null
    // 三级checkbox
    var thirdCheckBean: CheckBoxContentBean? = null
    // 存储全部内容
    private var contentBundle: Bundle? = null
    // icon
    private var iconBundle: Bundle? = null

    /**
     * Used as a prefix in log messages; until setFlag runs, the template prints it as the text
     * null.
     */
    private var flag: String? = null

    override fun getTemplateType(): Int {
        return 110
    }

    /**
     * Each shorter constructor passes 0 for the missing style arguments down to the four-argument
     * super constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    )

    override fun fillClickData(bundle: Bundle) {
        super<TemplateCallback>.fillClickData(bundle)
        // A missing event bundle becomes an empty Bundle, so both listeners are always installed
        // and JumpHelper never receives null here.
        val btnClickBundle = bundle.getBundle("lv.service.card.btn.click.event") ?: Bundle()
        val contentClickBundle = bundle.getBundle("lv.service.card.content.click.event") ?: Bundle()
        button?.setOnClickListener {
            JumpHelper.handleJump(context, btnClickBundle, it)
        }
        // The click listener sits on the whole layout, so a tap outside the button uses the
        // content event; calling fillClickData again replaces both listeners.
        setOnClickListener {
            JumpHelper.handleJump(context, contentClickBundle, this)
        }
    }

    /**
     * Rebuilds one row's checkbox state from a user tap and then pushes all three rows' beans to
     * ControlsHelper together.
     */
    fun updateCheckState(isCheck: Boolean, levelNum: Int) {
        VivoLog.d(TAG, "isCheck = " + isCheck + ",levelNum = " + levelNum)
        // The list always holds three entries in row order, null where a row has no bean; a
        // levelNum outside 1..3 changes no row but still replays the current beans.
        val checkList = ArrayList<CheckBoxContentBean?>()
        when (levelNum) {
            1 -> {
                // applyCheckState returns the updated row bundle, which replaces the stored one,
                // so the bean built next and later replays see the new checked state.
                firstWidgetData = ControlsHelper.applyCheckState(firstWidgetData, isCheck)
                firstCheckBean = ControlsHelper.bindCheckBoxToText(firstWidgetData,firstWidget)
            }
            2 -> {
                secondWidgetData = ControlsHelper.applyCheckState(secondWidgetData, isCheck)
                secondCheckBean = ControlsHelper.bindCheckBoxToText(secondWidgetData,secondWidget)
            }
            3 -> {
                thirdWidgetData = ControlsHelper.applyCheckState(thirdWidgetData, isCheck)
                thirdCheckBean = ControlsHelper.bindCheckBoxToText(thirdWidgetData,thirdWidget)
            }
        }
        checkList.add(firstCheckBean)
        checkList.add(secondCheckBean)
        checkList.add(thirdCheckBean)
        ControlsHelper.replayListData(checkList,this)
    }

    /**
     * The isPressed check lets through only changes made while the box is pressed by touch, so
     * checks set from code while it is not pressed do not call updateCheckState.
     */
    fun bindCheckListeners() {
        firstWidget?.vCheckBoxView?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                updateCheckState(isChecked, 1)
            }
        }
        secondWidget?.vCheckBoxView?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                updateCheckState(isChecked, 2)
            }
        }
        thirdWidget?.vCheckBoxView?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                updateCheckState(isChecked, 3)
            }
        }
    }

    /**
     * The child lookups must come before bindCheckListeners, because the listeners are attached
     * through the row widget fields.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        titleView = findViewById(R.id.title)
        iconView = findViewById(R.id.icon)
        mainInfoView = findViewById(R.id.main_info)
        button = findViewById(R.id.button)
        firstWidget = findViewById(R.id.first_text_double_list_widget)
        secondWidget = findViewById(R.id.second_text_double_list_widget)
        thirdWidget = findViewById(R.id.third_text_double_list_widget)
        // The same rounding is reapplied when stateChange receives flag 6.
        UiStyleManager.applyFillet(button, context)
        bindCheckListeners()
    }

    override fun fillData(dataBundle: Bundle) {
        // Kept so updateStyle can read the disable-color-mode flag later, including on calls from
        // stateChange.
        this.dataBundle = dataBundle
        val title = dataBundle.getCharSequence("lv.service.card.title")
        val buttonText = dataBundle.getCharSequence("lv.service.card.btn.content")
        // A missing icon bundle becomes an empty one; stateChange flag 6 reloads the icon from
        // this stored value.
        iconBundle = dataBundle.getBundle("lv.service.card.icon")?: Bundle()
        // The title is restyled on every fillData call: one line, 19.22dp, semibold, ending in an
        // ellipsis when too long.
        titleView?.setMixMaxLines(1)
        titleView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.22f)
        titleView?.setMixTypeface("sans-serif-semibold")
        titleView?.setMixTextColor(context.getColor(R.color.black_90_color))
        titleView?.setMixEllipsize(TextUtils.TruncateAt.END)
        titleView?.setMixText(title)
        button?.setText(buttonText)
        ImageHelper.loadImageData(context, iconView, iconBundle)
        // 获取全部的布局字典
        contentBundle = dataBundle
        // 获取各widget的数据
        firstWidgetData = dataBundle.getBundle("lv.service.card.multi.text.first.content")
        secondWidgetData = dataBundle.getBundle("lv.service.card.multi.text.second.content")
        thirdWidgetData = dataBundle.getBundle("lv.service.card.multi.text.third.content")
        // Beans are taken from the row bundles as they arrive; updateCheckState later rebuilds
        // them one row at a time.
        firstCheckBean = ControlsHelper.getCheckBoxContentBean(firstWidgetData)
        secondCheckBean = ControlsHelper.getCheckBoxContentBean(secondWidgetData)
        thirdCheckBean = ControlsHelper.getCheckBoxContentBean(thirdWidgetData)

        // The measuring paint uses 12dp converted with the system display metrics, while the width
        // limits below are converted with this view's context.
        val textPaint = TextPaint()
        val textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            Resources.getSystem().displayMetrics
        )
        textPaint.textSize = textSize

        // Stays false unless a first row exists and there is no third row; the second row's flag
        // depends on it.
        var firstIsDoubleText = false
        val firstData = firstWidgetData
        if (firstData != null) {
            // Measurement and the spacing changes below run only when there is no third row, that
            // is when the card shows at most two rows.
            if (thirdWidgetData == null) {
                val firstContentBundle =
                    firstData.getBundle("lv.service.card.textTwoListWidget.data.firstContent")
                val firstContent =
                    firstContentBundle?.getCharSequence("lv.service.card.textWidget.data.content")
                val secondContentBundle =
                    firstData.getBundle("lv.service.card.textTwoListWidget.data.secondContent")
                val secondContent =
                    secondContentBundle?.getCharSequence("lv.service.card.textWidget.data.content")

                // 没有第二段文字时可用宽度更大
                var maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 154.59f)
                if (secondContent == null) {
                    maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 180f)
                }
                // Only the firstContent text is measured; the result decides the row's double-text
                // flag.
                firstIsDoubleText =
                    FontSizeUtils.isTextWrapped(firstContent.toString(), maxWidth, textPaint)
                // The flag and card type are written into the incoming row bundle itself, which is
                // why they must be set before firstWidget.fillData reads it.
                firstData.putBoolean(
                    "lv.service.card.multi.text.is.double.text",
                    firstIsDoubleText
                )
                firstData.putInt(
                    "lv.service.card.multi.text.card.type",
                    110
                )
                // Gives the info panel a 9dp top padding in the two-row case; nothing in this
                // class sets it back for later data with three rows.
                val paddingTop = ViewPropertyUtils.dpToPxWithContext(context, 9f)
                mainInfoView?.let { infoView ->
                    infoView.setPadding(
                        infoView.paddingLeft,
                        paddingTop,
                        infoView.paddingRight,
                        infoView.paddingBottom
                    )
                }
            }
            // The row is filled and shown whether or not the measuring branch ran.
            firstWidget?.fillData(firstData)
            firstWidget?.visibility = View.VISIBLE
        }
        // A missing row is collapsed with GONE so it takes no space.
        if (firstWidgetData == null) {
            VivoLog.i(TAG, "${flag}fillData firstWidgetData is null")
            firstWidget?.visibility = View.GONE
        }
        val secondData = secondWidgetData
        if (secondData != null) {
            if (thirdWidgetData == null) {
                val firstContentBundle =
                    secondData.getBundle("lv.service.card.textTwoListWidget.data.firstContent")
                val firstContent =
                    firstContentBundle?.getCharSequence("lv.service.card.textWidget.data.content")
                val secondContentBundle =
                    secondData.getBundle("lv.service.card.textTwoListWidget.data.secondContent")
                val secondContent =
                    secondContentBundle?.getCharSequence("lv.service.card.textWidget.data.content")

                var maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 154.59f)
                if (secondContent == null) {
                    maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 180f)
                }
                // Example: if the first row wraps, the second row's flag is false even when its
                // own text wraps; if the first fits and the second wraps, it is true, so at most
                // one of the two rows is flagged.
                val secondIsDoubleText =
                    FontSizeUtils.isTextWrapped(firstContent.toString(), maxWidth, textPaint)
                secondData.putInt(
                    "lv.service.card.multi.text.card.type",
                    110
                )
                // 仅当第一条不换行而第二条换行时标记为双行
                secondData.putBoolean(
                    "lv.service.card.multi.text.is.double.text",
                    !firstIsDoubleText && secondIsDoubleText
                )
                secondWidget?.let { secondWidget ->
                    // 获取当前布局参数
                    val layoutParams = secondWidget.layoutParams
                    // The cast assumes the parent gives margin layout params; the second row then
                    // sits 2dp below the first.
                    val rrLp = layoutParams as ViewGroup.MarginLayoutParams

                    // 设置 topMargin
                    val margin = ViewPropertyUtils.dpToPxWithContext(context, 2f)
                    rrLp.topMargin = margin

                    // 应用新的布局参数
                    secondWidget.layoutParams = rrLp
                }
            }
            // As with the first row, flags are already in secondData when the widget reads it.
            secondWidget?.fillData(secondData)
            secondWidget?.visibility = View.VISIBLE
        }
        if (secondWidgetData == null) {
            VivoLog.i(TAG, "${flag}fillData secondWidgetData is null")
            secondWidget?.visibility = View.GONE
        }
        val thirdData = thirdWidgetData
        if (thirdData != null) {
            // The third row gets only the card type; no wrap measurement is made for it.
            thirdData.putInt(
                "lv.service.card.multi.text.card.type",
                110
            )
            thirdWidget?.fillData(thirdData)
            thirdWidget?.visibility = View.VISIBLE
        }
        if (thirdWidgetData == null) {
            VivoLog.i(TAG, "${flag}fillData thirdWidgetData is null")
            thirdWidget?.visibility = View.GONE
        }

        // Styling runs last, after the title and rows have their content.
        updateStyle()
    }

    /**
     * Chooses colors for title, button and info panel from the data flag, vibrancy support, color
     * mode, night mode and the blur setting.
     */
    fun updateStyle() {
        // Defaults to false when the key is absent or fillData has not run yet.
        val disableColorMode = dataBundle?.getBoolean("lv.service.card.textWidget.data.disableColorMode", false)?:false
        val colorMode = StateChangedObserver.getInstance().checkColorMode()
        // Without vibrancy the real night mode is read; with it, the observer's regular night mode
        // flag.
        val isNightMode = if (!EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode
        } else {
            StateChangedObserver.getInstance().isNightMode
        }
        // isOpenPowerMode is true when the secure setting is 0 or unset, since 0 is the default.
        val isOpenPowerMode = Settings.Secure.getInt(
            context.contentResolver,
            "launcher_widget_support_blur",
            0
        ) == 0
        VivoLog.i(
            TAG,
            "updateContent colorMode $colorMode isNightMode $isNightMode isOpenPowerMode $isOpenPowerMode mDisableColorMode $disableColorMode EnvironmentHelper.isSupportMin() ${EnvironmentHolder.isVibrancyEnabled()}"
        )
        // With color mode disabled or vibrancy off, only title and button are styled and the info
        // panel background is left unchanged.
        if (disableColorMode || !EnvironmentHolder.isVibrancyEnabled()) {
            if (isNightMode) {
                setNightModeStyle(isOpenPowerMode)
            } else {
                setNormalStyle(isOpenPowerMode)
            }
        } else {
            // Color mode takes precedence over night mode.
            if (colorMode) {
                applyNormalColors()
                // The panel gets a 6dp rounded background from the masked theme icon color,
                // matching the button fill in applyNormalColors.
                mainInfoView?.let { infoView ->
                    ViewPropertyUtils.setRoundedBackground(ViewPropertyUtils.dpToPx(6f), ThemeIconManager.getInstance().iconForeColor and 0x1AFFFFFF, infoView)
                }
            } else if (isNightMode) {
                setNightModeStyle(isOpenPowerMode)
                mainInfoView?.let { infoView ->
                    if (isOpenPowerMode) {
                        // Example: vibrancy on, color mode off, night mode on and the setting at 0
                        // give power_state_bg_night for both panel and button.
                        ViewPropertyUtils.setRoundedBackground(ViewPropertyUtils.dpToPx(6f), context.getColor(R.color.power_state_bg_night), infoView)
                    } else {
                        ViewPropertyUtils.setRoundedBackground(ViewPropertyUtils.dpToPx(6f), context.getColor(R.color.white_15_color), infoView)
                    }
                }
            } else {
                setNormalStyle(isOpenPowerMode)
                mainInfoView?.let { infoView ->
                    if (isOpenPowerMode) {
                        ViewPropertyUtils.setRoundedBackground(ViewPropertyUtils.dpToPx(6f), context.getColor(R.color.power_state_bg), infoView)
                    } else {
                        ViewPropertyUtils.setRoundedBackground(ViewPropertyUtils.dpToPx(6f), context.getColor(R.color.white_26_color), infoView)
                    }
                }
            }
        }

    }

    /**
     * Used only in color mode: title uses color mode with black_90, button fill and text both come
     * from the theme icon fore color under different masks.
     */
    private fun applyNormalColors() {
        titleView?.setColorMode(true, resources.getColor(R.color.black_90_color), 1.0f)
        button?.setFillColor(ThemeIconManager.getInstance().iconForeColor and 0x1AFFFFFF)
        button?.setTextColor(ThemeIconManager.getInstance().iconForeColor and (0x99FFFFFF).toInt())
    }

    /**
     * Title turns white before the vibrancy effect is applied; the button fill depends on
     * isOpenPowerMode, its text is always white_60.
     */
    private fun setNightModeStyle(isOpenPowerMode: Boolean) {
        titleView?.setMixTextColor(resources.getColor(R.color.white))
        titleView?.changeVibrancyEffectV1()
        if (isOpenPowerMode) {
            button?.setFillColor(resources.getColor(R.color.power_state_bg_night))
        } else {
            button?.setFillColor(resources.getColor(R.color.white_15_color))
        }
        button?.setTextColor(resources.getColor(R.color.white_60_color))
    }

    /**
     * Same steps as the night style, with dark title text, light fills and black_40 button text.
     */
    private fun setNormalStyle(isOpenPowerMode: Boolean) {
        titleView?.setMixTextColor(resources.getColor(R.color.black_90_color))
        titleView?.changeVibrancyEffectV1()
        if (isOpenPowerMode) {
            button?.setFillColor(resources.getColor(R.color.power_state_bg))
        } else {
            button?.setFillColor(resources.getColor(R.color.white_26_color))
        }
        button?.setTextColor(resources.getColor(R.color.black_40_color))
    }

    /**
     * Each row widget gets this prefix plus its own name, so their log lines can be told apart.
     */
    override fun setFlag(flag: String) {
        this.flag = flag
        firstWidget?.setFlag("${flag}firstWidget_")
        secondWidget?.setFlag("${flag}secondWidget_")
        thirdWidget?.setFlag("${flag}thirdWidget_")
    }

    /**
     * Flags 1, 2 and 5 restyle this card and forward the same flag to all three row widgets; flag
     * 6 only refreshes button rounding and the icon; any other flag is just logged.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.i(TAG, "${flag}stateChange exData=$exData")
        when (stateFlag) {
            1, 2, 5 -> {
                updateStyle()
                firstWidget?.stateChange(stateFlag, exData)
                secondWidget?.stateChange(stateFlag, exData)
                thirdWidget?.stateChange(stateFlag, exData)
            }

            6 -> {
                UiStyleManager.applyFillet(button, context)
                // Reloads from the last stored icon bundle, which is null if fillData has not run
                // yet.
                ImageHelper.loadImageData(context, iconView, iconBundle)
            }
        }
    }

    /**
     * Only logs the layout bundle; the layout itself is not changed.
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.i(TAG, "${flag}transformLayout layoutBundle=$layoutBundle")
    }
}
