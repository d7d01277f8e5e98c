/*
 * Draws a small text label whose size, text and rounded background come from template bundles.
 * transformLayout picks one of three size variants from the layout type. fillData stores the day
 * and night text and colours, passes the font family to TypefaceHelper, then runs updateContent
 * and updateBackground. stateChange reruns both methods for flags 1, 2 and 5. updateBackground
 * takes its corner radius from the type, so transformLayout has to run before fillData for a
 * background to be set.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.text.UiStyleUtil2
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.TypefaceHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.WidgetCustomTextView
import com.vivo.framework.themeicon.ThemeIconManager

@SuppressLint("AppCompatCustomView")
@Keep
class LabelWidget : WidgetCustomTextView, TemplateCallback {
    private var mContent: CharSequence? = null
    private var mContentNight: CharSequence? = null
    /**
     * These colours are read with getInt, so a missing key gives 0, which has zero alpha.
     * updateContent treats a zero-alpha background as the cue to apply text vibrancy.
     */
    private var mBgColor: Int = 0
    private var mBgColorNight: Int = 0
    private var mType: Int = 0
    /**
     * Background used in colour mode, where 0 falls back to the theme icon colour. It is only
     * overwritten when its key is present, so a value from an earlier fillData survives later
     * bundles that omit it.
     */
    private var mBgColorMin: Int = 0
    private var logFlag: String? = null

    val TAG = "LabelWidget"

    /**
     * Every other constructor ends here, and this one passes all four arguments to the base text
     * view.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : super(context, attrs, defStyleAttr, defStyleRes)
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : this(context, attrs, defStyleAttr, 0)

    override fun fillClickData(bundle: Bundle) {
        super.fillClickData(bundle)
    }

    override fun fillBackground(bundle: Bundle?) {
        super.fillBackground(bundle)
    }

    override fun fillData(dataBundle: Bundle) {
        VivoLog.i(TAG, logFlag + "fillData dataBundle=" + dataBundle)
        mContent = dataBundle.getCharSequence("lv.service.card.labelWidget.data.content")
        VivoLog.i(TAG, logFlag + "fillData mContent=" + mContent)
        mContentNight = dataBundle.getCharSequence("lv.service.card.labelWidget.data.content.night")
        mBgColor = dataBundle.getInt("lv.service.card.labelWidget.data.bgColor")
        mBgColorNight = dataBundle.getInt("lv.service.card.labelWidget.data.bgColor.night")
        if (dataBundle.containsKey("lv.service.card.labelWidget.data.bgColor.min")) {
            mBgColorMin = dataBundle.getInt("lv.service.card.labelWidget.data.bgColor.min")
        }

        TypefaceHelper.applyFontFamily(dataBundle.getString("lv.service.card.labelWidget.data.content.familyName"), this)

        updateContent()

        updateBackground()
        val clickBundle = dataBundle.getBundle("lv.service.card.clickData")
        if (clickBundle != null) {
            setOnClickListener {
                VivoLog.d(TAG, "${logFlag}clicked")
                JumpHelper.handleJump(context, clickBundle, it)
            }
        } else {
            VivoLog.d(TAG, "${logFlag}fillData clickData is null")
        }
    }

    override fun setFlag(flag: String) {
        logFlag = flag;
    }

    override fun setProtVersion(i: Int) {
        super.setProtVersion(i)
    }


    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.i(TAG, "${logFlag}transformLayout layoutBundle=$layoutBundle")
        // A missing type reads as 0 and takes the error branch. Type 1 gives 4 dp side padding, 14
        // dp height and 10 dip text. Type 2 gives 2 dp, 12 dp and 9 dip, and type 3 gives 4 dp, 12
        // dp and 9 dip. Vertical centring is applied for every type.
        mType = layoutBundle.getInt("lv.service.card.labelWidget.layout.type")
        when (mType) {
            1 -> {
                val padding = ViewPropertyUtils.dpToPxWithContext(context, 4.0f)
                setPadding(padding, 0, padding, 0)
                setHeight(ViewPropertyUtils.dpToPxWithContext(context, 14.0f))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f)
            }
            2 -> {
                val padding = ViewPropertyUtils.dpToPxWithContext(context, 2.0f)
                setPadding(padding, 0, padding, 0)
                setHeight(ViewPropertyUtils.dpToPxWithContext(context, 12.0f))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0f)
            }
            3 -> {
                val padding = ViewPropertyUtils.dpToPxWithContext(context, 4.0f)
                setPadding(padding, 0, padding, 0)
                setHeight(ViewPropertyUtils.dpToPxWithContext(context, 12.0f))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0f)
            }
            else -> {
                VivoLog.e(TAG, "${logFlag}transformLayout type error $mType")
            }
        }
        gravity = Gravity.CENTER_VERTICAL
    }


    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.d(TAG, "${logFlag}stateChange $stateFlag")
        when (stateFlag) {
            // These flags refresh text and background from the stored fields; any other flag only
            // logs.
            1, 2, 5 -> {
                updateContent()
                updateBackground()
            }
        }
    }


    override fun update(bundle: Bundle) {
        super.update(bundle)
    }

    fun createBg(radius: Float, bgColor: Int): Drawable {
        // RoundRectShape takes an x and a y radius for each of the four corners, hence eight equal
        // values. With no inset, the shape is filled entirely with bgColor.
        val outerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        val drawable = ShapeDrawable(RoundRectShape(outerRadii, null, null))
        drawable.paint.color = bgColor
        return drawable
    }

    fun updateBackground() {
        // Colour mode needs both the colour-mode check and vibrancy, the same condition that
        // updateContent uses.
        val isColorMode = StateChangedObserver.getInstance().checkColorMode()
                && EnvironmentHolder.isVibrancyEnabled()
        // With vibrancy, the night colour is chosen by isNightMode; without it, by
        // isRealNightMode.
        var bgColor = if (EnvironmentHolder.isVibrancyEnabled()) {
            if (StateChangedObserver.getInstance().isNightMode()) {
                mBgColorNight
            } else {
                mBgColor
            }
        } else {
            if (StateChangedObserver.getInstance().isRealNightMode())
                mBgColorNight
            else
                mBgColor
        }
        if (isColorMode) {
            bgColor = if (mBgColorMin != 0) {
                mBgColorMin
            } else {
                // The mask keeps the RGB and only the alpha bits in 0x26. An opaque 0xFF123456
                // becomes 0x26123456.
                ThemeIconManager.getInstance().getIconForeColor() and 0x26ffffff
            }
        }
        // Types 1 and 3 get a 3 dp corner radius and type 2 gets 2 dp. Any other type keeps the
        // current background and logs the transformLayout error text.
        when (mType) {
            1 -> {
                background = createBg(ViewPropertyUtils.dpToPxWithContext(context, 3.0f).toFloat(), bgColor)
            }
            2 -> {
                background = createBg(ViewPropertyUtils.dpToPxWithContext(context, 2.0f).toFloat(), bgColor)
            }
            3 -> {
                background = createBg(ViewPropertyUtils.dpToPxWithContext(context, 3.0f).toFloat(), bgColor)
            }
            else -> {
                VivoLog.e(TAG, "${logFlag}transformLayout type error $mType")
            }
        }
    }

    fun updateContent() {
        val isNightMode = StateChangedObserver.getInstance().isNightMode()
        val isColorMode = StateChangedObserver.getInstance().checkColorMode()
                && EnvironmentHolder.isVibrancyEnabled()

        VivoLog.d("dbgtag", "color mode $isColorMode content $mContent")
        // Colour mode recolours the spans of the day content even when it is empty, and ignores
        // the night content.
        if (isColorMode) {
            text = UiStyleUtil2.recolorTextViewSpans(this, mContent)
        } else if (isNightMode && !TextUtils.isEmpty(mContentNight)) {
            text = mContentNight
            if (Color.alpha(mBgColorNight) == 0) {
                mContentNight?.let { UiStyleUtil2.applyTextViewVibrancy(this, "", it) }
            }
        } else if (!TextUtils.isEmpty(mContent)) {
            text = mContent
            if (Color.alpha(mBgColor) == 0) {
                mContent?.let { UiStyleUtil2.applyTextViewVibrancy(this, "", it) }
            }
        }

    }
}
