/*
 * ViewPager that sets its height to that of its tallest child. It measures every child first,
 * using the pager's width spec and an unspecified height.
 */
package com.vivo.carmode.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class WrapContentHeightViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = getChildCount()
        var maxHeight = 0
        for(i in 0..childCount - 1) {
            val childView = getChildAt(i)
            // UNSPECIFIED lets each child report its natural height. For children of 120 and 300
            // px, the pager is measured exactly 300 px high. With no children, or only zero
            // heights, the parent's spec is passed through.
            childView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val measuredHeight = childView.measuredHeight
            if (measuredHeight > maxHeight) {
                maxHeight = measuredHeight
            }
        }
        // Use the tallest child's height as an exact height when any child has one
        var heightSpec = heightMeasureSpec
        if (maxHeight != 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
