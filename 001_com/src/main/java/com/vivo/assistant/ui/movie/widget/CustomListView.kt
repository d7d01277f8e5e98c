/*
 * Keeps a TextView header over the top of a list, measured with the list's own specs and placed
 * offsetY pixels down. onMeasure stores the header's measured size in width_ and height_, which
 * onLayout then uses. An offset set through setOffy therefore applies at the next layout pass.
 */
package com.vivo.assistant.ui.movie.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ListView
import android.widget.TextView

class CustomListView : ListView {
    private var headerView: TextView? = null
    private var offsetY = 0
    var height_ = 0
    var width_ = 0
    fun setTextView(view: TextView?) {
        headerView = view
        if (headerView != null) {
            setFadingEdgeLength(0)
        }
        requestLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (headerView != null) {
            headerView!!.layout(0, 0 + offsetY, width_,
                    height_ + offsetY)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec)
            width_ = headerView!!.measuredWidth
            height_ = headerView!!.measuredHeight
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    fun setOffy(offy: Int) {
        // No layout is requested here, so the new offset shows only after the next layout.
        offsetY = offy
    }
}
