/*
 * An ImageView that routes its measure specs through a RatioHelper built from the same attributes.
 * A ratio set in XML or through setRatio therefore reshapes the size before ImageView measures.
 */
package com.vivo.card.engine.sdk.dynamiccard.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.vivo.card.engine.sdk.dynamiccard.utils.RatioHelper

@SuppressLint("AppCompatCustomView")
open class RatioImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ImageView(
    context, attrs, defStyleAttr, defStyleRes
) {

    private val ratioHelper = RatioHelper(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val resolveSpecs = ratioHelper.resolveSpecs(widthMeasureSpec, heightMeasureSpec, layoutParams)
        super.onMeasure(resolveSpecs[0], resolveSpecs[1])
    }

    /**
     * @param w2h 宽高比（宽 / 高）
     */
    fun setRatio(w2h: Float) {
        // Re-layout happens only on a real change; a value of zero or below turns the ratio
        // adjustment off.
        if (this.ratioHelper.ratio != w2h) {
            this.ratioHelper.ratio = w2h
            requestLayout()
        }
    }
}
