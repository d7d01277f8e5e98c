/*
 * A horizontal scroller with two resting positions, left (type 4005) and right (type 4006), plus a
 * rubber-band drag past either end. onInterceptTouchEvent claims gestures that are more horizontal
 * than vertical. onTouchEvent feeds them to commOnTouchEvent, which shifts the child by a quarter
 * of the finger movement while the scroll sits at an edge and records its original bounds in
 * mRect. On release, dealMoveAndAnimation snaps the child back from any overdrag. Otherwise it
 * snaps to the nearer side and reports a side change through CardScrollInterface. onScrollChanged
 * keeps mCurrentX and the resting type current, and mView, the first child, is taken when the view
 * is attached.
 */
package com.vivo.scenehiboard.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

import com.vivo.scenehiboard.utils.LogUtils;

public class CustomMirafenScrollView extends HorizontalScrollView {

    private static final String TAG = "CustomMirafenScrollView";

    /**
     * Gesture start point from ACTION_DOWN, used to tell horizontal drags from vertical ones.
     */
    private float mX = 0;
    private float mY = 0;
    private View mView;

    /**
     * Child bounds before an overdrag. Empty means no overdrag is pending.
     */
    private Rect mRect = new Rect();

    private int mCurrentX;

    //第二屏开始位置
    private static int mScreenWidth;

    /**
     * Snap threshold in pixels. A release within 100 px of the current side snaps back to that
     * side.
     */
    private static int mLimitLentth = 100;

    private int mRightLimitX;

    /**
     * False until one ACTION_MOVE has been seen. This zeroes the first delta, since mMovex still
     * holds the x of an earlier gesture.
     */
    private boolean mFlag = false;

    private CardScrollInterface mCardScrollInterface;

    private float mMovex = 0;

    // 4005: 停在左侧(sport)，4006: 停在右侧(skin)
    private int type=4005;

    public interface CardScrollInterface {
        void cardScrollListener(int type);
    }

    public CustomMirafenScrollView(Context context) {
        super(context);
        init();
    }

    public CustomMirafenScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomMirafenScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mScreenWidth = this.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Reaching scroll 0 or the far end fixes the side used by the next snap. It also clears
        // mFlag, so the next move starts with a zero delta.
        mCurrentX = l;
        int offset = mView.getMeasuredWidth() - this.getWidth();
        if (l == 0) {
            mFlag = false;
            type=4005;
        }
        if (l == offset) {
            mFlag = false;
            type=4006;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        if (getChildCount() > 0) {
            mView = getChildAt(0);
        }
        super.onAttachedToWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        if (mView != null) {
            commOnTouchEvent(ev);
        }
        // Always consumes the event, so parents never receive unhandled touches from this view.
        return true;
    }

    public void commOnTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        LogUtils.d(TAG, "commOnTouchEvent:action=" + action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                float preX = mMovex;
                float nowX = ev.getX();
                // The cast happens before the division, and layout halves it again, so the child
                // moves a quarter of the finger. For example, 300 to 260 gives 40, then deltaX 20,
                // then a 10 px shift.
                int deltaX = (int) (preX - nowX) / 2;
                if (!mFlag)
                    deltaX = 0;
                mMovex = nowX;
                if (isNeedMove()) {
                    // Only the first overdrag step stores the bounds, so mRect keeps the position
                    // from before the drag.
                    if (mRect.isEmpty()) {
                        mRect.set(mView.getLeft(), mView.getTop(), mView.getRight(), mView.getBottom());
                    }
                    mView.layout(mView.getLeft() - deltaX / 2, mView.getTop(), mView.getRight()
                            - deltaX / 2, mView.getBottom());
                }
                mFlag = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dealMoveAndAnimation();
                break;
            default:
                break;
        }
    }

    public void dealMoveAndAnimation() {
        if (isNeedAnimation()) {
            animation();
            mFlag = false;
        }
        // Snapping happens only when the scroll is between the edges. For example, with type 4005
        // and mCurrentX 150, the scroll passes 100, moves to mScreenWidth and reports 4006.
        if (!isNeedMove()) {
            if (type == 4005) {
                if (mCurrentX < mLimitLentth) {
                    scrollToSport();
                } else {
                    scrollToSkin();
                    if (mCardScrollInterface != null)
                        mCardScrollInterface.cardScrollListener(4006);
                }
            }
            if (type == 4006) {
                if (mCurrentX > mRightLimitX) {
                    scrollToSkin();
                } else {
                    scrollToSport();
                    if (mCardScrollInterface != null)
                        mCardScrollInterface.cardScrollListener(4005);
                }
            }
        }
    }

    public void animation() {
        // The child is laid back at the saved bounds at once. Clearing mRect makes isNeedAnimation
        // false until the next overdrag.
        TranslateAnimation taf = new TranslateAnimation(mView.getLeft(), mRect.left, 0, 0);
        taf.setDuration(200);
        mView.startAnimation(taf);
        mView.layout(mRect.left, mRect.top, mRect.right, mRect.bottom);
        mRect.setEmpty();
    }

    public boolean isNeedAnimation() {
        return !mRect.isEmpty();
    }

    public boolean isNeedMove() {
        // Also refreshes mRightLimitX. For example, a 2160 px child in a 1080 px view gives offset
        // 1080 and mRightLimitX 980.
        int offset = mView.getMeasuredWidth() - this.getWidth();
        mRightLimitX = offset - mLimitLentth;
        int scrollX = this.getScrollX();
        if (scrollX == 0 || scrollX == offset) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        int action = ev.getAction();
        LogUtils.d(TAG, "onInterceptTouchEvent:action=" + action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mX = ev.getX();
                mY = ev.getY();
                // The parent is blocked at once, so a horizontal drag cannot be stolen before the
                // first move is judged.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(mX - ev.getX());
                float dy = Math.abs(mY - ev.getY());
                // A horizontal-dominant move is intercepted. A vertical one hands control back to
                // the parent.
                if (dx > dy) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                this.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            case MotionEvent.ACTION_CANCEL:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return false;
    }

    public void initScroll() {
        LogUtils.d(TAG, "initScroll");
        smoothScrollTo(0, 0);
    }

    /**
     * Uses the screen width as the right resting position, not the measured child offset.
     */
    public void scrollToSkin() {
        LogUtils.d(TAG, "scrollToSkin");
        smoothScrollTo(mScreenWidth, 0);

    }

    public void scrollToSport() {
        LogUtils.d(TAG, "scrollToSport");
        smoothScrollTo(0, 0);
    }

    public void setCardScrollInterface(CardScrollInterface mCardScrollInterface) {
        this.mCardScrollInterface = mCardScrollInterface;
    }
}
