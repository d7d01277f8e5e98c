/*
 * Shows up to five text slots (two content/description pairs and one info line) from a data Bundle
 * and redraws them when the card's display state changes. onFinishInflate finds the five text
 * views. fillData then stores a day and a night text for each slot, applies fonts and the info
 * line's max lines, draws once and sets the click jump. stateChange redraws from the stored texts
 * for flags 1, 2 and 5. updateContent picks a recolored, night or day rendering from
 * StateChangedObserver and EnvironmentHolder.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep

import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.TypefaceHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.WidgetCustomTextView

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.text.UiStyleUtil2

/**
 * 事件卡片信息容器组件
 */
@Keep
class EventWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                            defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {

    private val TAG = "EventWidget"

    /**
     * Prefix put before every log message; until setFlag runs, the string template writes it as
     * "null".
     */
    private var logFlag: String? = null

    /**
     * Each slot keeps its view plus day and night texts, so updateContent can redraw after a state
     * change without a new bundle.
     */
    private var mFirstContentView: WidgetCustomTextView? = null
    private var mFirstContent: CharSequence? = null
    private var mFirstContentNight: CharSequence? = null

    private var mFirstDescView: WidgetCustomTextView? = null
    private var mFirstDesc: CharSequence? = null
    private var mFirstDescNight: CharSequence? = null

    private var mSecondContentView: WidgetCustomTextView? = null
    private var mSecondContent: CharSequence? = null
    private var mSecondContentNight: CharSequence? = null

    private var mSecondDescView: WidgetCustomTextView? = null
    private var mSecondDesc: CharSequence? = null
    private var mSecondDescNight: CharSequence? = null

    private var mInfoView: WidgetCustomTextView? = null
    private var mInfo: CharSequence? = null
    private var mInfoNight: CharSequence? = null

