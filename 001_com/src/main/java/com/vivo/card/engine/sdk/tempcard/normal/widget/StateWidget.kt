/*
 * Hosts one child state view chosen by an integer layout type: a text widget, a label widget, an
 * image widget, or a fixed-width rounded image. transformLayout reads the type, inflates and
 * attaches the matching child, and passes the layout bundle on to it for types 1 to 3. fillData
 * and stateChange later route to whichever child exists. For type 4 the widget handles data
 * itself: it loads the image bundle through ImageHelper and installs a click handler on the whole
 * view. transformLayout must run before fillData, because the children are only created there.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget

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
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.G2RadiusImageView

@Keep
class StateWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    val TAG = "StateWidget"
    private var logFlag: String? = null
    /**
     * Used for types 1 to 3: the child wraps its width and fills this row's height. These params
     * must be set by hand because the children are inflated with a null parent, so their XML root
     * layout params are not applied.
     */
    private val itemParams: LayoutParams =
        LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )
    private var mtitleWidget: TextWidget? = null
    private var mStateLabel: LabelWidget? = null
    private var mStateImage: ImageWidget? = null
    private var mStateNewG2Image: G2RadiusImageView? = null

    // 1: text, 2: label, 3: image, 4: radius image
    private var mType = 1
    /**
     * Holds the image bundle from the last type-4 fillData. stateChange reloads the image from it,
     * so it stays null until such a fillData has run.
     */
    private var mImageData: Bundle? = null
    /**
     * Dispatches on the mType set by transformLayout. If that type's child was never created, the
     * call falls through to the error log. For example, if fillData runs before transformLayout,
     * mType is still 1 but mtitleWidget is null, so only the error is logged.
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.i(
            TAG,
            "${logFlag}fillData dataBundle=$dataBundle"
        )
        if (mType == 1 && mtitleWidget != null) {
            mtitleWidget!!.fillData(dataBundle)
        } else if (mType == 2 && mStateLabel != null) {
            mStateLabel!!.fillData(dataBundle)
        } else if (mType == 3 && mStateImage != null) {
            mStateImage!!.fillData(dataBundle)
        } else if (mType == 4 && mStateNewG2Image != null) {
            // Kept in a field so that later state changes can reload the same image without new
            // data.
            mImageData = dataBundle.getBundle("lv.service.card.imageData")
            mStateNewG2Image.let {
                ImageHelper.instance.loadImageData(
                    context = context,
                    view = it,
                    imageData = mImageData
                )
            }
            val clickData = dataBundle.getBundle("lv.service.card.clickData")
            if (clickData != null) {
                // The listener is set on this whole container, not only on the image. When
                // clickData is null, any listener set earlier is left in place.
                setOnClickListener { v ->
                    VivoLog.d(TAG, "${logFlag}clicked")
                    JumpHelper.instance.handleJump(
                        context = context,
                        clickData = clickData,
                        view = v
                    )
                }
            } else {
                VivoLog.i(
                    TAG,
                    "${logFlag}fillData clickData is null"
                )
            }
        } else {
            VivoLog.e(
                TAG,
                "${logFlag}fillData error type $mType"
            )
        }
    }

    override fun fillClickData(clickData: Bundle) {
        super.fillClickData(clickData)
    }

    override fun fillBackground(backgroundData: Bundle?) {
        super.fillBackground(backgroundData)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * transformLayout gives each child this prefix plus a suffix, so setFlag must be called first.
     * A flag that was never set prints as the text null in log lines.
     */
    override fun setFlag(flag: String) {
        logFlag = flag
    }

    override fun update(updateData: Bundle) {
        super.update(updateData)
    }

    override fun setProtVersion(ver: Int) {
        super.setProtVersion(ver)
    }

    /**
     * Flags 1, 2 and 5 are passed to every child that exists, and they also reload the image from
     * mImageData. Flag 6 only reloads the image. Any other flag is ignored.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        if (stateFlag == 1
            || stateFlag == 2
            || stateFlag == 5
        ) {
            if (mtitleWidget != null) {
                mtitleWidget!!.stateChange(stateFlag, exData)
            }
            if (mStateLabel != null) {
                mStateLabel!!.stateChange(stateFlag, exData)
            }
            if (mStateImage != null) {
                mStateImage!!.stateChange(stateFlag, exData)
            }
            mStateNewG2Image.let {
                ImageHelper.instance.loadImageData(
                    context = context,
                    view = it,
                    imageData = mImageData
                )
            }
        } else if (stateFlag == 6) {
            mStateNewG2Image.let {
                ImageHelper.instance.loadImageData(
                    context = context,
                    view = it,
                    imageData = mImageData
                )
            }
        }
    }

    override fun transformLayout(
        layoutBundle: Bundle,
        baseTemplate: TemplateTypeProvider?
    ) {
        // getInt returns 0 when the key is missing. Zero matches no branch, so nothing is added
        // and only an error is logged.
        mType = layoutBundle.getInt("lv.service.card.stateArea.layout.type")
        VivoLog.i(
            TAG,
            "${logFlag}transformLayout mType=$mType"
        )
        if (mType == 1) {
            // Inflated with a null root, so the view is not attached yet. addView below attaches
            // it, and setLayoutParams gives it its size.
            val textView0 = LayoutInflater.from(context)
                .inflate(R.layout.lv_service_card_textwidget, null)
            mtitleWidget = (textView0 as? TextWidget)
            this.mtitleWidget?.setFlag("${logFlag}text_")
            mtitleWidget?.setLayoutParams(this.itemParams)
            addView(mtitleWidget)
            // The child receives the same layout bundle and reads its own keys from it.
            mtitleWidget?.transformLayout(
                layoutBundle = layoutBundle,
                baseTemplate = baseTemplate
            )
        } else if (mType == 2) {
            val textView0 = LayoutInflater.from(context)
                .inflate(R.layout.lv_service_card_labelwidget, null)
            mStateLabel = (textView0 as? LabelWidget)
            this.mStateLabel?.setFlag("${logFlag}label_")
            mStateLabel?.setLayoutParams(this.itemParams)
            addView(mStateLabel)
            mStateLabel?.transformLayout(
                layoutBundle = layoutBundle,
                baseTemplate = baseTemplate
            )
        } else if (mType == 3) {
            val textView = LayoutInflater.from(context)
                .inflate(R.layout.lv_service_card_imagewidget, null)
            this.mStateImage = (textView as? ImageWidget)
            this.mStateImage?.setFlag("${logFlag}image_")
            mStateImage?.setLayoutParams(this.itemParams)
            addView(mStateImage)
            mStateImage?.transformLayout(
                layoutBundle = layoutBundle,
                baseTemplate = baseTemplate
            )
        } else if (mType == 4) {
            // These local params shadow the field: the rounded image is fixed at 20dp wide and
            // wraps its height.
            val itemParams: LayoutParams = LayoutParams(
                ViewPropertyUtils.dpToPxWithContext(context, 20.0f),
                LayoutParams.WRAP_CONTENT
            )
            mStateNewG2Image = LayoutInflater.from(context)
                .inflate(R.layout.lv_service_card_image, null) as? G2RadiusImageView
            mStateNewG2Image.let {
                it?.setLayoutParams(itemParams)
            }
            // Unlike types 1 to 3, this child gets no transformLayout call. Its content arrives
            // only through fillData.
            addView(mStateNewG2Image)
        } else {
            VivoLog.e(
                TAG,
                "${logFlag}transformLayout error type $mType"
            )
        }
    }
}
