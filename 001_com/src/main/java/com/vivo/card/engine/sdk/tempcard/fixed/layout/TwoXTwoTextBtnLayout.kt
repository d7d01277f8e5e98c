/*
 * Renders a two-by-two card with a title, an icon, a sub content text of up to two lines and a
 * button, filled from Bundle keys and recolored for day, night or color mode. onFinishInflate
 * binds the child views and sets their base text styling, so it must run before fillData and
 * fillClickData, which only touch views already bound. fillData stores the data, subContent,
 * subContentNight and iconBundle fields that updateContent and the color methods read later.
 * stateChange lets host events rerun updateContent, reload the icon or restyle the button without
 * new data.
 */
package com.vivo.card.engine.sdk.tempcard.fixed.layout

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue

import androidx.constraintlayout.widget.ConstraintLayout

import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.G2RadiusImageView
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixButton
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixTextView
import com.vivo.framework.themeicon.ThemeIconManager

import app.ui.style.UiStyleManager
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

class TwoXTwoTextBtnLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback, TemplateTypeProvider {

    private var titleView: MixTextView? = null

    private var iconView: G2RadiusImageView? = null

    private var subContentView: MixTextView? = null

    private var button: MixButton? = null

    private var iconBundle: Bundle? = null
    /**
     * 卡片id, 用于打印log
     */
    private var flag: String? = null
    /**
     * 按键埋点
     */
    private var btnClickBundle: Bundle = Bundle()
    /**
     * 非按键埋点
     */
    private var contentClickBundle: Bundle = Bundle()
    /**
     * Day sub content from fillData; read by applyDayColors and applyColorModeColors to decide
     * whether its own ForegroundColorSpan colors should win over the default tint.
     */
    private var subContent: CharSequence = ""
    /**
     * Night sub content, shown only by applyNightColors and only when it carries a
     * ForegroundColorSpan.
     */
    private var subContentNight: CharSequence = ""
    /**
     * Last bundle given to fillData; until then it is empty, so updateContent reads
     * disableColorMode as false.
     */
    private var dataBundle: Bundle = Bundle()

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {

    }

    override fun fillClickData(data: Bundle) {
        super.fillClickData(data)
        super@TwoXTwoTextBtnLayout.fillClickData(data)
        // A missing event bundle becomes an empty Bundle, so the listeners below always hand
        // JumpHelper a non-null bundle.
        btnClickBundle = data.getBundle("lv.service.card.btn.click.event") ?: Bundle()
        contentClickBundle = data.getBundle("lv.service.card.content.click.event") ?: Bundle()
        // The card listener passes the layout itself as the clicked view, while the button
        // listener passes the button it receives.
        setOnClickListener { JumpHelper.handleJump(context, contentClickBundle, this) }
        button?.setOnClickListener { JumpHelper.handleJump(context, btnClickBundle, it) }
    }

    override fun fillBackground(background: Bundle?) {
        super.fillBackground(background)
    }

    /**
     * Sets the texts first, then calls updateContent so the colors match the current mode right
     * away.
     */
    override fun fillData(data: Bundle) {
        dataBundle = data
        val title = data.getCharSequence("lv.service.card.title")
        // A missing key becomes an empty string, so the span checks in the color methods never see
        // null.
        subContent = data.getCharSequence(TWO_X_TWO_SUB_CONTENT) ?: ""
        subContentNight = data.getCharSequence(TWO_X_TWO_SUB_CONTENT_NIGHT) ?: ""
        val buttonContent = data.getCharSequence("lv.service.card.btn.content")
        iconBundle = data.getBundle("lv.service.card.icon")

        titleView?.setMixText(title)
        subContentView?.setMixText(subContent)
        button?.text = buttonContent
        updateContent()
    }

    override fun setProtVersion(version: Int) {
        super.setProtVersion(version)
    }

    override fun setFlag(id: String) {
        flag = id
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        titleView = findViewById(R.id.title)
        iconView = findViewById(R.id.icon)
        subContentView = findViewById(R.id.sub_content)
        button = findViewById(R.id.button)
        // The title is capped at one line and the sub content at two, both cut with an ellipsis at
        // the end; the colors set here match applyDayColors.
        titleView?.setMixMaxLines(1)
        titleView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        titleView?.setMixTypeface("sans-serif-semibold")
        titleView?.setMixTextColor(context.getColor(R.color.black_90_color))
        titleView?.setMixEllipsize(TextUtils.TruncateAt.END)

        subContentView?.setMixMaxLines(2)
        subContentView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        subContentView?.setMixTypeface("sans-serif-semibold")
        subContentView?.setMixTextColor(context.getColor(R.color.black_40_color))
        subContentView?.setMixLineSpacing(0f, 1.2f)
        subContentView?.setMixEllipsize(TextUtils.TruncateAt.END)
        subContentView?.setMixFontFeatureSettings("ss12,ss14")

        UiStyleManager.applyFillet(button, context)
    }

    /**
     * Codes 1, 2 and 5 redo the full recolor and icon load; code 6 reloads only the icon from the
     * iconBundle saved by fillData; any other code is ignored.
     */
    override fun stateChange(eventCode: Int, data: Bundle?) {
        VivoLog.i(TAG, "${flag}stateChange exData=$data")
        when (eventCode) {
            1,
            2,
            5 -> updateContent()
            6 -> ImageHelper.loadImageData(context, iconView, iconBundle)
            // Unlike the call in onFinishInflate, this restyles the button from the event's own
            // data bundle.
            7 -> UiStyleManager.applyFilletFromBundle(button, context, data)
            else -> {}
        }
    }

