/*
 * Renders a capsule-shaped text button inside a template card, with day, night and theme-color
 * looks. The host calls transformLayout to choose a size type, then fillData to store day/night
 * text and background colors and attach the click action. Both fillData and stateChange end in
 * updateContent, which picks the text and tint for the current display mode. The child views are
 * looked up in onFinishInflate. Before that they are null, and every call that touches them
 * quietly does nothing.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget.btn

import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewProperty
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.TypefaceHelper
import com.vivo.framework.themeicon.ThemeIconManager

/**
 * 胶囊按钮控件
 */
@Keep
class CapsuleButtonWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {

    val TAG = "CapsuleButtonWidget"
    private var mContainer: LinearLayout? = null
    private var mText: TextView? = null
    /**
     * Size type: 1 gives a 30dp-high container with 14dp text, 2 gives 24dp with 12dp text.
     * updateContent only sets a background for these two values.
     */
    private var mType = 1
    /**
     * A value of 0 means "no tint", so the background drawable keeps its own color. Bundle.getInt
     * also yields 0 when the key is absent.
     */
    private var mBgColor = 0
    private var mBgColorNight = 0
    private var mContent: CharSequence? = null
    private var mContentNight: CharSequence? = null
    /**
     * Prefix added to every log line so that several widgets can be told apart. It prints as
     * "null" until setFlag is called.
     */
    private var logFlag: String? = null

    init {
        initialize()
    }

    /**
     * Null content hides the text view. Later non-null content sets the text and shows the view
     * again.
     */
    private fun fillTextData(textView: TextView?, content: CharSequence?) {
        if (content != null) {
            textView?.text = content
            textView?.visibility = VISIBLE
        } else {
            VivoLog.i(TAG, "${logFlag}fillTextData content is null")
            textView?.visibility = GONE
        }
    }

    private fun initialize() {
        setWillNotDraw(false)
    }

