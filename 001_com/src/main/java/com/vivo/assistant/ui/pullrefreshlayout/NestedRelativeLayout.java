/*
 * Passes vertical scrolling up the view tree without scrolling anything itself. As a
 * nested-scrolling parent it accepts vertical scrolls from descendants and forwards each
 * pre-scroll, scroll and fling to its own parent. As a child it turns its own touch drags into
 * nested scroll calls, reporting every pixel as unconsumed. Touch handling keeps one active
 * pointer, a last Y position and a velocity tracker across events.
 */
package com.vivo.assistant.ui.pullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.VelocityTrackerCompat;

/**
 * RelativeLayout that passes nested scrolls of its children and its own vertical drags on to its parent.
 */

public class NestedRelativeLayout extends RelativeLayout implements NestedScrollingChild, NestedScrollingParent {
    public final NestedScrollingChildHelper childHelper;
    public final NestedScrollingParentHelper parentHelper;
    public final float touchSlop;
    public boolean isBeingDragged;
    public final float maxFlingVelocity;
    public final float minFlingVelocity;
    public int lastMotionY;
    public int activePointerId;
    public VelocityTracker velocityTracker;
    /**
     * These arrays are reused on every move so the parent can write into them; only index 1, the
     * vertical part, is read.
     */
    public final int[] scrollConsumed = new int[2];
    public final int[] scrollOffset = new int[2];

    public NestedRelativeLayout(Context context, AttributeSet attr) {
        this(context, attr, -1);
    }

    public NestedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        childHelper = new NestedScrollingChildHelper(this);
        parentHelper = new NestedScrollingParentHelper(this);
        // Nested scrolling has to be enabled on the child helper, otherwise the start and dispatch
        // calls below do nothing.
        setNestedScrollingEnabled(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
    }

    public final void endDrag() {
        isBeingDragged = false;
        recycleVelocityTracker();
        stopNestedScroll();
    }

    public final void dispatchVelocityFling(int velocityFling) {
        float velocity = (float) velocityFling;
        // The parent first gets a chance to take the whole fling; only if it declines is the fling
        // dispatched, with consumed set to true.
        if (!dispatchNestedPreFling(0.0F, velocity)) {
            dispatchNestedFling(0.0F, velocity, true);
        }
    }

    public final void initVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    public boolean handleTouchEvent(MotionEvent motionEvent) {
        // A copy is shifted with offsetLocation and recycled at the end, while the velocity
        // tracker is fed the original, uncorrected event.
        MotionEvent event = MotionEvent.obtain(motionEvent);
        initVelocityTracker();
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            // Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel, 5 pointer down, 6
            // pointer up.
            case 0:
                velocityTracker.addMovement(motionEvent);
                lastMotionY = (int) event.getY();
                activePointerId = event.getPointerId(0);
                // Value 2 is the vertical axis, so every finger-down opens a vertical nested
                // scroll session.
                startNestedScroll(2);
                break;
            case 1:
            case 3:
                if (isBeingDragged) {
                    // Velocity is in pixels per second, capped at the system maximum; it is
                    // negated to match dy, so an upward swipe becomes a positive fling.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) VelocityTrackerCompat.getYVelocity(velocityTracker, activePointerId);
                    if (Math.abs(velocity) > minFlingVelocity) {
                        dispatchVelocityFling(-velocity);
                    }
                }

                activePointerId = -1;
                endDrag();
                break;
            case 2:
                int activePointerIndex = event.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    break;
                }

                int y = (int) event.getY(activePointerIndex);
                // dy is positive when the finger moves up: a last Y of 500 and a current Y of 480
                // give dy 20.
                int dy = lastMotionY - y;
                // Whatever the parent consumes before the drag is taken off dy, and the copy is
                // shifted by how far this view moved in the window.
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    dy -= scrollConsumed[1];
                    event.offsetLocation(0.0F, (float) scrollOffset[1]);
                }

                if (!isBeingDragged && Math.abs(lastMotionY - y) > touchSlop) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }

                    isBeingDragged = true;
                    // The slop is taken off toward zero so the scroll does not jump when the drag
                    // starts: with a slop of 8, dy 20 becomes 12 and dy -20 becomes -12.
                    dy = (int) ((float) dy > 0.0F ? (float) dy - touchSlop : (float) dy + touchSlop);
                }

                if (isBeingDragged) {
                    velocityTracker.addMovement(motionEvent);
                    // lastMotionY is corrected by the view's window shift so that the next dy
                    // measures finger travel, not movement of the view.
                    lastMotionY = y - scrollOffset[1];
                    // All of dy is sent as unconsumed, because the layout never scrolls its own
                    // content.
                    if (dispatchNestedScroll(0, 0, 0, dy, scrollOffset)) {
                        lastMotionY -= scrollOffset[1];
                        event.offsetLocation(0.0F, (float) scrollOffset[1]);
                    }
                }
                break;
            case 5:
                action = MotionEventCompat.getActionIndex(event);
                lastMotionY = (int) event.getY(action);
                activePointerId = event.getPointerId(action);
                break;
            case 6:
                onSecondaryPointerUp(event);
                lastMotionY = (int) event.getY(event.findPointerIndex(activePointerId));
        }

        event.recycle();
        // Returning true in every case keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    public final void onSecondaryPointerUp(MotionEvent event) {
        // The mask and shift take the pointer index out of the action. If the lifted pointer is
        // the active one, index 0 hands over to index 1 and any other index hands over to index 0.
        // The tracker is cleared so the lifted finger's motion does not set the fling.
        int index = (event.getAction() & '\uff00') >> 8;
        if (event.getPointerId(index) == activePointerId) {
            boolean b = index == 0;
            lastMotionY = (int) event.getY(b ? 1 : 0);
            activePointerId = event.getPointerId(b ? 1 : 0);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Forwarded with a null window offset; whatever the outer parent consumes is written
        // straight into the caller's consumed array.
        dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
        // Accepting a descendant's scroll opens this view's own vertical session with its parent,
        // so the forwarded calls have a receiver.
        startNestedScroll(2);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & 2) != 0;
    }

    @Override
    public void onStopNestedScroll(View target) {
        parentHelper.onStopNestedScroll(target);
        stopNestedScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouchEvent(event);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            // When a child claims the gesture, the tracker is released; handleTouchEvent obtains a
            // new one on the next event.
            recycleVelocityTracker();
        }

        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }
}
