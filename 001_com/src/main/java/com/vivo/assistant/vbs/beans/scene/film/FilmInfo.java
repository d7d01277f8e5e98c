/*
 * Serializable film scene record that extends SceneInfo with a FilmParserData reference, a movie
 * id and an int isAlreadyNotify value, each exposed through plain getters and setters as well as,
 * for the two ints, public fields.
 */
package com.vivo.assistant.vbs.beans.scene.film;

import com.vivo.assistant.vbs.beans.scene.SceneInfo;

import java.io.Serializable;

public class FilmInfo extends SceneInfo implements Serializable {
    public static final int TICKET_BOOKED_SUCCESS = 0;
    private static final long serialVersionUID = 1;

    private FilmParserData mFilmParserData;
    public int isAlreadyNotify;
    public int movieId;

    public int getIsAlreadyNotify() {
        return this.isAlreadyNotify;
    }

    public int getMovieId() {
        return this.movieId;
    }

    public FilmParserData getmFilmParserData() {
        return this.mFilmParserData;
    }

    public void setIsAlreadyNotify(int isAlreadyNotify) {
        this.isAlreadyNotify = isAlreadyNotify;
    }

    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public void setmFilmParserData(FilmParserData filmParserData) {
        this.mFilmParserData = filmParserData;
    }

    /**
     * Does not call super.toString, so no state inherited from SceneInfo is printed;
     * mFilmParserData appears through its own toString.
     */
    public String toString() {
        return "FilmInfo{mFilmParserData=" + this.mFilmParserData + ", movieId=" + this.movieId + ", isAlreadyNotify=" + this.isAlreadyNotify + '}';
    }

}
