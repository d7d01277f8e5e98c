/*
 * A LinearLayout that shows a chart widget with one line of auxiliary text above or below it,
 * configured by bundles from a template host. transformLayout must run first: it reads direction,
 * chart type, margin and a nested chart layout bundle, inflates one of two layouts, finds the text
 * views and chart widgets, and forwards the nested bundle to whichever widget exists. fillData
 * then stores day and night texts, font, vibrancy color and chart data, passes the data to the
 * widgets and calls updateContent, which chooses the text from color mode, vibrancy and night
 * mode. stateChange reruns updateContent for flags 1, 2 and 5 and forwards them to the widgets.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.text.UiStyleUtil2
import com.torviria.core.utils.VResUtils
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder as CoreCache
import com.vivo.card.engine.sdk.tempcard.normal.helper.TypefaceHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.HorizontalBarWidget
import com.vivo.card.engine.sdk.tempcard.normal.widget.PipUpBarWidget
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.WidgetCustomTextView

/**
 * <p>协助展示模板布局</p>
 */
@Keep
class ChartSubLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    private val TAG: String = "ChartSubLayout"

    /**
     * Missing keys give null for the texts, font and chart data and 0 for the margin; the view
     * fields stay null until transformLayout has inflated, so calls before it only store values.
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData $dataBundle")
        mContentData = dataBundle.getCharSequence("lv.service.card.helparea.textchart.data.descContent")
        mContentDataNight = dataBundle.getCharSequence("lv.service.card.helparea.textchart.data.descContent.night")
        val marginBottom: Int = dataBundle.getInt("lv.service.card.helparea.textchart.data.marginBottom", 0)
        val fontFamily: String? = dataBundle.getString("lv.service.card.helparea.textchart.data.descContent.familyName")
        // The same chart data bundle goes to both widgets, but only a widget present in the
        // inflated layout receives it.
        mChartWidgetData = dataBundle.getBundle("lv.service.card.helparea.textchart.data.chartWidget")
        // With no day content, both auxiliary texts are hidden whatever the direction chosen in
        // transformLayout. With day content, the text for that direction is shown again.
        mContentData?.let {
            // The direction is the value stored by transformLayout (1 if it never ran); any other
            // value leaves visibility as transformLayout set it.
            when (mAuxiliaryContentLayout) {
                1 -> {
                    mAuxiliaryBelowText?.visibility = GONE
                    mAuxiliaryAboveText?.visibility = VISIBLE
                }

                2 -> {
                    mAuxiliaryAboveText?.visibility = GONE
                    mAuxiliaryBelowText?.visibility = VISIBLE
                }

                else -> {}
            }
        } ?: run {
            mAuxiliaryAboveText?.visibility = GONE
            mAuxiliaryBelowText?.visibility = GONE
        }
        // The font family is applied to both text views whatever their visibility; a null family
        // leaves their typeface unchanged.
        mAuxiliaryAboveText?.let {
            fontFamily?.let {
                TypefaceHelper.applyFontFamily(it, mAuxiliaryAboveText!!)
            }
        }
        mAuxiliaryBelowText?.let {
            fontFamily?.let {
                TypefaceHelper.applyFontFamily(it, mAuxiliaryBelowText!!)
            }
        }
        mHorizontalBarWidget?.let {
            mChartWidgetData?.let {
                mHorizontalBarWidget?.fillData(it)
            }
        }
        mPipUpBarWidget?.let {
            mChartWidgetData?.let {
                mPipUpBarWidget?.fillData(it)
            }
        }
        // The vibrancy bundle is replaced only when the key is present, and the color only when
        // its nested key is present, so both keep values from earlier fillData calls otherwise.
        if (dataBundle.containsKey("lv.service.card.helparea.textchart.data.vibrancy.effect")) {
            mVibrancyBundle = dataBundle.getBundle("lv.service.card.helparea.textchart.data.vibrancy.effect")
            mVibrancyBundle?.let {
                if (it.containsKey("lv.service.card.helparea.textchart.data.descContent.vibrancy.effect.color")) {
                    mVibrancyColor = it.getString("lv.service.card.helparea.textchart.data.descContent.vibrancy.effect.color")
                }
            }
        }
        updateContent()
        // marginBottom is in dp, e.g. 8 at density 3 gives 24 px; assigning layoutParams back to
        // the view makes the changed margin take effect in the next layout.
        mHorizontalBarWidget?.let {
            (it.layoutParams as MarginLayoutParams).bottomMargin = VResUtils.dp2Px(marginBottom)
            it.layoutParams = it.layoutParams
        }
    }

    /**
     * Only views whose ids exist in the inflated layout become non-null, so one of the two chart
     * widgets stays null.
     */
    private var mAuxiliaryAboveText: WidgetCustomTextView? = null
    private var mAuxiliaryBelowText: WidgetCustomTextView? = null
    private var mHorizontalBarWidget: HorizontalBarWidget? = null
    private var mContentData: CharSequence? = null
    /**
     * Night text used by updateContent only when night vibrancy applies and it is non-empty.
     */
    private var mContentDataNight: CharSequence? = null
    private var mPipUpBarWidget: PipUpBarWidget? = null

    /**
     * Prefix for log lines; transformLayout also passes it with a suffix to the chart widgets, so
     * setFlag must come before transformLayout for them to get it, otherwise they get the text
     * "null".
     */
    private var logFlag: String? = null
    override fun setFlag(flag: String) {
        logFlag = flag
    }

    /**
     * Other state flags are ignored; the text is recomputed before the widgets receive the state.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        if (1 == stateFlag
            || 2 == stateFlag
            || 5 == stateFlag
        ) {
            updateContent()
            mHorizontalBarWidget?.let {
                it.stateChange(stateFlag, exData)
            }
            mPipUpBarWidget?.let {
                it.stateChange(stateFlag, exData)
            }
        }
    }

    /**
     * getInt returns 0 for a missing key, so a missing chart type ends at the early return with
     * nothing inflated, and a missing direction is logged while both texts keep their inflated
     * visibility.
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.d(TAG, "${logFlag}transformLayout $layoutBundle")
        mAuxiliaryContentLayout =
            layoutBundle.getInt("lv.service.card.helparea.textchart.layout.direction")
        mChartWidgetType =
            layoutBundle.getInt("lv.service.card.helparea.textchart.layout.chartWidgetType")
        mChartWidgetLayout =
            layoutBundle.getBundle("lv.service.card.helparea.textchart.layout.chartWidget")
        // Margin in dp, applied only as the pip-up bar's top margin.
        mCharMargin = layoutBundle.getInt("lv.service.card.helparea.textchart.layout.margin")
        // 1: horizontal bar chart, 2: pip-up bar chart
        val layoutId: Int = when (mChartWidgetType) {
            1 -> {
                R.layout.lv_service_card_chart_sub_layout_text_horizontalbar
            }

            2 -> {
                R.layout.lv_service_card_chart_sub_layout_text_pipupbar
            }

            else -> {
                VivoLog.e(TAG, "${logFlag}transformLayout error mChartWidgetType $mChartWidgetType")
                0
            }
        }
        // Returning here keeps the fields and child views from any earlier call unchanged.
        if (layoutId == 0) {
            VivoLog.e(TAG, "${logFlag}transformLayout layoutId is 0")
            return
        }
        val layoutInflater = LayoutInflater.from(context)
        // Inflating with a null root drops the XML root's layout params, so addView gives the
        // child this LinearLayout's default params.
        val chartSubLayout: View = layoutInflater.inflate(layoutId, null)
        mAuxiliaryAboveText =
            chartSubLayout.findViewById(R.id.chart_sub_layout_auxiliary_text_above)
        mAuxiliaryBelowText =
            chartSubLayout.findViewById(R.id.chart_sub_layout_auxiliary_text_below)
        mPipUpBarWidget =
            chartSubLayout.findViewById(R.id.chart_sub_layout_pipup_bar)
        mHorizontalBarWidget =
            chartSubLayout.findViewById(R.id.chart_sub_layout_horizontal_bar)
        mHorizontalBarWidget?.setFlag("$logFlag" + "horizontalBarWidget_")
        mPipUpBarWidget?.setFlag("$logFlag" + "pipUpBarWidget_")
        // A zero margin keeps the XML top margin; e.g. 6 becomes 6 dp in pixels via
        // dpToPxWithContext.
        if (mCharMargin != 0) {
            val params = mPipUpBarWidget?.layoutParams as? MarginLayoutParams
            params?.let {
                it.topMargin =
                    ViewPropertyUtils.dpToPxWithContext(context, mCharMargin.toFloat())
            }
            mPipUpBarWidget?.layoutParams = params
        }
        // 1: auxiliary text above the chart, 2: auxiliary text below the chart
        when (mAuxiliaryContentLayout) {
            1 -> {
                mAuxiliaryBelowText?.visibility = GONE
                mAuxiliaryAboveText?.visibility = VISIBLE
            }

            2 -> {
                mAuxiliaryAboveText?.visibility = GONE
                mAuxiliaryBelowText?.visibility = VISIBLE
            }

            else -> {
                VivoLog.e(TAG, "${logFlag}transformLayout error mAuxiliaryContentLayout $mAuxiliaryContentLayout")
            }
        }
        // The nested layout bundle reaches only the widget present in this layout; a null bundle
        // skips forwarding.
        mHorizontalBarWidget?.let {
            mChartWidgetLayout?.let {
                mHorizontalBarWidget?.transformLayout(mChartWidgetLayout!!, baseTemplate)
            }
        }
        mPipUpBarWidget?.let {
            mChartWidgetLayout?.let {
                mPipUpBarWidget?.transformLayout(mChartWidgetLayout!!, baseTemplate)
            }
        }
        // Each successful call adds one more child and repoints the fields to it, while earlier
        // children remain attached.
        addView(chartSubLayout)
    }

    private var mChartWidgetType: Int = 0
    private var mCharMargin: Int = 0
    private var mAuxiliaryContentLayout: Int = 1
    private var mAuxiliaryContentData: String = ""
    /**
     * Starts as an empty bundle and an empty color string, which updateContent passes as the
     * vibrancy color until fillData supplies one.
     */
    private var mVibrancyBundle: Bundle? = Bundle()
    private var mVibrancyColor: String? = ""
    private var mChartWidgetLayout: Bundle? = Bundle()
    private var mChartWidgetData: Bundle? = Bundle()

    /**
     * With vibrancy enabled the night check uses isNightMode, otherwise isRealNightMode; the
     * result only picks between night and day text in the later branches.
     */
    fun updateContent() {
        val isNightVibrancy = if (CoreCache.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isNightMode
        } else {
            StateChangedObserver.getInstance().isRealNightMode
        }
        // In color mode with vibrancy, the day text's spans are recolored and set on the text
        // views, and the night text is ignored.
        if (StateChangedObserver.getInstance().checkColorMode() && CoreCache.isVibrancyEnabled()) {
            mAuxiliaryAboveText?.text =
                UiStyleUtil2.recolorTextViewSpans(mAuxiliaryAboveText!!, mContentData)
            mAuxiliaryBelowText?.text =
                UiStyleUtil2.recolorTextViewSpans(mAuxiliaryAboveText, mContentData)
        } else if (isNightVibrancy && !TextUtils.isEmpty(mContentDataNight)) {
            // Night text wins only if non-empty; e.g. vibrancy off, real night on and an empty
            // night text falls through to the day text branch.
            mContentDataNight?.let {
                UiStyleUtil2.applyTextViewVibrancy(mAuxiliaryAboveText, mVibrancyColor, it)
            }
            mContentDataNight?.let {
                UiStyleUtil2.applyTextViewVibrancy(mAuxiliaryBelowText, mVibrancyColor, it)
            }
        } else if (!TextUtils.isEmpty(mContentData)) {
            // When both texts are empty, neither text view is touched and keeps whatever text it
            // had.
            mContentData?.let {
                UiStyleUtil2.applyTextViewVibrancy(mAuxiliaryAboveText, mVibrancyColor, it)
            }
            mContentData?.let {
                UiStyleUtil2.applyTextViewVibrancy(mAuxiliaryBelowText, mVibrancyColor, it)
            }
        }
    }
}
