/*
 * Renders a card template of a content line, a subtitle and an icon from a data bundle, and
 * restyles it when the host reports a state change. onFinishInflate binds the three children and
 * sets their fixed text style, so it has to run before fillData for any text to appear. fillData
 * stores the day and night text and the icon bundle, then calls updateContent, which picks one of
 * three paths: day colors, night colors, or color mode. stateChange reruns that same path or
 * reloads only the icon, and fillClickData sends taps to JumpHelper.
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

class TwoXOneBigIconLayout : ConstraintLayout, TemplateCallback, TemplateTypeProvider {
    /**
     * Prefix for each stateChange log line; until setFlag runs it is null and is printed as
     * "null".
     */
    private var flag: String? = null
    var contentView: MixTextView? = null
    var iconView: G2RadiusImageView? = null
    var subTitleView: MixTextView? = null
    /**
     * Icon source taken from fillData; it is handed to ImageHelper on every updateContent and on
     * state flag 6, so no icon is loaded before fillData.
     */
    var iconBundle: Bundle? = null
    var clickEventBundle: Bundle = Bundle()
    /**
     * Day and night texts fall back to empty strings when their keys are missing, and the style
     * methods then treat them as plain text.
     */
    var contentText: CharSequence = ""
    var contentNightText: CharSequence = ""
    var dataBundle: Bundle = Bundle()
    /**
     * Changed only when the data bundle carries its key, so a bundle without the key keeps the
     * value from the previous fillData.
     */
    var vibrancyForceIgnore = true

    /**
     * The shorter inflation constructors chain to the four-argument super constructor, passing
     * zero for the missing style arguments.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    )

    override fun fillData(dataBundle: Bundle) {
        this.dataBundle = dataBundle
        this.contentText = dataBundle.getCharSequence("lv.service.card.btn.sub.content") ?: ""
        this.contentNightText =
            dataBundle.getCharSequence("lv.service.card.btn.sub.content.night") ?: ""
        // Only the value 1 yields true; a stored 0 or any other number yields false.
        if (dataBundle.containsKey(
                "lv.service.card.textWidget.data.content.vibrancy.effect.force.ignore"
            )
        ) {
            this.vibrancyForceIgnore =
                dataBundle.getInt("lv.service.card.textWidget.data.content.vibrancy.effect.force.ignore") == 1
        }
        val subTitle = dataBundle.getCharSequence("lv.service.card.title")
        this.iconBundle = dataBundle.getBundle("lv.service.card.icon")
        // The night path replaces the text only when the night text has color spans, so the text
        // set here is what stays visible in that case; before onFinishInflate the views are null
        // and these calls are skipped.
        contentView?.setMixText(contentText)
        subTitleView?.setMixText(subTitle)
        updateContent()
    }

    override fun fillClickData(bundle: Bundle) {
        super.fillClickData(bundle)
        // A missing event bundle becomes an empty Bundle, so JumpHelper never gets null; the
        // listener reads the field at tap time and so always uses the latest bundle.
        this.clickEventBundle = bundle.getBundle("lv.service.card.content.click.event") ?: Bundle()
        setOnClickListener {
            JumpHelper.handleJump(
                context, this.clickEventBundle, this
            )
        }
    }

    override fun getTemplateType(): Int {
        return 103
    }

    override fun setFlag(flag: String) {
        this.flag = flag
    }

    override fun setProtVersion(version: Int) {
        super.setProtVersion(version)
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {}
    /**
     * Looks up the children by id and gives both lines one line with an end ellipsis: content at
     * 14dip semibold in black_90, subtitle at 11dip medium in black_60.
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
     * Flags 1, 2 and 5 rerun the full restyle, which also reloads the icon; flag 6 reloads only
     * the icon; any other flag is only logged.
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
        val colorMode = StateChangedObserver.getInstance().checkColorMode()
        // With vibrancy off the real night mode decides the colors; with vibrancy on the
        // observer's isNightMode flag does.
        val isNightMode = if (!EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode
        } else {
            StateChangedObserver.getInstance().isNightMode
        }
        // The icon is reloaded on every restyle, before the text style is chosen.
        ImageHelper.loadImageData(context, iconView, iconBundle)
        VivoLog.i(
            TAG,
            "updateContent " + "colorMode " + colorMode + " isNightMode " + isNightMode + " mDisableColorMode false EnvironmentHelper.isSupportMin() " + EnvironmentHolder
                .isVibrancyEnabled()
        )
        if (!EnvironmentHolder.isVibrancyEnabled()) {
            if (isNightMode) applyNightStyle() else applyDayStyle() // 不支持时无论是否为自然色模式都走纯色
            return
        }
        // Example: vibrancy on, color mode on and night on gives setColorModeStyle, and the night
        // flag is ignored; vibrancy on, color mode off and night on gives applyNightStyle.
        if (colorMode) {
            setColorModeStyle()
        } else {
            if (isNightMode) applyNightStyle() else applyDayStyle()
        }
    }

    fun applyDayStyle() {
        contentView?.setMixText(contentText)
        // Only spanned text can hold ForegroundColorSpan; copying into a SpannableString gives one
        // type to query for both spanned kinds.
        if (contentText is SpannableString || contentText is SpannedString) {
            val spannable = SpannableString(contentText)
            val spans = spannable.getSpans(0, spannable.length, ForegroundColorSpan::class.java)
            // When any color span exists, no default color is applied, so the spans keep their
            // colors; plain "Hello" gets black_90, while text with a red span stays red.
            if (spans != null && spans.isNotEmpty()) {
                contentView?.setMixText(contentText)
            } else {
                contentView?.setMixTextColor(context.getColor(R.color.black_90_color))
            }
        } else {
            contentView?.setMixTextColor(context.getColor(R.color.black_90_color))
        }
        // The content passes true to changeVibrancyEffectV1, while the subtitle uses the
        // no-argument call.
        contentView?.changeVibrancyEffectV1(true)
        subTitleView?.setMixTextColor(context.getColor(R.color.black_60_color))
        subTitleView?.changeVibrancyEffectV1()
    }

    fun applyNightStyle() {
        // Night text with color spans replaces the shown text; otherwise the current text stays
        // and only its color changes to white.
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
        contentView?.changeVibrancyEffectV1(true)
        // The subtitle always gets white_60 at night, whatever spans its text carries.
        subTitleView?.setMixTextColor(context.getColor(R.color.white_60_color))
        subTitleView?.changeVibrancyEffectV1()
    }

    /**
     * 自然色模式
     */
    private fun setColorModeStyle() {
        // Takes the color of the first ForegroundColorSpan in the day text, or black_90 when there
        // is none; e.g. red then blue spans give red.
        var firstColor = context.getColor(R.color.black_90_color)
        if (contentText is SpannableString || contentText is SpannedString) {
            val spannable = SpannableString(contentText)
            val spans = spannable.getSpans(0, spannable.length, ForegroundColorSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                firstColor = spans[0].foregroundColor
            }
        }
        // Both lines enter color mode with factor 1.0f; the subtitle always uses black_60.
        contentView?.setColorMode(true, firstColor, 1.0f)
        subTitleView?.setColorMode(true, context.getColor(R.color.black_60_color), 1.0f)
    }

    companion object {
        /**
         * Log tag for the stateChange and updateContent messages.
         */
        private const val TAG: String = "TwoXOneBigIconLayout"
    }

}
