/*
 * Horizontal scroll view that lets its first child be dragged a little past either scroll edge and
 * moves it back when the finger lifts. onTouchEvent passes each event to handleTouch before normal
 * scrolling. While isAtEdge holds, handleTouch shifts the child's layout and saves its starting
 * bounds in originalBounds; restoreChildPosition lays the child out at those bounds again and
 * clears them. An empty originalBounds means the child has not been moved.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

public class RaceScrollView extends HorizontalScrollView {
    private View childView;
    private Rect originalBounds = new Rect();
    private float x;
    private boolean moved = false;

    public RaceScrollView(Context context) {
        super(context, null);
    }

    public RaceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The child is taken only at inflation, so a view built in code without XML never gets the
     * drag effect.
     */
    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0)
            childView = getChildAt(0);
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (childView != null)
            handleTouch(ev);
        return super.onTouchEvent(ev);
    }

    public void handleTouch(MotionEvent ev) {
        int diffX;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left. The first move after a lift still has a
                // stale x, so its difference is forced to 0.
                diffX = (int) (x - ev.getX());
                if (!moved) diffX = 0;
                x = ev.getX();
                // at either scroll edge the child follows a quarter of the finger movement
                if (isAtEdge()) {
                    if (originalBounds.isEmpty()) {
                        originalBounds.set(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
                    }
                    // Example: a finger moving 40 px right gives diffX -40 and shifts the child 10
                    // px right. Steps under 4 px shift it by 0 because of integer division.
                    childView.layout(childView.getLeft() - diffX / 4, childView.getTop(), childView.getRight() - diffX / 4, childView.getBottom());
                }
                moved = true;
                break;
            case MotionEvent.ACTION_UP:
                if (isChildMoved()) {
                    restoreChildPosition();
                }
                moved = false;
                break;
        }
    }

    public void restoreChildPosition() {
        // Lays the child out at the saved bounds and clears them, so the next edge drag records
        // fresh bounds.
        TranslateAnimation tanim = new TranslateAnimation(0, 0, childView.getTop(), originalBounds.top);
        tanim.setDuration(200);
        childView.startAnimation(tanim);
        childView.layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
        originalBounds.setEmpty();
    }

    public boolean isChildMoved() {
        return !originalBounds.isEmpty();
    }

    public boolean isAtEdge() {
        // Example: a 1500 px child in a 1000 px view gives offset 500, so scrollX 0 or 500 counts
        // as an edge. A child narrower than the view gives a negative offset, so only scrollX 0
        // counts.
        int offset = childView.getMeasuredWidth() - getWidth();
        int scrollX = getScrollX();
        if (scrollX == 0 || scrollX == offset) {
            return true;
        }
        return false;
    }
}
