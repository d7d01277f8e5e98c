/*
 * Drives a card template that shows a title, an icon, two content lines and either a button or a
 * remark, filled from Bundles that the card host passes in. onFinishInflate looks up the child
 * views and gives them default light styling. fillData then sets the texts, shows either the
 * button or the remark depending on whether the remark is empty, and calls updateContent, which
 * loads the icon and picks one of three color sets. fillClickData stores the jump bundles and
 * attaches click listeners that pass them to JumpHelper, and stateChange lets the host refresh
 * colors, the button fillet or the icon later.
 */
package com.vivo.card.engine.sdk.tempcard.fixed.layout

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.ui.style.UiStyleManager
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

class TwoXTwoMultiTextBtnLayout : ConstraintLayout, TemplateCallback, TemplateTypeProvider {

    /**
     * Set through setFlag and used only as a prefix in the stateChange log line.
     */
    private var flag:String?=null

    /**
     * Child views stay null until onFinishInflate finds them, and any whose id is missing stays
     * null, so every access below uses safe calls.
     */
    var titleView: MixTextView? = null
    var iconView: G2RadiusImageView? = null
    var contentTopView: MixTextView? = null
    var contentBottomView: MixTextView? = null
    var buttonView: MixButton? = null
    var remarkView: MixTextView? = null
    /**
     * Null until fillData runs; updateContent and state 6 of stateChange pass it to ImageHelper as
     * it is.
     */
    var iconBundle: Bundle? = null
    /**
     * Starts as an empty Bundle, so an updateContent call before fillData reads disableColorMode
     * as false rather than failing.
     */
    var dataBundle: Bundle = Bundle()
    /**
     * Both click bundles default to empty and are replaced on each fillClickData call; a missing
     * key also yields an empty Bundle.
     */
    var btnClickBundle: Bundle = Bundle()
    var contentClickBundle: Bundle = Bundle()

    /**
     * The two-argument form used for XML inflation chains to the four-argument constructor with 0
     * for both style attribute and style resource.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    companion object {

        private fun dispatchButtonClick(
            layout: TwoXTwoMultiTextBtnLayout,
            view: View
        ) {
            // The button jump passes the clicked button itself as the view.
            JumpHelper.handleJump(layout.context, layout.btnClickBundle, view)
        }

        private fun dispatchContentClick(
            layout: TwoXTwoMultiTextBtnLayout,
            view: View
        ) {
            // The content jump passes the whole layout as the view, not the clicked view it
            // receives.
            JumpHelper.handleJump(layout.context, layout.contentClickBundle, layout)
        }
    }

    /**
     * 填充背景相关
     * */
    override fun fillBackground(bundle: Bundle?) {
        super.fillBackground(bundle)
    }

    override fun fillClickData(bundle: Bundle) {
        super.fillClickData(bundle)
        btnClickBundle = bundle.getBundle("lv.service.card.btn.click.event") ?: Bundle()
        contentClickBundle = bundle.getBundle("lv.service.card.content.click.event") ?: Bundle()
        // The listener reads the click bundles when it fires, so a later fillClickData swaps the
        // targets without re-registering.
        setOnClickListener {
            dispatchContentClick(this, it)
        }
        // The button listener is attached only if the button is VISIBLE at this moment, so
        // fillData must run first; fillData hides the button whenever a remark is present.
        buttonView?.takeIf { it?.visibility == View.VISIBLE }?.setOnClickListener { dispatchButtonClick(this, it) }

    }

