package com.vivo.assistant.ui.offlineentertainment;

/**
 * A book in the browsing history; a tap opens it in its reader quick app.
 */
class BookHistoryEntry extends HistoryEntry {
    private final OfflineEntertainmentHistoryActivity activity;
    final OfflineBookItem book;

    BookHistoryEntry(OfflineEntertainmentHistoryActivity activity, OfflineBookItem book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    void onItemClick() {
        if (!activity.isFinishing()) {
            book.onItemClick();
        }
    }
}
