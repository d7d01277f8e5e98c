/*
 * Shows a card with a title, an icon, a sub-text and one button, and switches between a "true" and
 * a "false" set of texts each time the button is pressed. onFinishInflate looks up the views once,
 * so fillData and fillClickData only reach them after inflation; before that the null-safe calls
 * do nothing. fillData stores both text sets and the starting state, and updateStateText shows the
 * pair that matches stateTrue. The button listener flips stateTrue and calls updateStateText
 * again. updateContent picks colors from night mode, vibrancy support and color mode, and
 * stateChange re-runs parts of it when the host sends a notification.
 */
package com.vivo.card.engine.sdk.tempcard.fixed.layout

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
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

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.ui.style.UiStyleManager

class TwoXTwoStateBtnLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback, TemplateTypeProvider {
    private var titleView: MixTextView? = null
    private var iconView: G2RadiusImageView? = null
    private var iconBundle: Bundle? = null
    private var subContentView: MixTextView? = null
    private var buttonView: MixButton? = null
    /**
     * Only used as a prefix in the stateChange log line.
     */
    private var mFlag: String? = null
    /**
     * Current toggle state, read by updateStateText and flipped by the button listener. fillData
     * overwrites it and uses true when the key is absent.
     */
    private var stateTrue = false
    private var contentTrue: CharSequence? = null
    private var contentFalse: CharSequence? = null
    private var operateTrue: CharSequence? = null
    private var operateFalse: CharSequence? = null
    /**
     * The click payloads fall back to empty bundles when their keys are missing, so handleJump
     * always receives a non-null bundle.
     */
    private var clickEventTrue = Bundle()
    private var clickEventFalse = Bundle()
    private var contentClickEvent = Bundle()

    override fun fillBackground(backgroundBundle: Bundle?) {
        super<TemplateCallback>.fillBackground(backgroundBundle)
    }

    override fun fillClickData(clickBundle: Bundle) {
        super<TemplateCallback>.fillClickData(clickBundle)
        super<TemplateCallback>.fillClickData(clickBundle)
        clickEventTrue = clickBundle.getBundle("lv.service.card.btn.click.event.true") ?: Bundle()
        clickEventFalse = clickBundle.getBundle("lv.service.card.btn.click.event.false") ?: Bundle()
        contentClickEvent = clickBundle.getBundle("lv.service.card.content.click.event") ?: Bundle()
        // Taps on the card outside the button send the content event.
        setOnClickListener {
            JumpHelper.handleJump(context, contentClickEvent, this)
        }
        // This listener is set here and not in onFinishInflate, so it is only installed if the
        // button was already inflated when the click data arrives.
        buttonView?.setOnClickListener {
            // Fire the event for the current state, then flip the state
            if (stateTrue) {
                // While stateTrue is true, the bundle stored under the false key is sent, and the
                // other way round. For example, starting from true, the first tap sends
                // clickEventFalse and leaves stateTrue false.
                JumpHelper.handleJump(context, clickEventFalse, it)
            } else {
                JumpHelper.handleJump(context, clickEventTrue, it)
            }
            // The state is flipped locally without waiting for new data; the next fillData resets
            // it from its bundle.
            stateTrue = !stateTrue
            updateStateText()
        }
    }

    override fun fillData(dataBundle: Bundle) {
        val title = dataBundle.getCharSequence("lv.service.card.title")
        iconBundle = dataBundle.getBundle("lv.service.card.icon")
        contentTrue = dataBundle.getCharSequence("lv.service.card.btn.content.state.true")
        contentFalse = dataBundle.getCharSequence("lv.service.card.btn.content.state.false")
        operateTrue = dataBundle.getCharSequence("lv.service.card.btn.operate.true")
        operateFalse = dataBundle.getCharSequence("lv.service.card.btn.operate.false")
        stateTrue = dataBundle.getBoolean("lv.service.card.btn.click.default.state", true)
        titleView?.setMixText(title)
        // The texts are set before the colors. updateContent also reloads the icon from the
        // iconBundle stored just above.
        updateStateText()
        updateContent()
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
    }

    override fun getTemplateType(): Int {
        return 113
    }

    override fun setFlag(flag: String) {
        mFlag = flag
    }

