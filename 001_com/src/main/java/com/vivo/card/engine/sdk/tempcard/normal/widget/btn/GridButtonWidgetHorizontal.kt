/*
 * Renders a rounded square button with an icon and text, with day, night, vibrancy and theme-color
 * looks. fillData stores the text, background colors, optional vibrancy overrides and the icon
 * bundle, then runs updateContent and attaches the click action. stateChange runs updateContent
 * again for states 1, 2 and 5, so the look follows mode changes. Child views are bound in
 * onFinishInflate and stay null until then, and the safe calls skip them.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget.btn

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.text.UiStyleUtil2
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.TypefaceHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.WidgetCustomTextView
import com.vivo.framework.themeicon.ThemeIconManager

/**
 * 方形按钮控件(左右)
 */
@Keep
class GridButtonWidgetHorizontal @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {

    val TAG = "GridButtonWidgetHorizontal"
    private var bgView: LinearLayout? = null
    private var imageView: ImageView? = null
    private var textView: WidgetCustomTextView? = null
    private var mIconBundle: Bundle? = null
    private var mType = 0
    private var mBgColor = 0
    private var mBgColorNight = 0
    /**
     * -1 means no vibrancy background is set. It is the default passed to getInt when the vibrancy
     * bundle lacks the key.
     */
    private var mBgVibrancyColor = -1
    private var mBgVibrancyColorNight = -1
    private var mContent: CharSequence? = null
    private var mContentNight: CharSequence? = null
    /**
     * Color handed to applyTextViewVibrancy together with the text. It is only replaced when the
     * vibrancy bundle contains the color key.
     */
    private var mVibrancyColor: String? = ""
    private var logFlag: String? = null
    private var mVibrancyBundle: Bundle? = Bundle()

    /**
     * 处理数据
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData dataBundle=$dataBundle")
        mIconBundle = dataBundle.getBundle("lv.service.card.imageData")
        mContent = dataBundle.getCharSequence("lv.service.card.gridBtnWidget.data.content")
        mContentNight = dataBundle.getCharSequence("lv.service.card.gridBtnWidget.data.content.night")
        val fontFamily = dataBundle.getString("lv.service.card.gridBtnWidget.data.content.familyName")
        TypefaceHelper.applyFontFamily(fontFamily, textView)
        mBgColor = dataBundle.getInt("lv.service.card.gridBtnWidget.data.bg")
        mBgColorNight = dataBundle.getInt("lv.service.card.gridBtnWidget.data.bg.night")
        // When this key is absent, the vibrancy values from an earlier fillData are kept, not
        // reset.
        if (dataBundle.containsKey("lv.service.card.gridBtnWidget.data.vibrancy.effect")) {
            mVibrancyBundle = dataBundle.getBundle("lv.service.card.gridBtnWidget.data.vibrancy.effect")
            if (mVibrancyBundle != null) {
                if (mVibrancyBundle!!.containsKey("lv.service.card.gridBtnWidget.data.content.vibrancy.effect.color")) {
                    mVibrancyColor = mVibrancyBundle!!.getString("lv.service.card.gridBtnWidget.data.content.vibrancy.effect.color")
                }
                // Missing keys read as -1, so the plain background colors are used.
                mBgVibrancyColor = mVibrancyBundle!!.getInt("lv.service.card.gridBtnWidget.data.bg.vibrancy.color", -1)
                mBgVibrancyColorNight = mVibrancyBundle!!.getInt("lv.service.card.gridBtnWidget.data.bg.vibrancy.color.night", -1)
            }
        }
        // The UI is refreshed before the click listener is attached. Without click data, any
        // earlier listener remains.
        updateContent()
        //点击事件传递参数
        val clickBundle = dataBundle.getBundle("lv.service.card.clickData")

        if (clickBundle != null) {
            this.setOnClickListener {
                VivoLog.d(TAG, "${logFlag}clicked")
                JumpHelper.handleJump(this.context, clickBundle, it)
            }
        } else {
            VivoLog.e(TAG, "${logFlag}fillData no click data")
        }
    }

    /**
     * 处理配置数据
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.d(TAG, "${logFlag}transformLayout layoutBundle=$layoutBundle")
        // A missing key reads as 0.
        mType = layoutBundle.getInt("lv.service.card.gridBtnWidget.layout.direction")
    }

    /**
     * Null content hides the text view. Non-null content makes it visible again.
     */
    private fun fillTextData(textView: WidgetCustomTextView?, content: CharSequence?) {
        if (content != null) {
            textView?.visibility = VISIBLE
            UiStyleUtil2.applyTextViewVibrancy(textView, mVibrancyColor, content)
        } else {
            VivoLog.i(TAG, "${logFlag}fillTextData content is null")
            textView?.visibility = GONE
        }
    }

