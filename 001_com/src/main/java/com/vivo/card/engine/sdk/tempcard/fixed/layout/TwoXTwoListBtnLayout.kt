/*
 * Binds a fixed card template from Bundles: a header (title and icon) and either one list entry
 * with a button or a no-data panel with its own text and icon. After inflation the view lookups
 * run, then fillData sets text, styles, images and visibility and ends by calling updateContent,
 * and fillClickData wires three jump targets. Later, stateChange recolors the views or reloads
 * images from the bundles that fillData saved in fields. The view fields are nullable and only
 * used through safe calls here, so a layout without one of the ids just skips that view.
 */
package com.vivo.card.engine.sdk.tempcard.fixed.layout

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.ui.style.UiStyleManager
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.G2RadiusImageView
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixButton
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixTextView
import com.vivo.framework.themeicon.ThemeIconManager
import fontsize.FontSizeUtils

/**
 * Root view of the template; it gets data through the TemplateCallback methods and reports its
 * type through TemplateTypeProvider.
 */
class TwoXTwoListBtnLayout : ConstraintLayout, TemplateCallback, TemplateTypeProvider {
    private var titleView: MixTextView? = null
    private var iconView: G2RadiusImageView? = null
    private var mainInfoView: LinearLayout? = null
    private var mainInfoDetailView: LinearLayout? = null
    private var noDataView: LinearLayout? = null
    private var addTitleView: MixTextView? = null
    private var addIconView: ImageView? = null
    private var firstTitleView: MixTextView? = null
    private var firstLabelView: MixTextView? = null
    private var firstContentView: MixTextView? = null
    private var buttonView: MixButton? = null
    /**
     * Kept so updateContent can read the disableColorMode switch again on each state change; it is
     * null until fillData runs, and updateContent then treats the switch as false.
     */
    private var dataBundle: Bundle? = null
    /**
     * Both icon bundles are set to an empty Bundle rather than null by fillData, so image reloads
     * in updateContent and stateChange always get a Bundle once data has been filled.
     */
    private var iconBundle: Bundle? = null
    private var addIconBundle: Bundle? = null
    /**
     * Only used as a prefix in log lines.
     */
    private var flag: String? = null
    val TAG = "TwoXTwoListBtnLayout"

