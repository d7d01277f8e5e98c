/*
 * Draws up to three concentric progress rings for a card template, plus a centred indicator icon
 * in layout type 3. The host calls transformLayout to pick the layout type and fillData to pass a
 * Bundle holding the ring count, progress values, colours and icons. updateContent turns that data
 * into per-ring fields, sizes and icon bitmaps, and onDraw reads those fields on every frame.
 * stateChange reruns updateContent for some state flags. changeProcessWithAnimation drives the
 * progress fields from zero to new targets and redraws on each frame.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.image.ThemeIconTinter
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.framework.themeicon.ThemeIconManager
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

/**
 * Rings are centred at (width / 2, width / 2), with both coordinates taken from the width, so the
 * layout should give the view a square area.
 */
@Keep
open class CircleBarWidgetNew : View, TemplateCallback {

    companion object {
        const val TAG = "CircleBarWidget"
    }

    private var mDataBundle: Bundle? = null
    private var logFlag: String? = null
    /**
     * Number of rings in the current data, set by fillData. updateContent fills ring fields only
     * for indices below it, and onDraw draws rings two and three only when it is at least 2 or 3.
     */
    var mNnumber = 0

    private var mainColor = 0

    private var strokeWidth = 0f
    private var stepRadius = 0f
    /**
     * Scale factor applied to every stroke width, radius and spaceWidth; 1 means sizes in plain
     * dp.
     */
    private var ratio = 1f
    private var calorieRadius = 0f
    private var mediumHighIntensityRadius = 0f
    /**
     * Canvas angles start at 3 o'clock and run clockwise, so -90 puts each ring's start at 12
     * o'clock.
     */
    private var defaultStartAngle = -90f
    /**
     * Serves as the full sweep of the background track and as the degrees per unit of progress:
     * progress 0.25 sweeps 90 degrees and 1.5 sweeps 540.
     */
    private var defaultEndAngle = 360f
    /**
     * Track alpha out of 255, about 30 percent opacity; layout 6 uses 100 instead.
     */
    private var bgAlpha = 77

