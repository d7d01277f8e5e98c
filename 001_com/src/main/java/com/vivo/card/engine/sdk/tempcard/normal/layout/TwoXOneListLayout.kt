/*
 * Hosts a single list-text child, looked up by id once inflation finishes, and forwards every
 * template call to it. onFinishInflate must run first: until it does, the child is null and each
 * call skips it. transformLayout applies the child's layout and a 2dp top margin only when the
 * layout type is 3. fillData shows and fills the child, or hides it when its data is missing.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.Keep

import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.widget.ListTextWidget

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

@Keep
class TwoXOneListLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {

    val TAG = "2*1ListLayout";
    /**
     * Starts at 1 and is overwritten by transformLayout; only 3 selects a layout.
     */
    private var mType: Int = 1
    private var firstContent: ListTextWidget? = null;
    private var logFlag: String? = null
    override fun fillData(dataBundle: Bundle) {
        VivoLog.i(TAG, "$logFlag" + "fillData dataBundle=" + dataBundle)
        val data =
            dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.firstContent");
        // The widget is null when onFinishInflate found no view with that id.
        if (data != null && firstContent != null) {
            firstContent?.visibility = View.VISIBLE
            firstContent?.fillData(data)
        } else {
            VivoLog.i(TAG, "$logFlag" + "fillData firstContentData is null")
            // Missing data or a missing widget hides the child until later data shows it again.
            firstContent?.visibility = View.GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // If this id is absent, firstContent stays null and every method below leaves the child
        // alone.
        firstContent = findViewById(R.id.first_text_list_widget_21);
    }

    override fun setFlag(flag: String) {
        logFlag = flag
        // Extends the prefix for the child, e.g. "card_" becomes "card_firstContent_"; a call made
        // before inflation reaches no child.
        firstContent?.setFlag(logFlag + "firstContent_")
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        // Only states 1, 2 and 5 reach the child; others are dropped.
        if (stateFlag == 1 || stateFlag == 2 || stateFlag == 5) {
            firstContent?.stateChange(stateFlag, exData)
        }
    }

    override fun transformLayout(
        layoutBundle: Bundle,
        baseTemplate: TemplateTypeProvider?
    ) {
        // getInt returns 0 for a missing key, which falls into the error branch.
        mType =
            layoutBundle.getInt("lv.service.card.infoarea.main.listlayout.layout.type");
        VivoLog.i(TAG, "$logFlag" + "transformLayout layoutBundle=" + layoutBundle + " ,mType:  " + mType)

        val firstLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.firstContent");
        when (mType) {
            3 -> {
                if (firstLayout != null && firstContent != null) {
                    firstContent?.transformLayout(firstLayout, baseTemplate)
                    val firstLayoutParams = firstContent?.layoutParams as ViewGroup.MarginLayoutParams
                    firstLayoutParams.topMargin = ViewPropertyUtils.dpToPxWithContext(getContext(), 2f)
                    // Reassigning layoutParams makes the new 2dp margin, converted with the
                    // context's density, take effect.
                    firstContent?.layoutParams = firstLayoutParams
                }
            }
            else -> VivoLog.e(TAG, "$logFlag" + "transformLayout mType error: " + mType)
        }
    }
}
