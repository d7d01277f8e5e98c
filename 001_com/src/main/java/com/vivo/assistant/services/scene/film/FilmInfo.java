/*
 * Describes a film scene on top of SceneInfo by adding a card id, an int notify flag, a
 * FilmNetData, parsed ticket details in a FilmParserData and a FilmSource. Each of these is read
 * and written through plain accessors, with no logic between them.
 */
package com.vivo.assistant.services.scene.film;

import com.vivo.assistant.services.scene.SceneInfo;

import java.io.Serializable;

public class FilmInfo extends SceneInfo implements Serializable {

    public final static int TICKET_BOOKED_SUCCESS = 0;

    /**
     * cardId and isAlreadyNotify are public, so callers can bypass the setters; both hold 0 until
     * something sets them.
     */
    public int cardId;

    public int isAlreadyNotify;

    /**
     * Java serialization of a FilmInfo also writes data, mFilmParserData and source, so the type
     * of each non-null value must itself be Serializable.
     */
    private FilmNetData data;

    private FilmParserData mFilmParserData;

    public FilmParserData getmFilmParserData() {
        return mFilmParserData;
    }

    public void setmFilmParserData(FilmParserData mFilmParserData) {
        this.mFilmParserData = mFilmParserData;
    }

    private FilmSource source;

    public FilmNetData getData() {
        return data;
    }

    public void setData(FilmNetData data) {
        this.data = data;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getIsAlreadyNotify() {
        return isAlreadyNotify;
    }

    public void setIsAlreadyNotify(int isAlreadyNotify) {
        this.isAlreadyNotify = isAlreadyNotify;
    }


    public FilmSource getSource() {
        return source;
    }

    public void setSource(FilmSource source) {
        this.source = source;
    }
}