    /**
     * Picks one palette. With disableColorMode false and vibrancy enabled, color mode wins even at
     * night; if either condition fails, color mode is ignored and only isRealNightMode or
     * isNightMode chooses night or day.
     */
    fun updateContent() {
        val disableColorMode = dataBundle.getBoolean("lv.service.card.textWidget.data.disableColorMode", false)
        val isColorMode = StateChangedObserver.getInstance().checkColorMode()
        // With vibrancy enabled the observer's isNightMode is used, otherwise isRealNightMode.
        val isNightMode = if (EnvironmentHolder.isVibrancyEnabled()) StateChangedObserver.getInstance().isNightMode else StateChangedObserver.getInstance().isRealNightMode
        VivoLog.i(TAG, "updateContent colorMode $isColorMode isNightMode $isNightMode mDisableColorMode $disableColorMode EnvironmentHelper.isSupportMin() ${EnvironmentHolder.isVibrancyEnabled()}")
        // The icon is reloaded on every recolor, not only when its data changes.
        ImageHelper.loadImageData(context, iconView, iconBundle)
        if (!disableColorMode && EnvironmentHolder.isVibrancyEnabled()) {
            if (isColorMode) {
                applyColorModeColors()
            } else if (isNightMode) {
                applyNightColors()
            } else {
                applyDayColors()
            }
        } else {
            if (!isNightMode) {
                applyDayColors()
            } else {
                applyNightColors()
            }
        }
    }

    private fun applyNightColors() {
        titleView?.setMixTextColor(context.getColor(R.color.white_90_color))
        titleView?.changeVibrancyEffectV1()
        // When the night text has its own ForegroundColorSpan it replaces the shown text and keeps
        // its span colors; otherwise the text set by fillData stays and is tinted white at 60%.
        if (subContentNight is SpannableString || subContentNight is SpannedString) {
            val spanText: SpannableString = SpannableString(subContentNight)
            val span = spanText.getSpans(0, spanText.length, ForegroundColorSpan::class.java)
            if (span != null && span.isNotEmpty()) {
                subContentView?.setMixText(subContentNight)
            } else {
                subContentView?.setMixTextColor(context.getColor(R.color.white_60_color))
            }
        } else {
            subContentView?.setMixTextColor(context.getColor(R.color.white_60_color))
        }
        subContentView?.changeVibrancyEffectV1()
        button?.setFillColor(resources.getColor(R.color.white_10_color))
        button?.setTextColor(resources.getColor(R.color.white_90_color))
    }

    private fun applyDayColors() {
        titleView?.setMixTextColor(context.getColor(R.color.black_90_color))
        titleView?.changeVibrancyEffectV1()
        // Same rule as the night path, using subContent and a black 40% tint.
        if (subContent is SpannableString || subContent is SpannedString) {
            val spanText: SpannableString = SpannableString(subContent)
            val span = spanText.getSpans(0, spanText.length, ForegroundColorSpan::class.java)
            if (span != null && span.isNotEmpty()) {
                subContentView?.setMixText(subContent)
            } else {
                subContentView?.setMixTextColor(context.getColor(R.color.black_40_color))
            }
        } else {
            subContentView?.setMixTextColor(context.getColor(R.color.black_40_color))
        }
        subContentView?.changeVibrancyEffectV1()
        button?.setFillColor(resources.getColor(R.color.black_7_color))
        button?.setTextColor(resources.getColor(R.color.black_80_color))
    }

    private fun applyColorModeColors() {
        titleView?.setColorMode(true, context.getColor(R.color.black_90_color), 1.0f)
        // Starts from black 40% and takes the first ForegroundColorSpan of subContent when there
        // is one; only subContent is checked, never subContentNight.
        var color: Int = context.getColor(R.color.black_40_color)
        if (subContent is SpannableString || subContent is SpannedString) {
            val spanText: SpannableString = SpannableString(subContent)
            val span = spanText.getSpans(0, spanText.length, ForegroundColorSpan::class.java)
            if (span != null && span.isNotEmpty()) {
                color = span[0].foregroundColor

            }
        }
        subContentView?.setColorMode(true, color, 1.0f)
        // The AND keeps the RGB bits and masks the alpha byte: an opaque foreground color
        // 0xFF112233 yields 0x1A112233 here and 0xCC112233 for the text below.
        button?.setFillColor(ThemeIconManager.getInstance().iconForeColor and 0x1affffff)
        button?.setTextColor(ThemeIconManager.getInstance().iconForeColor and 0xccffffff.toInt())
    }

    companion object {
        private const val TAG: String = "TwoXTwoTextBtnLayout"
        private const val TWO_X_TWO_SUB_CONTENT = "lv.service.card.btn.sub.content"
        private const val TWO_X_TWO_SUB_CONTENT_NIGHT = "lv.service.card.btn.sub.content.night"
    }

    /**
     * Fixed value this layout reports as its template type.
     */
    override fun getTemplateType(): Int {
        return 100
    }
}
