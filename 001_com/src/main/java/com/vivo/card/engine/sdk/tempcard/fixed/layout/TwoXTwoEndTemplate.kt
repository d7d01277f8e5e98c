/*
 * A FrameLayout card template that shows a title with an icon, a start text and an end text joined
 * by a dot-and-line timeline, and a button. onFinishInflate binds the child views, and fillData
 * then reads the texts and the icon bundle from the card data, sizes the end text and calls
 * updateContent. fillClickData stores the two click bundles and wires listeners that pass them to
 * JumpHelper. updateContent picks the colour-mode, night or normal style from StateChangedObserver
 * and EnvironmentHolder. stateChange reruns it, reloads the icon or restyles the button when later
 * state flags arrive.
 */
package com.vivo.card.engine.sdk.tempcard.fixed.layout

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.Keep
import com.torviria.core.utils.VResUtils
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.image.ThemeIconTinter
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.G2RadiusImageView
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixButton
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixTextView
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.WidgetCustomTextView
import com.vivo.framework.themeicon.ThemeIconManager
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.log3.DensityUtils
import app.ui.style.UiStyleManager

/**
 * Keep stops shrinking tools from removing or renaming the class, so it can still be created by
 * name at runtime.
 */
@Keep
class TwoXTwoEndTemplate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback, TemplateTypeProvider {

    /**
     * Used as the tag for every VivoLog call here; most messages also begin with logFlag.
     */
    val TAG = "2*2endTemplate"

    /**
     * Stays null until setFlag runs, so earlier log lines start with the text "null".
     */
    private var logFlag: String? = null

    /**
     * These view fields are null until onFinishInflate, and every use goes through ?., so a layout
     * without one of the ids just skips that view.
     */
    private var titleView: MixTextView? = null
    private var startView: MixTextView? = null
    private var endView: MixTextView? = null
    private var button: MixButton? = null
    private var titleIcon: G2RadiusImageView? = null

    /**
     * The two dots and the line form the timeline; each style method swaps their drawables.
     */
    private var startDot: ImageView? = null
    private var endDot: ImageView? = null
    private var timeLine: ImageView? = null

    //ui直接用的数据
    private var titleContent: CharSequence = ""
    private var startContent: CharSequence = ""
    /**
     * If its length is over 8, fillData uses a smaller text size and the style methods move the
     * single-line timeline.
     */
    private var endText: CharSequence = ""
    private var buttonContent: CharSequence = ""

    //点击和ui显示相关数据信息
    //按钮点击bundle
    private var btnClickBundle: Bundle = Bundle()

    //卡片点击bundle
    private var cardClickBundle: Bundle = Bundle()

    //原始数据
    private var dataBundle: Bundle? = null

    private var imageBundle: Bundle? = null

    /**
     * Worked mask: a fore colour of 0xFF336699 gives a fill of 0x1A336699 and a text colour of
     * 0xCC336699, so the RGB is kept and only the alpha is capped.
     */
    private fun setColorModeStyle() {
        titleView?.setColorMode(true, resources.getColor(R.color.black_90_color), 1f)
        startView?.setColorMode(true, resources.getColor(R.color.black_40_color), 1f)
        endView?.setColorMode(false, resources.getColor(R.color.black_90_color), 0.8f)
        button?.setFillColor(ThemeIconManager.getInstance().iconForeColor and 0x1AFFFFFF)
        button?.setTextColor(ThemeIconManager.getInstance().iconForeColor and 0xCCFFFFFF.toInt())
        // Here the dot drawables are set inside this let, so they change only when endView has a
        // current text view, unlike the night and normal styles.
        endView?.currentTextView?.let {
            // post delays the check until after the pending layout, so lineCount reflects how the
            // end text wrapped; TextView reports 0 before layout, which would choose the
            // single-line image.
            it.post {
                VivoLog.i(TAG, "$logFlag" + "transformLayout it.lineCount " + it.lineCount)
                if (it.lineCount <= 1) {
                    timeLine?.let { line ->
                        line.setImageDrawable(
                            ThemeIconTinter.tintDrawable(
                                resources.getDrawable(
                                    R.drawable.time_line
                                )
                            )
                        )
                        // Long end text shifts the single-line time line
                        if (endText.length > 8) {
                            // This cast assumes the line sits in a RelativeLayout, and any other
                            // parent throws ClassCastException; colour and normal modes use a
                            // -2.5dp margin where night mode uses +0.5dp.
                            val params = line.layoutParams as RelativeLayout.LayoutParams
                            params.topMargin = DensityUtils.dp2px(context, -2.5f)
                            line.layoutParams = params
                        }
                    }
                } else {
                    // Two or more lines of end text get the taller line drawable.
                    timeLine?.setImageDrawable(
                        ThemeIconTinter.tintDrawable(
                            resources.getDrawable(
                                R.drawable.time_line2
                            )
                        )
                    )
                }
            }
            startDot?.setImageDrawable(
                ThemeIconTinter.tintDrawable(
                    resources.getDrawable(
                        R.drawable.time_dot
                    )
                )
            )
            endDot?.setImageDrawable(
                ThemeIconTinter.tintDrawable(
                    resources.getDrawable(
                        R.drawable.time_dot
                    )
                )
            )
        }
    }

