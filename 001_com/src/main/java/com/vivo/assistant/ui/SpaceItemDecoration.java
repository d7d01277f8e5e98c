package com.vivo.assistant.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap above every row but the first, so the first row sits flush with the top.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /** The gap used when a screen gives none: 8 dp. */
    private static final float DEFAULT_SPACING_DP = 8f;
    private final int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpaceItemDecoration(Context context) {
        this((int) (DEFAULT_SPACING_DP * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = spacing;
        }
    }
}
