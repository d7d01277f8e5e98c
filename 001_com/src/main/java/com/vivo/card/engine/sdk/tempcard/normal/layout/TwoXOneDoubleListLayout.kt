/*
 * Shows one DoubleListTextWidget as a two-by-one list card whose checkbox changes are written back
 * through ControlsHelper. The widget is found by id in onFinishInflate, and every later call
 * reaches it through a nullable reference, so setFlag, transformLayout and fillData do nothing
 * before inflation finishes. transformLayout handles only layout type 1: it styles the widget,
 * hides its second text and installs the checkbox listener. fillData stores the content bundle,
 * and each user checkbox change runs that bundle through ControlsHelper before passing it to
 * replayListData.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.bean.CheckBoxContentBean
import com.vivo.card.engine.sdk.tempcard.normal.helper.ControlsHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.DoubleListTextWidget

@Keep
class TwoXOneDoubleListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr, defStyleRes
), TemplateCallback {

    val TAG = "TwoXOneDoubleListLayout"
    private var logFlag: String? = null
    /**
     * Layout type read in transformLayout; only 1 is handled, and any other value is logged as an
     * error and leaves the widget unstyled.
     */
    private var mType = 1
    private var firstContent: DoubleListTextWidget? = null
    private var firstContentLayout: Bundle? = null
    /**
     * Content bundle kept from fillData and replaced on each checkbox change, so each later change
     * starts from the result of the previous one.
     */
    private var firstContentData: Bundle? = null

    private var firstCheckBoxBean: CheckBoxContentBean? = null

    /**
     * Passes the stored bundle and the new state to applyCheckState and keeps the returned bundle,
     * rebuilds the bean from it and the widget, then hands a one-element list and this layout to
     * replayListData; levelNum is only logged.
     */
    private fun changeCheckBoxUpdateData(isCheck: Boolean, levelNum: Int) {
        VivoLog.d(TAG, "isCheck = $isCheck,levelNum = $levelNum")
        val resList = ArrayList<CheckBoxContentBean?>()
        firstContentData = ControlsHelper.applyCheckState(firstContentData, isCheck)
        firstCheckBoxBean = ControlsHelper.bindCheckBoxToListText(firstContentData, firstContent)
        resList.add(firstCheckBoxBean)
        ControlsHelper.replayListData(resList,this)
    }

    private fun initCheckListener() {
        if (null != firstContent) {
            firstContent?.vCheckBoxView?.let {
                it.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        changeCheckBoxUpdateData(isChecked, 1)
                    }
                }
            }
        }
    }

    /**
     * 设置secondText不可见
     */
    private fun setSecondTextGone() {
        firstContent?.secondText?.let {
            firstContent?.secondText?.visibility = View.GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        firstContent = findViewById(R.id.first_text_double_list_widget)
    }

    override fun setFlag(flag: String) {
        logFlag = flag;
        // The child gets the same flag with its own suffix for its log lines.
        firstContent?.setFlag(flag + "firstContent_");
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        when (stateFlag) {
            1, 2 -> {
                firstContent?.stateChange(stateFlag, exData)
            }

            else -> {}
        }
    }

    override fun fillData(dataBundle: Bundle) {
        VivoLog.i(TAG, "${logFlag}fillData dataBundle=$dataBundle")
        firstContentData = dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.firstContent")
        // The bean is rebuilt on every fill, including when no content bundle was sent.
        firstCheckBoxBean = ControlsHelper.getCheckBoxContentBean(firstContentData)
        firstContentData?.let {
            firstContent?.visibility = View.VISIBLE
            firstContent?.fillData(it)
        }

        // A missing content bundle hides the widget instead of leaving earlier text on screen.
        if (null == firstContentData) {
            VivoLog.i(TAG,"${logFlag}fillData firstContentData is null")
            firstContent?.visibility = View.GONE
        }
    }

    override fun transformLayout(
        layoutBundle: Bundle,
        baseTemplate: TemplateTypeProvider?
    ) {
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.listlayout.layout.type")
        VivoLog.i(TAG, "${logFlag}transformLayout layoutBundle=$layoutBundle ,mType:  $mType")

        firstContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.firstContent")
        if (mType == 1) {
            firstContentLayout?.let { layoutBundle ->
                firstContent?.let {
                    firstContent?.transformLayout(layoutBundle, baseTemplate)
                    (firstContent?.layoutParams as MarginLayoutParams).apply {
                        topMargin = ViewPropertyUtils.dpToPxWithContext(context, 2f)
                    }.also {
                        firstContent?.layoutParams = it
                    }
                }
            }
            setSecondTextGone()
            // Calling this again replaces the earlier listener rather than adding a second one.
            initCheckListener()
        }else{
            VivoLog.e(TAG,"${logFlag}transformLayout mType error: $mType")
        }
    }
}
