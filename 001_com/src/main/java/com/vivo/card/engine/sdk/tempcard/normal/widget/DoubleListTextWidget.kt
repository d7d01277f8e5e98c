/*
 * A card list row that shows two TextWidget lines next to either an image or a checkbox, chosen by
 * a layout type. The host calls transformLayout to pick the side control and pass layout bundles
 * to both text widgets, then fillData to bind text, image, checkbox and click data. update and
 * stateChange refresh the side control afterwards, and stateChange also forwards to the texts.
 * Every child reference is found in onFinishInflate and used null-safely, so calls made before
 * inflation do nothing to the children.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import com.torviria.widget.selection.VCheckBox
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.bean.CheckBoxContentBean
import com.vivo.card.engine.sdk.tempcard.normal.helper.ControlsHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper

@Keep
class DoubleListTextWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    val TAG = "DoubleListTextWidget"

    private var mImg: ImageView? = null
    private var mCheckBox: VCheckBox? = null
    private var mFirstText: TextWidget? = null
    private var mSecondText: TextWidget? = null
    /**
     * Defaults to 1 (image) until transformLayout runs. A missing type key reads as 0, which hits
     * the else branch and leaves both side controls as they were.
     */
    private var mType = 1
    private var mImgData: Bundle? = null
    private var firstContent: Bundle? = null
    private var secondContent: Bundle? = null
    private var firstContentLayout: Bundle? = null
    private var secondContentLayout: Bundle? = null
    private var logFlag: String? = null

    private var mCheckBoxContentBean: CheckBoxContentBean? = null

    /**
     * The flag only prefixes log lines. The children get it extended with their own suffix, and
     * only if they are already inflated.
     */
    override fun setFlag(flag: String) {
        logFlag = flag
        mFirstText?.setFlag(logFlag + "firstText_")
        mSecondText?.setFlag(logFlag + "secondText_")
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        mType = layoutBundle.getInt("lv.service.card.textTwoListWidget.layout.type")
        VivoLog.d(
            TAG,
            logFlag + "transformLayout layoutBundle=" + layoutBundle + " ,mType=" + mType
        )

        // 1: text with image, 2: text with checkbox
        when (mType) {
            // Type 1 shows the image and hides the checkbox.
            1 -> {
                mImg?.visibility = View.VISIBLE
                mCheckBox?.visibility = View.GONE
            }

            // Type 2 does the opposite: it shows the checkbox and hides the image.
            2 -> {
                mImg?.visibility = View.GONE
                mCheckBox?.visibility = View.VISIBLE
            }

            else -> {
                VivoLog.e(TAG, logFlag + "transformLayout error " + mType)
            }
        }

        firstContentLayout =
            layoutBundle.getBundle("lv.service.card.textTwoListWidget.layout.firstContentLayout")
        // A layout bundle is forwarded only when present. When it is absent, that text widget
        // keeps whatever layout it had.
        firstContentLayout?.let {
            mFirstText?.transformLayout(it, baseTemplate)
        }

        if (firstContentLayout == null) {
            VivoLog.i(TAG, logFlag + "transformLayout firstContentLayout is null")
        }

        secondContentLayout =
            layoutBundle.getBundle("lv.service.card.textTwoListWidget.layout.secondContentLayout")
        secondContentLayout?.let {
            mSecondText?.transformLayout(it, baseTemplate);
        }
        if (secondContentLayout == null) {
            VivoLog.i(TAG, logFlag + "transformLayout secondContentLayout is null")
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        VivoLog.d(TAG, "onFinishInflate $this")
        mImg = findViewById(R.id.textlist_img)
        mCheckBox = findViewById(R.id.textlist_checkBox)
        mFirstText = findViewById(R.id.first_text)
        mSecondText = findViewById(R.id.second_text)
    }

    /**
     * These let outside code reach the checkbox and the second text line directly.
     */
    val vCheckBoxView: VCheckBox?
        get() = mCheckBox
    val secondText: TextWidget?
        get() = mSecondText

    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, logFlag + "fillData dataBundle=" + dataBundle)

        firstContent =
            dataBundle.getBundle("lv.service.card.textTwoListWidget.data.firstContent")
        secondContent =
            dataBundle.getBundle("lv.service.card.textTwoListWidget.data.secondContent")
        mImgData = dataBundle.getBundle("lv.service.card.imageData")
        mCheckBoxContentBean = ControlsHelper.getCheckBoxContentBean(dataBundle)

        firstContent?.let {
            mFirstText?.fillData(it)
        }

        // A text line without content is hidden. Nothing in this class makes it visible again when
        // a later fillData brings content.
        if (firstContent == null) {
            VivoLog.i(TAG, logFlag + "fillData firstContent is null")
            mFirstText?.visibility = View.GONE
        }

        secondContent?.let {
            mSecondText?.fillData(it)
        }

        if (secondContent == null) {
            VivoLog.i(TAG, logFlag + "fillData secondContent is null")
            mSecondText?.visibility = View.GONE
        }

        val clickData = dataBundle.getBundle("lv.service.card.clickData")
        // The listener is set only when click data exists. Otherwise any listener set by an
        // earlier fillData stays in place.
        if (clickData != null) {
            setOnClickListener {
                VivoLog.d(TAG, logFlag + "clicked")
                JumpHelper.handleJump(context, clickData, it)
            }
        } else {
            VivoLog.i(TAG, logFlag + "fillData clickData is null")
        }

        // This runs after the new image data and checkbox bean are stored, so the side control
        // reflects this bundle.
        updateContent()
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.d(TAG, logFlag + "stateChange exData=" + exData)
        // Only state flags 1 and 2 trigger a refresh. Any other value is logged and ignored.
        if (stateFlag == 1 || stateFlag == 2) {
            updateContent()
            mFirstText?.stateChange(stateFlag, exData)
            mSecondText?.stateChange(stateFlag, exData)
        }
    }

    private fun updateContent() {
        // The image loads only if the layout type left it visible and image data exists. Once set
        // to GONE here, the VISIBLE check stays false until transformLayout shows it again. For
        // example, type 1 filled without imageData hides the image, and a later fillData with
        // imageData still leaves it hidden.
        if (mImg?.visibility == View.VISIBLE && mImgData != null) {
            ImageHelper.loadImageData(context, mImg, mImgData)
        } else {
            VivoLog.i(TAG, logFlag + "fillData imgData is null")
            mImg?.visibility = View.GONE
        }

        if (mCheckBox?.visibility == View.VISIBLE && mCheckBoxContentBean != null) {
            mCheckBox?.resetDefaultColor(context, true, true, false, false)
            // status 2 means checked
            mCheckBox?.isChecked = mCheckBoxContentBean?.status == 2
            mCheckBox?.tag = mCheckBoxContentBean?.tag
            // The row alpha follows the checked state just applied, not the raw status.
            ControlsHelper.setCheckedAlpha(this, mCheckBox?.isChecked == true)
            // Priority and type from the bean decide the checkbox button's look.
            ControlsHelper.updateCheckBoxButton(
                context,
                mCheckBox,
                mCheckBoxContentBean?.priority,
                mCheckBoxContentBean?.type
            )
        } else {
            VivoLog.i(TAG, logFlag + "fillData mCheckboxData is null")
            mCheckBox?.visibility = View.GONE
        }
    }

    override fun update(dataBundle: Bundle) {
        // Only the checkbox bean is replaced. Image data and text content from the last fillData
        // stay, and updateContent redraws both side controls.
        mCheckBoxContentBean = ControlsHelper.getCheckBoxContentBean(dataBundle)
        VivoLog.d(TAG, "mCheckBoxContentBean = $mCheckBoxContentBean")
        updateContent()
    }
}
