/*
 * Builds an image-card body from a layout bundle, then fills its two text widgets from a data
 * bundle. transformLayout reads the layout type, inflates the matching resource and finds the two
 * TextWidget children inside it. It gives each child its own style bundle and then attaches the
 * inflated view to this LinearLayout. stateChange, setFlag and fillData forward to those two
 * widgets, so they reach them only after transformLayout has found them; before that the
 * references are null and the children are skipped. Only type 1 maps to a resource, and every
 * other type leaves the container without children and logs errors.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.card.layout.TemplateCallback
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.widget.TextWidget
import app.card.template.TemplateTypeProvider

/**
 * 图片卡片布局容器，包含两个文本控件
 */
class TwoXTwoImageLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    private val TAG = "TwoXTwoImageLayout"
    /**
     * Layout type from the last transformLayout. It starts at 1, and becomes 0 when the type key
     * is absent, because Bundle.getInt defaults to 0.
     */
    private var mType: Int = 1
    /**
     * Both text widgets are assigned only in transformLayout, from the inflated view. They stay
     * null if nothing is inflated or if an id is missing from the resource.
     */
    private var firstText: TextWidget? = null
    private var secondText: TextWidget? = null
    /**
     * Prefix for every log message. It is null until setFlag runs, and until then the string
     * templates print the text null.
     */
    private var logFlag: String? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * Flags 1, 2 and 5 are forwarded unchanged to both text widgets, and all three branches do the
     * same thing. Any other flag is ignored.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        when (stateFlag) {
            1 -> {
                firstText?.stateChange(stateFlag, exData)
                secondText?.stateChange(stateFlag, exData)
            }
            2 -> {
                firstText?.stateChange(stateFlag, exData)
                secondText?.stateChange(stateFlag, exData)
            }
            5 -> {
                firstText?.stateChange(stateFlag, exData)
                secondText?.stateChange(stateFlag, exData)
            }
        }
    }

    /**
     * Each child gets the caller's flag plus a slot suffix, so "card_" gives
     * "card_imageTextFirst_" and "card_imageTextSecond_". If this runs before transformLayout,
     * only logFlag is stored, because the widgets are still null.
     */
    override fun setFlag(flag: String) {
        logFlag = flag
        firstText?.setFlag(flag + "imageTextFirst_")
        secondText?.setFlag(flag + "imageTextSecond_")
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.imagelayout.layout.type")
        val firstTextLayoutBundle = layoutBundle.getBundle("lv.service.card.infoarea.main.imagelayout.layout.firstContent")
        val secondTextLayoutBundle = layoutBundle.getBundle("lv.service.card.infoarea.main.imagelayout.layout.secondContent")
        // Type 1 picks the full image resource, while type 2 and any unknown type both give 0, and
        // unknown ones also log here. Example: a missing type key reads as 0, logs
        // "transformLayout error type 0" and then "layoutId is 0".
        val layoutId = when (mType) {
            1 -> R.layout.lv_service_card_image_full_widget
            2 -> 0
            else -> {
                VivoLog.e(TAG, "${logFlag}transformLayout error type $mType")
                0
            }
        }
        if (layoutId != 0) {
            // Inflating with a null root drops the resource's root layout params, so they are set
            // in code. The view gets wrap content both ways, bottom gravity and a bottom margin of
            // dpToPxWithContext(context, 0f).
            val bigV = LayoutInflater.from(context).inflate(layoutId, null)
            bigV.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
                bottomMargin = ViewPropertyUtils.dpToPxWithContext(context, 0f)
            }

            // The first widget's params are replaced with new wrap-content LinearLayout params and
            // a top margin of dpToPxWithContext(context, 0f), overriding the resource's params for
            // that widget.
            firstText = bigV.findViewById(R.id.image_layout_main_first_text_widget)
            firstText?.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = ViewPropertyUtils.dpToPxWithContext(context, 0f)
            }

            secondText = bigV.findViewById(R.id.image_layout_main_second_text_widget)


            // Each widget is styled only when its own style bundle is present. A missing bundle
            // leaves that widget with its inflated styling.
            firstTextLayoutBundle?.run {
                firstText?.transformLayout(firstTextLayoutBundle, baseTemplate)
            }
            secondTextLayoutBundle?.run {
                secondText?.transformLayout(secondTextLayoutBundle, baseTemplate)
            }

            // The inflated view is attached last, after both children have been looked up and
            // styled.
            addView(bigV)
        } else {
            VivoLog.e(TAG, "${logFlag}transformLayout layoutId is 0")
        }
    }

    /**
     * Each slot is filled from its own sub-bundle. A missing sub-bundle is logged and leaves that
     * widget as it was, with no visibility change. If transformLayout has not found the widgets,
     * nothing is filled.
     */
    override fun fillData(dataBundle: Bundle) {
        var firstContentBundle: Bundle? = null
        var secondContentBundle: Bundle? = null
        firstContentBundle = dataBundle.getBundle("lv.service.card.infoarea.main.imagelayout.data.firstContent")
        VivoLog.d(
            TAG,
            "${logFlag}firstContent=$firstContentBundle,mFirstText:$firstText"
        )
        if (firstContentBundle != null) {
            firstText?.fillData(firstContentBundle)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData firstContent is null")
        }
        secondContentBundle = dataBundle.getBundle("lv.service.card.infoarea.main.imagelayout.data.secondContent")
        VivoLog.d(
            TAG,
            "${logFlag}secondContent=$secondContentBundle"
        )
        if (secondContentBundle != null) {
            secondText?.fillData(secondContentBundle)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData secondContent is null")
        }
    }
}
