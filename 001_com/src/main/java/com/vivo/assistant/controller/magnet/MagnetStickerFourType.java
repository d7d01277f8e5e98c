package com.vivo.assistant.controller.magnet;

import android.content.Context;
import android.content.Intent;

import com.vivo.assistant.controller.sticker.MagnetSticker;
import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;
import com.vivo.assistant.model.magnetsticker.MagnetStickerClickLoader;
import com.vivo.assistant.model.magnetsticker.SportStickerBean;
import com.vivo.assistant.services.scene.sport.SportMainActivity;
import com.vivo.assistant.ui.magnetsticker.MagnetStickerCallback;

/**
 * Type 4, the sport sticker: it starts sport from the card and opens the sport page.
 */
public class MagnetStickerFourType extends MagnetSticker {
    private static MagnetStickerFourType sInstance;
    private boolean mStarted;

    private MagnetStickerFourType(Context context, MagnetStickerCallback callback) {
        super(context, callback, MagnetStickerBean.TYPE_SPORT_STICKER);
    }

    /** The shared sticker; a later call only changes the callback. */
    public static synchronized MagnetStickerFourType getInstance(Context context, MagnetStickerCallback callback) {
        if (sInstance == null) {
            sInstance = new MagnetStickerFourType(context, callback);
        } else {
            sInstance.setCallback(callback);
        }
        return sInstance;
    }

    public static MagnetStickerFourType create(Context context, MagnetStickerCallback callback) {
        return getInstance(context, callback);
    }

    /** Turns the sticker on and shows it at once. */
    public void start() {
        synchronized (this) {
            mStarted = true;
        }
        process(UPDATE_WITHOUT_DELAY);
    }

    public synchronized boolean isStarted() {
        return mStarted;
    }

    @Override
    protected MagnetStickerBean loadBean() {
        return new SportStickerBean();
    }

    /** Opens the sport page. */
    @Override
    protected Intent getClickIntent(MagnetStickerClickLoader loader) {
        return new Intent(mContext, SportMainActivity.class);
    }
}
