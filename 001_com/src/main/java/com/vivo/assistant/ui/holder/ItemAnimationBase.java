package com.vivo.assistant.ui.holder;

import android.view.View;

/**
 * An animation a card list runs on one of its rows (the row it was made for), driven by the
 * list's touches.
 */
public abstract class ItemAnimationBase {
    protected final View itemView;

    public ItemAnimationBase(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }
}
