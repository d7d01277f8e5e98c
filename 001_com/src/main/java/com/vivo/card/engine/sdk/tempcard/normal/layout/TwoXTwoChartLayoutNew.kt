/*
 * Builds a two-by-two card from one inflated view that holds a circle-bar chart, four list-text
 * widgets and a bottom state widget, and passes each child its own part of the host's bundles.
 * setFlag should come first, because transformLayout joins logFlag into each child's log flag.
 * transformLayout then reads one layout bundle per child by key, hands it to that child, hides or
 * spaces the list widgets by listContentType, and appends the view. fillData does the same with
 * data bundles, and so it only reaches children once transformLayout has created them. stateChange
 * forwards flags 1, 2 and 5 to every child.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.Keep

import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.widget.CircleBarWidgetNew
import com.vivo.card.engine.sdk.tempcard.normal.widget.ListTextWidget
import com.vivo.card.engine.sdk.tempcard.normal.widget.StateWidget

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

@Keep
class TwoXTwoChartLayoutNew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {

    /**
     * Tag passed to every VivoLog call in this class.
     */
    private val TAG = "2*2ChartLayout"
    /**
     * Stays null until setFlag runs, so string concatenation before then writes the literal text
     * null into log lines and child flags.
     */
    private var logFlag: String? = null
    /**
     * Read in transformLayout but only ever written to log lines, including the error line for an
     * unknown listContentType.
     */
    private var mType = 0
    private var mChartWidgetType = 0
    /**
     * Chooses how many list widgets stay visible: 1 keeps only the first, 2 keeps the first two,
     * and 3 or 4 keep the first three.
     */
    private var mListContentType = 0
    private var mCircleBarWidget: CircleBarWidgetNew? = null
    private var mFirstListTextWidget: ListTextWidget? = null
    private var mSecondListTextWidget: ListTextWidget? = null
    private var mThirdListTextWidget: ListTextWidget? = null
    private var mFourthListTextWidget: ListTextWidget? = null
    private var mLabelTextWidget: StateWidget? = null
    /**
     * The initial empty bundles are replaced in transformLayout by getBundle results, which are
     * null when a key is absent; a null bundle skips that child's transformLayout.
     */
    private var mFirstListContentLayout: Bundle? = Bundle()
    private var mSecondListContentLayout: Bundle? = Bundle()
    private var mThirdListContentLayout: Bundle? = Bundle()
    private var mFourthListContentLayout: Bundle? = Bundle()
    private var mBottomListContentLayout: Bundle? = Bundle()
    private var mChartWidgetLayout: Bundle? = Bundle()

    /**
     * Replaced in fillData the same way; a null entry leaves that child's data untouched.
     */
    private var mBottomContentData: Bundle? = Bundle()
    private var mFirstListContentData: Bundle? = Bundle()
    private var mSecondListContentData: Bundle? = Bundle()
    private var mThirdListContentData: Bundle? = Bundle()
    private var mFourthListContentData: Bundle? = Bundle()
    private var mChartWidgetData: Bundle? = Bundle()

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        // getInt returns 0 for a missing key, and 0 falls into the error branch of the switch
        // below.
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.chartlayout.layout.type")
        VivoLog.d(TAG, logFlag + "transformLayout layoutBundle: " + layoutBundle + ", mType=" + mType)

        mListContentType = layoutBundle.getInt("lv.service.card.infoarea.main.chartlayout.layout.listContentType")
        mFirstListContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.firstListContent")
        mSecondListContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.secondListContent")
        mThirdListContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.thirdListContent")
        mFourthListContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.fourthListContent")

        mChartWidgetType = layoutBundle.getInt("lv.service.card.infoarea.main.chartlayout.layout.chartWidgetType")
        mChartWidgetLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.chartWidget")
        mBottomListContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.bottomListContent")

        // Inflated with a null parent, so the root's own XML layout attributes are dropped and
        // addView later gives it default LinearLayout params.
        val res = LayoutInflater.from(context).inflate(
            R.layout.lv_service_card_chart_layout_listtext_circlebar_22_new,
            null
        )
        // Each cast is to a nullable type, so a missing id yields null, while a view of another
        // class throws ClassCastException.
        mCircleBarWidget = res.findViewById(R.id.chart_layout_circle_bar_22) as CircleBarWidgetNew?
        mFirstListTextWidget =
            res.findViewById(R.id.chart_layout_first_text_list_widget_22) as ListTextWidget?
        mSecondListTextWidget =
            res.findViewById(R.id.chart_layout_second_text_list_widget_22) as ListTextWidget?
        mThirdListTextWidget =
            res.findViewById(R.id.chart_layout_third_text_list_widget_22) as ListTextWidget?
        mFourthListTextWidget =
            res.findViewById(R.id.chart_layout_fourth_text_list_widget_22) as ListTextWidget?
        mLabelTextWidget =
            res.findViewById(R.id.chart_layout_fourth_text_list_state_widget) as StateWidget?

        mCircleBarWidget?.setFlag(logFlag + "circleBarWidget_")
        // The state widget is given no flag here.
        mFirstListTextWidget?.setFlag(logFlag + "firstListTextWidget_")
        mSecondListTextWidget?.setFlag(logFlag + "secondListTextWidget_")
        mThirdListTextWidget?.setFlag(logFlag + "thirdListTextWidget_")
        mFourthListTextWidget?.setFlag(logFlag + "fourthListTextWidget_")

        // A child is configured only when its layout bundle was present in layoutBundle.
        mChartWidgetLayout?.let { mCircleBarWidget?.transformLayout(it, baseTemplate) }
        mFirstListContentLayout?.let { mFirstListTextWidget?.transformLayout(it, baseTemplate) }
        mSecondListContentLayout?.let { mSecondListTextWidget?.transformLayout(it, baseTemplate) }
        mThirdListContentLayout?.let { mThirdListTextWidget?.transformLayout(it, baseTemplate) }
        mFourthListContentLayout?.let { mFourthListTextWidget?.transformLayout(it, baseTemplate) }
        mBottomListContentLayout?.let { mLabelTextWidget?.transformLayout(it, baseTemplate) }

        when (mListContentType) {
            1 -> {
                mSecondListTextWidget?.visibility = View.GONE
                mThirdListTextWidget?.visibility = View.GONE
                mFourthListTextWidget?.visibility = View.GONE
            }
            2 -> {
                mThirdListTextWidget?.visibility = View.GONE
                mFourthListTextWidget?.visibility = View.GONE
            }
            3, 4 -> {
                mFourthListTextWidget?.visibility = View.GONE
                // This cast is to a non-null type, so it needs all four list widgets to exist in
                // the inflated layout.
                val flt = mFirstListTextWidget?.layoutParams as ViewGroup.MarginLayoutParams
                // The pixel value is dp times display density, truncated by toInt; at density
                // 2.75, 6dp gives 16.5 and then 16px.
                flt.topMargin = dp2px(context, 6f).toInt()
                // Assigning layoutParams back is what makes the new margin take effect in the next
                // layout pass.
                mFirstListTextWidget?.layoutParams = flt

                val slt = mSecondListTextWidget?.layoutParams as ViewGroup.MarginLayoutParams
                slt.topMargin = dp2px(context, 6f).toInt()
                mSecondListTextWidget?.layoutParams = slt

                val tlt = mThirdListTextWidget?.layoutParams as ViewGroup.MarginLayoutParams
                tlt.topMargin = dp2px(context, 6f).toInt()
                mThirdListTextWidget?.layoutParams = tlt

                val flft =
                    mFourthListTextWidget?.layoutParams as ViewGroup.MarginLayoutParams
                flft.topMargin = dp2px(context, 6f).toInt()
                mFourthListTextWidget?.layoutParams = flft
            }
            else -> {
                // Any other value, including 0, leaves all four list widgets visible.
                VivoLog.e(TAG, logFlag + "transformLayout error type=" + mType)
            }
        }
        // Nothing removes earlier children, so each further call to transformLayout appends
        // another inflated view.
        this.addView(res)
    }

    /**
     * Converts dp to pixels by multiplying by the display density, e.g. 6dp at density 3.0 gives
     * 18.0.
     */
    private fun dp2px(context: Context, dipValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        return dipValue * scale
    }

    override fun setFlag(flag: String) {
        this.logFlag = flag
    }

    /**
     * Child widgets are still null before transformLayout, so calling this earlier stores the
     * bundles but fills nothing.
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, logFlag + "fillData dataBundle: " + dataBundle)
        mFirstListContentData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.firstListContent")
        mSecondListContentData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.secondListContent")
        mThirdListContentData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.thirdListContent")
        mFourthListContentData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.fourthListContent")
        mBottomContentData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.bottomListContent")
        mChartWidgetData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.chartWidget")
        // The null check and the let each guard the same value; fillData is called only when both
        // the child and its data bundle exist.
        if (mCircleBarWidget != null && mChartWidgetData != null) {
            mChartWidgetData?.let { mCircleBarWidget?.fillData(it) }
        }
        if (mFirstListTextWidget != null && mFirstListContentData != null) {
            mFirstListContentData?.let { mFirstListTextWidget?.fillData(it) }
        }
        if (mSecondListTextWidget != null && mSecondListContentData != null) {
            mSecondListContentData?.let { mSecondListTextWidget?.fillData(it) }
        }
        if (mThirdListTextWidget != null && mThirdListContentData != null) {
            mThirdListContentData?.let { mThirdListTextWidget?.fillData(it) }
        }
        if (mFourthListTextWidget != null && mFourthListContentData != null) {
            mFourthListContentData?.let { mFourthListTextWidget?.fillData(it) }
        }
        if (mLabelTextWidget != null && mBottomContentData != null) {
            mBottomContentData?.let { mLabelTextWidget?.fillData(it) }
        }
    }

    /**
     * Only flags 1, 2 and 5 are forwarded, and exData reaches each child unchanged, null included;
     * every other flag is ignored.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.d(TAG, logFlag + "stateChange exData=" + exData)
        when (stateFlag) {
            1, 2, 5 -> {
                mCircleBarWidget?.stateChange(stateFlag, exData)
                mFirstListTextWidget?.stateChange(stateFlag, exData)
                mSecondListTextWidget?.stateChange(stateFlag, exData)
                mThirdListTextWidget?.stateChange(stateFlag, exData)
                mFourthListTextWidget?.stateChange(stateFlag, exData)
                mLabelTextWidget?.stateChange(stateFlag, exData)
            }
        }
    }
}
