package com.vivo.assistant.controller.notification.model;

import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Detail of the magnet sticker card: the beans of the stickers it shows, in their order.
 */
public class StickerCardInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private ArrayList<MagnetStickerBean> stickers;

    /**
     * Keeps the caller's list by reference.
     */
    public StickerCardInfo(ArrayList<MagnetStickerBean> stickers) {
        this.stickers = stickers;
    }

    public ArrayList<MagnetStickerBean> getStickers() {
        return stickers;
    }

    public void setStickers(ArrayList<MagnetStickerBean> stickers) {
        this.stickers = stickers;
    }
}
