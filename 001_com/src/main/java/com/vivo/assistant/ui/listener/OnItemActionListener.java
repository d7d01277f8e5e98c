package com.vivo.assistant.ui.listener;

import com.vivo.assistant.services.scene.game.providers.GameListItemInfo;

/**
 * Told when a game row's button is tapped: type 0 takes the game off the shown list, type 1 adds
 * it; position is the row in its list.
 */
public interface OnItemActionListener {
    void onItemAction(int type, GameListItemInfo info, int position);
}
