/*
 * ChosenTouchCallback stores the drag state on the activity before the drag begins, because
 * DragListener accepts the drag only when dragSticker is set.
 */
package com.vivo.assistant.ui.magnetsticker;

import android.content.ClipData;
import android.view.View;

/**
 * A long press in the chosen grid starts dragging that sticker; the drop is handled by the
 * screen's DragListener.
 */
class ChosenTouchCallback implements StickerItemTouchListener.Callback {
    private final MagnetStickersSettingActivity activity;

    ChosenTouchCallback(MagnetStickersSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongPress(View itemView, int position) {
        // Positions outside the list, such as -1, are ignored.
        if (position < 0 || position >= activity.chosenAdapter.getItemCount()) {
            return;
        }
        activity.dragSticker = activity.chosenAdapter.getData().get(position);
        // 0 marks the chosen grid; DragListener compares it with the drop zone to tell a reorder
        // from a move.
        activity.dragSourceIndex = 0;
        activity.dragIndex = position;
        activity.recordDropBounds();
        ClipData clipData = ClipData.newPlainText("sticker", String.valueOf(activity.dragSticker.getStickerType()));
        itemView.startDragAndDrop(clipData, new View.DragShadowBuilder(itemView), null, 0);
    }
}
