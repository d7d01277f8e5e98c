/*
 * Holds the extra display details of one film history entry: poster images, logo, links, ticket
 * count, card source, end time, viewing time and cinema name. It is a plain mutable bean with one
 * getter and one setter per field and no validation. Any string may be null, and the two ints
 * default to 0 until set.
 */
package com.vivo.assistant.dbmanager.schedule.bean;

import androidx.annotation.Keep;

@Keep
public class HistoryFilmExpandInfo {

    private String localDrawable;
    private String poster;
    private int ticketNumber;
    private String logo;
    private String movieUrl;
    private String detailUrl;
    private String defaultPoster;
    private int cardSource;
    /**
     * endTime and mViewMovieTime are held as raw strings; nothing in the class parses or checks
     * their format.
     */
    private String endTime;
    private String mViewMovieTime;
    private String mCinemaName;

    public int getCardSource() {
        return cardSource;
    }

    public String getDefaultPoster() {
        return defaultPoster;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLocalDrawable() {
        return localDrawable;
    }

    public String getLogo() {
        return logo;
    }

    public String getMovieUrl() {
        return movieUrl;
    }

    public String getPoster() {
        return poster;
    }

    public int getTicketNumber() {
        return ticketNumber;
    }

    /**
     * Accessors for the m-prefixed fields keep the prefix, giving getmCinemaName and
     * setmCinemaName. Renaming either one changes the method names every caller uses.
     */
    public String getmCinemaName() {
        return mCinemaName;
    }

    public String getmViewMovieTime() {
        return mViewMovieTime;
    }

    public void setCardSource(int cardSource) {
        this.cardSource = cardSource;
    }

    public void setDefaultPoster(String defaultPoster) {
        this.defaultPoster = defaultPoster;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLocalDrawable(String localDrawable) {
        this.localDrawable = localDrawable;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMovieUrl(String movieUrl) {
        this.movieUrl = movieUrl;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setTicketNumber(int ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public void setmCinemaName(String mCinemaName) {
        this.mCinemaName = mCinemaName;
    }

    public void setmViewMovieTime(String mViewMovieTime) {
        this.mViewMovieTime = mViewMovieTime;
    }

    @Override
    public String toString() {
        // Lists every field, but not in declaration order: poster comes first, and localDrawable
        // follows cardSource. A null string prints as null inside the quotes.
        return "HistoryFilmExpandInfo{" +
                "poster='" + poster + '\'' +
                ", ticketNumber=" + ticketNumber +
                ", logo='" + logo + '\'' +
                ", movieUrl='" + movieUrl + '\'' +
                ", detailUrl='" + detailUrl + '\'' +
                ", defaultPoster='" + defaultPoster + '\'' +
                ", cardSource=" + cardSource +
                ", localDrawable='" + localDrawable + '\'' +
                ", endTime='" + endTime + '\'' +
                ", mViewMovieTime='" + mViewMovieTime + '\'' +
                ", mCinemaName='" + mCinemaName + '\'' +
                '}';
    }
}
