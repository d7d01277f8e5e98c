/*
 * A home-screen card layout with a title, an icon, two info blocks (each with a title, an optional
 * label and content) and a button. onFinishInflate binds the child views by id, and that must
 * happen before fillData or fillClickData can reach them; every view field is nullable, so earlier
 * calls skip those views silently. fillData applies fixed text styles and texts, then calls
 * updateContent, which overrides the colors to match the color-mode, night-mode and power-setting
 * state. The data and icon bundles saved by fillData are read again whenever stateChange restyles
 * the card or reloads the icon.
 */
package com.vivo.card.engine.sdk.tempcard.fixed.layout

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.AttributeSet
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

class FourXTwoListBtnLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback, TemplateTypeProvider {
    val TAG = "FourXTwoListBtnLayout"

    /**
     * Prefix put before the log messages in transformLayout and stateChange. It stays null, and
     * logs as "null", until setFlag is called.
     */
    private var flag: String? = null
    private var titleView: MixTextView? = null
    private var iconView: G2RadiusImageView? = null
    private var firstInfoLayout: LinearLayout? = null
    private var firstTitleView: MixTextView? = null
    private var firstLabelView: MixTextView? = null
    private var firstContentView: MixTextView? = null
    private var secondInfoLayout: LinearLayout? = null
    private var secondTitleView: MixTextView? = null
    private var secondLabelView: MixTextView? = null
    private var secondContentView: MixTextView? = null
    private var button: MixButton? = null

    /**
     * Set by fillData, and an empty Bundle when the data has no icon entry. Both updateContent and
     * state 6 pass it to ImageHelper.loadImageData, so before fillData they pass null.
     */
    private var iconBundle: Bundle? = null
    /**
     * Last bundle given to fillData. updateContent reads only its disableColorMode flag from it,
     * so while it is null that flag counts as false.
     */
    private var dataBundle: Bundle? = null

    /**
     * Only delegates to the interface default.
     */
    override fun setProtVersion(version: Int) {
        super.setProtVersion(version)
    }

    /**
     * A missing sub-bundle becomes an empty Bundle, so each listener is still installed and
     * JumpHelper receives a non-null bundle. The four regions are the first block, the second
     * block, the button and the whole card. The whole-card listener passes this as the view.
     * Calling this again replaces the earlier listeners, because each view holds a single
     * OnClickListener.
     */
    override fun fillClickData(clickBundle: Bundle) {
        super.fillClickData(clickBundle)
        val firstClickBundle = clickBundle.getBundle("lv.service.card.list.first.click") ?: Bundle()
        val secondClickBundle = clickBundle.getBundle("lv.service.card.list.second.click") ?: Bundle()
        val btnClickBundle = clickBundle.getBundle("lv.service.card.btn.click.event") ?: Bundle()
        val contentClickBundle = clickBundle.getBundle("lv.service.card.content.click.event") ?: Bundle()
        firstInfoLayout?.setOnClickListener {
            JumpHelper.handleJump(context, firstClickBundle, it)
        }
        secondInfoLayout?.setOnClickListener {
            JumpHelper.handleJump(context, secondClickBundle, it)
        }
        button?.setOnClickListener {
            JumpHelper.handleJump(context, btnClickBundle, it)
        }
        this.setOnClickListener {
            JumpHelper.handleJump(context, contentClickBundle, this)
        }
    }

