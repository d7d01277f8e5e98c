package com.vivo.assistant.controller.magnetsticker;

import android.content.Context;

import app.util3.Logger;
import com.vivo.assistant.controller.sticker.MagnetSticker;
import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;
import com.vivo.assistant.ui.magnetsticker.MagnetStickerCallback;

/**
 * A sticker of a type this version does not know (from an older or newer saved list): it has no
 * bean, so the service leaves it off the card.
 */
public class MagnetStickerDefault extends MagnetSticker {
    private static final String TAG = "MagnetStickerDefault";

    public MagnetStickerDefault(Context context, MagnetStickerCallback callback, int stickerType) {
        super(context, callback, stickerType);
    }

    @Override
    protected MagnetStickerBean loadBean() {
        Logger.d(TAG, "no sticker of type " + getStickerType());
        return null;
    }
}
