/*
 * Shows two text widgets in a vertical or horizontal linear layout and fills them from Bundles
 * under fixed keys. The widgets are looked up in onFinishInflate; until then every `?.` call on
 * them does nothing. setFlag sets the log prefix and passes a derived prefix to each widget.
 * fillData shows or hides each widget depending on whether its data sub-bundle is present, and it
 * sets or clears the click handler. transformLayout and stateChange only forward layout
 * sub-bundles and selected state codes to the widgets.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.Keep

import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.TextWidget

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

@Keep
class TwoXTwoTextimgSubLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    private val TAG: String = "2*2TextimgSubLayout"
    private var mFirstText: TextWidget? = null
    private var mSecondText: TextWidget? = null
    /**
     * Stays null until setFlag runs, so earlier log lines begin with the text "null".
     */
    private var logFlag: String? = null

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // Both ids must exist in the inflated children, otherwise the field stays null and that
        // widget is skipped everywhere.
        mFirstText = findViewById(R.id.textimg_sublayout_firsttext)
        mSecondText = findViewById(R.id.textimg_sublayout_secondtext)
    }

    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, logFlag + "fillData dataBundle=" + dataBundle)
        var subBundle: Bundle? = dataBundle.getBundle("lv.service.card.helparea.textimg.data.firstContent")
        if (subBundle != null) {
            mFirstText?.visibility = View.VISIBLE
            mFirstText?.fillData(subBundle)
        } else {
            VivoLog.i(TAG, logFlag + "fillData firstContent is null")
            // GONE makes a missing entry take no space, so the other widget can use the whole
            // area.
            mFirstText?.visibility = View.GONE
        }
        subBundle = dataBundle.getBundle("lv.service.card.helparea.textimg.data.secondContent")
        if (subBundle != null) {
            mSecondText?.visibility = View.VISIBLE
            mSecondText?.fillData(subBundle)
        } else {
            VivoLog.i(TAG, logFlag + "fillData secondContent is null")
            mSecondText?.visibility = View.GONE
        }
        val clickData = dataBundle.getBundle("lv.service.card.clickData")
        if (clickData != null) {
            // The lambda captures this call's clickData, so each fillData replaces the jump
            // target.
            setOnClickListener {
                VivoLog.d(TAG, logFlag + "clicked")
                JumpHelper.handleJump(context, clickData, it)
            }
        } else {
            VivoLog.i(TAG, logFlag + "fillData clickData is null")
            // Setting even a null listener marks the view clickable, so clickability has to be
            // turned off afterwards.
            setOnClickListener(null)
            isClickable = false
        }
    }

    override fun setFlag(flag: String) {
        logFlag = flag
        // With flag "card_", the widgets log as "card_firstText_" and "card_secondText_".
        mFirstText?.setFlag(flag + "firstText_")
        mSecondText?.setFlag(flag + "secondText_")
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        // State codes 1, 2 and 5 are forwarded to both widgets, and all other codes are ignored.
        if (stateFlag == 1 ||
            stateFlag == 2 ||
            stateFlag == 5
        ) {
            mFirstText?.stateChange(stateFlag, exData)
            mSecondText?.stateChange(stateFlag, exData)
        }
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.d(TAG, logFlag + "transformLayout layoutBundle=" + layoutBundle)
        var subBundle = layoutBundle.getBundle("lv.service.card.helparea.textimg.layout.firstContent")
        if (subBundle != null) {
            mFirstText?.transformLayout(subBundle, baseTemplate)
        } else {
            // A missing layout sub-bundle is only logged, so the widget keeps its current layout
            // and visibility.
            VivoLog.i(TAG, logFlag + "transformLayout firstContentLayout is null")
        }
        subBundle = layoutBundle.getBundle("lv.service.card.helparea.textimg.layout.secondContent")
        if (subBundle != null) {
            mSecondText?.transformLayout(subBundle, baseTemplate)
        } else {
            VivoLog.i(TAG, logFlag + "transformLayout secondContentLayout is null")
        }
    }
}
