/*
 * Supplies RecyclerView item offsets from a top and a bottom spacing kept in two public fields,
 * read and written through the RecyclerBlurSpacing getters and setters. getItemOffsets lets the
 * base decoration fill outRect first, then hands the same rectangle, view, parent and state to the
 * interface's applyItemOffsets.
 */
package com.torviria.widget.commonlayout.blur;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.blur.RecyclerBlurSpacing;

public class VBlurItemDecorationRecyclerView extends RecyclerView.ItemDecoration implements RecyclerBlurSpacing {
    public int topOffset = 0;
    public int bottomOffset = 0;

    @Override
    public int getTopSpacing() {
        return topOffset;
    }

    @Override
    public void setTopSpacing(int topSpacing) {
        this.topOffset = topSpacing;
    }

    @Override
    public int getBottomSpacing() {
        return bottomOffset;
    }

    @Override
    public void setBottomSpacing(int bottomSpacing) {
        this.bottomOffset = bottomSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        applyItemOffsets(outRect, view, parent, state);
    }
}
