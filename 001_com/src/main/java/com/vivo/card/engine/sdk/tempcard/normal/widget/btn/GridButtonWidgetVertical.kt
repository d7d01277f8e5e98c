/*
 * Draws a rounded grid button from Bundle data. fillData copies text, day and night background
 * colours, an optional vibrancy bundle and icon data into fields, then calls updateContent, which
 * paints only from those fields. stateChange flags 1, 2 and 5 rerun updateContent, so the mode can
 * change without new data. The image and text views are looked up in onFinishInflate; until then
 * they are null and every ?. call on them does nothing. transformLayout only records a direction
 * value, and setFlag sets the prefix put in front of each log line.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget.btn

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep

import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.TypefaceHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.WidgetCustomTextView
import com.vivo.framework.themeicon.ThemeIconManager

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.text.UiStyleUtil2

@Keep
class GridButtonWidgetVertical @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    val TAG = "GridButtonWidgetVertical"
    private var logFlag: String? = null
    private var imageView: ImageView? = null
    private var textView: WidgetCustomTextView? = null
    private var mType: Int = 0
    private var mBgColor: Int = 0
    private var mBgColorNight: Int = 0
    private var mContent: CharSequence? = null
    private var mIconBundle: Bundle? = null
    private var mContentNight: CharSequence? = null
    /**
     * Starts as an empty Bundle and is replaced only when the data carries the vibrancy key;
     * getBundle gives null if that key maps to something other than a Bundle.
     */
    private var mVibrancyBundle: Bundle? = Bundle()
    private var mVibrancyColor: String? = ""
    /**
     * Color.WHITE is -1 as an Int, so with these defaults the `!= -1` checks in updateContent
     * treat an unset vibrancy background as absent and fall back to the plain colours.
     */
    private var mBgVibrancyColor: Int = Color.WHITE
    private var mBgVibrancyColorNight: Int = Color.WHITE

    /**
     * A null value hides the view, and a later call with text makes it visible again.
     */
    private fun fillTextData(textView: TextView?, textValue: CharSequence?) {
        if (textValue != null) {
            textView?.visibility = View.VISIBLE
            textView?.text = textValue
        } else {
            VivoLog.i(TAG, "${logFlag}fillTextData content is null")
            textView?.visibility = View.GONE
        }
    }

    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData dataBundle=$dataBundle")
        mIconBundle = dataBundle.getBundle("lv.service.card.imageData")
        mContent = dataBundle.getCharSequence("lv.service.card.gridBtnWidget.data.content")
        mContentNight = dataBundle.getCharSequence("lv.service.card.gridBtnWidget.data.content.night")
        val familyName = dataBundle.getString("lv.service.card.gridBtnWidget.data.content.familyName")
        // The font is applied here, once per fillData, not in updateContent, so a mode change
        // keeps the same family.
        TypefaceHelper.applyFontFamily(familyName, textView)
        // getInt returns 0 for a missing key, and updateContent reads 0 as "no colour", which
        // leaves the drawable without a fill.
        mBgColor = dataBundle.getInt("lv.service.card.gridBtnWidget.data.bg")
        mBgColorNight = dataBundle.getInt("lv.service.card.gridBtnWidget.data.bg.night")

        // These fields are overwritten only when the key is present, so a later fillData without
        // it keeps the earlier vibrancy values. The nested text colour likewise changes only when
        // its own key exists.
        if (dataBundle.containsKey("lv.service.card.gridBtnWidget.data.vibrancy.effect")) {
            mVibrancyBundle = dataBundle.getBundle("lv.service.card.gridBtnWidget.data.vibrancy.effect")
            mVibrancyBundle?.let {
                if (it.containsKey("lv.service.card.gridBtnWidget.data.content.vibrancy.effect.color")) {
                    mVibrancyColor = it.getString("lv.service.card.gridBtnWidget.data.content.vibrancy.effect.color")
                }
                mBgVibrancyColor = it.getInt("lv.service.card.gridBtnWidget.data.bg.vibrancy.color", Color.WHITE)
                mBgVibrancyColorNight = it.getInt("lv.service.card.gridBtnWidget.data.bg.vibrancy.color.night", Color.WHITE)
            }
        }

        // Every field is refreshed before painting, and painting comes before the click listener
        // is attached.
        updateContent()

        val clickData = dataBundle.getBundle("lv.service.card.clickData")
        // With no click data, no listener is set here, so any listener from an earlier fillData
        // stays attached.
        if (clickData != null) {
            this.setOnClickListener {
                VivoLog.d(TAG, "${logFlag}clicked")
                JumpHelper.handleJump(context, clickData, it)
            }
        } else {
            VivoLog.e(TAG, "${logFlag}fillData no click data")
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        imageView = findViewById(R.id.grid_btn_image_22)
        textView = findViewById(R.id.grid_btn_text_22)
    }

    override fun setFlag(flag: String) {
        this.logFlag = flag
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        when (stateFlag) {
            1, 2, 5 -> {
                updateContent()
            }
        }
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.i(TAG, "${logFlag}transformLayout layoutBundle=$layoutBundle")
        mType = layoutBundle.getInt("lv.service.card.gridBtnWidget.layout.direction")
    }

    fun updateContent() {
        // Colour mode needs both the observer check and vibrancy enabled, and it takes precedence
        // over the day and night branches below.
        val isColorMode = StateChangedObserver.getInstance().checkColorMode() && EnvironmentHolder.isVibrancyEnabled()
        // The night flag comes from a different source depending on vibrancy: isRealNightMode when
        // vibrancy is off, isNightMode when it is on.
        val isNightMode = if (!EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode
        } else {
            StateChangedObserver.getInstance().isNightMode
        }
        val drawable = GradientDrawable()
        if (isColorMode) {
            // The background uses the masked theme icon fore colour. The text is recoloured
            // through UiStyleUtil2 and then shown, or hidden by fillTextData if the result is
            // null.
            drawable.setColor(ThemeIconManager.getInstance().getIconForeColor() and 0xFFFFFFF)
            val textValue = UiStyleUtil2.recolorTextViewSpans(textView , mContent)
            fillTextData(textView, textValue)
        } else {
            if (isNightMode) {
                val bgNightColor = mBgVibrancyColorNight
                // Example: vibrancy applies but mBgVibrancyColorNight is still WHITE (-1), so this
                // check fails and mBgColorNight is used if it is nonzero. If that is 0 as well,
                // the drawable keeps no colour.
                if (UiStyleUtil2.shouldApplyVibrancy() && bgNightColor != -1) {
                    drawable.setColor(bgNightColor)
                } else if (mBgColorNight != 0) {
                    drawable.setColor(mBgColorNight)
                }

                // hideIfEmpty decides whether the text is visible. Vibrancy colouring runs only
                // when there is night content to colour.
                UiStyleUtil2.hideIfEmpty(textView, mContentNight)
                mContentNight?.let { UiStyleUtil2.applyTextViewVibrancy(textView, mVibrancyColor, it) }
            } else {
                val bgColor = mBgVibrancyColor
                if (UiStyleUtil2.shouldApplyVibrancy() && bgColor != -1) {
                    drawable.setColor(bgColor)
                } else if (mBgColor != 0) {
                    drawable.setColor(mBgColor)
                }
                UiStyleUtil2.hideIfEmpty(textView, mContent)
                mContent?.let { UiStyleUtil2.applyTextViewVibrancy(textView, mVibrancyColor, it) }
            }
        }

        // A fresh GradientDrawable is built on each call and replaces the background, so no colour
        // from the previous mode carries over.
        drawable.cornerRadius = 12f
        background = drawable

        // Icon data is reloaded on every update, including mode changes. Without icon data the
        // image is set to GONE.
        if (mIconBundle != null) {
            ImageHelper.loadImageData(context, imageView, mIconBundle!!)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData midIcon is null")
            imageView?.visibility = View.GONE
        }

    }

}
