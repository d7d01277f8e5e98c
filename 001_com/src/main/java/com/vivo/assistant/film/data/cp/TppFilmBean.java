/*
 * Holds one ticket order as plain properties: order id, movie and cinema names, theater name,
 * ticket count, seat and ticket codes, start and end times, and poster, logo and URL fields. Each
 * getter returns the field as stored and each setter replaces it without checks, so strings
 * default to null and the numbers to 0 until set. toString lists every field for logging.
 */
package com.vivo.assistant.film.data.cp;

import androidx.annotation.Keep;

@Keep
public class TppFilmBean {
    private String orderId;
    private String poster;
    private String movieTitle;
    private String cinemaName;
    private String theaterName;
    /**
     * Stored as an int, although toString quotes it like the string fields.
     */
    private int ticketNumber;
    private String seatCode;
    /**
     * startTime and endTime are stored exactly as given; no unit conversion happens here.
     */
    private long startTime;
    private long endTime;
    private String logo;
    private String movieUrl;
    private String detailUrl;
    private String ticketCode;
    private String defaultPoster;

    public String getCinemaName() {
        return this.cinemaName;
    }

    public String getDefaultPoster() {
        return this.defaultPoster;
    }

    public String getDetailUrl() {
        return this.detailUrl;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getMovieTitle() {
        return this.movieTitle;
    }

    public String getMovieUrl() {
        return this.movieUrl;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPoster() {
        return this.poster;
    }

    public String getSeatCode() {
        return this.seatCode;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getTheaterName() {
        return this.theaterName;
    }

    public String getTicketCode() {
        return this.ticketCode;
    }

    public int getTicketNumber() {
        return this.ticketNumber;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public void setDefaultPoster(String defaultPoster) {
        this.defaultPoster = defaultPoster;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMovieTitle(String movieTitle) {
        this.movieTitle = movieTitle;
    }

    public void setMovieUrl(String movieUrl) {
        this.movieUrl = movieUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTheaterName(String theaterName) {
        this.theaterName = theaterName;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public void setTicketNumber(int ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order. String fields and ticketNumber are wrapped in
        // single quotes, while startTime and endTime are not. String concatenation prints null
        // fields as null, so an unset orderId shows orderId='null'.
        return "TppFilmBean{orderId='" + this.orderId + '\'' + ", poster='" + this.poster + '\'' + ", movieTitle='" + this.movieTitle + '\'' + ", cinemaName='" + this.cinemaName + '\'' + ", theaterName='" + this.theaterName + '\'' + ", ticketNumber='" + this.ticketNumber + '\'' + ", seatCode='" + this.seatCode + '\'' + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", logo='" + this.logo + '\'' + ", movieUrl='" + this.movieUrl + '\'' + ", detailUrl='" + this.detailUrl + '\'' + ", ticketCode='" + this.ticketCode + '\'' + ", defaultPoster='" + this.defaultPoster + '\'' + '}';
    }
}