    override fun fillData(dataBundle: Bundle) {
        this.dataBundle = dataBundle
        val title = dataBundle.getCharSequence("lv.service.card.title")
        val contentTop =
            dataBundle.getCharSequence("lv.service.card.btn.main.content")
        val contentBottom =
            dataBundle.getCharSequence("lv.service.card.btn.sub.content")
        val contentButton =
            dataBundle.getCharSequence("lv.service.card.btn.content")
        val contentRemark =
            dataBundle.getCharSequence("lv.service.card.btn.remark.content")
        // The flag defaults to true when the key is absent; only false clears the "ss12,ss14"
        // features set in onFinishInflate, and nothing here sets them back.
        val needFontFeature = dataBundle.getBoolean("lv.service.card_need_font_feature", true)
        if(!needFontFeature){
            contentTopView?.mixFontFeatureSettings = ""
            contentBottomView?.mixFontFeatureSettings = ""
        }
        iconBundle = dataBundle.getBundle("lv.service.card.icon")

        titleView?.mixText = title

        contentTopView?.mixText = contentTop

        contentBottomView?.mixText = contentBottom

        // Each branch sets the visibility of both the remark and the button.
        if (!TextUtils.isEmpty(contentRemark)) {
            remarkView?.mixText = contentRemark
            remarkView?.visibility = View.VISIBLE
            buttonView?.visibility = View.GONE
        } else {
            remarkView?.visibility = View.GONE
            buttonView?.visibility = View.VISIBLE
            buttonView?.text = contentButton
        }

        // Runs after the visibility choice above, because the color methods recolor only the
        // remark or button that is VISIBLE.
        updateContent()

    }

    fun updateContent() {
        // The `!!` cannot fail, since dataBundle is non-null and starts as an empty Bundle.
        val disableColorMode = dataBundle!!.getBoolean("lv.service.card.textWidget.data.disableColorMode", false)
        val colorMode = StateChangedObserver.getInstance().checkColorMode()
        // Without vibrancy support the real night mode is used
        var isNightMode =
            if (!EnvironmentHolder.vibrancyEnabled) StateChangedObserver.getInstance().isRealNightMode else StateChangedObserver.getInstance().isNightMode
        // Reloads the icon on every color refresh, so states 1, 2 and 5 also reload it.
        ImageHelper.loadImageData(context, iconView, iconBundle)
        VivoLog.i(
            "TwoXTwoMultiTextBtnLayout",
            "updateContent colorMode $colorMode isNightMode $isNightMode mDisableColorMode $disableColorMode EnvironmentHelper.isSupportMin() ${EnvironmentHolder.vibrancyEnabled}"
        )
        // Night colors apply only with vibrancy on and color mode not disabled. For example,
        // vibrancy on with colorMode true gives applyNightColors, while vibrancy off with
        // isNightMode true gives applyDarkColors whatever colorMode says.
        if (!disableColorMode && EnvironmentHolder.vibrancyEnabled) {
            if (colorMode) {
                applyNightColors()
            } else if (isNightMode) {
                applyDarkColors()
            } else {
                applyLightColors()
            }
        } else {
            if (isNightMode) {
                applyDarkColors()
            } else {
                applyLightColors()
            }
        }
    }

    override fun getTemplateType(): Int {
        // Returns a fixed type id to the TemplateTypeProvider caller.
        return 101
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        titleView = findViewById<MixTextView>(R.id.title)
        iconView = findViewById<G2RadiusImageView>(R.id.icon)
        contentTopView = findViewById<MixTextView>(R.id.content_top)
        contentBottomView = findViewById<MixTextView>(R.id.content_bottom)
        buttonView = findViewById<MixButton>(R.id.button)
        // The fillet is applied once here, and state 7 of stateChange reapplies it from the exData
        // bundle.
        UiStyleManager.applyFillet(buttonView,context)
        remarkView = findViewById<MixTextView>(R.id.content_remark)

        titleView?.mixMaxLines = 1
        titleView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        titleView?.setMixTypeface("sans-serif-semibold")
        // These defaults match applyLightColors, so the card looks light until updateContent runs.
        titleView?.mixTextColor = context.getColor(R.color.black)
        titleView?.mixEllipsize = TextUtils.TruncateAt.END

        contentTopView?.mixMaxLines = 1
        contentTopView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        contentTopView?.setMixTypeface("sans-serif-semibold")
        contentTopView?.mixTextColor = context.getColor(R.color.black_90_color)
        contentTopView?.mixEllipsize = TextUtils.TruncateAt.END
        contentTopView?.mixFontFeatureSettings = "ss12,ss14"

        contentBottomView?.mixMaxLines = 1
        contentBottomView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        contentBottomView?.setMixTypeface("sans-serif-semibold")
        contentBottomView?.mixTextColor = context.getColor(R.color.black_40_color)
        contentBottomView?.mixEllipsize = TextUtils.TruncateAt.END
        contentBottomView?.mixFontFeatureSettings = "ss12,ss14"


        remarkView?.mixMaxLines = 1
        remarkView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        remarkView?.setMixTypeface("sans-serif-medium")
        remarkView?.mixTextColor = context.getColor(R.color.black_40_color)
        remarkView?.mixEllipsize = TextUtils.TruncateAt.END

    }

