/*
 * Renders a card with a titled icon, a start text and an end text joined by two dots and a line,
 * and one button, then restyles it for night, normal or theme color mode. onFinishInflate binds
 * the child views, and fillData must then run to copy strings out of the card bundle, apply fixed
 * typography and call updateContent. updateContent reads the stored dataBundle and global display
 * state to choose one of three style methods, and every branch reloads the title icon from
 * imageBundle. stateChange re-enters that path later without new data, and fillClickData wires the
 * card and button taps to separate jump bundles.
 */
package com.vivo.card.engine.sdk.tempcard.fixed.layout

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.ui.style.UiStyleManager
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
import com.vivo.framework.themeicon.ThemeIconManager

/**
 *  @Description:   2*2启停模板
 */
@Keep
class TwoXTwoStartTemplate @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback, TemplateTypeProvider {
    val TAG = "2*2startTemplate"
    /**
     * Prefix for log lines in stateChange and transformLayout; until setFlag runs, the string
     * template prints it as "null".
     */
    private var logFlag: String? = null

    // 文字组件
    private var titleView: MixTextView? = null
    // 开始组件
    private var startView: MixTextView? = null
    // 结束组件
    private var endView: MixTextView? = null
    // 按钮
    private var button: MixButton? = null
    // 开始原点
    private var startDot: ImageView? = null
    // 结束原点
    private var endDot: ImageView? = null
    // 时间线
    private var timeLine: ImageView? = null

    private var titleIcon: G2RadiusImageView? = null

    /**
     * These texts start empty and are only replaced by fillData, so restyling before that shows
     * blank content.
     */
    private var titleContent: CharSequence = ""
    /**
     * Stays null until fillData runs, so an icon reload from stateChange before then passes null
     * to ImageHelper.
     */
    private var imageBundle: Bundle? = null
    private var startContent: CharSequence = ""
    private var endText: CharSequence = ""
    private var buttonContent: CharSequence = ""

    /**
     * Start as empty bundles and are replaced on every fillClickData call.
     */
    private var btnClickBundle: Bundle = Bundle()
    private var cardClickBundle: Bundle = Bundle()


    /**
     * Kept so updateContent can read the disableColorMode flag again when stateChange triggers a
     * restyle.
     */
    private var dataBundle: Bundle? = null

    /**
     * Child lookups by id; any view missing from the inflated layout stays null, and every later
     * use goes through a safe call.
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
        UiStyleManager.applyFillet(button, context)

    }


    override fun setFlag(flag: String) {
        logFlag = flag
    }


    /**
     * Flags 1, 2 and 5 restyle the whole card, 6 only reloads the icon, and 7 reapplies the button
     * corner style from exData; other flags only log.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.i(TAG, "$logFlag" + "stateChange exData=" + exData)
        when (stateFlag) {
            1, 2, 5 -> updateContent()
            6 -> ImageHelper.loadImageData(context, titleIcon, imageBundle)
            7 -> UiStyleManager.applyFilletFromBundle(button, context, exData)
        }
    }


    /**
     * Only logs the bundle; the inflated layout is left unchanged.
     */
    override fun transformLayout(layoutBundle: Bundle,
                                 baseTemplate: TemplateTypeProvider?) {
        VivoLog.i(TAG, "$logFlag" + "transformLayout layoutBundle=" + layoutBundle)
    }


    /**
     * dataBundle is assigned first, so the following dataBundle reads all come from this same
     * bundle.
     */
    override fun fillData(cardDataBundle: Bundle) {
        dataBundle = cardDataBundle
        // The default "" covers a missing key, and the elvis covers a key stored with a null
        // value.
        titleContent = cardDataBundle.getCharSequence("lv.service.card.title", "") ?: ""
        startContent = dataBundle?.getCharSequence("lv.service.card.start.end.first.content", "") ?: ""
        // A missing icon entry becomes an empty Bundle rather than null.
        imageBundle = dataBundle?.getBundle("lv.service.card.icon") ?: Bundle()
        endText = dataBundle?.getCharSequence("lv.service.card.start.end.second.content", "") ?: ""
        buttonContent = dataBundle?.getCharSequence("lv.service.card.btn.content", "") ?: ""
        // 设置第一个区域
        titleView?.setMixText(titleContent)
        // The title is forced to one line with a trailing ellipsis, so a long title is cut at the
        // end.
        titleView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        titleView?.setMixTypeface("sans-serif-semibold")
        titleView?.setMixMaxLines(1)
        titleView?.currentTextView?.isSingleLine = true
        titleView?.currentTextView?.ellipsize = TextUtils.TruncateAt.END
        // 设置开始区域
        startView?.setMixText(startContent)
        // This color and the end text color set below are replaced when updateContent applies a
        // style.
        startView?.setMixTextColor(resources.getColor(R.color.black_90_color))
        startView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        startView?.setMixTypeface("sans-serif-semibold")
        startView?.setMixMaxLines(1)
        startView?.currentTextView?.ellipsize = TextUtils.TruncateAt.END
        // 设置结束区域
        endView?.setMixText(endText)
        endView?.setMixTypeface("sans-serif-semibold")
        endView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        endView?.setMixTextColor(resources.getColor(R.color.black_40_color))

        button?.setText(buttonContent)

        // Runs last so the chosen style's colors override the defaults set above.
        updateContent()

    }

