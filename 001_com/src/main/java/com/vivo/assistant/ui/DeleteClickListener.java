package com.vivo.assistant.ui;

import android.view.View;

/**
 * Clears the address box so another address can be typed: the earlier answers no longer hold,
 * and nothing can be submitted until a new point is found.
 */
class DeleteClickListener implements View.OnClickListener {
    private final LocationActivity activity;

    DeleteClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hasReverseResult = false;
        activity.searchInput.setText("");
        activity.submitView.setEnabled(false);
    }
}
