/*
 * Gives a horizontal scroll view an elastic pull at its ends. When a drag continues at either
 * edge, the single child is shifted by a quarter of the finger movement. On release, the child is
 * laid back at its recorded bounds with a short animation. handleTouchEvent keeps lastX and
 * isMoving between events, and initialRect holds the child's bounds from the first shifted move
 * until release.
 */
package com.vivo.assistant.sport.view.viewpager;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

public class SportScrollView extends HorizontalScrollView {
    private float lastX;
    private View childView;
    private Rect initialRect = new Rect();
    private boolean isMoving = false;

    public SportScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the first child is tracked. With no children, childView stays null and touches skip the
     * elastic handling.
     */
    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            childView = getChildAt(0);
        }
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (childView != null) {
            handleTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void handleTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // While isMoving is false, dx is 0. This is before the first move and after any
                // release, so a lastX left from an earlier gesture is never used.
                int dx = (int) (lastX - ev.getX());
                dx = isMoving ? dx : 0;
                lastX = ev.getX();
                if (isAtEdge()) {
                    if (initialRect.isEmpty()) {
                        initialRect.set(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
                    }
                    // Shifts by dx/4 with integer division. A 40 px leftward move (lastX 200, x
                    // 160) moves the child 10 px left, while moves under 4 px shift nothing.
                    childView.layout(childView.getLeft() - dx / 4, childView.getTop(), childView.getRight() - dx / 4, childView.getBottom());
                }
                isMoving = true;
                break;
            case MotionEvent.ACTION_UP:
                if (hasOffset()) {
                    restorePosition();
                }
                isMoving = false;
                break;
        }
    }

    /**
     * Lays the child back at the bounds recorded on the first edge move. Clearing the rect
     * afterwards lets the next edge drag record fresh bounds.
     */
    public void restorePosition() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, childView.getTop(), initialRect.top);
        translateAnimation.setDuration(200);
        childView.startAnimation(translateAnimation);
        childView.layout(initialRect.left, initialRect.top, initialRect.right, initialRect.bottom);
        initialRect.setEmpty();
    }

    public boolean hasOffset() {
        return !initialRect.isEmpty();
    }

    /**
     * True at either end: scrollX 0, or scrollX equal to the child width minus the view width, for
     * example 600 for a 1000 px child in a 400 px view.
     */
    public boolean isAtEdge() {
        int offset = childView.getMeasuredWidth() - getWidth();
        int scrollX = getScrollX();
        if (scrollX == 0 || scrollX == offset) {
            return true;
        }

        return false;
    }
}
