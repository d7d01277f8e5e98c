/*
 * Adds an edge overscroll effect to a ViewPager. On the first or last page, or when there is only
 * one page, an outward drag moves the whole view by re-laying it out with a damped offset. On
 * release the layout snaps back and a spring is played through translationX. onInterceptTouchEvent
 * records the DOWN point and starting page, the MOVE branch of onTouchEvent picks a page case, and
 * UP or CANCEL triggers doSpringBack. originalBounds is the shared state: empty means at rest, and
 * non-empty holds the layout to return to.
 */
package com.vivo.sybenix.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

import display.DisplayHelper;

import tuning.ColumnUtils;

import sybenix.SybeNixLog;

@Deprecated
public class VivoViewPager extends ViewPager {

    private static final String TAG = "VivoViewPager";

    /**
     * Tracks the pointer whose x drives MOVE handling; it is set to -1 on UP or CANCEL and
     * reassigned when that pointer lifts.
     */
    public int activePointerId;
    /**
     * Page index at the time of ACTION_DOWN
     */
    public int downPageIndex = 0;
    /**
     * Set only on ACTION_DOWN in onInterceptTouchEvent. The MOVE branch measures the total drag
     * since DOWN from downX to tell outward from inward movement.
     */
    public int downX;
    public int downY;
    public boolean isDragging;
    public int lastTouchX;
    public int lastTouchY;
    /***
     *View init bound
     */
    public Rect originalBounds = new Rect();

    public boolean isSpringing = false;
    /**
     * Set once the overscroll code has acted during a gesture and cleared on UP or CANCEL. It also
     * keeps the page case from being logged again on later moves.
     */
    public boolean isScrollHandled = false;
    /**
     * False while the view is laid out away from originalBounds, and true again after doSpringBack
     * or a clamp back to the original bounds.
     */
    public boolean isInPlace = true;
    /**
     * If only you have up the offset distance, you can let the view to draw
     */
    public int moveThreshold = 2;

    /*************** Resistance **************/
    public float resistanceScale = 2.5f;
    /**
     * These four values shape calcSpringOffset's divisor: base*(1+t)^powerExponent +
     * scale*t^resistanceExponent, where t is the current displacement relative to the max offset.
     */
    public float resistanceExponent = 1.0f;
    public float resistanceBase = 1.0f;
    public float powerExponent = 1.2f;
    /**
     * Both limits are set to the same DisplayHelper value in init; the sign of the raw offset
     * picks which one calcSpringOffset uses.
     */
    public int maxLeftOffset;
    public int maxRightOffset;

    /*************** Page state **************/
    public int scrollState = -1;
    public int pagePosition = -1;
    public float scrollerPosition = -1;

