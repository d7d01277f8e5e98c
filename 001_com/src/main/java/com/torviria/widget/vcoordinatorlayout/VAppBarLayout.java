package com.torviria.widget.vcoordinatorlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The title area at the top of a coordinator layout. It collapses by a vertical offset (0 when
 * expanded, down to minus its collapsible height) as the page content scrolls, and follows the
 * content's overscroll down. Offset listeners (f_2) are told each change.
 */
public class VAppBarLayout extends LinearLayout implements com.torviria.widget.vcoordinatorlayout.resources.OverscrollListener {

    /** Told about the app bar's offset and state. */
    public interface f_2 {
        /** The offset changed while moving. */
        void b(VAppBarLayout appBarLayout, int verticalOffset);

        /** The offset settled. */
        void c(VAppBarLayout appBarLayout, int verticalOffset);

        /** The app bar was laid out again. */
        void f(VAppBarLayout appBarLayout);

        /** The app bar became expanded or collapsed. */
        void h(VAppBarLayout appBarLayout, boolean expanded);
    }

    private static final long EXPAND_DURATION = 250L;

    private final List<f_2> listeners = new ArrayList<>();
    private int verticalOffset;
    private int collapsibleHeight;
    private boolean expanded = true;
    private ValueAnimator offsetAnimator;

    public VAppBarLayout(Context context) {
        this(context, null);
    }

    public VAppBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VAppBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** Adds an offset listener. */
    public void y(f_2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOffsetListener(f_2 listener) {
        listeners.remove(listener);
    }

    /** How far (px) the app bar can collapse. */
    public void setCollapsibleHeight(int height) {
        collapsibleHeight = Math.max(0, height);
    }

    public int getCollapsibleHeight() {
        return collapsibleHeight;
    }

    public int getVerticalOffset() {
        return verticalOffset;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Moves the app bar to the offset (clamped to its range), settled or still moving. */
    public void setVerticalOffset(int offset, boolean settled) {
        int clamped = Math.max(-collapsibleHeight, Math.min(0, offset));
        if (clamped != verticalOffset) {
            verticalOffset = clamped;
            setTranslationY(clamped);
            for (f_2 listener : new ArrayList<>(listeners)) {
                listener.b(this, clamped);
            }
        }
        if (settled) {
            for (f_2 listener : new ArrayList<>(listeners)) {
                listener.c(this, verticalOffset);
            }
        }
        boolean nowExpanded = verticalOffset == 0;
        if (nowExpanded != expanded) {
            expanded = nowExpanded;
            for (f_2 listener : new ArrayList<>(listeners)) {
                listener.h(this, nowExpanded);
            }
        }
    }

    /** Expands or collapses the app bar, animated or at once. */
    public void setExpanded(boolean expand, boolean animate) {
        int target = expand ? 0 : -collapsibleHeight;
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        if (!animate || !isAttachedToWindow()) {
            setVerticalOffset(target, true);
            return;
        }
        offsetAnimator = ValueAnimator.ofInt(verticalOffset, target);
        offsetAnimator.setDuration(EXPAND_DURATION);
        offsetAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            setVerticalOffset(value, value == target);
        });
        offsetAnimator.start();
    }

    /** The content is pulled down past its top by overscroll px: the expanded app bar follows it. */
    @Override
    public void onOverscroll(int overscroll) {
        if (verticalOffset == 0) {
            setTranslationY(Math.max(0, overscroll));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            for (f_2 listener : new ArrayList<>(listeners)) {
                listener.f(this);
            }
        }
    }
}
