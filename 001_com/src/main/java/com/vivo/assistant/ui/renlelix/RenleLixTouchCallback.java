package com.vivo.assistant.ui.renlelix;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets the user drag the service area's entries into a new order (after a long press, in any
 * direction of the grid); entries cannot be swiped away.
 */
public class RenleLixTouchCallback extends ItemTouchHelper.Callback {
    private final RenleLixAdapter adapter;

    public RenleLixTouchCallback(RenleLixAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!adapter.isSortable()) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // no swipe direction is allowed, so this is never called
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return adapter.isSortable();
    }
}
