/*
 * A LinearLayout card template that shows one text line above four vertical grid buttons, and is
 * driven through TemplateCallback. onFinishInflate binds the five child views by id, and the other
 * callbacks reach them through null-safe calls, so until then those calls leave the children
 * alone. fillData stores day and night text and an optional vibrancy color, hands up to four
 * per-button bundles to the buttons, then calls updateContent. updateContent picks which text to
 * show from the observer's night and color mode state and the environment's vibrancy switch.
 * stateChange reruns that choice for flags 1, 2 and 5 and forwards the flag to every button.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.text.UiStyleUtil2
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.TypefaceHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.WidgetCustomTextView
import com.vivo.card.engine.sdk.tempcard.normal.widget.btn.GridButtonWidgetVertical

@Keep
class FourXTwoGridLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    /**
     * Tag of current class.
     */
    val TAG = "4*2GridLayout"

    /**
     * Textview of this template.
     */
    private var mTextView: WidgetCustomTextView? = null

    /**
     * Four btns of this template.
     */
    private var mGridBtnFirst: GridButtonWidgetVertical? = null
    private var mGridBtnSecond: GridButtonWidgetVertical? = null
    private var mGridBtnThird: GridButtonWidgetVertical? = null
    private var mGridBtnFourth: GridButtonWidgetVertical? = null
    // Starts empty and changes only when fillData finds the color key, so a later fillData without
    // that key keeps the last color.
    private var mVibrancyColor: String? = ""
    // Replaced whenever the effect key is present, with whatever getBundle returns for it.
    private var mVibrancyBundle: Bundle? = Bundle()

    /**
     * text info of current card.
     */
    private var mContent: CharSequence? = null
    // Night variant, shown by updateContent only when night mode applies and the color-mode branch
    // is not taken.
    private var mContentNight: CharSequence? = null

    /**
     * Layout type.
     */
    private var mType: Int = 1

    // Prefix for log lines, set by setFlag; while null, string concatenation prints it as "null".
    private var logFlag: String? = null

    // Null content hides the view, and non-null content makes it visible again. The vibrancy
    // color is applied before the text is set.
    private fun fillTextData(textView: WidgetCustomTextView?, content: CharSequence?) {
        if (content != null) {
            textView?.visibility = View.VISIBLE
            UiStyleUtil2.applyTextViewVibrancy(textView, mVibrancyColor, content)
            textView?.text = content
        } else {
            VivoLog.i(TAG, logFlag + "fillTextData content is null")
            textView?.visibility = View.GONE
        }
    }

    override fun fillBackground(data: Bundle?) {
        super.fillBackground(data)
    }

    override fun fillClickData(clickData: Bundle) {
        super.fillClickData(clickData)
    }

    @SuppressLint("NewApi")
    override fun fillData(dataBundle: Bundle) {
        VivoLog.i(TAG, logFlag + "fillData " + dataBundle)
        // Both texts are reread on every call, so a bundle lacking a key clears the stored text
        // and fillTextData later hides the view.
        mContent = dataBundle
            .getCharSequence("lv.service.card.infoarea.main.gridlayout.data.content")
        mContentNight = dataBundle
            .getCharSequence("lv.service.card.infoarea.main.gridlayout.data.content.night")
        val familyName =
            dataBundle.getString("lv.service.card.infoarea.main.gridlayout.data.content.familyName")
        // The font goes on the text view before any text is set.
        TypefaceHelper.instance.applyFontFamily(familyName, mTextView)
        val dataList =
            dataBundle.getParcelableArrayList<Bundle?>(
                "lv.service.card.infoarea.main.gridlayout.data.list",
                Bundle::class.java
            )
        // Each button is filled only if the list reaches its index, e.g. a two-item list fills the
        // first and second buttons and leaves the third and fourth with their earlier data.
        if (dataList != null && dataList.size > 0) {
            mGridBtnFirst?.fillData(dataList[0] as Bundle)
        }
        if (dataList != null && dataList.size > 1) {
            mGridBtnSecond?.fillData(dataList[1] as Bundle)
        }
        if (dataList != null && dataList.size > 2) {
            mGridBtnThird?.fillData(dataList[2] as Bundle)
        }
        if (dataList != null && dataList.size > 3) {
            mGridBtnFourth?.fillData(dataList[3] as Bundle)
        }
        // Parsed before updateContent so the new color is used when the text is filled.
        if (dataBundle.containsKey("lv.service.card.infoarea.main.gridlayout.data.vibrancy.effect")) {
            this.mVibrancyBundle =
                dataBundle.getBundle("lv.service.card.infoarea.main.gridlayout.data.vibrancy.effect")
            mVibrancyBundle?.takeIf {
                it.containsKey("lv.service.card.infoarea.main.gridlayout.data.content.vibrancy.effect.color")
            }?.let { bundle ->
                mVibrancyColor =
                    bundle.getString("lv.service.card.infoarea.main.gridlayout.data.content.vibrancy.effect.color")
            }
        }
        updateContent()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mTextView = findViewById(R.id.grid_text_42)
        mGridBtnFirst = findViewById(R.id.grid_btn_first)
        mGridBtnSecond = findViewById(R.id.grid_btn_second)
        mGridBtnThird = findViewById(R.id.grid_btn_third)
        mGridBtnFourth = findViewById(R.id.grid_btn_fourth)
    }

    // Each button gets the parent flag plus its own suffix, e.g. "card1_" becomes
    // "card1_gridBtnThird_".
    override fun setFlag(flag: String) {
        logFlag = flag
        mGridBtnFirst?.setFlag(flag + "gridBtnFirst_")
        mGridBtnSecond?.setFlag(flag + "gridBtnSecond_")
        mGridBtnThird?.setFlag(flag + "gridBtnThird_")
        mGridBtnFourth?.setFlag(flag + "gridBtnFourth_")
    }

    override fun setProtVersion(protVersion: Int) {
        super.setProtVersion(protVersion)
    }

    // Any other flag is ignored, for the text and for the buttons alike.
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        if (stateFlag == 1 ||
            stateFlag == 2 ||
            stateFlag == 5
        ) {
            updateContent()
            mGridBtnFirst?.stateChange(stateFlag, exData)
            mGridBtnSecond?.stateChange(stateFlag, exData)
            mGridBtnThird?.stateChange(stateFlag, exData)
            mGridBtnFourth?.stateChange(stateFlag, exData)
        }
    }

    @SuppressLint("NewApi")
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.d(TAG, logFlag + "transformLayout " + layoutBundle)
        // Bundle.getInt returns 0 when the key is missing, replacing the default of 1.
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.gridlayout.layout.type")
        val layoutList =
            layoutBundle.getParcelableArrayList<Bundle?>(
                "lv.service.card.infoarea.main.gridlayout.layout.list",
                Bundle::class.java
            )
        // Same index-by-size rule as fillData: a short or null list leaves the remaining buttons
        // untouched.
        if (layoutList != null && layoutList.size > 0) {
            mGridBtnFirst?.transformLayout(layoutList[0] as Bundle, baseTemplate)
        }
        if (layoutList != null && layoutList.size > 1) {
            mGridBtnSecond?.transformLayout(layoutList[1] as Bundle, baseTemplate)
        }
        if (layoutList != null && layoutList.size > 2) {
            mGridBtnThird?.transformLayout(layoutList[2] as Bundle, baseTemplate)
        }
        if (layoutList != null && layoutList.size > 3) {
            mGridBtnFourth?.transformLayout(layoutList[3] as Bundle, baseTemplate)
        }
    }

    override fun update(bundle: Bundle) {
        super.update(bundle)
    }

    fun updateContent() {
        // With vibrancy off the real night state decides; with vibrancy on the observer's plain
        // night flag decides.
        val isNightMode =
            if (!EnvironmentHolder.instance.isVibrancyEnabled()) {
                StateChangedObserver.getInstance().isRealNightMode()
            } else {
                StateChangedObserver.getInstance().isNightMode()
            }

        // When color mode and vibrancy are both on, the day text is recolored in place; the night
        // text and the visibility handling in fillTextData are skipped, so a view hidden earlier
        // stays hidden.
        if (StateChangedObserver.getInstance().checkColorMode() &&
            EnvironmentHolder.instance.isVibrancyEnabled()
        ) {
            mTextView?.let { textView ->
                textView.text = UiStyleUtil2.recolorTextViewSpans(
                    textView,
                    mContent
                )
            }
        } else if (isNightMode) {
            // Null night text hides the view rather than falling back to the day text.
            fillTextData(mTextView, mContentNight)
        } else {
            fillTextData(mTextView, mContent)
        }
    }
}
