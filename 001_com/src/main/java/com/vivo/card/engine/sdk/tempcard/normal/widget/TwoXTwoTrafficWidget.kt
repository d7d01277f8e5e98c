/*
 * Renders a fixed two-by-two traffic card whose four text slots are found by id after inflation;
 * there is no layout transformation step. fillData caches a day text and a night text for each
 * slot, applies a font family per slot, reads an optional vibrancy colour for the top-left slot,
 * renders, and installs a click handler on the whole card. updateContent is the single rendering
 * step: it picks colour-mode, night or day text from the cached fields. Because of this,
 * stateChange can re-render without new data. onFinishInflate must have run before fillData, since
 * fonts and text are applied to the views it looks up.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.text.UiStyleUtil2
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.TypefaceHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.WidgetCustomTextView

@Keep
class TwoXTwoTrafficWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    private val TAG: String = "TwoXTwoTrafficWidget"
    private var logFlag: String? = null
    /**
     * The four slot views are null until onFinishInflate finds them. fillTextData and
     * fillColorTextData reach them only through safe calls.
     */
    private var mtrafficLeftTop: WidgetCustomTextView? = null
    private var mtrafficLeftMid: WidgetCustomTextView? = null
    private var mtrafficLeftBottom: WidgetCustomTextView? = null
    private var mtrafficMidMain: WidgetCustomTextView? = null

    /**
     * Day texts for each slot, cached so that updateContent can re-render after a state change
     * without new data.
     */
    private var mLeftTopContent: CharSequence? = null
    private var mLeftMainContent: CharSequence? = null
    private var mLeftBottomContent: CharSequence? = null
    private var mMidMainContent: CharSequence? = null

    /**
     * Night counterparts of the day texts, read only by the night branch of updateContent.
     */
    private var mLeftTopContentNight: CharSequence? = null
    private var mLeftMainContentNight: CharSequence? = null
    private var mLeftBottomContentNight: CharSequence? = null
    private var mMidMainContentNight: CharSequence? = null

    /**
     * Replaced by fillData whenever the vibrancy key is present. Only the top-left colour is read
     * from it.
     */
    private var mVibrancyBundle: Bundle? = Bundle()

    /**
     * Starts empty and is overwritten only when a vibrancy bundle carries the top-left colour key.
     * A colour from an earlier fillData therefore persists if later data leaves it out.
     */
    private var mLeftTopVibrancyColor: String? = ""


    /**
     * Every slot's day and night text is overwritten on each call. A key missing from this bundle
     * therefore sets that slot's cached text to null rather than keeping the old value.
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData dataBundle=$dataBundle")
        mLeftTopContent = dataBundle.getCharSequence("lv.service.card.trafficWidget.data.leftTopContent")
        mLeftTopContentNight = dataBundle.getCharSequence("lv.service.card.trafficWidget.data.leftTopContent.night")
        val leftTopFamilyName = dataBundle.getString("lv.service.card.trafficWidget.data.leftTopContent.familyName")
        // The font is applied before updateContent sets any text. A null family name is passed to
        // TypefaceHelper unchanged.
        TypefaceHelper.instance.applyFontFamily(leftTopFamilyName, mtrafficLeftTop)

        mLeftMainContent = dataBundle.getCharSequence("lv.service.card.trafficWidget.data.leftMainContent")
        mLeftMainContentNight =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.leftMainContent.night")
        val leftMainFamilyName =
            dataBundle.getString("lv.service.card.trafficWidget.data.leftMainContent.familyName")
        TypefaceHelper.instance.applyFontFamily(leftMainFamilyName, mtrafficLeftMid)

        mLeftBottomContent = dataBundle.getCharSequence("lv.service.card.trafficWidget.data.leftBottomContent")
        mLeftBottomContentNight =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.leftBottomContent.night")
        val leftBottomFamilyName =
            dataBundle.getString("lv.service.card.trafficWidget.data.leftBottomContent.familyName")
        TypefaceHelper.instance.applyFontFamily(leftBottomFamilyName, mtrafficLeftBottom)

        mMidMainContent = dataBundle.getCharSequence("lv.service.card.trafficWidget.data.midMainContent")
        mMidMainContentNight =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.midMainContent.night")
        val midMainFamilyName =
            dataBundle.getString("lv.service.card.trafficWidget.data.midMainContent.familyName")
        TypefaceHelper.instance.applyFontFamily(midMainFamilyName, mtrafficMidMain)

        if (dataBundle.containsKey("lv.service.card.trafficWidget.data.vibrancy.effect")) {
            mVibrancyBundle =
                dataBundle.getBundle("lv.service.card.trafficWidget.data.vibrancy.effect")
            if (mVibrancyBundle != null) {
                if (mVibrancyBundle!!.containsKey("lv.service.card.trafficWidget.data.leftTopContent.vibrancy.effect.color")) {
                    mLeftTopVibrancyColor = mVibrancyBundle!!.getString(
                        "lv.service.card.trafficWidget.data.leftTopContent.vibrancy.effect.color"
                    )
                }
            }
        }

        // Renders right away in the current mode, using the values just cached.
        updateContent()

        val clickData = dataBundle.getBundle("lv.service.card.clickData")
        if (clickData != null) {
            // The listener covers the whole card. When there is no clickData, a listener set
            // earlier is not removed.
            setOnClickListener { v ->
                VivoLog.d(TAG, "${logFlag}clicked")
                JumpHelper.instance.handleJump(
                    context = context,
                    clickData = clickData,
                    view = v
                )
            }
        } else {
            VivoLog.i(TAG, "${logFlag}fillData clickData is null")
        }
    }

    override fun fillClickData(clickData: Bundle) {
        super.fillClickData(clickData)
    }

    override fun fillBackground(backgroundData: Bundle?) {
        super.fillBackground(backgroundData)
    }

    /**
     * Left empty because the slot layout comes entirely from the inflated XML.
     */
    override fun transformLayout(
        layoutBundle: Bundle,
        baseTemplate: TemplateTypeProvider?
    ) {
    }

    /**
     * Looks up the four slots by id. fillData and updateContent depend on this having run.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mtrafficLeftTop = findViewById(R.id.traffic_left_top)
        mtrafficLeftMid = findViewById(R.id.traffic_left_mid)
        mtrafficLeftBottom = findViewById(R.id.traffic_left_bottom)
        mtrafficMidMain = findViewById(R.id.traffic_mid_main)
    }

    override fun setFlag(flag: String) {
        logFlag = flag
    }

    override fun setProtVersion(ver: Int) {
        super.setProtVersion(ver)
    }

    override fun update(updateData: Bundle) {
        super.update(updateData)
    }

    /**
     * Flags 1, 2 and 5 re-render from the cached content. All other flags are ignored.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        if (stateFlag == 1
            || stateFlag == 2
            || stateFlag == 5
        ) {
            updateContent()
        }
    }

    /**
     * Null content sets the view to GONE; non-null content makes it visible again.
     */
    private fun fillTextData(textView: TextView?, content: CharSequence?) {
        if (content != null) {
            textView?.setVisibility(VISIBLE)
            textView?.setText(content)
        } else {
            VivoLog.i(
                TAG,
                logFlag + "fillTextData content is null"
            )
            textView?.setVisibility(GONE)
        }
    }

    /**
     * Other non-null text is set without changing visibility, so a view hidden by an earlier null
     * stays GONE. For example, plain String content arriving after a null round leaves the slot
     * hidden. Null content hides the view.
     */
    private fun fillColorTextData(textView: TextView?, content: CharSequence?) {
        if (content is SpannableString) {
            val spanText: CharSequence? =
                UiStyleUtil2.recolorTextViewSpans(
                    textView,
                    content
                )
            fillTextData(textView, spanText)
        } else if (content != null) {
            textView?.setText(content)
        } else {
            textView?.setVisibility(GONE)
        }
    }

    /**
     * Chooses one of three renderings. The night check uses isRealNightMode when vibrancy is off
     * and isNightMode when it is on. Colour mode counts only when vibrancy is enabled, and it then
     * takes precedence: the day texts go through fillColorTextData and the night texts are never
     * used.
     */
    fun updateContent() {
        val isColorModeEnabled = StateChangedObserver.getInstance().checkColorMode()
        var isCurrentNightMode: Boolean
        if (!EnvironmentHolder.instance.isVibrancyEnabled()) {
            isCurrentNightMode = StateChangedObserver.getInstance().isRealNightMode()
        } else {
            isCurrentNightMode = StateChangedObserver.getInstance().isNightMode()
        }

        if (isColorModeEnabled && EnvironmentHolder.instance.isVibrancyEnabled()) {
            fillColorTextData(mtrafficLeftTop, mLeftTopContent)
            fillColorTextData(mtrafficLeftMid, mLeftMainContent)
            fillColorTextData(mtrafficLeftBottom, mLeftBottomContent)
            fillColorTextData(mtrafficMidMain, mMidMainContent)
        } else if (isCurrentNightMode) {
            UiStyleUtil2.hideIfEmpty(mtrafficLeftTop, mLeftTopContentNight)
            UiStyleUtil2.hideIfEmpty(mtrafficLeftMid, mLeftMainContentNight)
            UiStyleUtil2.hideIfEmpty(mtrafficLeftBottom, mLeftBottomContentNight)
            UiStyleUtil2.hideIfEmpty(mtrafficMidMain, mMidMainContentNight)
            // Only the top-left slot gets the colour from the vibrancy bundle; the other three
            // pass an empty string. The fields are mutable properties, so Kotlin cannot smart-cast
            // them after the null check, and the !! is needed.
            if (mLeftTopContentNight != null) {
                UiStyleUtil2.applyTextViewVibrancy(
                    mtrafficLeftTop,
                    mLeftTopVibrancyColor,
                    mLeftTopContentNight!!
                )
            }
            if (mLeftMainContentNight != null) {
                UiStyleUtil2.applyTextViewVibrancy(mtrafficLeftMid, "", mLeftMainContentNight!!)
            }
            if (mLeftBottomContentNight != null) {
                UiStyleUtil2.applyTextViewVibrancy(mtrafficLeftBottom, "", mLeftBottomContentNight!!)
            }
            if (mMidMainContentNight != null) {
                UiStyleUtil2.applyTextViewVibrancy(mtrafficMidMain, "", mMidMainContentNight!!)
            }
        } else {
            UiStyleUtil2.hideIfEmpty(mtrafficLeftTop, mLeftTopContent)
            UiStyleUtil2.hideIfEmpty(mtrafficLeftMid, mLeftMainContent)
            UiStyleUtil2.hideIfEmpty(mtrafficLeftBottom, mLeftBottomContent)
            UiStyleUtil2.hideIfEmpty(mtrafficMidMain, mMidMainContent)
            if (mLeftTopContent != null) {
                UiStyleUtil2.applyTextViewVibrancy(
                    mtrafficLeftTop,
                    mLeftTopVibrancyColor,
                    mLeftTopContent!!
                )
            }
            if (mLeftMainContent != null) {
                UiStyleUtil2.applyTextViewVibrancy(mtrafficLeftMid, "", mLeftMainContent!!)
            }
            if (mLeftBottomContent != null) {
                UiStyleUtil2.applyTextViewVibrancy(mtrafficLeftBottom, "", mLeftBottomContent!!)
            }
            if (mMidMainContent != null) {
                UiStyleUtil2.applyTextViewVibrancy(mtrafficMidMain, "", mMidMainContent!!)
            }
        }
    }
}
