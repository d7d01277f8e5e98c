/*
 * Builds a template card area that shows one text block. transformLayout reads a layout type and,
 * for type 1 only, inflates a one-text layout, keeps its MixTextView and adds the view to this
 * layout. fillData then reads the day and night text, applies fixed text settings and picks a
 * normal, night or color style. stateChange re-runs that style choice for some flags.
 * transformLayout must run before fillData: until inflation mFirstText is null, so every styling
 * call does nothing.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.text.UiStyleUtil2
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixTextView

@Keep
class FourXTwoNewBaseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes),
    TemplateCallback {

    /**
     * Passed as the tag to every VivoLog call in this class.
     */
    private val TAG = "4*2BaseLayout"

    private var mFirstText: MixTextView? = null
    private var mFirstContextText: CharSequence? = null
    private var mFirstContextTextNight: CharSequence? = null
    private var mType = 1
    /**
     * Put in front of each log message. It prints as "null" until setFlag is called.
     */
    private var logFlag: String? = null

    /**
     * One shared params object that fills the parent. It is given to each inflated view.
     */
    private val itemParams = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT,
        ConstraintLayout.LayoutParams.MATCH_PARENT
    )

    private var firstContent: Bundle? = null
    private var firstContentLayout: Bundle? = null
    private var mDisableColorMode = false

    override fun setProtVersion(protoVersion: Int) {
        super.setProtVersion(protoVersion)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        // getInt returns 0 when the key is absent. A missing type then leaves layoutId at 0, and
        // nothing is inflated.
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.baselayout.layout.type")
        VivoLog.d(TAG, "${logFlag}transformLayout layoutBundle=$layoutBundle, mType=$mType")
        firstContentLayout =
            layoutBundle.getBundle("lv.service.card.infoarea.main.baselayout.layout.firstContent")
        var layoutId = 0
        if (mType == 1) {
            layoutId = R.layout.lv_service_card_one_text
        }
        if (layoutId == 0) {
            VivoLog.e(TAG, "${logFlag}transformLayout layoutId is 0")
            return
        }

        val view2 = LayoutInflater.from(context).inflate(layoutId, null)
        mFirstText = view2.findViewById<MixTextView>(R.id.base_layout_main_first_text)
        // Only the presence of the layout bundle is checked. Its contents decide nothing here.
        if (firstContentLayout != null) {
            mFirstText?.visibility = View.VISIBLE
        } else {
            mFirstText?.visibility = View.GONE
        }
        view2.layoutParams = itemParams
        addView(view2)
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        // 相关状态变化时刷新内容
        when (stateFlag) {
            // Only flags 1, 2 and 5 restyle the text. All other flags are ignored.
            1, 2, 5 -> {
                updateContent()
            }
        }
    }

    private fun updateContent() {
        // With vibrancy off the real night state is used. Otherwise the plain night state is used.
        val isRealNightMode =
            if (!EnvironmentHolder.isVibrancyEnabled()) {
                StateChangedObserver.getInstance().isRealNightMode
            } else {
                StateChangedObserver.getInstance().isNightMode
            }
        val isProcessColorMode = StateChangedObserver.getInstance().checkColorMode()
        // Color mode counts only when vibrancy is on and the data has not disabled it. Example:
        // vibrancy on and color mode active at night gives the color style, not the night style.
        if (mDisableColorMode || !EnvironmentHolder.isVibrancyEnabled()) {
            if (isRealNightMode) {
                setNightModeStyle()
            } else {
                setNormalStyle()
            }
        } else if (isProcessColorMode) {
            setColorModeStyle()
        } else if (isRealNightMode) {
            setNightModeStyle()
        } else {
            setNormalStyle()
        }
    }

    /**
     * 填充数据
     */
    override fun fillData(dataBundle: Bundle) {
        // Stored before styling, so the updateContent call at the end and later state changes both
        // honour it.
        mDisableColorMode =
            dataBundle.getBoolean("lv.service.card.textWidget.data.disableColorMode", false)
        val isRealNightMode =
            if (!EnvironmentHolder.isVibrancyEnabled()) {
                StateChangedObserver.getInstance().isRealNightMode
            } else {
                StateChangedObserver.getInstance().isNightMode
            }
        firstContent =
            dataBundle.getBundle("lv.service.card.infoarea.main.baselayout.data.firstContent")
        VivoLog.d(TAG, "${logFlag}firstContent=$firstContent")
        // When the bundle is missing, the text from the previous fillData stays in place.
        if (firstContent != null) {
            mFirstContextText = firstContent!!.getCharSequence("lv.service.card.textWidget.data.content")
            mFirstContextTextNight = firstContent!!.getCharSequence("lv.service.card.textWidget.data.content.night")
        } else {
            VivoLog.i(TAG, "${logFlag}fillData firstContent is null")
        }

        // Depends on mType, so transformLayout must have set it first.
        setTextType()

        if (isRealNightMode) {
            setNightModeStyle()
        } else {
            setNormalStyle()
        }
        updateContent()
    }

    /**
     * Only type 1 is configured: 20 dip semibold text, at most two lines, cut with an ellipsis at
     * the end.
     */
    private fun setTextType() {
        if (mType == 1) {
            mFirstText?.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            mFirstText?.setMixTypeface("sans-serif-semibold")
            mFirstText?.setMixEllipsize(TextUtils.TruncateAt.END)
            mFirstText?.setMixMaxLines(2)
            mFirstText?.setFontPadding()
        }
    }

    /**
     * Shows the day text in the fixed grey color before the shared text color style is applied.
     */
    private fun setNormalStyle() {
        mFirstText?.setMixText(mFirstContextText)
        mFirstText?.setMixTextColor(resources.getColor(R.color.grey_fc_color))
        mFirstText?.currentTextView?.apply {
            UiStyleUtil2.applyTextColorStyle(this)
        }
    }

    /**
     * Shows the separate night text, which is null if the night key was absent, in white.
     */
    private fun setNightModeStyle() {
        mFirstText?.setMixText(mFirstContextTextNight)
        mFirstText?.setMixTextColor(resources.getColor(R.color.white))
        mFirstText?.currentTextView?.apply {
            UiStyleUtil2.applyTextColorStyle(this)
        }
    }

    /**
     * 色彩模式下的文字样式
     */
    private fun setColorModeStyle() {
        // Changes only the color. The text stays as the last normal or night style set it.
        mFirstText?.currentTextView?.apply {
            UiStyleUtil2.applyAlphaTextColor(
                this,
                true,
                this@FourXTwoNewBaseLayout.resources.getColor(R.color.grey_fc_color),
                1.0f
            )
        }
    }

    override fun setFlag(flag: String) {
        logFlag = flag
    }

    override fun fillClickData(clickBundle: Bundle) {
        super.fillClickData(clickBundle)
    }

    override fun fillBackground(data: Bundle?) {
        super.fillBackground(data)
    }

    override fun update(data: Bundle) {
        super.update(data)
    }
}
