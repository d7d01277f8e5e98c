/*
 * Draws a horizontal progress bar inside a FrameLayout, with two to five round node icons spaced
 * evenly along it and an optional indicator icon that marks the current progress. fillData is the
 * entry point: it reads the data bundle, picks pixel sizes in updateGlobalDrawSize, creates the
 * node container and indicator in initChildView, resolves colors and rebuilds the node views.
 * Layout work runs as a fixed chain, from fillData once the view has a width and from every
 * onLayout: adjustNodeSize caches measured node widths, then the indicator's y, the node x
 * positions and finally the progress rectangles are computed from those widths. Progress 0 to 100
 * maps onto the span from the centre of the first node to the centre of the last, and onDraw
 * paints the two rectangles that setDisplayNodeProgress builds.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.text.UiStyleUtil2

/**
 * Implements TemplateCallback so a template host can push layout and data bundles; fillData,
 * transformLayout, setFlag and stateChange do work here, while update, fillBackground,
 * setProtVersion and fillClickData only forward to the interface defaults.
 */
@Keep
class HorizontalBarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    TemplateCallback {
    private val TAG = "HorizontalBarWidget"
    /**
     * Prefixed to every log message; set through setFlag.
     */
    private var logFlag: String? = null

    /**
     * A node icon list outside 2..5 is rejected: renderingNodeViews leaves the existing node views
     * untouched and updateNodeLocation skips positioning.
     */
    private val NODE_SIZE_MIN = 2
    private val NODE_SIZE_MAX = 5

    /**
     * fillData shows the indicator only when an indicator icon is given and there are 2 or 3 node
     * icons; with 4 or 5 nodes it is hidden.
     */
    private val NODE_SIZE_SHOW_INDICATOR_MIN = 2
    private val NODE_SIZE_SHOW_INDICATOR_MAX = 3

    private val TAG_ANIMATOR_NODE_PROGRESS: String = "templateNodeProgress"
    private val TAG_ANIMATOR_NODE_PROGRESS_INDICATOR: String = "templateNodeProgressIndicator"

    val ANIM_INTERPOLATOR: PathInterpolator = PathInterpolator(0.2f, 0.1f, 0.2f, 1.0f)
    val ANIM_DURATION: Int = 350

    //布局数据：节点icon数量
    private var mNodeIconCount = 0
    //渲染数据：节点icons
    private var mNodeIcons: ArrayList<Icon>? = null
    //渲染的节点icon数量
    val currentNodeCount: Int
        get() {
            // Counts the node views currently attached, which after a successful
            // renderingNodeViews equals the icon count; it is 0 before fillData has created the
            // container.
            return if (mNodeViewsContainer == null) {
                0
            } else mNodeViewsContainer!!.childCount
        }

    //渲染数据：进度 0~100
    private var mProgressValue: Int = 0

    //渲染数据：进度颜色
    private var mProgressColor: Int = 0
    /**
     * Color passed to updateGradient on each onDraw; copied from the bundle's progress color in
     * fillData.
     */
    private var mRealProgressColor: Int = 0

    //渲染的背景颜色
    private var mProgressBkgColor: Int = 0
    private var mRealProgressBkgColor: Int = 0

    //渲染数据：indicatorLocation   0 none，1 middle，2 top
    private var mIndicatorLocation: Int = 0
    /**
     * Last progress, rounded to an int, that setDisplayNodeProgress actually drew; it can differ
     * from mProgressValue because the indicator adjustment in getNoCoverProgressValue may move the
     * bar end.
     */
    private var mDisplayProgress: Int = 0

    //进度视图--画笔
    private var mProgressPaint: Paint? = null

    /**
     * Painted with the track color resolved by updateProgressBgColor, while mProgressPaint instead
     * gets a gradient shader on each draw.
     */
    private var mProgressBkgPaint: Paint? = null

    //进度视图--尺寸
    private var mProgressRectF: RectF? = null

    /**
     * Track rectangle from the first node's centre to the last node's centre; created by the first
     * setDisplayNodeProgress call, after which only its right edge is refreshed, so its top and
     * bottom keep the margin and thickness of that first call. onDraw skips it while it is null.
     */
    private var mProgressBkgRectF: RectF? = null

    //进度条的增强样式：1 默认，2 调整icon和指示箭头的显示样式
    private var mProgressEnhanceType = 1

    //进度条粗细
    private var progressBarThick = 0


    /**
     * Holds one ImageFilterView per node icon, in icon order; renderingNodeViews adds only that
     * type and casts children back on that basis. Its top margin is fixed when initChildView
     * creates it.
     */
    private var mNodeViewsContainer: FrameLayout? = null

    /**
     * Placed by x so its right edge sits on the progress end (setDisplayNodeProgressIndicator) and
     * by y relative to the bar (updateIndicatorLocation).
     */
    private var mIndicatorImage: ImageView? = null

    private var mBarValueAnimator: ValueAnimator? = null

