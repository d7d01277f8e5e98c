/*
 * Builds a 4×2 card body that shows text or list-text entries beside a circular chart, using
 * key-value Bundles from the template host. transformLayout comes first: it reads the layout
 * Bundle, picks one of two layout resources by type, inflates it, finds up to eight child widgets,
 * and passes each one its own layout sub-Bundle and a log prefix. fillData then splits the data
 * Bundle into eight sub-Bundles and hands each to its matching widget. stateChange passes three
 * specific flags to every child. The widget fields are filled only by transformLayout, so until it
 * has run, fillData and stateChange reach no child.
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
import com.vivo.card.engine.sdk.tempcard.normal.widget.CircleBarWidget
import com.vivo.card.engine.sdk.tempcard.normal.widget.ListTextWidget
import com.vivo.card.engine.sdk.tempcard.normal.widget.TextWidget

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

@Keep
/**
 * 4*2 图表布局：文字或列表文字，加环形图
 */
class FourXTwoChartLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    private val TAG = "4*2ChartLayout"
    /**
     * Prefix for this layout's log lines and for the flags passed to its children. It is null
     * until setFlag runs, and Kotlin string templates then print it as "null".
     */
    private var logFlag: String? = null

    /**
     * Layout selector read from the layout Bundle: 1 picks the text variant and 2 picks the
     * list-text variant. Bundle.getInt returns 0 for a missing key, and 0 leads to no layout.
     */
    private var mType = 0
    /**
     * These start as empty Bundles, but transformLayout overwrites them. Bundle.getBundle returns
     * null for a missing key, so an absent entry leaves the field null and that child gets no
     * layout call.
     */
    private var mMainContentLayout: Bundle? = Bundle()
    private var mSubContentLayout: Bundle? = Bundle()
    private var mAuxiliaryContentLayout: Bundle? = Bundle()
    /**
     * Number of list rows to keep visible (1, 2 or 3). Any other value leaves all four rows as
     * inflated.
     */
    private var mListContentType = 0
    private var mFirstListContentLayout: Bundle? = Bundle()
    private var mSecondListContentLayout: Bundle? = Bundle()
    private var mThirdListContentLayout: Bundle? = Bundle()
    private var mFourthListContentLayout: Bundle? = Bundle()
    private var mChartWidgetType = 0
    private var mChartWidgetLayout: Bundle? = Bundle()

    /**
     * These hold the sub-Bundles from the most recent fillData. transformLayout does not read
     * them, so data that arrives before the layout exists is stored but never passed to the
     * children.
     */
    private var mMainContentData: Bundle? = Bundle()
    private var mSubContentData: Bundle? = Bundle()
    private var mAuxiliaryContentData: Bundle? = Bundle()
    private var mChartWidgetData: Bundle? = Bundle()
    private var mFirstListContentData: Bundle? = Bundle()
    private var mSecondListContentData: Bundle? = Bundle()
    private var mThirdListContentData: Bundle? = Bundle()
    private var mFourthListContentData: Bundle? = Bundle()

    /**
     * These widget references are null until transformLayout inflates a layout. A field also stays
     * null when its id is not in the chosen resource, and every use goes through ?. so such a slot
     * is skipped.
     */
    private var mMainTextWidget: TextWidget? = null
    private var mSubTextWidget: TextWidget? = null
    private var mAuxiliaryTextWidget: TextWidget? = null
    private var mFirstListTextWidget: ListTextWidget? = null
    private var mSecondListTextWidget: ListTextWidget? = null
    private var mThirdListTextWidget: ListTextWidget? = null
    private var mFourthListTextWidget: ListTextWidget? = null
    private var mCircleBarWidget: CircleBarWidget? = null

    /**
     * Overwrites all eight data fields first, so a key missing from this call clears the stored
     * value. It then gives each widget its own sub-Bundle; a widget is called only when both the
     * widget and its Bundle are non-null.
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData,  dataBundle: $dataBundle")
        mFirstListContentData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.firstListContent")
        mSecondListContentData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.secondListContent")
        mThirdListContentData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.thirdListContent")
        mFourthListContentData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.fourthListContent")
        mChartWidgetData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.chartWidget")
        mMainContentData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.mainContent")
        mSubContentData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.subContent")
        mAuxiliaryContentData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.auxiliaryContent")

        // When the data sub-Bundle is null, no call is made, so the widget is not told the entry
        // is missing and keeps whatever it had.
        mMainTextWidget?.let {
            mMainContentData?.let {
                mMainTextWidget?.fillData(it)
            }
        }
        mSubTextWidget?.let {
            mSubContentData?.let {
                mSubTextWidget?.fillData(it)
            }
        }
        mAuxiliaryTextWidget?.let {
            mAuxiliaryContentData?.let {
                mAuxiliaryTextWidget?.fillData(it)
            }
        }

        mCircleBarWidget?.let{
            mChartWidgetData?.let {
                mCircleBarWidget?.fillData(it)
            }
        }

        mFirstListTextWidget?.let {
            mFirstListContentData?.let {
                mFirstListTextWidget?.fillData(it)
            }
        }

        mSecondListTextWidget?.let {
            mSecondListContentData?.let {
                mSecondListTextWidget?.fillData(it)
            }
        }

        mThirdListTextWidget?.let {
            mThirdListContentData?.let {
                mThirdListTextWidget?.fillData(it)
            }
        }

        mFourthListTextWidget?.let {
            mFourthListContentData?.let {
                mFourthListTextWidget?.fillData(it)
            }
        }
    }

    /**
     * Flags 1, 2 and 5 go to all eight children with exData unchanged, in the order shown; any
     * other flag is ignored. Children that were never inflated are skipped.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        when (stateFlag) {
            1,
            2,
            5 -> {
                mCircleBarWidget?.stateChange(stateFlag, exData)
                mFirstListTextWidget?.stateChange(stateFlag, exData)
                mSecondListTextWidget?.stateChange(stateFlag, exData)
                mThirdListTextWidget?.stateChange(stateFlag, exData)
                mFourthListTextWidget?.stateChange(stateFlag, exData)
                mMainTextWidget?.stateChange(stateFlag, exData)
                mSubTextWidget?.stateChange(stateFlag, exData)
                mAuxiliaryTextWidget?.stateChange(stateFlag, exData)
            }
            else -> {
            }
        }
    }

    /**
     * Reads every layout key before choosing the resource. On an unknown type it still overwrites
     * the stored layout fields, but it returns before inflating, so the widget references from any
     * earlier call stay as they were.
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.d(TAG, "${logFlag}transformLayout layoutBundle:$layoutBundle")

        // A missing type key reads as 0, which takes the error branch below.
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.chartlayout.layout.type")
        mMainContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.mainContent")
        mSubContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.subContent")
        mAuxiliaryContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.auxiliaryContent")

        mListContentType = layoutBundle.getInt("lv.service.card.infoarea.main.chartlayout.layout.listContentType")
        mFirstListContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.firstListContent")
        mSecondListContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.secondListContent")
        mThirdListContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.thirdListContent")
        mFourthListContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.fourthListContent")

        mChartWidgetType = layoutBundle.getInt("lv.service.card.infoarea.main.chartlayout.layout.chartWidgetType")
        mChartWidgetLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.chartWidget")

        // layoutId stays 0 unless the type is 1 or 2, and the check below turns that case into an
        // early return.
        var layoutId = 0
        when (mType) {
            1 -> {
                layoutId = R.layout.lv_service_card_chart_layout_text_circlebar_42
            }
            2 -> {
                layoutId = R.layout.lv_service_card_chart_layout_listtext_circlebar_42
            }
            else ->{
                VivoLog.e(TAG, "${logFlag}transformLayout error type $mType" )
            }
        }
        if (layoutId == 0) {
            VivoLog.e(TAG, "${logFlag}transformLayout layoutId is 0")
            return
        }

        val inflater = LayoutInflater.from(context)
        // The root is null, so the inflated root's own layout_ attributes are not applied; addView
        // later gives it this LinearLayout's default params.
        val view = inflater.inflate(layoutId, null)
        // findViewById returns null for ids the chosen layout lacks, so which fields end up set
        // depends on whether type 1 or type 2 was inflated.
        mMainTextWidget = view.findViewById(R.id.chart_layout_main_text_widget)
        mSubTextWidget = view.findViewById(R.id.chart_layout_sub_text_widget)
        mAuxiliaryTextWidget = view.findViewById(R.id.chart_layout_auxiliary_text_widget)
        mCircleBarWidget = view.findViewById(R.id.chart_layout_circle_bar)
        mFirstListTextWidget = view.findViewById(R.id.chart_layout_first_text_list_widget_42)
        mSecondListTextWidget = view.findViewById(R.id.chart_layout_second_text_list_widget_42)
        mThirdListTextWidget = view.findViewById(R.id.chart_layout_third_text_list_widget_42)
        mFourthListTextWidget = view.findViewById(R.id.chart_layout_fourth_text_list_widget_42)
        // Flags are set before the children's transformLayout calls, so any logging those calls do
        // already carries the composed prefix, for example "card_circleBarWidget_" when logFlag is
        // "card_".
        mCircleBarWidget?.setFlag("${logFlag}circleBarWidget_")
        mFirstListTextWidget?.setFlag("${logFlag}firstListTextWidget_")
        mSecondListTextWidget?.setFlag("${logFlag}secondListTextWidget_")
        mThirdListTextWidget?.setFlag("${logFlag}thirdListTextWidget_")
        mFourthListTextWidget?.setFlag("${logFlag}fourthListTextWidget_")
        mMainTextWidget?.setFlag("${logFlag}mainTextWidget_")
        mSubTextWidget?.setFlag("${logFlag}subTextWidget_")
        mAuxiliaryTextWidget?.setFlag("${logFlag}auxiliaryTextWidget_")
        // Each child gets only its own layout sub-Bundle plus the shared baseTemplate. A null
        // sub-Bundle skips that child, which keeps whatever its inflated XML set.
        mMainTextWidget?.let {
            mMainContentLayout?.let{
                mMainTextWidget?.transformLayout(it, baseTemplate)
            }
        }
        mSubTextWidget?.let {
            mSubContentLayout?.let {
                mSubTextWidget?.transformLayout(it, baseTemplate)
            }
        }
        mAuxiliaryTextWidget?.let {
            mAuxiliaryContentLayout?.let {
                mAuxiliaryTextWidget?.transformLayout(it, baseTemplate)
            }
        }
        mCircleBarWidget?.let{
            mChartWidgetLayout?.let{
                mCircleBarWidget?.transformLayout(it, baseTemplate)
            }
        }
        mFirstListTextWidget?.let {
            mFirstListContentLayout?.let {
                mFirstListTextWidget?.transformLayout(it, baseTemplate)
            }
        }
        mSecondListTextWidget?.let {
            mSecondListContentLayout?.let {
                mSecondListTextWidget?.transformLayout(it, baseTemplate)
            }
        }
        mThirdListTextWidget?.let {
            mThirdListContentLayout?.let {
                mThirdListTextWidget?.transformLayout(it, baseTemplate)
            }
        }
        mFourthListTextWidget?.let {
            mFourthListContentLayout?.let {
                mFourthListTextWidget?.transformLayout(it, baseTemplate)
            }
        }
        // 列表类型：1 显示一行，2 显示两行，3 显示三行并调整上边距
        when (mListContentType) {
            // One row: the second, third and fourth rows are removed from layout with GONE, so
            // they take no space.
            1 -> {
                mSecondListTextWidget?.visibility = View.GONE
                mThirdListTextWidget?.visibility = View.GONE
                mFourthListTextWidget?.visibility = View.GONE
            }
            // Two rows: only the first and second rows stay visible.
            2 -> {
                mThirdListTextWidget?.visibility = View.GONE
                mFourthListTextWidget?.visibility = View.GONE
            }
            // Three rows: the fourth row is hidden and the top margins are tightened, 15dp above
            // the first row and 6dp between rows.
            3 -> {

                mFourthListTextWidget?.visibility = View.GONE

                // The margin is converted to pixels and truncated by toInt. At density 2.75, 15dp
                // gives 41.25, which becomes 41 px, and 6dp gives 16.5, which becomes 16 px. The
                // params are set again so the new margin is used on the next layout pass.
                var mFirstListTextWidgetLp = mFirstListTextWidget?.getLayoutParams() as ViewGroup.MarginLayoutParams
                mFirstListTextWidgetLp.topMargin = dp2px(context, 15.0f).toInt()
                mFirstListTextWidget?.setLayoutParams(mFirstListTextWidgetLp)
                var mSecondListTextWidgetLp = mSecondListTextWidget?.getLayoutParams() as ViewGroup.MarginLayoutParams
                mSecondListTextWidgetLp.topMargin = dp2px(context, 6.0f).toInt()
                mSecondListTextWidget?.setLayoutParams(mSecondListTextWidgetLp)
                var mThirdListTextWidgetLp = mThirdListTextWidget?.getLayoutParams() as ViewGroup.MarginLayoutParams
                mThirdListTextWidgetLp.topMargin = dp2px(context, 6.0f).toInt()
                mThirdListTextWidget?.setLayoutParams(mThirdListTextWidgetLp)
                // The fourth row gets the same 6dp margin even though it is GONE, so it takes no
                // space while hidden.
                var mFourthListTextWidgetLp = mFourthListTextWidget?.getLayoutParams() as ViewGroup.MarginLayoutParams
                mFourthListTextWidgetLp.topMargin = dp2px(context, 6.0f).toInt()
                mFourthListTextWidget?.setLayoutParams(mFourthListTextWidgetLp)
            }
            else -> {
                VivoLog.e(TAG, "${logFlag}transformLayout error content type $mType" )
            }
        }
        // The inflated tree is attached only after all children have their flags, layout Bundles
        // and visibility set.
        addView(view)
    }
    /**
     * Multiplies dp by the display density and returns the unrounded float; callers truncate it.
     * For example, 6dp at density 3.0 gives 18.0.
     */
    private fun dp2px(context: Context, dpValue: Float): Float {
        val scale: Float = context.getResources().getDisplayMetrics().density
        return dpValue * scale
    }

    /**
     * Call this before transformLayout, since the children's flags are built from this value only
     * at inflation time.
     */
    override fun setFlag(flag: String) {
        this.logFlag = flag
    }
}
