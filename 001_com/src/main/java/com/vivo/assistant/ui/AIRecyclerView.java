/*
 * A RecyclerView that reports taps on empty space, clears item highlighting when a dimmed item is
 * touched, scales vertical fling speed (halved by default), and, while its first item is on
 * screen, turns vertical drags into progress of an attached ItemAnimation instead of scrolling.
 * Touch handling shares touchStartY, touchStartState and animationProgress across events: a down
 * event, seen in onInterceptTouchEvent or onTouchEvent, records the start; move events drive
 * updateAnimation; and the up event settles the animation at 0 or 1 and saves a visibility value
 * to shared preferences.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.assistant.ui.express.ExpressAdapter;
import com.vivo.assistant.ui.holder.ItemAnimationBase;

public class AIRecyclerView extends RecyclerView {
    public static final String TAG = AIRecyclerView.class.getSimpleName();
    /**
     * Chooses the adapter class used for the highlight reset: "EXPRESS" means ExpressAdapter, and
     * any other value, including null, means ExpressCardAdapter.
     */
    private String adapterType;
    private BlankListener blankListener;
    /**
     * Last progress returned by updateAnimation, snapped to 0 or 1 when a drag is settled.
     */
    private float animationProgress;
    private GestureDetectorCompat gestureDetector;
    private ItemAnimation itemAnimation;
    /**
     * Multiplier applied to vertical fling velocity in fling.
     */
    private Float scale = Float.valueOf(0.5f);
    /**
     * Visibility state of the animation at touch down, compared with 0 (shown) and 4 (hidden)
     * while moving.
     */
    private int touchStartState;
    private float touchStartY;

    /** Told of a tap on the list's empty space. */
    public interface BlankListener {
        void onBlankClick();
    }

    public AIRecyclerView(Context context) {
        super(context);
    }

    public AIRecyclerView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AIRecyclerView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Must be called before any touch reaches onTouchEvent, because that method uses the gesture
     * detector created here without a null check.
     */
    public void setBlankListener(BlankListener blankListener) {
        this.blankListener = blankListener;
        this.gestureDetector = new GestureDetectorCompat(getContext(), new TouchGestureListener(this));
    }

    /**
     * Casts the layout manager, so the list must use a LinearLayoutManager or a subclass of it.
     */
    public boolean isFirstItemVisible() {
        return ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition() == 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // When the detector reports the gesture, a tap on no child goes to the blank listener and
        // consumes the event.
        if (this.gestureDetector.onTouchEvent(motionEvent)) {
            View findChildViewUnder = findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (findChildViewUnder == null) {
                this.blankListener.onBlankClick();
                return true;
            } else if (!("highlight".equals(findChildViewUnder.getTag()) || findChildViewUnder.getAlpha() == 1.0f)) {
                if ("EXPRESS".equals(this.adapterType)) {
                    ((ExpressAdapter) getAdapter()).setHighlightPosition(-1);
                } else {
                    ((ExpressCardAdapter) getAdapter()).setHighlightId("");
                }
            }
        }
        int action = motionEvent.getAction();
        if (this.itemAnimation != null) {
            float y;
            switch (action) {
                case 0:
                    this.touchStartY = motionEvent.getY();
                    this.touchStartState = this.itemAnimation.getVisibilityState();
                    break;
                case 1:
                    y = motionEvent.getY();
                    // Runs on every release: it stores 0 when the first item is on screen and 4
                    // otherwise, whether or not an animation is settled.
                    getContext().getSharedPreferences("magnets_ticker", 0).edit().putInt("magnet_stickers_visibility", isFirstItemVisible() ? 0 : 4).apply();
                    // Settles only a partial state. For example, with a start Y of 100, a release
                    // at 150 and progress 0.4, the animation finishes and progress becomes 1; the
                    // same release with progress already 1 is left to the list.
                    if (isFirstItemVisible() && !(this.animationProgress == 1.0f && y >= this.touchStartY) && !(this.animationProgress == 0.0f && y <= this.touchStartY)) {
                        this.itemAnimation.finishAnimation(this.touchStartY, y, this.animationProgress);
                        this.animationProgress = y >= this.touchStartY ? 1.0f : 0.0f;
                        // Halts any scroll the drag began, since the animation has taken the
                        // gesture.
                        stopScroll();
                        return true;
                    }
                    break;
                case 2:
                    y = motionEvent.getY();
                    // State 0 is shown and 4 is hidden; dragging further in the same direction is left to the list
                    if (isFirstItemVisible() && !(this.touchStartState == 0 && y >= this.touchStartY) && !(this.touchStartState == 4 && y <= this.touchStartY)) {
                        this.animationProgress = this.itemAnimation.updateAnimation(y, this.touchStartY);
                        return true;
                    }
                    break;
            }
        } else {
            switch (action) {
                case 2:
                    this.touchStartY = motionEvent.getY();
                    break;
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Down events reach this method before onTouchEvent, so the start point and the highlight
        // reset are also taken here; unlike onTouchEvent, a touch on empty space does nothing
        // here.
        if (motionEvent.getAction() == 0) {
            if (this.itemAnimation != null) {
                this.touchStartY = motionEvent.getY();
                this.touchStartState = this.itemAnimation.getVisibilityState();
            }
            View findChildViewUnder = findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (!(findChildViewUnder == null || "highlight".equals(findChildViewUnder.getTag()) || findChildViewUnder.getAlpha() == 1.0f)) {
                if ("EXPRESS".equals(this.adapterType)) {
                    ((ExpressAdapter) getAdapter()).setHighlightPosition(-1);
                } else {
                    ((ExpressCardAdapter) getAdapter()).setHighlightId("");
                }
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean fling(int i, int i2) {
        // Only vertical velocity is scaled: with the default 0.5, a velocity of 4000 becomes 2000,
        // and horizontal velocity is unchanged.
        return super.fling(i, (int) (((float) i2) * this.scale.floatValue()));
    }

    public void setScale(float f) {
        this.scale = Float.valueOf(f);
    }

    public void setAdapterType(String str) {
        this.adapterType = str;
    }

    public void setItemAnimation(ItemAnimationBase itemAnimationBase) {
        // Only ItemAnimation instances are kept; null clears the animation, and any other
        // ItemAnimationBase leaves the current one unchanged.
        if (itemAnimationBase instanceof ItemAnimation) {
            this.itemAnimation = (ItemAnimation) itemAnimationBase;
        } else if (itemAnimationBase == null) {
            this.itemAnimation = null;
        }
    }
}