    //数据缓存：子节点的宽度
    private var nodeWidthArray: IntArray? = IntArray(0)

    /**
     * Last x written to the indicator; -1 before the first placement, so the first computed x is
     * always applied.
     */
    private var lastIndicatorX: Int = -1

    /**
     * Y of the bar's centre line in this view: the bar spans this value plus or minus half of
     * progressBarThick, and the indicator's y is derived from it. Stays 0 unless
     * updateGlobalDrawSize sees indicator location 1 or 2.
     */
    private var progressBarTopMargin: Int = 0

    /**
     * Alpha fraction for the track color from the bundle; -1 means absent, and
     * updateProgressBgColor applies it only when it is greater than 0.
     */
    private var progressBgColorAlpha: Float = -1.0F

    /**
     * Alpha for the track color in vibrancy mode outside night mode; same -1 and greater-than-0
     * rule.
     */
    private var progressBgVibrancyAlpha: Float = -1.0F

    /**
     * Alpha fraction applied to white to form the track color in vibrancy night mode, used only
     * when greater than 0.
     */
    private var progressBgVibrancyNightColor: Float = -1.0F

    //子节点的最大尺寸
    private var nodeSizeMax = 0

    /**
     * Upper bounds for the indicator view's size, applied once when initChildView creates it.
     */
    private var indicatorWidthMax: Int = 0

    private var indicatorHeightMax: Int = 0

    /**
     * Top margin of the node container, set only for indicator location 2 or the enhanced location
     * 1, and used when initChildView first creates the container.
     */
    private var nodeViewsContainerTopMargin: Int = 0

