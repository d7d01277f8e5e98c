/*
 * A ListView that decides, gesture by gesture, whether it or its parent handles touch. With more
 * than two adapter items it keeps the whole gesture and asks the parent not to intercept. With no
 * adapter, or two or fewer items, it hands drags to the parent, and it swallows a release that
 * lands on a different row from the press, so no tap fires on either row.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ListView;

public class ExpiredMeetingListView extends ListView {
    /**
     * Row under the finger at ACTION_DOWN, from pointToPosition; compared with the row under the
     * release to detect a finger that slid to another row.
     */
    private int mPosition;
    public ExpiredMeetingListView(Context context) {
        super(context);
    }

    public ExpiredMeetingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpiredMeetingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Example: with 3 items the parent is blocked and the list scrolls normally; with 2 items
        // the switch below runs instead.
        if (getAdapter() != null && getAdapter().getCount() > 2) {
            ViewParent parent = getParent();
            parent.requestDisallowInterceptTouchEvent(true);
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mPosition = pointToPosition((int)ev.getX(), (int)ev.getY());
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // Moves are consumed without reaching the list, and the parent may intercept them,
                // so a short list never scrolls itself.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                clearPressedState();
                int y = pointToPosition((int)ev.getX(), (int)ev.getY());
                // Example: press on row 0 and release over row 1, and the release is swallowed, so
                // neither row gets a click.
                if (y != mPosition) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    this.setPressed(false);
                    this.invalidate();
                    return true;
                }
                super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Unpresses every visible child; any exception is swallowed.
     */
    private void clearPressedState() {
        try {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                getChildAt(i).setPressed(false);
            }
        } catch (Exception e) {}
    }
}
