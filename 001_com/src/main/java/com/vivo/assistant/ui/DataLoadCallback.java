package com.vivo.assistant.ui;

import com.vivo.assistant.services.scene.game.providers.GameSupportListNetRequest;
import com.vivo.assistant.services.scene.game.providers.SupportGameListInfo;
import com.vivo.assistant.services.scene.game.providers.SupportGameListResult;

/**
 * Loads the supported games off the main thread, then sorts them into shown and not shown.
 */
class DataLoadCallback implements Runnable {
    private final GameSettingActivity activity;

    DataLoadCallback(GameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SupportGameListInfo info = new SupportGameListResult(activity.mContext).getResult(new GameSupportListNetRequest(activity.mContext));
        activity.gameList = info != null ? info.getData() : null;
        activity.sortGameLists();
    }
}
