/*
 * Shows an image and up to three text views in a two-by-two card, filled from template engine
 * bundles. transformLayout must run before fillData. It picks the layout by type, inflating only
 * for type 1, then finds the image and text views and sets their margins, padding and visibility.
 * fillData reads two content sub-bundles and hands the first one's image data to ImageHelper for
 * the image view. applyTextStyle then splits the first text on the separator into the two line
 * views and sets the second text. stateChange flag 6 reloads the image from the stored image data.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.dpToPxWithContext
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.G2RadiusImageView
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixTextView

class TwoXTwoNewImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    private val tag = "TwoXTwoImageLayout"
    private var logFlag: String? = null;
    private var type = 1; // 类型id： 1. 全图
    private var firstContent: Bundle? = null // 块1数据
    private var secondContent: Bundle? = null // 块2数据
    /**
     * Text from the two data blocks; firstText may hold two lines joined by separator.
     */
    private var firstText: CharSequence? = null
    private var firstTextNight: CharSequence? = null
    private var secondText: CharSequence? = null
    private var secondTextNight: CharSequence? = null
    /**
     * All view references stay null unless transformLayout inflated the type 1 layout, and the
     * safe calls made later then do nothing.
     */
    private var firstImageView: G2RadiusImageView? = null
    private var firstLineTextView: MixTextView? = null
    private var secondLineTextView: MixTextView? = null
    private var secondTextView: MixTextView? = null
    private var firstImageData: Bundle? = null
    private val separator = "#"
    private val itemParams = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT,
        ConstraintLayout.LayoutParams.MATCH_PARENT
    );


    override fun fillData(dataBundle: Bundle) {
        firstContent = dataBundle.getBundle("lv.service.card.infoarea.main.imagelayout.data.firstContent")
        VivoLog.d(tag, "$logFlag" + "firstContent=" + firstContent)
        if (firstContent != null) {
            firstText = firstContent?.getCharSequence("lv.service.card.textWidget.data.content")
            firstTextNight = firstContent?.getCharSequence("lv.service.card.textWidget.data.content.night")
        } else {
            VivoLog.i(tag, "$logFlag" + "fillData firstContent is null")
        }
        // Null when firstContent is missing, through the safe call.
        firstImageData = firstContent?.getBundle("lv.service.card.imageData")
        VivoLog.d(tag, "firstImageData = $firstImageData")
        // Needs firstImageView from transformLayout. The bundle is kept so stateChange can reload
        // it.
        ImageHelper.setViewBackground(context, firstImageView, firstImageData)
        secondContent = dataBundle.getBundle("lv.service.card.infoarea.main.imagelayout.data.secondContent")
        VivoLog.d(tag, "$logFlag" + "secondContent=" + secondContent)
        if (secondContent != null) {
            secondText = secondContent?.getCharSequence("lv.service.card.textWidget.data.content")
            secondTextNight = secondContent?.getCharSequence("lv.service.card.textWidget.data.content.night")
        } else {
            VivoLog.i(tag, "$logFlag" + "fillData secondContent is null")
        }
        // Runs after both blocks are read, since it uses firstText and secondText.
        applyTextStyle()
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        // Only flag 6 reloads the image, using the image data from the last fillData; other flags
        // are ignored.
        when (stateFlag) {
            6 -> {
                ImageHelper.loadImageData(context, firstImageView, firstImageData)
            }
        }
    }

    override fun transformLayout(layoutBundle: Bundle, templateTypeProvider: TemplateTypeProvider?) {
        type =
            layoutBundle.getInt("lv.service.card.infoarea.main.imagelayout.layout.type")
        val firstLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.imagelayout.layout.firstContent")
        val secondLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.imagelayout.layout.secondContent")
        val layoutId: Int
        // Type 2 and unknown types both give 0 and return early; only unknown types log the type
        // value.
        layoutId = when (type) {
            1 -> {
                R.layout.lv_service_card_new_image_full
            }
            2 -> {
                0
            }
            else -> {
                VivoLog.e(tag, "$logFlag" + "transformLayout error type " + type)
                0
            }
        }
        if (layoutId == 0) {
            VivoLog.e(tag, "$logFlag" + "transformLayout layoutId is 0")
            return
        }
        // Inflated with no parent, so itemParams below replaces the root's layout params.
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        firstImageView = view.findViewById(R.id.iv_app_icon)
        // LayoutParams here resolves to ConstraintLayout.LayoutParams. If the icon's params are of
        // another type, the cast yields null and the 10 dp top and 2 dp right margins are skipped.
        // The margins are set before addView, so they apply on the first layout pass.
        val firstImageViewLayoutParams = firstImageView?.getLayoutParams() as? LayoutParams
        firstImageViewLayoutParams?.topMargin = context.dpToPxWithContext(10.0f)
        firstImageViewLayoutParams?.rightMargin = context.dpToPxWithContext(2.0f)
        // The text views are looked up only for type 1. Any other type has already returned above.
        if (type == 1) {
            firstLineTextView = view.findViewById(R.id.image_layout_main_line_first_text)
            secondLineTextView = view.findViewById(R.id.image_layout_main_line_second_text)
            secondTextView = view.findViewById(R.id.image_layout_main_second_text)
        }
        // Both line views follow the presence of the first layout sub-bundle. The second line also
        // gets font padding and 1 dp padding on every side.
        if (firstLayout != null) {
            firstLineTextView?.visibility = VISIBLE
            secondLineTextView?.visibility = VISIBLE
            secondLineTextView?.setFontPadding()
            val firstLineTextViewLayoutParams =
                firstLineTextView?.getLayoutParams() as? LinearLayout.LayoutParams
            firstLineTextViewLayoutParams?.leftMargin = context.dpToPxWithContext(2.0f)
            secondLineTextView?.let { view ->
                val padding = context.dpToPxWithContext(1.0f)
                view.setPadding(padding, padding, padding, padding)
            }
        } else {
            firstLineTextView?.visibility = GONE
            secondLineTextView?.visibility = GONE
        }
        // Hidden whatever the layout bundle holds, though applyTextStyle still sets its style and
        // text.
        secondTextView?.visibility = GONE
        view.layoutParams = itemParams
        this.addView(view)
    }

    override fun setFlag(flag: String) {
        this.logFlag = flag
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    private fun applyTextStyle() {
        if (type == 1) {
            firstLineTextView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f)
            firstLineTextView?.setMixTypeface("sans-serif-semibold")
            firstLineTextView?.setMixTextColor(resources.getColor(R.color.white_80_color))
            secondLineTextView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f)
            secondLineTextView?.setMixTypeface("sans-serif-medium")
            secondLineTextView?.setMixTextColor(resources.getColor(R.color.color_99FFFFFF))
            secondTextView?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f)
            secondTextView?.setMixTypeface("sans-serif-semibold")
            secondTextView?.setMixTextColor(resources.getColor(R.color.white))
            // set text
            vLineFirstData?.also {
                if (it.size > 1) {
                    firstLineTextView?.setMixText(it[0])
                    secondLineTextView?.setMixText(it[1])
                } else {
                    secondLineTextView?.setMixText(it[0])
                }
            }
            secondTextView?.setMixText(secondText)
        }
    }

    /**
     * Recomputed on each read: firstText split on separator, or null when there is no first text.
     */
    private val vLineFirstData: List<String>?
        get() {
            val text = firstText
            if (text != null) {
                return text.split(separator)
            }
            return null
        }
}
