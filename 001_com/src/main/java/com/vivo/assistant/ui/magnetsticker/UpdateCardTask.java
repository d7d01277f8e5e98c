package com.vivo.assistant.ui.magnetsticker;

import com.vivo.assistant.services.scene.magnetsticker.MagnetStickerSceneService;

/**
 * Runs a moment after the chosen grid changed: the chosen stickers are stored and the sticker
 * card is built again from them.
 */
class UpdateCardTask implements Runnable {
    private final MagnetStickersSettingActivity activity;

    UpdateCardTask(MagnetStickersSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.saveChosenStickers();
        MagnetStickerSceneService service = MagnetStickerSceneService.getInstanceWithoutInit();
        if (service != null) {
            service.process(MagnetStickerSceneService.INIT_AINOTIFICATION);
        }
    }
}
