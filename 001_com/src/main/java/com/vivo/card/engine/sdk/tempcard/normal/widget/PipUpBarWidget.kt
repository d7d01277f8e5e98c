/*
 * Draws a horizontal bar split into colored segments whose lengths follow given weights, rendering
 * it once into a bitmap that the image view displays. fillData checks a segment count against the
 * color and weight lists, stores them and asks for a redraw. The redraw runs at once when a width
 * is cached, or is posted until the view has been laid out. Each redraw divides the width into
 * per-segment pixel lengths, then paints the segments left to right with gaps, rounding only the
 * outer ends. Bar height, gap and corner radius come from dimension resources read in the
 * constructor, and stateChange flags 1, 2 and 5 redraw from the stored data.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Bundle
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper

@Keep
class PipUpBarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), TemplateCallback {
    private val TAG: String = "PipUpBarWidget"
    private val mRectHeight: Int
    private val mRectGapWidth: Int
    private val mRectRadius: Float
    private val mRectPaint: Paint
    /**
     * One rect and one path are reused for every segment and reset before each use, so drawing
     * allocates no new shapes.
     */
    private var mRectF: RectF? = null
    private var mPath: Path? = null
    private var mGraphBitmap: Bitmap? = null

    private var mSegment: Int = 0
    private var mSegmentColors: ArrayList<Int> = ArrayList()
    private var mSegmentWidths: ArrayList<Int> = ArrayList()
    /**
     * Width cached from the first posted read; once it is positive, every later redraw reuses it
     * without reading width again.
     */
    private var mActualWidth: Int = 0
    /**
     * Pixel length per segment, in the same order as mSegmentWidths, rebuilt on every
     * calSuitableWidth call.
     */
    private var mActualLengths: ArrayList<Int> = ArrayList()
    /**
     * Corner radii in Path.addRoundRect order, as x and y pairs for top-left, top-right,
     * bottom-right and bottom-left.
     */
    private val mRadii: FloatArray = FloatArray(8)
    private var logFlag: String? = null

    init{
        mRectPaint = Paint()
        mRectHeight = resources.getDimensionPixelSize(R.dimen.pipupbar_widget_rect_height)
        mRectGapWidth = resources.getDimensionPixelSize(R.dimen.pipupbar_widget_rect_gap)
        mRectRadius = resources.getDimension(R.dimen.pipupbar_widget_radius)
        // Runs after the dimension fields are set and creates the rect, path and length list that
        // drawing needs.
        init()
    }

    // Splits the view width, minus the gaps, across the segments in proportion to their widths.
    private fun calSuitableWidth(viewWidth: Int) {
        mActualLengths.clear()
        var totalLength = 0
        var padding = 0
        if (mSegmentColors.size > 0 && mSegmentWidths.size > 0) {
            // Sums the weights and counts one gap for each segment after the first.
            for ((index, segmentWidth) in mSegmentWidths.withIndex()) {
                totalLength += segmentWidth
                if (index > 0) {
                    padding++
                }
            }
            val totalLengthWithoutPadding = viewWidth - padding * mRectGapWidth
            for (segmentWidth in mSegmentWidths) {
                val rectLength =
                    ((1.0 * segmentWidth / totalLength) * totalLengthWithoutPadding).toInt()
                VivoLog.d(TAG, "${logFlag}calSuitableWidth: rectLength = $rectLength")
                // Every segment gets at least 1 px. If all weights are 0, the division gives NaN,
                // toInt turns it into 0, and each segment becomes 1 px.
                if (rectLength < 1) {
                    mActualLengths.add(1)
                } else {
                    mActualLengths.add(rectLength)
                }
            }
        } else {
            VivoLog.d(TAG, "${logFlag}calSuitableWidth: list is null !!!")
        }


    }

    private fun clickAction(clickBundle: Bundle?) {
        // Without click data, any listener set by an earlier fillData stays attached.
        if(clickBundle != null) {
            setOnClickListener { view ->
                VivoLog.d("CircleBarWidget", "${logFlag}clicked")
                JumpHelper.handleJump(context, clickBundle, view)
            }
        }else {
            VivoLog.d("CircleBarWidget", "${logFlag}fillData clickData is null")
        }
    }

    /**
     * Colors and lengths are read at each index of mSegmentWidths, which relies on the equal sizes
     * that fillData checks. With empty lists the loop does nothing and the bitmap stays
     * transparent.
     */
    private fun createGraphBitmap(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A lone segment is rounded on all four corners.
        if (mSegmentWidths.size == 1) {
            mRectPaint.color = mSegmentColors[0]
            mRectF?.set(0f, 0f, 0f + mActualLengths[0], mRectHeight.toFloat())
            mRadii.fill(mRectRadius)
            mPath?.reset()
            mRectF?.let { mPath?.addRoundRect(it, mRadii, Path.Direction.CW) }
            mPath?.let { canvas.drawPath(it, mRectPaint) }
        } else {
            var left = 0f
            for ((index, _) in mSegmentWidths.withIndex()) {
                mRectPaint.color = mSegmentColors[index]
                if (index == 0) {
                    mRectF?.set(left, 0f, left + mActualLengths[index], mRectHeight.toFloat())
                    // The first segment rounds only its left corners, which are entries 0, 1, 6
                    // and 7.
                    mRadii.fill(0f)
                    mRadii[0] = mRectRadius
                    mRadii[1] = mRectRadius
                    mRadii[6] = mRectRadius
                    mRadii[7] = mRectRadius
                } else if (index == mSegmentWidths.size - 1) {
                    mRectF?.set(left, 0f, left + mActualLengths[index], mRectHeight.toFloat())
                    // The last segment rounds only its right corners, which are entries 2 to 5.
                    mRadii.fill(0f)
                    mRadii[2] = mRectRadius
                    mRadii[3] = mRectRadius
                    mRadii[4] = mRectRadius
                    mRadii[5] = mRectRadius
                } else {
                    // Middle segments are drawn directly as plain rectangles, without the path.
                    canvas.drawRect(
                        left,
                        0f,
                        left + mActualLengths[index],
                        mRectHeight.toFloat(),
                        mRectPaint
                    )
                }
                if (index == 0 || index == mSegmentWidths.size - 1) {
                    mPath?.reset()
                    mRectF?.let { mPath?.addRoundRect(it, mRadii, Path.Direction.CW) }
                    mPath?.let { canvas.drawPath(it, mRectPaint) }
                }
                // The next segment starts after this one plus one gap.
                left += mActualLengths[index] + mRectGapWidth
            }
        }
        return bitmap
    }


    private fun init() {
        VivoLog.d(TAG, "${logFlag}init")
        mRectPaint.flags = Paint.ANTI_ALIAS_FLAG
        mRectF = RectF()
        mPath = Path()
        mActualLengths = ArrayList()
    }

    private fun showTrafficConditionBar(viewWidth: Int) {
        // A zero width, such as a posted read that runs before measurement, hides the bar.
        // mActualWidth then stays 0, so the next update posts again.
        if (viewWidth <= 0) {
            VivoLog.e(TAG, "${logFlag}showTrafficConditionBar: viewWidth <= 0")
            visibility = GONE
            return
        }
        if (visibility != VISIBLE) {
            visibility = VISIBLE
        }
        calSuitableWidth(viewWidth)
        mGraphBitmap = createGraphBitmap(viewWidth, mRectHeight)
        VivoLog.d(TAG, "${logFlag}showTrafficConditionBar: mGraphBitmap = $mGraphBitmap")
        setImageBitmap(mGraphBitmap)
    }

    // Waits for the layout pass when the width is not known yet.
    private fun updateContent(){
        if (mActualWidth <= 0) {
            VivoLog.d(TAG, "${logFlag}setData: mActualWidth $mActualWidth")
            post {
                mActualWidth = width
                VivoLog.d(TAG, "${logFlag}run: mActualWidth = $mActualWidth")
                showTrafficConditionBar(mActualWidth)
            }
        } else {
            VivoLog.d(TAG, "${logFlag}mSelfDrivingBean: mActualWidth = $mActualWidth")
            showTrafficConditionBar(mActualWidth)
        }
    }

    override fun setFlag(flag: String) {
        logFlag = flag
    }

    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData dataBundle=$dataBundle")
        // getInt returns 0 when the count is absent, and a count of 0 is rejected below.
        var segment: Int = dataBundle.getInt("lv.service.card.widget.pileup.horizontalBar.data.segments")
        var segmentColors: ArrayList<Int> =
            dataBundle.getIntegerArrayList("lv.service.card.widget.pileup.horizontalBar.data.segmentColors") as? ArrayList<Int> ?: return
        var segmentWidths: ArrayList<Int> =
            dataBundle.getIntegerArrayList("lv.service.card.widget.pileup.horizontalBar.data.segmentWidths") as? ArrayList<Int> ?: return

        val clickBundle = dataBundle.getBundle("lv.service.card.clickData")
        // The fields are stored only after validation. On a count mismatch nothing is redrawn, so the
        // previous bitmap and click handler remain.
        if (segment == 0 || segment != segmentColors.size || segment != segmentWidths.size) {
            return
        }
        mSegment = segment
        mSegmentColors = segmentColors
        mSegmentWidths = segmentWidths
        updateContent()
        clickAction(clickBundle)
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        when (stateFlag) {
            1,
            2,
            5 -> {
                // Redraws from the stored lists and cached width. Before any valid fillData the
                // lists are empty and the bitmap stays blank.
                updateContent()
            }
        }
    }

    /**
     * No layout options are read here, so bar height, gap and radius stay as they were read from
     * resources.
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
    }
}
