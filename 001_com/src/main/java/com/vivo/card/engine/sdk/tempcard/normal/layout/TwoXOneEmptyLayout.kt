/*
 * Shows an icon and one text, with an optional night text and vibrancy color, and runs a jump when
 * the card is tapped. fillData stores the texts, the image bundle and the vibrancy color in
 * fields, then calls updateContent. updateContent picks which text to show from the current color
 * mode and night mode and reloads the icon. stateChange reruns updateContent for flags 1, 2 and 5,
 * so the stored data is redrawn after a mode switch. transformLayout does nothing, so only
 * fillData and stateChange change what is shown.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.text.applyTextViewVibrancy
import app.text.recolorTextViewSpans
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.TypefaceHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.WidgetCustomTextView

/**
 * Simple empty layout with an icon and a content text
 */
@Keep
class TwoXOneEmptyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr, defStyleRes
), TemplateCallback {

    private val TAG = "2*1EmptyLayout"
    private var logFlag: String? = null
    /**
     * The vibrancy bundle and color keep their values from an earlier fillData when a later bundle
     * lacks the vibrancy key; the color starts as an empty string.
     */
    private var mVibrancyBundle: Bundle? = Bundle()
    private var mVibrancyColor: String? = ""
    private var mIconView: ImageView? = null;
    private var mContentView: WidgetCustomTextView? = null;
    private var mContent: CharSequence? = null;
    private var mContentNight: CharSequence? = null;
    private var mImageData: Bundle? = null;

    override fun onFinishInflate() {
        super.onFinishInflate();
        mIconView = findViewById<ImageView>(R.id.emptylayout_icon);
        mContentView = findViewById(R.id.emptylayout_content);
    }

    override fun setFlag(flag: String) {
        logFlag = flag;
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        when (stateFlag) {
            1, 2, 5 -> {
                updateContent()
            }
            else -> {}
        }
    }

    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData dataBundle: $dataBundle")
        mContent = dataBundle.getCharSequence("lv.service.card.infoarea.main.emptylayout.data.content")
        mContentNight = dataBundle.getCharSequence("lv.service.card.infoarea.main.emptylayout.data.content.night")
        var fontFamily = dataBundle.getString("lv.service.card.infoarea.main.emptylayout.data.content.familyName")
        // The font family is passed on even when its key is absent and fontFamily is null.
        TypefaceHelper.applyFontFamily(fontFamily, mContentView)
        mImageData = dataBundle.getBundle("lv.service.card.imageData");

        // The color is only replaced when both the outer vibrancy bundle and its color key are
        // present.
        if (dataBundle.containsKey("lv.service.card.infoarea.main.emptylayout.data.vibrancy.effect")) {
            mVibrancyBundle = dataBundle.getBundle("lv.service.card.infoarea.main.emptylayout.data.vibrancy.effect");
            if (null != mVibrancyBundle && mVibrancyBundle!!.containsKey(
                    "lv.service.card.infoarea.main.emptylayout.data.content.vibrancy.effect.color"
                )
            ) {
                mVibrancyColor = mVibrancyBundle!!.getString(
                    "lv.service.card.infoarea.main.emptylayout.data.content.vibrancy.effect.color"
                )
            }
        }
        updateContent();
        //设置点击事件
        dataBundle.getBundle("lv.service.card.clickData")?.let {
            this.setOnClickListener { v ->
                VivoLog.d(TAG, "${logFlag}clicked")
                JumpHelper.handleJump(
                    context,
                    it, v
                )
            }
        } ?: run {
            VivoLog.i(TAG, "${logFlag}fillData clickData is null")
        }
    }

    override fun transformLayout(
        layoutBundle: Bundle,
        baseTemplate: TemplateTypeProvider?
    ) {
        // This layout has nothing to transform.
    }

    /**
     *  刷新布局
     */
    fun updateContent() {
        // Vibrancy mode needs both the color-mode check and the vibrancy switch; night detection
        // uses isRealNightMode when vibrancy is off and isNightMode when it is on.
        val vibrancy = (StateChangedObserver.getInstance().checkColorMode() &&
                EnvironmentHolder.isVibrancyEnabled())
        val isNight = if (!EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode()
        } else {
            StateChangedObserver.getInstance().isNightMode()
        }
        if (vibrancy) {
            // In vibrancy mode mContent is always used, recolored span by span, and the night text
            // is ignored.
            mContentView?.let { it.setText(recolorTextViewSpans(it, mContent)) }
        } else if (isNight) {
            // Night mode falls back to the day text when no night text was sent; for example, with
            // night on and mContentNight null, mContent is shown.
            mContentNight?.let {
                fillTextData(mContentView, mContentNight)
            } ?: run {
                fillTextData(mContentView, mContent);
            }
        } else {
            fillTextData(mContentView, mContent);
        }
        // The icon is reloaded on every refresh, including each stateChange.
        ImageHelper.loadImageData(context, mIconView, mImageData);
    }

    private fun fillTextData(view: WidgetCustomTextView?, data: CharSequence?) {
        // A null text hides the view; a non-null one shows it and applies mVibrancyColor.
        if (data != null) {
            view?.visibility = View.VISIBLE
            applyTextViewVibrancy(view, mVibrancyColor, data)
        } else {
            VivoLog.i(TAG, "${logFlag}fillTextData content is null");
            view?.visibility = View.GONE;
        }
    }
}
