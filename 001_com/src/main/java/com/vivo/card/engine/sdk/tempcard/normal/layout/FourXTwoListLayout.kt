/*
 * Card template view that shows up to four ListTextWidget rows and passes data, a log prefix and
 * state changes down to each of them. The row views are looked up by id once inflation finishes,
 * so setFlag, fillData and transformLayout only reach the rows after onFinishInflate has run;
 * before that every safe call skips them. transformLayout reads a layout type and chooses how many
 * rows show and their margins and heights: type 1 shows four rows, type 2 three and type 3 two.
 * fillData then fills each row from its own nested bundle and hides any row whose bundle is
 * missing.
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
import app.card.template.TemplateTypeProvider
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.widget.ListTextWidget

/**
 * 列表模板：最多四行 ListTextWidget，按布局类型显示。
 */
@Keep
class FourXTwoListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes),
    TemplateCallback {
    /**
     * Tag for every log call in this class; the per-card prefix goes into the message instead,
     * through logFlag.
     */
    val TAG = "4*2ListLayout"
    /**
     * The four row fields stay null until onFinishInflate and remain null if the inflated layout
     * lacks the matching id, which is why every use goes through a safe call.
     */
    private var firstContent: ListTextWidget? = null
    private var secondContent: ListTextWidget? = null
    private var thirdContent: ListTextWidget? = null
    private var fourthContent: ListTextWidget? = null
    /**
     * Holds the last type read by transformLayout; Bundle.getInt returns 0 for a missing key, and
     * 0 falls into the error branch.
     */
    private var mType: Int = 1
    /**
     * Until setFlag runs, the string templates print this as the text "null" at the start of each
     * log message.
     */
    private var logFlag: String? = null

    /**
     * Each row reads its own nested bundle under a separate key. A missing bundle or missing view
     * sets that row to GONE, and this method never sets a row back to VISIBLE.
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.i(TAG, "${logFlag}fillData $dataBundle")
        val firstContentData = dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.firstContent")
        val secondContentData = dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.secondContent")
        val thirdContentData = dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.thirdContent")
        val fourthContentData = dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.fourthContent")
        // For example, a bundle holding only firstContent and secondContent fills those two rows
        // and leaves the third and fourth GONE.
        if (firstContentData != null && firstContent != null) {
            firstContent?.fillData(firstContentData)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData firstContentData is null")
            firstContent?.visibility = View.GONE
        }

        if (secondContentData != null && secondContent != null) {
            secondContent?.fillData(secondContentData)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData secondContentData is null")
            secondContent?.visibility = View.GONE
        }

        if (thirdContentData != null && thirdContent != null) {
            thirdContent?.fillData(thirdContentData)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData thirdContentData is null")
            thirdContent?.visibility = View.GONE
        }

        if (fourthContentData != null && fourthContent != null) {
            fourthContent?.fillData(fourthContentData)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData fourthContentData is null")
            fourthContent?.visibility = View.GONE
        }
    }

    /**
     * The children exist only after inflation completes, so the id lookups must come after
     * super.onFinishInflate.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        firstContent = findViewById(R.id.first_text_list_widget)
        secondContent = findViewById(R.id.second_text_list_widget)
        thirdContent = findViewById(R.id.third_text_list_widget)
        fourthContent = findViewById(R.id.fourth_text_list_widget)
    }

    /**
     * Each row gets the card prefix plus its own suffix, so the flag "card_" becomes
     * "card_firstContent_" for the first row. Called before inflation finishes, only logFlag is
     * stored and the rows receive nothing.
     */
    override fun setFlag(flag: String) {
        logFlag = flag
        firstContent?.setFlag(flag + "firstContent_")
        secondContent?.setFlag(flag + "secondContent_")
        thirdContent?.setFlag(flag + "thirdContent_")
        fourthContent?.setFlag(flag + "fourthContent_")
    }

    /**
     * Only flags 1, 2 and 5 are passed on, with the same call to all four rows in each branch; any
     * other flag is ignored.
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
            5 ->{
                firstContent?.stateChange(stateFlag, exData)
                secondContent?.stateChange(stateFlag, exData)
                thirdContent?.stateChange(stateFlag, exData)
                fourthContent?.stateChange(stateFlag, exData)
            }
        }
    }

    /**
     * A row whose layout bundle is missing is left exactly as it was, neither transformed nor
     * hidden. Sizes are written in dp and converted to pixels with ViewPropertyUtils.dpToPx
     * against this view's context.
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.listlayout.layout.type")
        VivoLog.d(TAG, logFlag + "transformLayout mType:  " + mType)
        val firstContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.firstContent")
        val secondContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.secondContent")
        val thirdContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.thirdContent")
        val fourthContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.fourthContent")

        // No branch sets a row VISIBLE. A row hidden by type 2 or 3 therefore stays GONE if a
        // later call switches to type 1.
        when (mType) {
            1 -> {
                //四行文本
                firstContentLayout?.let {
                    if (firstContent != null) {
                        // The cast depends on the row's params supporting margins, which holds for
                        // children of a LinearLayout because LinearLayout.LayoutParams extends
                        // MarginLayoutParams.
                        firstContent?.transformLayout(it, baseTemplate)
                        (firstContent?.layoutParams as ViewGroup.MarginLayoutParams).let { lp->
                            lp.topMargin = ViewPropertyUtils.dpToPx(context, 10f)
                            // Type 1 gives every row a fixed 20dp height, and only the first row
                            // gets a 10dp top margin.
                            lp.height = ViewPropertyUtils.dpToPx(context, 20f)
                            // The params are assigned back to the view because setLayoutParams
                            // requests a new layout; changing the fields alone would not.
                            firstContent?.layoutParams = lp
                        }
                    }
                }
                secondContentLayout?.let {
                    if (secondContent != null) {
                        secondContent?.transformLayout(it, baseTemplate)
                        (secondContent?.layoutParams as ViewGroup.MarginLayoutParams).let { lp->
                            lp.height = ViewPropertyUtils.dpToPx(context, 20f)
                            secondContent?.layoutParams = lp
                        }
                    }
                }
                thirdContentLayout?.let {
                    if (thirdContent != null) {
                        thirdContent?.transformLayout(it, baseTemplate)
                        (thirdContent?.layoutParams as ViewGroup.MarginLayoutParams).let { lp->
                            lp.height = ViewPropertyUtils.dpToPx(context, 20f)
                            thirdContent?.layoutParams = lp
                        }
                    }
                }
                fourthContentLayout?.let {
                    if (fourthContent != null) {
                        fourthContent?.transformLayout(it, baseTemplate)
                        (fourthContent?.layoutParams as ViewGroup.MarginLayoutParams).let { lp->
                            lp.height = ViewPropertyUtils.dpToPx(context, 20f)
                            fourthContent?.layoutParams = lp
                        }
                    }
                }
            }
            // Type 2 hides the fourth row. It gives the first row a 15dp top margin, the second
            // and third 6dp, and all three a 20dp height.
            2 -> {
                //三行文本
                fourthContent?.visibility = View.GONE
                firstContentLayout?.let {
                    if (firstContent != null) {
                        firstContent?.transformLayout(it, baseTemplate)
                        (firstContent?.layoutParams as ViewGroup.MarginLayoutParams).let { lp->
                            lp.topMargin = ViewPropertyUtils.dpToPx(context, 15f)
                            lp.height = ViewPropertyUtils.dpToPx(context, 20f)
                            firstContent?.layoutParams = lp
                        }
                    }
                }
                secondContentLayout?.let {
                    if (secondContent != null) {
                        secondContent?.transformLayout(it, baseTemplate)
                        (secondContent?.layoutParams as ViewGroup.MarginLayoutParams).let { lp->
                            lp.topMargin = ViewPropertyUtils.dpToPx(context, 6f)
                            lp.height = ViewPropertyUtils.dpToPx(context, 20f)
                            secondContent?.layoutParams = lp
                        }
                    }
                }
                thirdContentLayout?.let {
                    if (thirdContent != null) {
                        thirdContent?.transformLayout(it, baseTemplate)
                        (thirdContent?.layoutParams as ViewGroup.MarginLayoutParams).let { lp->
                            lp.topMargin = ViewPropertyUtils.dpToPx(context, 6f)
                            lp.height = ViewPropertyUtils.dpToPx(context, 20f)
                            thirdContent?.layoutParams = lp
                        }
                    }

                }
            }
            // Type 3 hides the third and fourth rows and sets top margins of 15dp on the first row
            // and 10dp on the second. It sets no height, so a row keeps whatever height it already
            // had, such as 20dp left from an earlier type 1 or 2 call on the same view.
            3 -> {
                //两行文本
                thirdContent?.visibility = View.GONE
                fourthContent?.visibility = View.GONE

                firstContentLayout?.let {
                    if (firstContent != null) {
                        firstContent?.transformLayout(it, baseTemplate)
                        (firstContent?.layoutParams as ViewGroup.MarginLayoutParams).let { lp->
                            lp.topMargin = ViewPropertyUtils.dpToPx(context, 15f)
                            firstContent?.layoutParams = lp
                        }
                    }
                }
                secondContentLayout?.let {
                    if (secondContent != null) {
                        secondContent?.transformLayout(it, baseTemplate)
                        (secondContent?.layoutParams as ViewGroup.MarginLayoutParams).let { lp->
                            lp.topMargin = ViewPropertyUtils.dpToPx(context, 10f)
                            secondContent?.layoutParams = lp
                        }
                    }
                }
            }
            else -> {
                // Unknown types, including 0 from a missing key, are only logged, and every row
                // keeps its previous layout and visibility.
                VivoLog.e(TAG, "${logFlag}transformLayout error:  $mType")
            }
        }
    }
}
