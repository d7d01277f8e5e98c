/*
 * Shows an empty-state card made of one text line and one icon that is placed either at the top or
 * at the left. transformLayout stores the icon placement type. fillData caches the day and night
 * text, the vibrancy color, the image bundle and the click bundle, then draws them through
 * updateContent and updateIcon. stateChange redraws from those cached fields without a new bundle.
 * onFinishInflate must run before fillData, or the view fields stay null and every update skips
 * them. transformLayout should also run first, because updateIcon reads mType.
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
 *  空白页模板
 */
@Keep
class TwoXTwoEmptyLayout : LinearLayout, TemplateCallback {

    private val TAG: String = "2*2EmptyLayout"
    private var logFlag: String? = null

    private var mTopIconView: ImageView? = null
    private var mLeftIconView: ImageView? = null
    private var mContentView: WidgetCustomTextView? = null

    /**
     * Stays 0 until transformLayout runs, and updateIcon treats 0 as an error and loads no icon.
     */
    private var mType: Int = 0
    private var mContent: CharSequence? = null
    private var mContentNight: CharSequence? = null
    private var mImageData: Bundle? = null
    private var mVibrancyBundle: Bundle? = Bundle()
    /**
     * Stays "" unless a vibrancy bundle carries a color key, and then keeps that value across
     * later fillData calls that lack the key.
     */
    private var mVibrancyColor: String? = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Null content hides the view, and non-null content makes it visible again.
     */
    private fun fillTextData(view: WidgetCustomTextView?, content: CharSequence?) {
        if (content != null) {
            view?.visibility = View.VISIBLE
            applyTextViewVibrancy(view, mVibrancyColor, content)
        } else {
            VivoLog.i(TAG, "${logFlag}fillTextData content is null")
            view?.visibility = View.GONE
        }
    }

    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData dataBundle: $dataBundle")

        // These are cached so stateChange can re-render the text for a new mode.
        mContent = dataBundle.getCharSequence("lv.service.card.infoarea.main.emptylayout.data.content")
        mContentNight = dataBundle.getCharSequence("lv.service.card.infoarea.main.emptylayout.data.content.night")
        val fontFamily = dataBundle.getString("lv.service.card.infoarea.main.emptylayout.data.content.familyName")
        TypefaceHelper.applyFontFamily(fontFamily, mContentView)

        // The color is replaced only when both the outer bundle and its color key are present, so
        // an earlier color otherwise survives.
        if (dataBundle.containsKey("lv.service.card.infoarea.main.emptylayout.data.vibrancy.effect")) {
            mVibrancyBundle = dataBundle.getBundle("lv.service.card.infoarea.main.emptylayout.data.vibrancy.effect")
            mVibrancyBundle?.let {
                if (it.containsKey("lv.service.card.infoarea.main.emptylayout.data.content.vibrancy.effect.color")) {
                    mVibrancyColor = it.getString("lv.service.card.infoarea.main.emptylayout.data.content.vibrancy.effect.color")
                }
            }
        }
        // This must come after the color is read, since fillTextData passes mVibrancyColor to
        // applyTextViewVibrancy.
        updateContent()

        val imageData = dataBundle.getBundle("lv.service.card.imageData")
        // Even a null bundle is stored and passed on, so updateIcon also runs when there is no
        // image data.
        mImageData = imageData
        updateIcon()

        val clickData = dataBundle.getBundle("lv.service.card.clickData")
        // With no clickData, no listener is set here, so a listener from an earlier fillData call
        // stays in place.
        if (clickData != null) {
            // The lambda captures this call's clickData, and each later call that has click data
            // replaces the listener.
            setOnClickListener { view ->
                VivoLog.d(TAG, "${logFlag}clicked")
                JumpHelper.handleJump(context, clickData, view)
            }
        } else {
            VivoLog.i(TAG, "${logFlag}fillData clickData is null")
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mTopIconView = findViewById(R.id.emptylayout_topicon)
        mLeftIconView = findViewById(R.id.emptylayout_lefticon)
        mContentView = findViewById(R.id.emptylayout_content)
    }


    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        // All other flags are ignored, so the cached content and icon are not redrawn for them.
        if (stateFlag == 1 || stateFlag == 2 || stateFlag == 5) {
            updateContent()
            updateIcon()
        }
    }


    override fun setFlag(flag: String) {
        logFlag = flag
    }


    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.d(TAG, "${logFlag}transformLayout,  layoutBundle: $layoutBundle")
        // getInt returns 0 when the key is absent, which leaves updateIcon in its error branch.
        val type = layoutBundle.getInt("lv.service.card.infoarea.main.emptylayout.layout.type")
        mType = type
    }

    /**
     * The branches are checked in order: recolor, then night, then day. With vibrancy enabled and
     * checkColorMode true, the day spans in mContent are recolored even at night. With vibrancy
     * disabled, recoloring never happens and night detection uses isRealNightMode. Night text is
     * used only when it is non-null; otherwise the day text is shown.
     */
    fun updateContent() {
        val isNeedRecolor = StateChangedObserver.getInstance().checkColorMode() && EnvironmentHolder.isVibrancyEnabled()
        val isNightMode = if (EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isNightMode()
        } else {
            StateChangedObserver.getInstance().isRealNightMode()
        }
        if (isNeedRecolor) {// 颜色需要重新渲染
            // The recolor path does not touch visibility, so a view hidden earlier by null content
            // stays hidden.
            mContentView?.let {
                it.text = recolorTextViewSpans(it, mContent)
            }
        } else if (isNightMode && mContentNight != null) {
            fillTextData(mContentView, mContentNight)
        } else {
            fillTextData(mContentView, mContent)
        }
    }

    fun updateIcon() {
        // Type 1 loads into the top icon and type 2 into the left one. Only the unused icon is
        // hidden here.
        when (mType) {
            1 -> {
                mLeftIconView?.visibility = View.GONE
                ImageHelper.loadImageData(context, mTopIconView, mImageData)
            }
            2 -> {
                mTopIconView?.visibility = View.GONE
                ImageHelper.loadImageData(context, mLeftIconView, mImageData)
            }
            else -> VivoLog.e(TAG, "${logFlag}fillData error type=$mType")
        }
    }
}