    override fun setFlag(flag: String) {
        this.flag = flag
    }

    override fun setProtVersion(version: Int) {
        super.setProtVersion(version)
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        // States 1, 2 and 5 recompute colors, 7 updates the button fillet, 6 reloads the icon, and
        // all other values only reach this log line.
        VivoLog.i("TwoXTwoMultiTextBtnLayout", "${flag}stateChange exData=$exData")
        when (stateFlag) {
            1, 2, 5 -> updateContent()
            7-> UiStyleManager.applyFilletFromBundle(buttonView,context,exData)
            6->ImageHelper.loadImageData(context, iconView, iconBundle)
        }
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {

    }

    private fun applyLightColors() {
        titleView?.mixTextColor = context.getColor((R.color.black))
        titleView?.changeVibrancyEffectV1()
        contentTopView?.mixTextColor = context.getColor(R.color.black_90_color)
        contentTopView?.changeVibrancyEffectV1()
        contentBottomView?.mixTextColor = context.getColor(R.color.black_40_color)
        contentBottomView?.changeVibrancyEffectV1()
        // A hidden remark or button is skipped and keeps its earlier colors until a later update
        // runs while it is visible.
        if (remarkView != null && remarkView?.visibility == View.VISIBLE){
            remarkView?.mixTextColor = context.getColor(R.color.black_40_color)
        }
        if (buttonView != null && buttonView?.visibility == View.VISIBLE){
            // Button colors go through resources.getColor, while text colors use context.getColor.
            buttonView?.setFillColor(resources.getColor(R.color.black_7_color))
            buttonView?.setTextColor(resources.getColor(R.color.black_80_color))
        }
    }

    private fun applyDarkColors() {

        // Mirrors applyLightColors with white shades; the bottom line and remark use the 60 shade
        // here against the 40 shade in the light set.
        titleView?.mixTextColor = context.getColor((R.color.white))
        titleView?.changeVibrancyEffectV1()
        contentTopView?.mixTextColor = context.getColor(R.color.white_90_color)
        contentTopView?.changeVibrancyEffectV1()
        contentBottomView?.mixTextColor = context.getColor(R.color.white_60_color)
        contentBottomView?.changeVibrancyEffectV1()
        if (remarkView != null && remarkView?.visibility == View.VISIBLE){
            remarkView?.mixTextColor = context.getColor(R.color.white_60_color)
        }
        if (buttonView != null && buttonView?.visibility == View.VISIBLE){
            buttonView?.setFillColor(resources.getColor(R.color.white_10_color))
            buttonView?.setTextColor(resources.getColor(R.color.white_90_color))
        }
    }

    private fun applyNightColors() {
        // The title and bottom line pass true with 1.0f, and the top line passes false with 0.8f;
        // each also passes its light-set base color.
        titleView?.setColorMode(true, context.getColor((R.color.black)),1.0f)
        contentTopView?.setColorMode(false, context.getColor(R.color.black_90_color),0.8f)
        contentBottomView?.setColorMode(true, context.getColor(R.color.black_40_color),1.0f)
        if (remarkView != null && remarkView?.visibility == View.VISIBLE){
            remarkView?.setColorMode(true, context.getColor(R.color.black_40_color),1.0f)
        }
        if (buttonView != null && buttonView?.visibility == View.VISIBLE){
            // The AND keeps the RGB bits of the theme foreground color and keeps only those alpha
            // bits also set in 0x1a, so an opaque 0xFF123456 becomes 0x1a123456.
            buttonView?.setFillColor(ThemeIconManager.getInstance().iconForeColor and 0x1affffff)
            // The `toInt()` is needed because 0xccffffff exceeds Int.MAX_VALUE and Kotlin types it
            // as Long, while 0x1affffff fits in an Int. Opaque 0xFF123456 becomes 0xcc123456 here.
            buttonView?.setTextColor(ThemeIconManager.getInstance().iconForeColor and 0xccffffff.toInt())
        }
    }


}
