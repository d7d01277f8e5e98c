/*
 * Renders a card template of a content line, a subtitle and an icon from a data bundle, and
 * restyles it whenever the host reports a state change. onFinishInflate binds the children and
 * sets their text style, and it must run before fillData for text to show. fillData keeps the
 * bundle, because updateContent reads its disableColorMode flag on each restyle, and then picks
 * day colors, night colors or color mode. The vibrancyForceIgnore flag from the bundle is passed
 * to the content view in both day and night styles, stateChange reruns the restyle or reloads only
 * the icon, and taps go to JumpHelper.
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
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.G2RadiusImageView
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixTextView

class TwoXOneSmallIconLayout : ConstraintLayout, TemplateCallback, TemplateTypeProvider {
    /**
     * Prefix for each stateChange log line; until setFlag is called it prints as "null".
     */
    private var flag: String? = null
    var contentView: MixTextView? = null
    var iconView: G2RadiusImageView? = null
    var subTitleView: MixTextView? = null
    /**
     * Icon source taken from fillData and loaded on every updateContent and on state flag 6.
     */
    var iconBundle: Bundle? = null
    var clickEventBundle: Bundle = Bundle()
    var contentText: CharSequence = ""
    var contentNightText: CharSequence = ""
    /**
     * Kept so that later restyles triggered by stateChange can still read disableColorMode from
     * the last payload.
     */
    var dataBundle: Bundle = Bundle()
    /**
     * Starts as true and is handed to changeVibrancyEffectV1 for the content view in both day and
     * night styles.
     */
    var vibrancyForceIgnore = true

    /**
     * The shorter inflation constructors pass zero defaults down to the four-argument super
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun fillData(dataBundle: Bundle) {
        this.dataBundle = dataBundle
        // A missing day or night text becomes an empty string, which the style methods treat as
        // plain text.
        this.contentText = dataBundle.getCharSequence("lv.service.card.btn.sub.content") ?: ""
        this.contentNightText =
            dataBundle.getCharSequence("lv.service.card.btn.sub.content.night") ?: ""
        // Only the value 1 gives true; an absent key keeps the value left from the previous call.
        if (dataBundle.containsKey("lv.service.card.textWidget.data.content.vibrancy.effect.force.ignore")) {
            this.vibrancyForceIgnore =
                dataBundle.getInt("lv.service.card.textWidget.data.content.vibrancy.effect.force.ignore") == 1
        }
        val subTitle = dataBundle.getCharSequence("lv.service.card.title")
        this.iconBundle = dataBundle.getBundle("lv.service.card.icon")
        // The night path replaces the text only when the night text has color spans, so this text
        // is the one shown otherwise; views stay null before onFinishInflate and the calls are
        // skipped.
        contentView?.setMixText(contentText)
        subTitleView?.setMixText(subTitle)
        updateContent()
    }

    override fun fillClickData(bundle: Bundle) {
        super.fillClickData(bundle)
        // A missing event bundle becomes an empty Bundle; the listener reads the field when
        // tapped, so it always acts on the newest bundle.
        this.clickEventBundle =
            bundle.getBundle("lv.service.card.content.click.event") ?: Bundle()
        setOnClickListener {
            JumpHelper.handleJump(
                context, this.clickEventBundle, this
            )
        }
    }

    override fun getTemplateType(): Int {
        return 102
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {}
    override fun setFlag(flag: String) {
        this.flag = flag
    }

    override fun setProtVersion(version: Int) {
        super.setProtVersion(version)
    }

    /**
     * Finds the children by id and fixes one line with an end ellipsis for both: content 14dip
     * semibold black_90, subtitle 11dip medium black_60.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        contentView = findViewById(R.id.content)
        iconView = findViewById(R.id.icon)
        subTitleView = findViewById(R.id.sub_title)
        contentView?.setMixMaxLines(1)
        contentView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        contentView?.setMixTypeface("sans-serif-semibold")
        contentView?.setMixTextColor(context.getColor(R.color.black_90_color))
        contentView?.setMixEllipsize(TextUtils.TruncateAt.END)
        subTitleView?.setMixMaxLines(1)
        subTitleView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        subTitleView?.setMixTypeface("sans-serif-medium")
        subTitleView?.setMixTextColor(context.getColor(R.color.black_60_color))
        subTitleView?.setMixEllipsize(TextUtils.TruncateAt.END)
    }

    /**
     * Flags 1, 2 and 5 rerun the full restyle including the icon, flag 6 reloads just the icon,
     * and other flags are only logged.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.i(TAG, "$flag" + "stateChange exData=" + exData)
        when (stateFlag) {
            1, 2, 5 -> updateContent()
            6 -> ImageHelper.loadImageData(
                context, iconView, iconBundle
            )


            else -> {}

        }
    }

    override fun fillBackground(data: Bundle?) {
        super.fillBackground(data)
    }

    fun updateContent() {
        // Read from the stored bundle with a false default, so a payload without the key allows
        // color mode.
        val disableColorMode = dataBundle.getBoolean(
            "lv.service.card.textWidget.data.disableColorMode", false
        )
        val colorMode = StateChangedObserver.getInstance().checkColorMode()
        // Real night mode decides when vibrancy is off; the observer's isNightMode decides when it
        // is on.
        val isNightMode = if (!EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode
        } else {
            StateChangedObserver.getInstance().isNightMode
        }
        ImageHelper.loadImageData(context, iconView, iconBundle)
        VivoLog.i(
            TAG, "updateContent " + "colorMode " + colorMode + " isNightMode " + isNightMode + " mDisableColorMode " + disableColorMode + " EnvironmentHelper.isSupportMin() " + EnvironmentHolder
                .isVibrancyEnabled()
        )
        // Either flag forces plain day or night colors; e.g. vibrancy on, color mode on and
        // disableColorMode true gives applyNightStyle at night rather than color mode.
        if (disableColorMode || !EnvironmentHolder
                .isVibrancyEnabled()
        ) {
            if (isNightMode) applyNightStyle() else applyDayStyle()
            return
        }
        // Reached only with vibrancy on and color mode allowed by the bundle; then the night flag
        // matters only when color mode is off.
        if (colorMode) {
            setColorModeStyle()
        } else {
            if (isNightMode) applyNightStyle() else applyDayStyle()
        }
    }

    private fun applyDayStyle() {
        contentView?.setMixText(contentText)
        // Only spanned text can hold ForegroundColorSpan; copying into a SpannableString lets both
        // spanned kinds be queried the same way.
        if (contentText is SpannableString || contentText is SpannedString) {
            val spannable = SpannableString(contentText)
            val spans = spannable.getSpans(0, spannable.length, ForegroundColorSpan::class.java)
            // With color spans present no default color is set, so plain "Hello" gets black_90
            // while text with a green span stays green.
            if (spans != null && spans.isNotEmpty()) {
                contentView?.setMixText(contentText)
            } else {
                contentView?.setMixTextColor(context.getColor(R.color.black_90_color))
            }
        } else {
            contentView?.setMixTextColor(context.getColor(R.color.black_90_color))
        }
        // Bundle value 1 gives true here, any other stored value false, and with no key the
        // default true is passed.
        contentView?.changeVibrancyEffectV1(vibrancyForceIgnore)
        subTitleView?.setMixTextColor(context.getColor(R.color.black_60_color))
        subTitleView?.changeVibrancyEffectV1()
    }

    private fun applyNightStyle() {
        // Night text with color spans replaces the shown text; otherwise the text from fillData
        // stays and is colored white.
        if (contentNightText is SpannableString || contentNightText is SpannedString) {
            val spannable = SpannableString(contentNightText)
            val spans = spannable.getSpans(0, spannable.length, ForegroundColorSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                contentView?.setMixText(contentNightText)
            } else {
                contentView?.setMixTextColor(context.getColor(R.color.white))
            }
        } else {
            contentView?.setMixTextColor(context.getColor(R.color.white))
        }
        contentView?.changeVibrancyEffectV1(vibrancyForceIgnore)
        // The subtitle gets white_60 at night whatever spans its text has.
        subTitleView?.setMixTextColor(context.getColor(R.color.white_60_color))
        subTitleView?.changeVibrancyEffectV1()
    }

    /**
     * 自然色模式
     */
    private fun setColorModeStyle() {
        // Uses the first ForegroundColorSpan color of the day text, falling back to black_90; blue
        // then red spans give blue.
        var firstColor = context.getColor(R.color.black_90_color)
        if (contentText is SpannableString || contentText is SpannedString) {
            val spannable = SpannableString(contentText)
            val spans = spannable.getSpans(0, spannable.length, ForegroundColorSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                firstColor = spans[0].foregroundColor
            }
        }
        // Both lines enter color mode with factor 1.0f, and the subtitle base color is always
        // black_60.
        contentView?.setColorMode(true, firstColor, 1.0f)
        subTitleView?.setColorMode(true, context.getColor(R.color.black_60_color), 1.0f)
    }

    companion object {
        /**
         * Log tag for the stateChange and updateContent messages.
         */
        private const val TAG: String = "TwoXOneSmallIconLayout"
    }
}
