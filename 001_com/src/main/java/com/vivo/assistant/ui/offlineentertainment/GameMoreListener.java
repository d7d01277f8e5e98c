package com.vivo.assistant.ui.offlineentertainment;

import android.view.View;

/**
 * The "more" cell of the game grid: shows every game and lets the grid grow to hold them.
 */
class GameMoreListener implements View.OnClickListener {
    private final OfflineEntertainmentMainActivity activity;

    GameMoreListener(OfflineEntertainmentMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.gameAdapter.unfold();
        activity.adjustListHeights();
        OfflineEntertainmentMainActivity.reportClickEvent("more", null, null);
    }
}
