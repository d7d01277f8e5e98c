/*
 * Draws an ImageView clipped to a rounded rectangle. The radius comes first from a dimension
 * resource and is then overridden by the layout's styled attribute in init. Each onDraw rebuilds
 * the clip path from the view's current size and the radius, then clips the canvas before the
 * image itself is drawn. setRadius swaps in a new pixel radius and schedules a redraw.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget.base

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import com.torviria.core.utils.G2CornerUtil
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.card.engine.sdk.dynamiccard.R

@SuppressLint("AppCompatCustomView")
class G2RadiusImageView @JvmOverloads constructor(context: Context,//上下文
                                           attributeSet: AttributeSet?,//xml布局文件属性配置
                                           defStyleAttr: Int = 0) :
        ImageView(context, attributeSet, defStyleAttr) {

    /**
     * Fallback radius in pixels, read from a dimension resource, used when the layout gives no
     * radius attribute.
     */
    private var defaultRadius: Float = 0.0f

    private var radius: Float = 0.0f

    init {
        initAttrs(attributeSet)
    }

    private val rect: RectF = RectF()
    private val path: Path = Path()
    /**
     * Sets radius to the resource default first, so if reading the styled attributes throws, the
     * error is only logged and the default radius stays in place.
     */
    fun initAttrs(attrs: AttributeSet?) {
        defaultRadius = context.resources.getDimension(R.dimen.fixed_two_two_card_icon_radius)
        radius = defaultRadius
        try {
            //get layout files property changes
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View)
            radius = typedArray.getDimension(R.styleable.Custom_Round_Image_View_radius, defaultRadius)
        } catch (e: Throwable) {
            LogUtils.e("G2RadiusImageView", "init attribute error is:", e)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Saving here lets restoreToCount remove the clip after super draws, so the clip does not
        // leak into drawing done later on the same canvas.
        val count: Int = canvas.save()
        rect.left = 0f
        rect.right = width.toFloat()
        rect.top = 0f
        rect.bottom = height.toFloat()
        //确保Path每次绘制时，内容为空
        path.reset()
        //add Path
        path.addRoundRect(rect.left, rect.top, rect.right, rect.bottom, G2CornerUtil.getRoundRectRadiiCW(radius, true, true, true, true), Path.Direction.CW)
        // If clipping throws, the error is logged and the image is still drawn, just without
        // rounded corners.
        try {
            G2CornerUtil.canvasClipG2Path(canvas, path)
        } catch (e: Throwable) {
            LogUtils.e("G2RadiusImageView", "error is ", e)
        }
        super.onDraw(canvas)
        canvas.restoreToCount(count)
    }

    //use px value
    fun setRadius(radius: Float) {
        this.radius = radius
        postInvalidate()
    }

}
