/*
 * Serializable bag of parsed film-ticket values: cinema, hall, seat, coupon, pickup, viewing-time
 * and poster data, plus two ints, cardSource and ticketNumber. Every setter stores its argument as
 * given, and most getters return it as stored, so callers must expect null. The two exceptions,
 * getmCinemaName and getmViewMovieTime, replace null with an empty string, which lets callers
 * concatenate or compare those two values without a null check. toString reads the raw fields, so
 * it prints "null" where those two getters would return an empty string.
 */
package com.vivo.assistant.vbs.beans.scene.film;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class
 * structure; adding, removing or retyping a field changes it and makes previously serialized
 * instances fail to load.
 */
public class FilmParserData implements Serializable {
    /**
     * cardSource and ticketNumber are primitive ints, so they read as 0 when never set.
     */
    private int cardSource;
    private String defaultPoster;
    private String detailUrl;
    private String endTime;
    private String localDrawable;
    private String logo;
    private String mCinemaName;
    private String mCinemanAddress;
    private String mCouponNumber;
    private String mCouponOrder;
    private String mHall;
    private String mSeatNumber;
    private String mSign;
    private String mTakeTicketAddress;
    private String mTakeTicketTime;
    private String mViewMovieTime;
    private String movieTitle;
    private String movieUrl;
    private String poster;
    private int ticketNumber;

    public int getCardSource() {
        return this.cardSource;
    }

    public String getDefaultPoster() {
        return this.defaultPoster;
    }

    public String getDetailUrl() {
        return this.detailUrl;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getLocalDrawable() {
        return this.localDrawable;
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

    public String getPoster() {
        return this.poster;
    }

    public int getTicketNumber() {
        return this.ticketNumber;
    }

    /**
     * A never-set or null-set name comes back as an empty string, while any other value, including
     * an empty or blank one, is returned unchanged.
     */
    public String getmCinemaName() {
        return this.mCinemaName != null ? this.mCinemaName : "";
    }

    /**
     * Unlike the cinema name, the address has no default, so this returns null when unset.
     */
    public String getmCinemanAddress() {
        return this.mCinemanAddress;
    }

    public String getmCouponNumber() {
        return this.mCouponNumber;
    }

    public String getmCouponOrder() {
        return this.mCouponOrder;
    }

    public String getmHall() {
        return this.mHall;
    }

    public String getmSeatNumber() {
        return this.mSeatNumber;
    }

    public String getmSign() {
        return this.mSign;
    }

    public String getmTakeTicketAddress() {
        return this.mTakeTicketAddress;
    }

    public String getmTakeTicketTime() {
        return this.mTakeTicketTime;
    }

    /**
     * Same null-to-empty rule as getmCinemaName; a viewing time that was set comes back exactly as
     * stored, with no parsing or trimming.
     */
    public String getmViewMovieTime() {
        return this.mViewMovieTime != null ? this.mViewMovieTime : "";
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

    public void setMovieTitle(String movieTitle) {
        this.movieTitle = movieTitle;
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

    /**
     * Stored as given; passing null is allowed and later reads back as an empty string through the
     * getter.
     */
    public void setmCinemaName(String cinemaName) {
        this.mCinemaName = cinemaName;
    }

    public void setmCinemanAddress(String cinemaAddress) {
        this.mCinemanAddress = cinemaAddress;
    }

    public void setmCouponNumber(String couponNumber) {
        this.mCouponNumber = couponNumber;
    }

    public void setmCouponOrder(String couponOrder) {
        this.mCouponOrder = couponOrder;
    }

    public void setmHall(String hall) {
        this.mHall = hall;
    }

    public void setmSeatNumber(String seatNumber) {
        this.mSeatNumber = seatNumber;
    }

    public void setmSign(String sign) {
        this.mSign = sign;
    }

    public void setmTakeTicketAddress(String takeTicketAddress) {
        this.mTakeTicketAddress = takeTicketAddress;
    }

    public void setmTakeTicketTime(String takeTicketTime) {
        this.mTakeTicketTime = takeTicketTime;
    }

    /**
     * A null stored here still reads back as an empty string through getmViewMovieTime.
     */
    public void setmViewMovieTime(String viewMovieTime) {
        this.mViewMovieTime = viewMovieTime;
    }

    /**
     * Lists all twenty fields in a fixed order, reading them directly rather than through the
     * defaulting getters.
     */
    public String toString() {
        return "FilmParserData{mCinemaName='" + this.mCinemaName + '\'' + ", mCinemanAddress='" + this.mCinemanAddress + '\'' + ", mHall='" + this.mHall + '\'' + ", mCouponNumber='" + this.mCouponNumber + '\'' + ", mSeatNumber='" + this.mSeatNumber + '\'' + ", mTakeTicketTime='" + this.mTakeTicketTime + '\'' + ", mTakeTicketAddress='" + this.mTakeTicketAddress + '\'' + ", mViewMovieTime='" + this.mViewMovieTime + '\'' + ", mSign='" + this.mSign + '\'' + ", mCouponOrder='" + this.mCouponOrder + '\'' + ", movieTitle='" + this.movieTitle + '\'' + ", poster='" + this.poster + '\'' + ", ticketNumber=" + this.ticketNumber + ", endTime='" + this.endTime + '\'' + ", logo='" + this.logo + '\'' + ", movieUrl='" + this.movieUrl + '\'' + ", detailUrl='" + this.detailUrl + '\'' + ", defaultPoster='" + this.defaultPoster + '\'' + ", cardSource=" + this.cardSource + ", localDrawable='" + this.localDrawable + '\'' + '}';
    }

}
