/*
 * A FrameLayout card template that shows a title, a description, an icon, a large core-info line,
 * a secondary line, an image and an optional button, all read from a data Bundle under fixed keys.
 * onFinishInflate binds the child views, and fillData copies bundle values into fields and views,
 * sets text styling and then calls updateContent. fillClickData installs the click handlers for
 * the card and the button. stateChange reacts to host state codes by rerunning updateContent,
 * reloading the icon or reapplying the button fillet. updateContent picks one of three colour
 * styles from the colour-mode, night-mode and blur-support flags, so fillData should run before
 * any state change for the styles to use real data.
 */
package com.vivo.card.engine.sdk.tempcard.fixed.layout

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.Keep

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

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.ui.style.UiStyleManager

@Keep
class FourXTwoAtomicEnhanceTemplate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback,
    TemplateTypeProvider {

    /**
     * Log tag, which some messages prefix with logFlag.
     */
    val TAG = "4*2atomicEnhanceTemplate"
    /**
     * Set by setFlag; until then string templates print it as "null" in log lines.
     */
    private var logFlag: String? = null
    /**
     * Last card data passed to fillData. updateContent reads disableColorMode from it, so before
     * fillData the flag reads as false.
     */
    private var dataBundle: Bundle = Bundle()
    private var btnClickBundle: Bundle = Bundle()
    private var cardClickBundle: Bundle = Bundle()
    private var titleContent: CharSequence = ""
    private var descContent: CharSequence = ""
    /**
     * Loaded into titleIcon both by updateContent and by state code 6.
     */
    private var iconImageBundle: Bundle = Bundle()
    private var baseMainInfo: MixTextView? = null
    private var baseSubInfo: MixTextView? = null
    private var enhanceMain: CharSequence = ""
    private var enhanceSub: CharSequence = ""
    private var buttonContent: CharSequence = ""
    private var titleIcon: G2RadiusImageView? = null
    private var enhanceMainInfo: MixTextView? = null
    private var enhanceSubInfo: MixTextView? = null
    private var button: MixButton? = null
    /**
     * Loaded into enhanceImage by updateContent only.
     */
    private var imageBundle: Bundle = Bundle()
    private var enhanceImage: ImageView? = null

    /**
     * Always returns 106 for this layout.
     */
    override fun getTemplateType(): Int {
        return 106
    }

    /**
     * View lookups must wait until inflation has finished. A missing id leaves its field null, and
     * every later use goes through ?., so that view is skipped silently.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        baseMainInfo = findViewById(R.id.base_main_tv)
        baseSubInfo = findViewById(R.id.base_sub_tv)
        titleIcon = findViewById(R.id.icon_iv)
        enhanceMainInfo = findViewById(R.id.enhance_main_tv)
        enhanceSubInfo = findViewById(R.id.enhance_sub_tv)
        button = findViewById(R.id.base_button)
        enhanceImage = findViewById(R.id.enhance_image)
        // The fillet is applied once here from context alone; state code 7 reapplies it using the
        // bundle that comes with that state change.
        UiStyleManager.applyFillet(button, context)
    }

    override fun setFlag(flag: String) {
        logFlag = flag
    }

    override fun setProtVersion(i: Int) {
        super.setProtVersion(i)
    }

    /**
     * Codes 1, 2 and 5 rerun the full image and colour update, 6 reloads only the title icon from
     * the stored bundle, and 7 reapplies the button fillet from exData. Any other code is only
     * logged.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.i(TAG, "${logFlag}stateChange exData=$exData")
        when (stateFlag) {
            1, 2, 5 -> updateContent()

            6 -> ImageHelper.loadImageData(
                context,
                titleIcon,
                iconImageBundle
            )
            7 -> {
                UiStyleManager.applyFilletFromBundle(button, context, exData)
            }
        }
    }

    override fun fillBackground(bundle: Bundle?) {
        super.fillBackground(bundle)
    }

    /**
     * Only logs the bundle; the layout itself is left unchanged.
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.i(TAG, "${logFlag}transformLayout layoutBundle=$layoutBundle")
    }

    override fun update(bundle: Bundle) {
        super.update(bundle)
    }

    /**
     * Missing sub-bundles become empty Bundles, so JumpHelper never gets null. The card handler
     * passes the template as the source view, while the button passes the clicked view. Calling
     * this again replaces both listeners.
     */
    override fun fillClickData(bundle: Bundle) {
        btnClickBundle = bundle.getBundle("lv.service.card.obrivik.baseInfos.content.icon.click")
            ?: Bundle()
        cardClickBundle = bundle.getBundle("lv.service.card.obrivik.baseInfos.click")
            ?: Bundle()
        setOnClickListener {
            JumpHelper.handleJump(context, cardClickBundle, this@FourXTwoAtomicEnhanceTemplate);
        }
        button?.setOnClickListener {
            JumpHelper.handleJump(context, btnClickBundle, it);
        }
    }

    /**
     * Every text field falls back to "" when its key is absent. For example, a missing or empty
     * content.icon.text leaves buttonContent empty and hides the button, while "Open" shows it
     * with that text.
     */
    override fun fillData(cardDataBundle: Bundle) {
        dataBundle = cardDataBundle
        titleContent = cardDataBundle.getCharSequence(
            "lv.service.card.obrivik.baseInfos.title"
        ) ?: ""
        descContent = dataBundle.getCharSequence(
            "lv.service.card.obrivik.baseInfos.content"
        ) ?: ""
        iconImageBundle = dataBundle.getBundle("lv.service.card.obrivik.baseInfos.icon") ?: Bundle()

        imageBundle = dataBundle.getBundle("lv.service.card.obrivik.infos.image") ?: Bundle()
        buttonContent = dataBundle.getCharSequence(
            "lv.service.card.obrivik.baseInfos.content.icon.text"
        ) ?: "";
        enhanceSub =
            dataBundle.getCharSequence("lv.service.card.obrivik.infos.describe") ?: "";
        enhanceMain =
            dataBundle.getCharSequence("lv.service.card.obrivik.infos.coreInfo") ?: ""
        // Sizes and fonts are reset on every call: 15dp semibold title, 12dp medium sub-lines, and
        // a 22dp single-line core info that ends with an ellipsis when too long.
        baseMainInfo?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
        baseMainInfo?.setMixTypeface("sans-serif-semibold");
        baseSubInfo?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
        baseSubInfo?.setMixTypeface("sans-serif-medium");
        enhanceMainInfo?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 22F);
        enhanceMainInfo?.setMixTypeface("sans-serif-semibold");
        enhanceMainInfo?.setMixMaxLines(1);
        enhanceMainInfo?.setMixEllipsize(TextUtils.TruncateAt.END);
        enhanceSubInfo?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
        enhanceSubInfo?.setMixTypeface("sans-serif-medium");
        // Turns on OpenType stylistic sets 12 and 14 for the core-info text only.
        enhanceMainInfo?.setMixFontFeatureSettings("ss12,ss14");
        baseMainInfo?.setMixText(titleContent)
        baseSubInfo?.setMixText(descContent)
        enhanceMainInfo?.setMixText(enhanceMain)
        enhanceSubInfo?.setMixText(enhanceSub)
        if (!TextUtils.isEmpty(buttonContent)) {
            button?.setText(buttonContent);
            button?.visibility = View.VISIBLE
        } else {
            button?.visibility = View.GONE
        }
        // Runs last so that images and colours reflect the data just stored.
        updateContent()
    }

    /**
     * Reloads both images, then chooses a style. When blur is not supported, night mode comes from
     * isRealNightMode; otherwise it comes from isNightMode.
     */
    fun updateContent() {
        val mDisableColorMode =
            dataBundle.getBoolean("lv.service.card.textWidget.data.disableColorMode", false)
        val isColorMode = StateChangedObserver.getInstance().checkColorMode()
        val isNightMode = if (!EnvironmentHolder.sIsSupportBlur) {
            StateChangedObserver.getInstance().isRealNightMode
        } else {
            StateChangedObserver.getInstance().isNightMode
        }
        ImageHelper.loadImageData(
            context,
            titleIcon,
            iconImageBundle
        )
        ImageHelper.loadImageData(
            context,
            enhanceImage,
            imageBundle
        )
        VivoLog.i(
            TAG, "updateContent colorMode "
                    + isColorMode + " isNightMode " + isNightMode
                    + " mDisableColorMode " + mDisableColorMode + " EnvironmentHelper" +
                    ".isSupportMin() " + EnvironmentHolder.sIsSupportBlur
        )

        // Color mode is only applied when it is not disabled and the environment supports it
        if (mDisableColorMode || !EnvironmentHolder.sIsSupportBlur) {
            // For example, disableColorMode true, colour mode true and night mode true gives the
            // night style, because colour mode is ignored in this branch.
            if (isNightMode) {
                setNightModeStyle()
            } else {
                setNormalStyle()
            }
            return
        }

        // Here colour mode outranks night mode: with both true the colour style wins, and with
        // neither true the normal style is used.
        if (isColorMode) {
            setColorModeStyle()
        } else if (isNightMode) {
            setNightModeStyle()
        } else {
            setNormalStyle()
        }
    }

    /**
     * The button takes the theme icon foreground colour with white text. Each text view passes its
     * own current text colour into setColorMode, so the input depends on whatever colour the view
     * held before, such as one set by a previous night or normal style.
     */
    @SuppressLint("ResourceAsColor")
    private fun setColorModeStyle() {
        button?.setFillColor(ThemeIconManager.getInstance().iconForeColor)
        button?.setTextColor(resources.getColor(R.color.white_90_color))
        baseMainInfo?.currentTextView?.let {
            baseMainInfo?.setColorMode(true, it.currentTextColor, 1.0f)
        }
        baseSubInfo?.currentTextView?.let {
            baseSubInfo?.setColorMode(true, it.currentTextColor, 1.0f)
        }
        enhanceMainInfo?.currentTextView?.let {
            enhanceMainInfo?.setColorMode(true, it.currentTextColor, 1.0f)
        }
        enhanceSubInfo?.currentTextView?.let {
            enhanceSubInfo?.setColorMode(true, it.currentTextColor, 1.0f)
        }
    }

    /**
     * Light-on-dark scheme: a white button with dark text, 90% white for the main lines and 60%
     * white for the base subtitle, plus the vibrancy effect on the core info.
     */
    @SuppressLint("ResourceAsColor")
    private fun setNightModeStyle() {
        button?.setFillColor(resources.getColor(R.color.white))
        button?.setTextColor(resources.getColor(R.color.black_90_color))
        baseMainInfo?.setMixTextColor(resources.getColor(R.color.white_90_color))
        baseSubInfo?.setMixTextColor(resources.getColor(R.color.white_60_color))
        enhanceMainInfo?.setMixTextColor(resources.getColor(R.color.white_90_color))
        enhanceMainInfo?.changeVibrancyEffectV1()
        enhanceSubInfo?.setMixTextColor(resources.getColor(R.color.white_90_color))
    }

    /**
     * Mirrors the night style with black text colours, keeping the same white button with dark
     * text and the same vibrancy call on the core info.
     */
    @SuppressLint("ResourceAsColor")
    private fun setNormalStyle() {
        button?.setFillColor(resources.getColor(R.color.white))
        button?.setTextColor(resources.getColor(R.color.black_90_color))
        baseMainInfo?.setMixTextColor(resources.getColor(R.color.black))
        baseSubInfo?.setMixTextColor(resources.getColor(R.color.black_60_color))
        enhanceMainInfo?.setMixTextColor(resources.getColor(R.color.black))
        enhanceMainInfo?.changeVibrancyEffectV1()
        enhanceSubInfo?.setMixTextColor(resources.getColor(R.color.black_90_color))
    }
}
