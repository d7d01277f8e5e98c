/*
 * Builds a card's sub-information area as a single child view, chosen by a type number in the
 * layout bundle. transformLayout reads the type, inflates the text/image sub layout for 1 or the
 * chart sub layout for 3, adds it here and passes the same bundle on. Later, fillData uses the
 * stored type to reach that child, and stateChange forwards to whichever child exists.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout.area

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.layout.ChartSubLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.TwoXTwoTextimgSubLayout

@Keep
class TwoXTwoSubInfoAreaLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0, defStyleRes: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    private val TAG = "2*2SubInfoAreaLayout"
    /**
     * Defaults to 1, so a fillData call before transformLayout takes the text/image branch, finds
     * no child and does nothing.
     */
    private var mType = 1

    private var mTextimgLayout : TwoXTwoTextimgSubLayout? = null
    // 图表
    private var mTextChartLayout : ChartSubLayout? = null

    private var logFlag : String? = null
    /**
     * A single instance gives the child full width and content height. It is set explicitly
     * because the children are inflated with no parent, which drops the root's XML layout params.
     */
    private val itemParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData dataBundle=${dataBundle}")
        // 1: text/image sub layout, 3: text/chart sub layout
        when(mType) {
            1 -> {
                mTextimgLayout?.fillData(dataBundle)
            }

            3 -> {
                mTextChartLayout?.fillData(dataBundle)
            }

            else -> {
                VivoLog.e(TAG, "${logFlag}transformLayout error type=$mType")
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun setFlag(flag: String) {
        logFlag = flag
    }

    /**
     * Only flags 1, 2 and 5 are passed on. Both children are called, but each transformLayout call
     * creates at most one of them, so the other call is a null no-op.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        when (stateFlag) {
            1, 2, 5 -> {
                mTextimgLayout?.stateChange(stateFlag, exData)
                mTextChartLayout?.stateChange(stateFlag, exData)
            }
        }
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        // getInt returns 0 when the key is missing, which reaches the else branch: an error is
        // logged and no child is added. For example, type 3 inflates the chart layout with the log
        // prefix "<logFlag>textChartLayout_".
        mType = layoutBundle.getInt("lv.service.card.layout.helparea.type")
        VivoLog.d(TAG, "${logFlag}transformLayout layoutBundle=$layoutBundle, type=$mType")
        when(mType) {
            1 -> {
                mTextimgLayout =
                        LayoutInflater.from(context).inflate(R.layout.lv_service_card_sublayout_textimg_22, null) as TwoXTwoTextimgSubLayout?
                mTextimgLayout?.setFlag("${logFlag}textimgLayout_")
                mTextimgLayout?.layoutParams = itemParams
                addView(mTextimgLayout)
                mTextimgLayout?.transformLayout(layoutBundle, baseTemplate)
            }

            3 -> {
                mTextChartLayout =
                        LayoutInflater.from(context).inflate(R.layout.lv_service_card_chartlayout_sub, null) as ChartSubLayout?
                mTextChartLayout?.setFlag("${logFlag}textChartLayout_")
                mTextChartLayout?.layoutParams = itemParams
                addView(mTextChartLayout)
                mTextChartLayout?.transformLayout(layoutBundle, baseTemplate)
            }

            else -> {
                VivoLog.e(TAG, "${logFlag}transformLayout error type=$mType")
            }
        }


    }
}
