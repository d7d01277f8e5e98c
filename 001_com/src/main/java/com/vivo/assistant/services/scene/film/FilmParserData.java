/*
 * Holds parsed film ticket details as plain strings, each with a get/set pair and no parsing or
 * validation. Two getters, for the cinema name and the viewing time, turn null into an empty
 * string. Every other getter returns the stored value as is, null included.
 */
package com.vivo.assistant.services.scene.film;

import java.io.Serializable;

/**
 * All ten fields are Strings, so Java serialization of this object needs nothing beyond
 * implementing Serializable.
 */
public class FilmParserData implements Serializable {

    private String mCouponNumber;
    private String mCouponOrder;
    private String mCinemaName;

    private String mCinemanAddress;
    private String mHall;
    private String mSeatNumber;
    private String mSign;
    private String mTakeTicketTime;
    private String mTakeTicketAddress;
    private String mViewMovieTime;

    public String getmCouponNumber() {
        return mCouponNumber;
    }

    public void setmCouponNumber(String mCouponNumber) {
        this.mCouponNumber = mCouponNumber;
    }

    public String getmCouponOrder() {
        return mCouponOrder;
    }

    public void setmCouponOrder(String mCouponOrder) {
        this.mCouponOrder = mCouponOrder;
    }

    /**
     * Returns "" instead of null. For an object where neither value was ever set, this gives ""
     * while getmHall on the same object gives null.
     */
    public String getmCinemaName() {
        if (mCinemaName != null) return mCinemaName;
        else return "";
    }

    public void setmCinemaName(String mCinemaName) {
        this.mCinemaName = mCinemaName;
    }

    public String getmCinemanAddress() {
        return mCinemanAddress;
    }

    public void setmCinemanAddress(String mCinemanAddress) {
        this.mCinemanAddress = mCinemanAddress;
    }

    public String getmHall() {
        return mHall;
    }

    public void setmHall(String mHall) {
        this.mHall = mHall;
    }

    public String getmSeatNumber() {
        return mSeatNumber;
    }

    public void setmSeatNumber(String mSeatNumber) {
        this.mSeatNumber = mSeatNumber;
    }

    public String getmTakeTicketTime() {
        return mTakeTicketTime;
    }

    public void setmTakeTicketTime(String mTakeTicketTime) {
        this.mTakeTicketTime = mTakeTicketTime;
    }

    public String getmTakeTicketAddress() {
        return mTakeTicketAddress;
    }

    public void setmTakeTicketAddress(String mTakeTicketAddress) {
        this.mTakeTicketAddress = mTakeTicketAddress;
    }

    /**
     * Follows the same null-to-empty rule as getmCinemaName, so a stored empty string and a time
     * that was never set both come back as "" and cannot be told apart.
     */
    public String getmViewMovieTime() {
        if (mViewMovieTime != null) return mViewMovieTime;
        else return "";
    }

    public void setmViewMovieTime(String mViewMovieTime) {
        this.mViewMovieTime = mViewMovieTime;
    }

    public String getmSign() {
        return mSign;
    }

    public void setmSign(String mSign) {
        this.mSign = mSign;
    }

}
