package com.vivo.assistant.controller.magnetsticker;

import android.content.Context;

import com.vivo.assistant.controller.sticker.MagnetSticker;
import com.vivo.assistant.model.magnetsticker.ConstellationStickerBean;
import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;
import com.vivo.assistant.ui.magnetsticker.MagnetStickerCallback;

/**
 * Type 2, the constellation sticker: the day's constellation text, grade and wish, as its source gives them.
 */
public class MagnetStickerTwoType extends MagnetSticker {
    private static MagnetStickerTwoType sInstance;
    private ConstellationStickerBean mData;

    private MagnetStickerTwoType(Context context, MagnetStickerCallback callback) {
        super(context, callback, MagnetStickerBean.TYPE_CONSTELLATION_STICKER);
    }

    /** The shared sticker; a later call only changes the callback. */
    public static synchronized MagnetStickerTwoType getInstance(Context context, MagnetStickerCallback callback) {
        if (sInstance == null) {
            sInstance = new MagnetStickerTwoType(context, callback);
        } else {
            sInstance.setCallback(callback);
        }
        return sInstance;
    }

    /** Takes new data for the sticker and shows it. */
    public void setData(ConstellationStickerBean data) {
        synchronized (this) {
            mData = data;
        }
        refresh();
    }

    /** The data last given; until then an empty bean, which the card shows as having no data. */
    @Override
    protected synchronized MagnetStickerBean loadBean() {
        return mData != null ? mData : new ConstellationStickerBean();
    }
}
