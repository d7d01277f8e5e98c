/*
 * Renders a progress-style card from a data Bundle by writing title, description, remark and icon
 * into views found after inflation. The whole Bundle is also handed to an embedded progress bar
 * widget. fillData must run after onFinishInflate, because every view reference stays null until
 * then and each write is skipped while it is null. After the texts are set, updateContent picks
 * one of three colour styles from the card's disable flag and the observed colour, night and
 * vibrancy state. stateChange later re-runs that styling or reloads the icon, and fillClickData
 * attaches a click jump built from a separate Bundle.
 */
package com.vivo.card.engine.sdk.tempcard.fixed.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.Keep

import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.fixed.widget.AtomicHorizontalBarWidget
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.G2RadiusImageView
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixTextView

import app.card.layout.TemplateCallback

import app.card.template.TemplateTypeProvider

@Keep
class FourXTwoAtomicProgressTemplate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback, TemplateTypeProvider {
    /**
     * Prefix for every log line here; transformLayout and stateChange also prepend logFlag, which
     * prints as "null" until setFlag is called.
     */
    val TAG = "4*2AtomicProgressTemplate"
    /**
     * Holds the last Bundle from fillData so updateContent can read the disable-colour flag again
     * on later state changes.
     */
    private var dataBundle = Bundle()
    private var cardClickBundle = Bundle()
    private var titleContent: CharSequence = ""
    private var descContent: CharSequence = ""
    /**
     * Kept so that the icon can be reloaded in stateChange flag 6 without a new fillData call.
     */
    private var iconImageBundle = Bundle()
    private var remarkContent: CharSequence = ""
    private var baseMainInfo: MixTextView? = null
    private var baseSubInfo: MixTextView? = null
    private var titleIcon: G2RadiusImageView? = null
    private var progress: AtomicHorizontalBarWidget? = null
    private var sourceInfo: MixTextView? = null
    private var logFlag: String? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        baseMainInfo = findViewById(R.id.base_main_tv)
        baseSubInfo = findViewById(R.id.base_sub_tv)
        titleIcon = findViewById(R.id.icon_iv)
        progress = findViewById(R.id.atomic_progress)
        sourceInfo = findViewById(R.id.progress_mark_tv)
    }

    /**
     * Chooses exactly one style method per call. For example, with the disable flag false,
     * vibrancy on and colour mode on, it takes the else branch and setColorModeStyle runs even if
     * night mode is also on.
     */
    fun updateContent() {
        val colorMode =
            dataBundle.getBoolean("lv.service.card.textWidget.data.disableColorMode", false)
        val mColorModeEnabled = StateChangedObserver.getInstance().checkColorMode()
        // The night check depends on vibrancy: isRealNightMode is used when vibrancy is off, and
        // isNightMode when it is on.
        val mNightModeEnabled: Boolean =
            if (!EnvironmentHolder.isVibrancyEnabled()) {
                StateChangedObserver.getInstance().isRealNightMode()
            } else {
                StateChangedObserver.getInstance().isNightMode()
            }
        // Loads the icon on every call, so the restyling triggered by stateChange also refreshes
        // the image.
        ImageHelper.loadImageData(context, titleIcon, iconImageBundle)
        VivoLog.i(
            TAG,
            "updateContent colorMode " + mColorModeEnabled + " isNightMode " + mNightModeEnabled + " mDisableColorMode " + colorMode + " EnvironmentHelper.isSupportMin() " + EnvironmentHolder.isVibrancyEnabled()
        )
        // When the card disables colour mode or vibrancy is off, colour mode is never considered,
        // and only night versus normal is decided.
        if (colorMode || !EnvironmentHolder.isVibrancyEnabled()) {
            if (mNightModeEnabled) {
                setNightModeStyle()
            } else {
                setNormalStyle()
            }
        } else {
            if (mColorModeEnabled) {
                setColorModeStyle()
            } else if (mNightModeEnabled) {
                setNightModeStyle()
            } else {
                setNormalStyle()
            }
        }
    }

    private fun setColorModeStyle() {
        if (baseMainInfo != null) {
            // Main and sub text pass true with full alpha, while the remark view passes false with
            // 0.4f.
            baseMainInfo!!.setColorMode(true, resources.getColor(R.color.black_90_color), 1.0f)
        }
        if (baseSubInfo != null) {
            baseSubInfo!!.setColorMode(true, resources.getColor(R.color.black_60_color), 1.0f)
        }
        if (sourceInfo != null) {
            sourceInfo!!.setColorMode(false, resources.getColor(R.color.black_40_color), 0.4f)
        }
    }

    private fun setNightModeStyle() {
        if (baseMainInfo != null) {
            baseMainInfo!!.setMixTextColor(resources.getColor(R.color.white_90_color))
        }
        if (baseSubInfo != null) {
            baseSubInfo!!.setMixTextColor(resources.getColor(R.color.white_60_color))
        }
        if (sourceInfo != null) {
            sourceInfo!!.setMixTextColor(resources.getColor(R.color.white_60_color))
        }
    }

    private fun setNormalStyle() {
        if (baseMainInfo != null) {
            baseMainInfo!!.setMixTextColor(resources.getColor(R.color.black_90_color))
        }
        if (baseSubInfo != null) {
            baseSubInfo!!.setMixTextColor(resources.getColor(R.color.black_60_color))
        }
        if (sourceInfo != null) {
            sourceInfo!!.setMixTextColor(resources.getColor(R.color.black_40_color))
        }
    }

    /**
     * 接收卡片数据
     *
     * @param cardDataBundle lv.service.card.obrivik.baseInfos.title String|CharSequence
     * lv.service.card.obrivik.baseInfos.content String|CharSequence
     * lv.service.card.obrivik.baseInfos.icon Bundle
     * lv.service.card.obrivik.infos.remark String|CharSequence
     */
    override fun fillData(cardDataBundle: Bundle) {
        dataBundle = cardDataBundle
        // A missing key becomes empty text or an empty Bundle, so the views are cleared rather
        // than left with old content.
        titleContent = cardDataBundle.getCharSequence("lv.service.card.obrivik.baseInfos.title") ?: ""
        descContent = dataBundle.getCharSequence("lv.service.card.obrivik.baseInfos.content") ?: ""
        iconImageBundle = dataBundle.getBundle("lv.service.card.obrivik.baseInfos.icon") ?: Bundle()
        remarkContent = dataBundle.getCharSequence("lv.service.card.obrivik.infos.remark") ?: ""

        if (baseMainInfo != null) {
            baseMainInfo!!.setMixText(titleContent)
        }
        if (baseMainInfo != null) {
            baseMainInfo!!.setMixTextSize(1, 15.0f)
        }
        if (baseMainInfo != null) {
            baseMainInfo!!.setMixTypeface("sans-serif-semibold")
        }
        if (baseMainInfo != null) {
            // These white colours are applied first. updateContent runs at the end of this method,
            // so its style choice is applied afterwards.
            baseMainInfo!!.setMixTextColor(resources.getColor(R.color.white_90_color))
        }

        if (baseSubInfo != null) {
            baseSubInfo!!.setMixText(descContent)
        }
        if (baseSubInfo != null) {
            baseSubInfo!!.setMixTextSize(1, 12.0f)
        }
        if (baseSubInfo != null) {
            baseSubInfo!!.setMixTypeface("sans-serif-medium")
        }
        if (baseSubInfo != null) {
            baseSubInfo!!.setMixTextColor(resources.getColor(R.color.white_60_color))
        }

        if (sourceInfo != null) {
            sourceInfo!!.setMixText(remarkContent)
        }
        if (sourceInfo != null) {
            sourceInfo!!.setMixTextSize(1, 10.0f)
        }
        if (sourceInfo != null) {
            sourceInfo!!.setMixTextColor(resources.getColor(R.color.white_60_color))
        }
        if (sourceInfo != null) {
            sourceInfo!!.setMixTypeface("sans-serif-medium")
        }

        if (progress != null) {
            // The progress widget receives the full Bundle rather than the extracted fields, so it
            // reads its own keys.
            progress!!.fillData(cardDataBundle)
        }

        // Must come after the text writes so that the style methods act on the new content.
        updateContent()
    }

    override fun fillBackground(imageDataBundle: Bundle?) {
    }

    override fun fillClickData(bundle: Bundle) {
        // A missing click entry yields an empty Bundle, which JumpHelper receives as is.
        cardClickBundle = bundle.getBundle("lv.service.card.obrivik.baseInfos.click") ?: Bundle()
        // Each call replaces the previous listener. The lambda reads cardClickBundle when the
        // click happens, so it uses the latest value.
        setOnClickListener { JumpHelper.handleJump(context, cardClickBundle, this) }
    }

    /**
     * Only logs the incoming layout Bundle; the view is not changed.
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.i(TAG, logFlag + "transformLayout layoutBundle=" + layoutBundle)
    }

    override fun setFlag(flag: String) {
        logFlag = flag
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.i(TAG, logFlag + "stateChange exData=" + exData)
        when (stateFlag) {
            // These flags restyle this card and are then forwarded to the progress widget, so it
            // can react to the same change.
            1, 2, 5 -> {
                updateContent()
                progress?.let {
                    it.stateChange(stateFlag, exData)
                }
            }
            // Flag 6 only reloads the icon from the stored iconImageBundle, without restyling the
            // text.
            6 -> {
                ImageHelper.loadImageData(context, titleIcon, iconImageBundle)
            }
        }
    }

    override fun getTemplateType(): Int {
        return 107
    }

}
