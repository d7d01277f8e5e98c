/*
 * Shows a card template image. transformLayout can pin the view's width, and fillData stores the
 * image bundle and hands it to ImageHelper for loading. fillData also attaches a click handler
 * that goes through JumpHelper, and stateChange reloads from the stored bundle. The stored image
 * bundle is the only state shared between fillData and later reloads, so a reload before the first
 * fillData does nothing.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.ImageView
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper

@SuppressLint("AppCompatCustomView")
class ImageWidget : ImageView, TemplateCallback {
    companion object {
        private const val TAG = "ImageWidget"
    }

    /**
     * Prefix put in front of every log message; until setFlag runs it prints as "null" inside the
     * string templates.
     */
    private var logFlag: String? = null
    private var imageType: Int? = 1
    /**
     * Last image bundle from fillData, reused by stateChange; it stays null until then, or becomes
     * null when the data bundle lacks the image key.
     */
    private var imageData: Bundle? = null
    private var textWidth = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun fillBackground(bundle: Bundle?) {
        super.fillBackground(bundle)
    }

    override fun setProtVersion(i: Int) {
        super.setProtVersion(i)
    }

    override fun setFlag(flag: String) {
        logFlag = flag
    }

    override fun fillClickData(bundle: Bundle) {
        super.fillClickData(bundle)
    }

    override fun fillData(dataBundle: Bundle) {
        imageData = dataBundle.getBundle("lv.service.card.imageData")
        VivoLog.d(TAG, "${logFlag}fillData mImageData=$imageData")
        updateImage()
        val clickBundle = dataBundle.getBundle("lv.service.card.clickData")
        // Without click data only a log line is written, so a listener attached by an earlier
        // fillData stays in place.
        if (clickBundle != null) {
            setOnClickListener {
                VivoLog.d(TAG, "${logFlag}clicked")
                JumpHelper.handleJump(context, clickBundle, it)
            }
        } else {
            VivoLog.i(TAG, "${logFlag}fillData clickData is null")
        }
    }


    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        when (stateFlag) {
            // Flags 1 and 2 reload the stored image; any other flag is ignored.
            1, 2 -> {
                updateImage()
            }
        }
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        imageType = layoutBundle.getInt("lv.service.card.textWidget.data.imageType")
        VivoLog.d(TAG, "${logFlag}transformLayout layoutBundle=$layoutBundle ,mType=$imageType")

        // 设置适配修改参数--宽度
        textWidth = layoutBundle.getInt("lv.service.card.textWidget.layout.text.width");
        // getInt returns 0 when the key is missing, which leaves the width alone. A positive dp
        // value such as 40 is converted once and set as both maximum and minimum, which fixes the
        // width at that size.
        if (textWidth > 0) {
            // 以传入宽度设置最大和最小宽度
            setMaxWidth(ViewPropertyUtils.dpToPxWithContext(context, textWidth.toFloat()))
            setMinimumWidth(ViewPropertyUtils.dpToPxWithContext(context, textWidth.toFloat()))
        }
    }

    private fun updateImage() {
        if (imageData != null) {
            ImageHelper.loadImageData(context, this, imageData!!)
        }
    }
}
