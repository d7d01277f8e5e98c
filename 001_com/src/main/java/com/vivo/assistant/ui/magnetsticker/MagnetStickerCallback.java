package com.vivo.assistant.ui.magnetsticker;

import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;

/**
 * Told by a magnet sticker when the info it shows (weather, calendar, usage ...) has been loaded
 * or changed; type is the sticker type.
 */
public interface MagnetStickerCallback {
    void onStickerInfoUpdate(int type, MagnetStickerBean magnetStickerBean);
}
