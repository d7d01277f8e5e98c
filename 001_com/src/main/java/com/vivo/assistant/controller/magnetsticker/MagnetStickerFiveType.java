package com.vivo.assistant.controller.magnetsticker;

import android.content.Context;

import com.vivo.assistant.controller.sticker.MagnetSticker;
import com.vivo.assistant.model.magnetsticker.WeatherStickerBean;
import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;
import com.vivo.assistant.model.magnetsticker.WeatherInfo;
import com.vivo.assistant.ui.magnetsticker.MagnetStickerCallback;

/**
 * Type 5, the weather sticker: the place's condition and temperatures, as its source gives them.
 */
public class MagnetStickerFiveType extends MagnetSticker {
    private static MagnetStickerFiveType sInstance;
    private WeatherStickerBean mData;

    private MagnetStickerFiveType(Context context, MagnetStickerCallback callback) {
        super(context, callback, MagnetStickerBean.TYPE_WEATHER_STICKER);
    }

    /** The shared sticker; a later call only changes the callback. */
    public static synchronized MagnetStickerFiveType getInstance(Context context, MagnetStickerCallback callback) {
        if (sInstance == null) {
            sInstance = new MagnetStickerFiveType(context, callback);
        } else {
            sInstance.setCallback(callback);
        }
        return sInstance;
    }

    /** Takes new data for the sticker and shows it. */
    public void setData(WeatherStickerBean data) {
        synchronized (this) {
            mData = data;
        }
        refresh();
    }

    /** A WeatherInfo passed in is shown at once; other events as for every sticker. */
    @Override
    public void process(Object event) {
        if (event instanceof WeatherInfo) {
            setData(((WeatherInfo) event).toStickerBean());
        } else {
            super.process(event);
        }
    }

    /** The data last given; until then an empty bean, which the card shows as having no data. */
    @Override
    protected synchronized MagnetStickerBean loadBean() {
        return mData != null ? mData : new WeatherStickerBean();
    }
}
