package com.vivo.assistant.ui.magnetsticker;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Watches one sticker grid for a long press on a sticker and hands the pressed item and its
 * position to the grid's callback, which starts dragging it.
 */
class StickerItemTouchListener implements RecyclerView.OnItemTouchListener {

    /** Told which sticker of the grid was long-pressed. */
    interface Callback {
        void onItemLongPress(View itemView, int position);
    }

    private final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;

    StickerItemTouchListener(RecyclerView recyclerView, Callback callback) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                View child = StickerItemTouchListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    int position = StickerItemTouchListener.this.recyclerView.getChildAdapterPosition(child);
                    if (position != RecyclerView.NO_POSITION) {
                        callback.onItemLongPress(child, position);
                    }
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
