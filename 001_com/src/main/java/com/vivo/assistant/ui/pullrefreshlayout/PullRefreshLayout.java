package com.vivo.assistant.ui.pullrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container. Pulling down while the target list is at its top moves the header in
 * (placed and moved by ShowGravity); releasing past the header's height starts a refresh, which
 * holds the header until finishRefresh. A header that is an OnPullListener is told each step.
 */
public class PullRefreshLayout extends FrameLayout {
    /** How much of the finger's travel the header follows. */
    private static final float DRAG_RATE = 0.5f;
    private static final long RESET_DURATION = 250;

    public View headerView;
    public View footerView;
    public int headerHeight;
    public int footerHeight;

    private final ShowGravity showGravity;
    private final int touchSlop;
    private View targetView;
    private OnRefreshListener refreshListener;
    private OnPullListener pullListener;
    private boolean refreshing;
    private boolean dragging;
    private boolean holdTriggered;
    private float downY;
    private int offset;
    private ValueAnimator offsetAnimator;

    /** Told when a pull asks for a refresh, and when the list asks for more. */
    public interface OnRefreshListener {
        void onRefresh();

        void onLoading();
    }

    /** Told the steps of a pull, for a header that shows them. */
    public interface OnPullListener {
        /** The pull distance as a share of the header's height (1 is the refresh point). */
        void onPullChange(float percent);

        /** The pull went past the refresh point. */
        void onPullHoldTrigger();

        /** The pull went back above the refresh point. */
        void onPullHoldUnTrigger();

        /** Released past the refresh point: the refresh runs. */
        void onPullHolding();

        /** The refresh ended; false when it was stopped without a result. */
        void onPullFinish(boolean success);

        /** The header is back out of sight. */
        void onPullReset();
    }

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.showGravity = new ShowGravity(this);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        pullListener = header instanceof OnPullListener ? (OnPullListener) header : null;
        if (header != null) {
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            addView(header);
        }
    }

    /** The list whose top position decides whether a pull starts; by default the first child. */
    public void setTargetView(View target) {
        this.targetView = target;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends the refresh with its result shown, and moves the header out. */
    public void finishRefresh() {
        endRefresh(true);
    }

    /** Ends the refresh without a result, and moves the header out. */
    public void stopRefresh() {
        endRefresh(false);
    }

    private void endRefresh(boolean success) {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (pullListener != null) {
            pullListener.onPullFinish(success);
        }
        animateOffsetTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        headerHeight = headerView != null ? headerView.getMeasuredHeight() : 0;
        footerHeight = footerView != null ? footerView.getMeasuredHeight() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        showGravity.layoutChildren(left, top, right, bottom);
        showGravity.translateHeader(offset);
    }

    private View target() {
        if (targetView != null) {
            return targetView;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    private boolean canPull() {
        View target = target();
        return !refreshing && headerView != null && (target == null || !target.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                    downY = ev.getY();
                    cancelAnimation();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (canPull() && ev.getY() - downY > touchSlop) {
                        dragging = true;
                        downY = ev.getY();
                    }
                    return dragging;
                }
                setOffset((int) Math.max(0, (ev.getY() - downY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                return true;
            default:
                return dragging;
        }
    }

    private void onRelease() {
        if (headerHeight > 0 && offset >= headerHeight) {
            refreshing = true;
            animateOffsetTo(headerHeight);
            if (pullListener != null) {
                pullListener.onPullHolding();
            }
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            animateOffsetTo(0);
        }
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        showGravity.translateHeader(offset);
        View target = target();
        if (target != null && target.getParent() == this) {
            target.setTranslationY(offset);
        }
        if (pullListener != null && headerHeight > 0) {
            pullListener.onPullChange(offset / (float) headerHeight);
            if (!holdTriggered && offset >= headerHeight) {
                holdTriggered = true;
                pullListener.onPullHoldTrigger();
            } else if (holdTriggered && offset < headerHeight) {
                holdTriggered = false;
                pullListener.onPullHoldUnTrigger();
            }
        }
        if (offset == 0 && !refreshing) {
            holdTriggered = false;
            if (pullListener != null) {
                pullListener.onPullReset();
            }
        }
    }

    private void animateOffsetTo(int to) {
        cancelAnimation();
        offsetAnimator = ValueAnimator.ofInt(offset, to);
        offsetAnimator.setDuration(RESET_DURATION);
        offsetAnimator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        offsetAnimator.start();
    }

    private void cancelAnimation() {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
            offsetAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
