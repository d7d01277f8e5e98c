package com.vivo.assistant.ui.magnetsticker;

import android.graphics.Rect;
import com.vivo.assistant.R;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.View;
import android.widget.Toast;

/**
 * Drops a dragged sticker into the grid under the finger, at the place of the sticker it lands
 * on (or at the end). Moving into a full chosen grid is refused with a toast. Both grids are then
 * redrawn and pushed to the sticker service.
 */
class DragListener implements View.OnDragListener {
    private final MagnetStickersSettingActivity activity;

    DragListener(MagnetStickersSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                return activity.dragSticker != null;
            case DragEvent.ACTION_DROP:
                return drop(event);
            case DragEvent.ACTION_DRAG_ENDED:
                activity.dragSticker = null;
                activity.dragSourceIndex = -1;
                return true;
            default:
                return true;
        }
    }

    private boolean drop(DragEvent event) {
        if (activity.dragSticker == null) {
            return false;
        }
        int zone = activity.getDropZone(event);
        if (zone < 0) {
            return false;
        }
        if (!activity.canAcceptDrop(zone, activity.dragSourceIndex)) {
            Toast.makeText(activity, activity.getString(R.string.magnet_setting_full_toast), Toast.LENGTH_SHORT).show();
            return false;
        }
        RecyclerView target = zone == 0 ? activity.chosenRecyclerView : activity.dummyRecyclerView;
        StickerAdapter targetAdapter = zone == 0 ? activity.chosenAdapter : activity.dummyAdapter;
        int dropIndex = dropIndex(target, targetAdapter, event);
        if (zone == activity.dragSourceIndex) {
            // Same grid: only the order changes.
            targetAdapter.insertItem(dropIndex, activity.dragSticker);
        } else {
            activity.handleDrop(dropIndex, zone);
        }
        activity.dummyAdapter.setItemState(activity.chosenAdapter.getItemCount() >= 4 ? StickerAdapter.STATE_FULL : StickerAdapter.STATE_NORMAL);
        activity.refreshAdapters();
        activity.applyStickerChanges(1);
        activity.applyStickerChanges(0);
        return true;
    }

    /** The position of the sticker under the drop point in the target grid, else its end. */
    private static int dropIndex(RecyclerView target, StickerAdapter adapter, DragEvent event) {
        Rect bounds = new Rect(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        View child = target.findChildViewUnder(event.getX() - bounds.left, event.getY() - bounds.top);
        int position = child != null ? target.getChildAdapterPosition(child) : RecyclerView.NO_POSITION;
        return position == RecyclerView.NO_POSITION ? adapter.getItemCount() : position;
    }
}