    /**
     * Night style uses fixed white alpha colours and untinted night drawables; it follows the same
     * deferred line-count check as the other styles.
     */
    private fun setNightModeStyle() {
        titleView?.setMixTextColor(resources.getColor(R.color.white_90_color))
        titleView?.changeVibrancyEffectV1()
        startView?.setMixTextColor(resources.getColor(R.color.white_60_color))
        endView?.setMixTextColor(resources.getColor(R.color.white_90_color))
        button?.setFillColor(resources.getColor(R.color.white_10_color))
        button?.setTextColor(resources.getColor(R.color.white_90_color))
        endView?.currentTextView?.let {
            it.post {
                VivoLog.i(TAG, "$logFlag" + "transformLayout it.lineCount " + it.lineCount)
                if (it.lineCount <= 1) {
                    timeLine?.let { line ->
                        line.setImageResource(R.drawable.time_line_night)
                        if (endText.length > 8) {
                            val params = line.layoutParams as RelativeLayout.LayoutParams
                            params.topMargin = DensityUtils.dp2px(context, 0.5f)
                            line.layoutParams = params
                        }
                    }
                } else {
                    timeLine?.setImageResource(R.drawable.time_line2_night)
                }
            }
        }
        startDot?.setImageResource(R.drawable.time_dot_night)
        endDot?.setImageResource(R.drawable.time_dot_night)
    }

    /**
     * Normal style matches night style but uses black alpha colours and the day drawables.
     */
    private fun setNormalStyle() {
        titleView?.setMixTextColor(resources.getColor(R.color.black_90_color))
        titleView?.changeVibrancyEffectV1()
        startView?.setMixTextColor(resources.getColor(R.color.black_40_color))
        endView?.setMixTextColor(resources.getColor(R.color.black_90_color))
        button?.setFillColor(resources.getColor(R.color.black_7_color))
        button?.setTextColor(resources.getColor(R.color.black_80_color))
        endView?.currentTextView?.let {
            it.post {
                VivoLog.i(TAG, "$logFlag" + "transformLayout it.lineCount " + it.lineCount)
                if (it.lineCount <= 1) {
                    timeLine?.let { line ->
                        line.setImageResource(R.drawable.time_line)
                        if (endText.length > 8) {
                            val params = line.layoutParams as RelativeLayout.LayoutParams
                            params.topMargin = DensityUtils.dp2px(context, -2.5f)
                            line.layoutParams = params
                        }
                    }
                } else {
                    timeLine?.setImageResource(R.drawable.time_line2)
                }
            }
        }
        startDot?.setImageResource(R.drawable.time_dot)
        endDot?.setImageResource(R.drawable.time_dot)
    }

    override fun fillBackground(backgroundData: Bundle?) {
        super.fillBackground(backgroundData)
    }

    /**
     * 填充点击数据
     */
    override fun fillClickData(data: Bundle) {
        // A missing key falls back to an empty Bundle, so both handlers always receive a non-null
        // bundle.
        super.fillClickData(data)
        //解析按钮点击bundle
        val btnClickBundle = data.getBundle("lv.service.card.btn.click.event")
        if (btnClickBundle != null) {
            this.btnClickBundle = btnClickBundle
        } else {
            this.btnClickBundle = Bundle()
        }
        //解析卡片点击bundle
        val cardClickBundle = data.getBundle("lv.service.card.content.click.event")
        if (cardClickBundle != null) {
            this.cardClickBundle = cardClickBundle
        } else {
            this.cardClickBundle = Bundle()
        }
        // The lambda reads the property when the click happens, so a later fillClickData changes
        // the target without rewiring; the card view itself is passed as the source.
        this.setOnClickListener { JumpHelper.handleJump(context, this.cardClickBundle, this) }
        button?.setOnClickListener {
            JumpHelper.handleJump(
                context,
                this.btnClickBundle,
                it
            )
        }
    }


