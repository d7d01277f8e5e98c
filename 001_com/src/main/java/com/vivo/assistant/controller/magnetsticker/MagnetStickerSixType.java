package com.vivo.assistant.controller.magnetsticker;

import android.content.Context;

import com.vivo.assistant.controller.sticker.MagnetSticker;
import com.vivo.assistant.model.magnetsticker.TrendsStickerBean;
import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;
import com.vivo.assistant.ui.magnetsticker.MagnetStickerCallback;

/**
 * Type 6, the trends sticker: the hot search list, as the global search gives it.
 */
public class MagnetStickerSixType extends MagnetSticker {
    private static MagnetStickerSixType sInstance;
    private TrendsStickerBean mData;

    private MagnetStickerSixType(Context context, MagnetStickerCallback callback) {
        super(context, callback, MagnetStickerBean.TYPE_TRENDS_STICKER);
    }

    /** The shared sticker; a later call only changes the callback. */
    public static synchronized MagnetStickerSixType getInstance(Context context, MagnetStickerCallback callback) {
        if (sInstance == null) {
            sInstance = new MagnetStickerSixType(context, callback);
        } else {
            sInstance.setCallback(callback);
        }
        return sInstance;
    }

    /** Takes new data for the sticker and shows it. */
    public void setData(TrendsStickerBean data) {
        synchronized (this) {
            mData = data;
        }
        refresh();
    }

    /** The data last given; until then an empty bean, which the card shows as having no data. */
    @Override
    protected synchronized MagnetStickerBean loadBean() {
        return mData != null ? mData : new TrendsStickerBean();
    }
}
