/*
 * Builds a 4x2 chart card from two bundles that the template layer passes in. transformLayout
 * reads the layout bundle and inflates one of two layouts chosen by type. It binds the child
 * widgets by id, gives each its layout sub-bundle, hides list rows the content type does not need,
 * and then adds the inflated tree as a child. fillData reads data sub-bundles under parallel
 * ".data." keys and hands each to its widget, while stateChange relays three states to every bound
 * widget. Call setFlag first, then transformLayout, then fillData, because flags and widget
 * references are only set up in that order.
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
import com.vivo.card.engine.sdk.tempcard.normal.widget.ListTextWidget
import com.vivo.card.engine.sdk.tempcard.normal.widget.StateWidget
import com.vivo.card.engine.sdk.tempcard.normal.widget.TextWidget

@Keep
class FourXTwoChartLayoutNew : LinearLayout, TemplateCallback {
    /**
     * TAG tags every VivoLog call here, and logFlag is put in front of each message so that
     * different instances can be told apart in the log.
     */
    private val TAG: String = "4*2ChartLayout"
    // flag for log
    private var logFlag: String? = null

    // type
    private var mType = 0

    // chart widget type
    private var mChartWidgetType = 0

    // list content
    private var mListContentType = 0

    // state widget
    private var mLabelTextWidget: StateWidget? = null

    // main content
    private var mMainTextWidget: TextWidget? = null

    // sub content
    private var mSubTextWidget: TextWidget? = null

    // auxiliary content
    private var mAuxiliaryTextWidget: TextWidget? = null

    // first list content
    private var mFirstListTextWidget: ListTextWidget? = null
    // second list content
    private var mSecondListTextWidget: ListTextWidget? = null
    // third list content
    private var mThirdListTextWidget: ListTextWidget? = null
    // fourth list content
    private var mFourthListTextWidget: ListTextWidget? = null

    // chart widget content
    private var mCircleBarWidget: CircleBarWidgetNew? = null

    // 布局描述的bundle
    private var mMainContentLayout: Bundle? = Bundle()
    /**
     * Each layout bundle starts as an empty Bundle, but transformLayout overwrites it with
     * getBundle, which yields null for an absent key; a null bundle makes the matching widget skip
     * its transformLayout.
     */
    private var mSubContentLayout: Bundle? = Bundle()
    private var mAuxiliaryContentLayout: Bundle? = Bundle()

    private var mFirstListContentLayout: Bundle? = Bundle()
    private var mSecondListContentLayout: Bundle? = Bundle()
    private var mThirdListContentLayout: Bundle? = Bundle()
    private var mFourthListContentLayout: Bundle? = Bundle()

    // 底部内容的布局描述
    private var mBottomListContentLayout: Bundle? = Bundle()
    // chart
    private var mChartWidgetLayout: Bundle? = Bundle()

    // 数据描述的bundle
    private var mMainContentData: Bundle? = Bundle()

    /**
     * Data bundles follow the same rule in fillData: a null bundle skips that widget's fillData,
     * and a null bottom bundle hides the state widget instead.
     */
    private var mSubContentData: Bundle? = Bundle()
    private var mAuxiliaryContentData: Bundle? = Bundle()

    private var mChartWidgetData: Bundle? = Bundle()

    private var mFirstListContentData: Bundle? = Bundle()
    private var mSecondListContentData: Bundle? = Bundle()
    private var mThirdListContentData: Bundle? = Bundle()
    private var mFourthListContentData: Bundle? = Bundle()

    // 底部内容的数据描述
    private var mBottomContentData: Bundle? = Bundle()

    /**
     * The shorter constructors each pass to the next one down, ending at the four-argument
     * LinearLayout constructor with null attrs and zero style values; that super constructor needs
     * API 21 or higher.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null,
                defStyleAttr: Int = 0) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet? = null,
                defStyleAttr: Int = 0, defStyleRes: Int = 0) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * 与transformLayout对应，用于填充数据，包括初始化以及改变数据
     * @param dataBundle 数据bundle
     */
    override fun fillData(dataBundle: Bundle) {
        // Each getBundle below replaces the cached value from the previous call, so a key left out
        // of a later update sets that field to null; the widget's fillData is then skipped and it
        // keeps showing its earlier content.
        VivoLog.d(TAG, "${logFlag}fillData,  dataBundle: $dataBundle")

        // list content
        mFirstListContentData =
            dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.firstListContent")
        mSecondListContentData =
            dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.secondListContent")
        mThirdListContentData =
            dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.thirdListContent")
        mFourthListContentData =
            dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.fourthListContent")
        // 底部内容
        mBottomContentData =
            dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.bottomListContent")
        // chart
        mChartWidgetData =
            dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.chartWidget")

        // main content
        mMainContentData =
            dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.mainContent")
        // sub content
        mSubContentData =
            dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.subContent")
        // auxiliary content
        mAuxiliaryContentData =
            dataBundle.getBundle("lv.service.card.infoarea.main.chartlayout.data.auxiliaryContent")

        // 填充具体组件的数据
        if (mMainTextWidget != null && mMainContentData != null) {
            // Both checks must pass. Widget fields stay null until transformLayout has run, so a
            // fillData made before it only caches bundles, and transformLayout never replays them
            // later.
            mMainTextWidget?.fillData(mMainContentData!!)
        }
        if (mSubTextWidget != null && mSubContentData != null) {
            mSubTextWidget?.fillData(mSubContentData!!)
        }
        if (mAuxiliaryTextWidget != null && mAuxiliaryContentData != null) {
            mAuxiliaryTextWidget?.fillData(mAuxiliaryContentData!!)
        }

        if (mCircleBarWidget != null && mChartWidgetData != null) {
            mCircleBarWidget?.fillData(mChartWidgetData!!)
        }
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

        // Example: an update carrying bottomListContent makes the state widget VISIBLE and fills
        // it; a later update without that key sets it GONE and leaves its last content in place,
        // only hidden.
        if (mLabelTextWidget != null) {
            if (mBottomContentData != null) {
                mLabelTextWidget?.visibility = View.VISIBLE
                if (mBottomContentData != null && mLabelTextWidget != null) {
                    mLabelTextWidget?.fillData(mBottomContentData!!)
                }
            } else {
                mLabelTextWidget?.visibility = View.GONE
            }
        }
    }

    /**
     * 用于示例变量设置成模板流程中需要的
     * @param flag 用于区分实例的标志
     */
    override fun setFlag(flag: String) {
        // transformLayout reads logFlag when it builds the child flags, so setting it afterwards
        // only changes this view's own log prefix.
        logFlag = flag
    }

    /**
     * 用于不同状态的变化，模板管理层通过这个接口传入状态和数据控制各种状态变化以及动画动作
     * @param stateFlag 状态flag
     * @param exData 其他信息
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        // Only states 1, 2 and 5 are forwarded, and every other value is dropped. Widgets not
        // bound yet are null, so calls made before transformLayout do nothing.
        if (stateFlag == 1 || stateFlag == 2 || stateFlag == 5) {
            // chart widget
            mCircleBarWidget?.stateChange(stateFlag, exData)
            // first list
            mFirstListTextWidget?.stateChange(stateFlag, exData)
            // second list
            mSecondListTextWidget?.stateChange(stateFlag, exData)
            // third list
            mThirdListTextWidget?.stateChange(stateFlag, exData)
            // fourth list
            mFourthListTextWidget?.stateChange(stateFlag, exData)

            // main content
            mMainTextWidget?.stateChange(stateFlag, exData)
            // sub content
            mSubTextWidget?.stateChange(stateFlag, exData)
            // auxiliary content
            mAuxiliaryTextWidget?.stateChange(stateFlag, exData)

            mLabelTextWidget?.stateChange(stateFlag, exData)
        }
    }

    /**
     * 用于拼装模板，具体实例化对应的组件。可缓存一些信息便于后续的数据填充
     * @param layoutBundle 布局描述的bundle
     * @param baseTemplate 上下文环境
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.d(TAG, "${logFlag}transformLayout layoutBundle:$layoutBundle")
        // Every layout field is overwritten here before the type is checked, so an invalid type
        // still replaces the cached layout bundles even though nothing is inflated.
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.chartlayout.layout.type")
        mMainContentLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.mainContent")
        mSubContentLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.subContent")
        mAuxiliaryContentLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.auxiliaryContent")

        // 4内容列表布局的类型
        mListContentType = layoutBundle.getInt("lv.service.card.infoarea.main.chartlayout.layout.listContentType")
        mFirstListContentLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.firstListContent")
        mSecondListContentLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.secondListContent")
        mThirdListContentLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.thirdListContent")
        mFourthListContentLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.fourthListContent")

        mChartWidgetType =
            layoutBundle.getInt("lv.service.card.infoarea.main.chartlayout.layout.chartWidgetType")
        mChartWidgetLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.chartWidget")
        mBottomListContentLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.chartlayout.layout.bottomListContent")

        // 初始化具体组件
        val layoutId: Int = when (mType) {
            1 -> R.layout.lv_service_card_chart_layout_text_circlebar_42
            2 -> R.layout.lv_service_card_chart_layout_listtext_circlebar_42_new
            else -> {
                VivoLog.e(TAG, "${logFlag}transformLayout error type $mType")
                0
            }
        }
        // 0 marks an unknown type. Returning here leaves the widget fields as they were from any
        // earlier successful call and adds no view.
        if (layoutId == 0) {
            VivoLog.e(TAG, "${logFlag}transformLayout layoutId is 0")
            return
        }

        // Inflating with a null root ignores the layout_ attributes on the inflated root; the
        // addView call at the end gives it this LinearLayout's default layout params instead.
        val parentView = LayoutInflater.from(context).inflate(layoutId, null)
        // findViewById returns null when the chosen layout has no view with that id, so any of
        // these fields may be null, and the null checks below handle that.
        mMainTextWidget = parentView.findViewById(R.id.chart_layout_main_text_widget)
        mSubTextWidget = parentView.findViewById(R.id.chart_layout_sub_text_widget)
        mAuxiliaryTextWidget = parentView.findViewById(R.id.chart_layout_auxiliary_text_widget)
        mCircleBarWidget = parentView.findViewById(R.id.chart_layout_circle_bar)
        mFirstListTextWidget = parentView.findViewById(R.id.chart_layout_first_text_list_widget_42)
        mSecondListTextWidget =
            parentView.findViewById(R.id.chart_layout_second_text_list_widget_42)
        mThirdListTextWidget = parentView.findViewById(R.id.chart_layout_third_text_list_widget_42)
        mFourthListTextWidget =
            parentView.findViewById(R.id.chart_layout_fourth_text_list_widget_42)

        mLabelTextWidget = parentView.findViewById(R.id.chart_layout_fourth_text_list_state_widget)

        // 设置所有组件的flag
        mCircleBarWidget?.setFlag("${logFlag}circleBarWidget_")
        mFirstListTextWidget?.setFlag("${logFlag}firstListTextWidget_")
        mSecondListTextWidget?.setFlag("${logFlag}secondListTextWidget_")
        mThirdListTextWidget?.setFlag("${logFlag}thirdListTextWidget_")
        mFourthListTextWidget?.setFlag("${logFlag}fourthListTextWidget_")

        mMainTextWidget?.setFlag("${logFlag}mainTextWidget_")
        mSubTextWidget?.setFlag("${logFlag}subTextWidget_")
        mAuxiliaryTextWidget?.setFlag("${logFlag}auxiliaryTextWidget_")

        // 对具体组件进行布局转换
        if (mMainTextWidget != null && mMainContentLayout != null) {
            // A child is transformed only when both its widget and its layout bundle exist;
            // baseTemplate is passed on unchanged and may be null.
            mMainTextWidget?.transformLayout(mMainContentLayout!!, baseTemplate)
        }
        if (mSubTextWidget != null && mSubContentLayout != null) {
            mSubTextWidget?.transformLayout(mSubContentLayout!!, baseTemplate)
        }
        if (mAuxiliaryTextWidget != null && mAuxiliaryContentLayout != null) {
            mAuxiliaryTextWidget?.transformLayout(mAuxiliaryContentLayout!!, baseTemplate)
        }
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

        if (mLabelTextWidget != null && mBottomListContentLayout != null) {
            mLabelTextWidget?.transformLayout(mBottomListContentLayout!!, baseTemplate)
        }

        // 按列表内容类型隐藏不需要展示的列表项
        when (mListContentType) {
            // Case 1 shows only the first row and case 2 shows the first two; their margins keep
            // the values from the layout XML.
            1 -> {
                mSecondListTextWidget?.visibility = View.GONE
                mThirdListTextWidget?.visibility = View.GONE
                mFourthListTextWidget?.visibility = View.GONE
            }
            2 -> {
                mThirdListTextWidget?.visibility = View.GONE
                mFourthListTextWidget?.visibility = View.GONE
            }
            // Cases 3 and 4 run the same steps. The casts assume the second, third and fourth
            // widgets exist with margin params, since a null or other param type throws. For
            // example, at density 2.75, 10dp becomes 27.5 and is truncated to 27 px, while 6dp
            // becomes 16.5 and is truncated to 16 px; the fourth row's margin is set even though
            // it is GONE.
            3 -> {
                mFourthListTextWidget?.visibility = View.GONE
                val marginParamsSecond = mSecondListTextWidget?.layoutParams as MarginLayoutParams
                marginParamsSecond.topMargin = dp2px(context, 10F).toInt()
                mSecondListTextWidget?.layoutParams = marginParamsSecond
                val marginParamThird = mThirdListTextWidget?.layoutParams as MarginLayoutParams
                marginParamThird.topMargin = dp2px(context, 10F).toInt()
                mThirdListTextWidget?.layoutParams = marginParamThird
                val marginParamFourth = mFourthListTextWidget?.layoutParams as MarginLayoutParams
                marginParamFourth.topMargin = dp2px(context, 6F).toInt()
                mFourthListTextWidget?.layoutParams = marginParamFourth
            }
            4 -> {
                mFourthListTextWidget?.visibility = View.GONE
                val marginParamsSecond = mSecondListTextWidget?.layoutParams as MarginLayoutParams
                marginParamsSecond.topMargin = dp2px(context, 10F).toInt()
                mSecondListTextWidget?.layoutParams = marginParamsSecond
                val marginParamThird = mThirdListTextWidget?.layoutParams as MarginLayoutParams
                marginParamThird.topMargin = dp2px(context, 10F).toInt()
                mThirdListTextWidget?.layoutParams = marginParamThird
                val marginParamFourth = mFourthListTextWidget?.layoutParams as MarginLayoutParams
                marginParamFourth.topMargin = dp2px(context, 6F).toInt()
                mFourthListTextWidget?.layoutParams = marginParamFourth
            }
            else -> {
                // For any other value, including 0 from a missing key, every row keeps the
                // visibility and margins from its layout XML and only an error is logged.
                VivoLog.e(TAG, "${logFlag}transformLayout error content type $mListContentType")
            }
        }
        // The inflated tree becomes a child only after every widget is configured; an early return
        // above means nothing is added.
        addView(parentView)
    }

    /**
     * Multiplies dp by the screen density and returns a Float, which callers truncate with toInt;
     * for example, at density 3.0, 10dp gives 30 px.
     */
    private fun dp2px(context: Context, f: Float): Float {
        return f * context.resources.displayMetrics.density
    }
}
