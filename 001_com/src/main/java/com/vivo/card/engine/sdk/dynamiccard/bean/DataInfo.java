/*
 * TYPE names the data kinds: text, app or local icons, color images, and online or local images
 * and backgrounds.
 */
package com.vivo.card.engine.sdk.dynamiccard.bean;

public final class DataInfo {
    public enum TYPE {
        TEXT,
        APP_ICON,
        LOCAL_ICON,
        COLOR_IMAGE,
        ONLINE_IMAGE,
        LOCAL_IMAGE,
        ONLINE_BACKGROUND_IMAGE,
        LOCAL_BACKGROUND_IMAGE,
        ;
    }
}
