/*
 * Adds an edge-drag effect to a horizontal scroller. When the view is scrolled fully to either
 * end, finger movement also shifts the single content child sideways, and in the action 1 branch
 * the child slides back to where it was. mFloatRect holds the child's bounds saved at the start of
 * such a drag and also marks that a shift is pending; restoreContent uses those bounds and then
 * clears them. Touch events are inspected only once inflation has found a content child, and they
 * are always passed on to normal scrolling as well.
 */
package com.vivo.assistant.ui.match

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.HorizontalScrollView

class MatchScrollView(context: Context?, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {
    private var mContentView: View? = null
    private var mDx: Float = 0f
    private val mFloatRect: Rect = Rect()
    private var mMove: Boolean = false

    protected override fun onFinishInflate() {
        if (getChildCount() > 0) {
            mContentView = getChildAt(0)
        }
        super.onFinishInflate()
    }

    public fun scrollToOffset(x: Int, y: Float) {
        scrollTo(x, y.toInt())
    }

    public override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (mContentView != null) {
            touchEvent(ev)
        }
        return super.onTouchEvent(ev)
    }

    fun touchEvent(ev: MotionEvent) {
        val action: Int = ev.getAction()
        var x: Int = 0
        when (action) {
            1 -> {
                if (hasMovedContent()) {
                    restoreContent()
                }
                mMove = false
            }
            2 -> {
                val currentX: Float = ev.getX()
                val dx: Int = (mDx - currentX).toInt()
                // The first action 2 event after action 1 uses no offset, because mDx still holds
                // the last position from the earlier gesture.
                if (mMove) {
                    x = dx
                }
                mDx = currentX
                // At either edge the content is dragged by a quarter of the finger movement
                if (isAtEdge()) {
                    if (mFloatRect.isEmpty()) {
                        mFloatRect.set(mContentView!!.getLeft(), mContentView!!.getTop(), mContentView!!.getRight(), mContentView!!.getBottom())
                    }
                    // Example: mDx 100 and a new x of 60 give dx 40, so the child moves 10 px
                    // left; integer division means moves under 4 px shift nothing.
                    mContentView!!.layout(mContentView!!.getLeft() - (x / 4), mContentView!!.getTop(), mContentView!!.getRight() - (x / 4), mContentView!!.getBottom())
                }
                mMove = true
            }
        }
    }

    // Animates the dragged content back to the position saved before the drag
    fun restoreContent() {
        val animation: TranslateAnimation = TranslateAnimation(0f, 0f, mContentView!!.getTop().toFloat(), mFloatRect.top.toFloat())
        animation.setDuration(200)
        mContentView!!.startAnimation(animation)
        mContentView!!.layout(mFloatRect.left, mFloatRect.top, mFloatRect.right, mFloatRect.bottom)
        // Clearing the rectangle lets the next edge drag save fresh bounds and makes
        // hasMovedContent false.
        mFloatRect.setEmpty()
    }

    fun hasMovedContent(): Boolean {
        return !mFloatRect.isEmpty()
    }

    fun isAtEdge(): Boolean {
        // The largest scroll offset is the child's measured width minus this view's width; 1500
        // and 1000 give 500, so scrollX of 0 or 500 counts as an edge.
        val maxScrollX: Int = mContentView!!.getMeasuredWidth() - getWidth()
        if (getScrollX() == 0 || getScrollX() == maxScrollX) {
            return true
        }
        return false
    }
}