    /**
     * No layout transformation is done for this widget; the bundle is ignored.
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {}

    override fun setFlag(flag: String) {
        logFlag = flag
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        // these states require the texts to be re-rendered
        when (stateFlag) {
            1, 2, 5 ->
                updateContent()
        }
    }

    /**
     * Expects onFinishInflate to have bound the views first, so that fonts and max lines have a
     * target.
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData dataBundle=$dataBundle")

        // A missing key yields null, which later either hides the view (colored path) or skips
        // applying text (day and night paths).
        val firstContent = dataBundle.getCharSequence("lv.service.card.eventWidget.data.firstEventContent")
        mFirstContent = firstContent
        mFirstContentNight = dataBundle.getCharSequence("lv.service.card.eventWidget.data.firstEventContent.night")
        val firstContentFamilyName = dataBundle.getString("lv.service.card.eventWidget.data.firstEventContent.familyName")
        TypefaceHelper.applyFontFamily(firstContentFamilyName, mFirstContentView)

        val firstDesc = dataBundle.getCharSequence("lv.service.card.eventWidget.data.firstEventDesc")
        mFirstDesc = firstDesc
        mFirstDescNight = dataBundle.getCharSequence("lv.service.card.eventWidget.data.firstEventDesc.night")
        val firstDescFamilyName = dataBundle.getString("lv.service.card.eventWidget.data.firstEventDesc.familyName")
        TypefaceHelper.applyFontFamily(firstDescFamilyName, mFirstDescView)

        val secondContent = dataBundle.getCharSequence("lv.service.card.eventWidget.data.secondventContent")
        mSecondContent = secondContent
        mSecondContentNight = dataBundle.getCharSequence("lv.service.card.eventWidget.data.secondventContent.night")
        val secondContentFamilyName = dataBundle.getString("lv.service.card.eventWidget.data.secondventContent.familyName")
        TypefaceHelper.applyFontFamily(secondContentFamilyName, mSecondContentView)

        val secondDesc = dataBundle.getCharSequence("lv.service.card.eventWidget.data.secondventDesc")
        mSecondDesc = secondDesc
        mSecondDescNight = dataBundle.getCharSequence("lv.service.card.eventWidget.data.secondventDesc.night")
        val secondDescFamilyName = dataBundle.getString("lv.service.card.eventWidget.data.secondventDesc.familyName")
        TypefaceHelper.applyFontFamily(secondDescFamilyName, mSecondDescView)

        val info = dataBundle.getCharSequence("lv.service.card.eventWidget.data.eventContent")
        mInfo = info
        mInfoNight = dataBundle.getCharSequence("lv.service.card.eventWidget.data.eventContent.night")
        val infoFamilyName = dataBundle.getString("lv.service.card.eventWidget.data.eventContent.familyName")
        TypefaceHelper.applyFontFamily(infoFamilyName, mInfoView)
        // Defaults to 1 when the key is absent, so the info line stays single-line unless the
        // bundle says otherwise.
        val maxLine = dataBundle.getInt("lv.service.card.eventWidget.data.eventContent.maxLine", 1)
        mInfoView?.let {
            it.setMaxLines(maxLine)
        }

        // Draws right away in the current mode, so new data does not wait for the next
        // stateChange.
        updateContent()

        // The listener is only replaced when clickData is present; without it, a listener set by
        // an earlier fillData stays attached.
        val experience = dataBundle.getBundle("lv.service.card.clickData")
        if (experience != null) {
            // Captures this call's experience bundle; the jump uses the view that was clicked.
            this.setOnClickListener { v ->
                VivoLog.d(TAG, logFlag + "fillData clicked")
                JumpHelper.handleJump(context, experience, v)
            }
        } else {
            VivoLog.i(TAG, logFlag + "fillData clickData is null")
        }
    }

    /**
     * Binds the five slot views by id; fillData and updateContent use null-safe calls, so calls
     * before this step leave the views untouched.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        mFirstContentView = findViewById<WidgetCustomTextView>(R.id.eventwidget_first_content)
        mFirstDescView = findViewById<WidgetCustomTextView>(R.id.eventwidget_first_desc)
        mSecondContentView = findViewById<WidgetCustomTextView>(R.id.eventwidget_second_content)
        mSecondDescView = findViewById<WidgetCustomTextView>(R.id.eventwidget_second_desc)
        mInfoView = findViewById<WidgetCustomTextView>(R.id.eventwidget_info)
    }

    /**
     * Renders the stored texts, using the color mode, night or day variants.
     */
    fun updateContent() {
        // True only when the observer reports a color-mode check and vibrancy is on; it selects
        // the recolored path below.
        val colorModeChange = StateChangedObserver.getInstance().checkColorMode() && EnvironmentHolder.isVibrancyEnabled()
        // Without vibrancy the real night flag is used, with vibrancy the observer's plain night
        // flag, e.g. vibrancy off and isRealNightMode true selects the night texts.
        val isNightMode = if (!EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode
        } else {
            StateChangedObserver.getInstance().isNightMode
        }

        // Since colorModeChange already includes the vibrancy check, this branch runs exactly when
        // colorModeChange is true; it uses only the day texts and ignores the night variants.
        if (colorModeChange && EnvironmentHolder.isVibrancyEnabled()) {
            fillColorTextData(mFirstContentView, mFirstContent)
            fillColorTextData(mFirstDescView, mFirstDesc)
            fillColorTextData(mSecondContentView, mSecondContent)
            fillColorTextData(mSecondDescView, mSecondDesc)
            fillColorTextData(mInfoView, mInfo)
        } else {
            // Visibility is decided from the same variant that is then drawn, so a slot with no
            // night text is judged on its night value.
            if (isNightMode) {
                UiStyleUtil2.hideIfEmpty(mFirstContentView, mFirstContentNight)
                UiStyleUtil2.hideIfEmpty(mFirstDescView, mFirstDescNight)
                UiStyleUtil2.hideIfEmpty(mSecondContentView, mSecondContentNight)
                UiStyleUtil2.hideIfEmpty(mSecondDescView, mSecondDescNight)
                UiStyleUtil2.hideIfEmpty(mInfoView, mInfoNight)

                // Null night texts skip the call, so such a view keeps whatever text it showed
                // before.
                mFirstContentNight?.also {
                    UiStyleUtil2.applyTextViewVibrancy(mFirstContentView, "", it)
                }
                mFirstDescNight?.also {
                    UiStyleUtil2.applyTextViewVibrancy(mFirstDescView, "", it)
                }
                mSecondContentNight?.also {
                    UiStyleUtil2.applyTextViewVibrancy(mSecondContentView, "", it)
                }
                mSecondDescNight?.also {
                    UiStyleUtil2.applyTextViewVibrancy(mSecondDescView, "", it)
                }
                mInfoNight?.also {
                    UiStyleUtil2.applyTextViewVibrancy(mInfoView, "", it)
                }
            } else {
                UiStyleUtil2.hideIfEmpty(mFirstContentView, mFirstContent)
                UiStyleUtil2.hideIfEmpty(mFirstDescView, mFirstDesc)
                UiStyleUtil2.hideIfEmpty(mSecondContentView, mSecondContent)
                UiStyleUtil2.hideIfEmpty(mSecondDescView, mSecondDesc)
                UiStyleUtil2.hideIfEmpty(mInfoView, mInfo)

                // Same pattern as the night branch, using the day texts.
                mFirstContent?.also {
                    UiStyleUtil2.applyTextViewVibrancy(mFirstContentView, "", it)
                }
                mFirstDesc?.also {
                    UiStyleUtil2.applyTextViewVibrancy(mFirstDescView, "", it)
                }
                mSecondContent?.also {
                    UiStyleUtil2.applyTextViewVibrancy(mSecondContentView, "", it)
                }
                mSecondDesc?.also {
                    UiStyleUtil2.applyTextViewVibrancy(mSecondDescView, "", it)
                }
                mInfo?.also {
                    UiStyleUtil2.applyTextViewVibrancy(mInfoView, "", it)
                }
            }
        }
    }

    /**
     * A SpannableString has its spans recolored for the view and is shown through fillTextData;
     * other non-null text such as a plain String is set directly without changing visibility, so a
     * view hidden earlier stays hidden; null hides the view.
     */
    private fun fillColorTextData(textView: TextView?, text: CharSequence?) {
        if (text is SpannableString) {
            val ssb = UiStyleUtil2.recolorTextViewSpans(textView, text)
            fillTextData(textView, ssb)
        } else if (text != null) {
            textView?.setText(text)
        } else {
            textView?.setVisibility(View.GONE)
        }
    }

    /**
     * Makes the view visible before setting text, so a slot hidden by an earlier render reappears;
     * a null text (for example from recoloring) is logged and hides the view.
     */
    private fun fillTextData(textView: TextView?, text: CharSequence?) {
        if (text != null) {
            textView?.visibility = View.VISIBLE
            textView?.text = text
        } else {
            VivoLog.i(TAG, logFlag + "fillTextData content is null")
            textView?.visibility = View.GONE
        }
    }

}
