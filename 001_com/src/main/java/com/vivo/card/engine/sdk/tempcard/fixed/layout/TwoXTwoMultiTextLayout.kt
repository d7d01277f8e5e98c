/*
 * Renders a card template with a title, an icon, a one-line sub-content, a button and one
 * double-text widget that carries a checkbox, all filled from Bundles keyed by
 * "lv.service.card..." strings. onFinishInflate looks up the child views and wires the checkbox.
 * fillData then stores the data Bundle, styles and fills the texts, fills or hides the widget,
 * loads the icon and finally picks colours in updateContent. fillClickData attaches jump handlers.
 * stateChange later recolours the card, or restyles the button and reloads the icon. A user press
 * on the checkbox goes through onCheckChanged to refreshCheckBox, which rewrites the widget's
 * Bundle and passes a one-element bean list to ControlsHelper.replayListData.
 */
package com.vivo.card.engine.sdk.tempcard.fixed.layout

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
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

class TwoXTwoMultiTextLayout : ConstraintLayout, TemplateCallback,
    TemplateTypeProvider {
    val TAG = "TwoXTwoMultiTextLayout"  // 标签，用于日志输出
    private var flag: String? = null  // 标志位，用作日志前缀
    private var detailContainer: LinearLayout? = null  // 详情容器，用于显示详情信息
    private var title: MixTextView? = null  // 标题，用于显示卡片的标题
    private var icon: G2RadiusImageView? = null  // 图标，用于显示卡片的图标
    private var firstTextWidget: DoubleTextWidget? = null  // 第一个文本小组件
    /**
     * Replaced by refreshCheckBox on every user check change, so it holds the latest check state
     * rather than the value first read in fillData.
     */
    private var firstWidgetData: Bundle? = null  // 第一个文本小组件的数据
    private var checkBoxContent: CheckBoxContentBean? = null  // 第一个文本小组件的选中按钮bean
    private var subContent: MixTextView? = null  // 副内容，用于显示卡片的副内容
    private var button: MixButton? = null  // 按钮，用于显示卡片的按钮
    private var dataBundle: Bundle? = null  // 数据包，用于传递卡片的数据

    /**
     * Kept so that stateChange flag 6 can reload the icon without a new fillData; fillData never
     * leaves it null.
     */
    private var iconBundle: Bundle? = null  // 图标数据包，用于传递卡片的图标数据

    override fun getTemplateType(): Int {
        // fillData also writes this same number into the first widget's Bundle.
        return 111  // 返回模板类型
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}  // 构造函数，接收一个 Context 参数和一个 AttributeSet 参数

    // 构造函数，接收一个 Context 参数、一个 AttributeSet 参数和一个默认样式属性
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0) {
    }

    // 构造函数，接收一个 Context 参数、一个 AttributeSet 参数、一个默认样式属性和一个默认样式资源
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        title =
            findViewById(R.id.title) // 获取标题视图
        icon =
            findViewById(R.id.icon) // 获取图标视图
        detailContainer =
            findViewById(R.id.main_info_detail) // 获取详情视图
        firstTextWidget = findViewById(R.id.first_text_double_list_widget) // 获取第一个多行文本视图
        subContent =
            findViewById(R.id.main_info_sub_content) // 获取副内容视图
        button =
            findViewById(R.id.button) // 获取按钮视图
        // Applied here once and again on state flag 6.
        UiStyleManager.applyFillet(button, context)
        // Must run after firstTextWidget is looked up; otherwise the null-safe call in
        // bindCheckBoxListener silently attaches nothing.
        bindCheckBoxListener()
    }


    /**
     * 刷新复选框的选中状态
     *
     * @param isCheck 复选框的选中状态
     * @param levelNum 复选框所在的层级数
     */
    private fun refreshCheckBox(isCheck: Boolean, levelNum: Int) {
        VivoLog.d(TAG, "isCheck = $isCheck,levelNum = $levelNum")
        // The list always has exactly one entry, and it may be null. For a levelNum other than 1,
        // the current bean is replayed unchanged.
        val list: MutableList<CheckBoxContentBean?> = ArrayList()
        // 刷新第一个复选框的选中状态
        if (levelNum == 1) {
            // The check state goes into the Bundle first, and the bean is then rebuilt from that
            // updated Bundle, so the two stay consistent.
            firstWidgetData = ControlsHelper.applyCheckState(firstWidgetData, isCheck)
            checkBoxContent = ControlsHelper.bindCheckBoxToText(firstWidgetData, firstTextWidget)
        }
        list.add(checkBoxContent)

        ControlsHelper.replayListData(list, this)
    }

    private fun bindCheckBoxListener() {
        // The listener also fires for check changes made in code; onCheckChanged filters those out
        // by testing isPressed.
        firstTextWidget?.vCheckBoxView?.setOnCheckedChangeListener { buttonView, isCheck -> onCheckChanged(this, buttonView, isCheck) }
    }

    override fun setFlag(flag: String) {
        this.flag = flag
    }

    override fun setProtVersion(protVersion: Int) {
        super<TemplateCallback>.setProtVersion(protVersion)
    }

    override fun fillData(dataBundle: Bundle) {
        this.dataBundle = dataBundle

        val cardTitle = dataBundle.getCharSequence("lv.service.card.title")
        val content = dataBundle.getCharSequence("lv.service.card.multi.text.sub.content")
        val buttonText = dataBundle.getCharSequence("lv.service.card.btn.content")
        // A missing icon entry becomes an empty Bundle, so neither loadImageData call receives
        // null from this field.
        iconBundle = dataBundle.getBundle("lv.service.card.icon") ?: Bundle()
        //设置第一列数据
        firstWidgetData = dataBundle.getBundle("lv.service.card.multi.text.first.content")
        checkBoxContent = ControlsHelper.getCheckBoxContentBean(firstWidgetData)

        //设置字体
        title?.setMixMaxLines(1)
        title?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        title?.setMixTypeface("sans-serif-semibold")
        title?.setMixTextColor(context.getColor(R.color.black_90_color))
        title?.setMixEllipsize(TextUtils.TruncateAt.END)
        subContent?.setMixMaxLines(1)
        subContent?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        subContent?.setMixTypeface("sans-serif-semibold")
        subContent?.setMixTextColor(context.getColor(R.color.black_40_color))
        subContent?.setMixEllipsize(TextUtils.TruncateAt.END)

        title?.setMixText(cardTitle)
        subContent?.setMixText(content)
        button?.setText(buttonText)

        // The mutable property is copied to a local val so that Kotlin can smart-cast it to
        // non-null inside the if.
        val widgetData = firstWidgetData
        if (widgetData != null) {
            widgetData.putInt(
                "lv.service.card.multi.text.card.type",
                111
            )
            firstTextWidget?.setVisibility(VISIBLE)
            firstTextWidget?.fillData(widgetData)
        }

        // Together with the branch above, each fill either shows or hides the widget, so a reused
        // view never keeps the visibility from an earlier fill.
        if (firstWidgetData == null) {
            VivoLog.i(TAG, flag + "fillData firstWidgetData is null")
            firstTextWidget?.setVisibility(GONE)
        }

        //设置图标数据
        ImageHelper.loadImageData(context, icon, iconBundle)
        // Runs last so that its theme colours replace the fixed title and sub-content colours set
        // above. For example, in night mode the title ends up white_90 rather than black_90.
        updateContent()
    }

    override fun fillBackground(bundle: Bundle?) {
        super<TemplateCallback>.fillBackground(bundle)
    }

    override fun fillClickData(bundle: Bundle) {
        super<TemplateCallback>.fillClickData(bundle)

        // Missing click entries become empty Bundles, so the lambdas below always capture non-null
        // values. Each call replaces any listeners set earlier.
        var firstWidgetBundle =
            bundle.getBundle("lv.service.card.multi.text.first.click") ?: Bundle()
        var sideBundle = bundle.getBundle("lv.service.card.btn.click.event") ?: Bundle()
        var bgBundle = bundle.getBundle("lv.service.card.content.click.event") ?: Bundle()

        //设置各控件不同的点击事件
        detailContainer?.setOnClickListener { v -> onDetailClick(this, firstWidgetBundle, v) }
        button?.setOnClickListener { v -> onButtonClick(this, sideBundle, v) }
        // The whole card handles the click here. The detail container and the button have their
        // own listeners, so taps on them are handled there instead.
        setOnClickListener { v -> onContentClick(this, bgBundle, v) }
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.i(TAG, flag + "stateChange exData=" + exData)
        when (stateFlag) {
            // Flags 1, 2 and 5 recolour this card and forward the flag to the widget. Flag 6
            // restyles the button and reloads the icon. Any other flag is only logged.
            1, 2, 5 -> {
                updateContent()
                firstTextWidget?.stateChange(stateFlag, exData)
            }

            6 -> {
                // 重新设置按钮样式并加载图标
                UiStyleManager.applyFillet(button, context)
                ImageHelper.loadImageData(context, icon, iconBundle)
            }
        }
    }

    fun updateContent() {
        // Defaults to false before fillData has stored a Bundle.
        val disableColorMode: Boolean =
            if (dataBundle != null) dataBundle!!.getBoolean("lv.service.card.textWidget.data.disableColorMode", false) else false
        val colorMode: Boolean = StateChangedObserver.getInstance().checkColorMode()
        // The night-mode source depends on whether vibrancy is enabled: isRealNightMode without
        // it, isNightMode with it.
        val nightMode: Boolean =
            if (!EnvironmentHolder.isVibrancyEnabled()) StateChangedObserver.getInstance()
                .isRealNightMode() else StateChangedObserver.getInstance().isNightMode()
        VivoLog.i(
            TAG,
            "updateContent colorMode $colorMode isNightMode $nightMode mDisableColorMode $disableColorMode EnvironmentHelper.isSupportMin() ${EnvironmentHolder.isVibrancyEnabled()}"
        )
        // Trace: with vibrancy on, disableColorMode false, colorMode false and nightMode true,
        // control reaches the third branch, which gives dark colours and a white_8 detail
        // background. In this first branch only the text and button colours change; the detail
        // container's background is left as it was.
        if (disableColorMode || !EnvironmentHolder.isVibrancyEnabled()) {
            if (nightMode) {
                applyDarkTheme()
            } else {
                applyLightTheme()
            }
        } else if (colorMode) {
            applyColorModeTint()
            detailContainer?.let {
                // The detail background uses the same masked icon foreground colour as the button
                // fill in applyColorModeTint.
                ViewPropertyUtils.setRoundedBackground(
                    ViewPropertyUtils.dpToPx(6.0f),
                    ThemeIconManager.getInstance().getIconForeColor() and 0x1AFFFFFF,
                    it
                )
            }
        } else if (nightMode) {
            applyDarkTheme()
            detailContainer?.let {
                ViewPropertyUtils.setRoundedBackground(
                    ViewPropertyUtils.dpToPx(6.0f),
                    context.getColor(R.color.white_8_color),
                    it
                )
            }
        } else {
            applyLightTheme()
            detailContainer?.let {
                ViewPropertyUtils.setRoundedBackground(
                    ViewPropertyUtils.dpToPx(6.0f),
                    context.getColor(R.color.black_4_color),
                    it
                )
            }
        }
    }

    private fun applyColorModeTint() {
        // The title and sub-content pass different flags, base colours and factors to
        // setColorMode.
        title?.setColorMode(true, resources.getColor(R.color.black_90_color), 1.0f)
        subContent?.setColorMode(false, resources.getColor(R.color.black_40_color), 0.6f)
        button?.setFillColor(ThemeIconManager.getInstance().getIconForeColor() and 0x1AFFFFFF)
        // The button text uses the icon foreground colour under a different mask from the fill
        // above.
        button?.setTextColor(ThemeIconManager.getInstance().getIconForeColor() and -0x66000001)
    }

    private fun applyLightTheme() {
        title?.setMixTextColor(resources.getColor(R.color.black_90_color))
        // changeVibrancyEffectV1 is called after the colour is set, in both the light and the dark
        // path, but not in colour mode.
        title?.changeVibrancyEffectV1()
        subContent?.setMixTextColor(resources.getColor(R.color.black_40_color))
        button?.setFillColor(resources.getColor(R.color.black_4_color))
        button?.setTextColor(resources.getColor(R.color.black_40_color))
    }

    private fun applyDarkTheme() {
        title?.setMixTextColor(resources.getColor(R.color.white_90_color))
        title?.changeVibrancyEffectV1()
        subContent?.setMixTextColor(resources.getColor(R.color.white_60_color))
        button?.setFillColor(resources.getColor(R.color.white_8_color))
        button?.setTextColor(resources.getColor(R.color.white_60_color))
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        // Only logs; layoutBundle and baseTemplate are otherwise ignored.
        VivoLog.i(TAG, flag + "transformLayout layoutBundle=" + layoutBundle)
    }

    companion object {
        /**
         * These helpers take the layout explicitly and are reached only through the listener
         * lambdas set in this class.
         */
        fun onDetailClick(
            layout: TwoXTwoMultiTextLayout,
            detailClickBundle: Bundle,
            v: View
        ) {
            JumpHelper.handleJump(layout.context, detailClickBundle, v)
        }

        fun onCheckChanged(
            layout: TwoXTwoMultiTextLayout,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // Only presses made by the user pass this test, so check states set in code do not
            // trigger a refresh.
            if (buttonView.isPressed()) {
                // 如果buttonView被按下，则调用refreshCheckBox方法进行处理
                layout.refreshCheckBox(isChecked, 1)
            }
        }

        fun onButtonClick(
            layout: TwoXTwoMultiTextLayout,
            btnClickBundle: Bundle,
            v: View
        ) {
            JumpHelper.handleJump(layout.context, btnClickBundle, v)
        }

        fun onContentClick(
            layout: TwoXTwoMultiTextLayout,
            contentClickBundle: Bundle,
            v: View?
        ) {
            // The layout itself, not v, is passed as the view, so v goes unused here.
            JumpHelper.handleJump(layout.context, contentClickBundle, layout)
        }
    }
}
