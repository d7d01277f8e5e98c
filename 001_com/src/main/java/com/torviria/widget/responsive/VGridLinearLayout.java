package com.torviria.widget.responsive;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torviria.core.utils.VPixelUtils;

/**
 * A linear layout kept within the column grid of the screen: on wide windows it leaves the grid's
 * side margins empty, so its content lines up with the other grid-aligned parts.
 */
public class VGridLinearLayout extends LinearLayout {

    /** Widths (dp) from which the grid margin grows, and the margin (dp) at each. */
    private static final int[] WIDTH_STEPS_DP = {0, 600, 840};
    private static final int[] MARGIN_DP = {0, 48, 96};

    private int appliedMargin;

    public VGridLinearLayout(Context context) {
        this(context, null);
    }

    public VGridLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VGridLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The grid's side margin (px) for a window width in dp. */
    public int getGridMargin(int widthDp) {
        return getGridMargin(getContext(), widthDp);
    }

    /** The column grid's side margin (px) for a window width in dp. */
    public static int getGridMargin(Context context, int widthDp) {
        int margin = 0;
        for (int i = 0; i < WIDTH_STEPS_DP.length; i++) {
            if (widthDp >= WIDTH_STEPS_DP[i]) {
                margin = MARGIN_DP[i];
            }
        }
        return VPixelUtils.dp2Px(context, margin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int margin = getGridMargin(getResources().getConfiguration().screenWidthDp);
        if (margin != appliedMargin) {
            // The grid margin is added to the padding the layout was given.
            super.setPaddingRelative(getPaddingStart() - appliedMargin + margin, getPaddingTop(),
                    getPaddingEnd() - appliedMargin + margin, getPaddingBottom());
            appliedMargin = margin;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
