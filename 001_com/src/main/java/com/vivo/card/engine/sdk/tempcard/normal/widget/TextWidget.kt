/*
 * Renders one line of card text that can have a single icon or label on its left or right, and
 * keeps that text in step with day, night and color-mode changes. The host calls setFlag, then
 * transformLayout, then fillData. transformLayout picks either the plain text child or the mixed
 * text child and creates the side view. fillData stores the content, night content, vibrancy and
 * image settings in fields and ends with updateContent. Later stateChange calls rebuild the
 * display from those stored fields. fillData depends on the mType value and the side views that
 * transformLayout set up.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.core.widget.TextViewCompat
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.text.UiStyleUtil2
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VibrancyEffectUtils
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.TypefaceHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixTextView
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.WidgetCustomTextView

@Keep
@SuppressLint("ViewConstructor")
class TextWidget : LinearLayout, TemplateCallback {
    val TAG = "TitleWidget"
    /**
     * The same object is given to each side view that transformLayout creates, so the 14dp width
     * and height that fillData writes for imageType 1 change this shared instance in place.
     */
    private val itemParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    private var mText: WidgetCustomTextView? = null
    private var mMixTextView: com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixTextView? = null
    /**
     * Read from the layout bundle; it decides which side view transformLayout adds and which
     * margin fillData puts on the text, and values outside 1 to 5 are only logged.
     */
    private var mType = 1 //text 1, leftIcon 2, leftLabel 3, rightIcon 4, rightLabel 5
    /**
     * Read in transformLayout; 0 and 1 set the gravity of both this container and the active text
     * child, and any other value is only logged, which keeps the previous gravity.
     */
    private var mDirection = 0 //left 0, right 1
    private var mTextDirection = 0
    /**
     * Decides which of the two text children is shown and receives every text, spacing, typeface
     * and auto-size call; it stays false until transformLayout reads it.
     */
    private var mUseMixTextView = false
    /**
     * Prefix for log lines and for the label flags; before setFlag runs it is null, so
     * concatenation prints the word null.
     */
    private var logFlag: String? = null
    private var mLeftLabel: LabelWidget? = null
    private var mRightLabel: LabelWidget? = null
    private var mLeftIcon: ImageView? = null
    private var mRightIcon: ImageView? = null
    var mContent: CharSequence? = null
    /**
     * Used only in night mode and only when non-null; otherwise updateContent falls back to
     * mContent.
     */
    private var mContentNight: CharSequence? = null
    private var mImageData: Bundle? = null
    private var mDisableColorMode = false
    /**
     * These vibrancy fields keep their values between fillData calls unless the matching keys are
     * present again.
     */
    private var mVibrancyBundle: Bundle? = Bundle()
    private var mVibrancyColor: String? = ""
    /**
     * Exactly 1 makes setVibrancyIgnoreText set the text plainly; any other value, including null,
     * applies the vibrancy color.
     */
    private var mVibrancyIgnore: Int? = 0
    private var mVibrancyEffectImgColor: String? = ""
    /**
     * Holds the image bundle that updateContent loads into the icons when vibrancy applies, in
     * place of mImageData.
     */
    private var mVibrancyEffectImgBundle: Bundle? = null

    /**
     * Each shorter constructor delegates to the next one, ending in the four-argument LinearLayout
     * constructor with zero style values.
     */
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : this(context, attrs, defStyleAttr, 0) {
        VivoLog.d(TAG, "TextWidget constructor $this")
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : super(context, attrs, defStyleAttr, defStyleRes) {
        VivoLog.d(TAG, "TextWidget constructor2 $this")
    }

    /**
     * Typed as View so that changeHeight and fillData can edit the layout params of whichever text
     * child is active.
     */
    private val currentText: View?
        get() = if (mUseMixTextView) mMixTextView else mText

    /**
     * 设置当前文本时，同时设置动效
     */
    private fun setVibrancyIgnoreText(content: CharSequence?) {
        // The mixed view's old effect is cleared before both branches, so the plain branch also
        // starts without an earlier effect.
        if (mUseMixTextView) {
            mMixTextView?.clearMixVibrancyEffect()
        }
        // Example: ignore 0 or null applies mVibrancyColor to the text, and ignore 1 sets it
        // plainly; null content becomes an empty string on the vibrancy path but stays null on the
        // plain path.
        if (mVibrancyIgnore == null || mVibrancyIgnore != 1) {
            if (mUseMixTextView) {
                UiStyleUtil2.applyMixTextVibrancy(mMixTextView, mVibrancyColor, content ?: "")
            } else {
                UiStyleUtil2.applyTextViewVibrancy(mText, mVibrancyColor, content ?: "")
            }
        } else {
            if (mUseMixTextView) {
                mMixTextView?.setMixText(content)
            } else {
                mText?.text = content
            }
        }
    }

    /**
     * 显示Icon
     */
    private fun showImageData() {
        // The same bundle is loaded into both side icons, although a single transformLayout call
        // creates at most one of them; clearing afterwards removes any tint left by the vibrancy
        // image path in updateContent.
        if (mImageData != null) {
            ImageHelper.loadImageData(context, mLeftIcon, mImageData)
            ImageHelper.loadImageData(context, mRightIcon, mImageData)
            VibrancyEffectUtils.clearVibrancyEffect(mLeftIcon)
            VibrancyEffectUtils.clearVibrancyEffect(mRightIcon)
        } else {
            VivoLog.i(TAG, logFlag + "updateContent imageData is null")
            // Without image data, both icons are hidden rather than left showing an older image.
            mLeftIcon?.visibility = GONE
            mRightIcon?.visibility = GONE
        }
    }

    /**
     * Forces vertical centering, end ellipsis and no font padding on the mixed view, then applies
     * the optional settings; a missing float key reads as 0f and leaves that setting untouched.
     */
    private fun transformMixTextView(layoutBundle: Bundle) {
        val textLetterSpacing = layoutBundle.getFloat("lv.service.card.textWidget.layout.letterspacing")
        val textLineSpacing = layoutBundle.getFloat("lv.service.card.textWidget.layout.linespacing")
        mMixTextView?.gravity = Gravity.CENTER_VERTICAL
        mMixTextView?.setMixEllipsize(TextUtils.TruncateAt.END)
        mMixTextView?.setMixIncludeFontPadding(false)
        VivoLog.d(TAG, "textLetterSpacing = $textLetterSpacing")
        if (textLetterSpacing != 0f) {
            mMixTextView?.setMixLetterSpacing(textLetterSpacing)
        }
        if (textLineSpacing != 0f) {
            // The spacing given in dp is converted to pixels and added as extra space with a
            // multiplier of 1, so the line height grows by a fixed amount.
            mMixTextView?.setMixLineSpacing(
                    ViewPropertyUtils.dpToPxWithContext(context,
                            textLineSpacing).toFloat(), 1f)
        }
        mTextDirection = layoutBundle.getInt("lv.service.card.textWidget.layout.text.direction")
        // Alignment uses the mDirection value that transformLayout stores just before calling
        // here.
        when (mDirection) {
            0 -> mMixTextView?.setMixGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            1 -> mMixTextView?.setMixGravity(Gravity.END or Gravity.CENTER_VERTICAL)
            else -> VivoLog.e(TAG, logFlag + "transformLayout error text direction " + mDirection)
        }
        // A missing key gives 1 line; 0 or a negative value skips the call and keeps the view's
        // current limit.
        val maxline = layoutBundle.getInt("lv.service.card.textWidget.layout.maxline", 1)
        if (maxline >= 1) {
            mMixTextView?.setMixMaxLines(maxline)
        }
        val textwidth = layoutBundle.getInt("lv.service.card.textWidget.layout.text.width")
        // Example: width 0 or a missing key leaves the width as it is, and 120 sets a fixed width
        // of 120dp converted to pixels.
        if (textwidth > 0) {
            val width =
                    ViewPropertyUtils.dpToPxWithContext(context, textwidth.toFloat())
            mMixTextView?.setWidth(width)
        }
    }

    /**
     * Same steps as transformMixTextView but for the plain text child, without forcing centering,
     * ellipsis or font padding.
     */
    private fun transformTextView(layoutBundle: Bundle) {
        val textLetterSpacing = layoutBundle.getFloat("lv.service.card.textWidget.layout.letterspacing")
        val textLineSpacing = layoutBundle.getFloat("lv.service.card.textWidget.layout.linespacing")
        VivoLog.d(TAG, "textLetterSpacing = $textLetterSpacing")
        if (textLetterSpacing != 0f) {
            mText?.letterSpacing = textLetterSpacing
        }
        if (textLineSpacing != 0f) {
            mText?.setLineSpacing(
                    ViewPropertyUtils.dpToPxWithContext(context,
                            textLineSpacing).toFloat(), 1f)
        }
        mTextDirection = layoutBundle.getInt("lv.service.card.textWidget.layout.text.direction")
        when (mDirection) {
            0 -> mText?.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            1 -> mText?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            else -> VivoLog.e(TAG, logFlag + "transformLayout error text direction " + mDirection)
        }
        val maxline = layoutBundle.getInt("lv.service.card.textWidget.layout.maxline", 1)
        if (maxline >= 1) {
            mText?.setMaxLines(maxline)
        }
        val textwidth = layoutBundle.getInt("lv.service.card.textWidget.layout.text.width")
        if (textwidth > 0) {
            val width =
                    ViewPropertyUtils.dpToPxWithContext(context, textwidth.toFloat())
            mText?.width = width
        }
    }

    /**
     * Acts on whichever child is active, so call it after transformLayout; height and top margin
     * are given in dp and are applied only when the params are LinearLayout params.
     */
    fun changeHeight(height: Float, topMargin: Float) {
        if (mUseMixTextView) {
            mMixTextView?.setMixIncludeFontPadding(false)
        } else {
            mText?.includeFontPadding = false
        }
        val viewGroup = currentText?.layoutParams as? LayoutParams
        if (viewGroup != null) {
            viewGroup.height = ViewPropertyUtils.dpToPxWithContext(context, height)
            viewGroup.topMargin = ViewPropertyUtils.dpToPxWithContext(context, topMargin)
            currentText?.layoutParams = viewGroup
        }
    }

    /**
     * Forwards auto-sizing to the active child; the plain child goes through TextViewCompat, which
     * also works on platform versions that lack built-in auto-size.
     */
    fun setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize: Int, autoSizeMaxTextSize: Int,
            autoSizeStepGranularity: Int, unit: Int) {
        if (mUseMixTextView) {
            mMixTextView?.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize,
                    autoSizeStepGranularity, unit)
        } else {
            mText?.let {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(it, autoSizeMinTextSize,
                        autoSizeMaxTextSize, autoSizeStepGranularity, unit)
            }
        }
    }

    /**
     * Same routing as above for the default auto-size mode.
     */
    fun setAutoSizeTextTypeWithDefaults(autoSizeTextType: Int) {
        if (mUseMixTextView) {
            mMixTextView?.setAutoSizeTextTypeWithDefaults(autoSizeTextType)
        } else {
            mText?.let {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(it, autoSizeTextType)
            }
        }
    }

    /**
     * Call this before transformLayout, because the labels copy the prefix only when they are
     * created.
     */
    override fun setFlag(flag: String) {
        logFlag = flag
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        // A missing key reads as 0, which falls to the error branch and adds no side view.
        mType = layoutBundle.getInt("lv.service.card.textWidget.layout.type")
        mUseMixTextView = layoutBundle.getBoolean("lv.service.card.textWidget.layout.use.mixtextview",
                false)
        if (mUseMixTextView) {
            mMixTextView?.visibility = VISIBLE
            mText?.visibility = GONE
        } else {
            mMixTextView?.visibility = GONE
            mText?.visibility = VISIBLE
        }
        VivoLog.i(TAG,
                logFlag + "transformLayout layoutBundle=" + layoutBundle + " ,mType=" + mType)
        when (mType) {
            1 -> {}
            // Index 0 places the left icon or label before the text children; types 4 and 5 append
            // to the end, after the text.
            2 -> {
                mLeftIcon = ImageView(context)
                mLeftIcon!!.layoutParams = itemParams
                addView(mLeftIcon, 0)
            }
            3 -> {
                // Inflated without a parent, so it has no layout params until itemParams is
                // assigned.
                mLeftLabel = LayoutInflater.from(context).inflate(R.layout.lv_service_card_labelwidget, null) as LabelWidget?
                mLeftLabel?.setFlag(logFlag + "leftLabel_")
                mLeftLabel?.layoutParams = itemParams
                addView(mLeftLabel, 0)
            }
            4 -> {
                mRightIcon = ImageView(context)
                mRightIcon!!.layoutParams = itemParams
                addView(mRightIcon)
            }
            5 -> {
                mRightLabel = LayoutInflater.from(context).inflate(R.layout.lv_service_card_labelwidget, null) as LabelWidget?
                mRightLabel?.setFlag(logFlag + "rightLabel_")
                mRightLabel?.layoutParams = itemParams
                addView(mRightLabel)
            }
            else -> VivoLog.e(TAG, logFlag + "transformLayout error type " + mType)
        }
        mDirection = layoutBundle.getInt("lv.service.card.textWidget.layout.direction")
        when (mDirection) {
            0 -> gravity = Gravity.START or Gravity.CENTER_VERTICAL
            1 -> gravity = Gravity.END or Gravity.CENTER_VERTICAL
            else -> VivoLog.e(TAG, logFlag + "transformLayout error direction " + mDirection)
        }
        // Must run after mDirection is read, because both helpers take their text alignment from
        // it.
        if (mUseMixTextView) {
            transformMixTextView(layoutBundle)
        } else {
            transformTextView(layoutBundle)
        }
        // The label layout goes only to labels that are currently visible, so labels hidden
        // earlier by fillData for missing label data are skipped.
        val layoutLabelBundle = layoutBundle.getBundle("lv.service.card.textWidget.layout.label")
        if (layoutLabelBundle != null) {
            if (mLeftLabel?.visibility == VISIBLE) {
                mLeftLabel?.transformLayout(layoutLabelBundle, baseTemplate)
            }
        }
        if (layoutLabelBundle != null) {
            if (mRightLabel?.visibility == VISIBLE) {
                mRightLabel?.transformLayout(layoutLabelBundle, baseTemplate)
            }
        }
        if (layoutLabelBundle == null) {
            VivoLog.i(TAG, logFlag + "transformLayout labelLayout is null")
        }
        // Only a positive value sets padding, and it also zeroes the other three sides; 0 or a
        // missing key leaves the padding untouched.
        val leftpadding = layoutBundle.getInt("lv.service.card.textWidget.layout.leftpadding", 0)
        if (leftpadding > 0) {
            setPadding(ViewPropertyUtils.dpToPxWithContext(context, leftpadding.toFloat()), 0, 0,
                    0)
        }
    }

    /**
     * The text children are looked up by id here; a widget built only from code keeps both null,
     * so every ?. call on them does nothing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        VivoLog.d(TAG, "onFinishInflate " + this)
        mText = findViewById(R.id.text)
        mMixTextView = findViewById(R.id.mix_text)
    }

    /**
     * Stores the data first, adjusts icon size and text margins according to mType, then calls
     * updateContent, and finally fills or hides the labels and sets the click listener.
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.i(TAG, logFlag + "fillData dataBundle=" + dataBundle)
        mContent = dataBundle.getCharSequence("lv.service.card.textWidget.data.content")
        VivoLog.i(TAG, logFlag + "fillData mContent=" + mContent + " this=" + this)
        mContentNight = dataBundle.getCharSequence("lv.service.card.textWidget.data.content.night")
        val tempImageType = dataBundle.getInt("lv.service.card.textWidget.data.imageType", 0)
        // If the key exists but holds no bundle, mVibrancyBundle becomes null and the previous
        // color and ignore values stay in use.
        if (dataBundle.containsKey("lv.service.card.textWidget.data.vibrancy.effect")) {
            mVibrancyBundle =
                    dataBundle.getBundle("lv.service.card.textWidget.data.vibrancy.effect")
            if (mVibrancyBundle != null) {
                if (mVibrancyBundle!!.containsKey("lv.service.card.textWidget.data.content.vibrancy.effect.color")) {
                    mVibrancyColor =
                            mVibrancyBundle!!.getString("lv.service.card.textWidget.data.content.vibrancy.effect.color")
                }
                if (mVibrancyBundle!!.containsKey("lv.service.card.textWidget.data.content.vibrancy.effect.ignore.size")) {
                    mVibrancyIgnore =
                            mVibrancyBundle!!.getInt("lv.service.card.textWidget.data.content.vibrancy.effect.ignore.size")
                }
            }
        }
        // The params are captured once, edited in place, and set again so the view lays itself out
        // with the new margins.
        val layoutParams = currentText?.layoutParams
        // imageType 1 makes any existing icon a 14dp square that stretches its image with FIT_XY.
        if (tempImageType == 1) {
            var layoutParams_l = mLeftIcon?.layoutParams
            var layoutParams_r = mRightIcon?.layoutParams
            if (layoutParams_l != null) {
                layoutParams_l.width = ViewPropertyUtils.dpToPxWithContext(context, 14f)
            }
            if (layoutParams_l != null) {
                layoutParams_l.height = ViewPropertyUtils.dpToPxWithContext(context, 14f)
            }
            mLeftIcon?.scaleType = ImageView.ScaleType.FIT_XY
            mLeftIcon?.layoutParams = layoutParams_l
            if (layoutParams_r != null) {
                layoutParams_r.width = ViewPropertyUtils.dpToPxWithContext(context, 14f)
            }
            if (layoutParams_r != null) {
                layoutParams_r.height = ViewPropertyUtils.dpToPxWithContext(context, 14f)
            }
            mRightIcon?.scaleType = ImageView.ScaleType.FIT_XY
            mRightIcon?.layoutParams = layoutParams_r
        }
        // Example: type 2 with imageType 1 gives a 6dp left margin, otherwise 4dp; types 3, 4 and
        // 5 use 4dp on the side facing the label or icon; params that are not margin params are
        // left as they are.
        when (mType) {
            1 -> VivoLog.i(TAG, logFlag + "fillData text data")
            2 -> if (layoutParams is MarginLayoutParams) {
                if (tempImageType == 1) {
                    val int_temp = 6
                    layoutParams.leftMargin =
                            ViewPropertyUtils.dpToPxWithContext(context, int_temp.toFloat())
                } else {
                    val int_temp = 4
                    layoutParams.leftMargin =
                            ViewPropertyUtils.dpToPxWithContext(context, int_temp.toFloat())
                }
                currentText?.layoutParams = layoutParams
            }
            3 -> if (layoutParams is MarginLayoutParams) {
                val int_temp = 4
                layoutParams.leftMargin = ViewPropertyUtils.dpToPxWithContext(context,
                        int_temp.toFloat())
                currentText?.layoutParams = layoutParams
            }
            4 -> if (layoutParams is MarginLayoutParams) {
                val int_temp = 4
                layoutParams.rightMargin = ViewPropertyUtils.dpToPxWithContext(context,
                        int_temp.toFloat())
                currentText?.layoutParams = layoutParams
            }
            5 -> if (layoutParams is MarginLayoutParams) {
                val int_temp = 4
                layoutParams.rightMargin = ViewPropertyUtils.dpToPxWithContext(context,
                        int_temp.toFloat())
                currentText?.layoutParams = layoutParams
            }
            else -> VivoLog.e(TAG, logFlag + "fillData error " + mType)
        }
        // Replaced on every call, so a missing key makes showImageData hide the icons.
        mImageData = dataBundle.getBundle("lv.service.card.imageData")
        if (dataBundle.containsKey("lv.service.card.imageView.effect.resId")) {
            mVibrancyEffectImgBundle =
                    dataBundle.getBundle("lv.service.card.imageView.effect.resId")
            if (mVibrancyEffectImgBundle != null) {
                if (mVibrancyEffectImgBundle != null && mVibrancyEffectImgBundle!!.containsKey("lv.service.card.trafficWidget.data.imageView.vibrancy.effect.color")) {
                    mVibrancyEffectImgColor =
                            mVibrancyEffectImgBundle!!.getString("lv.service.card.trafficWidget.data.imageView.vibrancy.effect.color")
                }
            }
        }
        val labelData = dataBundle.getBundle("lv.service.card.textWidget.data.label")
        val familyName = dataBundle.getString("lv.service.card.textWidget.data.content.familyName")
        // The mixed view changes only when the helper returns a typeface; the plain child is
        // handed the family name directly.
        if (mUseMixTextView) {
            val typeface = TypefaceHelper.getTypeface(familyName)
            if (typeface != null) {
                mMixTextView?.setMixTypeface(typeface)
            }
        } else {
            TypefaceHelper.applyFontFamily(familyName, mText)
        }
        // Defaults to false on each call, so leaving the key out turns color mode handling back
        // on.
        mDisableColorMode = dataBundle.getBoolean("lv.service.card.textWidget.data.disableColorMode",
                false)
        // Runs after every field above is set and before the labels are filled, so the text and
        // icons use this call's data.
        updateContent()
        // Without label data, both labels are hidden, and later transformLayout calls then skip
        // them.
        if (labelData != null) {
            mLeftLabel?.fillData(labelData)
            mRightLabel?.fillData(labelData)
        } else {
            VivoLog.i(TAG, logFlag + "fillData labelData is null")
            mLeftLabel?.visibility = GONE
            mRightLabel?.visibility = GONE
        }
        val clickData = dataBundle.getBundle("lv.service.card.clickData")
        // Without click data, no listener is set here, so one set by an earlier call stays in
        // place.
        if (clickData != null) {
            setOnClickListener { v ->
                VivoLog.d(TAG, logFlag + "clicked")
                JumpHelper.handleJump(context, clickData, v)
            }
        } else {
            VivoLog.i(TAG, logFlag + "fillData clickData is null")
        }
    }

    /**
     * Chooses the text and icon treatment from three inputs: color mode, night mode, and whether
     * vibrancy is enabled and not disabled. Example: vibrancy on, color mode off, night on and
     * night content present leads to setVibrancyIgnoreText with the night content. If vibrancy
     * should apply and an effect bundle exists, the icons are also tinted with
     * mVibrancyEffectImgColor.
     */
    fun updateContent() {
        val colorModeEnabled = StateChangedObserver.getInstance().checkColorMode()
        val nightMode: Boolean
        // Night mode comes from isRealNightMode when vibrancy is off and from isNightMode when it
        // is on.
        nightMode = if (!EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode()
        } else {
            StateChangedObserver.getInstance().isNightMode()
        }
        VivoLog.i(TAG,
                "updateContent colorMode " + colorModeEnabled + " isNightMode " + nightMode + " mDisableColorMode " + mDisableColorMode + " EnvironmentHelper.isSupportMin() " + EnvironmentHolder.isVibrancyEnabled())
        if (!mDisableColorMode && EnvironmentHolder.isVibrancyEnabled()) {
            // Color mode recolors the spans of mContent and ignores the night content; the icons
            // get the plain image data.
            if (colorModeEnabled) {
                if (mUseMixTextView) {
                    mMixTextView?.clearMixVibrancyEffect()
                    mMixTextView?.setMixText(UiStyleUtil2.recolorSpannedText(mContent))
                } else {
                    mText?.text = UiStyleUtil2.recolorTextViewSpans(mText, mContent)
                }
                showImageData()
            } else if (nightMode && mContentNight != null) {
                if (mContentNight != null) {
                    setVibrancyIgnoreText(mContentNight)
                }
                if (UiStyleUtil2.shouldApplyVibrancy() && mVibrancyEffectImgBundle != null) {
                    ImageHelper.loadImageData(context, mLeftIcon, mVibrancyEffectImgBundle)
                    ImageHelper.loadImageData(context, mRightIcon, mVibrancyEffectImgBundle)
                    UiStyleUtil2.applyImageVibrancy(mLeftIcon, mVibrancyEffectImgColor)
                    UiStyleUtil2.applyImageVibrancy(mRightIcon, mVibrancyEffectImgColor)
                } else {
                    showImageData()
                }
            } else {
                // Null content leaves the text that is already shown unchanged.
                if (mContent != null) {
                    setVibrancyIgnoreText(mContent)
                }
                if (UiStyleUtil2.shouldApplyVibrancy() && mVibrancyEffectImgBundle != null) {
                    ImageHelper.loadImageData(context, mLeftIcon, mVibrancyEffectImgBundle)
                    ImageHelper.loadImageData(context, mRightIcon, mVibrancyEffectImgBundle)
                    UiStyleUtil2.applyImageVibrancy(mLeftIcon, mVibrancyEffectImgColor)
                    UiStyleUtil2.applyImageVibrancy(mRightIcon, mVibrancyEffectImgColor)
                } else {
                    showImageData()
                }
            }
        } else {
            // With vibrancy off or disabled, the text still goes through setVibrancyIgnoreText,
            // but the icons always use the plain image data.
            if (nightMode && mContentNight != null) {
                if (mContentNight != null) {
                    setVibrancyIgnoreText(mContentNight)
                }
            } else {
                if (mContent != null) {
                    setVibrancyIgnoreText(mContent)
                }
            }
            showImageData()
        }
    }

    /**
     * Shows the given content without storing it in mContent or mContentNight, so the next
     * stateChange puts the stored content back. Color mode counts here only when vibrancy is
     * enabled. No vibrancy effect is applied, and null content leaves the shown text unchanged.
     */
    fun updateContent(content: CharSequence?, contentNight: CharSequence?, typefaceFamily: String?) {
        val colorModeEnabled =
                StateChangedObserver.getInstance().checkColorMode() && EnvironmentHolder.isVibrancyEnabled()
        val nightMode: Boolean
        nightMode = if (!EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode()
        } else {
            StateChangedObserver.getInstance().isNightMode()
        }
        if (colorModeEnabled) {
            if (content != null) {
                if (mUseMixTextView) {
                    mMixTextView?.clearMixVibrancyEffect()
                    mMixTextView?.setMixText(UiStyleUtil2.recolorSpannedText(content))
                } else {
                    mText?.text = UiStyleUtil2.recolorTextViewSpans(mText, content)
                }
            }
        } else if (nightMode && contentNight != null) {
            if (mUseMixTextView) {
                mMixTextView?.setMixText(contentNight)
            } else {
                mText?.text = contentNight
            }
        } else {
            if (content != null) {
                if (mUseMixTextView) {
                    mMixTextView?.setMixText(content)
                } else {
                    mText?.text = content
                }
            }
        }
        // A null family keeps the current typeface; the mixed view receives the family name and
        // resolves it itself.
        if (typefaceFamily != null) {
            if (mUseMixTextView) {
                mMixTextView?.setApplyTypeface(typefaceFamily)
            } else {
                TypefaceHelper.applyFontFamily(typefaceFamily, mText)
            }
        }
    }

    /**
     * Flags 1, 2 and 5 rebuild the display from the stored fields and pass the flag on to both
     * labels; every other flag is ignored.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        when (stateFlag) {
            1, 2, 5 -> {
                updateContent()
                mLeftLabel?.stateChange(stateFlag, exData)
                mRightLabel?.stateChange(stateFlag, exData)
            }
        }
    }
}
