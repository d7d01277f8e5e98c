/*
 * Extends the list widget in three ways. Outside OnTouchEventListener objects can intercept and
 * consume its touches. A touch on empty space or on a translucent item is reported to a
 * BlankListener. Vertical flings are slowed by a scale factor. On ACTION_DOWN the blank check runs
 * first, and when it fires it claims the gesture before any listener sees it. Otherwise every
 * registered listener is asked, and any one that returns true takes the event from the list's own
 * scrolling.
 */
package com.vivo.ui.view;

import android.content.Context;
import android.util.ArraySet;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torviria.widget.recyclerview.VRecyclerView;
import com.vivo.ui.view.delete.OnTouchEventListener;

public class AIRecyclerView extends VRecyclerView {

    /**
     * ArraySet keeps each listener only once, so adding the same one twice has no effect. Nothing
     * in this class removes a listener.
     */
    public ArraySet<OnTouchEventListener> touchListeners = new ArraySet<>();

    /**
     * Multiplies the vertical fling speed; the default 0.5 halves it, so 8000 px/s becomes 4000.
     */
    public Float scale = 0.5f;

    /**
     * Handed to the view holders this list creates: true lays cards out compactly (no wide side
     * margins), as in a shared card image.
     */
    public boolean viewHolderConfig;

    /**
     * Constructor for the RecyclerView.
     *
     * @param context Context
     */
    public AIRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AIRecyclerView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set through setBlankListener. While it is null, the blank check in onInterceptTouchEvent is
     * skipped entirely.
     */
    public interface BlankListener {

        void onBlankClick();
    }

    public BlankListener blankListener;

    public void addTouchListener(OnTouchEventListener<AIRecyclerView> listener) {
        touchListeners.add(listener);
    }

    public int getFirstVisiblePosition() {
        // The cast means a LinearLayoutManager, or a subclass such as AILinearLayoutManager, must
        // be set before this is called.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        return layoutManager.findFirstVisibleItemPosition();
    }

    public final boolean dispatchInterceptListeners(AIRecyclerView recyclerView, MotionEvent ev) {
        boolean intercept = false;
        // Each listener is called even after an earlier one has returned true, so all of them see
        // the event; the result is true if any of them returned true.
        for (OnTouchEventListener touchListener : touchListeners) {
            if (touchListener.onInterceptTouchEvent(recyclerView, ev)) {
                intercept = true;
            }
        }
        return intercept;
    }

    public final boolean dispatchTouchListeners(AIRecyclerView recyclerView, MotionEvent ev) {
        boolean intercept = false;
        for (OnTouchEventListener touchListener : touchListeners) {
            if (touchListener.onTouchEvent(recyclerView, ev)) {
                intercept = true;
            }
        }
        return intercept;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The cast truncates the scaled speed, while the horizontal speed passes through
        // unchanged.
        velocityY = (int) (velocityY * scale);
        return super.fling(velocityX, velocityY);
    }

    public Float getScale() {
        return scale;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the first event of a gesture is checked, so a drag that starts on a card is never
        // treated as a blank click.
        if (blankListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            final View listItem = findChildViewUnder(ev.getX(), ev.getY());
            // A child whose alpha is anything other than exactly 1, for example one in the middle
            // of a fade, counts as blank too.
            if (listItem == null || Float.compare(listItem.getAlpha(), 1f) != 0) {
                blankListener.onBlankClick();
                // Returning true intercepts the gesture, so its later events go to onTouchEvent
                // and the children get a cancel.
                return true;
            }
        }

        // Listeners get a say only after the blank check, and one true answer is enough to take
        // the gesture away from the children.
        boolean intercept = dispatchInterceptListeners(this, ev);
        if (intercept) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A listener that consumes the event stops the base class from scrolling or flinging with
        // it.
        boolean consume = dispatchTouchListeners(this, ev);
        if (consume) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 监听列表空白部分的点击
     */
    public void setBlankListener(BlankListener blankListener) {
        this.blankListener = blankListener;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean getViewHolderConfig() {
        return viewHolderConfig;
    }

    public void setViewHolderConfig(boolean viewHolderConfig) {
        this.viewHolderConfig = viewHolderConfig;
    }

    /**
     * Brings the first item back to the top, with a smooth scroll when smooth is set.
     */
    public void scrollToTop(boolean smooth) {
        // Stopping a running fling first keeps it from carrying the list away from position 0
        // after the jump.
        stopScroll();
        if (smooth) {
            smoothScrollToPosition(0);
        } else {
            scrollToPosition(0);
        }
    }
}
