/*
 * Shows one styled block of text in a two-by-two card, driven by bundles from the card template
 * engine. transformLayout must run first: it reads the layout type, inflates the one-text layout
 * for type 1 and keeps its MixTextView. Later calls reach that view only through null-safe calls.
 * fillData stores day and night text, applies the type's font settings and then a colour style,
 * and stateChange reapplies the style for flags 1, 2 and 5. The style depends on
 * StateChangedObserver's night and colour-mode state and on EnvironmentHolder.isVibrancyEnabled.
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
import com.vivo.card.engine.sdk.dynamiccard.resolver.dpToPxWithContext
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixTextView

@Keep
class TwoXTwoNewBaseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    private var firstContent: Bundle? = null
    /**
     * Only its presence matters: transformLayout shows the text view when it exists and hides the
     * view otherwise.
     */
    private var firstContentLayout: Bundle? = null
    private var logFlag: String? = null
    /**
     * Day and night text; each style method pushes one of them into mFirstText. Both stay null
     * when no firstContent sub-bundle arrives.
     */
    private var mFirstContextText: CharSequence? = null
    private var mFirstContextTextNight: CharSequence? = null
    /**
     * Null until transformLayout inflates the type 1 layout, so style calls made before that
     * change nothing.
     */
    private var mFirstText: MixTextView? = null
    private val TAG: String = "4*2BaseLayout"
    private var mDisableColorMode // 是否禁止颜色配置
            = false
    /**
     * Overwritten by transformLayout; setTextType styles only type 1.
     */
    private var mType: Int = 1

    private val itemParams = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT,
        ConstraintLayout.LayoutParams.MATCH_PARENT
    )

    /**
     * Changes only the colour of the inner text view, through UiStyleUtil2 at full alpha, and
     * keeps whatever text the last style call set.
     */
    private fun setColorModeStyle() {
        mFirstText?.getCurrentTextView()?.let { currentTextView ->
            UiStyleUtil2.applyAlphaTextColor(currentTextView, true, resources.getColor(R.color.grey_99_color), 1.0f)
        }
    }

    private fun setNightModeStyle() {
        mFirstText?.let { mixTextView ->
            mixTextView.setMixText(mFirstContextTextNight)
        }
        mFirstText?.let { mixTextView ->
            mixTextView.setMixTextColor(resources.getColor(R.color.white_90_color))
        }
    }

    private fun setNormalStyle() {
        mFirstText?.let { mixTextView ->
            mixTextView.setMixText(mFirstContextText)
        }
        mFirstText?.let { mixTextView ->
            mixTextView.setMixTextColor(resources.getColor(R.color.grey_99_color))
        }
    }

    /**
     * For type 1: 14 dp semibold text, at most two lines ending in an ellipsis, extra line spacing
     * 4.0 with multiplier 1.0. Other types keep the view's own settings.
     */
    private fun setTextType() {
        if (mType == 1) {
            mFirstText?.let { mixTextView ->
                mixTextView.setMixTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
            }
            mFirstText?.let { mixTextView ->
                mixTextView.setMixTypeface("sans-serif-semibold")
            }
            mFirstText?.let { mixTextView ->
                mixTextView.setMixEllipsize(TextUtils.TruncateAt.END)
            }
            mFirstText?.let { mixTextView ->
                mixTextView.setMixMaxLines(2)
            }
            mFirstText?.let { mixTextView ->
                mixTextView.setMixLineSpacing(4.0f, 1.0f)
            }
            mFirstText?.let { mixTextView ->
                mixTextView.setFontPadding()
            }
        }
    }

    /**
     * Night mode comes from isRealNightMode when vibrancy is off and from isNightMode when it is
     * on. Colour mode counts only when vibrancy is on and mDisableColorMode is false, and then it
     * wins over night mode. For example, vibrancy on, colour mode on and night on gives the
     * colour-mode style.
     */
    private fun updateContent() {
        val instance = EnvironmentHolder
        val isNightMode = if (!instance.isVibrancyEnabled) {
            StateChangedObserver.getInstance().isRealNightMode()
        } else {
            StateChangedObserver.getInstance().isNightMode()
        }
        val checkColorMode = StateChangedObserver.getInstance().checkColorMode()
        VivoLog.d(
            TAG,
            "isNightMode = " + isNightMode + ",colorMode = " + checkColorMode + ",mDisableColorMode = " + mDisableColorMode
        )
        if (!mDisableColorMode && instance.isVibrancyEnabled) {
            if (checkColorMode) {
                setColorModeStyle()
            } else if (isNightMode) {
                setNightModeStyle()
            } else {
                setNormalStyle()
            }
        } else if (isNightMode) {
            setNightModeStyle()
        } else {
            setNormalStyle()
        }
    }

    /**
     * 装填Bundle模块类型的布局，如果有该布局地填充该Bundle类型数据模块
     * @param dataBundle
     */
    override fun fillData(dataBundle: Bundle) {
        // Read before any styling so that updateContent at the end of this call sees it; a missing
        // key allows colour mode.
        mDisableColorMode = dataBundle.getBoolean("lv.service.card.textWidget.data.disableColorMode", false)
        val isNightMode =
            if (!EnvironmentHolder.isVibrancyEnabled) {
                StateChangedObserver.getInstance().isRealNightMode()
            } else {
                StateChangedObserver.getInstance().isNightMode()
            }
        firstContent = dataBundle.getBundle("lv.service.card.infoarea.main.baselayout.data.firstContent")
        VivoLog.d(TAG, "$logFlag" + "firstContent=" + firstContent)
        if (firstContent != null) {
            mFirstContextText = firstContent?.getCharSequence("lv.service.card.textWidget.data.content")
            mFirstContextTextNight = firstContent?.getCharSequence("lv.service.card.textWidget.data.content.night")
        } else {
            VivoLog.i(TAG, "$logFlag" + "fillData firstContent is null")
        }
        // Font settings come first, then a night or normal style that sets the text content.
        // updateContent runs last and decides the final colour. If it picks colour mode, the text
        // set here stays, since setColorModeStyle changes only colour.
        setTextType()
        if (isNightMode) {
            setNightModeStyle()
        } else {
            setNormalStyle()
        }
        updateContent()
    }

    /**
     * 状态发生变化
     * @param stateFlag 当前的状态标志
     * @param exData 辅助参数，额外传递标志
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        when (stateFlag) {
            1, 2, 5 -> {
                updateContent()
            }
        }
    }

    /**
     * 读取layout中子模块type并加载对应布局
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        // Bundle.getInt gives 0 for a missing key, so such a bundle leaves mType at 0 and layoutId
        // at 0, and nothing is inflated.
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.baselayout.layout.type")
        VivoLog.d(TAG, "$logFlag" + "transformLayout layoutBundle=" + layoutBundle + ", mType=" + mType)
        firstContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.baselayout.layout.firstContent")
        val layoutId = if (mType == 1) {
            R.layout.lv_service_card_one_text
        } else 0
        if (layoutId == 0) {
            VivoLog.e(TAG, "$logFlag" + "transformLayout layoutId is 0")
            return
        }
        // Inflated without a parent, so the XML root's layout params are dropped and itemParams is
        // set below instead.
        val view = LayoutInflater.from(context).inflate(layoutId, null) as View
        mFirstText = view.findViewById(R.id.base_layout_main_first_text)
        if (firstContentLayout != null) {
            mFirstText?.let { mixTextView -> mixTextView.setVisibility(View.VISIBLE) }
        } else {
            mFirstText?.let { mixTextView -> mixTextView.setVisibility(View.GONE) }
        }
        // Sets a 4 dp top margin on the shared params; the view is then appended after any views
        // added earlier.
        itemParams.topMargin = context.dpToPxWithContext(4.0f)
        view.layoutParams = itemParams
        this.addView(view)
    }

    override fun setFlag(flag: String) {
        logFlag = flag
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }
}
