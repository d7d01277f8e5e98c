package com.vivo.assistant.util;

import android.content.Context;
import android.content.Intent;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.magnetsticker.MagnetStickerSceneService;

/**
 * Small helpers the board uses on the scenes' behalf.
 */
public final class SceneUtils {
    private static final String TAG = "SceneUtils";
    private static final String ACTION_UPDATE_MAIN_UI = "com.vivo.assistant.ACTON_UPDATE_MAIN_UI";

    private SceneUtils() {
    }

    /**
     * A magnet sticker was used on the board: the stickers take their current state (the usage
     * time among them) at once. Only a sticker service that already runs is asked.
     */
    public static void updateMagnetState(Context context) {
        if (!MagnetStickerSceneService.hasInstance()) {
            CommonLogger.d(TAG, "updateMagnetState no sticker service");
            return;
        }
        MagnetStickerSceneService.getInstanceWithoutInit().process(new Intent(ACTION_UPDATE_MAIN_UI));
    }
}
