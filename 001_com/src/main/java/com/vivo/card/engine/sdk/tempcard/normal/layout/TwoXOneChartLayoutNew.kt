/*
 * Builds a two-by-one chart card from text widgets and a CircleBarWidgetNew, acting as the
 * TemplateCallback for the block and passing work down to them. transformLayout has to run first,
 * because it reads the main, sub and chart layout sub-bundles, inflates the child views, gives
 * each one a log prefix and configures three of them. fillData splits the data bundle into
 * main-content, sub-content and chart parts and sends each part to its widget. stateChange relays
 * a few state codes to all four children. Unlike the layout with the plain circle bar, the sub
 * text widget here receives both layout and data.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.Keep

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.widget.CircleBarWidgetNew
import com.vivo.card.engine.sdk.tempcard.normal.widget.TextWidget

@Keep
class TwoXOneChartLayoutNew(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ,defStyleRes:Int = 0
) : LinearLayout(context, attrs,defStyleAttr,defStyleRes), TemplateCallback{
    private val TAG = "2*1ChartLayout"
    /**
     * Prefix for log lines, and the base of every child widget's prefix; it stays null until
     * setFlag runs.
     */
    private var logFlag: String? = null
    /**
     * Read in transformLayout, and 0 when the key is absent.
     */
    private var mType: Int = 0
    private var mMainContentLayout: Bundle? = Bundle() //主内容文字模块的布局
    /**
     * Layout sub-bundle for the sub text widget, and null when the layout bundle lacks the
     * subContent key.
     */
    private var mSubContentLayout: Bundle? = Bundle()
    private var mChartWidgetType: Int = 0
    private var mChartWidgetLayout: Bundle? = Bundle() // 占比模块的布局

    private var mMainContentData: Bundle? = Bundle() //主内容文字模块的数据
    /**
     * Data sub-bundle for the sub text widget, which is replaced on each fillData call.
     */
    private var mSubContentData: Bundle? = Bundle()
    private var mChartWidgetData: Bundle? = Bundle() // 占比模块的数据

    private var mMainTextWidget: TextWidget? = null
    private var mSubTextWidget: TextWidget? = null
    private var mAuxiliaryTextWidget: TextWidget? = null
    private var mCircleBarWidget: CircleBarWidgetNew? = null

    /**
     * Each secondary constructor ends in the primary one, filling in null or 0 for the missing
     * style arguments.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : this(context, attrs, defStyleAttr, 0)

    /**
     * Replaces all three stored sub-bundles, then feeds each one to its widget only when both the
     * widget and the bundle exist. A missing key makes getBundle return null and skips that
     * widget. Before transformLayout runs, every widget is null and the data is only stored. The
     * auxiliary text widget gets no data here.
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${this.logFlag}fillData dataBundle: $dataBundle")
        mChartWidgetData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.chartWidget")
        mMainContentData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.mainContent")
        mSubContentData = dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.subContent")
        mMainTextWidget?.let {
            mMainContentData?.let { it1 ->
                mMainTextWidget?.fillData(
                    it1
                )
            }
        }
        mSubTextWidget?.let {
            mSubContentData?.let { it1 ->
                mSubTextWidget?.fillData(it1)
            }
        }
        mCircleBarWidget?.let {
            mChartWidgetData?.let { it1 ->
                mCircleBarWidget?.fillData(
                    it1
                )
            }
        }
    }

    /**
     * Call this before transformLayout so the children's prefixes include it.
     */
    override fun setFlag(flag: String) {
        this.logFlag = flag
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        // only these states are passed on to the child widgets
        if (stateFlag == 1 || stateFlag == 2 || stateFlag == 5) {
            // All four children get the same flag and extra bundle in this order, and any child
            // not yet found is skipped.
            mCircleBarWidget?.stateChange(stateFlag, exData)
            mMainTextWidget?.stateChange(stateFlag, exData)
            mSubTextWidget?.stateChange(stateFlag, exData)
            mAuxiliaryTextWidget?.stateChange(stateFlag, exData)
        }
    }

    /**
     * Creates the widgets that fillData and stateChange later use, and reads the two int settings
     * with a default of 0 when their keys are absent.
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.d(TAG, "${this.logFlag}transformLayout layoutBundle: $layoutBundle")
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.chartlayout.layout.type",)
        mMainContentLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.mainContent")
        mSubContentLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.subContent")
        mChartWidgetType =
            layoutBundle.getInt("lv.service.card.infoarea.main.chartlayout.layout.chartWidgetType",)
        mChartWidgetLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.chartWidget")

        // Inflated with no parent, so the XML root's layout params are not applied. Each call
        // inflates a new tree and adds it with addView.
        val layoutView: View =
            LayoutInflater.from(context).inflate(R.layout.lv_service_card_chart_layout_text_circlebar_21_new, null)
        // findViewById returns null for an id the layout lacks, which leaves that field null and
        // its later calls skipped.
        mMainTextWidget = layoutView.findViewById(R.id.chart_layout_main_text_widget)
        mSubTextWidget = layoutView.findViewById(R.id.chart_layout_sub_text_widget)
        mAuxiliaryTextWidget = layoutView.findViewById(R.id.chart_layout_auxiliary_text_widget)
        mCircleBarWidget = layoutView.findViewById(R.id.chart_layout_circle_bar)
        // With logFlag "card1_", the sub text widget gets "card1_subTextWidget_".
        mCircleBarWidget?.setFlag(logFlag + "circleBarWidget_")
        mMainTextWidget?.setFlag(logFlag + "mainTextWidget_")
        mSubTextWidget?.setFlag(logFlag + "subTextWidget_")
        mAuxiliaryTextWidget?.setFlag(logFlag + "auxiliaryTextWidget_")

        // The main text, sub text and circle bar widgets each receive their own sub-bundle, the
        // auxiliary text widget receives none, and a null sub-bundle skips the call.
        mMainTextWidget?.let { mMainContentLayout?.let { it1 -> mMainTextWidget?.transformLayout(it1, baseTemplate) } }
        mSubTextWidget?.let { mSubContentLayout?.let { it1 -> mSubTextWidget?.transformLayout(it1, baseTemplate) } }
        mCircleBarWidget?.let { mChartWidgetLayout?.let { it1 -> mCircleBarWidget?.transformLayout(it1,baseTemplate) } }
        // Added after setup, so the widgets are configured before the tree joins this
        // LinearLayout.
        addView(layoutView)
    }
}
