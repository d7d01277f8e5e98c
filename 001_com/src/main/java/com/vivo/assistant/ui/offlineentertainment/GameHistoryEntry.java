package com.vivo.assistant.ui.offlineentertainment;

/**
 * A quick game in the browsing history; a tap opens the game.
 */
class GameHistoryEntry extends HistoryEntry {
    private final OfflineEntertainmentHistoryActivity activity;
    final GameData game;

    GameHistoryEntry(OfflineEntertainmentHistoryActivity activity, GameData game) {
        this.activity = activity;
        this.game = game;
    }

    @Override
    void onItemClick() {
        if (!activity.isFinishing()) {
            game.onItemClick();
        }
    }
}