    /**
     * Passes 0 for both default style values down to the four-argument constructor.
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

    /**
     * Fills the view fields after the XML children exist. An id missing from the layout leaves its
     * field null.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        titleView = findViewById(R.id.title)
        iconView = findViewById(R.id.icon)
        mainInfoView = findViewById(R.id.main_info)
        mainInfoDetailView = findViewById(R.id.main_info_detail)
        noDataView = findViewById(R.id.main_info_no_data)
        addTitleView = findViewById(R.id.add_title)
        addIconView = findViewById(R.id.add_icon)
        firstTitleView = findViewById(R.id.first_title)
        firstLabelView = findViewById(R.id.first_label)
        firstContentView = findViewById(R.id.first_content)
        buttonView = findViewById(R.id.button)
    }

    override fun setFlag(flag: String) {
        this.flag = flag;
    }

    override fun setProtVersion(protVersion: Int) {
        super<TemplateCallback>.setProtVersion(protVersion)
    }

    override fun fillBackground(bundle: Bundle?) {
        super<TemplateCallback>.fillBackground(bundle)
    }

    /**
     * Sets text first and styles second. At the end it calls updateContent(null), which replaces
     * the text colors set here with the current mode's colors; the white label color is kept
     * because no color method touches the label.
     */
    override fun fillData(dataBundle: Bundle) {
        this.dataBundle = dataBundle
        val titleText = dataBundle.getCharSequence("lv.service.card.title")
        val firstTitleText = dataBundle.getCharSequence("lv.service.card.list.first.title")
        val firstLabelText = dataBundle.getCharSequence("lv.service.card.list.first.label")
        val firstContentText = dataBundle.getCharSequence("lv.service.card.list.first.content")
        val btnText = dataBundle.getCharSequence("lv.service.card.btn.content")
        val addTitleText = dataBundle.getCharSequence("lv.service.card.list.add.content")
        val listType = dataBundle.getCharSequence("lv.service.card.list.type")
        // A missing icon entry becomes an empty Bundle, so ImageHelper is always called with a
        // Bundle.
        iconBundle = dataBundle.getBundle("lv.service.card.icon") ?: Bundle()
        addIconBundle = dataBundle.getBundle("lv.service.card.list.add.icon") ?: Bundle()
        titleView?.setMixText(titleText)
        firstTitleView?.setMixText(firstTitleText)
        firstContentView?.setMixText(firstContentText)
        addTitleView?.setMixText(addTitleText)
        // Fixed sizes, line limits and typefaces are applied again on every fillData call, so a
        // second fill resets anything changed earlier.
        titleView?.apply {
            setMixMaxLines(1)
            setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            setMixTextColor(context.getColor(R.color.black_90_color))
            setMixTypeface("sans-serif-semibold")
            setMixEllipsize(TextUtils.TruncateAt.END)
        }
        firstTitleView?.apply {
            setMixMaxLines(2)
            setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setMixTextColor(context.getColor(R.color.black_90_color))
            setMixTypeface("sans-serif-semibold")
            setMixEllipsize(TextUtils.TruncateAt.END)
        }
        firstLabelView?.apply {
            setMixMaxLines(1)
            setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
            setMixTypeface("sans-serif-medium")
            setMixTextColor(context.getColor(R.color.white))
            setMixEllipsize(TextUtils.TruncateAt.END)
        }
        firstContentView?.apply {
            setMixMaxLines(1)
            setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            setMixTextColor(context.getColor(R.color.black_40_color))
            setMixTypeface("sans-serif-semibold")
            setMixEllipsize(TextUtils.TruncateAt.END)
        }
        addTitleView?.apply {
            setMixMaxLines(1)
            setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setMixTextColor(context.getColor(R.color.black_60_color))
            setMixTypeface("sans-serif-semibold")
            setMixEllipsize(TextUtils.TruncateAt.END)
        }
        ImageHelper.loadImageData(context, iconView, iconBundle)
        ImageHelper.loadImageData(context, addIconView, addIconBundle)
        // The label is shown only with non-empty text, on a 2dp rounded accent background. A null
        // or empty label hides it with GONE, so the row leaves no gap.
        if (!TextUtils.isEmpty(firstLabelText)) {
            firstLabelView?.let {
                it.setMixText(firstLabelText)
                ViewPropertyUtils.setRoundedBackground(
                    ViewPropertyUtils.dpToPx(2f),
                    context.getColor(R.color.meeting_accent_color_bg),
                    it
                )
                it.visibility = View.VISIBLE
            }
        } else {
            firstLabelView?.visibility = View.GONE
        }
        // When listType equals "3", the list entry is hidden and the no-data panel is shown. The
        // wrap check and the button text are skipped, so the button keeps whatever text it had.
        if (listType == "3") {
            mainInfoView?.visibility = View.GONE
            noDataView?.visibility = View.VISIBLE
        } else {
            mainInfoView?.visibility = View.VISIBLE
            noDataView?.visibility = View.GONE
            // Measures the first title at 12dp against a 113dp width, with the text size from the
            // system metrics and the width from the view's context. If it wraps, the content gets
            // 1 line; if it fits, the content gets 2, so the block keeps about the same height.
            val textPaint = TextPaint()
            textPaint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
            )
            val isTextWrapped: Boolean = FontSizeUtils.isTextWrapped(
                "" + firstTitleText, ViewPropertyUtils.dpToPxWithContext(context, 113f), textPaint
            )
            if (isTextWrapped) {
                firstContentView?.apply {
                    setMixMaxLines(1)
                }
            } else {
                firstContentView?.apply {
                    setMixMaxLines(2)
                }
            }
            buttonView?.setText(btnText)
        }
        // Must run after the styling above, or the fixed colors would replace the mode colors.
        updateContent(null)
    }

    /**
     * Picks the colors from three inputs: the disableColorMode flag, whether vibrancy is enabled,
     * and the mode reported by StateChangedObserver. exData only feeds the corner radius of the
     * detail background.
     */
    fun updateContent(exData: Bundle?){
        val disableColorMode = dataBundle?.getBoolean("lv.service.card.textWidget.data.disableColorMode", false)?:false
        val isLightMode: Boolean = StateChangedObserver.getInstance().checkColorMode()
        val isNightMode: Boolean
        // With vibrancy off, isRealNightMode is used; with vibrancy on, isNightMode is used.
        if (!EnvironmentHolder.isVibrancyEnabled()) {
            isNightMode = StateChangedObserver.getInstance().isRealNightMode
        } else {
            isNightMode = StateChangedObserver.getInstance().isNightMode
        }
        VivoLog.i(TAG, "updateContent colorMode $isLightMode isNightMode $isNightMode mDisableColorMode $disableColorMode EnvironmentHelper.isSupportMin() ${EnvironmentHolder.isVibrancyEnabled()}")
        // This branch only swaps between dark and light text and button colors. It does not change
        // the detail background and does not reload images.
        if (disableColorMode || !EnvironmentHolder.isVibrancyEnabled()) {
            //不支持超级透视，都处理黑暗模式
            if (isNightMode) {
                applyDarkTextColors()
            } else {
                applyLightTextColors()
            }
        } else {
            // checkColorMode is tested before night mode, so when both are true, the light-mode
            // tinted colors are used.
            if (isLightMode) {
                applyLightModeColors()
                // The background uses the theme icon foreground color ANDed with 0x1AFFFFFF, which
                // keeps its RGB and cuts the alpha to the bits of 0x1A. For example, a fully
                // opaque 0xFF alpha becomes 0x1A.
                mainInfoDetailView?.let {
                    ViewPropertyUtils.setRoundedBackground(
                            ViewPropertyUtils.dpToPx(UiStyleManager.getCornerRadius(context, exData, 6f)),
                            ThemeIconManager.getInstance().iconForeColor and 0x1AFFFFFF,
                            it
                    )
                }
                // The icons are reloaded after each recolor, in each of the three vibrancy
                // branches.
                ImageHelper.loadImageData(context, iconView, iconBundle)
                ImageHelper.loadImageData(context, addIconView, addIconBundle)
            } else if (isNightMode) {
                applyDarkTextColors()
                mainInfoDetailView?.let {
                    ViewPropertyUtils.setRoundedBackground(
                        ViewPropertyUtils.dpToPx(UiStyleManager.getCornerRadius(context, exData, 6f)),
                        context.getColor(R.color.white_8_color), it
                    )
                }
                ImageHelper.loadImageData(context, iconView, iconBundle)
                ImageHelper.loadImageData(context, addIconView, addIconBundle)
            } else {
                applyLightTextColors()
                mainInfoDetailView?.let {
                    ViewPropertyUtils.setRoundedBackground(
                        ViewPropertyUtils.dpToPx(UiStyleManager.getCornerRadius(context, exData, 6f)),
                        context.getColor(R.color.black_4_color), it
                    )
                }
                ImageHelper.loadImageData(context, iconView, iconBundle)
                ImageHelper.loadImageData(context, addIconView, addIconBundle)
            }
        }
    }

    /**
     * Flags 1, 2 and 5 only recolor, 6 only reloads the header icon, and 7 recolors and then
     * restyles the button corners. Any other flag is only logged.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.i(TAG, flag + "stateChange exData=" + exData)
        when (stateFlag) {
            1, 2, 5 -> {
                updateContent(exData)
            }

            6 -> ImageHelper
                    .loadImageData(context, iconView, iconBundle)

            7 -> {
                updateContent(exData)
                // Runs after updateContent, which sets the button fill, so the corner rounding is
                // applied to the new fill.
                UiStyleManager.applyFilletFromBundle(buttonView, context, exData, 6f, 4f)
            }
        }
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.i(TAG, flag + "transformLayout layoutBundle=" + layoutBundle)
    }

    /**
     * Each click Bundle defaults to empty when missing. The listeners capture the Bundles from
     * this call, so calling it again replaces all three targets.
     */
    override fun fillClickData(bundle: Bundle) {
        super<TemplateCallback>.fillClickData(bundle)
        val mainInfoClickBundle = bundle.getBundle("lv.service.card.list.first.click") ?: Bundle()
        val buttonClickBundle = bundle.getBundle("lv.service.card.btn.click.event") ?: Bundle()
        val contentClickBundle = bundle.getBundle("lv.service.card.content.click.event") ?: Bundle()
        mainInfoDetailView?.setOnClickListener {
            JumpHelper
                .handleJump(context, mainInfoClickBundle, it)
        }
        buttonView?.setOnClickListener {
            JumpHelper
                .handleJump(context, buttonClickBundle, it)
        }
        // Clicks on the card outside the detail panel and the button reach this root listener,
        // which passes the root view itself to JumpHelper.
        setOnClickListener {
            JumpHelper.handleJump(context, contentClickBundle, this)
        }
    }

    /**
     * Fixed value reported through TemplateTypeProvider.
     */
    override fun getTemplateType(): Int = 109
    /**
     * Used only on the vibrancy path when checkColorMode is true. The titles get true with factor
     * 1.0, while the content and the add title get false with 0.6.
     */
    private fun applyLightModeColors() {
        // 标题
        titleView?.setColorMode(
            true,
            resources.getColor(R.color.black_90_color), 
            1.0f
        )
        firstTitleView?.setColorMode(
            true,
            resources.getColor(R.color.black_90_color),
            1.0f
        )
        firstContentView?.setColorMode(
            false,
            resources.getColor(R.color.black_40_color),
            0.6f
        )
        addTitleView?.setColorMode(
            false,
            resources.getColor(R.color.black_60_color),
            0.6f
        )
        // The AND with 0x99FFFFFF keeps the RGB of the foreground color and limits the text alpha
        // to the bits of 0x99, so an opaque color gets alpha 0x99.
        buttonView?.setFillColor(ThemeIconManager.getInstance().iconForeColor and 0x1AFFFFFF)
        buttonView?.setTextColor(ThemeIconManager.getInstance().iconForeColor and 0x99FFFFFF.toInt())
    }

    /**
     * Dark palette, shared by the non-vibrancy night case and the vibrancy night case. Only the
     * title gets changeVibrancyEffectV1.
     */
    private fun applyDarkTextColors() {
        titleView?.setMixTextColor(resources.getColor(R.color.white))
        titleView?.changeVibrancyEffectV1()
        firstTitleView?.setMixTextColor(resources.getColor(R.color.white_90_color))
        firstContentView?.setMixTextColor(resources.getColor(R.color.white_60_color))
        addTitleView?.setMixTextColor(resources.getColor(R.color.white_60_color))
        buttonView?.setFillColor(resources.getColor(R.color.white_8_color))
        buttonView?.setTextColor(resources.getColor(R.color.white_60_color))
    }

    /**
     * Light counterpart of applyDarkTextColors, with the same views, the same order and the same
     * single call to changeVibrancyEffectV1.
     */
    private fun applyLightTextColors() {
        titleView?.setMixTextColor(resources.getColor(R.color.black_90_color))
        titleView?.changeVibrancyEffectV1()
        firstTitleView?.setMixTextColor(resources.getColor(R.color.black_90_color))
        firstContentView?.setMixTextColor(resources.getColor(R.color.black_40_color))
        addTitleView?.setMixTextColor(resources.getColor(R.color.black_60_color))
        buttonView?.setFillColor(resources.getColor(R.color.black_4_color))
        buttonView?.setTextColor(resources.getColor(R.color.black_40_color))
    }

}
