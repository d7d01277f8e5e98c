package com.vivo.assistant.ui.mirafen;

import com.vivo.assistant.settings.NightModeListener;
import com.vivo.common.log.CommonLogger;

/**
 * Night mode switched while the board is shown: the board is asked to rebuild its card views
 * ("force_refresh_hb") so they take the new colours.
 */
class NightModeCallback implements NightModeListener {
    private final SceneHBoardService service;

    NightModeCallback(SceneHBoardService service) {
        this.service = service;
    }

    @Override
    public void onNightModeChange(boolean enable) {
        CommonLogger.d("SceneHBoardService", "night mode " + enable);
        service.sendUpdateRequest("force_refresh_hb");
    }
}
