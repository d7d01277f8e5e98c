/*
 * Drives a scroll-and-fade effect around one adapter position (itemPosition) in an AIRecyclerView,
 * and does nothing while that position is 0. Drag distance is measured from the moment that item
 * becomes first visible. It sets the target view's alpha and a status from 0 to 3, and on release
 * the list is scrolled so the item either settles or moves off the top. Flings are watched through
 * attach and detach callbacks: when a neighbour of the target appears or leaves while settling,
 * the layout manager scale goes to 0 and animating is set, and the idle state then restores the
 * scale and snaps. Status changes are pushed to registered DragListeners.
 */
package com.vivo.assistant.ui.schedule;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.log3.DisplayUtils2;
import app.log3.JoviLog;

import com.vivo.assistant.R;
import com.vivo.ui.view.AILinearLayoutManager;
import com.vivo.ui.view.AIRecyclerView;
import com.vivo.ui.view.delete.OnTouchEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class SmoothScrollAnimation implements OnTouchEventListener<AIRecyclerView>, RecyclerView.OnChildAttachStateChangeListener {
    public final String TAG = "SmoothScrollAnimation";
    public final AIRecyclerView recyclerView;
    /**
     * Adapter position the effect tracks; 0 disables every callback below, so setItemPosition must
     * be called with a nonzero value first.
     */
    public int itemPosition = 0;
    public final AILinearLayoutManager layoutManager;
    public CopyOnWriteArrayList<DragListener> dragListeners = new CopyOnWriteArrayList<>();
    /**
     * Y of the gesture baseline, set on ACTION_DOWN and again on the first move after the tracked
     * item becomes first visible, so drag distance counts from there.
     */
    public float downY = 0;
    /**
     * Tracked item's view captured during a drag; cleared on every ACTION_DOWN so the next drag
     * picks a fresh baseline.
     */
    public View firstVisibleView;
    /**
     * View currently attached at itemPosition, or null once it detaches; alpha changes on it go
     * through setViewAlpha, which ignores null.
     */
    public View targetView;
    public final float dragThreshold;
    public boolean animating = false;
    /**
     * 0 and 3 are the resting states after release or idle (3 leaves the target at alpha 1, 0 at
     * alpha 0); 1 and 2 are set only during a drag, 2 once the pull exceeds dragThreshold.
     */
    public int mStatus = 0;
    /**
     * Last vertical fling velocity; its sign picks which attach or detach event starts the
     * animation, and it is reset to 0 at idle.
     */
    public int flingDy = 0;


    public SmoothScrollAnimation(AIRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        layoutManager = new AILinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setScale(1);
        recyclerView.addTouchListener(this);
        // 250 dp in pixels; at a density of 3 this is 750 px, used both as the pull distance that
        // reaches status 2 and as the divisor for the fade.
        dragThreshold = DisplayUtils2.dp2px(recyclerView.getContext(), 250.0f);
        recyclerView.addOnChildAttachStateChangeListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(itemPosition == 0) return;
                switch (newState) {
                    // Idle ends any fling or snap: with no animation running, the status is
                    // settled from where the list stopped; otherwise the scale is restored and the
                    // list snaps toward the tracked item.
                    case RecyclerView.SCROLL_STATE_IDLE:{
                        flingDy = 0;
                        int firstVisiblePosition = SmoothScrollAnimation.this.recyclerView.getFirstVisiblePosition();
                        JoviLog.debug(TAG, "onScrollStateChanged firstVisiblePosition:" + firstVisiblePosition);
                        if (!animating) {
                            // Rows above the tracked item are still visible, so the result is
                            // status 3; otherwise the previous status stays.
                            if (firstVisiblePosition < itemPosition)
                                setStatus(3);
                            setViewAlpha(targetView, mStatus == 3 ? 1 : 0);
                        } else { //动画停止后，把动画置为不可滚动。
                            animating = false;
                            layoutManager.setScale(1);//动画停止后，把动画置为不可滚动。
                            // Tracked item first visible snaps it with isTop false; the next item
                            // first visible scrolls with isTop true; any other position leaves the
                            // list where it stopped.
                            if (firstVisiblePosition == itemPosition) {
                                View firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition);
                                smoothScrollIntoView(firstVisibleView, false);
                            } else if (firstVisiblePosition == itemPosition + 1) {
                                View firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition);
                                smoothScrollIntoView(firstVisibleView, true);
                            }
                        }
                        break;
                    }
                }
            }
        });
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Only records the vertical velocity; returning false lets RecyclerView run its
                // normal fling.
                flingDy = velocityY;
                return false;
            }
        });
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public AILinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addDragListener(DragListener dragListener) {
        if (dragListener == null) return;
        dragListeners.add(dragListener);
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        // An unchanged status is not re-sent, so listeners see each value only when it changes.
        if (mStatus == status) return;
        mStatus = status;
        for (DragListener dragListener : dragListeners) {
            dragListener.onDrag(status);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(AIRecyclerView recyclerView, MotionEvent event) {
        JoviLog.debug(TAG, "onInterceptTouchEvent:" + event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false below means this never takes the gesture from the children; it
                // only resets the drag baseline and scale on each press.
                firstVisibleView = null;
                downY = event.getY();
                layoutManager.setScale(1);
                break;
        }
        return false;
    }

    @Override
    public void onChildViewAttachedToWindow(View child) {
        if(itemPosition == 0) return;
        // Every child must carry an Integer position under this tag; a missing tag would throw
        // while unboxing.
        int position = (Integer) child.getTag(R.id.adapter_bind_position_id);
        JoviLog.debug(TAG, flingDy + " onChildViewAttachedToWindow " + " position:" + position + " itemPosition:" + itemPosition + " alpha:" + child.getAlpha() + " mStatus:" + mStatus + " scrollState:" + recyclerView.getScrollState());
        if (position == itemPosition) targetView = child;
        // Outside a fling settle, the target is kept hidden unless status is 3, and any other
        // child left at alpha 0 is made visible again.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_SETTLING) {
            if (position == itemPosition) {
                if (mStatus != 3) setViewAlpha(child, 0);
            } else {
                if (child.getAlpha() == 0) setViewAlpha(child, 1);
            }
            return;
        }
        // During a settle every attached child becomes opaque; only a negative fling velocity goes
        // further, showing the target when an earlier row attaches and starting the animation with
        // status 0 when the row after the target attaches.
        setViewAlpha(child, 1);
        if (flingDy >= 0) return;
        if (position < itemPosition) setViewAlpha(targetView, 1);
        JoviLog.debug(TAG, "onChildViewAttachedToWindow position:" + position);
        if (position == itemPosition + 1) {
            layoutManager.setScale(0);//开启动画
            animating = true;
            setStatus(0);
        }

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if(itemPosition == 0)
            return;
        int position = (Integer) view.getTag(R.id.adapter_bind_position_id);
        if (position == itemPosition) targetView = null;
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_SETTLING)
            return;
        // Mirror of the attach case: only a positive fling velocity with the row just before the
        // tracked item leaving starts the animation.
        if (flingDy <= 0) return;
        JoviLog.debug(TAG, "onChildViewAttachedToWindow position:" + position);
        if (position == itemPosition - 1) {
            layoutManager.setScale(0);//开启动画
            animating = true;
            setStatus(0);
        }

    }

    @Override
    public boolean onTouchEvent(AIRecyclerView recyclerView, MotionEvent event) {
        if(itemPosition == 0) return false;
        int firstVisiblePosition = recyclerView.getFirstVisiblePosition();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Finger travel since the baseline, positive when moving down.
                float dy = event.getY() - downY;
                if (firstVisiblePosition == itemPosition) {
                    // First move with the tracked item at the top moves the baseline here, so a
                    // drag that began on another row is measured only from this point.
                    if (firstVisibleView == null) {
                        downY = event.getY();
                        firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition);
                        if (mStatus != 3) setViewAlpha(targetView, 0);
                    }
                    int bottom = layoutManager.getDecoratedBottom(firstVisibleView);
                    if (dy >= 0) {
                        // With a 750 px threshold, dy 800 gives status 2; dy 400 with the row
                        // bottom at 300 px sets alpha 300/750 = 0.4 and status 1; with the bottom
                        // at 800 px nothing changes.
                        if (dy - dragThreshold > 0) {
                            setStatus(2);
                        } else {
                            if (mStatus != 3)
                                if (bottom < dragThreshold) {
                                    setViewAlpha(targetView, bottom / dragThreshold);
                                    setStatus(1);
                                }
                        }
                    }
                    // Scale 0.3 is held while the tracked item stays first visible; once another
                    // row is first and the finger is back within 50 dp of the baseline, scale
                    // returns to 1.
                    layoutManager.setScale(0.3f);
                } else {
                    if (firstVisibleView != null) {
                        if (Math.abs(dy) < DisplayUtils2.dp2px(recyclerView.getContext(), 50)) {
                            layoutManager.setScale(1);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Scale returns to 1 before snapping; the status moves to 3 or 0 only when a
                // captured view could be snapped, a pull that reached status 2 ending at 3 and
                // anything else at 0.
                layoutManager.setScale(1);
                if (firstVisiblePosition == itemPosition) {
                    animating = false;
                    if (smoothScrollIntoView(firstVisibleView, mStatus == 2)) {
                        setStatus(mStatus == 2 ? 3 : 0);
                    }
                } else if (firstVisiblePosition < itemPosition) {
                    setStatus(3);
                } else {
                    setStatus(0);
                }
                setViewAlpha(targetView, mStatus == 3 ? 1 : 0);
                break;
        }
        return false;
    }

    /**
     * Returns false without scrolling for a null view; otherwise posts the scroll to the view's
     * message queue and returns true at once.
     */
    public final boolean smoothScrollIntoView(final View view, boolean isTop) {
        if (view == null) {
            JoviLog.debug(TAG, "firstVisibleView is null ");
            return false;
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (view == null)
                        return;
                    // The visible rect is read when the runnable runs, so it reflects the layout
                    // at that time, not when posted.
                    Rect visibleRect = new Rect();
                    view.getLocalVisibleRect(visibleRect);
                    int smoothDy;
                    // isTop scrolls up with a negative distance: a 500 px view with 300 px visible
                    // gives -(500 + 300) = -800.
                    if (isTop) {
                        JoviLog.debug(TAG, "visibleRect.top:" + visibleRect.top + " visibleRect.bottom:" + visibleRect.bottom);
                        if (visibleRect.top < 0 && visibleRect.bottom < 0) {//第一个item被遮挡
                            smoothDy = (-visibleRect.height()) + visibleRect.top;
                        } else {
                            smoothDy = -(view.getHeight() + visibleRect.height());
                        }
                    } else {
                        // A visible height of 600 px gives 600 - 400 = 200, scrolling the list
                        // down by 200 px.
                        smoothDy = visibleRect.height() - 400;
                    }
                    JoviLog.debug(TAG, "isTop:" + isTop + " smoothDy:" + smoothDy);
                    // The distance is divided by the scale read now; at scale 1 it is used
                    // unchanged, while at 0.3 a distance of -300 would become -1000.
                    recyclerView.smoothScrollBy(0, (int) (smoothDy / layoutManager.getScale()));
                }
            });
        }
        return true;
    }

    /**
     * Changes only the tracked position; status, targetView and alpha are left as they are.
     */
    public void setItemPosition(int position) {
        this.itemPosition = position;
        JoviLog.debug(TAG, "setitemPosition" + position);
    }
    public void setViewAlpha(View view,float alpha){
        if(view != null) view.setAlpha(alpha);
    }

    public interface DragListener {
        void onDrag(int status);
    }
}