    /**
     * 组装node视图
     */
    private fun renderingNodeViews(nodeIcons: List<Icon>?) {
        // Reconciles the container's children with the icon list: existing views are reused by
        // index, missing ones are appended and surplus ones are removed from the end, so the child
        // count ends equal to the icon count. An out-of-range list returns early and leaves the
        // previous views as they are.
        if (nodeIcons == null || nodeIcons.size < NODE_SIZE_MIN || nodeIcons.size > NODE_SIZE_MAX) {
            VivoLog.e(
                TAG,
                logFlag + "render nodeViews error,nodeIcons not legal"
            )
            return
        }

        // Captured before any views are added, so the append test and the trailing removal both
        // compare against the original count.
        val viewCountDrawed: Int = mNodeViewsContainer!!.childCount
        val nodeDataSize: Int = nodeIcons.size

        for (i in 0 until nodeDataSize) {
            //补充缺少的子视图
            if (i + 1 > viewCountDrawed) {
                // New nodes wrap their content but are capped at nodeSizeMax on both axes, with
                // adjusted bounds keeping the image's aspect ratio.
                val segViewItem = ImageFilterView(getContext())
                val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                segViewItem.setLayoutParams(params)
                segViewItem.maxWidth = nodeSizeMax
                segViewItem.maxHeight = nodeSizeMax
                segViewItem.scaleType = ImageView.ScaleType.FIT_CENTER
                segViewItem.adjustViewBounds = true
                mNodeViewsContainer!!.addView(segViewItem)
            }
            val drawView: ImageFilterView = mNodeViewsContainer?.getChildAt(i) as ImageFilterView
            // Reused views are re-capped because nodeSizeMax can change between fillData calls,
            // since the enhanced layout loads a different node size.
            if (drawView.getMaxWidth() != nodeSizeMax || drawView.getMaxHeight() != nodeSizeMax) {
                drawView.maxWidth = nodeSizeMax
                drawView.maxHeight = nodeSizeMax
            }
            // The icon is rasterised at its intrinsic size, falling back to nodeSizeMax for any
            // non-positive dimension, then cut into a circle. If loading yields null, the view
            // keeps whatever image it already had.
            val originDrawable: Drawable? = nodeIcons.get(i).loadDrawable(getContext())
            if (originDrawable != null) {
                val bitmap = Bitmap.createBitmap(
                    if (originDrawable.getIntrinsicWidth() > 0) originDrawable.getIntrinsicWidth() else nodeSizeMax,
                    if (originDrawable.getIntrinsicHeight() > 0) originDrawable.getIntrinsicHeight() else nodeSizeMax,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                originDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
                originDrawable.draw(canvas)
                drawView.setImageBitmap(createCircularBitmap(bitmap))
            }
            drawView.visibility = View.VISIBLE
        }

        //判断是否有多余的节点view需要删除
        if (viewCountDrawed > nodeIcons.size) {
            for (i in viewCountDrawed - 1 downTo nodeIcons.size) {
                mNodeViewsContainer!!.removeViewAt(i)
            }
        }

    }

    /**
     * 将图片加工为圆形
     */
    private fun createCircularBitmap(sourceBitmap: Bitmap): Bitmap {
        // The shader is not translated, so the circle takes the top-left square of the source: an
        // 80×60 bitmap gives a 60×60 circle from its left 60 columns, and pixels outside the
        // circle stay transparent.
        val width: Int = sourceBitmap.getWidth()
        val height: Int = sourceBitmap.getHeight()
        val diameter: Int = Math.min(width, height)

        val circularBitmap: Bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val canvas: Canvas = Canvas(circularBitmap)
        val paint: Paint = Paint()
        paint.setAntiAlias(true)
        paint.setShader(
            BitmapShader(
                sourceBitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
            )
        )

        val radius: Float = diameter / 2f
        canvas.drawCircle(radius, radius, radius, paint)

        return circularBitmap
    }

    /**
     * 对node进行尺寸适配
     */
    private fun adjustNodeSize() {
        // Caches each node's measured width in nodeWidthArray, which getNodeWidth serves to every
        // position formula, so this must run before the location and progress updates. The array
        // is replaced each time, so its size follows the current child count.
        if (mNodeViewsContainer == null) {
            return;
        }
        val nodeSize = mNodeViewsContainer!!.childCount
        nodeWidthArray = IntArray(nodeSize)
        for (i in 0 until nodeSize) {
            val drawView: View = mNodeViewsContainer!!.getChildAt(i)
            nodeWidthArray!!.set(i, drawView.measuredWidth)
            if (drawView is ImageFilterView) {
                // Corner radius is half of the smaller of the width and half the height: a 40×40
                // node gets min(40, 20) / 2 = 10.
                drawView.setRound(1.0f * Math.min(nodeWidthArray!!.get(i), drawView.measuredHeight / 2) / 2f)
            }
        }
    }

    /**
     * Only 1 (middle) and 2 (top) count as placements; 0 or any other value turns off indicator
     * positioning and the no-cover adjustment.
     */
    private fun checkIndicatorLocationLegal(): Boolean {
        return mIndicatorLocation == 1 || mIndicatorLocation == 2
    }

    /**
     * 初始化渲染
     */
    private fun initChildView() {
        // Each piece is created at most once and reused across fillData calls, so the margins and
        // size limits applied here come from the updateGlobalDrawSize run that preceded the first
        // creation.
        if (mProgressPaint == null) {
            mProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        }
        if (mProgressBkgPaint == null) {
            mProgressBkgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        }
        if (mNodeViewsContainer == null) {
            // The container fills this view, so node x values share coordinates with the bar
            // rectangles and the indicator.
            mNodeViewsContainer = FrameLayout(getContext())
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            params.topMargin = nodeViewsContainerTopMargin
            mNodeViewsContainer!!.layoutParams = params
            addView(mNodeViewsContainer)
        }
        if (mIndicatorImage == null) {
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            val indicatorItem = ImageFilterView(getContext())
            indicatorItem.layoutParams = params
            indicatorItem.maxWidth = indicatorWidthMax
            indicatorItem.maxHeight = indicatorHeightMax
            indicatorItem.scaleType = ImageView.ScaleType.FIT_CENTER
            indicatorItem.adjustViewBounds = true
            mIndicatorImage = indicatorItem
            // Added after the container, so it is drawn above the node icons.
            addView(indicatorItem)
        }
    }

    //更新全局性的绘制尺寸
    private fun updateGlobalDrawSize() {
        // Picks pixel sizes by indicator placement: location 2 uses the above-bar set, location 1
        // with enhance bit 2 uses the enhance set including a different node size, and plain
        // location 1 uses the default set. For any other location the margin and indicator values
        // keep what an earlier call set (0 at first); nodeSizeMax and progressBarThick are
        // reloaded on every call.
        nodeSizeMax =
            context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_progress_node_size)
        progressBarThick =
            context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_progress_bar_thick)
        if (mIndicatorLocation == 2) {
            progressBarTopMargin =
                context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_progress_indicator_above_top_margin)
            indicatorWidthMax =
                context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_progress_indicator_above_width_max)
            indicatorHeightMax =
                context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_progress_indicator_above_height_max)

            nodeViewsContainerTopMargin =
                context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_icon_container_top_margin)
        } else if (mIndicatorLocation == 1 && andBitFlag(mProgressEnhanceType, 2)) {
            progressBarTopMargin =
                context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_progress_indicator_enhance_top_margin)
            indicatorWidthMax =
                context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_progress_indicator_enhance_width_max)
            indicatorHeightMax =
                context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_progress_indicator_enhance_height_max)

            nodeSizeMax =
                context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_progress_node_enhance_size)
            nodeViewsContainerTopMargin =
                context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_icon_container_enhance_top_margin)
        } else if (mIndicatorLocation == 1) {
            progressBarTopMargin =
                context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_progress_indicator_top_margin)
            indicatorWidthMax =
                context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_progress_indicator_width_max)
            indicatorHeightMax =
                context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_progress_indicator_height_max)
        }
    }

    //填充数据
    @SuppressLint("NewApi")
    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, logFlag + "fillData dataBundle=" + dataBundle)
        // Missing int keys read as 0, so an absent indicator type means no indicator and an absent
        // progress means 0; the enhance type defaults to 1 and the alpha values to -1.
        mNodeIcons =
            dataBundle.getParcelableArrayList("lv.service.card.horizontalBarWidget.data.nodeIcons")
        mIndicatorLocation =
            dataBundle.getInt("lv.service.card.horizontalBarWidget.data.indicatorType")
        mProgressValue = dataBundle.getInt("lv.service.card.horizontalBarWidget.data.progress")
        mProgressColor = dataBundle.getInt("lv.service.card.horizontalBarWidget.data.progressColor")
        mProgressEnhanceType = dataBundle.getInt(
            "lv.service.card.horizontalBarWidget.data.enhanceProgressType",
            1
        )
        var indicatorIcon: Icon? =
            dataBundle.getParcelable("lv.service.card.horizontalBarWidget.data.indicatorIcon")
        progressBgColorAlpha =
            dataBundle.getFloat("lv.service.card.horizontalBarWidget.data.BgColorAlpha", -1f)
        var clickData: Bundle? =
            dataBundle.getBundle("lv.service.card.clickData")

        progressBgVibrancyAlpha =
            dataBundle.getFloat("lv.service.card.horizontalBarWidget.data.vibrancy.BgColorAlpha", -1f)
        progressBgVibrancyNightColor =
            dataBundle.getFloat("lv.service.card.horizontalBarWidget.data.vibrancy.night.BgColorAlpha", -1f)
        // A FrameLayout skips onDraw by default; clearing this flag lets the bar be painted.
        // updateGlobalDrawSize then runs before initChildView so that first-time creation picks up
        // the container margin and indicator limits.
        this.setWillNotDraw(false)

        // 初始化尺寸
        updateGlobalDrawSize()
        //分配子view容器、子view
        initChildView()
        //刷新画笔颜色
        mProgressBkgColor =
            resources.getColor(R.color.horizontalbar_widget_progress_bg_color)

        // Recomputes the track color from the alpha values just read, replacing the plain resource
        // color loaded above.
        updateProgressBgColor()
        // 刷新进度的画笔颜色
        mRealProgressColor = mProgressColor;
        mRealProgressBkgColor = mProgressBkgColor;
        mProgressBkgPaint?.setColor(mProgressBkgColor)

        //绘制子节点
        renderingNodeViews(mNodeIcons)
        // Indicator visibility is decided here, before the layout chain, because the positioning
        // and no-cover steps return early when the indicator is not VISIBLE.
        val nodeDataSize: List<Icon>? = mNodeIcons
        val indicatorDataIcon: Icon? =
            indicatorIcon
        if (indicatorDataIcon != null
            && nodeDataSize != null
        ) {
            if (nodeDataSize.size < NODE_SIZE_SHOW_INDICATOR_MIN
            ) {
                mIndicatorImage!!.visibility = View.GONE
            } else if (nodeDataSize.size > NODE_SIZE_SHOW_INDICATOR_MAX
            ) {
                mIndicatorImage!!.visibility = View.GONE
            } else {
                mIndicatorImage!!.setImageIcon(indicatorDataIcon)
                mIndicatorImage!!.visibility = View.VISIBLE
            }
        } else {
            mIndicatorImage!!.visibility = View.GONE
        }

        // 宽度还未测量时，跳过排版计算
        if (this.width != 0) {
            //子节点尺寸调整
            adjustNodeSize()
            //调整刻度的位置
            updateIndicatorLocation()
            //更新子节点排版位置
            updateNodeLocation()
            //更新进度数据
            updateProgressValue(mProgressValue, false)
            invalidate()
        }

        //指令数据处理
        clickAction(clickData)
    }

    //更新进度
    private fun updateProgressValue(targetProgress: Int, withAnim: Boolean) {
        // Without a width every x formula is meaningless, so nothing is drawn until onLayout calls
        // again.
        if (this.width == 0) {
            return
        }
        // Both the bar end and the indicator use the adjusted value, except at 0, where the bar
        // stays at 0 and only the indicator is pushed past the first node.
        var noCoverIndicatorProgressValue: Int = getNoCoverProgressValue(targetProgress);

        //对0进行特殊处理，保证indicator视图不遮盖进度起始点
        val displayProgressValue =
            if (targetProgress == 0) targetProgress else noCoverIndicatorProgressValue
        VivoLog.d(
            TAG,
            logFlag + "convert inner progress,origin progress: "
                + targetProgress + "| displayProgress: " + displayProgressValue + "| indicatorProgress: " + noCoverIndicatorProgressValue
        )
        setDisplayNodeProgress(displayProgressValue.toFloat())
        setDisplayNodeProgressIndicator(noCoverIndicatorProgressValue.toFloat())
    }

    //避免indicator的icon比较大，覆盖面积超过当前进度值，所以这里对进度值要进行一轮二次转换
    private fun getNoCoverProgressValue(orignProgress: Int): Int {
        // Moves the progress point off any node so that the indicator, whose right edge sits on
        // that point, does not cover a node icon; without a visible, legally placed indicator the
        // value is returned unchanged.
        if (this.mIndicatorImage == null || mIndicatorImage!!.visibility != View.VISIBLE || !checkIndicatorLocationLegal()) {
            return orignProgress
        }
        // Converts progress to x along the span between the first and last node centres: with
        // width 300 and 40-pixel nodes the span is 260, and 50 maps to 260 * 50 / 100 + 20 = 150.
        val targetX =
            (this.width - getNodeWidth(0) / 2 - getNodeWidth(nodeWidthArray!!.size - 1) / 2) * orignProgress / 100 + getNodeWidth(
                0
            ) / 2
        var noCoverTargetX: Int
        if (orignProgress == 0) {
            // At 0 the point becomes the first node's right edge plus the indicator width. With a
            // 30-pixel indicator: 20 + 20 + 30 = 70, and 100 * 50 / 260 in integer arithmetic
            // gives 19, so the indicator lands just right of the first node.
            noCoverTargetX = getNodeWidth(0) / 2 + targetX + mIndicatorImage!!.width
            val noCoverProgress: Int =
                ((100 * (noCoverTargetX - getNodeWidth(0) / 2) / (this.width - getNodeWidth(
                    0
                ) / 2 - getNodeWidth(nodeWidthArray!!.size - 1) / 2)
                        ) + 0.5f).toInt()
            VivoLog.d(
                TAG,
                logFlag + "case of cover,update progress ==origin progress: " + orignProgress + ",new progress: " + noCoverProgress + ",targetX: " + targetX + ",newTargetX: " + noCoverTargetX
            )
            return noCoverProgress
        }
        // Node centres come from the x values updateNodeLocation set, so this must run after it.
        val nodePositionList = IntArray(mNodeViewsContainer!!.childCount)
        noCoverTargetX = targetX
        for (i in nodePositionList.indices) {
            nodePositionList.set(
                i,
                (mNodeViewsContainer!!.getChildAt(i).x + getNodeWidth(i) / 2).toInt()
            )
            // A point just right of a node centre, up to the node's right edge plus the indicator
            // width, is pushed to that limit so the indicator starts after the node.
            if (targetX > nodePositionList.get(i) && targetX <= nodePositionList.get(i) + getNodeWidth(
                    i
                ) / 2 + mIndicatorImage!!.width
            ) {
                noCoverTargetX = nodePositionList.get(i) + getNodeWidth(i) / 2 + mIndicatorImage!!.width
                break;
            }
            // A point on a node's left half is pulled back to that node's left edge. With three
            // 40-pixel nodes at x 0, 130 and 260, progress 50 gives x 150, the middle centre,
            // which becomes 130, and 100 * 110 / 260 gives 42.
            if (targetX >= nodePositionList.get(i) - getNodeWidth(i) / 2
                && targetX <= nodePositionList.get(i)
            ) {
                noCoverTargetX = nodePositionList.get(i) - getNodeWidth(i) / 2
                break;
            }
        }
        // The first matching node wins; when none matched, the original value is returned rather
        // than a recomputed one, so no rounding drift is added.
        return if (targetX == noCoverTargetX) {
            orignProgress
        } else {
            var noCoverProgress: Int = (100 * (noCoverTargetX - getNodeWidth(0) / 2) / (width - getNodeWidth(0) / 2 - getNodeWidth(nodeWidthArray!!.size - 1) / 2) + 0.5f).toInt()
            VivoLog.d(
                TAG,
                logFlag + "case of cover,update progress ==origin progress: " + orignProgress + ",new progress: " + noCoverProgress + ",targetX: " + targetX + ",newTargetX: " + noCoverTargetX
            )
            noCoverProgress

        }
    }

    //读取布局数据
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.d(TAG, logFlag + "transformLayout layoutBundle=" + layoutBundle)
        mNodeIconCount =
            layoutBundle.getInt("lv.service.card.horizontalBarWidget.layout.nodeIconCount")
    }

    override fun update(dataBundle: Bundle) {
        super<TemplateCallback>.update(dataBundle)
    }

    //设置日志标识
    override fun setFlag(flag: String) {
        logFlag = flag
    }

    override fun fillBackground(data: Bundle?) {
        super<TemplateCallback>.fillBackground(data)
    }

    override fun setProtVersion(protVersion: Int) {
        super<TemplateCallback>.setProtVersion(protVersion)
    }

    override fun fillClickData(dataBundle: Bundle) {
        super<TemplateCallback>.fillClickData(dataBundle)
    }

    //绘制进度条
    public override fun onDraw(canvas: Canvas) {
        // Track first, then progress on top, both with a corner radius of half the bar thickness,
        // giving round ends. Both rectangles stay null, and nothing is drawn, until
        // setDisplayNodeProgress has run with a measured width.
        super.onDraw(canvas)
        if (this.mProgressBkgRectF != null) {
            canvas.drawRoundRect(
                this.mProgressBkgRectF!!,
                1.0f * progressBarThick / 2,
                1.0f * progressBarThick / 2,
                mProgressBkgPaint!!
            );
        }
        if (this.mProgressPaint != null) {
            // The gradient is rebuilt on each draw from the current width and height, so it
            // follows size changes without extra bookkeeping.
            updateGradient(this.mProgressPaint!!, mRealProgressColor)
        }

        if (this.mProgressRectF != null) {
            canvas.drawRoundRect(
                this.mProgressRectF!!,
                1.0f * progressBarThick / 2,
                1.0f * progressBarThick / 2,
                mProgressPaint!!
            );
        }
    }


    //排版
    public override fun onLayout(
        changed: Boolean, left: Int, top: Int, right: Int,
        bottom: Int
    ) {
        // Re-runs the layout chain on each layout pass, since node widths, node positions and the
        // indicator's size are only known after measurement; the order matters because each step
        // reads what the one before it wrote.
        super.onLayout(changed, left, top, right, bottom)

        //子节点尺寸调整
        adjustNodeSize()
        //调整刻度的位置
        updateIndicatorLocation()
        //更新子节点排版位置
        updateNodeLocation()
        //更新进度数据
        updateProgressValue(mProgressValue, false)
    }

    /**
     * 更新子节点的距离
     */
    private fun updateNodeLocation() {
        // Spaces node centres evenly from the first node's centre to the last node's centre, with
        // x = span * i / (count - 1) + first/2 - own/2. With width 300, three 40-pixel nodes get x
        // 0, 130 and 260, centres 20, 150 and 280. The range check excludes a single node, so
        // count - 1 is never 0.
        val nodeDataSize: List<Icon>? = mNodeIcons

        if (this.width != 0
            && mNodeViewsContainer != null
            && nodeDataSize != null
            && nodeDataSize.size >= NODE_SIZE_MIN
            && nodeDataSize.size <= NODE_SIZE_MAX
        ) {
            val count: Int = nodeDataSize.size

            for (i in 0..<count) {
                val islandItem: View = mNodeViewsContainer!!.getChildAt(i)
                val targetX: Int =
                    (((this.width - getNodeWidth(0) / 2) - getNodeWidth(nodeWidthArray!!.size - 1) / 2) * i
                            / (count - 1) + getNodeWidth(0) / 2
                            - getNodeWidth(i) / 2)


                islandItem.x = targetX.toFloat()
            }
        } else {
            val notUpdateReason: String =
                (if (this.width == 0) "parent width not measured" else (if (mNodeViewsContainer == null) "mNodeViewsContainer is null" else (if (nodeDataSize != null && nodeDataSize.size >= NODE_SIZE_MIN && nodeDataSize.size <= NODE_SIZE_MAX) "" else "nodeIcons data error,no need update")))
            VivoLog.d(TAG, logFlag + "no update node location ==" + notUpdateReason)
        }
    }

    //更新indicator 坐标
    private fun updateIndicatorLocation() {
        // A GONE indicator keeps its last position; it is recomputed on the next pass after it
        // becomes visible again.
        if (this.mIndicatorImage != null && this.mIndicatorImage!!.visibility == View.GONE) {
            VivoLog.d(TAG, logFlag + "indicator is gone,no need update location")
            return
        }

        //检查位置类型的合法性
        if (!checkIndicatorLocationLegal()) {
            VivoLog.d(TAG, logFlag + "indicator location not legal,pass this update!")
            return
        }
        var indicatorY: Float = -1f
        when (mIndicatorLocation) {
            1 -> {
                // Middle placement centres the indicator vertically on the bar's centre line.
                indicatorY = progressBarTopMargin - mIndicatorImage!!.height * 0.5f
            }

            2 -> {
                // Top placement puts the indicator's bottom edge on the bar's bottom edge (margin
                // + thick/2), so it rises above the bar.
                indicatorY =
                    (progressBarTopMargin
                            - mIndicatorImage!!.height + progressBarThick * 0.5f)
            }
        }
        if (indicatorY != -1f && mIndicatorImage != null) {
            mIndicatorImage!!.y = indicatorY
        }
    }

    //动画方法
    private fun endAnimation() {
        if (this.mBarValueAnimator != null) {
            this.mBarValueAnimator!!.cancel()
        }
    }

    private fun nodeProgressAnimEnd() {
        if (mDisplayProgress != mProgressValue) {
            VivoLog.d(
                TAG,
                logFlag + "anim end but display not equals data ,simple change ==" + mDisplayProgress + " --> " + mProgressValue
            )
            mDisplayProgress = mProgressValue
            this@HorizontalBarWidget.updateProgressValue(mDisplayProgress, false)
        }
    }

    /**
     * Inverts the mapping in setDisplayNodeProgress, turning the progress rectangle's right edge
     * back into a 0–100 value; mProgressRectF must already exist.
     */
    private fun getDisplayNodeProgress(): Float {
        return (mProgressRectF!!.right - getNodeWidth(0) * 1f / 2) * 1f * 100 / (width - getNodeWidth(0) * 1f / 2 - getNodeWidth(
            nodeWidthArray!!.size - 1
        ) * 1f / 2)
    }

    private fun getDisplayNodeProgressForIndicator(): Float {
        if (this.mIndicatorImage == null || mIndicatorImage!!.visibility != View.VISIBLE || !checkIndicatorLocationLegal()) {
            return 0f
        }
        return (mIndicatorImage!!.x + mIndicatorImage!!.width - getNodeWidth(0) * 1f / 2) * 1f * 100 / (width - getNodeWidth(0) * 2 * 1f / 2 - getNodeWidth(
            nodeWidthArray!!.size - 1
        ) * 1f / 2)
    }

    /**
     * Out-of-range or missing entries yield 0 with an error log rather than throwing, so before
     * adjustNodeSize has cached widths every formula treats the nodes as zero-width and the span
     * becomes the full view width.
     */
    private fun getNodeWidth(number: Int): Int {
        if (nodeWidthArray == null) {
            VivoLog.e(TAG, logFlag + "getNode width but widthArray null === ")
            return 0
        }
        if (number >= nodeWidthArray!!.size || number < 0) {
            VivoLog.e(
                TAG,
                logFlag + "index out of widthArray bounds index :" + number + ",widthArrayLength:" + nodeWidthArray!!.size + " ==== "
            )
            return 0
        }
        return nodeWidthArray!!.get(number)
    }

    /**
     * True only when every bit of flag is also set in target.
     */
    private fun andBitFlag(target: Int, flag: Int): Boolean {
        return (target and flag) == flag
    }

    /**
     * Installs a listener that hands the click bundle to JumpHelper; a null bundle only logs,
     * leaving any listener from an earlier call in place.
     */
    private fun clickAction(clickBundle: Bundle?) {
        if (clickBundle != null) {
            this.setOnClickListener { view ->
                VivoLog.d("CircleBarWidget", logFlag + "clicked")
                JumpHelper.handleJump(this@HorizontalBarWidget.context, clickBundle, view)
            }
        } else {
            VivoLog.d("CircleBarWidget", logFlag + "fillData clickData is null")
        }
    }

    /**
     * Keeps the input's RGB and replaces its alpha with the clamped fraction scaled to 0..255 and
     * rounded: 0.5 gives 128, values above 1 give 255 and negatives give 0.
     */
    fun getWithAlphaColor(originColor: Int, alphaPercent: Float): Int {
        val newAlpha: Int = (Math.max(0.0f, Math.min(alphaPercent, 1.0f)) * 255 + 0.5).toInt()
        return Color.argb(newAlpha, Color.red(originColor), Color.green(originColor), Color.blue(originColor))
    }

    /**
     * Flags 1, 2 and 5 re-resolve the track color and redraw; any other flag is ignored, and the
     * progress color is not touched here.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        if (stateFlag == 1 || stateFlag == 2
            || stateFlag == 5
        ) {
            updateProgressBgColor()
            invalidate()
        }
    }

    /**
     * Starts from the resource color on each call, so repeated calls do not compound alpha. In
     * vibrancy mode the night value (applied to white) or the day vibrancy alpha takes precedence,
     * with progressBgColorAlpha as fallback; outside vibrancy only progressBgColorAlpha applies. A
     * value of 0 counts as unset, like -1.
     */
    private fun updateProgressBgColor() {
        mProgressBkgColor =
            resources.getColor(R.color.horizontalbar_widget_progress_bg_color)

        // 视效模式下计算颜色
        if (UiStyleUtil2.shouldApplyVibrancy()) {
            // Which night-mode flag is read depends on EnvironmentHolder.isVibrancyEnabled:
            // isRealNightMode when it is false, isNightMode otherwise.
            val isNightMode = if (!EnvironmentHolder.isVibrancyEnabled())
                StateChangedObserver.getInstance().isRealNightMode else StateChangedObserver.getInstance().isNightMode
            if (isNightMode) { // 深色模式
                if (progressBgVibrancyNightColor > 0) {
                    mProgressBkgColor = getWithAlphaColor(
                        resources.getColor(R.color.white), progressBgVibrancyNightColor
                    )
                } else if (progressBgColorAlpha > 0) {
                    mProgressBkgColor = getWithAlphaColor(mProgressBkgColor, progressBgColorAlpha)
                }
            } else { // 普通模式
                if (progressBgVibrancyAlpha > 0) {
                    mProgressBkgColor = getWithAlphaColor(mProgressBkgColor, progressBgVibrancyAlpha)
                } else if (progressBgColorAlpha > 0) { // default
                    mProgressBkgColor = getWithAlphaColor(mProgressBkgColor, progressBgColorAlpha)
                }
            }
        } else { // 否则走默认值计算
            if (progressBgColorAlpha > 0) {
                mProgressBkgColor = getWithAlphaColor(mProgressBkgColor, progressBgColorAlpha)
            }
        }
        mRealProgressBkgColor = mProgressBkgColor;
        mProgressBkgPaint?.setColor(mProgressBkgColor)
    }

    /**
     * 更新渐变色
     */
    private fun updateGradient(inPaint: Paint, color: Int) {
        // The gradient spans the full view width, from the color at half alpha on the left to the
        // full color on the right; the progress rectangle is painted through it, so a short bar
        // shows only the paler left part and the full color appears only near 100.
        val linearGradient = LinearGradient(
            0F,
            (this.height / 2).toFloat(),
            this.width.toFloat(),
            (this.height / 2).toFloat(),
            getWithAlphaColor(color, 0.5F),
            color,
            Shader.TileMode.CLAMP
        )
        inPaint.setShader(linearGradient)
    }

    private fun setDisplayNodeProgress(scale: Float) {
        // Out-of-range values are logged but still drawn, so the bar can reach past the last node
        // or before the first.
        if (scale < 0 || scale > 100) {
            VivoLog.e(TAG, logFlag + "not legal progress ==" + scale)
        }
        // Maps 0..100 to x along the node-centre span: width 300 with 40-pixel nodes gives 20 at
        // 0, 150 at 50 and 280 at 100.
        var realScale: Float =
            (width - getNodeWidth(0) * 1f / 2 - getNodeWidth(nodeWidthArray!!.size - 1) * 1f / 2) * scale * 1f / 100 + getNodeWidth(
                0
            ) * 1f / 2
        // 更新背景
        if (this.mProgressBkgRectF == null) {
            // Track and progress share left edge, top and bottom; later calls change only their
            // right edges.
            this.mProgressBkgRectF = RectF(
                getNodeWidth(0) * 1f / 2, (progressBarTopMargin
                        - progressBarThick * 1f / 2),
                (width - getNodeWidth(nodeWidthArray!!.size - 1) * 1f / 2), (progressBarTopMargin
                        + progressBarThick * 1f / 2)
            )
        } else {
            this.mProgressBkgRectF!!.right =
                (width - getNodeWidth(nodeWidthArray!!.size - 1) * 1f / 2)
        }
        // 更新进度
        if (this.mProgressRectF == null) {
            this.mProgressRectF = RectF(
                getNodeWidth(0) * 1f / 2, (progressBarTopMargin
                        - progressBarThick * 1f / 2),
                realScale, (progressBarTopMargin
                        + progressBarThick * 1f / 2)
            )
        } else {
            this.mProgressRectF!!.right = realScale
        }
        // Rounds the drawn value to the nearest int, so 41.6 becomes 42.
        this.mDisplayProgress = (scale + 0.5f).toInt()
        this.invalidate()
    }

    private fun setDisplayNodeProgressIndicator(scale: Float) {
        if (this.mIndicatorImage == null || mIndicatorImage!!.visibility != View.VISIBLE || !checkIndicatorLocationLegal()) {
            VivoLog.d(TAG, logFlag + "indicator is null or gone,no need update")
            return
        }
        // The span offset is truncated to an int before first/2 is added, then the indicator width
        // is subtracted so its right edge marks the progress. For 42 with the example sizes: 260 *
        // 42 / 100 = 109.2, truncated to 109, plus 20 is 129, minus a 30-pixel indicator gives x
        // 99.
        val fixScale: Float =
            ((this.width - getNodeWidth(0) * 1f / 2 - getNodeWidth(nodeWidthArray!!.size - 1) * 1f / 2)
                    * scale / 100).toInt() + getNodeWidth(
                0
            ) * 1f / 2

        val targetX: Int = (fixScale - mIndicatorImage!!.getWidth()).toInt()
        // Skips rewriting x when it is unchanged, which also avoids a log line on every layout
        // pass.
        if (lastIndicatorX != targetX) {
            lastIndicatorX = targetX
            mIndicatorImage!!.x = targetX.toFloat()
            VivoLog.d(TAG, logFlag + "update indicator x ==" + targetX)
        }
    }

    private fun startAnimation(endProgress: Int) {
        if (this.mBarValueAnimator != null && (mBarValueAnimator!!.isStarted || mBarValueAnimator!!.isRunning)) {
            return
        }
        val newAnim = ValueAnimator.ofFloat(getDisplayNodeProgress(), endProgress * 1.0f)
        newAnim.setDuration(ANIM_DURATION.toLong())
        newAnim.setInterpolator(ANIM_INTERPOLATOR)

        newAnim.addUpdateListener { animation ->
            setDisplayNodeProgress(animation.getAnimatedValue() as Float)
        }

        newAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                nodeProgressAnimEnd()
            }

            override fun onAnimationCancel(animation: Animator) {
                nodeProgressAnimEnd()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        newAnim.start()
        this.mBarValueAnimator = newAnim
    }
}