    /**
     * The type is stored even when it is invalid. In that case the layout is left unchanged, and
     * later updateContent calls set no background at all.
     */
    private fun setBtnType(type: Int) {
        mType = type
        when (mType) {
            1 -> {
                val containerLp = LayoutParams(LayoutParams.WRAP_CONTENT, ViewPropertyUtils.dpToPxWithContext(context, 30f))
                mContainer?.layoutParams = containerLp
                mText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
            2 -> {
                val containerLp = LayoutParams(LayoutParams.WRAP_CONTENT, ViewPropertyUtils.dpToPxWithContext(context, 24f))
                mContainer?.layoutParams = containerLp
                mText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            }
            else -> {
                VivoLog.e(TAG, "${logFlag}setBtnType mType is error: $mType")
            }
        }
    }

    override fun update(updateBundle: Bundle) {
        super.update(updateBundle)
    }

    /**
     * 处理布局参数信息
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.d(TAG, "${logFlag}transformLayout layoutBundle=$layoutBundle")
        // A missing key reads as 0, which lands in setBtnType's error branch.
        val type = layoutBundle.getInt("lv.service.card.capsuleBtnWidget.layout.type")
        VivoLog.d(TAG, "${logFlag}transformLayout type=$type")
        setBtnType(type)
    }

    /**
     * 处理配置数据
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.i(TAG, "${logFlag}fillData dataBundle=$dataBundle")

        // A missing content key gives null, which makes updateContent hide the text view.
        mContent = dataBundle.getCharSequence("lv.service.card.capsuleBtnWidget.data.content")
        mContentNight = dataBundle.getCharSequence("lv.service.card.capsuleBtnWidget.data.content.night")
        val fontFamily = dataBundle.getString("lv.service.card.capsuleBtnWidget.data.content.familyName")
        TypefaceHelper.applyFontFamily(fontFamily, mText)
        mBgColor = dataBundle.getInt("lv.service.card.capsuleBtnWidget.data.bg")
        mBgColorNight = dataBundle.getInt("lv.service.card.capsuleBtnWidget.data.bg.night")

        //点击事件传递参数
        val clickBundle = dataBundle.getBundle("lv.service.card.clickData")
        // Content is refreshed before the click handling. When click data is missing, no new
        // listener is set, and any listener from an earlier fillData stays attached.
        updateContent()
        if (clickBundle != null) {
            setOnClickListener {
                VivoLog.d(TAG, "${logFlag}clicked")
                JumpHelper.handleJump(context, clickBundle, it)
            }
        } else {
            VivoLog.e(TAG, "${logFlag}fillData no click data")
        }
    }

    override fun fillBackground(dataBundle: Bundle?) {
        super.fillBackground(dataBundle)
    }

    override fun fillClickData(clickBundle: Bundle) {
        super.fillClickData(clickBundle)
    }

    override fun setFlag(flag: String) {
        logFlag = flag
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
    }

    /**
     * Only states 1, 2 and 5 re-render the button. Every other state is ignored.
     */
    override fun stateChange(newState: Int, stateData: Bundle?) {
        when (newState) {
            1, 2, 5 -> {
                updateContent()
            }
            else -> {}
        }
    }

    override fun setProtVersion(version: Int) {
        super.setProtVersion(version)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        mContainer = findViewById(R.id.capsule_button)
        mText = findViewById(R.id.capsule_btn_text)
    }

    /**
     * Precedence is theme color mode, then night, then day. The night flag comes from
     * isRealNightMode when vibrancy is off and from isNightMode when it is on.
     */
    fun updateContent() {
        val isColorMode = StateChangedObserver.getInstance().checkColorMode()
        val isNightMode = if (!EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode
        } else {
            StateChangedObserver.getInstance().isNightMode
        }
        // Color mode shows the night text, colored from the theme icon back color. That color is
        // formatted as 8-digit ARGB hex; for example 0xFF336699 becomes "#FF336699" before it is
        // applied.
        if (isColorMode) {
            fillTextData(mText, mContentNight)
            // 染色特殊逻辑
            val pureColor = ThemeIconManager.getInstance().iconBackColor
            val hexColor = String.format("#%08X", pureColor)
            val vp = ViewProperty("", hexColor)
            ViewPropertyUtils.applyTextColor(mText, vp, false)
        } else if (isNightMode) {
            fillTextData(mText, mContentNight)
            mText?.setTextColor(resources.getColor(R.color.white_90_color))
        } else {
            fillTextData(mText, mContent)
            mText?.setTextColor(resources.getColor(R.color.color_CC000000))
        }
        // Tint precedence: in theme color mode with vibrancy, the theme fore color wins.
        // Otherwise, in night mode a non-zero night color is used, and if it is 0 the day color
        // applies when non-zero. If neither is set, the drawable keeps its own color.
        when (mType) {
            1 -> {
                val drawable = context.getDrawable(R.drawable.ic_capsule_btn_bg)
                // Unlike the text branch above, this requires vibrancy as well. So color mode
                // without vibrancy gets themed text but a day/night background tint.
                if (StateChangedObserver.getInstance().checkColorMode() && EnvironmentHolder.isVibrancyEnabled()) {
                    drawable?.setTint(ThemeIconManager.getInstance().iconForeColor)
                } else {
                    if (isNightMode && mBgColorNight != 0) {
                        drawable?.setTint(mBgColorNight)
                    } else if (mBgColor != 0) {
                        drawable?.setTint(mBgColor)
                    }
                }
                mContainer?.background = drawable
            }
            // Same background logic as type 1. Only the size set in setBtnType differs between the
            // two types.
            2 -> {
                val drawable = context.getDrawable(R.drawable.ic_capsule_btn_bg)
                if (StateChangedObserver.getInstance().checkColorMode() && EnvironmentHolder.isVibrancyEnabled()) {
                    drawable?.setTint(ThemeIconManager.getInstance().iconForeColor)
                } else {
                    if (isNightMode && mBgColorNight != 0) {
                        drawable?.setTint(mBgColorNight)
                    } else if (mBgColor != 0) {
                        drawable?.setTint(mBgColor)
                    }
                }
                mContainer?.background = drawable
            }
            else -> {}
        }
    }

}
