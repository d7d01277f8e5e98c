/*
 * Turns a width-to-height ratio into adjusted measure specs for a view's onMeasure. The ratio
 * comes from the RatioLayout styleable as a "w:h" string, along with a pixel offset. The
 * constructor parses these once, and resolveSpecs then runs on each measure pass with the incoming
 * specs and layout params. A ratio of zero or below leaves both specs untouched.
 */
package com.vivo.card.engine.sdk.dynamiccard.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import kotlin.math.roundToInt

class RatioHelper(context: Context, attrs: AttributeSet?) {

    companion object {
        private const val TAG = "RatioHelper"
    }

    /**
     * 宽高比
     */
    var ratio: Float = -1f

    /**
     * RatioLayout 测量的尺寸尝试修正使用
     */
    private val resWhSize = IntArray(2)

    /**
     * 宽高比配置偏移，计算出的测量值会加上该偏移
     */
    private var offset: Int = 0

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.RatioLayout).apply {
                // 使用 w ： h的写法
                getString(R.styleable.RatioLayout_ratio_w2h)?.let {
                    it.trim().split(":").let { res ->
                        if (res.size == 2) {
                            try {
                                // "16:9" gives about 1.78; a part that is not a number is logged
                                // and leaves ratio at -1, so no adjustment happens.
                                ratio = res[0].trim().toFloat() / res[1].trim().toFloat()
                            } catch (e: NumberFormatException) {
                                VivoLog.e(TAG, "NumberFormatException:${e.message}")
                            }
                        }
                    }
                }

                // 偏移量，默认为 0
                offset = getDimensionPixelSize(R.styleable.RatioLayout_ratio_offset, 0)

                // Both attributes are read before recycling, since the typed array must not be
                // used afterwards.
                recycle()
            }
        }
    }

    /**
     * Index 0 is the width spec and index 1 the height spec. The same array is returned on every
     * call and overwritten by the next, so callers must read it before measuring again.
     */
    fun resolveSpecs(widthMeasureSpec: Int, heightMeasureSpec: Int, params: ViewGroup.LayoutParams): IntArray {
        resWhSize[0] = widthMeasureSpec
        resWhSize[1] = heightMeasureSpec

        if (ratio > 0) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(resWhSize[1])
            val widthSize = MeasureSpec.getSize(resWhSize[0])
            val heightSize = MeasureSpec.getSize(resWhSize[1])

            // 1.如果高是精确值，宽不是精确值，需要通过高计算宽
            if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                // From an exact height of 900 with ratio 16:9, this yields a width of 1600.
                val restoreHeight = (heightSize * ratio).roundToInt()
                // The offset is added to the packed spec value after the exact mode is applied.
                resWhSize[0] = MeasureSpec.makeMeasureSpec(restoreHeight, MeasureSpec.EXACTLY) + offset
            } else {
                val width = params.width
                // 2.如果宽度自适应，高度非自适应，需要通过高计算宽
                if (width == WRAP_CONTENT && params.height != WRAP_CONTENT
                ) {
                    // Uses the height spec's size whatever its mode, so AT_MOST 400 with ratio 0.5
                    // gives an exact width of 200.
                    val restoreWidth = (ratio * heightSize).roundToInt()
                    resWhSize[0] = MeasureSpec.makeMeasureSpec(restoreWidth, MeasureSpec.EXACTLY) + offset
                }
                // 3.如果宽度是精确值，高度不是精确值，需要通过宽计算高
                else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY ||
                    // 或者宽度非自适应，高度自适应，需要通过宽计算高
                    (width != WRAP_CONTENT && params.height == WRAP_CONTENT)
                ) {
                    // A width of 320 with ratio 2 gives an exact height of 160.
                    val restoredHeight = (widthSize / ratio).roundToInt()
                    resWhSize[1] = MeasureSpec.makeMeasureSpec(restoredHeight, MeasureSpec.EXACTLY) + offset
                }
                // 4.如果宽度是精确值，高度精确值，取当前View大小，按条件计算宽高后重新赋值
                else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY ||
                    // 或 宽高均非自适应，取当前View大小，按条件计算宽高后重新赋值
                    (width != WRAP_CONTENT && params.height != WRAP_CONTENT)
                ) {

                    // Fits the ratio within both sizes: width 300, height 200 and ratio 2 give
                    // 400, which exceeds 300, so the height shrinks to 150 and the width spec
                    // stays as passed in.
                    val restoredSize = (heightSize * ratio).roundToInt()
                    if (restoredSize <= widthSize) {
                        resWhSize[0] = MeasureSpec.makeMeasureSpec(restoredSize, MeasureSpec.EXACTLY) + offset
                    } else {
                        val restoredHeight = (widthSize / ratio).roundToInt()
                        resWhSize[1] = MeasureSpec.makeMeasureSpec(restoredHeight, MeasureSpec.EXACTLY) + offset
                    }
                }
            }
        }

        // When no case matches, both specs come back unchanged.
        return resWhSize
    }
}
