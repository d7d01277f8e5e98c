/*
 * Receives taps on the main page's game and book cells and lets the tapped item open itself. It
 * then sends a click report keyed "game" or "book", with upload info built from the item's id and
 * name.
 */
package com.vivo.assistant.ui.offlineentertainment;

import com.vivo.assistant.services.scene.offlineentertainment.OfflineEntertainmentUtils;

/**
 * Opens the tapped game or book (each knows how it is started) and reports the click.
 */
class GameItemListener implements ItemClickListener {
    private final OfflineEntertainmentMainActivity activity;

    GameItemListener(OfflineEntertainmentMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGameClick(int position, GameData game) {
        // A null item opens nothing and reports nothing.
        if (game == null) {
            return;
        }
        game.onItemClick();
        OfflineEntertainmentMainActivity.reportClickEvent("game",
                OfflineEntertainmentUtils.getUploadInfo("game", "click", game.getPackageName(), game.getName()),
                game.getPackageName());
    }

    @Override
    public void onBookClick(int position, OfflineBookItem book) {
        if (book == null) {
            return;
        }
        book.onItemClick();
        // A book is reported by its numeric book id as text and by its reader quick app's rpk name
        // rather than a package name.
        OfflineEntertainmentMainActivity.reportClickEvent("book",
                OfflineEntertainmentUtils.getUploadInfo("book", "click", String.valueOf(book.getBookId()), book.getBookName()),
                book.getRpkName());
    }
}
