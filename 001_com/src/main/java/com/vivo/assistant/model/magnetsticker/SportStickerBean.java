package com.vivo.assistant.model.magnetsticker;

import java.io.Serializable;

/**
 * Sport sticker, kept by SportRecordManager as the current sport records.
 */
public class SportStickerBean extends MagnetStickerBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public Integer getStickerType() {
        return MagnetStickerBean.TYPE_SPORT_STICKER;
    }
}