    /**
     * Order matters here: the bundle is stored first, then the fixed styles and texts are applied,
     * and updateContent runs last. Its theme colors therefore win over the black and white
     * defaults set below. Any missing text key yields null, which is passed straight to
     * setMixText.
     */
    override fun fillData(dataBundle: Bundle) {
        this.dataBundle = dataBundle
        val title = dataBundle.getCharSequence("lv.service.card.title")
        val first_title = dataBundle.getCharSequence("lv.service.card.list.first.title")
        val first_label = dataBundle.getCharSequence("lv.service.card.list.first.label")
        val first_content = dataBundle.getCharSequence("lv.service.card.list.first.content")
        val second_title = dataBundle.getCharSequence("lv.service.card.list.second.title")
        val second_label = dataBundle.getCharSequence("lv.service.card.list.second.label")
        val second_content = dataBundle.getCharSequence("lv.service.card.list.second.content")
        val button_text = dataBundle.getCharSequence("lv.service.card.btn.content")
        val type = dataBundle.getCharSequence("lv.service.card.list.type")
        this.iconBundle = dataBundle.getBundle("lv.service.card.icon") ?: Bundle()


        // The colors set in this and the following style blocks are placeholders. updateContent,
        // through applyColorMode, setNightModeStyle or setNormalStyle, sets them again for the
        // titles, contents and button.
        titleView?.setMixMaxLines(1)
        titleView?.setMixTextSize(1, 19.22f)
        titleView?.setMixTypeface("sans-serif-semibold")
        titleView?.setMixTextColor(context.getColor(R.color.black_90_color))
        titleView?.setMixEllipsize(TextUtils.TruncateAt.END)

        // Type "0" gives the first block two lines of title and content, and the second block is
        // hidden further down. Any other value, including a missing type (TextUtils.equals(null,
        // "0") is false), gives one line each with both blocks shown. For example, type "1" shows
        // two single-line blocks.
        if (TextUtils.equals(type, "0")) {
            firstTitleView?.setMixMaxLines(2)
            firstContentView?.setMixMaxLines(2)
        } else {
            firstTitleView?.setMixMaxLines(1)
            firstContentView?.setMixMaxLines(1)
        }
        firstTitleView?.setMixTextSize(1, 14f)
        firstTitleView?.setMixTypeface("sans-serif-semibold")
        firstTitleView?.setMixTextColor(context.getColor(R.color.black_90_color))
        firstTitleView?.setMixEllipsize(TextUtils.TruncateAt.END)

        // Label text is white on the accent background that is added only when the label has text.
        // updateContent never recolors the labels.
        firstLabelView?.setMixMaxLines(1)
        firstLabelView?.setMixTextSize(1, 8f)
        firstLabelView?.setMixTypeface("sans-serif-medium")
        firstLabelView?.setMixTextColor(context.getColor(R.color.white))
        firstLabelView?.setMixEllipsize(TextUtils.TruncateAt.END)

        firstContentView?.setMixTextSize(1, 10f)
        firstContentView?.setMixTypeface("sans-serif-semibold")
        firstContentView?.setMixTextColor(context.getColor(R.color.black_40_color))
        firstContentView?.setMixEllipsize(TextUtils.TruncateAt.END)

        secondTitleView?.setMixMaxLines(1)
        secondTitleView?.setMixTextSize(1, 14f)
        secondTitleView?.setMixTypeface("sans-serif-semibold")
        secondTitleView?.setMixTextColor(context.getColor(R.color.black_90_color))
        secondTitleView?.setMixEllipsize(TextUtils.TruncateAt.END)

        secondLabelView?.setMixMaxLines(1)
        secondLabelView?.setMixTextSize(1, 8f)
        secondLabelView?.setMixTypeface("sans-serif-medium")
        secondLabelView?.setMixTextColor(context.getColor(R.color.white))
        secondLabelView?.setMixEllipsize(TextUtils.TruncateAt.END)

        secondContentView?.setMixMaxLines(1)
        secondContentView?.setMixTextSize(1, 10f)
        secondContentView?.setMixTypeface("sans-serif-semibold")
        secondContentView?.setMixTextColor(context.getColor(R.color.black_40_color))
        secondContentView?.setMixEllipsize(TextUtils.TruncateAt.END)

        titleView?.setMixText(title)
        firstTitleView?.setMixText(first_title)
        firstContentView?.setMixText(first_content)
        secondTitleView?.setMixText(second_title)
        secondContentView?.setMixText(second_content)
        // A null or empty label hides the view with GONE, so it takes no space. A non-empty label
        // gets a fresh 2dp rounded accent background on every fillData call.
        if (!TextUtils.isEmpty(first_label)) {
            firstLabelView?.setMixText(first_label)
            firstLabelView?.let {
                ViewPropertyUtils.setRoundedBackground(
                    ViewPropertyUtils.dpToPx(2f),
                    context.getColor(R.color.meeting_accent_color_bg),
                    it
                )
            }
            firstLabelView?.setVisibility(VISIBLE)

        } else {
            firstLabelView?.setVisibility(GONE)
        }
        if (!TextUtils.isEmpty(second_label)) {
            secondLabelView?.setMixText(second_label)
            secondLabelView?.let {
                ViewPropertyUtils.setRoundedBackground(
                    ViewPropertyUtils.dpToPx(2f),
                    context.getColor(R.color.meeting_accent_color_bg),
                    it
                )
            }
            secondLabelView?.setVisibility(VISIBLE)

        } else {
            secondLabelView?.setVisibility(GONE)
        }
        // button_text may be null when the key is missing, and it is passed through unchanged.
        button?.setText(button_text)
        // Only type "0" hides the second block; other types make it visible again.
        if (TextUtils.equals(type, "0")) {
            secondInfoLayout?.setVisibility(GONE)
        } else {
            secondInfoLayout?.setVisibility(VISIBLE)
        }
        // A null exData means no extra state data reaches UiStyleManager.getCornerRadius. Only its
        // 6f argument is passed as the fallback.
        updateContent(null)
    }

