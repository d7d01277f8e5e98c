/*
 * Builds a chart card area from one circle bar widget and four list text widgets, taken from a
 * fixed layout resource, and passes the card callbacks on to them. transformLayout has to run
 * first. It reads the layout bundle, inflates the child views, gives each child a log prefix built
 * from logFlag, and applies each child's own layout bundle. It then hides list widgets according
 * to the list count and attaches the inflated root. After that, fillData sends each child its data
 * sub-bundle, and stateChange relays only some state flags. Calling setFlag before transformLayout
 * matters, because the child prefixes are built from logFlag at that moment.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.Keep

import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.widget.CircleBarWidget
import com.vivo.card.engine.sdk.tempcard.normal.widget.ListTextWidget

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

/**
 * 2*2排列的图表布局
 *
 */
@Keep
class TwoXTwoChartLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    private val TAG = "2*2ChartLayout"
    /**
     * Prefix for every log line. It stays null until setFlag is called, and the string templates
     * then print the text "null".
     */
    private var logFlag: String? = null
    /**
     * These five widget fields are assigned only in transformLayout, through findViewById. They
     * stay null before that call, or if an id is missing from the inflated layout, and every
     * forwarding call checks for that.
     */
    private var mFirstListTextWidget: ListTextWidget? = null
    private var mSecondListTextWidget: ListTextWidget? = null
    private var mThirdListTextWidget: ListTextWidget? = null
    private var mFourthListTextWidget: ListTextWidget? = null
    private var mCircleBarWidget: CircleBarWidget? = null

    //combined
    private var mType = 0

    //layout
    private var mListContentType = 0
    /**
     * Each field starts as an empty Bundle, but Bundle.getBundle returns null for an absent key.
     * After transformLayout these fields can therefore be null, and the null checks before each
     * child transformLayout call skip that child.
     */
    private var mFirstListContentLayout: Bundle? = Bundle()
    private var mSecondListContentLayout: Bundle? = Bundle()
    private var mThirdListContentLayout: Bundle? = Bundle()
    private var mFourthListContentLayout: Bundle? = Bundle()
    private var mChartWidgetType = 0
    private var mChartWidgetLayout: Bundle? = Bundle()

    //data
    private var mFirstListContentData: Bundle? = Bundle()
    private var mSecondListContentData: Bundle? = Bundle()
    private var mThirdListContentData: Bundle? = Bundle()
    private var mFourthListContentData: Bundle? = Bundle()
    private var mChartWidgetData: Bundle? = Bundle()

    /**
     * Each child's data is found by its own key. A null sub-bundle skips that child, which keeps
     * whatever it showed before. Before transformLayout all widgets are null, so the bundles are
     * stored but not pushed, and this class never replays them later.
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData dataBundle: $dataBundle")
        mFirstListContentData =
            dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.firstListContent")
        mSecondListContentData =
            dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.secondListContent")
        mThirdListContentData =
            dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.thirdListContent")
        mFourthListContentData =
            dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.fourthListContent")
        mChartWidgetData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.chartWidget")
        //chart
        if (mCircleBarWidget != null && mChartWidgetData != null) {
            // The chart is filled before the lists, in the same order used for the layout pass.
            mCircleBarWidget?.fillData(mChartWidgetData!!)
        }
        //list
        if (mFirstListTextWidget != null && mFirstListContentData != null) {
            mFirstListTextWidget?.fillData(mFirstListContentData!!)
        }
        if (mSecondListTextWidget != null && mSecondListContentData != null) {
            mSecondListTextWidget?.fillData(mSecondListContentData!!)
        }
        if (mThirdListTextWidget != null && mThirdListContentData != null) {
            mThirdListTextWidget?.fillData(mThirdListContentData!!)
        }
        if (mFourthListTextWidget != null && mFourthListContentData != null) {
            mFourthListTextWidget?.fillData(mFourthListContentData!!)
        }
    }

    override fun setFlag(flag: String) {
        logFlag = flag
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.d(TAG, "${logFlag}stateChange exData=$exData")
        // Only flags 1, 2 and 5 reach the children. Every other flag is logged and dropped.
        if (stateFlag == 1 || stateFlag == 2 || stateFlag == 5) {
            if (mCircleBarWidget != null) {
                mCircleBarWidget?.stateChange(stateFlag, exData)
            }
            if (mFirstListTextWidget != null) {
                mFirstListTextWidget?.stateChange(stateFlag, exData)
            }
            if (mSecondListTextWidget != null) {
                mSecondListTextWidget?.stateChange(stateFlag, exData)
            }
            if (mThirdListTextWidget != null) {
                mThirdListTextWidget?.stateChange(stateFlag, exData)
            }
            if (mFourthListTextWidget != null) {
                mFourthListTextWidget?.stateChange(stateFlag, exData)
            }
        }
    }

    /**
     * Each call inflates and adds a new root view and points the widget fields at its children. A
     * second call therefore leaves the first root attached beside the new one.
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.chartlayout.layout.type")
        VivoLog.d(TAG, "${logFlag}transformLayout layoutBundle: $layoutBundle, mType=$mType")
        //list
        mListContentType =
            layoutBundle.getInt("lv.service.card.infoarea.main.chartlayout.layout.listContentType")
        mFirstListContentLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.firstListContent")
        mSecondListContentLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.secondListContent")
        mThirdListContentLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.thirdListContent")
        mFourthListContentLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.fourthListContent")
        //chart
        mChartWidgetType =
            layoutBundle.getInt("lv.service.card.infoarea.main.chartlayout.layout.chartWidgetType")
        mChartWidgetLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.chartWidget")
        // The view is inflated without a parent, so the root's own XML layout attributes are not
        // applied. addView then gives it this LinearLayout's default layout params.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.lv_service_card_chart_layout_listtext_circlebar_22, null)
        mCircleBarWidget = root.findViewById(R.id.chart_layout_circle_bar_22)
        mFirstListTextWidget = root.findViewById(R.id.chart_layout_first_text_list_widget_22)
        mSecondListTextWidget = root.findViewById(R.id.chart_layout_second_text_list_widget_22)
        mThirdListTextWidget = root.findViewById(R.id.chart_layout_third_text_list_widget_22)
        mFourthListTextWidget = root.findViewById(R.id.chart_layout_fourth_text_list_widget_22)
        //init flag
        if (mCircleBarWidget != null) {
            // For example, a logFlag of "card1_" gives the prefix "card1_circleBarWidget_". Each
            // child thus logs under its parent's flag.
            mCircleBarWidget!!.setFlag("${logFlag}circleBarWidget_")
        }
        if (mFirstListTextWidget != null) {
            mFirstListTextWidget!!.setFlag("${logFlag}firstListTextWidget_")
        }
        if (mSecondListTextWidget != null) {
            mSecondListTextWidget!!.setFlag("${logFlag}secondListTextWidget_")
        }
        if (mThirdListTextWidget != null) {
            mThirdListTextWidget!!.setFlag("${logFlag}thirdListTextWidget_")
        }
        if (mFourthListTextWidget != null) {
            mFourthListTextWidget!!.setFlag("${logFlag}fourthListTextWidget_")
        }

        //transform layout
        if (mCircleBarWidget != null && mChartWidgetLayout != null) {
            mCircleBarWidget?.transformLayout(mChartWidgetLayout!!, baseTemplate)
        }
        if (mFirstListTextWidget != null && mFirstListContentLayout != null) {
            mFirstListTextWidget?.transformLayout(mFirstListContentLayout!!, baseTemplate)
        }
        if (mSecondListTextWidget != null && mSecondListContentLayout != null) {
            mSecondListTextWidget?.transformLayout(mSecondListContentLayout!!, baseTemplate)
        }
        if (mThirdListTextWidget != null && mThirdListContentLayout != null) {
            mThirdListTextWidget?.transformLayout(mThirdListContentLayout!!, baseTemplate)
        }
        if (mFourthListTextWidget != null && mFourthListContentLayout != null) {
            mFourthListTextWidget?.transformLayout(mFourthListContentLayout!!, baseTemplate)
        }
        // The list count decides how many list widgets stay visible. A value of 1 keeps only the
        // first, 2 keeps the first two, and 3 keeps the first three. Any other value, including 0
        // and 4, leaves all four visible and logs an error.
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
            3 -> {
                mFourthListTextWidget?.visibility = View.GONE
                // With three lists, the first widget's top margin is set to 11dp and the following
                // ones to 6dp. At density 3.0 that is 33px and 18px. The fourth widget also gets
                // its margin even though it is already GONE.
                run { // 设置间距
                    val params =
                        mFirstListTextWidget?.layoutParams as MarginLayoutParams
                    params.topMargin = dp2px(context, 11f).toInt()
                    mFirstListTextWidget?.layoutParams = params
                }
                run {
                    val params =
                        mSecondListTextWidget?.layoutParams as MarginLayoutParams
                    params.topMargin = dp2px(context, 6f).toInt()
                    mSecondListTextWidget?.layoutParams = params
                }
                run {
                    val params = mThirdListTextWidget?.layoutParams as MarginLayoutParams
                    params.topMargin = dp2px(context, 6f).toInt()
                    mThirdListTextWidget?.layoutParams = params
                }
                run {
                    val params = mFourthListTextWidget?.layoutParams as MarginLayoutParams
                    params.topMargin = dp2px(context, 6f).toInt()
                    mFourthListTextWidget?.layoutParams = params
                }
            }
            else -> {
                VivoLog.e(TAG, "${logFlag}transformLayout error type=$mType")
            }
        }
        // The root is attached only after every child has been configured.
        addView(root)
    }

    /**
     * Converts dp to px by multiplying by the display density and returns a Float. Callers
     * truncate the result with toInt, so 6dp at density 2.75 gives 16.5, which becomes 16px.
     */
    private fun dp2px(context: Context, dat: Float): Float {
        val scale = context.resources.displayMetrics.density
        return dat * scale
    }
}
