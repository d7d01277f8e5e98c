/*
 * Renders a RelativeLayout card with three columns of text slots, a middle image and a right-top
 * icon. fillData copies day text, night text, font family names, image bundles, vibrancy colours
 * and click data out of one Bundle into fields, applies the fonts at once, then calls
 * updateContent. updateContent reads the current theme state and renders the stored fields through
 * one of three paths: colour mode, night or day. stateChange re-runs updateContent from those
 * stored fields without needing new data. The view references are bound in onFinishInflate, so
 * fillData and updateContent only reach the views after inflation has finished.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.text.UiStyleUtil2
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VibrancyEffectUtils
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.TypefaceHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.WidgetCustomTextView

@Keep
class FourXTwoTrafficWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {

    /**
     * Tag passed to every VivoLog call in this class.
     */
    private val TAG = "FourXTwoTrafficWidget"

    /**
     * Image bundle for the middle ImageView. fillData reassigns it on every call, so it becomes
     * null when the key is absent.
     */
    private var mMidIcon: Bundle? = null
    /**
     * Image bundle for the right-top icon. Only the day branch of updateContent reads it.
     */
    private var mRightTopIcon: Bundle? = null

    /**
     * View references stay null until onFinishInflate binds them. The text and visibility updates
     * in this class use safe calls, so before binding they do nothing.
     */
    private var mtrafficLeftTop: WidgetCustomTextView? = null
    private var mtrafficLeftMid: WidgetCustomTextView? = null
    private var mtrafficLeftBottom: WidgetCustomTextView? = null
    private var mtrafficMidMain: WidgetCustomTextView? = null
    private var mtrafficMidImg: ImageView? = null
    private var mtrafficMidSub: WidgetCustomTextView? = null
    private var mtrafficRightTop: WidgetCustomTextView? = null
    private var mtrafficRightMid: WidgetCustomTextView? = null
    private var mtrafficRightBottom: WidgetCustomTextView? = null
    private var mtrafficRightTopIcon: ImageView? = null

    /**
     * Day texts. The day branch reads them, and so does the colour-mode branch.
     */
    private var mLeftTopContent: CharSequence? = null
    private var mLeftMainContent: CharSequence? = null
    private var mLeftBottomContent: CharSequence? = null
    private var mMidMainContent: CharSequence? = null
    private var mMidSubContent: CharSequence? = null
    private var mRightTopContent: CharSequence? = null
    private var mRightMainContent: CharSequence? = null
    private var mRightBottomContent: CharSequence? = null

    /**
     * Night texts. Only the night branch of updateContent reads them.
     */
    private var mLeftTopContentNight: CharSequence? = null
    private var mLeftMainContentNight: CharSequence? = null
    private var mLeftBottomContentNight: CharSequence? = null
    private var mMidMainContentNight: CharSequence? = null
    private var mMidSubContentNight: CharSequence? = null
    private var mRightTopContentNight: CharSequence? = null
    private var mRightMainContentNight: CharSequence? = null
    private var mRightBottomContentNight: CharSequence? = null

    /**
     * Prefix for every log message in this class. Kotlin string concatenation prints "null" while
     * setFlag has not been called.
     */
    private var logFlag: String? = null

    /**
     * Alternate image for the middle view, used when vibrancy applies. It is replaced only when
     * fillData finds its key, so otherwise it keeps the value from an earlier call.
     */
    private var mVibrancyEffectImgBundle: Bundle? = null
    /**
     * Colour passed to applyImageVibrancy. It stays "" unless the effect bundle carries the colour
     * key.
     */
    private var mVibrancyEffectImgColor: String? = ""

    /**
     * Holds the per-slot vibrancy colours. It starts as an empty Bundle and is replaced only when
     * fillData finds the vibrancy key.
     */
    private var mVibrancyBundle: Bundle? = Bundle()

    /**
     * Only the left-top and right-top slots get a configured vibrancy colour. Every other slot is
     * passed "".
     */
    private var mLeftTopVibrancyColor: String? = ""
    private var mRightTopVibrancyColor: String? = ""


    /**
     * Binds each slot to its id in the inflated layout. Data filled before this point is kept in
     * the fields and shows on the next updateContent.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mtrafficLeftTop = findViewById(R.id.traffic_left_top)
        mtrafficLeftMid = findViewById(R.id.traffic_left_mid)
        mtrafficLeftBottom = findViewById(R.id.traffic_left_bottom)
        mtrafficMidMain = findViewById(R.id.traffic_mid_main)
        mtrafficMidImg = findViewById(R.id.traffic_mid_img)
        mtrafficMidSub = findViewById(R.id.traffic_mid_sub)
        mtrafficRightTop = findViewById(R.id.traffic_right_top)
        mtrafficRightMid = findViewById(R.id.traffic_right_mid)
        mtrafficRightBottom = findViewById(R.id.traffic_right_bottom)
        mtrafficRightTopIcon = findViewById(R.id.traffic_right_top_icon)
    }

    /**
     * Only flags 1, 2 and 5 trigger a re-render, and it uses the fields stored by the last
     * fillData. Every other flag is ignored.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        if (stateFlag == 1 || stateFlag == 2 || stateFlag == 5) {
            updateContent()
        }
    }

    /**
     * Stores the prefix that every later log line starts with.
     */
    override fun setFlag(flag: String) {
        logFlag = flag
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
    }

    /**
     * Each text slot reads three keys: the day text, the same key with ".night", and the same key
     * with ".familyName". Fonts are applied to the views here, while texts are applied only in
     * updateContent. A later theme change therefore re-renders the texts but leaves the fonts as
     * they are.
     */
    override fun fillData(dataBundle: Bundle) {
        com.vivo.card.engine.core.Util.VivoLog.d(
            TAG,
            logFlag + "fillData dataBundle=" + dataBundle
        )
        mLeftTopContent =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.leftTopContent")
        mLeftTopContentNight =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.leftTopContent.night")
        // This one variable is reused for every slot's font family name in turn, not just the
        // left-top slot.
        var leftTopFontFamily =
            dataBundle.getString("lv.service.card.trafficWidget.data.leftTopContent.familyName")
        TypefaceHelper
            .applyFontFamily(leftTopFontFamily, mtrafficLeftTop)
        mLeftMainContent =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.leftMainContent")
        mLeftMainContentNight =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.leftMainContent.night")
        leftTopFontFamily =
            dataBundle.getString("lv.service.card.trafficWidget.data.leftMainContent.familyName")
        TypefaceHelper
            .applyFontFamily(leftTopFontFamily, mtrafficLeftMid)
        mLeftBottomContent =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.leftBottomContent")
        mLeftBottomContentNight =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.leftBottomContent.night")
        leftTopFontFamily =
            dataBundle.getString("lv.service.card.trafficWidget.data.leftBottomContent.familyName")
        TypefaceHelper
            .applyFontFamily(leftTopFontFamily, mtrafficLeftBottom)
        // The effect image and its colour are nested in a separate bundle. The colour is read only
        // when that nested bundle exists and contains the colour key.
        mMidIcon = dataBundle.getBundle("lv.service.card.imageData")
        if (dataBundle.containsKey("lv.service.card.imageView.effect.resId")) {
            mVibrancyEffectImgBundle = dataBundle.getBundle("lv.service.card.imageView.effect.resId")
            if (mVibrancyEffectImgBundle != null
                && mVibrancyEffectImgBundle!!.containsKey("lv.service.card.trafficWidget.data.imageView.vibrancy.effect.color")
            ) {
                mVibrancyEffectImgColor =
                    mVibrancyEffectImgBundle?.getString("lv.service.card.trafficWidget.data.imageView.vibrancy.effect.color")
            }
        }
        mMidMainContent =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.midMainContent")
        mMidMainContentNight =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.midMainContent.night")
        leftTopFontFamily =
            dataBundle.getString("lv.service.card.trafficWidget.data.midMainContent.familyName")
        TypefaceHelper
            .applyFontFamily(leftTopFontFamily, mtrafficMidMain)
        mMidSubContent =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.midSubContent")
        mMidSubContentNight =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.midSubContent.night")
        leftTopFontFamily =
            dataBundle.getString("lv.service.card.trafficWidget.data.midSubContent.familyName")
        TypefaceHelper
            .applyFontFamily(leftTopFontFamily, mtrafficMidSub)
        mRightTopContent =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.rightTopContent")
        mRightTopContentNight =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.rightTopContent.night")
        leftTopFontFamily =
            dataBundle.getString("lv.service.card.trafficWidget.data.rightTopContent.familyName")
        TypefaceHelper
            .applyFontFamily(leftTopFontFamily, mtrafficRightTop)
        mRightMainContent =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.rightMainContent")
        mRightMainContentNight =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.rightMainContent.night")
        leftTopFontFamily =
            dataBundle.getString("lv.service.card.trafficWidget.data.rightMainContent.familyName")
        TypefaceHelper
            .applyFontFamily(leftTopFontFamily, mtrafficRightMid)
        mRightBottomContent =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.rightBottomContent")
        mRightBottomContentNight =
            dataBundle.getCharSequence("lv.service.card.trafficWidget.data.rightBottomContent.night")
        leftTopFontFamily =
            dataBundle.getString("lv.service.card.trafficWidget.data.rightBottomContent.familyName")
        TypefaceHelper
            .applyFontFamily(leftTopFontFamily, mtrafficRightBottom)

        // When the outer key is absent, the left-top and right-top colours keep the values they
        // held before.
        if (dataBundle.containsKey("lv.service.card.trafficWidget.data.vibrancy.effect")) {
            mVibrancyBundle =
                dataBundle.getBundle("lv.service.card.trafficWidget.data.vibrancy.effect")
            if (mVibrancyBundle != null) {
                if (mVibrancyBundle!!.containsKey("lv.service.card.trafficWidget.data.leftTopContent.vibrancy.effect.color")) {
                    mLeftTopVibrancyColor =
                        mVibrancyBundle!!.getString("lv.service.card.trafficWidget.data.leftTopContent.vibrancy.effect.color")
                }
                if (mVibrancyBundle!!.containsKey("lv.service.card.trafficWidget.data.rightTopContent.vibrancy.effect.color")) {
                    mRightTopVibrancyColor =
                        mVibrancyBundle!!.getString("lv.service.card.trafficWidget.data.rightTopContent.vibrancy.effect.color")
                }
            }
        }
        // updateContent runs before the click listener is attached, so the content is rendered
        // even when no click data is present.
        mRightTopIcon = dataBundle.getBundle("lv.service.card.rightTopIcon")
        updateContent()

        // The listener captures this clickBundle and passes it to JumpHelper on each click. When
        // the bundle is missing, no listener is set and any listener from an earlier fillData
        // stays in place.
        val clickBundle: Bundle? = dataBundle.getBundle("lv.service.card.clickData")
        if (clickBundle != null) {
            setOnClickListener { view ->
                com.vivo.card.engine.core.Util.VivoLog.d(
                    TAG,
                    logFlag + "clicked"
                )
                JumpHelper.handleJump(context, clickBundle, view)
            }
        } else {
            com.vivo.card.engine.core.Util.VivoLog.i(
                TAG,
                logFlag + "fillData clickData is null"
            )
        }
    }

    /**
     * A null value hides the view. A non-null value sets the text and shows the view again.
     */
    private fun fillTextData(view: TextView?, value: CharSequence?) {
        if (value != null) {
            view?.visibility = VISIBLE
            view?.text = value
        } else {
            com.vivo.card.engine.core.Util.VivoLog.i(
                TAG,
                logFlag + "fillTextData content is null"
            )
            view?.visibility = GONE
        }
    }

    /**
     * Text-setting variant used in colour mode. A SpannableString has its spans recoloured by
     * UiStyleUtil2, then goes through fillTextData, which shows or hides the view. A non-null
     * plain value only sets the text and leaves visibility as it was. Null hides the view.
     */
    private fun fillColorTextData(view: TextView?, value: CharSequence?) {
        if (value is SpannableString) {
            val colorChanged = UiStyleUtil2.recolorTextViewSpans(view, value)
            fillTextData(view, colorChanged)
        } else if (value != null) {
            view?.text = value
        } else {
            view?.visibility = GONE
        }
    }

    /**
     * Plain image path. It loads the middle icon and then clears the vibrancy effect, the
     * counterpart of applyImageVibrancy in updateContent, so a previous vibrancy render does not
     * carry over. When no icon is stored, the view is hidden.
     */
    private fun showImgData() {
        if (mMidIcon != null) {
            ImageHelper.loadImageData(context, mtrafficMidImg, mMidIcon)
            VibrancyEffectUtils.clearVibrancyEffect(mtrafficMidImg)
        } else {
            com.vivo.card.engine.core.Util.VivoLog.i(
                TAG,
                logFlag + "fillData midIcon is null"
            )
            mtrafficMidImg?.visibility = GONE
        }
    }

    /**
     * Without vibrancy, night is taken from isRealNightMode; with vibrancy, from isNightMode.
     * Colour mode needs both the colour-mode check and vibrancy. The branches are tried in order,
     * so colour mode wins over night. For example, with vibrancy enabled, colour mode on and night
     * on, the colour branch renders the day texts. Only the day branch touches the right-top icon;
     * the other two leave it as an earlier pass set it.
     */
    fun updateContent() {
        val isNight =
            if (!EnvironmentHolder.isVibrancyEnabled()) StateChangedObserver.getInstance().isRealNightMode else StateChangedObserver.getInstance().isNightMode
        val isColorMode = (StateChangedObserver.getInstance().checkColorMode()
                && EnvironmentHolder.isVibrancyEnabled())
        com.vivo.card.engine.core.Util.VivoLog.d(
            TAG,
            logFlag + "updateContent isNight " + isNight + " colormode " + isColorMode
        )

        // Colour branch: all eight slots use the day texts through fillColorTextData, and the
        // middle image always takes the plain path.
        if (isColorMode && EnvironmentHolder.isVibrancyEnabled()) {
            fillColorTextData(mtrafficLeftTop, mLeftTopContent)
            fillColorTextData(mtrafficLeftMid, mLeftMainContent)
            fillColorTextData(mtrafficLeftBottom, mLeftBottomContent)
            fillColorTextData(mtrafficMidMain, mMidMainContent)
            fillColorTextData(mtrafficMidSub, mMidSubContent)
            fillColorTextData(mtrafficRightTop, mRightTopContent)
            fillColorTextData(mtrafficRightMid, mRightMainContent)
            fillColorTextData(mtrafficRightBottom, mRightBottomContent)
            showImgData()
        } else if (isNight) {
            // Night branch: each slot is first shown or hidden by its night text, then vibrancy is
            // applied only to slots whose night text is non-null.
            UiStyleUtil2.hideIfEmpty(mtrafficLeftTop, mLeftTopContentNight)
            UiStyleUtil2.hideIfEmpty(mtrafficLeftMid, mLeftMainContentNight)
            UiStyleUtil2.hideIfEmpty(mtrafficLeftBottom, mLeftBottomContentNight)
            UiStyleUtil2.hideIfEmpty(mtrafficMidMain, mMidMainContentNight)
            UiStyleUtil2.hideIfEmpty(mtrafficMidSub, mMidSubContentNight)
            UiStyleUtil2.hideIfEmpty(mtrafficRightTop, mRightTopContentNight)
            UiStyleUtil2.hideIfEmpty(mtrafficRightMid, mRightMainContentNight)
            UiStyleUtil2.hideIfEmpty(mtrafficRightBottom, mRightBottomContentNight)

            mLeftTopContentNight?.let {
                UiStyleUtil2.applyTextViewVibrancy(
                    mtrafficLeftTop,
                    mLeftTopVibrancyColor,
                    it
                )
            }
            mLeftMainContentNight?.let {
                UiStyleUtil2.applyTextViewVibrancy(
                    mtrafficLeftMid,
                    "",
                    it
                )
            }
            mLeftBottomContentNight?.let {
                UiStyleUtil2.applyTextViewVibrancy(
                    mtrafficLeftBottom,
                    "",
                    it
                )
            }
            mMidMainContentNight?.let {
                UiStyleUtil2.applyTextViewVibrancy(
                    mtrafficMidMain, "",
                    it
                )
            }
            mRightTopContentNight?.let {
                UiStyleUtil2.applyTextViewVibrancy(
                    mtrafficRightTop,
                    mRightTopVibrancyColor,
                    it
                )
            }
            mMidSubContentNight?.let {
                UiStyleUtil2.applyTextViewVibrancy(
                    mtrafficMidSub, "",
                    it
                )
            }
            mRightMainContentNight?.let {
                UiStyleUtil2.applyTextViewVibrancy(
                    mtrafficRightMid, "",
                    it
                )
            }
            mRightBottomContentNight?.let {
                UiStyleUtil2.applyTextViewVibrancy(
                    mtrafficRightBottom,
                    "",
                    it
                )
            }

            // The alternate effect image replaces the middle icon only when UiStyleUtil2 says
            // vibrancy applies and an effect bundle was stored. Otherwise the plain icon is shown.
            if (UiStyleUtil2.shouldApplyVibrancy() && mVibrancyEffectImgBundle != null) {
                ImageHelper
                    .loadImageData(context, mtrafficMidImg, mVibrancyEffectImgBundle)
                UiStyleUtil2.applyImageVibrancy(mtrafficMidImg, mVibrancyEffectImgColor)
            } else {
                showImgData()
            }
        } else {
            // Day branch: the same two steps as the night branch, but driven by the day texts.
            UiStyleUtil2.hideIfEmpty(mtrafficLeftTop, mLeftTopContent)
            UiStyleUtil2.hideIfEmpty(mtrafficLeftMid, mLeftMainContent)
            UiStyleUtil2.hideIfEmpty(mtrafficLeftBottom, mLeftBottomContent)
            UiStyleUtil2.hideIfEmpty(mtrafficMidMain, mMidMainContent)
            UiStyleUtil2.hideIfEmpty(mtrafficMidSub, mMidSubContent)
            UiStyleUtil2.hideIfEmpty(mtrafficRightTop, mRightTopContent)
            UiStyleUtil2.hideIfEmpty(mtrafficRightMid, mRightMainContent)
            UiStyleUtil2.hideIfEmpty(mtrafficRightBottom, mRightBottomContent)

            mLeftTopContent?.let {
                UiStyleUtil2.applyTextViewVibrancy(
                    mtrafficLeftTop,
                    mLeftTopVibrancyColor,
                    it
                )
            }
            mLeftMainContent?.let {
                UiStyleUtil2.applyTextViewVibrancy(
                    mtrafficLeftMid,
                    "",
                    it
                )
            }
            mLeftBottomContent?.let {
                UiStyleUtil2.applyTextViewVibrancy(
                    mtrafficLeftBottom,
                    "",
                    it
                )
            }
            mMidMainContent?.let { UiStyleUtil2.applyTextViewVibrancy(mtrafficMidMain, "", it) }
            mRightTopContent?.let {
                UiStyleUtil2.applyTextViewVibrancy(
                    mtrafficRightTop,
                    mRightTopVibrancyColor,
                    it
                )
            }
            mMidSubContent?.let { UiStyleUtil2.applyTextViewVibrancy(mtrafficMidSub, "", it) }
            mRightMainContent?.let { UiStyleUtil2.applyTextViewVibrancy(mtrafficRightMid, "", it) }
            mRightBottomContent?.let {
                UiStyleUtil2.applyTextViewVibrancy(
                    mtrafficRightBottom,
                    "",
                    it
                )
            }

            // A missing right-top icon bundle hides the icon view instead of leaving an earlier
            // image on screen.
            if (mRightTopIcon != null) {
                ImageHelper.loadImageData(context, mtrafficRightTopIcon, mRightTopIcon)
            } else {
                com.vivo.card.engine.core.Util.VivoLog.i(
                    TAG,
                    logFlag + "fillData rightTopIcon is null"
                )
                mtrafficRightTopIcon?.visibility = GONE
            }

            // Same image rule as the night branch. It logs before loading so the effect path can
            // be told apart from the plain path in the logs.
            if (UiStyleUtil2.shouldApplyVibrancy() && mVibrancyEffectImgBundle != null) {
                com.vivo.card.engine.core.Util.VivoLog.i(TAG, "startLoad-VibrancyEffect")

                ImageHelper
                    .loadImageData(context, mtrafficMidImg, mVibrancyEffectImgBundle)
                UiStyleUtil2.applyImageVibrancy(mtrafficMidImg, mVibrancyEffectImgColor)
            } else {
                showImgData()
            }
        }
    }
}
