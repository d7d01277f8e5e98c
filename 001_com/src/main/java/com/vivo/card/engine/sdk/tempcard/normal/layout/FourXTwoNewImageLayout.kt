/*
 * Renders a card template view that picks one of two inflated layouts by a type number, fills up
 * to four text slots plus an icon and a background image from bundles, and recolors the text for
 * day, night or color mode. transformLayout has to run first: it reads the layout bundle, sets
 * layoutType, inflates the matching layout, finds its child views, sets their visibility and
 * styles, and adds the result as a child. fillData then copies content bundles into fields and
 * pushes them into those views. It picks the night or day text, then refreshLayoutContent
 * re-decides the mode and reloads the icon. stateChange later re-runs that refresh or the icon
 * load, using the stored fields.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.text.UiStyleUtil2
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.G2RadiusImageView
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixTextView

/**
 * Every view field stays null until transformLayout finds it, and which fields are set depends on
 * layoutType, so all view access uses safe calls and quietly does nothing for views the current
 * layout lacks.
 */
class FourXTwoNewImageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    private val tag = "FourXTwoNewImageLayout"
    /**
     * Prefix for log lines, set through setFlag; until then the logs print "null".
     */
    private var flag: String? = null //定位问题

    /**
     * Overwritten in transformLayout; only 1 and 2 select a layout, and any other value leaves
     * every view field null.
     */
    private var layoutType = 1 //布局类型。1:全屏图布局 2:固定图布局

    /**
     * vLineFirstData splits the first content on this character so layout 1 can show it on two
     * lines.
     */
    private val separator = "#" //内容分割符

    /**
     * The inflated layout gets this match-parent size when it is added as the only content of this
     * view.
     */
    private val layoutParams:LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    /**
     * Layout 1 fills lineFirstText, lineSecondText and secondText; layout 2 fills firstText,
     * secondTextView, thirdText, fourthText and backgroundImage; both fill appIcon.
     */
    var lineFirstText: MixTextView? = null
    var lineSecondText: MixTextView? = null
    var backgroundImage: G2RadiusImageView? = null
    var secondText: MixTextView? = null
    var firstText: MixTextView? = null
    var secondTextView: MixTextView? = null
    var thirdText: MixTextView? = null
    var fourthText: MixTextView? = null
    var appIcon: G2RadiusImageView? = null

    /**
     * Day and night text pairs read in fillData; only layout 2 shows the night variants, and
     * layout 1 shows the day text in both modes.
     */
    var firstContentText: CharSequence? = null
    var firstContentNightText: CharSequence? = null
    var secondContentText: CharSequence? = null
    var secondContentNightText: CharSequence? = null
    var thirdContentText: CharSequence? = null
    var thirdContentNightText: CharSequence? = null
    var fourthContentText: CharSequence? = null
    var fourthContentNightText: CharSequence? = null
    /**
     * Read from the data bundle in fillData; when true, refreshLayoutContent ignores color mode
     * and uses plain day/night text.
     */
    var disableColorMode = false

    /**
     * imageData is nested inside the first content bundle and feeds appIcon, not the background
     * image.
     */
    var firstContentBundle: Bundle? = null
    var secondContentBundle: Bundle? = null
    var thirdContentBundle: Bundle? = null
    var fourthContentBundle: Bundle? = null
    var imageData: Bundle? = null

    /**
     * Kept from transformLayout so applyTextStyles can read the max line counts for the second and
     * fourth layout-2 slots.
     */
    var layoutSecondContent: Bundle? = null
    var layoutFourthContent: Bundle? = null

    /**
     * Sets colors only and never text, so it relies on fillData having already set the text
     * through a day or night pass; with layout 1 all four views are null and nothing changes.
     */
    private fun applyColorModeTextColors() {
        // 沉浸色模式：仅设置文字颜色
        // 第一行：grey_fc
        firstText?.currentTextView?.let {
            UiStyleUtil2.applyAlphaTextColor(
                it,
                true,
                resources.getColor(R.color.grey_fc_color),
                1f
            )
        }
        // 第二行：grey_fc
        secondTextView?.currentTextView?.let {
            UiStyleUtil2.applyAlphaTextColor(
                it,
                true,
                resources.getColor(R.color.grey_fc_color),
                1f
            )
        }
        // 第三行：black_90
        thirdText?.currentTextView?.let {
            UiStyleUtil2.applyAlphaTextColor(
                it,
                true,
                resources.getColor(R.color.black_90_color),
                1f
            )
        }
        // 第四行：black_40
        fourthText?.currentTextView?.let {
            UiStyleUtil2.applyAlphaTextColor(
                it,
                true,
                resources.getColor(R.color.black_40_color),
                1f
            )
        }
    }

    /**
     * Layout 1 uses the same day text and white shades as applyDayTextContent; only layout 2
     * switches to the night text and lighter colors.
     */
    private fun applyNightTextContent() {
        when (layoutType) {
            1 -> {
                val lineFirstList = vLineFirstData
                if (lineFirstList != null) {
                    // "Mon#12" splits into ["Mon", "12"], so the first line gets "Mon" and the
                    // second "12"; "Today" gives ["Today"], so only the second line is set and
                    // lineFirstText keeps whatever it held before.
                    if (lineFirstList.size > 1) {
                        lineFirstText?.setMixText(lineFirstList[0])
                        lineSecondText?.setMixText(lineFirstList[1])
                    } else {
                        // split always returns at least one element, even for empty text, so index
                        // 0 exists here.
                        lineSecondText?.setMixText(lineFirstList[0])
                    }
                }
                secondText?.setMixText(secondContentText)
                lineFirstText?.setMixTextColor(resources.getColor(R.color.white_80_color))
                lineSecondText?.setMixTextColor(resources.getColor(R.color.color_99FFFFFF))
                secondText?.setMixTextColor(resources.getColor(R.color.white))
            }

            2 -> {
                firstText?.setMixText(firstContentNightText)
                secondTextView?.setMixText(secondContentNightText)
                thirdText?.setMixText(thirdContentNightText)
                fourthText?.setMixText(fourthContentNightText)
                firstText?.setMixTextColor(resources.getColor(R.color.white))
                secondTextView?.setMixTextColor(resources.getColor(R.color.white))
                thirdText?.setMixTextColor(resources.getColor(R.color.white_90_color))
                fourthText?.setMixTextColor(resources.getColor(R.color.white_60_color))

                // Runs after the color is set, on the inner text view of the first line only.
                firstText?.currentTextView?.let { UiStyleUtil2.applyVibrancyToTextView(it) }
            }
        }
    }

    /**
     * Mirror of applyNightTextContent; the two differ only in the layout-2 branch, which uses the
     * day text and darker colors.
     */
    private fun applyDayTextContent() {
        when (layoutType) {
            1 -> {
                val lineFirstList = vLineFirstData
                if (lineFirstList != null) {
                    if (lineFirstList.size > 1) {
                        lineFirstText?.setMixText(lineFirstList[0])
                        lineSecondText?.setMixText(lineFirstList[1])
                    } else {
                        lineSecondText?.setMixText(lineFirstList[0])
                    }
                }
                secondText?.setMixText(secondContentText)
                lineFirstText?.setMixTextColor(resources.getColor(R.color.white_80_color))
                lineSecondText?.setMixTextColor(resources.getColor(R.color.color_99FFFFFF))
                secondText?.setMixTextColor(resources.getColor(R.color.white))
            }

            2 -> {
                firstText?.setMixText(firstContentText)
                secondTextView?.setMixText(secondContentText)
                thirdText?.setMixText(thirdContentText)
                fourthText?.setMixText(fourthContentText)
                firstText?.setMixTextColor(resources.getColor(R.color.grey_fc_color))
                secondTextView?.setMixTextColor(resources.getColor(R.color.grey_fc_color))
                thirdText?.setMixTextColor(resources.getColor(R.color.black_90_color))
                fourthText?.setMixTextColor(resources.getColor(R.color.black_40_color))

                // Only the first layout-2 line gets the vibrancy effect.
                firstText?.currentTextView?.let { UiStyleUtil2.applyVibrancyToTextView(it) }
            }
        }
    }

    /**
     * Recomputed on every read from the current firstContentText, so it stays in step with the
     * latest fillData.
     */
    private val vLineFirstData: List<String>?
        get() {
            val data = firstContentText
            if (data != null) {
                val firstLineVData = data.split(separator)
                return firstLineVData
            }
            return null
        }

    /**
     * Decides among three outcomes. With color mode disabled, or vibrancy off, it uses plain
     * day/night text. With vibrancy on and color mode active, it recolors the layout-2 text in
     * place. Otherwise it uses day/night text again. The night flag comes from isRealNightMode
     * when vibrancy is off and from isNightMode when it is on.
     */
    private fun refreshLayoutContent() {
        // 未禁用色彩模式且开启沉浸效果时，色彩模式下使用沉浸文字颜色，否则按日/夜模式显示
        val isNightMode:Boolean = if (!EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode
        } else {
            StateChangedObserver.getInstance().isNightMode
        }
        val isColorMode = StateChangedObserver.getInstance().checkColorMode()
        if (disableColorMode || !EnvironmentHolder.isVibrancyEnabled()) {
            if (isNightMode) {
                applyNightTextContent()
            } else {
                applyDayTextContent()
            }
        } else {
            if (isColorMode) {
                applyColorModeTextColors()
            } else {
                if (isNightMode) {
                    applyNightTextContent()
                } else {
                    applyDayTextContent()
                }
            }
        }

        // Reloads the icon on every refresh, so a state change also refreshes appIcon.
        ImageHelper.loadImageData(context, appIcon, imageData) //iconImage
    }


    /**
     * 填充按照布局渲染出来的视图组件的数据
     */
    override fun fillData(dataBundle: Bundle) {
        // 业务层标记：是否禁用色彩模式（沉浸色模式）
        disableColorMode = dataBundle.getBoolean("lv.service.card.textWidget.data.disableColorMode", false)
        // Same night-mode source rule as refreshLayoutContent, so this first pass and the later
        // refresh agree on day versus night.
        val isNightMode:Boolean = if (!EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode
        } else {
            StateChangedObserver.getInstance().isNightMode
        }
        // A text field is overwritten only when its bundle is present, so a missing bundle keeps
        // the text from an earlier fillData call.
        firstContentBundle = dataBundle.getBundle("lv.service.card.infoarea.main.imagelayout.data.firstContent")
        VivoLog.d(tag, "$flag" + "firstContent=${firstContentBundle}")
        if (firstContentBundle != null) {
            firstContentText = firstContentBundle?.getCharSequence("lv.service.card.textWidget.data.content")
            firstContentNightText = firstContentBundle?.getCharSequence("lv.service.card.textWidget.data.content.night")

        }else{
            VivoLog.i(tag, "$flag" + "fillData firstContent is null")
        }
        // Unlike the text fields, imageData becomes null whenever the first content bundle is
        // missing.
        imageData= firstContentBundle?.getBundle("lv.service.card.imageData")
        VivoLog.d(tag, "firstImageData = $imageData")

        secondContentBundle = dataBundle.getBundle("lv.service.card.infoarea.main.imagelayout.data.secondContent")
        VivoLog.d(tag, "$flag" + "secondContent=${secondContentBundle}")
        if (secondContentBundle != null) {
            secondContentText = secondContentBundle?.getCharSequence("lv.service.card.textWidget.data.content")
            secondContentNightText = secondContentBundle?.getCharSequence("lv.service.card.textWidget.data.content.night")
        }else{
            VivoLog.i(tag, "$flag" + "fillData secondContent is null")
        }

        thirdContentBundle = dataBundle.getBundle("lv.service.card.infoarea.main.imagelayout.data.thirdContent")
        VivoLog.d(tag, "$flag" + "thirdContent=${thirdContentBundle}")
        if (thirdContentBundle != null) {
            thirdContentText = thirdContentBundle?.getCharSequence("lv.service.card.textWidget.data.content")
            thirdContentNightText = thirdContentBundle?.getCharSequence("lv.service.card.textWidget.data.content.night")
        }else{
            VivoLog.i(tag, "$flag" + "fillData thirdContent is null")
        }

        fourthContentBundle = dataBundle.getBundle("lv.service.card.infoarea.main.imagelayout.data.fourthContent")
        VivoLog.d(tag,"$flag" + "fourthContent=${fourthContentBundle}")
        if (fourthContentBundle != null) {
            fourthContentText = fourthContentBundle?.getCharSequence("lv.service.card.textWidget.data.content")
            fourthContentNightText = fourthContentBundle?.getCharSequence("lv.service.card.textWidget.data.content.night")
        }else{
            VivoLog.i(tag, "$flag" + "fillData fourthContent is null")

        }
        // This pass sets the text itself, which the color-mode branch of refreshLayoutContent
        // depends on because that branch only changes colors.
        if (isNightMode){
            applyNightTextContent()
        } else {
            applyDayTextContent()
        }
        // Re-applies the mode choice with disableColorMode and color mode taken into account, and
        // loads the icon.
        refreshLayoutContent();
        // The background comes from a top-level key, not from a content bundle; layout 1 never
        // finds backgroundImage, so it always takes the warning branch.
        val imageBundle = dataBundle.getBundle("lv.service.card.infoarea.main.imagelayout.data.imageData")
        VivoLog.d(tag,"$flag" + "imageBundle=${imageBundle}")
        if (imageBundle != null && backgroundImage != null) {
            ImageHelper.loadImageData(context, backgroundImage, imageBundle)
        } else {
            VivoLog.w(tag,"$flag" + "imageBundle or mPosterImageView is null")
        }
    }

    /**
     * Sizes are in dip; called from transformLayout once the views are found, and it does nothing
     * for an unknown layoutType.
     */
    fun applyTextStyles() {
        when (layoutType) {
            1 -> {
                // 字号 10 粗体
                lineFirstText?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f)
                lineFirstText?.setMixTypeface("sans-serif-semibold")
                lineSecondText?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f)
                lineSecondText?.setMixTypeface("sans-serif-medium")

                // 第二行文本样式
                secondText?.setMixTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    17.0f
                )
                secondText?.setMixTypeface("sans-serif-semibold")
                secondText?.setMixMaxLines(1)
                secondText?.setMixEllipsize(TextUtils.TruncateAt.END)
            }

            2 -> {
                // 字号 10 粗体，单行
                firstText?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f)
                firstText?.setMixTypeface("sans-serif-semibold")
                firstText?.setMixMaxLines(1)
                firstText?.setMixEllipsize(TextUtils.TruncateAt.END)
                secondTextView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
                secondTextView?.setMixTypeface("sans-serif-semibold")
                // Defaults to one line both when the key is absent, through getInt's default, and
                // when no second-content layout bundle was given, through the elvis.
                secondTextView?.setMixMaxLines(layoutSecondContent?.getInt("lv.service.card.textWidget.layout.maxline" ,1) ?:1)
                secondTextView?.setMixEllipsize(TextUtils.TruncateAt.END)

                // 字号 12，行间距 4，最多两行
                thirdText?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f)
                thirdText?.setMixTypeface("sans-serif-medium")
                thirdText?.setMixLineSpacing(4.0f, 1.0f)
                thirdText?.setMixMaxLines(2)
                thirdText?.setMixEllipsize(TextUtils.TruncateAt.END)

                // 第四行：字号 10，超出省略号
                fourthText?.setMixTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10.0f
                )
                fourthText?.setMixTypeface("sans-serif-semibold")
                // Same one-line default as the second slot, read from the fourth-content layout
                // bundle.
                fourthText?.setMixMaxLines(layoutFourthContent?.getInt("lv.service.card.textWidget.layout.maxline" ,1) ?:1)
                fourthText?.setMixEllipsize(TextUtils.TruncateAt.END)
            }
        }
    }

    /*******************************以下是继承下来的方法定义)****************************************/
    /**
     * marke 子view初始化完成
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

    }


    override fun setFlag(flag: String) {
        this.flag = flag
    }

    /**
     * Flags 1, 2 and 5 trigger a full refresh and 6 only reloads the icon; any other flag is
     * ignored.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        val skinState = stateFlag
        if (skinState == 1
            || skinState == 2
            || skinState ==  5
        ) {
            // Layout 1 looks the same in day and night, and color mode does not touch its views,
            // so only layout 2 needs the text redone.
            if (layoutType == 2) {
                // 状态变化后重新刷新图层内容
                refreshLayoutContent();
            }
        }else if (skinState == 6){
            ImageHelper.loadImageData(context, appIcon, imageData) //刷新 iconImage
        }
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        // getInt returns 0 when the key is absent, which falls through to the early return below.
        this.layoutType = layoutBundle.getInt("lv.service.card.infoarea.main.imagelayout.layout.type")
        VivoLog.d(tag, "mType = $layoutType")
        val firstContentLayoutBundle =
            layoutBundle.getBundle("lv.service.card.infoarea.main.imagelayout.layout.firstContent")
        val secondContentLayoutBundle =
            layoutBundle.getBundle("lv.service.card.infoarea.main.imagelayout.layout.secondContent")
        val thirdContentLayoutBundle =
            layoutBundle.getBundle("lv.service.card.infoarea.main.imagelayout.layout.thirdContent")
        val fourthContentLayoutBundle =
            layoutBundle.getBundle("lv.service.card.infoarea.main.imagelayout.layout.fourthContent")
        layoutSecondContent = secondContentLayoutBundle
        layoutFourthContent = fourthContentLayoutBundle
        val layoutId = when (layoutType) {
            1 -> R.layout.lv_service_card_new_image_full
            2 -> R.layout.lv_service_card_new_image_fixed
            else -> 0
        }
        // Returning here adds no child view and leaves all view fields null, so a later fillData
        // stores its data but shows nothing.
        if (layoutId == 0){
            VivoLog.e(tag, "$flag" + "transformLayout layoutId is 0")
            return
        }
        // Inflated without a parent, so the XML root's layout params are not applied; the
        // match-parent params are set just before addView.
        val layout = LayoutInflater.from(context).inflate(layoutId, null)
        // Both layout files use the same id for the icon, so it is found whatever the type.
        appIcon = layout.findViewById(R.id.iv_app_icon)
        if(layoutType == 1) {
            lineFirstText = layout.findViewById(R.id.image_layout_main_line_first_text)
            lineSecondText = layout.findViewById(R.id.image_layout_main_line_second_text)
            // Layout 1 stores this id in secondText, while layout 2 stores the same id in
            // secondTextView, so the second slot has a different field per type.
            secondText = layout.findViewById(R.id.image_layout_main_second_text)
        }else if(layoutType == 2) {
            firstText = layout.findViewById(R.id.image_layout_main_first_text)
            secondTextView = layout.findViewById(R.id.image_layout_main_second_text)
            thirdText = layout.findViewById(R.id.image_layout_main_third_text)
            fourthText = layout.findViewById(R.id.image_layout_main_fourth_text)
            backgroundImage = layout.findViewById(R.id.lv_service_image_card_bg)
        }
        // Visibility follows whether a layout bundle for the slot exists, not whether content
        // later arrives.
        if (firstContentLayoutBundle != null) {
            if (layoutType == 1) {
                lineFirstText?.visibility = VISIBLE
                lineSecondText?.visibility = VISIBLE
                lineSecondText?.setFontPadding()
            }else{
                firstText?.visibility = VISIBLE
                firstText?.setFontPadding()
            }
        } else {
            firstText?.visibility = GONE
            lineFirstText?.visibility = GONE
            lineSecondText?.visibility = GONE
        }

        // Shows the field that belongs to the current type and hides the other; the hide is a
        // no-op because the other field is null.
        if (secondContentLayoutBundle != null) {
            if (layoutType == 1) {
                secondText?.visibility = VISIBLE
                secondTextView?.visibility = GONE
            }else{
                secondTextView?.visibility = VISIBLE
                secondText?.visibility = GONE
            }
        } else {
            secondTextView?.visibility = GONE
            secondText?.visibility = GONE
        }

        // Only layout 2 finds thirdText and fourthText, so these branches do nothing for layout 1.
        if (thirdContentLayoutBundle != null) {
            thirdText?.visibility = VISIBLE
        } else {
            thirdText?.visibility = GONE
        }
        if (fourthContentLayoutBundle != null) {
            fourthText?.visibility = VISIBLE
        }else{
            fourthText?.visibility = GONE
        }

        // Must come after the lookups above, since the styles are applied through the view fields.
        applyTextStyles()
        layout.layoutParams = layoutParams
        // Each call adds another child; this view itself keeps no other content.
        addView(layout)
    }
}
