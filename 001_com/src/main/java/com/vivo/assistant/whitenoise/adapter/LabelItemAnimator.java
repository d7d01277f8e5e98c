package com.vivo.assistant.whitenoise.adapter;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animation of the label grid: added and removed labels fade, the others move in 200 ms.
 */
public class LabelItemAnimator extends DefaultItemAnimator {
    private static final long DURATION = 200L;

    public LabelItemAnimator() {
        setAddDuration(DURATION);
        setRemoveDuration(DURATION);
        setMoveDuration(DURATION);
        setChangeDuration(DURATION);
        // A changed label keeps its view, so an edited name does not flash
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }
}
