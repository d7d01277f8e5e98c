/*
 * Shows a grid card made of a text line and two vertical grid buttons. transformLayout and
 * fillData each read a list of per-button bundles. Entry 0 goes to the first button, entry 1 to
 * the second, and any further entries are ignored. fillData also caches the day and night text and
 * the vibrancy color for updateContent. setFlag and stateChange pass through to both buttons, so
 * onFinishInflate must have found the buttons before those calls reach them.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.core.os.BundleCompat
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.text.applyTextViewVibrancy
import app.text.recolorTextViewSpans
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.TypefaceHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.WidgetCustomTextView
import com.vivo.card.engine.sdk.tempcard.normal.widget.btn.GridButtonWidgetVertical

/**
 *  宫格模板
 */
@Keep
class TwoXTwoGridLayout : LinearLayout, TemplateCallback {

    val TAG: String = "2*2GridLayout"
    private var logFlag: String? = null

    private var mTextView: WidgetCustomTextView? = null
    private var mGridBtnFirst: GridButtonWidgetVertical? = null
    private var mGridBtnSecond: GridButtonWidgetVertical? = null

    /**
     * Set by transformLayout but only written to the log in this class.
     */
    private var mType: Int = 1
    private var mContent: CharSequence? = null
    private var mContentNight: CharSequence? = null
    private var mVibrancyBundle: Bundle? = Bundle()
    /**
     * Stays "" unless a vibrancy bundle supplies a color, and then keeps that value across later
     * fillData calls that lack the key.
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

    private fun fillTextData(view: WidgetCustomTextView?, content: CharSequence?) {
        if (content != null) {
            view?.visibility = View.VISIBLE
            applyTextViewVibrancy(view, mVibrancyColor, content)
        } else {
            VivoLog.i(TAG, "${logFlag}fillTextData content is null")
            view?.visibility = View.GONE
        }
    }
    @SuppressLint("NewApi")
    override fun fillData(dataBundle: Bundle) {
        VivoLog.i(TAG, "${logFlag}fillData dataBundle=$dataBundle")
        // These are cached so stateChange can redraw the text without new data.
        mContent = dataBundle.getCharSequence("lv.service.card.infoarea.main.gridlayout.data.content")
        mContentNight = dataBundle.getCharSequence("lv.service.card.infoarea.main.gridlayout.data.content.night")
        // BundleCompat takes the class-typed overload from API 33 and the untyped one below.
        val gridList = BundleCompat.getParcelableArrayList(dataBundle, "lv.service.card.infoarea.main.gridlayout.data.list", Bundle::class.java)
        val fontFamily = dataBundle.getString("lv.service.card.infoarea.main.gridlayout.data.content.familyName")
        TypefaceHelper.applyFontFamily(fontFamily, mTextView)

        // The color is replaced only when both the outer bundle and its color key exist.
        if (dataBundle.containsKey("lv.service.card.infoarea.main.gridlayout.data.vibrancy.effect")) {
            mVibrancyBundle = dataBundle.getBundle("lv.service.card.infoarea.main.gridlayout.data.vibrancy.effect")
            mVibrancyBundle?.let {
                if (it.containsKey("lv.service.card.infoarea.main.gridlayout.data.content.vibrancy.effect.color")) {
                    mVibrancyColor = it.getString("lv.service.card.infoarea.main.gridlayout.data.content.vibrancy.effect.color")
                }
            }
        }
        // This runs after the color is read, because fillTextData uses mVibrancyColor.
        updateContent()
        // The size checks keep indexing in range. A one-entry list fills only the first button and
        // leaves the second with its earlier data. A null list fills neither button.
        if (gridList != null && gridList.size > 0) {
            val bundle = gridList[0]
            mGridBtnFirst?.fillData(bundle)
        }
        if (gridList != null && gridList.size > 1) {
            val bundle = gridList[1]
            mGridBtnSecond?.fillData(bundle)
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        mTextView = findViewById(R.id.grid_text_22)
        mGridBtnFirst = findViewById(R.id.grid_btn_first_22)
        mGridBtnSecond = findViewById(R.id.grid_btn_second_22)
    }


    /**
     * Each button gets its own log prefix. For example, the flag "c1_" becomes "c1_gridBtnFirst_"
     * and "c1_gridBtnSecond_". If this runs before inflation, the buttons are still null and miss
     * the flag.
     */
    override fun setFlag(flag: String) {
        logFlag = flag
        mGridBtnFirst?.setFlag(flag + "gridBtnFirst_")
        mGridBtnSecond?.setFlag(flag + "gridBtnSecond_")
    }


    /**
     * The buttons are notified only for the same three flags that redraw the text.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        if (stateFlag == 1 || stateFlag == 2 || stateFlag == 5) {
            updateContent()
            mGridBtnFirst?.stateChange(stateFlag, exData)
            mGridBtnSecond?.stateChange(stateFlag, exData)
        }
    }


    @SuppressLint("NewApi")
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        // getInt gives 0 when the key is absent.
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.gridlayout.layout.type")
        VivoLog.i(TAG, "${logFlag}transformLayout layoutBundle= $layoutBundle ,type=$mType")
        // The layout list has a different key from the data list that fillData reads, and it is
        // split by index in the same way.
        val gridList = BundleCompat.getParcelableArrayList(layoutBundle, "lv.service.card.infoarea.main.gridlayout.layout.list", Bundle::class.java)
        if (gridList != null && gridList.size > 0) {
            val bundle = gridList[0]
            mGridBtnFirst?.transformLayout(bundle, baseTemplate)
        }
        if (gridList != null && gridList.size > 1) {
            val bundle = gridList[1]
            mGridBtnSecond?.transformLayout(bundle, baseTemplate)
        }
    }


    /**
     * The order is recolor first, then night, then day. Unlike the empty layout, the night branch
     * does not fall back to day text: a null mContentNight hides the text view through
     * fillTextData.
     */
    fun updateContent() {
        val isNeedRecolor = StateChangedObserver.getInstance().checkColorMode() && EnvironmentHolder.isVibrancyEnabled()
        val isNightMode = if (EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isNightMode()
        } else {
            StateChangedObserver.getInstance().isRealNightMode()
        }
        if (isNeedRecolor) {// 颜色需要重新渲染
            // Recoloring always uses the day content and leaves visibility unchanged.
            mTextView?.let {
                it.text = recolorTextViewSpans(it, mContent)
            }
        } else if (isNightMode) {
            fillTextData(mTextView, mContentNight)
        } else {
            fillTextData(mTextView, mContent)
        }
    }
}