    /**
     * Only logs the bundle; the layout itself is not changed.
     */
    override fun transformLayout(
        templateData: Bundle,
        templateTypeProvider: TemplateTypeProvider?
    ) {
        VivoLog.i(TAG, "${flag}transformLayout layoutBundle=$templateData")
    }


    /**
     * Flags 1, 2 and 5 restyle the card with exData. Flag 6 only reloads the icon from the stored
     * iconBundle. Flag 7 restyles the card and then sets the button's corner shape from exData.
     * Any other flag is logged and otherwise ignored.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.i(TAG, "${flag}stateChange exData=$exData")
        when (stateFlag) {
            1, 2, 5 -> updateContent(
                exData
            )

            // reload the icon
            6 -> ImageHelper.loadImageData(
                context,
                iconView,
                iconBundle
            )

            // restyle, then reapply the button's corner radius
            7 -> {
                updateContent(exData)
                UiStyleManager.applyFilletFromBundle(button, context, exData, 6f, 4f)
            }
        }
    }

    /**
     * Only delegates to the interface default.
     */
    override fun fillBackground(bgBundle: Bundle?) {
        super.fillBackground(bgBundle)
    }

    /**
     * Fixed value reported to the template system, the same for every instance.
     */
    override fun getTemplateType(): Int {
        return 108
    }

    /**
     * Stores the log prefix used by transformLayout and stateChange.
     */
    override fun setFlag(flag: String) {
        this.flag = flag
    }

    fun applyColorMode() {
        titleView?.setColorMode(true, resources.getColor(R.color.black_90_color), 1f)
        firstTitleView?.setColorMode(true, resources.getColor(R.color.black_90_color), 1f)
        firstContentView?.setColorMode(false, resources.getColor(R.color.black_40_color), 0.6f)
        secondTitleView?.setColorMode(true, resources.getColor(R.color.black_90_color), 1f)
        secondContentView?.setColorMode(false, resources.getColor(R.color.black_40_color), 0.6f)
        button?.let {
            it.setFillColor(ThemeIconManager.getInstance().getIconForeColor() and 0x1AFFFFFF)
            it.setTextColor(ThemeIconManager.getInstance().getIconForeColor() and -0x66000001)
        }

    }

