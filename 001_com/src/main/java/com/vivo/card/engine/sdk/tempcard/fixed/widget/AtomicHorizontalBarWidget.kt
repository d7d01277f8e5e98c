/*
 * Draws a horizontal progress bar whose ends are marked by circular node icons, with an optional
 * indicator image that rides the bar, all fed from a Bundle through fillData. fillData maps the
 * overall progress onto one segment between two adjacent node icons and renders those icons into a
 * child container. Once the view has a width, either at the end of fillData or in onLayout, a
 * fixed sequence runs: cache node widths, place the indicator vertically, place nodes
 * horizontally, then turn the segment progress into bar and indicator positions. Later steps read
 * the node x values and nodeWidthArray that earlier steps write. onDraw paints the two bar
 * rectangles, and stateChange recolors them from theme and night-mode state.
 */
package com.vivo.card.engine.sdk.tempcard.fixed.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.framework.themeicon.ThemeIconManager
import kotlin.math.max
import kotlin.math.min

/**
 * DESCRIPTION：水平进度条 Widget
 * < 支持元素>
 * 支持自定义节点图标
 * 支持进度条位置偏移
 * 支持设置当前进度值
 */
@Keep
class AtomicHorizontalBarWidget : FrameLayout, TemplateCallback {

    private val TAG = "AtomicHorizontalBarWidget"
    /**
     * Nodes actually displayed for the current segment; fillData fills it with one or two entries,
     * and every position formula indexes it together with nodeWidthArray.
     */
    private var mShowNodes: ArrayList<Icon> = arrayListOf()
    /**
     * Last x applied to the indicator; -1 means none yet, so the first real position is always
     * applied.
     */
    private var lastIndicatorX = -1
    /**
     * Measured widths of the node container children in child order, refreshed by adjustNodeSize;
     * out-of-range reads yield 0 through getNodeWidth.
     */
    private var nodeWidthArray: IntArray = intArrayOf()
    private var mProgressEnhanceType = 1
    private var mNodeIcons: ArrayList<Icon>? = null
    private var mIndicatorLocation = 0
    private var mIndicatorImage: ImageView? = null
    private var mProgressValue = 0
    /**
     * Progress within the shown segment, 0 to 100, derived in fillData from mProgressValue and the
     * node count.
     */
    private var mDisplayProgress = 0
    private var mProgressColor = 0
    private var mProgressDefinedColor = 0
    private var mProgressBkgColor = 0
    private var mProgressBkgPaint: Paint? = null
    private var mProgressPaint: Paint? = null
    private var mProgressRectF: RectF? = null
    private var mProgressBkgRectF: RectF? = null
    private var mNodeViewsContainer: FrameLayout? = null
    private var indicatorWidthMax = 0
    private var indicatorHeightMax = 0
    private var progressBarThick = 0
    private var nodeSizeMax = 0
    private var progressBarTopMargin = 0
    private var dataBundle: Bundle = Bundle()

    private var nodeViewsContainerBottomMargin = 0
    private var logFlag: String? = null

    /**
     * Every shorter constructor chains down to the four-argument one, filling the missing
     * arguments with null or 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * 根据bit flag判断是否为某个维度的和操作
     */
    private fun andBitFlag(flag: Int, target: Int): Boolean {
        return (flag and target) == target
    }

    /**
     * 初始化 ImageView
     */
    private fun initChildView() {
        // Paints and child views are created once and then reused across repeated fillData calls;
        // only missing pieces are built here.
        if (mProgressPaint == null) {
            mProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        }
        if (mProgressBkgPaint == null) {
            mProgressBkgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        }
        if (mNodeViewsContainer == null) {
            mNodeViewsContainer = FrameLayout(context)
            val frameLayoutParams = LayoutParams(-1, -1)
            frameLayoutParams.bottomMargin = nodeViewsContainerBottomMargin
            mNodeViewsContainer!!.layoutParams = frameLayoutParams
            addView(mNodeViewsContainer)
        }
        if (mIndicatorImage == null) {
            // Indicator max width and height are read from the fields here, so
            // updateGlobalDrawSize must run first or the limits stay 0; later size changes don't
            // reach an existing indicator.
            val params = LayoutParams(-2, -2)
            val imageFilterView = ImageFilterView(context)
            imageFilterView.layoutParams = params
            imageFilterView.setMaxWidth(indicatorWidthMax)
            imageFilterView.setMaxHeight(indicatorHeightMax)
            imageFilterView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageFilterView.adjustViewBounds = true
            mIndicatorImage = imageFilterView
            addView(mIndicatorImage)
        }
    }

