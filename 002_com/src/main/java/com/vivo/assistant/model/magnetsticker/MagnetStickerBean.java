/*
 * Abstract base of the sticker beans. Each subclass supplies a type number, matching one of the
 * constants here, and the base adds a demo-data flag. Equality between stickers depends only on
 * that type number.
 */
package com.vivo.assistant.model.magnetsticker;

import java.io.Serializable;

public abstract class MagnetStickerBean implements Serializable {
    private static final long serialVersionUID = 1;
    public static final int TYPE_AGENDA_STICKER = 3;
    public static final int TYPE_CALENDAR_STICKER = 1;
    public static final int TYPE_CONSTELLATION_STICKER = 2;
    public static final int TYPE_SCREEN_STICKER = 7;
    public static final int TYPE_SPORT_STICKER = 4;
    public static final int TYPE_TRENDS_STICKER = 6;
    public static final int TYPE_WEATHER_STICKER = 5;
    /**
     * Whether the sticker data is demo data.
     */
    private boolean isDemoData = false;

    public abstract Integer getStickerType();

    public boolean isDemoData() {
        return isDemoData;
    }

    public void setDemoData(boolean demoData) {
        isDemoData = demoData;
    }

    /**
     * Two stickers are equal whenever their type numbers match, whatever their data or demo flag.
     * For example, new CommonStickerBean(3) equals any AgendaStickerBean, so contains or indexOf
     * on a list finds whichever sticker of that type is present.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MagnetStickerBean)) {
            return false;
        }
        MagnetStickerBean bean = (MagnetStickerBean) obj;
        return bean.getStickerType().equals(getStickerType()) ? true : false;
    }
}
