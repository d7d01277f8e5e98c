/*
 * DummyTouchCallback records the dragged sticker, its grid and position on the activity, then
 * starts a platform drag whose clip text is the sticker type.
 */
package com.vivo.assistant.ui.magnetsticker;

import android.content.ClipData;
import android.view.View;

/**
 * A long press in the unchosen grid starts dragging that sticker; the drop is handled by the
 * screen's DragListener.
 */
class DummyTouchCallback implements StickerItemTouchListener.Callback {
    private final MagnetStickersSettingActivity activity;

    DummyTouchCallback(MagnetStickersSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongPress(View itemView, int position) {
        // Ignores any position the adapter does not hold.
        if (position < 0 || position >= activity.dummyAdapter.getItemCount()) {
            return;
        }
        activity.dragSticker = activity.dummyAdapter.getData().get(position);
        // 1 marks the unchosen grid; dropping into zone 0 is then a move that canAcceptDrop may
        // refuse when the chosen grid is full.
        activity.dragSourceIndex = 1;
        activity.dragIndex = position;
        // The drop bounds are recorded before the drag starts, so getDropZone can use them when
        // the drop arrives.
        activity.recordDropBounds();
        ClipData clipData = ClipData.newPlainText("sticker", String.valueOf(activity.dragSticker.getStickerType()));
        itemView.startDragAndDrop(clipData, new View.DragShadowBuilder(itemView), null, 0);
    }
}
