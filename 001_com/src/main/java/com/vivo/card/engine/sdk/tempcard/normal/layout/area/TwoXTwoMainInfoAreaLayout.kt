/*
 * Hosts the main information area of a 2×2 card template and fills it with exactly one child view,
 * chosen by a type code. transformLayout reads that code from the layout bundle, inflates the
 * matching child layout and adds it. It then passes the bundle and template provider down to that
 * child. fillData later uses the stored code to send data to the same child. stateChange fans
 * certain state flags out to every child that has been created. setFlag should come before
 * transformLayout so that the prefix reaches each child's logs.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout.area

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.Keep

import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXTwoBaseLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXTwoChartLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXTwoChartLayoutNew
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXTwoDoubleListLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXTwoEmptyLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXTwoGridLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXTwoImageLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXTwoListLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXTwoNewBaseLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXTwoNewImageLayout
import com.vivo.card.engine.sdk.tempcard.normal.widget.EventWidget
import com.vivo.card.engine.sdk.tempcard.normal.widget.TwoXTwoTrafficWidget

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

@Keep
class TwoXTwoMainInfoAreaLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {

    /**
     * tag
     */
    private val TAG = "2*2MainInfoAreaLayout"

    /**
     * 布局参数
     */
    private val itemParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    /**
     * Holds the info-area type code that transformLayout reads and fillData switches on. It starts
     * at 1, so a fillData call before transformLayout takes the base branch, where mBaseLayout is
     * still null and nothing happens.
     */
    private var mType = 1

    /**
     * Holds the prefix set by setFlag and written at the start of every log line. If setFlag was
     * never called, the string templates print the text "null".
     */
    private var logFlag : String? = null

    /**
     * base布局
     */
    private var mBaseLayout: TwoXTwoBaseLayout? = null

    /**
     * 列表布局
     */
    private var mListLayout: TwoXTwoListLayout? = null

    /**
     * 流量显示widget
     */
    private var mTrafficLayout: TwoXTwoTrafficWidget? = null

    /**
     * 新事务提醒显示widget
     */
    private var mEventWidget: EventWidget? = null

    /**
     * 图表布局
     */
    private var mChartLayout: TwoXTwoChartLayout? = null

    /**
     * 图表布局new
     */
    private var mChartLayoutNew: TwoXTwoChartLayoutNew? = null

    /**
     * 格子布局
     */
    private var mGridLayout: TwoXTwoGridLayout? = null

    /**
     * 空布局
     */
    private var mEmptyLayout: TwoXTwoEmptyLayout? = null

    /**
     * 双列表布局
     */
    private var mDoubleListLayout: TwoXTwoDoubleListLayout? = null

    /**
     * 图片布局
     */
    private var mImageLayout: TwoXTwoImageLayout? = null

    /**
     * 图片布局, new
     */
    private var mNewImageLayout: TwoXTwoNewImageLayout? = null

    /**
     * base布局
     */
    private var mNewBaseLayout: TwoXTwoNewBaseLayout? = null

    /**
     * 转换布局
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        // Bundle.getInt returns 0 when the key is missing, and 0 matches no branch, so such a
        // bundle reaches the else case and no child is added.
        mType = layoutBundle.getInt("lv.service.card.layout.infoarea.type")
        // Logs the whole bundle together with the resolved type, so a wrong layout can be traced
        // back to its input.
        VivoLog.d(TAG, "${logFlag}transformLayout layoutBundle=$layoutBundle, mType=$mType")
        // The codes 1–12 each choose one inflated child. The branches for 8 and 9 are written out
        // of numeric order, but `when` matches by value, so their order has no effect.
        when (mType) {
            // Every branch follows the same order: inflate, cast, set the log prefix, set the
            // layout params, add the view, then call the child's transformLayout. The child
            // therefore sets itself up only once it is attached to this container.
            1 -> {
                //范围布局类型为base布局
                val baseView = LayoutInflater.from(context).inflate(R.layout.lv_service_card_baselayout_22, null)
                // Inflating with a null root returns the layout's root view itself. The cast fails
                // with a ClassCastException if that root is not a TwoXTwoBaseLayout.
                mBaseLayout = baseView as TwoXTwoBaseLayout?
                mBaseLayout?.setFlag("${logFlag}baselayout_")
                // A null root means the layout params declared in the XML root are dropped. The
                // shared match-parent itemParams are set instead, so the child fills this area.
                mBaseLayout?.layoutParams = itemParams
                // addView comes before the child's transformLayout, so the child already has this
                // view as its parent while it sets itself up.
                addView(mBaseLayout)
                // The same layout bundle and template provider are passed down unchanged. The
                // child reads its own keys from them.
                mBaseLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            2 -> {
                //范围布局类型为list布局
                val listView = LayoutInflater.from(context).inflate(R.layout.lv_service_card_listlayout_22, null)
                mListLayout = listView as TwoXTwoListLayout?
                mListLayout?.setFlag("${logFlag}listLayout_")
                mListLayout?.layoutParams = itemParams
                addView(mListLayout)
                mListLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            3 -> {
                //范围布局类型流量显示布局
                val trafficView = LayoutInflater.from(context).inflate(R.layout.lv_service_card_trafficwidget_22, null)
                mTrafficLayout = trafficView as TwoXTwoTrafficWidget?
                mTrafficLayout?.setFlag("${logFlag}trafficlayout_")
                mTrafficLayout?.layoutParams = itemParams
                addView(mTrafficLayout)
                mTrafficLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            4 -> {
                //范围布局类型新事务布局
                val eventView = LayoutInflater.from(context).inflate(R.layout.lv_service_card_eventwidget, null)
                mEventWidget = eventView as EventWidget?
                mEventWidget?.setFlag("${logFlag}eventWidget_")
                mEventWidget?.layoutParams = itemParams
                addView(mEventWidget)
                mEventWidget?.transformLayout(layoutBundle, baseTemplate)
            }
            5 -> {
                //范围布局类型为图表布局
                val chartView = LayoutInflater.from(context).inflate(R.layout.lv_service_card_chartlayout_22, null)
                mChartLayout = chartView as TwoXTwoChartLayout?
                mChartLayout?.setFlag("${logFlag}chartLayout_")
                mChartLayout?.layoutParams = itemParams
                addView(mChartLayout)
                mChartLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            6 -> {
                //范围布局类型为格子布局
                val gridView = LayoutInflater.from(context).inflate(R.layout.lv_service_card_gridlayout_22, null)
                mGridLayout = gridView as TwoXTwoGridLayout?
                mGridLayout?.setFlag("${logFlag}gridLayout_")
                mGridLayout?.layoutParams = itemParams
                addView(mGridLayout)
                mGridLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            7 -> {
                //范围布局类型为空布局
                val emptyView = LayoutInflater.from(context).inflate(R.layout.lv_service_card_emptylayout_22, null)
                mEmptyLayout = emptyView as TwoXTwoEmptyLayout?
                mEmptyLayout?.setFlag("${logFlag}emptyLayout_")
                mEmptyLayout?.layoutParams = itemParams
                addView(mEmptyLayout)
                mEmptyLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            9 -> {
                //范围布局类型为双列表布局
                val doubleListView = LayoutInflater.from(context).inflate(R.layout.lv_service_card_doublelistlayout_22, null)
                mDoubleListLayout = doubleListView as TwoXTwoDoubleListLayout?
                mDoubleListLayout?.setFlag("${logFlag}mDoubleListLayout_")
                mDoubleListLayout?.layoutParams = itemParams
                addView(mDoubleListLayout)
                mDoubleListLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            8 -> {
                //范围布局类型为图片布局
                val imageView = LayoutInflater.from(context).inflate(R.layout.lv_service_card_image_layout_22, null)
                mImageLayout = imageView as TwoXTwoImageLayout?
                mImageLayout?.setFlag("${logFlag}imageLayout_")
                mImageLayout?.layoutParams = itemParams
                addView(mImageLayout)
                mImageLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            10 -> {
                //范围布局类型为图表布局
                val chartView = LayoutInflater.from(context).inflate(R.layout.lv_service_card_chartlayout_22_new, null)
                mChartLayoutNew = chartView as TwoXTwoChartLayoutNew?
                mChartLayoutNew?.setFlag("${logFlag}chartLayout_")
                mChartLayoutNew?.layoutParams = itemParams
                addView(mChartLayoutNew)
                mChartLayoutNew?.transformLayout(layoutBundle, baseTemplate)
            }
            11 -> {
                //范围布局类型为图片布局, new
                val newImageView = LayoutInflater.from(context).inflate(R.layout.lv_service_card_new_image_layout_22, null)
                mNewImageLayout = newImageView as TwoXTwoNewImageLayout?
                mNewImageLayout?.setFlag("${logFlag}newImageLayout_")
                mNewImageLayout?.layoutParams = itemParams
                addView(mNewImageLayout)
                mNewImageLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            12 -> {
                //范围布局类型为base布局, new
                val baseView = LayoutInflater.from(context).inflate(R.layout.lv_service_card_new_baselayout_22, null)
                mNewBaseLayout = baseView as TwoXTwoNewBaseLayout?
                mNewBaseLayout?.setFlag("${logFlag}baselayout_")
                mNewBaseLayout?.layoutParams = itemParams
                addView(mNewBaseLayout)
                mNewBaseLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            else -> {
                // Codes outside 1–12 only log an error. No child view is created, so the later
                // fillData and stateChange calls find only null fields and do nothing.
                VivoLog.e(TAG, "${logFlag}transformLayout error mType=$mType")
            }
        }
    }

    /**
     * 填充数据
     */
    override fun fillData(dataBundle: Bundle) {
        // Data is sent only to the child that matches the type set by the last transformLayout.
        // All other child fields stay null and are skipped.
        VivoLog.d(TAG, "${logFlag}fillData mType=$mType")
        // The branch mapping must stay in step with transformLayout. A code that is added there
        // but not here would leave its child without data.
        when (mType) {
            1 -> {
                mBaseLayout?.fillData(dataBundle)
            }
            2 -> {
                mListLayout?.fillData(dataBundle)
            }
            3 -> {
                mTrafficLayout?.fillData(dataBundle)
            }
            4 -> {
                mEventWidget?.fillData(dataBundle)
            }
            5 -> {
                mChartLayout?.fillData(dataBundle)
            }
            6 -> {
                mGridLayout?.fillData(dataBundle)
            }
            7 -> {
                mEmptyLayout?.fillData(dataBundle)
            }
            9 -> {
                mDoubleListLayout?.fillData(dataBundle)
            }
            8 -> {
                mImageLayout?.fillData(dataBundle)
            }
            10 -> {
                mChartLayoutNew?.fillData(dataBundle)
            }
            11 -> {
                mNewImageLayout?.fillData(dataBundle)
            }
            12 -> {
                mNewBaseLayout?.fillData(dataBundle)
            }
            else -> {
                // Reached for the same unknown codes that transformLayout rejected, so the error
                // shows up in the log a second time, at the data stage.
                VivoLog.e(TAG, "${logFlag}fillData error mType=$mType")
            }
        }
    }

    /**
     * Forwards to the inherited implementation without change. Click data is not passed down to
     * any child here.
     */
    override fun fillClickData(bundle: Bundle) {
        super.fillClickData(bundle)
    }

    /**
     * Forwards to the inherited implementation. No child receives the background bundle from this
     * class.
     */
    override fun fillBackground(bundle: Bundle?) {
        super.fillBackground(bundle)
    }

    /**
     * Forwards to the inherited implementation. Unlike fillData, it does not route the bundle to
     * the active child.
     */
    override fun update(bundle: Bundle) {
        super.update(bundle)
    }

    /**
     * Calls View's onFinishInflate only, with nothing added.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * Only flags 1, 2 and 5 are acted on. Every other flag is logged by the line below and then
     * dropped.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.d(TAG, "${logFlag}stateChange exData=$exData")
        // The log line prints exData but not stateFlag, so the flag value cannot be seen in this
        // log.
        when (stateFlag) {
            // Forwards to all twelve child fields rather than using mType. The safe calls skip the
            // ones that were never created, so normally only the child inflated by transformLayout
            // responds.
            1, 2, 5 -> {
                mBaseLayout?.stateChange(stateFlag, exData)
                mTrafficLayout?.stateChange(stateFlag, exData)
                mEventWidget?.stateChange(stateFlag, exData)
                mListLayout?.stateChange(stateFlag, exData)
                mChartLayout?.stateChange(stateFlag, exData)
                mEmptyLayout?.stateChange(stateFlag, exData)
                mGridLayout?.stateChange(stateFlag, exData)
                mDoubleListLayout?.stateChange(stateFlag, exData)
                mImageLayout?.stateChange(stateFlag, exData)
                mChartLayoutNew?.stateChange(stateFlag, exData)
                mNewImageLayout?.stateChange(stateFlag, exData)
                mNewBaseLayout?.stateChange(stateFlag, exData)
            }
            else -> {
            }
        }
    }

    /**
     * Only stores the prefix. Children get their own extended prefix, such as logFlag plus
     * "listLayout_", when transformLayout creates them, so a later change is not passed to a child
     * that already exists.
     */
    override fun setFlag(flag: String) {
        this.logFlag = flag
    }

    /**
     * Forwards the protocol version to the inherited implementation. No child receives it.
     */
    override fun setProtVersion(protVersion: Int) {
        super.setProtVersion(protVersion)
    }
}