    /*************** Spring **************/
    public ColumnUtils springScroller;
    /**
     * Reused for every spring; it only paces frames, and the position itself comes from
     * springScroller in springUpdateListener.
     */
    public ValueAnimator springAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);

    public VivoViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Damps a finger delta by dividing it by a value that grows as the view moves further from
     * position 0. At getLeft()=0, t is 0 and the divisor is 1, so a raw delta of 10 stays 10. At
     * getLeft()=maxOffset, t is 1 and the divisor is 2^1.2+2.5, about 4.8, so 10 becomes 2. The
     * result is truncated to int.
     */
    public final float calcSpringOffset(float rawOffset) {
        float maxOffset = rawOffset > 0 ? maxLeftOffset : maxRightOffset;

        // A zero max offset would make the tension infinite or NaN, so the view is not moved at
        // all.
        if (maxOffset == 0) {
            return 0;
        }

        float startTension = Math.abs(getLeft()) / maxOffset;
        float adjustedDelta = rawOffset / (resistanceBase * (float) Math
                .pow((1.0f + startTension), powerExponent) + resistanceScale * (float) Math
                .pow(startTension, resistanceExponent));

        return (int) adjustedDelta;
    }

    /**
     * Ends any running spring first so listeners don't stack. It then restores the layout to
     * originalBounds at once, and lets the animator move the view through translationX values from
     * springScroller. Emptying originalBounds marks the view as at rest, so the next overscroll
     * captures fresh bounds.
     */
    public final void doSpringBack() {
        SybeNixLog.verbose(TAG, "doSpringBack");
        endAnimator();

        isSpringing = true;
        springScroller = new ColumnUtils(getContext());
        springAnimator.setDuration(1500);
        springScroller.springBack(getLeft(), 0, 0);
        springAnimator.addUpdateListener(springUpdateListener);
        springAnimator.start();

        //restore the original bounds
        layout(originalBounds.left, originalBounds.top, originalBounds.right,
                originalBounds.bottom);
        originalBounds.setEmpty();

        //params reset
        isInPlace = true;
    }

    /**
     * Rounds to the nearest pixel; for example, 2 dp at density 3.0 gives 6.5, which truncates to
     * 6.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Guarded by isSpringing, so calling it when no spring runs does nothing. Removing the
     * listener keeps the next doSpringBack from adding a second one.
     */
    public final void endAnimator() {
        if (isSpringing) {
            SybeNixLog.verbose(TAG, "endAnimator");
            isSpringing = false;
            springAnimator.removeUpdateListener(springUpdateListener);
            springAnimator.end();
        }
    }

    public final void init() {
        // Turns the default of 2 dp into pixels, so moveThreshold is in pixels after this runs.
        moveThreshold = dpToPx(moveThreshold);
        DisplayHelper.init(getContext());
        maxRightOffset = maxLeftOffset = DisplayHelper.getMaxOffset(getContext());
        addOnPageChangeListener(pageChangeListener);
    }

    // get the Primary Pointer (multi-touch)
    public final void savePointerDown(MotionEvent ev) {
        final int actionIndex = ev.getActionIndex();
        final int id = ev.getPointerId(actionIndex);
        final int x = (int) ev.getX(actionIndex);
        final int y = (int) ev.getY(actionIndex);
        // Remember where we started
        lastTouchX = x;
        lastTouchY = y;
        activePointerId = id;
    }

    /**
     * Only the first call of a gesture records originalBounds, while the bounds are still the
     * resting layout; later calls leave them alone. The view is then shifted horizontally by the
     * damped offset.
     */
    public final void scrollByOffset(float offset) {
        //keep the original bounds until the view moves back to origin
        if (originalBounds.isEmpty()) {
            originalBounds.set(getLeft(), getTop(), getRight(), getBottom());
        }

        //update offset of view and notify viewpager to draw
        isInPlace = false;
        final int xOffset = (int) calcSpringOffset(offset);
        // When you can scroll, layout the ViewPager
        layout(getLeft() + xOffset, getTop(), getRight() + xOffset, getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();

        SybeNixLog.verbose(TAG, "onInterceptTouchEvent" + " action=" + action);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                SybeNixLog.verbose(TAG, "onInterceptTouchEvent ACTION_DOWN");
                //记录第一个手指的位置
                activePointerId = ev.getPointerId(0);
                lastTouchX = (int) ev.getX();
                lastTouchY = (int) ev.getY();
                downX = lastTouchX;
                downY = lastTouchY;
                downPageIndex = getCurrentItem();
                isDragging = true;
                break;
            }
        }
        // isDragging is set on every DOWN and cleared only on UP or CANCEL. Interception is left
        // to the ViewPager, so child views still receive taps and their own scrolls.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Only handles the primary pointer lifting: it switches tracking to the other of the first two
     * pointers. lastTouchX is reset at the same time, so the next MOVE delta doesn't jump.
     */
    public final void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // mPrimaryPointerId when a pointer is up
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastTouchX = (int) ev.getX(newPointerIndex);
            lastTouchY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                //记录第一个手指的位置
                int index = ev.findPointerIndex(activePointerId);
                // If the tracked pointer is gone from this event, tracking falls back to the first
                // pointer instead of failing on index -1.
                if (index == -1) {
                    activePointerId = ev.getPointerId(0);
                    index = 0;
                }
                final int x = (int) ev.getX(index);

                //real move distance
                final float deltaX = x - lastTouchX;
                lastTouchX = x;

                // The damped per-move delta decides whether the move passes moveThreshold, but the
                // raw deltaX is what gets applied.
                int xOffsetWithBounds = (int) calcSpringOffset(deltaX);
                //real move offset

                int xOffset = lastTouchX - downX;
                // Scroll to follow the XY axis
                final int deltaXTotal = xOffset;

                PagerAdapter adapter = getAdapter();
                // Throws if no adapter is set, because the page count decides the case below.
                Objects.requireNonNull(adapter);
                //Where only one
                if (adapter.getCount() == 1) {
                    if (!isScrollHandled) {
                        SybeNixLog.verbose(TAG, "Single Page");
                    }
                    // Inside the threshold, an already displaced view follows the finger by the
                    // raw delta. The move is skipped when it would land exactly on the original
                    // left edge.
                    if (xOffsetWithBounds <= moveThreshold && xOffsetWithBounds >= -moveThreshold) {
                        if (!isInPlace) {
                            //reset the param for spring back to origin
                            isScrollHandled = true;
                            if (getLeft() + deltaX != originalBounds.left) {
                                layout(getLeft() + (int) deltaX, getTop(), getRight() + (int) deltaX,
                                        getBottom());
                            }
                        }
                    } else {
                        scrollByOffset(deltaX);
                        isScrollHandled = true;
                    }
                    //"Where the middle pages
                } else if (downPageIndex != 0
                        && downPageIndex != getAdapter().getCount() - 1) {
                    if (!isScrollHandled) {
                        SybeNixLog.verbose(TAG, "Else Page");
                    }
                    isInPlace = true;
                    //Where only the start
                } else if (downPageIndex == 0) {
                    if (!isScrollHandled) {
                        SybeNixLog.verbose(TAG, "First Page");
                    }
                    // Overscroll from the first page only starts on a rightward drag: the damped
                    // step must exceed the threshold and the total drag since DOWN must be
                    // non-negative.
                    if (xOffsetWithBounds > moveThreshold && deltaXTotal >= 0) {
                        scrollByOffset(deltaX);
                        isScrollHandled = true;
                    } else {
                        if (!isInPlace) {
                            isScrollHandled = true;
                            // Dragging back lets the view follow the finger, but it is clamped at
                            // the original left edge, where isInPlace is restored.
                            if (getLeft() + deltaX >= originalBounds.left) {
                                layout(getLeft() + (int) deltaX, getTop(), getRight() + (int) deltaX,
                                        getBottom());
                            } else {
                                layout(originalBounds.left, originalBounds.top, originalBounds.right,
                                        originalBounds.bottom);
                                isInPlace = true;
                            }
                        }
                    }
                } else {
                    if (!isScrollHandled) {
                        SybeNixLog.verbose(TAG, "Last Page");
                    }
                    //"Where the end && x_OffsetWithBounds<-moveThreshold
                    if (xOffsetWithBounds < -moveThreshold && deltaXTotal <= 0) {
                        scrollByOffset(deltaX);
                        isScrollHandled = true;
                        //"else return to origin
                    } else {
                        if (!isInPlace) {
                            isScrollHandled = true;
                            if (getRight() + deltaX <= originalBounds.right) {
                                layout(getLeft() + (int) deltaX, getTop(), getRight() + (int) deltaX,
                                        getBottom());
                            } else {
                                layout(originalBounds.left, originalBounds.top, originalBounds.right,
                                        originalBounds.bottom);
                                isInPlace = true;
                            }
                        }
                    }
                }

                // The MOVE is consumed only while the pager sits exactly on a page (offset 0) and
                // the view is displaced, so ViewPager doesn't page during an overscroll.
                // scrollerPosition starts at -1 and only becomes 0 after onPageScrolled reports
                // it.
                if (isScrollHandled && scrollerPosition == 0 && !isInPlace) {
                    return true;
                } else {
                    return super.onTouchEvent(ev);
                }
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                SybeNixLog.verbose(TAG, "onInterceptTouchEvent ACTION_POINTER_DOWN");
                savePointerDown(ev);
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isScrollHandled = false;
                activePointerId = -1;
                isDragging = false;

                // A non-empty originalBounds means the view was displaced during this gesture.
                // This case then falls through to default so ViewPager still receives the UP.
                if (!originalBounds.isEmpty()) {
                    doSpringBack();
                }
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * page change listener
     */
    public OnPageChangeListener pageChangeListener = new OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            SybeNixLog.verbose(TAG, "onPageScrollStateChanged state=" + state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollerPosition = positionOffset;
            SybeNixLog.verbose(TAG, "onPageScrolled mScrollerPosition=" + scrollerPosition);
        }

        @Override
        public void onPageSelected(int position) {
            pagePosition = position;
            SybeNixLog.verbose(TAG, "onPageSelected mPagePosition=" + pagePosition);
        }
    };

    /**
     * Spring listener
     */
    public ValueAnimator.AnimatorUpdateListener springUpdateListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (isSpringing) {
                        if (springScroller.computeScrollOffset()) {
                            int value = springScroller.getCurrX();
                            setTranslationX(value);
                        } else {
                            endAnimator();
                        }
                    }
                }
            };

}