    /**
     * The local hasData is true only when the data bundle sets disableColorMode. Night mode is
     * taken from isRealNightMode when vibrancy is off and from isNightMode when it is on. With
     * color mode allowed and vibrancy on, there are three branches: color mode, night or normal.
     * Each branch sets text and button colors, rounded block backgrounds and reloads the icon.
     * Otherwise only the text and button colors change.
     */
    fun updateContent(bundleExData: Bundle?) {
        val hasData = dataBundle?.getBoolean("lv.service.card.textWidget.data.disableColorMode", false) ?: false
        val IsColorMode = StateChangedObserver.getInstance().checkColorMode()
        val IsNightMode = if (!EnvironmentHolder.isVibrancyEnabled()) StateChangedObserver.getInstance().isRealNightMode else StateChangedObserver.getInstance().isNightMode
        // The setting falls back to 0 when it is absent, so a device without it counts as power
        // mode on. Any non-zero value turns power mode off.
        val isOpenPowerMode = Settings.Secure.getInt(getContext().getContentResolver(),"launcher_widget_support_blur",0) == 0;
        VivoLog.i(
            TAG, "updateContent colorMode " + IsColorMode + " isNightMode " + IsNightMode + " mDisableColorMode " + hasData + " EnvironmentHelper.isSupportMin() " + EnvironmentHolder.isVibrancyEnabled() + " isOpenPowerMode " + isOpenPowerMode
        )
        // Info blocks and icon are restyled only when vibrancy is supported and color mode is not disabled
        if (!hasData && EnvironmentHolder.isVibrancyEnabled()) {

            if (IsColorMode) {
                applyColorMode()
                // In color mode, both info blocks use the same masked foreground color as the
                // button fill. With an opaque color that gives alpha 0x1A. The corner radius is
                // converted from dp to px.
                firstInfoLayout?.let {
                    ViewPropertyUtils.setRoundedBackground(
                        ViewPropertyUtils.dpToPx(UiStyleManager.getCornerRadius(context,bundleExData,6f)),
                        ThemeIconManager.getInstance().getIconForeColor() and 0x1AFFFFFF,
                        it
                    )
                }
                secondInfoLayout?.let {
                    ViewPropertyUtils.setRoundedBackground(
                        ViewPropertyUtils.dpToPx(UiStyleManager.getCornerRadius(context,bundleExData,6.0f)),
                        ThemeIconManager.getInstance().getIconForeColor() and 0x1AFFFFFF,
                        it
                    )
                }
                // The icon is reloaded in each themed branch, after the backgrounds are set.
                ImageHelper.loadImageData(context, iconView, iconBundle)
            } else if (IsNightMode) {
                setNightModeStyle(isOpenPowerMode)
                // In night mode, power mode picks power_state_bg_night for the block backgrounds;
                // otherwise white_15_color is used.
                firstInfoLayout?.let {
                    ViewPropertyUtils.setRoundedBackground(
                        ViewPropertyUtils.dpToPx(UiStyleManager.getCornerRadius(context,bundleExData,6f)),
                        if (isOpenPowerMode) context.getColor(R.color.power_state_bg_night) else context.getColor(R.color.white_15_color),
                        it
                    )
                }
                secondInfoLayout?.let {
                    ViewPropertyUtils.setRoundedBackground(
                        ViewPropertyUtils.dpToPx(UiStyleManager.getCornerRadius(context,bundleExData,6f)),
                        if (isOpenPowerMode) context.getColor(R.color.power_state_bg_night) else getContext().getColor(R.color.white_15_color),
                        it
                    )
                }
                ImageHelper.loadImageData(context, iconView, iconBundle)
            } else {
                setNormalStyle(isOpenPowerMode)
                // In normal mode, power mode picks power_state_bg; otherwise white_26_color is
                // used.
                firstInfoLayout?.let {
                    ViewPropertyUtils.setRoundedBackground(
                        ViewPropertyUtils.dpToPx(UiStyleManager.getCornerRadius(context,bundleExData,6f)),
                        if (isOpenPowerMode) context.getColor(R.color.power_state_bg) else context.getColor(R.color.white_26_color),
                        it
                    )
                }
                secondInfoLayout?.let {
                    ViewPropertyUtils.setRoundedBackground(
                        ViewPropertyUtils.dpToPx(UiStyleManager.getCornerRadius(context,bundleExData,6f)),
                        if (isOpenPowerMode) context.getColor(R.color.power_state_bg) else context.getColor(R.color.white_26_color),
                        it
                    )
                }
                ImageHelper.loadImageData(context, iconView, iconBundle)
            }
        } else {
            // This branch sets only text and button colors. Block backgrounds and the icon keep
            // whatever an earlier themed call gave them. If no themed call ran before, the blocks
            // keep their inflated look and the icon is not loaded here.
            if (IsNightMode) {
                setNightModeStyle(isOpenPowerMode)
            } else {
                setNormalStyle(isOpenPowerMode)
            }
        }
    }

