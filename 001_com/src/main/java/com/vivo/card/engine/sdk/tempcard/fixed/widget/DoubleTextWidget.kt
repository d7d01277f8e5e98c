/*
 * Renders a card row with up to two text lines, an optional image and an optional checkbox, all
 * filled from a Bundle. fillData stores the texts, image data, checkbox bean and whole bundle,
 * sets fixed text styling, picks one or two lines for the first text and sets the row height,
 * hides absent parts and installs the click, then calls updateContent. updateContent picks one of
 * three color styles and refreshes the image and checkbox from the stored fields, so stateChange
 * and update can redraw later without a new bundle. Child views come from onFinishInflate; until
 * it runs they are null and every call on them is skipped.
 */
package com.vivo.card.engine.sdk.tempcard.fixed.widget

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.Keep

import com.torviria.widget.selection.VCheckBox
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.bean.CheckBoxContentBean
import com.vivo.card.engine.sdk.tempcard.normal.helper.ControlsHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixTextView
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import fontsize.FontSizeUtils

@Keep
class DoubleTextWidget : RelativeLayout, TemplateCallback {

    val TAG: String = "DoubleTextWidget"
    /**
     * Prefix put on log messages, set by setFlag; until then a null prefix prints as "null".
     */
    private var logFlag: String? = null
    private var mImg: ImageView? = null
    private var mCheckBox: VCheckBox? = null
    private var mFirstText: MixTextView? = null
    private var mSecondText: MixTextView? = null
    private var mSecondIcon: ImageView? = null
    private var mSubInfo: LinearLayout? = null
    /**
     * Both texts are kept so each updateContent can write them again in the chosen style.
     */
    private var firstContent: CharSequence? = null
    private var secondContent: CharSequence? = null
    private var mImgData: Bundle? = null
    private var mCheckBoxContentBean: CheckBoxContentBean? = null
    /**
     * Last bundle given to fillData; updateContent reads only the disableColorMode flag from it,
     * so before fillData the flag counts as false.
     */
    private var cardDataBundle: Bundle? = null


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Any id missing from the inflated layout leaves its field null, and that part is then skipped
     * by the safe calls.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        VivoLog.d(TAG, "onFinishInflate $this")
        mImg = findViewById(R.id.textlist_img)
        mCheckBox = findViewById(R.id.textlist_checkBox)
        mFirstText = findViewById(R.id.first_text)
        mSecondText = findViewById(R.id.second_text)
        mSecondIcon = findViewById(R.id.second_icon)
        mSubInfo = findViewById(R.id.sub_info)
    }

    /**
     * Only flags 1, 2 and 5 trigger a redraw; any other flag is just logged.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.d(TAG, "${logFlag}stateChange exData=$exData")
        when (stateFlag) {
            1,
            2,
            5 -> updateContent()
        }
    }

    /**
     * If no tinted drawable comes back, the icon keeps its previous image. The first text gets
     * full alpha (1.0), the second 0.6.
     */
    private fun setColorModeStyle() {
        ControlsHelper.loadTintedVectorDrawable(context, R.drawable.sub_todo_icon_min)
            ?.let {
                mSecondIcon?.setImageDrawable(it)
            }
        mFirstText?.setColorMode(true, resources.getColor(R.color.black_90_color), 1.0f)
        mSecondText?.setColorMode(false, resources.getColor(R.color.black_40_color), 0.6f)
        // A null firstContent becomes the text "null" here, but fillData has already hidden the
        // first text in that case.
        mFirstText?.setMixText(firstContent.toString())
        // With no second content its text is left untouched; fillData hides the whole sub info
        // block instead.
        secondContent?.apply {
            mSecondText?.setMixText(secondContent.toString())
        }
    }

    private fun setNightModeStyle() {
        mSecondIcon?.setImageResource(R.drawable.sub_todo_icon_night)
        mFirstText?.setMixTextColor(resources.getColor(R.color.white_90_color))
        mFirstText?.setMixText(firstContent.toString())
        secondContent?.apply {
            mSecondText?.setMixTextColor(resources.getColor(R.color.white_40_color))
            mSecondText?.setMixText(secondContent.toString())
        }
    }

    private fun setNormalStyle() {
        mSecondIcon?.setImageResource(R.drawable.sub_todo_icon)
        mFirstText?.setMixTextColor(resources.getColor(R.color.black_90_color))
        mFirstText?.setMixText(firstContent.toString())
        secondContent?.apply {
            mSecondText?.setMixTextColor(resources.getColor(R.color.black_40_color))
            mSecondText?.setMixText(secondContent.toString())
        }
    }

    /**
     * Example: vibrancy on, flag absent, checkColorMode true gives setColorModeStyle; with
     * checkColorMode false and night mode true it gives setNightModeStyle. With vibrancy off the
     * night check uses isRealNightMode.
     */
    private fun updateContent() {
        val isDisableColorMode = cardDataBundle?.getBoolean("lv.service.card.textWidget.data.disableColorMode")
        val isNightMode = StateChangedObserver.getInstance().checkColorMode()
        val isRealNightMode = if (EnvironmentHolder.isVibrancyEnabled) {
            StateChangedObserver.getInstance().isNightMode
        } else {
            StateChangedObserver.getInstance().isRealNightMode
        }
        // A missing disableColorMode flag counts as false here. Without vibrancy, or with color
        // mode disabled, only the night and normal text styles apply.
        if(isDisableColorMode == true || !EnvironmentHolder.isVibrancyEnabled) {
            if (isRealNightMode) {
                setNightModeStyle()
            } else {
                setNormalStyle()
            }
        } else {
            if (isNightMode) {
                setColorModeStyle()
            } else if (isRealNightMode) {
                setNightModeStyle()
            } else {
                setNormalStyle()
            }
        }
        // The image loads only when the view exists, is visible and has data. Otherwise it is set
        // GONE, and nothing in this class makes it visible again.
        if (mImg != null && mImg?.visibility == View.VISIBLE && mImgData != null) {
            ImageHelper.loadImageData(context, mImg, mImgData)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData imgData is null")
            mImg?.visibility = View.GONE
        }
        if (mCheckBox != null && mCheckBox?.visibility == View.VISIBLE && mCheckBoxContentBean != null) {
            mCheckBox?.resetDefaultColor(context, true, true, false, false)
            // Status 2 means checked; any other status, or a null bean field, leaves it unchecked.
            mCheckBox?.isChecked = mCheckBoxContentBean?.status == 2
            mCheckBox?.tag = mCheckBoxContentBean?.tag
            // The row's alpha follows the checked state, and the button look follows priority and
            // type.
            ControlsHelper.setCheckedAlpha(this, mCheckBox?.isChecked == true)
            ControlsHelper.updateCheckBoxButton(
                context, mCheckBox,
                mCheckBoxContentBean?.priority, mCheckBoxContentBean?.type
            )
        } else {
            VivoLog.i(TAG, "${logFlag}fillData mCheckboxData is null")
            mCheckBox?.visibility = View.GONE
        }
    }

    /**
     * Must run before stateChange or update give useful output, since they redraw only from the
     * fields stored here.
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData dataBundle=$dataBundle")
        cardDataBundle = dataBundle
        firstContent = dataBundle.getBundle("lv.service.card.textTwoListWidget.data.firstContent")
            ?.getCharSequence("lv.service.card.textWidget.data.content")
        secondContent = dataBundle.getBundle("lv.service.card.textTwoListWidget.data.secondContent")
            ?.getCharSequence("lv.service.card.textWidget.data.content")
        mImgData = dataBundle.getBundle("lv.service.card.imageData")
        val isDoubleText: Boolean = dataBundle.getBoolean("lv.service.card.multi.text.is.double.text")
        val cardType = dataBundle.getInt("lv.service.card.multi.text.card.type")
        mCheckBoxContentBean = ControlsHelper.getCheckBoxContentBean(dataBundle)
        // First text is 12dip, second 8.65dip in a single line; both end with an ellipsis when too
        // long.
        mFirstText?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        mFirstText?.setMixTypeface("sans-serif-semibold")
        mFirstText?.setMixTextColor(resources.getColor(R.color.black_90_color))
        mFirstText?.setMixEllipsize(TextUtils.TruncateAt.END)
        mSecondText?.setMixMaxLines(1)
        mSecondText?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.65f)
        mSecondText?.setMixTypeface("sans-serif-semibold")
        mSecondText?.setMixTextColor(resources.getColor(R.color.black_40_color))
        mSecondText?.setMixEllipsize(TextUtils.TruncateAt.END)
        // Measures the first text at the same 12dip to test whether it would wrap in 95dp.
        val textPaint = TextPaint()
        textPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics)
        // Reads as (type 111 and text wraps) or isDoubleText. Example: type 111 with wrapping text
        // gives two lines and 34dp height; type 110 with isDoubleText false gives one line and
        // 26dp.
        if ((cardType == 111 && FontSizeUtils.isTextWrapped(firstContent.toString(),
                ViewPropertyUtils.dpToPxWithContext(context, 95f), textPaint) || isDoubleText)
        ) {
            mFirstText?.setMixMaxLines(2)
            // Requires layoutParams to already be a MarginLayoutParams, since the cast fails on
            // null or any other type. A card type other than 111 or 110 keeps its current height.
            layoutParams = (layoutParams as MarginLayoutParams).apply {
                when (cardType) {
                    111 -> height =
                        ViewPropertyUtils.dpToPxWithContext(context, 34f)
                    110 -> {
                        height =
                            ViewPropertyUtils.dpToPxWithContext(context, 40f)
                        // Only type 110 gets a 1.2 line spacing multiplier, which the taller 40dp
                        // row allows.
                        mFirstText?.setMixLineSpacing(0.0f, 1.2f)
                    }
                }
            }
        } else {
            mFirstText?.setMixMaxLines(1)
            layoutParams = (layoutParams as MarginLayoutParams).apply {
                height = ViewPropertyUtils.dpToPxWithContext(context, 26f)
            }
        }
        if (firstContent == null) {
            VivoLog.i(TAG, "${logFlag}fillData firstContent is null")
            mFirstText?.visibility = View.GONE
        }
        // The second text, its icon and any other children share sub_info, so they show or hide
        // together.
        secondContent?.let { mSubInfo?.visibility = View.VISIBLE }
        if (secondContent == null) {
            VivoLog.i(TAG, "${logFlag}fillData secondContent is null")
            mSubInfo?.visibility = View.GONE
        }
        // Inside apply, this is the clickData bundle, and it is handed to JumpHelper on each
        // click.
        dataBundle.getBundle("lv.service.card.clickData")?.apply {
            setOnClickListener { view ->
                VivoLog.d(TAG, "${logFlag}clicked")
                JumpHelper.handleJump(context, this, view)
            }
        } ?: VivoLog.i(TAG, "${logFlag}fillData clickData is null")

        // Runs last so the styles, image and checkbox use the data just stored.
        updateContent()

    }

    /**
     * These overrides only defer to the TemplateCallback defaults.
     */
    override fun fillClickData(bundle: Bundle) {
        super.fillClickData(bundle)
    }

    override fun fillBackground(bundle: Bundle?) {
        super.fillBackground(bundle)
    }

    override fun setProtVersion(version: Int) {
        super.setProtVersion(version)
    }

    /**
     * Layout bundles are logged and otherwise ignored.
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.i(TAG, "${logFlag}transformLayout layoutBundle=$layoutBundle")
    }

    /**
     * Only the checkbox bean is replaced; texts, image data and the color flag keep their values
     * from the last fillData.
     */
    override fun update(dataBundle: Bundle) {
        mCheckBoxContentBean = ControlsHelper.getCheckBoxContentBean(dataBundle)
        VivoLog.d(TAG, "mCheckBoxContentBean = $mCheckBoxContentBean")
        // 更新CheckBox
        updateContent()
    }

    /**
     * Gives outside code the checkbox view, which is null before inflation.
     */
    val vCheckBoxView: VCheckBox?
        get() = mCheckBox

    override fun setFlag(flag: String) {
        logFlag = flag
    }
}
