/*
 * Lays out up to four ListTextWidget rows in a LinearLayout, styled by a layout bundle and filled
 * by a data bundle. The rows are found by id in onFinishInflate, which runs only when this view is
 * inflated from XML. If the view is built in code, all four rows stay null and every forwarding
 * call skips them. transformLayout reads a type of 1, 2 or 3, which sets how many rows are used
 * and their top margins and heights, and it hides rows that type leaves out. fillData then fills
 * each row from its data sub-bundle and hides any row whose data is missing. stateChange and
 * setFlag pass straight through to all four rows.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.widget.ListTextWidget
import app.card.template.TemplateTypeProvider

/**
 * 双行双列容器，设置文本模板
 */
@Keep
class TwoXTwoListLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    val TAG = "2*2ListLayout"
    /**
     * Layout type from the last transformLayout. It starts at 1, and reads 0 when the key is
     * missing, which lands in the error branch.
     */
    private var mType: Int = 1
    /**
     * The row widgets are assigned once, in onFinishInflate, and are never reassigned. Each one is
     * null when its id is absent from the inflated children.
     */
    private var firstContent: ListTextWidget? = null
    private var secondContent: ListTextWidget? = null
    private var thirdContent: ListTextWidget? = null
    private var fourthContent: ListTextWidget? = null
    private var logFlag: String? = null

    /**
     * The secondary constructors chain to the primary one, filling null attrs and zero style
     * values.
     */
    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : this(context, attrs, defStyleAttr, 0) {
    }

    /**
     * This runs once the XML children exist, which is why the row lookups live here and not in the
     * constructors.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        firstContent = findViewById(R.id.first_text_list_widget_22)
        secondContent = findViewById(R.id.second_text_list_widget_22)
        thirdContent = findViewById(R.id.third_text_list_widget_22)
        fourthContent = findViewById(R.id.fourth_text_list_widget_22)
    }

    /**
     * Flags 1, 2 and 5 are forwarded unchanged to every non-null row, first to fourth. Other flags
     * do nothing.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        when (stateFlag) {
            1 -> {
                firstContent?.stateChange(stateFlag, exData)
                secondContent?.stateChange(stateFlag, exData)
                thirdContent?.stateChange(stateFlag, exData)
                fourthContent?.stateChange(stateFlag, exData)
            }
            2 -> {
                firstContent?.stateChange(stateFlag, exData)
                secondContent?.stateChange(stateFlag, exData)
                thirdContent?.stateChange(stateFlag, exData)
                fourthContent?.stateChange(stateFlag, exData)
            }
            5 -> {
                firstContent?.stateChange(stateFlag, exData)
                secondContent?.stateChange(stateFlag, exData)
                thirdContent?.stateChange(stateFlag, exData)
                fourthContent?.stateChange(stateFlag, exData)
            }
        }
    }

    /**
     * Each row gets the flag plus its own suffix, so "card_" gives "card_firstContent_" through
     * "card_fourthContent_".
     */
    override fun setFlag(flag: String) {
        logFlag = flag
        firstContent?.setFlag(flag + "firstContent_")
        secondContent?.setFlag(flag + "secondContent_")
        thirdContent?.setFlag(flag + "thirdContent_")
        fourthContent?.setFlag(flag + "fourthContent_")
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        // A missing type key reads as 0 and reaches the else branch, which only logs and leaves
        // every row unchanged.
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.listlayout.layout.type")

        VivoLog.i(TAG, "${logFlag}transformLayout layoutBundle=${layoutBundle}" + " " +
                ",mType:  $mType"
        )
        // All four style bundles are read up front, even when the type leaves some unused. A row
        // is styled only when both its bundle and its widget are non-null.
        val firstContentStyle: Bundle? =
            layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.firstContent") //主文本1
        val secondContentStyle: Bundle? =
            layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.secondContent") //主文本2
        val thirdContentStyle: Bundle? =
            layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.thirdContent") //主文本3
        val fourthContentStyle: Bundle? =
            layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.fourthContent") //主文本4
        // Example: type 3 with all four style bundles present styles rows one and two, hides rows
        // three and four, and ignores their bundles.
        when (mType) {
            // Type 1 uses all four rows. The first gets a top margin of dpToPxWithContext(context,
            // 10f) and a height of dpToPxWithContext(context, 20f), and the rest get the same
            // height.
            1 -> {
                firstContentStyle?.let {
                    // Each row applies its style bundle first; its params are then edited in
                    // place.
                    firstContent?.let {
                        it.transformLayout(
                            firstContentStyle,
                            baseTemplate
                        )
                        (it.layoutParams as ViewGroup.MarginLayoutParams)?.apply {
                            topMargin = ViewPropertyUtils.dpToPxWithContext(context, 10f)
                            height = ViewPropertyUtils.dpToPxWithContext(context, 20f)
                            it.layoutParams = this
                        }

                    }

                }
                // Rows two to four in type 1 set only the height, so they keep whatever top margin
                // the XML gave them.
                secondContentStyle?.let {
                    secondContent?.let {
                        it.transformLayout(
                            secondContentStyle,
                            baseTemplate
                        )
                        (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            height = ViewPropertyUtils.dpToPxWithContext(context, 20f)
                        }.let {
                            secondContent?.layoutParams = it
                        }
                    }
                }

                thirdContentStyle?.let {
                    thirdContent?.let {
                        it.transformLayout(
                            thirdContentStyle,
                            baseTemplate
                        )
                        (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            height = ViewPropertyUtils.dpToPxWithContext(context, 20f)
                        }.let {
                            thirdContent?.layoutParams = it
                        }
                    }
                }

                fourthContentStyle?.let {
                    fourthContent?.let {
                        it.transformLayout(
                            fourthContentStyle,
                            baseTemplate
                        )
                        (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            height = ViewPropertyUtils.dpToPxWithContext(context, 20f)
                        }.let {
                            fourthContent?.layoutParams = it
                        }
                    }
                }


            }
            // Type 2 uses three rows. The fourth is hidden before styling, the first gets a top
            // margin of 15, the second and third get 6, and all three get a height of 20, each
            // value passed through dpToPxWithContext. The fourth style bundle is not used.
            2 -> {



                fourthContent?.visibility = View.GONE

                firstContentStyle?.let {
                    firstContent?.let {
                        it.transformLayout(
                            firstContentStyle,
                            baseTemplate
                        )
                        (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = ViewPropertyUtils.dpToPxWithContext(context, 15f)
                            height = ViewPropertyUtils.dpToPxWithContext(context, 20f)
                        }.let {
                            firstContent?.layoutParams = it
                        }
                    }
                }

                secondContentStyle?.let {
                    secondContent?.let {
                        it.transformLayout(
                            secondContentStyle,
                            baseTemplate
                        )
                        (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = ViewPropertyUtils.dpToPxWithContext(context, 6f)
                            height = ViewPropertyUtils.dpToPxWithContext(context, 20f)
                        }.let {
                            secondContent?.layoutParams = it
                        }
                    }

                }

                thirdContentStyle?.let {
                    thirdContent?.let {
                        it.transformLayout(
                            thirdContentStyle,
                            baseTemplate
                        )
                        (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = ViewPropertyUtils.dpToPxWithContext(context, 6f)
                            height = ViewPropertyUtils.dpToPxWithContext(context, 20f)
                        }.let {
                            thirdContent?.layoutParams = it
                        }
                    }

                }

            }
            // Type 3 uses two rows. The third and fourth are hidden, the first gets a top margin
            // of 15 and the second 10, and both heights are left as laid out.
            3 -> {
                thirdContent?.visibility = View.GONE
                fourthContent?.visibility = View.GONE
                firstContentStyle?.let {
                    firstContent?.let {
                        it.transformLayout(
                            firstContentStyle,
                            baseTemplate
                        )
                        (it.layoutParams as ViewGroup.MarginLayoutParams)?.apply {
                            topMargin = ViewPropertyUtils.dpToPxWithContext(context, 15f)
                            // Here `it` is still the row widget from the enclosing let, because
                            // apply binds the params as `this`.
                            it.layoutParams = this
                        }
                    }
                }
                secondContentStyle?.let {
                    secondContent?.let {
                        it.transformLayout(
                            secondContentStyle,
                            baseTemplate
                        )
                        (it.layoutParams as ViewGroup.MarginLayoutParams)?.apply {
                            topMargin = ViewPropertyUtils.dpToPxWithContext(context, 10f)
                            it.layoutParams = this
                        }
                    }
                }
            }
            else -> VivoLog.e(TAG, "${logFlag}transformLayout mType error: $mType")
        }
    }

    /**
     * fillData can hide rows but never shows them again. A row hidden by transformLayout's type
     * therefore stays hidden even when data for it arrives, so transformLayout must run before
     * this.
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.i(TAG, "${logFlag}fillData dataBundle=$dataBundle")
        var firstContentData: Bundle? = null
        var secondContentData: Bundle? = null
        var thirdContentData: Bundle? = null
        var fourthContentData: Bundle? = null
        firstContentData = dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.firstContent")
        secondContentData = dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.secondContent")
        thirdContentData = dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.thirdContent")
        fourthContentData = dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.fourthContent")
        // Each row is checked on its own. Present data fills the row, while a missing data bundle
        // or widget logs "is null" and sets GONE, which does nothing when the widget is null.
        // Example: data with only first and second content leaves rows three and four GONE.
        if (firstContentData != null && null != firstContent) {
            firstContent?.fillData(firstContentData)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData firstContentData is null")
            firstContent?.visibility = View.GONE
        }
        if (secondContentData != null && null != secondContent) {
            secondContent?.fillData(secondContentData)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData secondContentData is null")
            secondContent?.visibility = View.GONE
        }
        if (thirdContentData != null && null != thirdContent) {
            thirdContent?.fillData(thirdContentData)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData thirdContentData is null")
            thirdContent?.visibility = View.GONE
        }
        if (fourthContentData != null && null != fourthContent) {
            fourthContent?.fillData(fourthContentData)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData fourthContentData is null")
            fourthContent?.visibility = View.GONE
        }
    }


}
