/*
 * Field holder for a movie card: a single movie's name, start time, coupon, seat, hall and address
 * texts, plus a list of MovieHbRecentInfo entries for other films.
 */
package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;

public class MovieHbInfo extends BaseHbCardInfo {
    public String mLocation;
    /**
     * These string fields start empty, while mLocation, mNone, loading and mMore start null.
     */
    public String mMovieName = "";
    public String mMovieStartTime = "";
    public String mCouponNumber = "";
    public String mCouponNumberTitle = "";
    public String mSeatNumber = "";
    public String mMovieSeatType = "";
    public String mCinemaAddress = "";
    public String mMovieHall = "";
    public String mNone;
    /**
     * Starts at 2 rather than the int default of 0.
     */
    public int mMovieCardType = 2;
    public String loading;
    public String mMore;
    public ArrayList<MovieHbRecentInfo> movies = new ArrayList<MovieHbRecentInfo>();

    /**
     * Declares no serialVersionUID, so Java derives one from the class shape and any field change
     * alters it.
     */
    public static class MovieHbRecentInfo implements Serializable {
        public String edgeBanner;
        public String display;
        public String code;
        public int parentMovieCode;
        public String imageUrl;
        public String webImgUrl;
        public String openingDate;
        public String title;
        public String language;
        public String formatGrpId;
        public String screenFormat, soundFormat;
        public String censor;
        public int _id;
    }
}
