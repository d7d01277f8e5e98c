package com.vivo.assistant.controller.notification.model;

import com.vivo.assistant.vbs.beans.scene.film.FilmDetailInfo;

/**
 * One ticket of a film card, with the sign (the ticketing platform) the message came from.
 */
public class FilmDetailItemInfo extends FilmDetailInfo.TicketInfo {
    private static final long serialVersionUID = 1;

    public String sign;
}
