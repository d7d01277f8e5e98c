/*
 * Inflates one sub-layout for a 2x1 card's main info area and hosts it as a full-size child,
 * choosing the sub-layout by an integer type read from the layout bundle. transformLayout must run
 * before fillData, because it sets mType and creates the child that fillData later feeds through
 * the same type switch. setFlag and stateChange pass their calls to whichever children exist, and
 * safe calls skip the ones still null. The log prefix in logFlag goes before every log line and is
 * passed to children with a per-child suffix.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout.area

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.Keep

import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXOneBaseLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXOneChartLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXOneChartLayoutNew
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXOneDoubleListLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXOneEmptyLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXOneGridLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXOneListLayout

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

@Keep
class TwoXOneMainInfoAreaLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {

    private val TAG = "2*1MainInfoAreaLayout"

    /**
     * Defaults to 1, so a fillData call before transformLayout takes the base branch, finds
     * mBaseLayout null and does nothing.
     */
    private var mType = 1

    private var logFlag: String? = null

    private var mBaseLayout: TwoXOneBaseLayout? = null
    private var mListLayout: TwoXOneListLayout? = null
    private var mChartLayout: TwoXOneChartLayout? = null
    private var mChartLayoutNew: TwoXOneChartLayoutNew? = null
    private var mGridLayout: TwoXOneGridLayout? = null
    private var mEmptyLayout: TwoXOneEmptyLayout? = null
    private var mDoubleListLayout: TwoXOneDoubleListLayout? = null

    /**
     * One params instance, reused for whichever child gets created, so that child fills this area
     * in both directions.
     */
    private val itemParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * Only children that already exist receive the prefix, so calling this before transformLayout
     * just stores it. The double-list child is not reached here and gets its prefix when it is
     * inflated. Both chart variants get the same "chartLayout_" suffix.
     */
    override fun setFlag(flag: String) {
        logFlag = flag
        mBaseLayout?.setFlag(logFlag + "baselayout_")
        mChartLayout?.setFlag(logFlag + "chartLayout_")
        mChartLayoutNew?.setFlag(logFlag + "chartLayout_")
        mEmptyLayout?.setFlag(logFlag + "emptyLayout_")
        mGridLayout?.setFlag(logFlag + "gridLayout_")
        mListLayout?.setFlag(logFlag + "listLayout_")
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        // Only states 1, 2 and 5 are passed down; every other state is dropped.
        when (stateFlag) {
            1,
            2,
            5 -> {
                mBaseLayout?.stateChange(stateFlag, exData)
                mChartLayout?.stateChange(stateFlag, exData)
                mChartLayoutNew?.stateChange(stateFlag, exData)
                mEmptyLayout?.stateChange(stateFlag, exData)
                mGridLayout?.stateChange(stateFlag, exData)
                mListLayout?.stateChange(stateFlag, exData)
                mDoubleListLayout?.stateChange(stateFlag, exData)
            }
        }
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        // Bundle.getInt returns 0 for a missing key, which matches no branch, so the else branch
        // logs an error and no child is created.
        mType = layoutBundle.getInt("lv.service.card.layout.infoarea.type")
        VivoLog.d(TAG, logFlag + "transformLayout layoutBundle=" + layoutBundle + ", mType=" + mType)
        when (mType) {
            1 -> {
                // Inflating with a null root drops the XML root's own layout params, so itemParams
                // is set before addView. The nullable cast still throws if the inflated root is
                // another view type.
                mBaseLayout =
                    LayoutInflater.from(context).inflate(R.layout.lv_service_card_baselayout_21, null)
                            as TwoXOneBaseLayout?
                mBaseLayout?.layoutParams = itemParams
                addView(mBaseLayout)
                mBaseLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            2 -> {
                mListLayout =
                    LayoutInflater.from(context).inflate(R.layout.lv_service_card_listlayout_21, null)
                            as TwoXOneListLayout?
                mListLayout?.layoutParams = itemParams
                addView(mListLayout)
                mListLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            // Types 3 and 4 need no layout in this area
            3, 4 -> {
            }
            5 -> {
                mChartLayout =
                    LayoutInflater.from(context).inflate(R.layout.lv_service_card_chartlayout_21, null)
                            as TwoXOneChartLayout?
                mChartLayout?.layoutParams = itemParams
                addView(mChartLayout)
                mChartLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            6 -> {
                mGridLayout =
                    LayoutInflater.from(context).inflate(R.layout.lv_service_card_gridlayout_21, null)
                            as TwoXOneGridLayout?
                mGridLayout?.layoutParams = itemParams
                addView(mGridLayout)
                mGridLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            7 -> {
                mEmptyLayout =
                    LayoutInflater.from(context).inflate(R.layout.lv_service_card_emptylayout_21, null)
                            as TwoXOneEmptyLayout?
                mEmptyLayout?.layoutParams = itemParams
                addView(mEmptyLayout)
                mEmptyLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            9 -> {
                // The same inflate, set-params, add and forward steps as the other branches, with
                // one more step for the flag below.
                mDoubleListLayout =
                        LayoutInflater.from(context).inflate(R.layout.lv_service_card_doublelistlayout_21, null)
                                as TwoXOneDoubleListLayout?
                mDoubleListLayout?.setFlag(logFlag + "mDoubleListLayout_")
                mDoubleListLayout?.setLayoutParams(itemParams)
                addView(mDoubleListLayout)
                mDoubleListLayout?.transformLayout(layoutBundle, baseTemplate)
            }
            10 -> {
                mChartLayoutNew =
                        LayoutInflater.from(context).inflate(R.layout.lv_service_card_chartlayout_21_new, null)
                                as TwoXOneChartLayoutNew?
                mChartLayoutNew?.layoutParams = itemParams
                addView(mChartLayoutNew)
                mChartLayoutNew?.transformLayout(layoutBundle, baseTemplate)
            }
            else -> {
                VivoLog.e(TAG, logFlag + "transformLayout error mType=" + mType)
            }
        }
    }

    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, logFlag + "fillData mType=" + mType)
        // Uses the mType stored by transformLayout, so data goes only to the child created there.
        // If the child for that type was never inflated, the safe call makes this a no-op.
        when (mType) {
            1 -> {
                mBaseLayout?.fillData(dataBundle)
            }
            2 -> {
                mListLayout?.fillData(dataBundle)
            }
            // Matches transformLayout, where these types create no child and so have nothing to
            // fill.
            3, 4 -> {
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
            10 -> {
                mChartLayoutNew?.fillData(dataBundle)
            }
            else -> {
                // Reached for any type transformLayout also rejected, including 0 from a missing
                // key and 8.
                VivoLog.e(TAG, logFlag + "fillData error mType=" + mType)
            }
        }
    }
}