    private fun updateContent() {
        val colorMode = StateChangedObserver.getInstance().checkColorMode()
        // With vibrancy enabled the observer's isNightMode is used, otherwise isRealNightMode.
        val isNightMode: Boolean = if (EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isNightMode()
        } else {
            StateChangedObserver.getInstance().isRealNightMode()
        }
        VivoLog.i(
            TAG, "updateContent colorMode " + colorMode
                    + " isNightMode " + isNightMode + " mDisableColorMode false EnvironmentHelper.isSupportMin() "
                    + EnvironmentHolder.isVibrancyEnabled()
        )
        ImageHelper.loadImageData(context, iconView, iconBundle)
        // Color mode only takes effect when vibrancy is enabled. In every other case the choice is
        // between the dark and light colors, based on isNightMode.
        if (!EnvironmentHolder.isVibrancyEnabled()) {
            if (isNightMode) {
                applyDarkColors()
            } else {
                applyLightColors()
            }
        } else if (colorMode) {
            applyColorModeColors()
        } else {
            if (isNightMode) {
                applyDarkColors()
            } else {
                applyLightColors()
            }
        }
    }

    private fun applyColorModeColors() {
        titleView?.setColorMode(
            true, context.getColor(R.color.black), 1F
        )
        subContentView?.setColorMode(
            false, context.getColor(R.color.black_40_color), 0.4f
        )
        // The AND keeps the theme foreground's RGB and limits its alpha byte. For example, an
        // opaque 0xFF alpha becomes 0x1A for the fill and 0xCC for the text.
        buttonView?.setFillColor(ThemeIconManager.getInstance().iconForeColor and 0x1affffff)
        buttonView?.setTextColor(ThemeIconManager.getInstance().iconForeColor and 0xccffffff.toInt())
    }

    private fun applyDarkColors() {
        titleView?.setMixTextColor(context.getColor(R.color.white))
        titleView?.changeVibrancyEffectV1()
        subContentView?.setMixTextColor(context.getColor(R.color.white_60_color))
        subContentView?.changeVibrancyEffectV1()
        buttonView?.setFillColor(resources.getColor(R.color.white_10_color))
        buttonView?.setTextColor(resources.getColor(R.color.white_90_color))
    }

    private fun applyLightColors() {
        titleView?.setMixTextColor(context.getColor(R.color.black))
        titleView?.changeVibrancyEffectV1()
        subContentView?.setMixTextColor(context.getColor(R.color.black_40_color))
        subContentView?.changeVibrancyEffectV1()
        buttonView?.setFillColor(resources.getColor(R.color.black_7_color))
        buttonView?.setTextColor(resources.getColor(R.color.black_80_color))
    }

    /**
     * Picks the sub-text and button label for the current stateTrue. A null text for the chosen
     * state is passed on to the views as it is.
     */
    private fun updateStateText() {
        if (stateTrue) {
            subContentView?.setMixText(contentTrue)
            buttonView?.text = operateTrue
        } else {
            subContentView?.setMixText(contentFalse)
            buttonView?.text = operateFalse
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        titleView = findViewById(R.id.title)
        iconView = findViewById(R.id.icon)
        subContentView = findViewById(R.id.sub_content)
        buttonView = findViewById(R.id.button)
        // This text styling is fixed here; later only the colors are changed, by the apply*Colors
        // methods.
        titleView?.setMixMaxLines(1)
        titleView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        titleView?.setMixTypeface("sans-serif-semibold")
        titleView?.setMixTextColor(context.getColor(R.color.black))
        titleView?.setMixEllipsize(TextUtils.TruncateAt.END)

        subContentView?.setMixMaxLines(2)
        subContentView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        subContentView?.setMixTypeface("sans-serif-semibold")
        subContentView?.setMixTextColor(context.getColor(R.color.black_40_color))
        subContentView?.setMixLineSpacing(0f, 1.2f)
        subContentView?.setMixEllipsize(TextUtils.TruncateAt.END)

        UiStyleManager.applyFillet(buttonView, context)
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.i(TAG, "${mFlag}stateChange exData=$exData")
        when (stateFlag) {
            // Flags 1, 2 and 5 recompute the colors and reload the icon. Flag 6 reloads only the
            // icon, and flag 7 reapplies the button fillet from exData. Other flags are ignored.
            1, 2, 5 -> updateContent()

            6 -> ImageHelper.loadImageData(context, iconView, iconBundle)

            7 -> UiStyleManager.applyFilletFromBundle(
                buttonView,
                context,
                exData
            )
        }
    }

    companion object {
        private const val TAG = "TwoXTwoStateBtnLayout"
    }
}
