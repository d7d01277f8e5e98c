/*
 * A horizontal scroll view that snaps to the start or to one screen width when the finger lifts.
 * onScrollChanged keeps the last two x positions, and onTouchEvent compares them on release to
 * choose the direction.
 */
package com.vivo.assistant.services.scene.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.vivo.common.log.CommonLogger;

public class SportMainScrollView extends HorizontalScrollView {
    private static final String TAG = "SportMainScrollView";
    /**
     * This value is shared by all instances, and every constructor overwrites it with the display
     * width through init.
     */
    private static int max_scroll_distance = 1500;
    private int mCurrentX;
    private int mOldX;

    public SportMainScrollView(Context context) {
        super(context);
        init();
    }

    public SportMainScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SportMainScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        max_scroll_distance = getResources().getDisplayMetrics().widthPixels;
        CommonLogger.d(TAG, "max_scroll_distance: " + max_scroll_distance);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        this.mOldX = oldX;
        this.mCurrentX = x;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        int action = ev.getAction();
        CommonLogger.d(TAG, "action: " + action);
        CommonLogger.d(TAG, "max_scroll_distance: " + max_scroll_distance);
        switch (action) {
            case 1:
                CommonLogger.d(TAG, "mCurrentX: " + this.mCurrentX);
                CommonLogger.d(TAG, "mOldX: " + this.mOldX);
                if (this.mCurrentX > this.mOldX) {
                    smoothScrollTo(max_scroll_distance, 0);
                    break;
                } else if (this.mCurrentX < this.mOldX) {
                    smoothScrollTo(0, 0);
                    break;
                }
                break;
        }
        return true;
    }
}
