/*
 * A RelativeLayout that lets registered listeners intercept and handle touch events before its
 * normal handling runs. Every listener is asked about every event. If any of them returns true,
 * the layout intercepts or consumes the event and does not fall back to the RelativeLayout
 * behaviour.
 */
package com.vivo.ui.view.delete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.concurrent.CopyOnWriteArraySet;

public class DeleteRootRelativeLayout extends RelativeLayout {

    /**
     * A copy-on-write set, so a listener can add or remove itself while dispatch is looping
     * without a ConcurrentModificationException; adding the same listener twice has no effect.
     */
    public CopyOnWriteArraySet<OnTouchEventListener> touchEventListeners = new CopyOnWriteArraySet<>();
    public DeleteRootRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeleteRootRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null listener is ignored instead of being stored.
     */
    public void addTouchEventListener(OnTouchEventListener listener) {
        if (listener == null) {
            return;
        }
        touchEventListeners.add(listener);
    }

    public void removeTouchEventListener(OnTouchEventListener listener) {
        if (listener == null) {
            return;
        }
        touchEventListeners.remove(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once this returns true, Android sends ACTION_CANCEL to the child that held the gesture
        // and routes the rest of the gesture to onTouchEvent here.
        if (dispatchInterceptTouchEvent(this, ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dispatchTouchEvent(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @SuppressWarnings("unchecked")
    public final boolean dispatchInterceptTouchEvent(ViewGroup view, MotionEvent event) {
        boolean intercept = false;
        // The loop does not stop at the first true, so each listener sees the event even after an
        // earlier one has claimed it.
        for (OnTouchEventListener listener : touchEventListeners) {
            if (listener.onInterceptTouchEvent(view, event)) {
                intercept = true;
            }
        }
        return intercept;
    }
    
    @SuppressWarnings("unchecked")
    public final boolean dispatchTouchEvent(ViewGroup view, MotionEvent event) {
        boolean consume = false;
        // As with interception, every listener is called and any single true means the event is
        // consumed.
        for (OnTouchEventListener listener : touchEventListeners) {
            if (listener.onTouchEvent(view, event)) {
                consume = true;
            }
        }
        return consume;
    }

}