    /**
     * All four block texts turn white at 90% and 60% alpha. The title gets its vibrancy effect
     * after its color is set. The button fill depends on the power flag in the same way as the
     * night block backgrounds.
     */
    private fun setNightModeStyle(isOpenPowerMode: Boolean) {
        titleView?.setMixTextColor(context.getColor(R.color.white))
        titleView?.changeVibrancyEffectV1()
        firstTitleView?.setMixTextColor(resources.getColor(R.color.white_90_color))
        firstContentView?.setMixTextColor(resources.getColor(R.color.white_60_color))
        secondTitleView?.setMixTextColor(resources.getColor(R.color.white_90_color))
        secondContentView?.setMixTextColor(resources.getColor(R.color.white_60_color))
        if (isOpenPowerMode) {
            button?.setFillColor(resources.getColor(R.color.power_state_bg_night))
        } else {
            button?.setFillColor(resources.getColor(R.color.white_15_color))
        }
        button?.setTextColor(resources.getColor(R.color.white_60_color))
    }


    /**
     * This mirrors setNightModeStyle with black tones. The button fill is power_state_bg or
     * white_26_color, matching the normal-mode block backgrounds.
     */
    private fun setNormalStyle(isOpenPowerMode: Boolean) {
        titleView?.setMixTextColor(resources.getColor(R.color.black_90_color))
        titleView?.changeVibrancyEffectV1()
        firstTitleView?.setMixTextColor(resources.getColor(R.color.black_90_color))
        firstContentView?.setMixTextColor(resources.getColor(R.color.black_40_color))
        secondTitleView?.setMixTextColor(resources.getColor(R.color.black_90_color))
        secondContentView?.setMixTextColor(resources.getColor(R.color.black_40_color))
        if (isOpenPowerMode) {
            button?.setFillColor(getResources().getColor(R.color.power_state_bg))
        } else {
            button?.setFillColor(resources.getColor(R.color.white_26_color))
        }
        button?.setTextColor(resources.getColor(R.color.black_40_color))
    }

    /**
     * A view not found by its id leaves its field null, and every later call then skips it. The
     * button gets its initial corner shape here with the fixed 6f and 4f values; state 7 later
     * sets it again from exData.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        secondInfoLayout = findViewById(R.id.main_info_second)
        firstInfoLayout = findViewById(R.id.main_info_first)
        titleView = findViewById(R.id.title)
        iconView = findViewById(R.id.icon)
        firstTitleView = findViewById(R.id.first_title)
        firstLabelView = findViewById(R.id.first_label)
        firstContentView = findViewById(R.id.first_content)
        secondTitleView = findViewById(R.id.second_title)
        secondLabelView = findViewById(R.id.second_label)
        secondContentView = findViewById(R.id.second_content)
        button = findViewById(R.id.button)
        UiStyleManager.applyFillet(button,context,false,6f,4f)
    }
}