    fun updateContent() {
        val disableColorMode: Boolean = dataBundle?.getBoolean("lv.service.card.textWidget.data.disableColorMode", false) ?: false
        val colorMode = StateChangedObserver.getInstance().checkColorMode()
        // When vibrancy is off, the real night flag is used; otherwise the plain night flag is
        // used.
        val nightMode = if (!EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode
        } else {
            StateChangedObserver.getInstance().isNightMode
        }
        VivoLog.i(TAG, "updateContent colorMode $colorMode isNightMode $nightMode mDisableColorMode $disableColorMode EnvironmentHelper.isSupportMin() ${EnvironmentHolder.isVibrancyEnabled()}")
        // Example: vibrancy on, disableColorMode false, colorMode true gives setColorModeStyle
        // whatever the night flag is; with vibrancy off, color mode is never chosen.
        if (disableColorMode || !EnvironmentHolder.isVibrancyEnabled()) {
            if (nightMode) {
                setNightModeStyle()
                ImageHelper.loadImageData(context, titleIcon, imageBundle)
            } else {
                setNormalStyle()
                ImageHelper.loadImageData(context, titleIcon, imageBundle)
            }
        } else {
            if (colorMode) {
                setColorModeStyle()
                ImageHelper.loadImageData(context, titleIcon, imageBundle)
            } else {
                if (nightMode) {
                    setNightModeStyle()
                    ImageHelper.loadImageData(context, titleIcon, imageBundle)
                } else {
                    setNormalStyle()
                    ImageHelper.loadImageData(context, titleIcon, imageBundle)
                }
            }
        }
    }

    /**
     * The night and normal styles set the same views with different color and drawable resources,
     * so switching between them fully replaces the previous look.
     */
    private fun setNightModeStyle() {
        titleView?.setMixTextColor(resources.getColor(R.color.white_90_color))
        titleView?.changeVibrancyEffectV1()
        startView?.setMixTextColor(resources.getColor(R.color.white_90_color))
        endView?.setMixTextColor(resources.getColor(R.color.white_60_color))
        button?.setFillColor(resources.getColor(R.color.white_10_color))
        button?.setTextColor(resources.getColor(R.color.white_90_color))
        timeLine?.setImageResource(R.drawable.time_line_night)
        startDot?.setImageResource(R.drawable.time_dot_night)
        endDot?.setImageResource(R.drawable.time_dot_night)
    }

    private fun setNormalStyle() {
        titleView?.setMixTextColor(resources.getColor(R.color.black_90_color))
        titleView?.changeVibrancyEffectV1()
        startView?.setMixTextColor(resources.getColor(R.color.black_90_color))
        endView?.setMixTextColor(resources.getColor(R.color.black_40_color))
        button?.setFillColor(resources.getColor(R.color.black_7_color))
        button?.setTextColor(resources.getColor(R.color.black_80_color))
        timeLine?.setImageResource(R.drawable.time_line)
        startDot?.setImageResource(R.drawable.time_dot)
        endDot?.setImageResource(R.drawable.time_dot)
    }

    /**
     * Unlike the other two styles, this one does not call changeVibrancyEffectV1 on the title.
     */
    private fun setColorModeStyle() {
        titleView?.setColorMode(true, resources.getColor(R.color.black_90_color), 1.0f)
        startView?.setColorMode(false, resources.getColor(R.color.black_40_color), 0.8f)
        endView?.setColorMode(false, resources.getColor(R.color.black_90_color), 0.65f)
        // The AND keeps the theme color's RGB and caps its alpha at 0x1A; for an opaque 0xFF336699
        // the fill becomes 0x1A336699. The text color mask below works the same with 0xCC.
        button?.setFillColor(ThemeIconManager.getInstance().getIconForeColor() and 0x1affffff)
        button?.setTextColor(ThemeIconManager.getInstance().getIconForeColor() and 0xccffffff.toInt())
        // The timeline drawables are the same as in the normal style, tinted by ThemeIconTinter
        // instead of swapped for night versions.
        timeLine?.setImageDrawable(ThemeIconTinter.tintDrawable(resources.getDrawable(R.drawable.time_line)))
        startDot?.setImageDrawable(ThemeIconTinter.tintDrawable(resources.getDrawable(R.drawable.time_dot)))
        endDot?.setImageDrawable(ThemeIconTinter.tintDrawable(resources.getDrawable(R.drawable.time_dot)))
    }

    /**
     * Each call replaces both listeners; a missing event key leaves an empty Bundle that is still
     * passed to JumpHelper on tap.
     */
    override fun fillClickData(bundle: Bundle) {
        super<TemplateCallback>.fillClickData(bundle)
        btnClickBundle = bundle.getBundle("lv.service.card.btn.click.event") ?: Bundle()
        cardClickBundle = bundle.getBundle("lv.service.card.content.click.event") ?: Bundle()
        // A tap on the card passes the template itself as the view, while a tap on the button
        // passes the button.
        this.setOnClickListener {
            JumpHelper.handleJump(context, cardClickBundle, this)
        }
        button?.setOnClickListener { v ->
            JumpHelper.handleJump(context, btnClickBundle, v)
        }
    }

    override fun fillBackground(bundle: Bundle?) {
        super<TemplateCallback>.fillBackground(bundle)
    }

    /**
     * A fixed value that does not depend on the data filled in.
     */
    override fun getTemplateType(): Int {
        return 105
    }

    override fun setProtVersion(protVersion: Int) {
        super<TemplateCallback>.setProtVersion(protVersion)
    }

    override fun update(pkgNameBundle: Bundle) {
        super<TemplateCallback>.update(pkgNameBundle)
    }
}