    /**
     * Missing keys become empty text, and a missing icon becomes an empty Bundle instead of null.
     */
    override fun fillData(cardDataBundle: Bundle) {
        dataBundle = cardDataBundle
        titleContent = dataBundle?.getCharSequence("lv.service.card.title", "") ?: ""
        startContent =
            dataBundle?.getCharSequence("lv.service.card.start.end.first.content", "") ?: ""
        imageBundle = dataBundle?.getBundle("lv.service.card.icon") ?: Bundle()
        endText = dataBundle?.getCharSequence("lv.service.card.start.end.second.content", "") ?: ""
        buttonContent = dataBundle?.getCharSequence("lv.service.card.btn.content", "") ?: ""
        titleView?.mixText = titleContent
        titleView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        titleView?.setMixTypeface("sans-serif-semibold")
        titleView?.mixMaxLines = 1
        titleView?.currentTextView?.isSingleLine = true
        titleView?.currentTextView?.ellipsize = TextUtils.TruncateAt.END
        startView?.mixText = startContent
        startView?.setMixTextColor(resources.getColor(R.color.black_40_color))
        startView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        startView?.setMixTypeface("sans-serif-semibold")

        endView?.mixText = endText
        // Example: a 9-character end text is set at 10dp, while an 8-character one stays at 14dp.
        if (endText.length > 8) {
            endView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)
        } else {
            endView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        }
        endView?.setMixTypeface("sans-serif-semibold")
        // With two lines at most and a 116dp width cap, longer end text wraps once and then ends
        // with an ellipsis.
        endView?.mixMaxLines = 2
        endView?.currentTextView?.let {
            it.ellipsize = TextUtils.TruncateAt.END
            it.maxWidth = VResUtils.dp2Px(116)
        }
        button?.text = buttonContent
        UiStyleManager.applyFillet(button, context)
        // Runs last so the style methods, and their posted line-count check, see the new endText.
        updateContent()
    }

    override fun getTemplateType(): Int {
        // The fixed type number this template reports through TemplateTypeProvider.
        return 104
    }

    /**
     * The views must be bound here, before fillData, or every setter in fillData has no effect.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        titleView = findViewById(R.id.main_info)
        titleIcon = findViewById(R.id.title_icon)
        startView = findViewById(R.id.start_info)
        endView = findViewById(R.id.end_info)
        button = findViewById(R.id.button_info)

        startDot = findViewById(R.id.time_start_dot)
        endDot = findViewById(R.id.time_end_dot)
        timeLine = findViewById(R.id.time_line)
    }

    override fun setFlag(flag: String) {
        logFlag = flag
    }

    override fun setProtVersion(ver: Int) {
        super.setProtVersion(ver)
    }

    /**
     * Flags not listed are ignored; flag 6 reuses the imageBundle from the last fillData, which is
     * null before any data arrives.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.i(TAG, "$logFlag" + "stateChange exData=$exData")
        // 1, 2, 5: restyle; 6: reload icon; 7: restyle button from exData
        when (stateFlag) {
            1, 2, 5 -> {
                updateContent()
            }
            6 -> ImageHelper.loadImageData(
                context,
                titleIcon,
                imageBundle
            )
            7 -> {
                UiStyleManager.applyFilletFromBundle(button, context, exData)
            }
        }
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        // It only logs, so layout bundles do not change this template.
        VivoLog.i(TAG, "$logFlag" + "transformLayout layoutBundle=$layoutBundle")
    }

    override fun update(data: Bundle) {
        super.update(data)
    }

    /**
     * Night is read from isRealNightMode when vibrancy is off and from isNightMode when it is on.
     */
    fun updateContent() {
        val disableColorMode = dataBundle?.getBoolean(
            "lv.service.card.textWidget.data.disableColorMode",
            false
        ) ?: false
        val colorMode: Boolean = StateChangedObserver.getInstance().checkColorMode()
        val isNightMode = if (!EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode
        } else {
            StateChangedObserver.getInstance().isNightMode
        }
        VivoLog.i(
            TAG, "updateContent colorMode " +
                    "" + colorMode + " isNightMode " + isNightMode + " " +
                    "mDisableColorMode $disableColorMode" + " EnvironmentHelper.isSupportMin() " + EnvironmentHolder.isVibrancyEnabled()
        )
        // Example: with vibrancy on, disableColorMode true and colorMode true, the else branch
        // runs, so colour mode is ignored, night or normal style applies and the icon is not
        // reloaded here.
        if (!disableColorMode && EnvironmentHolder.isVibrancyEnabled()) {
            if (colorMode) {
                setColorModeStyle()
            } else if (isNightMode) {
                setNightModeStyle()
            } else {
                setNormalStyle()
            }
            ImageHelper.loadImageData(context, titleIcon, imageBundle)
        } else {
            if (isNightMode) setNightModeStyle() else setNormalStyle()
        }
    }
}
