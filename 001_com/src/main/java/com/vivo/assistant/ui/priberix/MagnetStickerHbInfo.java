/*
 * Card data wrapping a list of MagnetStickerBean that is set at construction and read through
 * getStickers.
 */
package com.vivo.assistant.ui.priberix;

import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;

import java.util.ArrayList;

public class MagnetStickerHbInfo extends BaseHbCardInfo {
    private ArrayList<MagnetStickerBean> stickers;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getStickers.
     */
    public MagnetStickerHbInfo(ArrayList<MagnetStickerBean> stickers) {
        this.stickers = stickers;
    }

    public ArrayList<MagnetStickerBean> getStickers() {
        return stickers;
    }
}