    /**
     * 按图标数量补齐或移除容器内节点视图，并将图标绘制为圆形
     */
    private fun renderingNodeViews(nodeIcons: List<Icon>) {
        // Existing child views are reused by index; extra icons add new views, and surplus views
        // are removed from the end afterwards. Example: 3 old children and 2 icons removes only
        // index 2.
        val preSize = mNodeViewsContainer!!.childCount
        val newSize = nodeIcons.size
        for (index in 0 until newSize) {
            if (index + 1 > preSize) {
                val imageFilterView = ImageFilterView(context)
                val params = LayoutParams(nodeSizeMax, nodeSizeMax)
                imageFilterView.layoutParams = params
                imageFilterView.setMaxWidth(nodeSizeMax)
                imageFilterView.setMaxHeight(nodeSizeMax)
                imageFilterView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageFilterView.adjustViewBounds = true
                mNodeViewsContainer!!.addView(imageFilterView)
            }
            val childView = mNodeViewsContainer!!.getChildAt(index)
            val nodeView = childView as ImageFilterView
            if (nodeView.getMaxWidth() != nodeSizeMax || nodeView.getMaxHeight() != nodeSizeMax) {
                nodeView.setMaxWidth(nodeSizeMax)
                nodeView.setMaxHeight(nodeSizeMax)
            }
            val current = nodeIcons[index]
            val drawable: Drawable? = current.loadDrawable(context)
            if (drawable != null) {
                // The drawable is rasterized at its intrinsic size, falling back to nodeSizeMax
                // when that size is not positive. If loadDrawable returns null, the view keeps
                // whatever bitmap it showed before.
                val rawBitmap = Bitmap.createBitmap(
                    if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else nodeSizeMax,
                    if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else nodeSizeMax,
                    Bitmap.Config.ARGB_8888
                )
                val rawCanvas = Canvas(rawBitmap)
                val RawWidth = rawCanvas.width
                val rawHeight = rawCanvas.height
                drawable.setBounds(0, 0, RawWidth, rawHeight)
                drawable.draw(rawCanvas)
                nodeView.setImageBitmap(createCircularBitmap(rawBitmap))
            }
            nodeView.setVisibility(View.VISIBLE)
        }
        if (preSize > nodeIcons.size) {
            var removeIndex = preSize - 1
            while (newSize <= removeIndex) {
                mNodeViewsContainer!!.removeViewAt(removeIndex)
                removeIndex--
            }
        }
    }

