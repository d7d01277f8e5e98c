/*
 * Cinema-ticket NLP bean: the constructor parses an NLP JSON string into movie, cinema, hall,
 * seat, coupon, order and ticket-pickup details, keeping the viewing and pickup times both as text
 * and as long timestamps. Plain accessors expose each field. The constructor leaves the common
 * AiNlpBaseBean fields untouched; those are set only through the base class setters.
 */
package com.vivo.assistant.services.info.daltetra.bean;

import androidx.annotation.Keep;

import app.log3.JoviLog;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AiNlpFilmBean extends AiNlpBaseBean {

    private static final String TAG = "AiNlpFilmBean";
    private String mMovieName;
    private String mViewMovieTime;
    private String mCinemaName;
    private String mCinemanAddress;
    private String mHall;
    private String mCouponNumber;
    private String mSeatNumber;
    private String mTakeTicketAddress;
    private String mOrder;
    private String mTakeTicketTime;
    /**
     * Both timestamps stay 0 when their keys are absent.
     */
    private long mTakeTicketTimeStamp;
    private long mViewMovieTimeStamp;

    /**
     * Malformed JSON is logged and leaves every field at its default, so callers get an empty bean
     * rather than an exception. Each key is read only if present, e.g.
     * {"movieName":"X","hall":"3"} sets those two fields and leaves the rest null or 0.
     */
    public AiNlpFilmBean(String nlpData) {
        try {
            JSONObject nlpJson = new JSONObject(nlpData);
            if(nlpJson.has("movieName")){
                mMovieName = nlpJson.optString("movieName");
            }
            if(nlpJson.has("time")){
                mViewMovieTime = nlpJson.optString("time");
            }
            if(nlpJson.has("cinema")){
                mCinemaName = nlpJson.optString("cinema");
            }
            // The key is matched exactly as "cinemaAddrss", so a payload that uses the spelling
            // "cinemaAddress" leaves this field null.
            if(nlpJson.has("cinemaAddrss")){
                mCinemanAddress = nlpJson.optString("cinemaAddrss");
            }
            if(nlpJson.has("hall")){
                mHall = nlpJson.optString("hall");
            }
            if(nlpJson.has("couponNumber")){
                mCouponNumber = nlpJson.optString("couponNumber");
            }
            if(nlpJson.has("seatNumber")){
                mSeatNumber = nlpJson.optString("seatNumber");
            }
            // The text time and its timestamp come from separate keys, so either can be present
            // without the other.
            if(nlpJson.has("takeTicket_Time")){
                mTakeTicketTime = nlpJson.optString("takeTicket_Time");
            }
            // optLong accepts numbers or numeric strings; a value that cannot be read as a long
            // becomes 0, the same as an absent key.
            if(nlpJson.has("takeTicket_TimeStamp")){
                mTakeTicketTimeStamp = nlpJson.optLong("takeTicket_TimeStamp");
            }
            if(nlpJson.has("timeStamp")){
                mViewMovieTimeStamp = nlpJson.optLong("timeStamp");
            }
            // The pickup address key ends in upper-case "ADDRESS", and the lookup is
            // case-sensitive.
            if(nlpJson.has("takeTicketADDRESS")){
                mTakeTicketAddress = nlpJson.optString("takeTicketADDRESS");
            }
            if(nlpJson.has("order")){
                mOrder = nlpJson.optString("order");
            }
        } catch (JSONException e) {
            JoviLog.error(TAG, "AiNlpFilmBean fromJSON Exception:" + e.getMessage());
        }
    }

    public String getmCinemaName() {
        return mCinemaName;
    }

    public String getmCinemanAddress() {
        return mCinemanAddress;
    }

    public String getmCouponNumber() {
        return mCouponNumber;
    }

    public String getmHall() {
        return mHall;
    }

    public String getmMovieName() {
        return mMovieName;
    }

    public String getmOrder() {
        return mOrder;
    }

    public String getmSeatNumber() {
        return mSeatNumber;
    }

    public String getmTakeTicketAddress() {
        return mTakeTicketAddress;
    }

    public String getmTakeTicketTime() {
        return mTakeTicketTime;
    }

    public long getmTakeTicketTimeStamp(){
        return mTakeTicketTimeStamp;
    }

    public String getmViewMovieTime() {
        return mViewMovieTime;
    }

    public long getmViewMovieTimeStamp() {
        return mViewMovieTimeStamp;
    }

    public void setmCinemaName(String mCinemaName) {
        this.mCinemaName = mCinemaName;
    }

    public void setmCinemanAddress(String mCinemanAddress) {
        this.mCinemanAddress = mCinemanAddress;
    }

    public void setmCouponNumber(String mCouponNumber) {
        this.mCouponNumber = mCouponNumber;
    }

    public void setmHall(String mHall) {
        this.mHall = mHall;
    }

    public void setmMovieName(String mMovieName) {
        this.mMovieName = mMovieName;
    }

    public void setmOrder(String mOrder) {
        this.mOrder = mOrder;
    }

    public void setmSeatNumber(String mSeatNumber) {
        this.mSeatNumber = mSeatNumber;
    }

    public void setmTakeTicketAddress(String mTakeTicketAddress) {
        this.mTakeTicketAddress = mTakeTicketAddress;
    }

    public void setmTakeTicketTime(String mTakeTicketTime) {
        this.mTakeTicketTime = mTakeTicketTime;
    }

    public void setmTakeTicketTimeStamp(long mTakeTicketTimeStamp) {
        this.mTakeTicketTimeStamp = mTakeTicketTimeStamp;
    }

    public void setmViewMovieTime(String mViewMovieTime) {
        this.mViewMovieTime = mViewMovieTime;
    }

    public void setmViewMovieTimeStamp(long mViewMovieTimeStamp) {
        this.mViewMovieTimeStamp = mViewMovieTimeStamp;
    }
}
