/*
 * Builds up to three text widgets at runtime from a layout bundle, then fills them with data and
 * forwards state changes to them. Calls need an order: setFlag first, so the children get log
 * prefixes, then transformLayout, then fillData and stateChange. Each text slot is inflated only
 * when its layout sub-bundle is present; otherwise its field stays null and later calls skip that
 * slot. Children are appended first, second, third, with top margins of 10dp, 4dp and 4dp.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.Keep

import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.widget.TextWidget

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

@Keep
class TwoXTwoBaseLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {

    private val TAG = "2*2BaseLayout";
    /**
     * Stored by transformLayout but only read in log lines.
     */
    private var mType: Int = 1
    private var mFirstText: TextWidget? = null
    private var mSecondText: TextWidget? = null
    private var mThirdText: TextWidget? = null
    private var logFlag: String? = null

    override fun fillData(dataBundle: Bundle) {
        // Before setFlag, "$logFlag" renders as "null" in the log.
        VivoLog.d(TAG, "$logFlag" + "fillData dataBundle=" + dataBundle + ", mType=" + mType)
        val firstData =
            dataBundle.getBundle("lv.service.card.infoarea.main.baselayout.data.firstContent");
        // Each slot is handled on its own: missing data only logs, and the widget keeps whatever
        // it showed before.
        if (firstData != null) {
            mFirstText?.fillData(firstData)
        } else{
            VivoLog.i(TAG, "$logFlag" + "fillData firstContent is null")
        }
        val secondData =
            dataBundle.getBundle("lv.service.card.infoarea.main.baselayout.data.secondContent");
        if (secondData != null) {
            mSecondText?.fillData(secondData)
        } else{
            VivoLog.i(TAG, "$logFlag" + "fillData secondContent is null")
        }
        val thirdData =
            dataBundle.getBundle("lv.service.card.infoarea.main.baselayout.data.thirdContent");
        if (thirdData != null) {
            mThirdText?.fillData(thirdData)
        } else{
            VivoLog.i(TAG, "$logFlag" + "fillData thirdContent is null")
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun setFlag(flag: String) {
        logFlag = flag;
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        if (stateFlag == 1 || stateFlag == 2 || stateFlag == 5) {
            VivoLog.d("ylqq", "2*2BaseLayout stateChange stateFlag=" + stateFlag + "$mFirstText${mFirstText?.mContent}");
            // Forwards states 1, 2 and 5 to each child that transformLayout created.
            mFirstText?.stateChange(stateFlag, exData)
            mSecondText?.stateChange(stateFlag, exData)
            mThirdText?.stateChange(stateFlag, exData)
        }
    }

    override fun transformLayout(
        layoutBundle: Bundle,
        baseTemplate: TemplateTypeProvider?
    ) {
        // A missing key gives 0; the value only appears in logs.
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.baselayout.layout.type");
        VivoLog.d(TAG, "$logFlag" + "transformLayout layoutBundle=" + layoutBundle + ", mType=" + mType)
        val firstLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.baselayout.layout.firstContent");

        if (firstLayout != null) {
            // With a null parent the layout's XML layout params are not applied, so the params
            // built below supply them.
            mFirstText = LayoutInflater.from(context).inflate(R.layout.lv_service_card_textwidget, null) as TextWidget?
            mFirstText?.setFlag(logFlag + "firstText_")
            val firstParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // The first widget gets the larger 10dp gap from the top; the later ones use 4dp
            // between widgets.
            firstParams.topMargin = ViewPropertyUtils.dpToPxWithContext(context, 10f)
            mFirstText?.layoutParams = firstParams
            // addView appends at the end, so present slots keep the first, second, third order.
            addView(mFirstText)
            // Runs after the widget is attached and has its params, so its own layout work sees
            // its parent.
            mFirstText?.transformLayout(firstLayout, baseTemplate)
        } else{
            VivoLog.i(TAG, "$logFlag" + "firstContentLayout is null")
        }

        val secondLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.baselayout.layout.secondContent");
        if (secondLayout != null) {
            // Same steps as the first slot, with a "secondText_" prefix.
            mSecondText = LayoutInflater.from(context).inflate(R.layout.lv_service_card_textwidget, null) as TextWidget?
            mSecondText?.setFlag(logFlag + "secondText_")
            val secondParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            secondParams.topMargin = ViewPropertyUtils.dpToPxWithContext(context, 4f)
            mSecondText?.layoutParams = secondParams
            addView(mSecondText)
            mSecondText?.transformLayout(secondLayout, baseTemplate)
        } else{
            VivoLog.i(TAG, "$logFlag" + "secondContentLayout is null")
        }

        val thirdLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.baselayout.layout.thirdContent");
        if (thirdLayout != null) {
            // Same steps again for the third slot, with a 4dp gap.
            mThirdText = LayoutInflater.from(context).inflate(R.layout.lv_service_card_textwidget, null) as TextWidget?
            mThirdText?.setFlag(logFlag + "thirdText_")
            val thirdParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            thirdParams.topMargin = ViewPropertyUtils.dpToPxWithContext(context, 4f)
            mThirdText?.layoutParams = thirdParams
            addView(mThirdText)
            mThirdText?.transformLayout(thirdLayout, baseTemplate)
        } else{
            VivoLog.i(TAG, "$logFlag" + "thirdContentLayout is null")
        }
    }
}