    /**
     * 转圆形
     */
    private fun createCircularBitmap(image: Bitmap): Bitmap {
        // The output is a square with the shorter side, and the CLAMP shader is anchored at the
        // origin, so the circle covers the top-left square of the source. Example: a 100x60 image
        // gives a 60x60 circle taken from its left 60 columns.
        val imageSize = min(image.width, image.height)
        val circularBitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(circularBitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawCircle(
            imageSize.toFloat() / 2,
            imageSize.toFloat() / 2,
            (imageSize.toFloat() / 2),
            paint
        )
        return circularBitmap
    }

    /**
     * 按序设置容器内节点位置
     */
    private fun updateNodeLocation() {
        val nodeIcons = mShowNodes
        // Positioning needs a measured width and at least one node; otherwise it only logs the
        // first failing reason and leaves child x values unchanged.
        if (width == 0 || mNodeViewsContainer == null || nodeIcons.isEmpty()) {
            var msg = ""
            if (width == 0) {
                msg = "parent width not measured"
            } else if (mNodeViewsContainer == null) {
                msg = "mNodeViewsContainer is null"
            } else if (nodeIcons.isEmpty()) {
                msg = "nodeIcons data error,no need update"
            }
            VivoLog.d(TAG, "${logFlag}no update node location ==$msg")
            return
        }
        val size = nodeIcons.size
        if (size == 1) {
            // A single node is pinned flush to the right edge. Example: width 300 and node width
            // 40 gives x = 260.
            val startNodeX = width - getNodeWidth(0)
            mNodeViewsContainer!!.getChildAt(0).x = startNodeX.toFloat()
            return
        }
        for (index in 0 until size) {
            // Node centers are spread evenly from the first node's center to the last node's
            // center, using integer math. Example: width 300 and two 40-wide nodes gives x = 0 and
            // x = 260, with centers at 20 and 280.
            val startNodeX =
                ((width - getNodeWidth(0) / 2) - getNodeWidth(nodeWidthArray.size - 1) / 2) * index / (size.minus(
                    1
                )) + getNodeWidth(0) / 2 - getNodeWidth(index) / 2
            mNodeViewsContainer!!.getChildAt(index).x = startNodeX.toFloat()
        }
    }

    /**
     * @param progress 进度百分比值，取值[0.0 到 100.0]
     */
    private fun setDisplayNodeProgress(progress: Float) {
        // Out-of-range progress is only logged; the value is still used below.
        if (progress < 0 || progress > 100) {
            VivoLog.e(TAG, "${logFlag}not legal progress ==$progress")
        }
        // The bar runs from the first node's center, or from 0 with one node, to the last node's
        // center. Example: width 300, nodes 40 wide and progress 50 give a span of 260 and a right
        // edge of 20 + 130 = 150.
        val startNodeX = (getNodeWidth(0)) * 1f / 2
        val startPointANDCenterX = if (mShowNodes.size == 1) 0f else startNodeX
        val displayProgressX =
            startPointANDCenterX + (width - startPointANDCenterX - (getNodeWidth(
                nodeWidthArray.size - 1
            )) * 1f / 2) * progress * 1f / 100
        if (mProgressBkgRectF == null) {
            mProgressBkgRectF = RectF(
                if (mShowNodes.size == 1) 0f else startNodeX,
                progressBarTopMargin - progressBarThick * 1f / 2,
                ((width) - getNodeWidth(nodeWidthArray.size - 1) * 1f / 2),
                progressBarTopMargin + progressBarThick * 1f / 2
            )
        } else {
            // After the first call only the right edge of each rect is updated; left, top and
            // bottom keep the values computed on creation.
            mProgressBkgRectF!!.right =
                ((width) - getNodeWidth(nodeWidthArray.size - 1) * 1f / 2)
        }
        if (mProgressRectF == null) {
            mProgressRectF = RectF(
                if (mShowNodes.size == 1) 0f else startNodeX,
                progressBarTopMargin - progressBarThick * 1f / 2,
                displayProgressX,
                progressBarTopMargin + progressBarThick * 1f / 2
            )
        } else {
            mProgressRectF!!.right = displayProgressX
        }
        invalidate()
    }


    /**
     * 获取无指示器遮挡的node 节点进度值
     */
    private fun getNoCoverProgressValue(targetProgress: Int): Int {
        // Moves a target progress so the indicator, which sits to the left of its progress point,
        // doesn't overlap a node. It reads node x values and the indicator width, so node
        // placement and measuring must come first.
        if (mIndicatorImage == null || mIndicatorImage!!.visibility != VISIBLE || !checkIndicatorLocationLegal()) {
            return targetProgress
        }
        val indicatorWidth = mIndicatorImage!!.width
        val startNodeX =
            if (mShowNodes.size == 1) 0 else (getNodeWidth(0)) / 2
        // Integer math throughout. Example: width 300, 40-wide nodes and progress 5 give targetX =
        // 20 + 260*5/100 = 33.
        val targetX =
            startNodeX + (width - (startNodeX) - (getNodeWidth(nodeWidthArray.size - 1)) / 2) * targetProgress / 100
        var newTargetX = targetX
        // 进度为0时，直接按指示器宽度偏移后重新计算进度
        if (targetProgress == 0) {
            // At progress 0, targetX equals startNodeX, so the point moves to 2*startNodeX +
            // indicatorWidth. Example: indicator width 30 gives 70, which converts back to
            // progress 50*100/260 = 19.
            newTargetX = startNodeX + targetX + indicatorWidth
            val newNoCoverProgress =
                ((newTargetX - startNodeX) * 100 / (width - startNodeX - (getNodeWidth(nodeWidthArray.size - 1)) / 2) + 0.5f).toInt()
            VivoLog.e(
                TAG,
                "${logFlag}case of cover,update progress ==origin progress: $targetProgress,new progress: $newNoCoverProgress,targetX: $targetX,newTargetX: $newTargetX mIndicatorImage!!.width ${mIndicatorImage!!.width}"
            )
            return newNoCoverProgress
        }
        val childCount = mNodeViewsContainer!!.childCount
        val nodeCenterX = IntArray(childCount)
        for (nodeIndex in 0 until childCount) {
            val startNodeX1 =
                mNodeViewsContainer!!.getChildAt(nodeIndex).x + getNodeWidth(nodeIndex) / 2
            nodeCenterX[nodeIndex] = startNodeX1.toInt()
            // targetX 处于节点右半部分加指示器宽度范围内时，取节点右边缘 + 指示器宽度 刷新
            if (targetX > nodeCenterX[nodeIndex] && targetX <= nodeCenterX[nodeIndex] + getNodeWidth(
                    nodeIndex
                ) / 2 + indicatorWidth
            ) {
                newTargetX = nodeCenterX[nodeIndex] + getNodeWidth(nodeIndex) / 2 + indicatorWidth
                VivoLog.e(
                    TAG,
                    "${logFlag}case of cover,update progress newTargetX case1==origin progress: $targetProgress,targetX: $targetX,newTargetX: $newTargetX mIndicatorImage!!.width ${mIndicatorImage!!.width}"
                )
                break
            }

            // targetX 落在节点左半部分时，取节点左边缘刷新
            if (targetX >= nodeCenterX[nodeIndex] - getNodeWidth(
                    nodeIndex
                ) / 2 && targetX <= nodeCenterX[nodeIndex]
            ) {
                VivoLog.e(
                    TAG,
                    "${logFlag}case of cover,update progress newTargetX case2==origin progress: $targetProgress,targetX: $targetX,newTargetX: $newTargetX mIndicatorImage!!.width ${mIndicatorImage!!.width}"
                )
                newTargetX = nodeCenterX[nodeIndex] - getNodeWidth(nodeIndex) / 2
                break
            }
        }

        // No overlap means the original progress is returned unchanged.
        if (targetX == newTargetX) return targetProgress
        val newNoCoverProgress =
            ((newTargetX - startNodeX) * 100 / (width - startNodeX - (getNodeWidth(nodeWidthArray.size - 1))
                / 2) + 0.5f).toInt()
        VivoLog.d(
            TAG,
            "${logFlag}case of cover,update progress ==origin progress: $targetProgress,new progress: $newNoCoverProgress,targetX: $targetX,newTargetX: $newTargetX"
        )
        return newNoCoverProgress

    }

    private fun setDisplayNodeProgressIndicator(indicatorProgress: Float) {
        if (mIndicatorImage == null || mIndicatorImage!!.visibility != VISIBLE || !checkIndicatorLocationLegal()) {
            VivoLog.d(TAG, "${logFlag}indicator is null or gone,no need update")
            return
        }
        val startNodeX =
            if (mShowNodes.size == 1) 0f else (getNodeWidth(0)) * 1f / 2
        // The same span formula as the bar; subtracting the indicator width below puts the
        // indicator's right edge on the progress point. Example: progress 19 gives 20 + 49 = 69,
        // so x = 39 for a 30-wide indicator.
        val indicatorX =
            startNodeX + ((width - (startNodeX) - (getNodeWidth(nodeWidthArray.size - 1)) * 1f / 2) * indicatorProgress / 100).toInt()
        val indicatorXAdjust = (indicatorX - mIndicatorImage!!.width).toInt()
        VivoLog.e(
            TAG,
            "${logFlag}update indicator x ==${indicatorXAdjust} mIndicatorImage!!.width ${mIndicatorImage!!.width}"
        )
        var xInner = indicatorXAdjust
        // Clamps x between the first node's center and the last node's center minus the indicator
        // width, so the indicator stays over the bar span.
        if (xInner < startNodeX) {
            xInner = startNodeX.toInt()
        }
        if (xInner > (width - mIndicatorImage!!.width - getNodeWidth(nodeWidthArray.size - 1) * 1f / 2)) {
            xInner =
                ((width - mIndicatorImage!!.width) - getNodeWidth(nodeWidthArray.size - 1) * 1f / 2).toInt()
        }
        // An unchanged x skips the assignment and the log.
        if (lastIndicatorX == xInner) return
        lastIndicatorX = xInner
        mIndicatorImage!!.x = xInner.toFloat()
        VivoLog.d(
            TAG,
            "${logFlag}update indicator x ==${xInner} mIndicatorImage!!.width ${mIndicatorImage!!.width}"
        )
    }

    /**
     * 根据 progressValue 更新进度条值
     * [progress] 0 -100
     */
    private fun updateProgressValue(progress: Int) {
        // Nothing runs before the view has a width; onLayout calls this again once it does.
        if (width == 0) return
        val noCoverProgress = getNoCoverProgressValue(progress)
        // At progress 0 the bar stays empty, while the indicator still uses the shifted no-cover
        // value, so it sits clear of the first node.
        val displayProgress = if (progress != 0) noCoverProgress else progress
        VivoLog.d(
            TAG,
            "${logFlag}convert inner progress,origin progress: $progress| displayProgress: $displayProgress| indicatorProgress: $noCoverProgress"
        )
        setDisplayNodeProgress(displayProgress.toFloat())
        setDisplayNodeProgressIndicator(noCoverProgress.toFloat())
    }

    private fun checkIndicatorLocationLegal(): Boolean {
        // Only locations 1 and 2 count as valid; fillData always sets 1.
        if (mIndicatorLocation == 1 || mIndicatorLocation == 2) {
            return true
        }
        return false
    }

    /**
     * 根据 indicatorLocation 和 enhance type 更新节点大小和顶部间距(参数会根据enhance type 刷新)
     */
    private fun updateGlobalDrawSize() {
        // The bar thickness is always refreshed; the other sizes change only in the enhanced
        // branch and otherwise keep their previous values, starting at 0.
        progressBarThick =
            context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_progress_bar_thick)
        /**
         * 指示器类型增强
         */
        if (mIndicatorLocation == 1 && andBitFlag(mProgressEnhanceType, 1 shl 1)) {
            progressBarTopMargin =
                context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_progress_indicator_enhance_top_margin_V2)
            indicatorWidthMax =
                context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_progress_indicator_enhance_width_max_V2)
            indicatorHeightMax =
                context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_progress_indicator_enhance_height_max_V2)
            nodeSizeMax =
                context.resources.getDimensionPixelSize(R.dimen.horizontalbar_widget_progress_node_enhance_size_V2)
        }
    }

    private fun updateProgressBgColor() {
        // This resource color is overwritten on every path below; each path also sets
        // mProgressColor before updating the paints.
        mProgressBkgColor =
            resources.getColor(R.color.horizontalbar_widget_progress_bg_color)
        val disableColorMode = dataBundle.getBoolean(
            "lv.service.card.textWidget.data.disableColorMode", false
        )
        val enableColorMode = StateChangedObserver.getInstance().checkColorMode()
        // Night mode is read from a different observer property depending on whether vibrancy is
        // enabled.
        val isNightMode = if (!EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode
        } else {
            StateChangedObserver.getInstance().isNightMode
        }
        // With vibrancy on and color mode not disabled in the bundle, the theme icon fore color is
        // used when color mode is active. Otherwise 10% white or black backgrounds are used with
        // the color from the data.
        if (!disableColorMode && EnvironmentHolder.isVibrancyEnabled()) {
            if (enableColorMode) {
                mProgressBkgColor =
                    ThemeIconManager.getInstance().getIconForeColor() and 0x1affffff
                mProgressColor = ThemeIconManager.getInstance().getIconForeColor()
            } else {
                if (isNightMode) {
                    mProgressBkgColor = resources.getColor(R.color.white_10_color)
                    mProgressColor = mProgressDefinedColor
                } else {
                    mProgressBkgColor = resources.getColor(R.color.black_10_color)
                    mProgressColor = mProgressDefinedColor
                }
            }
            // Safe-call because this can run from stateChange before initChildView has created the
            // paints.
            mProgressBkgPaint?.setColor(mProgressBkgColor)
            mProgressPaint?.setColor(mProgressColor)
            return
        }
        if (isNightMode) {
            mProgressBkgColor = resources.getColor(R.color.white_10_color)
            mProgressColor = mProgressDefinedColor
        } else {
            mProgressBkgColor = resources.getColor(R.color.black_10_color)
            mProgressColor = mProgressDefinedColor
        }
        mProgressBkgPaint?.setColor(mProgressBkgColor)
        mProgressPaint?.setColor(mProgressColor)
    }

    /**
     * 获取 node width
     */
    private fun getNodeWidth(index: Int): Int {
        if (nodeWidthArray == null) {
            VivoLog.e(TAG, "$logFlag" + "getNode width but widthArray null === ")
            return 0
        }
        // A missing index, such as size - 1 = -1 with no nodes, is logged and treated as width 0,
        // so the formulas still produce a value.
        if (index >= nodeWidthArray.size || index < 0) {
            VivoLog.e(
                TAG,
                "${logFlag}index out of widthArray bounds index :$index,widthArrayLength:${nodeWidthArray.size} ==== "
            )
            return 0
        }
        return nodeWidthArray[index]
    }

    /**
     * 缓存view width
     */
    private fun adjustNodeSize() {
        // Must run after measurement, since it caches measuredWidth, and before any position math
        // that reads nodeWidthArray.
        val childViews = mNodeViewsContainer ?: return
        val childCount = mNodeViewsContainer!!.childCount
        nodeWidthArray = IntArray(childCount)
        var index = 0
        while (index < childCount) {
            val view = childViews.getChildAt(index)
            nodeWidthArray[index] = view.measuredWidth
            if (view is ImageFilterView) {
                // Corner radius is half of min(width, height / 2). Example: a 40x40 node gets
                // round 10.
                view.round = 1.0f * min(nodeWidthArray[index], view.measuredHeight / 2) / 2
            }
            index++
        }
    }

    @SuppressLint("NewApi")
    override fun fillData(dataBundle: Bundle) {
        VivoLog.e(TAG, "${logFlag}fillData dataBundle=$dataBundle")
        this.dataBundle = dataBundle
        mNodeIcons =
            dataBundle.getParcelableArrayList<Icon>("lv.service.card.obrivik.infos.nodeIcons")

        // Location and enhance type are fixed here rather than read from the bundle.
        mIndicatorLocation = 1
        mProgressValue = dataBundle.getInt("lv.service.card.obrivik.infos.progress")
        mProgressDefinedColor = dataBundle.getInt("lv.service.card.obrivik.infos.progressColor")
        mProgressEnhanceType = 2
        val indicatorIcon: Icon? =
            dataBundle.getParcelable<Icon>("lv.service.card.obrivik.infos.indicatorIcon")
        // FrameLayout skips onDraw by default; clearing this flag lets the bar rects be painted.
        setWillNotDraw(false)
        // Sizes must be loaded before initChildView and renderingNodeViews read them.
        updateGlobalDrawSize()
        initChildView()

        mNodeIcons?.let { nodeIcons ->
            val nodeLen = nodeIcons.size
            val progress = mProgressValue
            mDisplayProgress = mProgressValue
            // This return leaves fillData itself because let is inline, so with fewer than two
            // icons nothing below runs and mShowNodes keeps its old contents.
            if (nodeLen < 2)
                return

            // 根据总进度计算当前显示的节点区间及区间内进度
            var nodeIndex = (nodeLen - 1) * progress / 100
            mDisplayProgress = (nodeLen - 1) * progress % 100
            // An exact boundary belongs to the end of the earlier segment. Example: 3 icons at
            // 100% gives segment 1 at 100 rather than segment 2 at 0.
            if (mDisplayProgress == 0 && nodeIndex != 0) {
                nodeIndex--
                mDisplayProgress = 100
            }

            mShowNodes.clear()
            // Segment 0 shows only icons[1], as a single node; any later segment shows its two end
            // icons. Example: 3 icons at 50% becomes segment 0 at 100, which shows icons[1] alone.
            if (nodeIndex == 0) {
                mShowNodes.add(nodeIcons[1])
            } else {
                mShowNodes.add(nodeIcons[nodeIndex])
                mShowNodes.add(nodeIcons[nodeIndex + 1])
            }
            VivoLog.d(
                TAG,
                "mDisplayProgress si $mDisplayProgress , startNodeIndex is $nodeIndex"
            )
        }

        updateProgressBgColor()
        renderingNodeViews(mShowNodes)

        // The indicator is hidden when there is no icon or no node to show; later position steps
        // then skip it.
        if (indicatorIcon == null || mShowNodes.isEmpty()) {
            mIndicatorImage!!.visibility = View.GONE
        } else {
            mIndicatorImage!!.setImageIcon(indicatorIcon)
            mIndicatorImage!!.visibility = View.VISIBLE
        }

        // If the view is already laid out, the same sequence as onLayout runs now; otherwise
        // onLayout performs it.
        if (width != 0) {
            adjustNodeSize()
            updateIndicatorLocation()
            updateNodeLocation()
            updateProgressValue(mDisplayProgress)
            invalidate()
        }
    }

    override fun setFlag(flag: String) {
        logFlag = flag
    }

    override fun setProtVersion(version: Int) {
        super<TemplateCallback>.setProtVersion(version)
    }

    override fun transformLayout(
        layoutBundle: Bundle,
        baseTemplate: TemplateTypeProvider?
    ) {

    }

    /**
     * 动态更新颜色
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {

        // Only state flags 1, 2 and 5 trigger a recolor; other flags are ignored.
        if (stateFlag == 1 || stateFlag == 2 || stateFlag == 5) {
            updateProgressBgColor()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val progressBkgRectF = mProgressBkgRectF
        if (progressBkgRectF != null) {
            // The background is drawn first so the progress rect covers it; a radius of half the
            // thickness gives rounded ends.
            canvas.drawRoundRect(
                progressBkgRectF,
                progressBarThick * 1f / 2,
                progressBarThick * 1f / 2,
                mProgressBkgPaint!!
            )
        }
        val progressRectF: RectF? = mProgressRectF
        if (progressRectF != null) {
            canvas.drawRoundRect(
                progressRectF,
                progressBarThick * 1f / 2,
                progressBarThick * 1f / 2,
                mProgressPaint!!
            )
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        VivoLog.d(TAG, "onLayout")
        // The order matters: widths are cached, then nodes are positioned, and only then does the
        // progress step read their x values.
        adjustNodeSize()
        updateIndicatorLocation()
        updateNodeLocation()
        updateProgressValue(mDisplayProgress)
    }

    /**
     * 根据 indicatorLocation 更新指示器位置
     */
    private fun updateIndicatorLocation() {
        if (mIndicatorImage != null && mIndicatorImage!!.visibility == GONE) {
            VivoLog.d(TAG, "${logFlag}indicator is gone,no need update location");
            return
        }
        if (!checkIndicatorLocationLegal()) {
            VivoLog.d(TAG, "${logFlag}indicator location not legal,pass this update!");
            return
        }
        // Location 1 centers the indicator vertically on progressBarTopMargin, which is also the
        // bar's center line. Any other location yields -1, and the y position is left unchanged.
        val y = when (mIndicatorLocation) {
            1 -> {
                progressBarTopMargin.toFloat() - mIndicatorImage!!.height * 0.5f
            }
            else -> {
                -1f
            }
        }
        if (y != -1f) {
            mIndicatorImage?.y = y
        }
    }

    override fun fillBackground(bundle: Bundle?) {
        super<TemplateCallback>.fillBackground(bundle)
    }

    override fun fillClickData(bundle: Bundle) {
        super<TemplateCallback>.fillClickData(bundle)
    }

    override fun update(bundle: Bundle) {
        super<TemplateCallback>.update(bundle)
    }

    fun getWithAlphaColor(originColor: Int, alphaPercent: Float): Int {
        // Clamps alpha to [0, 1] and rounds to 0..255. Example: 0.5 gives (127.5 + 0.5).toInt() =
        // 128, with RGB kept.
        val clamp = max(0f, min(alphaPercent, 1f))
        val newAlphaInt = (clamp * 255 + 0.5).toInt()
        return Color.argb(
            newAlphaInt,
            Color.red(originColor),
            Color.green(originColor),
            Color.blue(originColor)
        );
    }
}