    /**
     * 处理背景信息
     */
    override fun fillBackground(dataBundle: Bundle?) {
        super.fillBackground(dataBundle)
    }

    /**
     * 点击区域配置信息
     */
    override fun fillClickData(clickBundle: Bundle) {
        super.fillClickData(clickBundle)
    }


    /**
     * 设置Flag
     */
    override fun setFlag(flag: String) {
        logFlag = flag
    }

    /**
     * 设置PROT版本
     */
    override fun setProtVersion(version: Int) {
        super.setProtVersion(version)
    }

    /**
     * 执行更新操作
     */
    override fun update(updateBundle: Bundle) {
        super.update(updateBundle)
    }

    /**
     * 在xml加载完成后调用，初始化一些子View
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        imageView = findViewById(R.id.grid_btn_image)
        textView = findViewById(R.id.grid_btn_text)
        bgView = findViewById(R.id.grid_btn_layout)
    }

    /**
     * 处理不同状态变化的监听
     */
    override fun stateChange(newState: Int, stateData: Bundle?) {
        when (newState) {
            1, 2, 5 -> {
                updateContent()
            }
            else -> {}
        }
    }

    /**
     * 格式化数据，准备刷新UI
     */
    fun updateContent() {
        // Night detection matches the capsule button: the real night flag when vibrancy is off,
        // and the vibrancy-aware flag when it is on.
        val isNightMode = if (!EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode
        } else {
            StateChangedObserver.getInstance().isNightMode
        }
        // A fresh drawable is built on every update, so a color from an earlier mode cannot carry
        // over. If no branch picks a color, it stays without one.
        val contentDrawable = GradientDrawable()
        // 染色特殊逻辑
        if (StateChangedObserver.getInstance().checkColorMode() && EnvironmentHolder.isVibrancyEnabled()) {
            // The mask keeps RGB and clears the top alpha nibble. For example, 0xFF336699 becomes
            // 0x0F336699, which has alpha 15 of 255. The text is re-spanned from mContent, and
            // fillTextData is not called here.
            contentDrawable.setColor(ThemeIconManager.getInstance().iconForeColor and 0x0FFFFFFF)
            textView?.let { it.text = UiStyleUtil2.recolorTextViewSpans(it, mContent) }
        } else if (isNightMode) {
            val vibrancyColorNight = mBgVibrancyColorNight
            // The vibrancy night color wins only when vibrancy applies and the color is not -1.
            // Otherwise a non-zero night color is used. There is no fallback to the day color
            // here.
            if (UiStyleUtil2.shouldApplyVibrancy() && vibrancyColorNight != -1) {
                contentDrawable.setColor(vibrancyColorNight)
            } else if (mBgColorNight != 0) {
                contentDrawable.setColor(mBgColorNight)
            }
            fillTextData(textView, mContentNight)
        } else {
            val vibrancyColor = mBgVibrancyColor
            if (UiStyleUtil2.shouldApplyVibrancy() && vibrancyColor != -1) {
                contentDrawable.setColor(vibrancyColor)
            } else if (mBgColor != 0) {
                contentDrawable.setColor(mBgColor)
            }
            fillTextData(textView, mContent)
        }
        // GradientDrawable.cornerRadius is in pixels, so this is 12px and does not scale with
        // screen density.
        contentDrawable.cornerRadius = 12f
        bgView?.background = contentDrawable
        // The icon is reloaded on every update. With no icon bundle, the image view is hidden.
        mIconBundle?.run {
            ImageHelper.loadImageData(context, imageView, this)
        } ?: run {
            VivoLog.i(TAG, "${logFlag}fillData midIcon is null")
            imageView?.visibility = GONE
        }
    }

}
