/*
 * Puts itself between the window's decor view and the activity's content, then lets ViewDragHelper
 * drag that content along one axis. Touches go to the helper while the gesture is on and no close
 * is under way; on release DragCallback picks slide-off or slide-back, computeScroll drives the
 * slide, and when the helper goes idle after a slide-off the activity is finished. Only
 * mContentView is captured, so attachToActivity must run before any drag.
 */
package com.vivo.carmode.view.swipview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Wraps an activity's content so that it can be swiped off the screen to close the activity.
 * The direction mode says where the content goes (left, right, up or down); once it has been
 * dragged past swipeBackFactor of the page (or flung that way) it slides off, isSwipeFinishing is
 * set and the activity is finished.
 */
public class SwipeBackOffLayout extends FrameLayout {
    public static final int DIRECTION_LEFT = 1001;
    public static final int DIRECTION_RIGHT = 1002;
    public static final int DIRECTION_TOP = 1003;
    public static final int DIRECTION_BOTTOM = 1004;

    /** Fling speed (px/s) that closes the page whatever the distance. */
    private static final float FLING_VELOCITY = 2000f;

    public boolean isSwipeFinishing = false;
    private float mSwipeBackFactor = 0.5f;
    private int mDirectionMode = DIRECTION_BOTTOM;
    private boolean mEnableGesture = true;
    private Activity mActivity;
    private View mContentView;
    private final ViewDragHelper mDragHelper;

    public SwipeBackOffLayout(Context context) {
        this(context, null);
    }

    public SwipeBackOffLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setSwipeBackFactor(float factor) {
        // The factor is kept between 0 and 1, the share of the page a drag must pass.
        mSwipeBackFactor = Math.max(0f, Math.min(1f, factor));
    }

    public void setDirectionMode(int directionMode) {
        mDirectionMode = directionMode;
    }

    public void setEnableGesture(boolean enable) {
        mEnableGesture = enable;
    }

    /**
     * Moves the activity's content view into this layout and puts this layout in its place.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        // The decor view's first child is taken as the content; if there is none nothing is moved
        // and no drag can capture a view.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View content = decorView.getChildAt(0);
        if (content == null) {
            return;
        }
        decorView.removeView(content);
        addView(content);
        mContentView = content;
        decorView.addView(this);
    }

    private boolean isHorizontal() {
        return mDirectionMode == DIRECTION_LEFT || mDirectionMode == DIRECTION_RIGHT;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a close is under way, touches bypass the drag helper so the slide-off cannot be
        // caught again.
        if (!mEnableGesture || isSwipeFinishing) {
            return super.onInterceptTouchEvent(ev);
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnableGesture || isSwipeFinishing) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and the release.
        return true;
    }

    @Override
    public void computeScroll() {
        // While the helper is still settling another frame is asked for; when it stops, the drag
        // state turns idle and onViewDragStateChanged runs.
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return mEnableGesture && child == mContentView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // The axis not in use reports no drag range, so ViewDragHelper checks the touch slop
            // only along the chosen axis.
            return isHorizontal() ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return isHorizontal() ? 0 : getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (mDirectionMode == DIRECTION_RIGHT) {
                // Right mode keeps left between 0 and the width, so the content moves only
                // rightwards and at most fully off screen.
                return Math.max(0, Math.min(left, getWidth()));
            } else if (mDirectionMode == DIRECTION_LEFT) {
                return Math.min(0, Math.max(left, -getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (mDirectionMode == DIRECTION_BOTTOM) {
                return Math.max(0, Math.min(top, getHeight()));
            } else if (mDirectionMode == DIRECTION_TOP) {
                return Math.min(0, Math.max(top, -getHeight()));
            }
            return 0;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int finalLeft = 0;
            int finalTop = 0;
            boolean close;
            switch (mDirectionMode) {
                case DIRECTION_LEFT:
                    close = -releasedChild.getLeft() > getWidth() * mSwipeBackFactor || xvel < -FLING_VELOCITY;
                    finalLeft = close ? -getWidth() : 0;
                    break;
                case DIRECTION_RIGHT:
                    // Example with width 1080 and factor 0.5: released at left 600 passes 540, so
                    // the content settles at 1080 and the page closes; released at 300 with a 2500
                    // px/s fling right also closes, while 300 at rest slides back to 0.
                    close = releasedChild.getLeft() > getWidth() * mSwipeBackFactor || xvel > FLING_VELOCITY;
                    finalLeft = close ? getWidth() : 0;
                    break;
                case DIRECTION_TOP:
                    close = -releasedChild.getTop() > getHeight() * mSwipeBackFactor || yvel < -FLING_VELOCITY;
                    finalTop = close ? -getHeight() : 0;
                    break;
                default:
                    close = releasedChild.getTop() > getHeight() * mSwipeBackFactor || yvel > FLING_VELOCITY;
                    finalTop = close ? getHeight() : 0;
                    break;
            }
            // settleCapturedViewAt only starts the slide; computeScroll carries it on.
            mDragHelper.settleCapturedViewAt(finalLeft, finalTop);
            invalidate();
            if (close) {
                // The flag is set as the slide starts, so touches stop reaching the helper and the
                // idle state that ends the slide finishes the activity.
                isSwipeFinishing = true;
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // The page has slid off: close the activity
            if (state == ViewDragHelper.STATE_IDLE && isSwipeFinishing && mActivity != null
                    && !mActivity.isFinishing()) {
                mActivity.finish();
            }
        }
    }
}
