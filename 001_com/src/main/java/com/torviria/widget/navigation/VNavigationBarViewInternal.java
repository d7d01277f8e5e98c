package com.torviria.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torviria.widget.navigation.navigation.VNavMenuItem;

/**
 * The inner view of a bottom navigation bar, around its item layout. While clicks are blocked
 * (during the bar's own animations) taps on the items change nothing.
 */
public class VNavigationBarViewInternal extends FrameLayout {

    /** Told when an item of the bar is clicked. */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(VNavMenuItem item);
    }

    private boolean clickBlocked;

    public VNavigationBarViewInternal(Context context) {
        this(context, null);
    }

    public VNavigationBarViewInternal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VNavigationBarViewInternal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClickBlocked(boolean blocked) {
        clickBlocked = blocked;
    }

    public boolean isClickBlocked() {
        return clickBlocked || !isEnabled();
    }
}
