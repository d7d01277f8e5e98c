package com.vivo.assistant.ui.magnetsticker;

/**
 * The sticker service side of MagnetStickerCallback.
 */
public interface OnStickerInfoUpdateListener extends MagnetStickerCallback {
}
