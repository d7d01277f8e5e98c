/*
 * Builds up to three text rows inside this LinearLayout from a template bundle, then feeds each
 * row its data. transformLayout has to run before fillData: for each content sub-bundle present it
 * inflates a TextWidget, gives it a top margin, appends it and keeps it in a field, while fillData
 * reaches only widgets that exist. stateChange passes states 1, 2 and 5 to every created widget.
 * setFlag should come first, since its value prefixes each log line and is handed on, with a row
 * suffix, to each widget.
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
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.widget.TextWidget

@Keep
class FourXTwoBaseLayout :LinearLayout, TemplateCallback{
    private val TAG: String = "4*2BaseLayout"
    /**
     * Stays null until setFlag is called. Kotlin then turns it into the text "null" in every log
     * line and child flag.
     */
    private var logFlag: String? = null
    /**
     * Each row field stays null until transformLayout finds its sub-bundle. The safe calls below
     * therefore skip rows that were never built.
     */
    private var mFirstText: TextWidget? = null
    private var mSecondText: TextWidget? = null
    private var mThirdText: TextWidget? = null

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet? = null): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
            super(context, attrs, defStyleAttr, defStyleRes)

    private var mType: Int = 1

    /**
     * Every handled state is forwarded unchanged to all three rows in the same order. Any other
     * flag value is silently ignored.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        when (stateFlag) {
            1 -> {
                mFirstText?.stateChange(stateFlag, exData)
                mSecondText?.stateChange(stateFlag, exData)
                mThirdText?.stateChange(stateFlag, exData)
            }
            2 -> {
                mFirstText?.stateChange(stateFlag, exData)
                mSecondText?.stateChange(stateFlag, exData)
                mThirdText?.stateChange(stateFlag, exData)
            }
            5 -> {
                mFirstText?.stateChange(stateFlag, exData)
                mSecondText?.stateChange(stateFlag, exData)
                mThirdText?.stateChange(stateFlag, exData)
            }
        }
    }

    override fun setFlag(flag: String) {
        logFlag = flag
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        // getInt returns 0 when the key is absent, so the default of 1 is overwritten even then.
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.baselayout.layout.type")
        VivoLog.d(TAG, logFlag + "transformLayout layoutBundle=" + layoutBundle + ", mType=" +mType)
        val firstContentLayout = layoutBundle?.getBundle("lv.service.card.infoarea.main.baselayout.layout.firstContent")
        if (firstContentLayout != null) {
            // Inflating with a null root means attributes on the XML root's layout params are
            // dropped, so explicit params are set below. The cast throws if the inflated root is
            // not a TextWidget.
            mFirstText = LayoutInflater.from(context).inflate(R.layout.lv_service_card_textwidget, null) as TextWidget?
            mFirstText?.setFlag("$logFlag"+"firstText_")
            var params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // The first row sits 10dp below the top, while the second and third use 4dp gaps.
            params.topMargin = ViewPropertyUtils.dpToPxWithContext(context, 10F)
            mFirstText?.layoutParams = params
            // addView appends. A second transformLayout call therefore adds duplicate rows, and
            // the field keeps only the newest one.
            addView(mFirstText)

            // The row is configured only after it is attached and flagged, so its own logging
            // carries the row suffix.
            mFirstText?.transformLayout(firstContentLayout, baseTemplate)
        } else {
            VivoLog.i(TAG, logFlag + "transformLayout firstContentLayout is null")
        }

        val secondContentLayout = layoutBundle?.getBundle("lv.service.card.infoarea.main.baselayout.layout.secondContent")
        if (secondContentLayout != null) {
            mSecondText = LayoutInflater.from(context).inflate(R.layout.lv_service_card_textwidget, null) as TextWidget?
            mSecondText?.setFlag("$logFlag"+"secondText_")
            var params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.topMargin = ViewPropertyUtils.dpToPxWithContext(context, 4F)
            mSecondText?.layoutParams = params
            addView(mSecondText)

            mSecondText?.transformLayout(secondContentLayout, baseTemplate)
        } else {
            VivoLog.i(TAG, logFlag + "transformLayout secondContentLayout is null")
        }

        val thirdContentLayout = layoutBundle?.getBundle("lv.service.card.infoarea.main.baselayout.layout.thirdContent")
        if (thirdContentLayout != null) {
            mThirdText = LayoutInflater.from(context).inflate(R.layout.lv_service_card_textwidget, null) as TextWidget?
            mThirdText?.setFlag("$logFlag"+"thirdText_")
            var params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.topMargin = ViewPropertyUtils.dpToPxWithContext(context, 4F)
            mThirdText?.layoutParams = params
            addView(mThirdText)

            mThirdText?.transformLayout(thirdContentLayout, baseTemplate)
        } else {
            VivoLog.i(TAG, logFlag + "transformLayout thirdContentLayout is null")
        }
    }

    /**
     * Data keys use the "data" segment instead of "layout". A missing data bundle leaves that
     * row's current content untouched, and data for a row never built is dropped.
     */
    override fun fillData(dataBundle: Bundle) {
        val firstData = dataBundle?.getBundle("lv.service.card.infoarea.main.baselayout.data.firstContent")
        VivoLog.d(TAG, logFlag + "firstContent=$firstData")
        if (firstData != null) {
            mFirstText?.fillData(firstData)
        } else {
            VivoLog.i(TAG, logFlag + "fillData firstContent is null")
        }

        val secondData = dataBundle?.getBundle("lv.service.card.infoarea.main.baselayout.data.secondContent")
        VivoLog.d(TAG, logFlag + "secondContent=$secondData")
        if (secondData != null) {
            mSecondText?.fillData(secondData)
        } else {
            VivoLog.i(TAG, logFlag + "fillData secondContent is null")
        }

        val thirdData = dataBundle?.getBundle("lv.service.card.infoarea.main.baselayout.data.thirdContent")
        VivoLog.d(TAG, logFlag + "thirdContent=$thirdData")
        if (thirdData != null) {
            mThirdText?.fillData(thirdData)
        } else {
            VivoLog.i(TAG, logFlag + "fillData thirdContent is null")
        }
    }
}
