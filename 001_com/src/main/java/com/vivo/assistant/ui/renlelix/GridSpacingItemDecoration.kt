/*
 * Adds horizontal gaps between the icons of a row of spanCount columns, computed from the row's
 * measured width and a 40dp icon width. Column 0 gets no offset; later columns get a left gap, or
 * a right gap in right-to-left layouts.
 */
package com.vivo.assistant.ui.renlelix

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.log3.DensityUtils
import app.log3.JoviLog
import app.log3.JoviLog.debug
import app.calendar2.ComponentUtils

class GridSpacingItemDecoration(
    val measuredWidth: Int,
    val spanCount: Int
) : RecyclerView.ItemDecoration() {

    companion object {
        private const val TAG = "GridSpaceItemDecoration"
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position: Int = parent.getChildAdapterPosition(view)
        if(position == -1) {
            return
        }
        val column = position % spanCount
        if(column == 0) {
            return
        }
        // 根据手机不同大小，间隙需要进行微调
        if (spanCount > 1) {
            // Example with a 1000px row, 4 columns and 40dp equal to 120px: each slot is 250px,
            // marginLeft is (250 - 120) / 2 = 65, addMarginLeft is 130 * 2 - 65 * 2 = 130, and
            // itemMarginLeft is 130 / 3 = 43 by integer division.
            val marginLeft = (measuredWidth / spanCount - DensityUtils.dpToPx(view!!.getContext(), 40f)) / 2
            // 平分剩余长度，需要跟上面的左空隙对应上
            val addMarginLeft = (measuredWidth / spanCount - DensityUtils.dpToPx(view.getContext(), 40f)) * 2 - marginLeft * 2
            var itemMarginLeft = addMarginLeft / (spanCount - 1)
            debug(TAG, "addMarginLeft = " + itemMarginLeft + ", marginLeft = " + marginLeft)
            // 前两个图标和后两个图标间隔需要加大,根据rtl判断
            if (ComponentUtils.isRtl()) {
                // Columns 1 and spanCount - 1 also get marginLeft, so in the example above columns
                // 1 and 3 get 108px and column 2 gets 43px.
                if (column == 1 || column == spanCount - 1) {
                    outRect.right = marginLeft + itemMarginLeft
                } else {
                    outRect.right = itemMarginLeft
                }
            } else {
                if (column == 1 || column == spanCount - 1) {
                    outRect.left = marginLeft + itemMarginLeft
                } else {
                    outRect.left = itemMarginLeft
                }
            }
        } else {
            // 处理 spanCount <= 1 的情况
            JoviLog.v(TAG, "Invalid spanCount: $spanCount")
        }
    }
}
