// Stand-in for the phone maker's spring-physics scroll library (com.vivo.springkit, not served): a layout that lets its content be pulled past its end and
// springs it back on release (the content is displaced with a damped offset while it cannot scroll
// further that way). The listener is told the start, offset and end of each rebound.
package com.vivo.springkit.nestedScroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.PagerSnapHelper;

public class NestedScrollLayout extends LinearLayout {

    /** How much of the finger's travel the content follows while pulled past its end. */
    private static final float DAMPING = 0.4f;
    private static final long SPRING_BACK_MILLIS = 300;

    private final int touchSlop;
    private NestedListener nestedListener;
    private boolean touchEnable = true;
    private boolean isViewPager;
    private boolean isDisplacement = true;
    private boolean pageScrollStateChangeEnd = true;
    private PagerSnapHelper snapHelper;
    private float downPos;
    private float lastPos;
    private boolean dragging;
    private float offset;
    private ValueAnimator springBack;

    public NestedScrollLayout(Context context) {
        this(context, null);
    }

    public NestedScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNestedListener(NestedListener listener) {
        nestedListener = listener;
    }

    public NestedListener getNestedListener() {
        return nestedListener;
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    public boolean isTouchEnable() {
        return touchEnable;
    }

    public void setIsViewPager(boolean viewPager) {
        isViewPager = viewPager;
    }

    public void setIsDisplacement(boolean displacement) {
        isDisplacement = displacement;
    }

    /** Whether the paged content has settled (a rebound starts only then). */
    public void setPageScrollStateChangeEnd(boolean end) {
        pageScrollStateChangeEnd = end;
    }

    public void setVivoPagerSnapHelper(PagerSnapHelper helper) {
        snapHelper = helper;
    }

    public PagerSnapHelper getVivoPagerSnapHelper() {
        return snapHelper;
    }

    /** Bottom padding of the content. */
    public int getChildBottomPadding() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child == null ? 0 : child.getPaddingBottom();
    }

    private boolean vertical() {
        return getOrientation() == VERTICAL;
    }

    private float pos(MotionEvent event) {
        return vertical() ? event.getY() : event.getX();
    }

    /** Whether the content can scroll on in the direction of a drag of delta. */
    private boolean contentCanScroll(float delta) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            return false;
        }
        int direction = delta > 0 ? -1 : 1;
        return vertical() ? child.canScrollVertically(direction) : child.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!touchEnable || (isViewPager && !pageScrollStateChangeEnd)) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = lastPos = pos(event);
                dragging = false;
                if (springBack != null && springBack.isRunning()) {
                    springBack.cancel();
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = pos(event) - downPos;
                if (!dragging && Math.abs(delta) > touchSlop && !contentCanScroll(delta)) {
                    dragging = true;
                    lastPos = pos(event);
                    if (nestedListener != null) {
                        nestedListener.onScrollStarted();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = lastPos = pos(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float now = pos(event);
                setOffset(offset + (now - lastPos) * DAMPING);
                lastPos = now;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                springBack();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setOffset(float value) {
        float old = offset;
        offset = value;
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child != null && isDisplacement) {
            if (vertical()) {
                child.setTranslationY(value);
            } else {
                child.setTranslationX(value);
            }
        }
        if (nestedListener != null) {
            int size = vertical() ? getHeight() : getWidth();
            nestedListener.onScrollOffset(size == 0 ? 0f : Math.abs(value) / size);
            if (vertical()) {
                nestedListener.onScrollChanged(this, 0, Math.round(-value), 0, Math.round(-old));
            } else {
                nestedListener.onScrollChanged(this, Math.round(-value), 0, Math.round(-old), 0);
            }
        }
    }

    private void springBack() {
        if (offset == 0f) {
            if (nestedListener != null) {
                nestedListener.onScrollEnded();
            }
            return;
        }
        springBack = ValueAnimator.ofFloat(offset, 0f);
        springBack.setDuration(SPRING_BACK_MILLIS);
        springBack.setInterpolator(new DecelerateInterpolator());
        springBack.addUpdateListener(animation -> setOffset((Float) animation.getAnimatedValue()));
        springBack.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (nestedListener != null) {
                    nestedListener.onScrollEnded();
                }
            }
        });
        springBack.start();
    }
}