    /**
     * Progress per ring as a fraction of a full turn. Values above 1 draw past the start and get a
     * shadowed head.
     */
    private var mStepProcess = 0f
    private var mCalorieProcess = 0f
    private var mMediumHighIntensityProcess = 0f
    /**
     * There is one animator per ring, each running from 0 to 1, and its update listener multiplies
     * the fraction by the target progress. The path interpolator gives a fast start and a slow
     * finish.
     */
    private var mStepValueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).also {
        it.interpolator = PathInterpolator(0.25f, 0.4f, 0.25f, 1f)
    }
    private var mCalorieValueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).also {
        it.interpolator = PathInterpolator(0.25f, 0.4f, 0.25f, 1f)
    }
    private var mIntensityValueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).also {
        it.interpolator = PathInterpolator(0.25f, 0.4f, 0.25f, 1f)
    }
    private var mStandValueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).also {
        it.interpolator = PathInterpolator(0.25f, 0.4f, 0.25f, 1f)
    }

    /**
     * The plain colour tints the background track, while the start and end colours feed the sweep
     * gradient of the progress arc.
     */
    private var mStepColor = 0
    private var mCalorieColor = 0
    private var mMediumHighIntensityColor = 0

    private var mStepStartColor = 0
    private var mStepEndColor = 0

    private var mCalorieStartColor = 0
    private var mCalorieEndColor = 0

    private var mMediumHighIntensityStartColor = 0
    private var mMediumHighIntensityEndColor = 0
    /**
     * Starts at -1, unlike the other progress fields, until updateContent sees four rings or an
     * animation sets it.
     */
    private var mStandProcess = -1f
    private var mStandColor = 0
    private var mStandStartColor = 0
    private var mStandEndColor = 0


    private var isSimpleMode = false
    private var isFlipMode = false
    private var foreColor = 0
    private var backColor = 0
    /**
     * Raw ring inputs from fillData, kept so that stateChange can rerun updateContent without new
     * data.
     */
    private var circleProgress:FloatArray? = null
    private var circleColor:ArrayList<Int>? = null
    private var circleIcons:ArrayList<Icon>? = null

    /**
     * Top-left corner of the indicator icon, set in onSizeChanged so that the 12 dp icon is
     * centred at (width / 2, width / 2).
     */
    private var iconX = 0
    private var iconY = 0
    /**
     * The plain indicator is used normally. The Min indicator is tinted and used only in the
     * themed single-ring mode chosen in updateContent.
     */
    private var indicatorIcon: Icon? = null
    private var indicatorDrawable: Drawable? = null
    private var indicatorMinIcon: Icon? = null
    private var indicatorMinDrawable: Drawable? =null
    /**
     * Ring icon drawables from circleIcons. updateBitmap turns each one into a normal bitmap and a
     * white-tinted bitmap, and both are drawn only in layout 4.
     */
    var mResStep: Drawable? = null
    var mResCalorie: Drawable? = null
    var mResMH: Drawable? = null
    var mResStand: Drawable? = null
    var bitmapStep: Bitmap? = null
    var bitmapCalorie: Bitmap? = null
    var bitmapMH: Bitmap? = null
    var bitmapStand: Bitmap? = null

    var bitmapWhiteStep: Bitmap? = null
    var bitmapWhiteCalorie: Bitmap? = null
    var bitmapWhiteMH: Bitmap? = null
    var bitmapWhiteStand: Bitmap? = null


    private var isDarkMode = false

    private var mSelectedTime: Long = 0

    private val mIconPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private var mType = 0
    /**
     * Colours of the radial shadow drawn at the head of a ring that has gone past a full turn.
     */
    private var mShadowStartColor = ContextCompat.getColor(context,R.color.color_4C000000)
    private var mShadowEndColor = ContextCompat.getColor(context,R.color.color_00000000)
    /**
     * Shared stroke paint for tracks and arcs. strokeWidth is still 0 when this runs, so each draw
     * method sets the width again before use.
     */
    private val mCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@CircleBarWidgetNew.strokeWidth
    }


    //----------------------------- constructor -----------------------------//

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    /**
     * Every shorter constructor ends here. attrs go only to View, and no custom attributes are
     * read.
     */
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes) {

    }

    //----------------------------- draw -----------------------------//


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        VivoLog.d(TAG,"${logFlag}ratio : $ratio, width : $width, height : $height,  defaultWidth : ${defaultWidth}")

        // The first ring is drawn in every layout. Its radius, stepRadius, is the largest in
        // layouts 4 and 5, so the later rings sit inside it.
        onDrawCircle(canvas, mStepProcess, stepRadius, mStepColor, mStepStartColor, mStepEndColor, bitmapStep, bitmapWhiteStep)

        // Layout 3 shows a single ring with the indicator icon in its centre instead of inner
        // rings.
        if (mType != 3) {
            if (mNnumber >= 2) {
                onDrawCircle(canvas, mCalorieProcess, calorieRadius, mCalorieColor, mCalorieStartColor, mCalorieEndColor, bitmapCalorie, bitmapWhiteCalorie)
            }

            if (mNnumber >= 3) {
                onDrawCircle(canvas, mMediumHighIntensityProcess, mediumHighIntensityRadius, mMediumHighIntensityColor, mMediumHighIntensityStartColor, mMediumHighIntensityEndColor, bitmapMH, bitmapWhiteMH)
            }
        }

        if (mType == 3) {
            if (mIndicatorIcon != null) {
                if (mIndicatorIcon != null) {
                    VivoLog.i(
                        TAG,
                        "${logFlag}mIndicatorIcon draw $iconX $iconY ${iconX + mIconWidth} ${iconY + mIconWidth}"
                    )
                    // Bounds are set on every draw because updateContent can replace the indicator
                    // drawable between frames.
                    mIndicatorIcon?.setBounds(iconX, iconY, iconX + mIconWidth, iconY + mIconWidth)
                    canvas?.let { mIndicatorIcon?.draw(it) }
                }

            }
        }
    }



    private var mIndicatorIcon: Drawable? = null

    /**
     * 绘制内部进度
     * @param currentProgress 进度百分比
     * @param childRadius 环的半径
     * @param mainColor 底部环对应色值
     * @param startColor 渐变起始色值
     * @param endColor 渐变终点色值
     */
    private fun onDrawCircle(
        canvas: Canvas?,
        currentProgress: Float,
        childRadius: Float,
        mainColor: Int,
        startColor: Int,
        endColor: Int,
        bitmap: Bitmap?,
        bitmapWhite: Bitmap?
    ) {
        val startAngle = defaultStartAngle
        val endAngle = defaultEndAngle
        // Angle in degrees covered by half the stroke at this radius, asin(w / 2r), which
        // approximates the extra length of a round cap. Example: layout 4 has a 10 dp stroke and a
        // 48 dp radius, giving asin(10 / 96) ≈ 6 degrees.
        val strokeAngle = (Math.asin((strokeWidth / (2 * childRadius)).toDouble()).toFloat() * 180 / Math.PI).toFloat()

        // The full track is drawn first so the progress arc paints over it.
        onDrawBackgroundCircle(canvas, childRadius, mainColor, startAngle, endAngle)

        onDrawGradientProcess(canvas, childRadius, mainColor, startColor, endColor, currentProgress, startAngle, endAngle, strokeAngle)

        // Ring icons sit at 12 o'clock on the ring, in layout 4 only. With no progress the normal
        // icon shows on the track; otherwise the white icon shows on top of the arc.
        if (mType == 4){
            if (currentProgress <= 0) {
                bitmap?.let { onDrawIcon(canvas, childRadius, it) }
            } else {
                bitmapWhite?.let { onDrawIcon(canvas, childRadius, it) }
            }
        }

    }

    /**
     * Builds two 7 dp bitmaps per ring icon, one in the drawable's own colours and one tinted
     * white.
     */
    private fun updateBitmap(){
        mResStep?.let {
            bitmapStep = drawableToBitmap(it)
        }

        mResCalorie?.let {
            bitmapCalorie = drawableToBitmap(it)
        }

        mResMH?.let {
            bitmapMH = drawableToBitmap(it)
        }

        mResStand?.let {
            bitmapStand = drawableToBitmap(it)
        }

        // The white passes run after all normal bitmaps are built, because setTint changes the
        // same drawable. mutate keeps the tint from reaching other drawables that share its state.
        mResStep?.let {
            it.mutate().setTint(resources.getColor(R.color.white))
            bitmapWhiteStep = drawableToBitmap(it)
        }

        mResCalorie?.let {
            it.mutate().setTint(resources.getColor(R.color.white))
            bitmapWhiteCalorie = drawableToBitmap(it)
        }

        mResMH?.let {
            it.mutate().setTint(resources.getColor(R.color.white))
            bitmapWhiteMH = drawableToBitmap(it)
        }

        mResStand?.let {
            it.mutate().setTint(resources.getColor(R.color.white))
            bitmapWhiteStand = drawableToBitmap(it)
        }
    }

    /**
     * Draws one ring's coloured arc in its own canvas layer. The head shadow uses SRC_ATOP, so it
     * darkens only this arc and not the track or other rings, which lie outside the layer.
     */
    private fun onDrawGradientProcess(
        canvas: Canvas?,
        childRadius: Float,
        mainColor: Int,
        startColor: Int,
        endColor: Int,
        currentProgress: Float,
        startAngle: Float,
        endAngle: Float,
        strokeAngle: Float
    ) {
        // Zero or negative progress draws no arc and opens no layer.
        if (currentProgress <= 0) return
        val saveCount = if (canvas != null) {
            canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        } else {
            null
        }
        mCirclePaint.alpha = 255
        mCirclePaint.strokeWidth = strokeWidth
        // Square around the ring centre with the ring radius, so the stroke is centred on that
        // radius.
        val cycleRectF = RectF(
            width / 2f - childRadius, width / 2f - childRadius,
            width / 2f + childRadius, width / 2f + childRadius
        )

        // Sweep in degrees. Progress 1.2 gives 432, which drawArc draws as a circle that overlaps
        // past its start.
        val realSweepAngle = currentProgress * endAngle
        val mColors = intArrayOf(startColor, endColor)

        // The gradient runs from startColor at its origin to endColor at the end of the sweep. For
        // sweeps above 360 the stop is capped at 1, so the colours span one turn.
        val sweepGradient = SweepGradient(width / 2f, width / 2f, mColors, floatArrayOf(0f, if (realSweepAngle / 360f > 1) 1f else realSweepAngle / 360f))
        val matrix = Matrix()
        // Sweeps at or past this point have a head that reaches the tail's round cap; with the 6
        // degree cap above, that is about 348 degrees.
        val checkAngle = endAngle - 2 * strokeAngle
        // Normally the gradient origin sits one cap angle behind 12 o'clock, so the tail cap gets
        // startColor. Once the arc overlaps, the origin moves to the head: for sweep 432 and cap
        // 6, -90 - 6 + 432 + 6 = 342, which equals start plus sweep.
        matrix.setRotate(startAngle - strokeAngle + if (realSweepAngle >= checkAngle) realSweepAngle + strokeAngle else 0f, width / 2f, width / 2f)
        sweepGradient.setLocalMatrix(matrix)
        mCirclePaint.setShader(sweepGradient)

        // A full or overfull ring starts one cap angle later, so its tail cap begins at 12 o'clock
        // instead of sticking out behind it.
        if (currentProgress >= 1f) {
            canvas?.drawArc(cycleRectF, startAngle + strokeAngle, realSweepAngle, false, mCirclePaint)
        } else {
            canvas?.drawArc(cycleRectF, startAngle, realSweepAngle, false, mCirclePaint)
        }

        // The shader is cleared so that the next track drawn with this paint uses a plain colour.
        mCirclePaint.shader = null

        // An overlapping arc gets a shadow at its head, so the head reads as lying on top of the
        // earlier turn.
        if (realSweepAngle >= checkAngle) {
            // Centre of the head on the ring, at angle start plus sweep.
            val startX = (width / 2f) + childRadius * Math.cos((startAngle + realSweepAngle) * Math.PI / 180)
            val startY = (width / 2f) + childRadius * Math.sin((startAngle + realSweepAngle) * Math.PI / 180)
            // 定义阴影颜色
            val shadowColors = intArrayOf(
                mShadowStartColor, // 起始颜色：半透明黑色
                mShadowEndColor // 结束颜色：透明
            )
            // Radial shadow of radius strokeWidth around the head, fading from mShadowStartColor
            // to mShadowEndColor.
            val radialGradient = RadialGradient(startX.toFloat(), startY.toFloat(), strokeWidth, shadowColors, null, Shader.TileMode.CLAMP)
            val paint = Paint().apply {
                isAntiAlias = true
                style = Paint.Style.STROKE   // 设置为描边样式
                strokeCap = Paint.Cap.ROUND
                strokeWidth = this@CircleBarWidgetNew.strokeWidth
                shader = radialGradient
                // SRC_ATOP paints only where the layer already holds the arc, so the shadow stays
                // inside the ring stroke.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            }
            // The shadow arc starts at the head and spans one cap angle onward, over the part of
            // the earlier turn just ahead of it.
            canvas?.drawArc(cycleRectF, startAngle + realSweepAngle, strokeAngle, false, paint)
            mCirclePaint.shader = null
            mCirclePaint.color = endColor
            // A 0.1 degree arc with round caps redraws the head cap in endColor over the shadow,
            // so the shadow shows only around the cap.
            canvas?.drawArc(cycleRectF, startAngle + realSweepAngle, 0.1f, false, mCirclePaint)

        }
        // Merges the layer back onto the view canvas; saveCount is null when no canvas was given.
        saveCount?.let { canvas?.restoreToCount(it) }
    }

    /**
     * Draws the full 360 degree track at reduced alpha under the progress arc.
     */
    private fun onDrawBackgroundCircle(
        canvas: Canvas?,
        childRadius: Float,
        mainColor: Int,
        startAngle: Float,
        endAngle: Float
    ) {
        if (mType == 6) {
            // Layout 6 uses a fixed track colour at alpha 100, whatever the ring colour.
            mCirclePaint.color = Color.parseColor("#7979D9")
            mCirclePaint.alpha = 100
        } else {
            mCirclePaint.color = mainColor
            // Alpha is set after the colour because setting the colour replaces the alpha.
            mCirclePaint.alpha = bgAlpha
        }

        mCirclePaint.strokeWidth = strokeWidth
        // Same square as the progress arc, since (width - 2r) / 2 equals width / 2 - r.
        val mRectF = RectF(
            (width - childRadius * 2) / 2, (width - childRadius * 2) / 2,
            childRadius + width / 2f, childRadius + width / 2f
        )

        canvas?.drawArc(mRectF, startAngle, endAngle, false, mCirclePaint)
    }


    /**
     * Centres a 7 dp bitmap at (width / 2, height / 2 - r). That is the top of the ring when
     * height equals width; otherwise the icon is off the ring by (height - width) / 2.
     */
    fun onDrawIcon(canvas: Canvas?, childRadius: Float, bitmap: Bitmap) {
        val iconRectF = RectF(
            width / 2f - mCircleIconWidth / 2, (height - childRadius * 2) / 2 - mCircleIconWidth / 2,
            width / 2f + mCircleIconWidth / 2, (height - childRadius * 2) / 2 + mCircleIconWidth / 2
        )
        canvas?.drawBitmap(bitmap,  null, iconRectF, mIconPaint)
    }


    /**
     * 点击事件入口
     */
    private fun clickAction(clickBundle: Bundle?) {
        // The listener is replaced only when click data is present. With null data, any earlier
        // listener stays.
        if (clickBundle != null) {
            setOnClickListener {
                VivoLog.d(TAG, "${logFlag}clicked")
                // Hands the click bundle to JumpHelper along with the context and the clicked
                // view.
                JumpHelper.instance.handleJump(context, clickBundle, it as View)
            }
        } else {
            VivoLog.d(TAG, "${logFlag}fillData clickData is null")
        }
    }

    override fun setFlag(flag: String) {
        logFlag = flag
    }

    /**
     * mType picks ring sizes in updateContent and branches in onDraw. Sizes change only inside
     * updateContent, so this must run before fillData, or a later stateChange is needed to apply
     * them.
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.d(TAG, "${logFlag}transformLayout layoutBundle:$layoutBundle")
        mType = layoutBundle.getInt("lv.service.card.widget.CircleBarWidget.layout.type")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Both coordinates use w to match the ring centre. For example, a width of 308 px with a
        // 36 px icon gives 136, 136.
        iconX = (w - mIconWidth) / 2
        iconY = (w - mIconWidth) / 2
    }

    @SuppressLint("NewApi")
    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData dataBundle: $dataBundle")
        // Every ring input is read into fields, and then updateContent derives the draw state.
        // Each Icon is loaded into a Drawable here, and updateContent retries the load for the
        // indicators if it came back null.
        mDataBundle = dataBundle
        mNnumber = dataBundle.getInt("lv.service.card.widget.CircleBarWidget.data.number")
        val clickData = dataBundle.getBundle("lv.service.card.clickData")

        circleProgress = mDataBundle?.getFloatArray("lv.service.card.widget.CircleBarWidget.data.circleProgress")
        circleColor = mDataBundle?.getIntegerArrayList("lv.service.card.widget.CircleBarWidget.data.circleBgColor")
        indicatorIcon = mDataBundle?.getParcelable<Icon>("lv.service.card.widget.CircleBarWidget.data.indicatorIcon")
        indicatorDrawable = indicatorIcon?.loadDrawable(context)
        indicatorMinIcon = mDataBundle?.getParcelable<Icon>("lv.service.card.widget.CircleBarWidget.data.indicatorMinIcon")
        indicatorMinDrawable = indicatorMinIcon?.loadDrawable(context)
        circleIcons = mDataBundle?.getParcelableArrayList("lv.service.card.widget.CircleBarWidget.circleIcons")
        updateContent()
        // Click handling is set after the content, so it is applied even when updateContent
        // returns early.
        clickAction(clickData)
    }

    /**
     * Turns the raw data into per-ring progress, colours, icons and sizes. It does nothing when
     * the count is 0 or the colour list size differs from the count: count 3 with two colours
     * keeps the previous state. When present, circleProgress and circleIcons are indexed up to
     * count - 1 with no size check, so they must be at least that long.
     */
    private fun updateContent(){
        if (mNnumber == 0){
            return
        }
        if (!(circleColor != null && circleColor?.run { size } == mNnumber)){
            return
        }
        mStepProcess = circleProgress?.get(0)?:0f
        mResStep = circleIcons?.get(0)?.loadDrawable(context)
        VivoLog.d("qrs--CircleBarWidget","updateContent color mode ${StateChangedObserver.getInstance().checkColorMode()} mNnumber $mNnumber")
        // Themed single-ring mode: when the colour-mode check and vibrancy are both on and there
        // is one ring, the ring uses the theme icon foreground colour instead of the data colour.
        if (StateChangedObserver.getInstance().checkColorMode() && EnvironmentHolder.instance.isVibrancyEnabled() && mNnumber == 1) {
            mStepColor = ThemeIconManager.getInstance().iconForeColor
            mStepStartColor = ThemeIconManager.getInstance().iconForeColor
            mStepEndColor = ThemeIconManager.getInstance().iconForeColor
        } else {
            mStepColor = getColorOrDefault(0, circleColor)
            mStepStartColor = getColorOrDefault(0, circleColor)
            mStepEndColor = getColorOrDefault(0, circleColor)
        }
        // Each further ring is filled only when the count reaches it. Rings past the count keep
        // their earlier values.
        if (mNnumber >= 2) {
            mCalorieColor = getColorOrDefault(1, circleColor)
            mCalorieStartColor = getColorOrDefault(1, circleColor)
            mCalorieEndColor = getColorOrDefault(1, circleColor)
            mCalorieProcess = circleProgress?.get(1)?:0f
            mResCalorie = circleIcons?.get(1)?.loadDrawable(context)
        }

        if (mNnumber >= 3) {
            mMediumHighIntensityColor = getColorOrDefault(2, circleColor)
            mMediumHighIntensityStartColor = getColorOrDefault(2, circleColor)
            mMediumHighIntensityEndColor = getColorOrDefault(2, circleColor)
            mMediumHighIntensityProcess = circleProgress?.get(2)?:0f
            mResMH = circleIcons?.get(2)?.loadDrawable(context)
        }

        if (mNnumber >= 4) {
            mStandColor = getColorOrDefault(3, circleColor)
            mStandStartColor = getColorOrDefault(3, circleColor)
            mStandEndColor = getColorOrDefault(3, circleColor)
            mStandProcess = circleProgress?.get(3)?:0f
            mResStand = circleIcons?.get(3)?.loadDrawable(context)
        }
        // The same themed condition chooses the indicator: the Min icon tinted by ThemeIconTinter,
        // or else the plain drawable. If the chosen Icon is null, mIndicatorIcon keeps its
        // previous value.
        if (StateChangedObserver.getInstance().checkColorMode() && EnvironmentHolder.instance.isVibrancyEnabled() && mNnumber == 1) {
            if (indicatorMinIcon != null) {
                VivoLog.i(TAG, "${logFlag}set indicatorMinIcon")
                if (indicatorMinDrawable == null) {
                    VivoLog.i(TAG, "${logFlag}set indicatorMinIcon indicatorMinDrawable null")
                    indicatorMinDrawable = indicatorMinIcon?.loadDrawable(context)
                }
                mIndicatorIcon = ThemeIconTinter.instance.tintDrawable(indicatorMinDrawable)
            }
        }else {
            if (indicatorIcon != null) {
                VivoLog.i(TAG, "${logFlag}set indicatorIcon")
                if (indicatorDrawable == null) {
                    VivoLog.i(TAG, "${logFlag}set indicatorDrawable indicatorDrawable null")
                    indicatorDrawable = indicatorIcon?.loadDrawable(context)
                }
                mIndicatorIcon = indicatorDrawable
            }
        }
        // Sizes are set per layout in dp times ratio. Layout 4 at density 3 gives a 30 px stroke
        // and radii of 144, 108 and 72 px, so the rings are 12 dp apart with 2 dp gaps. Layouts 3
        // and 6 set only the first ring, and any other layout leaves all sizes unchanged.
        when(mType){
            3 -> {
                strokeWidth = dp2px(context, 4f) * ratio
                stepRadius = dp2px(context, 15f) * ratio
            }

            4 -> {
                strokeWidth = dp2px(context, 10f) * ratio
                stepRadius = dp2px(context, 48f) * ratio
                calorieRadius = dp2px(context, 36f) * ratio
                mediumHighIntensityRadius = dp2px(context, 24f) * ratio
            }

            5 -> {
                strokeWidth = dp2px(context, 3.5f) * ratio
                stepRadius = dp2px(context, 15f) * ratio
                calorieRadius = dp2px(context, 11f) * ratio
                mediumHighIntensityRadius = dp2px(context, 7f) * ratio
            }

            6 -> {
                strokeWidth = dp2px(context, 5f) * ratio
                stepRadius = dp2px(context, 15f) * ratio
            }
        }
        // Bitmaps are rebuilt only after the icon drawables above have been loaded.
        updateBitmap()
    }


    /**
     * Read only by the draw log.
     */
    private val defaultWidth: Float
        get() = dp2px(context, 112f)

    /**
     * Indicator icon size, 12 dp truncated to whole pixels.
     */
    private val mIconWidth:Int
        get() = dp2px(context, 12f).toInt()

    /**
     * Size of each ring icon bitmap and of the rect it is drawn into.
     */
    private val mCircleIconWidth:Float
        get() = dp2px(context, 7f)

    /**
     * 18.8 dp scaled by ratio, exposed to callers.
     */
    val spaceWidth: Float
        get() = dp2px(context, 18.8f) * ratio

    /**
     * Multiplies by display density without rounding; 112 dp at density 2.75 gives 308 px.
     */
    private fun dp2px(context: Context, dp: Float): Float {
        val scale = context.resources.displayMetrics.density
        return (dp * scale)
    }


    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.d(TAG, "${logFlag}stateChange stateFlag: $stateFlag")
        // Flags 1, 2 and 5 rebuild all ring state from the stored data and redraw. postInvalidate
        // allows this from any thread. Other flags are only logged.
        if (stateFlag == 1 || stateFlag == 2 || stateFlag == 5){
            updateContent()
            postInvalidate()
        }
    }


    /**
     * Returns the colour at the index, or 0 (transparent) when the list is null or too short.
     */
    fun getColorOrDefault(index: Int, colorList: ArrayList<Int>?): Int {
        return colorList?.let {
            if (index < it.size) {
                colorList[index]
            } else {
                0
            }
        } ?: 0
    }

    fun setDarkMode(isDarkMode: Boolean) {
        this.isDarkMode = isDarkMode
    }

    fun setSelectedTime(time: Long) {
        mSelectedTime = time
    }

    /**
     * Restarts all four animators from zero towards the given targets. A null target leaves that
     * ring's progress untouched but still triggers redraws for the length of the animation.
     */
    fun changeProcessWithAnimation(stepProcess: Float?, calorieProcess: Float?, mediumHighIntensityProcess: Float?, standProcess: Float?, isSupportStand: Boolean?) {
        VivoLog.d(TAG, "${logFlag}changeProcessWithAnimation,stepProcess=$stepProcess,calorieProcess=$calorieProcess" +
                ",mediumHighIntensityProcess=$mediumHighIntensityProcess,standProcess=$standProcess")
        // Running animators are cancelled and their listeners removed, so closures holding old
        // targets cannot write progress once the new ones start.
        if (mStepValueAnimator.isRunning) {
            mStepValueAnimator.cancel()
        }
        if (mCalorieValueAnimator.isRunning) {
            mCalorieValueAnimator.cancel()
        }
        if (mIntensityValueAnimator.isRunning) {
            mIntensityValueAnimator.cancel()
        }
        if (mStandValueAnimator.isRunning) {
            mStandValueAnimator.cancel()
        }
        mStepValueAnimator.removeAllUpdateListeners()
        mCalorieValueAnimator.removeAllUpdateListeners()
        mIntensityValueAnimator.removeAllUpdateListeners()
        mStandValueAnimator.removeAllUpdateListeners()
        // 700 ms plus 500 ms per whole turn above one: 2.3 gives 700 + 2 × 500 = 1700 ms, while
        // exactly 1 or less stays at 700 ms. The other three rings use the same rule.
        if (stepProcess != null && stepProcess > 1) {
            //如果进度超过1  则动效时长增加
            mStepValueAnimator.duration = 700+ Math.floor(stepProcess.toDouble()).toLong() * 500
        } else {
            mStepValueAnimator.duration = 700
        }
        mStepValueAnimator.addUpdateListener {
            // The eased fraction from 0 to 1 is scaled by the target, so progress 1.5 grows from 0
            // to 1.5 over the duration.
            val animatedValue = it.animatedValue as Float
            if (stepProcess != null) {
                mStepProcess = animatedValue * stepProcess
            }
            postInvalidate()
        }

        if (calorieProcess != null && calorieProcess > 1) {
            //如果进度超过1  则动效时长增加
            mCalorieValueAnimator.duration = 700+ Math.floor(calorieProcess.toDouble()).toLong() * 500
        } else {
            mCalorieValueAnimator.duration = 700
        }
        mCalorieValueAnimator.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            if (calorieProcess != null) {
                mCalorieProcess = animatedValue * calorieProcess
            }
            postInvalidate()
        }

        if (mediumHighIntensityProcess != null && mediumHighIntensityProcess > 1) {
            //如果进度超过1  则动效时长增加
            mIntensityValueAnimator.duration = 700+ Math.floor(mediumHighIntensityProcess.toDouble()).toLong() * 500
        } else {
            mIntensityValueAnimator.duration = 700
        }
        mIntensityValueAnimator.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            if (mediumHighIntensityProcess != null) {
                mMediumHighIntensityProcess = animatedValue * mediumHighIntensityProcess
            }
            postInvalidate()
        }

        if (standProcess != null && standProcess > 1) {
            //如果进度超过1  则动效时长增加
            mStandValueAnimator.duration = 700+ Math.floor(standProcess.toDouble()).toLong() * 500
        } else {
            mStandValueAnimator.duration = 700
        }
        mStandValueAnimator.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            if (standProcess != null) {
                mStandProcess = animatedValue * standProcess
            }
            postInvalidate()
        }
        // All four start together, each with its own duration.
        mStepValueAnimator.start()
        mCalorieValueAnimator.start()
        mIntensityValueAnimator.start()
        mStandValueAnimator.start()
    }

    /**
     * Renders a drawable into a new square bitmap of mCircleIconWidth pixels, for example 21 px at
     * density 3. The drawable's bounds are changed to that square.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // 创建一个新的Bitmap，大小为圆环图标宽度
        val bitmap = Bitmap.createBitmap(
            mCircleIconWidth.toInt(),
            mCircleIconWidth.toInt(),
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        // 创建一个Canvas，允许在Bitmap上绘制
        val canvas = Canvas(bitmap)
        // 设置Drawable的边界，以便绘制
        drawable.setBounds(0, 0, mCircleIconWidth.toInt(), mCircleIconWidth.toInt())
        // 使用Canvas绘制Drawable到Bitmap
        drawable.draw(canvas)
        // 返回创建的Bitmap
        return bitmap
    }

}
