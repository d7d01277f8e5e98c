/*
 * Acts as the info area of a 4x2 card, hosting exactly one sub-layout chosen by an integer type.
 * transformLayout reads that type from the layout bundle, inflates the matching text-image,
 * multi-column or text-chart sub-layout, adds it as a child and forwards the layout call to it.
 * fillData later sends data only to the child that matches the stored type, while stateChange
 * passes states 1, 2 and 5 to every child that exists. setFlag should come first, since
 * transformLayout builds each child's flag from it, and transformLayout must run before fillData,
 * or no child exists yet.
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
import com.vivo.card.engine.sdk.tempcard.normal.layout.ChartSubLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.FourXTwoMulticolSubLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.FourXTwoTextimgSubLayout

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

/**
 * 4*2卡片信息区子布局
 */
@Keep
class FourXTwoSubInfoAreaLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {

    private val TAG: String = "4*2SubInfoAreaLayout"

    private var mTextimgLayout: FourXTwoTextimgSubLayout? = null
    private var mMulticolLayout: FourXTwoMulticolSubLayout? = null
    private var mTextChartLayout: ChartSubLayout? = null

    private var logFlag: String? = null

    /**
     * Set again on each transformLayout call. Before that call it stays 1, so fillData reaches a
     * null mTextimgLayout and does nothing.
     */
    private var mType = 1 //type为1代表标题+图片形式(老4*2)，type为2代表多栏，type为3代表标题+图表形象

    /**
     * One instance is reused for whichever child is added: full width, height fitted to content.
     */
    private val itemParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    override fun setFlag(flag: String) {
        this.logFlag = flag
    }

    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, logFlag + "fillData dataBundle=" + dataBundle)
        // Only the child for the current mType gets the data; the other fields are null, or
        // unused, under that type.
        if (mType == 1) {

            // type为1代表标题+图片形式(老4*2)
            mTextimgLayout?.fillData(dataBundle)
        } else if (mType == 2) {

            // type为2代表多栏
            mMulticolLayout?.fillData(dataBundle)
        } else if (mType == 3) {

            // type为3代表标题+图表形式
            mTextChartLayout?.fillData(dataBundle)
        } else {
            VivoLog.e(TAG, logFlag + "fillData error mType " + mType)
        }
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        // Other state flags are dropped. The null-safe calls mean only the child that was inflated
        // reacts.
        if (stateFlag == 1 || stateFlag == 2
                || stateFlag == 5) {
            mTextimgLayout?.stateChange(stateFlag, exData)
            mMulticolLayout?.stateChange(stateFlag, exData)
            mTextChartLayout?.stateChange(stateFlag, exData)
        }
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {

        // Bundle.getInt yields 0 when the key is absent, which falls through to the error branch
        // and adds no child.
        mType = layoutBundle.getInt("lv.service.card.layout.helparea.type")
        VivoLog.d(TAG, logFlag + "transformLayout layoutBundle=" + layoutBundle + ", mType=" + mType)
        if (mType == 1) {

            // type为1代表标题+图片形式(老4*2)
            mTextimgLayout = LayoutInflater.from(context).inflate(R.layout.lv_service_card_sublayout_textimg_42,
                    null
            ) as FourXTwoTextimgSubLayout?
            mTextimgLayout?.setFlag(logFlag + "textimgLayout_")
            mTextimgLayout?.layoutParams = itemParams
            addView(mTextimgLayout)

            mTextimgLayout?.transformLayout(layoutBundle, baseTemplate)

        } else if (mType == 2) {

            // type为2代表多栏
            mMulticolLayout = LayoutInflater.from(context).inflate(R.layout.lv_service_card_sublayout_multicol_42,
                    null
            ) as FourXTwoMulticolSubLayout?
            mMulticolLayout?.setFlag(logFlag + "multicolLayout_")
            mMulticolLayout?.layoutParams = itemParams
            addView(mMulticolLayout)

            mMulticolLayout?.transformLayout(layoutBundle, baseTemplate)

        } else if (mType == 3) {

            // type为3代表标题+图表形式
            mTextChartLayout = LayoutInflater.from(context).inflate(R.layout.lv_service_card_chartlayout_sub, null
            ) as ChartSubLayout?
            mTextChartLayout?.setFlag(logFlag + "textChartLayout_")
            mTextChartLayout?.layoutParams = itemParams
            addView(mTextChartLayout)

            mTextChartLayout?.transformLayout(layoutBundle, baseTemplate)
        } else {
            VivoLog.e(TAG, logFlag + "transformLayout error mType " + mType)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }
}
