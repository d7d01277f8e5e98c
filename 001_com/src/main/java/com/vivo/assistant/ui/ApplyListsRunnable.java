/*
 * Runs on the main thread once the games are split in two lists. It builds a fresh adapter for
 * each list and sets it on the settings screen, keeping both adapters on the activity so its other
 * code works with the current lists.
 */
package com.vivo.assistant.ui;

import com.vivo.assistant.services.scene.game.providers.GameListItemInfo;
import com.vivo.assistant.ui.adapter.DragSortAdapter;
import com.vivo.assistant.ui.adapter.SimpleListAdapter;

import java.util.List;

/**
 * Shows the sorted games (on the main thread): the shown games in the drag list, the others in the
 * plain list.
 */
class ApplyListsRunnable implements Runnable {
    private final GameSettingActivity activity;
    private final List<GameListItemInfo> addedGames;
    private final List<GameListItemInfo> unaddedGames;

    ApplyListsRunnable(GameSettingActivity activity, List<GameListItemInfo> addedGames, List<GameListItemInfo> unaddedGames) {
        this.activity = activity;
        this.addedGames = addedGames;
        this.unaddedGames = unaddedGames;
    }

    @Override
    public void run() {
        // A screen already closing gets no new adapters.
        if (activity.isFinishing()) {
            return;
        }
        activity.addedAdapter = new DragSortAdapter(activity, addedGames, activity);
        activity.unaddedAdapter = new SimpleListAdapter(activity, unaddedGames, activity);
        activity.addedGameList.setAdapter(activity.addedAdapter);
        activity.noAddListPref.setAdapter(activity.unaddedAdapter);
        // The list sections' visibility is refreshed only while the game selection switch is on.
        if (activity.gameSelectPref.isChecked()) {
            activity.updatePreferenceVisibility();
        }
    }
}
