/*
 * Film card data with a history flag; update ignores its argument, so nothing is copied.
 */
package com.vivo.assistant.controller.notification.model;

import com.vivo.assistant.vbs.beans.scene.film.MultiItem;

public class FilmHistoryCardInfo extends MultiItem implements ExpandedCardInfo {
    public boolean history = false;

    public void update(ExpandedCardInfo from) {
    }
}
