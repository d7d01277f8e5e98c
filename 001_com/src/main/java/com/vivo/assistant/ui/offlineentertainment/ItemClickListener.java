package com.vivo.assistant.ui.offlineentertainment;

/**
 * Told which game or book of the offline entertainment page was tapped.
 */
interface ItemClickListener {
    void onGameClick(int position, GameData game);

    void onBookClick(int position, OfflineBookItem book);
}
