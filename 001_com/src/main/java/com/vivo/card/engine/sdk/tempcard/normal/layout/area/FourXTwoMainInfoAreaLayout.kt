/*
 * Acts as the main information area of a 4x2 card. It reads an area type from a layout Bundle,
 * inflates one matching child layout, attaches it at full size and forwards later template calls
 * to it. transformLayout must run first, because it sets mType and creates the child that fillData
 * and stateChange reach. setFlag and setProtVersion belong before it, since their values are read
 * while the child is built.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout.area

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.Keep

import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.layout.FourXTwoBaseLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.FourXTwoChartLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.FourXTwoChartLayoutNew
import com.vivo.card.engine.sdk.tempcard.normal.layout.FourXTwoDoubleListLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.FourXTwoGridLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.FourXTwoImageLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.FourXTwoListLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.FourXTwoNewBaseLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.FourXTwoNewImageLayout
import com.vivo.card.engine.sdk.tempcard.normal.widget.EventWidget
import com.vivo.card.engine.sdk.tempcard.normal.widget.FourXTwoTrafficWidget

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

/**
 *@Description: 4*2尺寸下的信息装载区架子，按mType装载对应的子布局，功能如下：
 *                .mProtVersion作为服务卡协议版本号标记位；
 *                .流量组件：mProtVersion = 2时使用v2布局，否则使用旧布局
 */
@Keep
class FourXTwoMainInfoAreaLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback{

    private val TAG = "4*2MainInfoAreaLayout"
    /**
     * Prefix for log lines, passed on to the child with a suffix added, so flag "card_" gives the
     * type 1 child "card_baselayout_". If setFlag never runs, Kotlin's nullable string
     * concatenation makes every child prefix start with "null".
     */
    private var logFlag: String? = null
    /**
     * Read only in the type 3 branch of transformLayout. A value of 2 picks the v2 traffic layout
     * and any other value picks the older one, so the default of 1 keeps the older layout.
     */
    private var mProtVersion = 1                                                    //服务卡协议版本号
    /**
     * Selects the child that fillData feeds. It stays 1 until transformLayout overwrites it from
     * the Bundle. Branches also exist for 9, 11 and 12, while 7 has no branch and falls through to
     * the error log.
     */
    private var mType = 1        // 1基础组件   2列表组件{文字}  3流量组件{流量}  4事件组件{多种类型}
                                //5 图表组件   6表格组件   8图片组件   10 图表组件
    private var mBaseLayout: FourXTwoBaseLayout? = null
    /**
     * Like mBaseLayout, each child field stays null unless transformLayout took its branch, and
     * callers below skip null fields.
     */
    private var mListLayout: FourXTwoListLayout? = null
    private var mTrafficLayout: FourXTwoTrafficWidget? = null
    private var mEventWidget: EventWidget? = null
    private var mChartLayout: FourXTwoChartLayout? = null
    private var mGridLayout: FourXTwoGridLayout? = null
    private var mImageLayout: FourXTwoImageLayout? = null
    private var mNewImageLayout: FourXTwoNewImageLayout? = null

    private var mDoubleListLayout: FourXTwoDoubleListLayout? = null
    private var mChartLayoutNew: FourXTwoChartLayoutNew? = null

    private var mNewBaseLayout: FourXTwoNewBaseLayout? = null
    /**
     * One shared LinearLayout.LayoutParams instance with MATCH_PARENT on both axes, handed to
     * whichever child is created so it fills this area.
     */
    private val itemParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun setFlag(flag: String) {
        logFlag = flag
    }

