/*
 * A ListView that consumes move touch events itself by returning true before the normal dispatch
 * runs. All other touch events go through the standard ListView path, so down and up events still
 * reach the rows.
 */
package com.vivo.digitalwellbeing.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ListView

class DigitalListView : ListView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    // Move events are swallowed so the list itself never scrolls
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (ev.action == 2) true else super.dispatchTouchEvent(ev)
    }
}
