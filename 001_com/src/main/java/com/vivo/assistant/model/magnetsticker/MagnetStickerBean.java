/*
 * Abstract base of the sticker beans: each subclass reports exactly one TYPE_ constant from
 * getStickerType. It also carries a demo-data flag that defaults to false. equals treats any two
 * stickers of the same type as equal, whatever their content.
 */
package com.vivo.assistant.model.magnetsticker;

import java.io.Serializable;

public abstract class MagnetStickerBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_CALENDAR_STICKER = 1;
    public static final int TYPE_CONSTELLATION_STICKER = 2;
    public static final int TYPE_AGENDA_STICKER = 3;
    public static final int TYPE_SPORT_STICKER = 4;
    public static final int TYPE_WEATHER_STICKER = 5;
    public static final int TYPE_TRENDS_STICKER = 6;
    public static final int TYPE_SCREEN_STICKER = 7;

    private boolean isDemoData = false;

    public boolean isDemoData(){
        return isDemoData;
    }
    public void setDemoData(boolean is){
        isDemoData = is;
    }

    /***
     * 获取类型
     */
    public abstract Integer getStickerType();

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof MagnetStickerBean) {
            // Example: two WeatherStickerBean objects with different locations both report 5, so
            // they compare equal.
            if(((MagnetStickerBean) obj).getStickerType().equals(getStickerType())) return true;
        }
        return false;
    }
}