    /**
     * Routes the data Bundle to the child built for the current mType. Before transformLayout
     * runs, mType is 1 and mBaseLayout is null, so the ?. call does nothing and nothing is logged.
     * Any value without a branch, such as 0 or 7, only logs an error.
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData dataBundle=$dataBundle, mType=$mType")
        when(mType){
            1-> mBaseLayout?.fillData(dataBundle)
            2->mListLayout?.fillData(dataBundle)
            3-> mTrafficLayout?.fillData(dataBundle)
            4-> mEventWidget?.fillData(dataBundle)
            5-> mChartLayout?.fillData(dataBundle)
            6-> mGridLayout?.fillData(dataBundle)
            8-> mImageLayout?.fillData(dataBundle)
            9-> mDoubleListLayout?.fillData(dataBundle)
            10-> mChartLayoutNew?.fillData(dataBundle)
            11-> mNewImageLayout?.fillData(dataBundle)
            12-> mNewBaseLayout?.fillData(dataBundle)
            else->VivoLog.e(TAG, "${logFlag}fillData error mType=$mType")
        }
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        // getInt returns 0 for a missing key, so a Bundle without this entry reaches the else
        // branch and only logs an error.
        mType = layoutBundle.getInt("lv.service.card.layout.infoarea.type")
        // Read for every type but used only by type 8. A value of 0, which is also the missing-key
        // result, means no gravity was supplied.
        val gravityType = layoutBundle.getInt("lv.service.card.infoarea.main.imagelayout.layout.gravity")
        VivoLog.d(TAG, "${logFlag}transformLayout layoutBundle=$layoutBundle, mType=$mType")
        when(mType){
            1-> {
                // Inflating with a null root drops the layout_ attributes of the XML root, so
                // layoutParams is set by hand before addView. The cast throws ClassCastException
                // if the layout's root is a different view type.
                mBaseLayout = LayoutInflater.from(context).inflate(R.layout.lv_service_card_baselayout_42, null) as FourXTwoBaseLayout?
                mBaseLayout?.setFlag(logFlag + "baselayout_")
                mBaseLayout?.layoutParams = itemParams
                // The child is attached before its own transformLayout runs, so it configures
                // itself while already inside this view.
                addView(mBaseLayout)
                mBaseLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            2->{
                mListLayout = LayoutInflater.from(context).inflate(R.layout.lv_service_card_listlayout_42, null) as FourXTwoListLayout?
                mListLayout?.setFlag(logFlag + "listLayout_")
                mListLayout?.layoutParams = itemParams
                addView(mListLayout)
                mListLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            3->{
                // The choice depends on setProtVersion having run before this call. A later
                // version change does not replace a traffic widget that is already inflated.
                if (mProtVersion == 2) { //流量组件2.0
                    mTrafficLayout = LayoutInflater.from(context).inflate(R.layout.lv_service_card_trafficwidget_42_v2, null) as FourXTwoTrafficWidget?
                    mTrafficLayout?.setFlag(logFlag + "trafficlayout_")
                }else { //流量组件1.0
                    mTrafficLayout = LayoutInflater.from(context).inflate(R.layout.lv_service_card_trafficwidget_42, null) as FourXTwoTrafficWidget?
                    mTrafficLayout?.setFlag(logFlag + "trafficlayout_")
                }

                mTrafficLayout?.layoutParams = itemParams
                addView(mTrafficLayout)
                mTrafficLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            4->{ // 事件组件
                mEventWidget = LayoutInflater.from(context).inflate(R.layout.lv_service_card_eventwidget, null) as EventWidget?
                mEventWidget?.setFlag(logFlag + "eventWidget_")
                mEventWidget?.layoutParams = itemParams
                addView(mEventWidget)
                mEventWidget?.transformLayout(layoutBundle, baseTemplate)
            }
            5->{
                mChartLayout = LayoutInflater.from(context).inflate(R.layout.lv_service_card_chartlayout_42, null) as FourXTwoChartLayout?
                mChartLayout?.setFlag(logFlag + "chartLayout_")
                mChartLayout?.layoutParams = itemParams
                addView(mChartLayout)
                mChartLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            6->{
                mGridLayout = LayoutInflater.from(context).inflate(R.layout.lv_service_card_gridlayout_42, null) as FourXTwoGridLayout?
                mGridLayout?.setFlag(logFlag + "gridLayout_")
                mGridLayout?.layoutParams = itemParams
                addView(mGridLayout)
                mGridLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            8->{
                mImageLayout = LayoutInflater.from(context).inflate(R.layout.lv_service_card_image_layout_42, null) as FourXTwoImageLayout?
                mImageLayout?.setFlag(logFlag + "imageLayout_")
                //是否设置了图片显示位置
                if (gravityType !=0) {
                    // Set before the child's own transformLayout is called.
                    mImageLayout?.gravity = gravityType;
                }
                mImageLayout?.layoutParams = itemParams
                addView(mImageLayout)
                mImageLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            9->{ //双图文列表
                mDoubleListLayout = LayoutInflater.from(context).inflate(R.layout.lv_service_card_doublelistlayout_42, null) as FourXTwoDoubleListLayout?
                mDoubleListLayout?.setFlag(logFlag + "mDoubleListLayout_")
                mDoubleListLayout?.layoutParams = itemParams
                addView(mDoubleListLayout)
                mDoubleListLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            10->{ // 图表组件新布局
                mChartLayoutNew = LayoutInflater.from(context).inflate(R.layout.lv_service_card_chartlayout_42_new, null) as FourXTwoChartLayoutNew?
                mChartLayoutNew?.setFlag(logFlag + "chartLayout_")
                mChartLayoutNew?.layoutParams = itemParams
                addView(mChartLayoutNew)
                mChartLayoutNew?.transformLayout(layoutBundle, baseTemplate)
            }
            11->{//图文新布局
                mNewImageLayout = LayoutInflater.from(context).inflate(R.layout.lv_service_card_new_image_layout_42, null) as FourXTwoNewImageLayout?
                mNewImageLayout?.setFlag(logFlag + "newImageLayout_")
                mNewImageLayout?.layoutParams = itemParams
                addView(mNewImageLayout)
                mNewImageLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            12->{ //基础组件新布局
                mNewBaseLayout = LayoutInflater.from(context).inflate(R.layout.lv_service_card_new_baselayout_42, null) as FourXTwoNewBaseLayout?
                mNewBaseLayout?.setFlag(logFlag + "baselayout_")
                mNewBaseLayout?.layoutParams = itemParams
                addView(mNewBaseLayout)
                mNewBaseLayout?.transformLayout(layoutBundle, baseTemplate)

            }
            else->VivoLog.e(TAG, "${logFlag}transformLayout error mType=$mType")
        }
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        // Only state flags 1, 2 and 5 are forwarded, and every other value is dropped here. The
        // flag and extra Bundle go to every non-null child field, not just the one for mType, in
        // the fixed order below.
        if (stateFlag == 1 || stateFlag == 2
                || stateFlag == 5) {
            if (mBaseLayout != null) {
                mBaseLayout!!.stateChange(stateFlag, exData)
            }
            if (mTrafficLayout != null) {
                mTrafficLayout!!.stateChange(stateFlag, exData)
            }
            if (mEventWidget != null) {
                mEventWidget!!.stateChange(stateFlag, exData)
            }
            if (mGridLayout != null) {
                mGridLayout!!.stateChange(stateFlag, exData)
            }
            if (mChartLayout != null) {
                mChartLayout!!.stateChange(stateFlag, exData)
            }
            if (mListLayout != null) {
                mListLayout!!.stateChange(stateFlag, exData)
            }
            if (mImageLayout != null) {
                mImageLayout!!.stateChange(stateFlag, exData)
            }
            if (mDoubleListLayout != null) {
                mDoubleListLayout!!.stateChange(stateFlag, exData)
            }
            if (mNewImageLayout != null) {
                mNewImageLayout!!.stateChange(stateFlag, exData)
            }
            if (mChartLayoutNew != null) {
                mChartLayoutNew!!.stateChange(stateFlag, exData)
            }
            if (mNewBaseLayout != null){
                mNewBaseLayout!!.stateChange(stateFlag, exData)
            }
        }
    }

    /**
     *@Function: 设置服务卡协议版本号
     */
    override fun setProtVersion(protVersion: Int){
        // Only stores the value, which takes effect on the next transformLayout call with type 3.
        this.mProtVersion = protVersion
    }
}
