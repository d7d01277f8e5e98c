package com.vivo.assistant.controller.notification.model;

import android.content.Context;

/**
 * Handles the clicks on the parts of a card. A card implements the callbacks of the parts it has;
 * the others are left as they are, doing nothing.
 */
public interface CardClickListener {

    /**
     * The card's content, its button or its delete mark.
     */
    default void onClick(Context context) {
    }

    /**
     * The parts of the scenic spot card; fromMirafen is true when clicked on the board.
     */
    default void onShotClick(Context context, boolean fromMirafen) {
    }

    default void onVoiceClick(Context context, boolean fromMirafen) {
    }

    default void onRoutesClick(Context context, boolean fromMirafen) {
    }

    default void onPicClick(Context context, boolean fromMirafen) {
    }
}
