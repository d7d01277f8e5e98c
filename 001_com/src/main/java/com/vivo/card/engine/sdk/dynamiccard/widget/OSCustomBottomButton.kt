package com.vivo.card.engine.sdk.dynamiccard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import drawable2.RoundRectDrawable

class OSCustomBottomButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {
    companion object

    /** 背景色 */
    private var bgColor: Int = -1

    /** 背景色是否已设置 */
    private var bgColorSet: Boolean = false

    /** 圆角幅度 */
    private var cornerRadius: Float = -1f

    /** 刷新按钮背景 */
    private fun applyBackground() {
        // The radius is truncated to whole pixels, so 7.9 becomes 7.
        setBackgroundDrawable(RoundRectDrawable(cornerRadius.toInt(), bgColor))
        gravity = Gravity.CENTER
    }

    /**
     * -1 marks the radius as unset; the color counts as set once setColorBG is called. The background
     * is built only once both have been set, whichever arrives first.
     */
    fun setColorBG(color: Int) {
        bgColor = color
        bgColorSet = true
        if (bgColorSet && cornerRadius != -1f) {
            applyBackground()
        }
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        if (bgColorSet && cornerRadius != -1f) {
            applyBackground()
        }
    }

}
