/*
 * A ListView that asks its parent not to intercept touches on every dispatch, except for action 2,
 * where it lifts that request and consumes the event itself.
 */
package com.vivo.assistant.ui.match.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ListView

class MainCardListView : ListView {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    public override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        getParent().requestDisallowInterceptTouchEvent(true)
        if (ev.getAction() == 2) {
            getParent().requestDisallowInterceptTouchEvent(false)
            // Returning true marks the event as handled without passing it to ListView.
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
}
