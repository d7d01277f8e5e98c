/*
 * Builds a train-trip record from one JSON text. The record holds a main leg, fields for an
 * original train and date, and a second leg prefixed "second". The constructor copies each
 * recognised key into a field, often under a different name (for example "count" goes into the
 * ticket count and "rider" into the passenger). A key that is absent leaves its string field null,
 * or 0 for a long timestamp. If the text is not valid JSON, the error is logged and every field
 * stays at that default. The constructor never fills entrance, source or stations; they get values
 * only through their setters. All other access is plain getters and setters with no checks.
 */
package com.vivo.assistant.services.info.daltetra.bean;

import androidx.annotation.Keep;

import com.vivo.assistant.vbs.beans.scene.train.SceneInfoSource;
import com.vivo.assistant.vbs.beans.scene.train.StationInfo;

import java.util.ArrayList;

import app.util3.Logger;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AiNlpTrainBean extends AiNlpBaseBean {
    private static final String TAG = "AiNlpTrainBean";
    /**
     * A public field that the constructor never assigns; it is null until setEntrance is called or
     * callers write it directly.
     */
    public String entrance;
    /**
     * Filled from the JSON key "startCity", not from any arrival key, so code reading it gets
     * whatever the source put under "startCity".
     */
    public String arriveCity;
    private String mBuyer;
    private String mCheckOffice;
    private String mDelayTime;
    private String mEndPlace;
    private String mEndTime;
    private String mGate;
    private String mOriginalTime;
    private long mOriginalTimeStamp;
    private String mOriginalTrainNo;
    private String mPassager;
    private String mSeatNumber;
    private String mStartPlace;
    private String mStartTime;
    private String mTicketNumber;
    private String mTicketOrder;
    private String mTicketVoucher;
    /**
     * Each long timestamp here is 0 when its key is missing or its value is not a number, so
     * callers can test for 0 to mean "not given".
     */
    private long endTimeStamp;
    private long originalTrainDateStamp;
    private long secondEndTimeStamp;
    private long secondStartTimeStamp;
    private long secondTrainDateStamp;
    private long startTimeStamp;
    private long trainDateStamp;
    /**
     * The second-leg fields are filled one by one, so a bean may carry only part of a second leg,
     * for example a secondTrainNo with no secondStartTime.
     */
    private String originalTrainDate;
    private String secondDelay;
    private String secondEndPlace;
    private String secondEndTime;
    private String secondGate;
    private String secondPassenger;
    private String secondSeatNumber;
    private String secondStartPlace;
    private String secondStartTime;
    private String secondTicketNumber;
    private String secondTrainDate;
    private String secondTrainNo;
    /**
     * Only setSource gives this a value; the JSON is never read into it.
     */
    private SceneInfoSource source;
    /**
     * Only setStations gives this a value; it is null after construction.
     */
    private ArrayList<StationInfo> stations;
    private String train_no;
    private String trainDate;
    private String tripNumber;

    /**
     * Of the calls in this block, only new JSONObject can throw JSONException, because has() and
     * the opt methods do not throw. So either every present key is copied or, on malformed text,
     * no field is set.
     */
    public AiNlpTrainBean(String jsonResult) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResult);
            // Each has() guard keeps the field null when the key is absent; optString alone would
            // store "" and hide that the key was missing.
            if (jsonObject.has("trainNumber")) {
                train_no = jsonObject.optString("trainNumber");
            }
            if (jsonObject.has("startCity")) {
                // This is where arriveCity takes the value of "startCity".
                arriveCity = jsonObject.optString("startCity");
            }
            if (jsonObject.has("orderNumber")) {
                mTicketOrder = jsonObject.optString("orderNumber");
            }
            if (jsonObject.has("seatNumber")) {
                mSeatNumber = jsonObject.optString("seatNumber");
            }
            // The count is kept as text: {"count":2} stores "2", and nothing here checks that it
            // is a number.
            if (jsonObject.has("count")) {
                mTicketNumber = jsonObject.optString("count");
            }
            if (jsonObject.has("delay")) {
                mDelayTime = jsonObject.optString("delay");
            }
            if (jsonObject.has("buyer")) {
                mBuyer = jsonObject.optString("buyer");
            }
            // The key "rider" fills the passenger field read by getmPassager.
            if (jsonObject.has("rider")) {
                mPassager = jsonObject.optString("rider");
            }
            if (jsonObject.has("ticketVoucher")) {
                mTicketVoucher = jsonObject.optString("ticketVoucher");
            }
            if (jsonObject.has("startPlace")) {
                mStartPlace = jsonObject.optString("startPlace");
            }
            // "departureTime" fills the start time and "arriveTime" further down fills the end
            // time; the matching stamps come from "departureTimeStamp" and "arriveTimeStamp".
            if (jsonObject.has("departureTime")) {
                mStartTime = jsonObject.optString("departureTime");
            }
            if (jsonObject.has("endPlace")) {
                mEndPlace = jsonObject.optString("endPlace");
            }
            if (jsonObject.has("arriveTime")) {
                mEndTime = jsonObject.optString("arriveTime");
            }
            // "ticketOffice" fills mCheckOffice and "ticketCheck" fills mGate; the second leg
            // reuses only the gate mapping, through "secondTicketCheck".
            if (jsonObject.has("ticketOffice")) {
                mCheckOffice = jsonObject.optString("ticketOffice");
            }
            if (jsonObject.has("ticketCheck")) {
                mGate = jsonObject.optString("ticketCheck");
            }
            // These three keys start with a capital O, unlike "originalTrainDate" below; lookup is
            // case-sensitive, so "originalTrainNumber" would not be read.
            if (jsonObject.has("OriginalTrainNumber")) {
                mOriginalTrainNo = jsonObject.optString("OriginalTrainNumber");
            }
            if (jsonObject.has("OriginalTime")) {
                mOriginalTime = jsonObject.optString("OriginalTime");
            }
            // optLong gives 0 for a missing or non-numeric value, so {"OriginalTimeStamp":"soon"}
            // leaves mOriginalTimeStamp at 0.
            if (jsonObject.has("OriginalTimeStamp")) {
                mOriginalTimeStamp = jsonObject.optLong("OriginalTimeStamp");
            }
            if (jsonObject.has("tripNumber")) {
                tripNumber = jsonObject.optString("tripNumber");
            }
            if (jsonObject.has("trainDate")) {
                trainDate = jsonObject.optString("trainDate");
            }
            if (jsonObject.has("originalTrainDate")) {
                originalTrainDate = jsonObject.optString("originalTrainDate");
            }
            if (jsonObject.has("trainDateStamp")) {
                trainDateStamp = jsonObject.optLong("trainDateStamp");
            }
            // The departure and arrival stamps go into startTimeStamp and endTimeStamp, which are
            // the fields returned by getStartTimeStamp and getEndTimeStamp.
            if (jsonObject.has("departureTimeStamp")) {
                startTimeStamp = jsonObject.optLong("departureTimeStamp");
            }
            if (jsonObject.has("arriveTimeStamp")) {
                endTimeStamp = jsonObject.optLong("arriveTimeStamp");
            }
            if (jsonObject.has("originalTrainDateStamp")) {
                originalTrainDateStamp = jsonObject.optLong("originalTrainDateStamp");
            }
            // The second leg starts here; its keys are read on their own and never fall back to
            // the main-leg values.
            if (jsonObject.has("secondTrainDate")) {
                secondTrainDate = jsonObject.optString("secondTrainDate");
            }
            if (jsonObject.has("secondTrainDateStamp")) {
                secondTrainDateStamp = jsonObject.optLong("secondTrainDateStamp");
            }
            if (jsonObject.has("secondStartTime")) {
                secondStartTime = jsonObject.optString("secondStartTime");
            }
            if (jsonObject.has("secondStartTimeStamp")) {
                secondStartTimeStamp = jsonObject.optLong("secondStartTimeStamp");
            }
            if (jsonObject.has("secondEndTime")) {
                secondEndTime = jsonObject.optString("secondEndTime");
            }
            if (jsonObject.has("secondEndTimeStamp")) {
                secondEndTimeStamp = jsonObject.optLong("secondEndTimeStamp");
            }
            if (jsonObject.has("secondStartPlace")) {
                secondStartPlace = jsonObject.optString("secondStartPlace");
            }
            if (jsonObject.has("secondEndPlace")) {
                secondEndPlace = jsonObject.optString("secondEndPlace");
            }
            if (jsonObject.has("secondTrainNo")) {
                secondTrainNo = jsonObject.optString("secondTrainNo");
            }
            if (jsonObject.has("secondDelay")) {
                secondDelay = jsonObject.optString("secondDelay");
            }
            if (jsonObject.has("secondPassenger")) {
                secondPassenger = jsonObject.optString("secondPassenger");
            }
            if (jsonObject.has("secondSeatNumber")) {
                secondSeatNumber = jsonObject.optString("secondSeatNumber");
            }
            // "secondCount" and "secondTicketCheck" fill secondTicketNumber and secondGate,
            // matching the main-leg mappings of "count" and "ticketCheck".
            if (jsonObject.has("secondCount")) {
                secondTicketNumber = jsonObject.optString("secondCount");
            }
            if (jsonObject.has("secondTicketCheck")) {
                secondGate = jsonObject.optString("secondTicketCheck");
            }
        } catch (JSONException e) {
            Logger.error(TAG, "AiNlpTrainBean fromJSON Exception:" + e.getMessage());
        }
    }

    /**
     * Getters return the stored values as they are, with null or 0 for anything the JSON did not
     * supply.
     */
    public String getArriveCity() {
        return arriveCity;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    /**
     * Returns null unless entrance was set from outside, since parsing never assigns it.
     */
    public String getEntrance() {
        return entrance;
    }

    public String getOriginalTrainDate() {
        return originalTrainDate;
    }

    public long getOriginalTrainDateStamp() {
        return originalTrainDateStamp;
    }

    public String getSecondDelay() {
        return secondDelay;
    }

    public String getSecondEndPlace() {
        return secondEndPlace;
    }

    public String getSecondEndTime() {
        return secondEndTime;
    }

    public long getSecondEndTimeStamp() {
        return secondEndTimeStamp;
    }

    public String getSecondGate() {
        return secondGate;
    }

    public String getSecondPassenger() {
        return secondPassenger;
    }

    public String getSecondSeatNumber() {
        return secondSeatNumber;
    }

    public String getSecondStartPlace() {
        return secondStartPlace;
    }

    public String getSecondStartTime() {
        return secondStartTime;
    }

    public long getSecondStartTimeStamp() {
        return secondStartTimeStamp;
    }

    public String getSecondTicketNumber() {
        return secondTicketNumber;
    }

    public String getSecondTrainDate() {
        return secondTrainDate;
    }

    public long getSecondTrainDateStamp() {
        return secondTrainDateStamp;
    }

    public String getSecondTrainNo() {
        return secondTrainNo;
    }

    /**
     * Null unless setSource was called.
     */
    public SceneInfoSource getSource() {
        return source;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    /**
     * Returns the same list object that was passed to setStations, not a copy, so changes through
     * either reference are visible in both.
     */
    public ArrayList<StationInfo> getStations() {
        return stations;
    }

    public String getTrainDate() {
        return trainDate;
    }

    public long getTrainDateStamp() {
        return trainDateStamp;
    }

    public String getTrain_no() {
        return train_no;
    }

    public String getTripNumber() {
        return tripNumber;
    }

    public String getmBuyer() {
        return mBuyer;
    }

    public String getmCheckOffice() {
        return mCheckOffice;
    }

    public String getmDelayTime() {
        return mDelayTime;
    }

    public String getmEndPlace() {
        return mEndPlace;
    }

    public String getmEndTime() {
        return mEndTime;
    }

    public String getmGate() {
        return mGate;
    }

    public String getmOriginalTime() {
        return mOriginalTime;
    }

    public long getmOriginalTimeStamp() {
        return mOriginalTimeStamp;
    }

    public String getmOriginalTrainNo() {
        return mOriginalTrainNo;
    }

    public String getmPassager() {
        return mPassager;
    }

    public String getmSeatNumber() {
        return mSeatNumber;
    }

    public String getmStartPlace() {
        return mStartPlace;
    }

    public String getmStartTime() {
        return mStartTime;
    }

    public String getmTicketNumber() {
        return mTicketNumber;
    }

    public String getmTicketOrder() {
        return mTicketOrder;
    }

    public String getmTicketVoucher() {
        return mTicketVoucher;
    }

    /**
     * Setters overwrite a field without any checks and do not touch related fields, so a date and
     * its stamp can get out of step if only one of them is set.
     */
    public void setArriveCity(String arriveCity) {
        this.arriveCity = arriveCity;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setOriginalTrainDate(String originalTrainDate) {
        this.originalTrainDate = originalTrainDate;
    }

    public void setOriginalTrainDateStamp(long originalTrainDateStamp) {
        this.originalTrainDateStamp = originalTrainDateStamp;
    }

    public void setSecondDelay(String secondDelay) {
        this.secondDelay = secondDelay;
    }

    public void setSecondEndPlace(String secondEndPlace) {
        this.secondEndPlace = secondEndPlace;
    }

    public void setSecondEndTime(String secondEndTime) {
        this.secondEndTime = secondEndTime;
    }

    public void setSecondEndTimeStamp(long secondEndTimeStamp) {
        this.secondEndTimeStamp = secondEndTimeStamp;
    }

    public void setSecondGate(String secondGate) {
        this.secondGate = secondGate;
    }

    public void setSecondPassenger(String secondPassenger) {
        this.secondPassenger = secondPassenger;
    }

    public void setSecondSeatNumber(String secondSeatNumber) {
        this.secondSeatNumber = secondSeatNumber;
    }

    public void setSecondStartPlace(String secondStartPlace) {
        this.secondStartPlace = secondStartPlace;
    }

    public void setSecondStartTime(String secondStartTime) {
        this.secondStartTime = secondStartTime;
    }

    public void setSecondStartTimeStamp(long secondStartTimeStamp) {
        this.secondStartTimeStamp = secondStartTimeStamp;
    }

    public void setSecondTicketNumber(String secondTicketNumber) {
        this.secondTicketNumber = secondTicketNumber;
    }

    public void setSecondTrainDate(String secondTrainDate) {
        this.secondTrainDate = secondTrainDate;
    }

    public void setSecondTrainDateStamp(long secondTrainDateStamp) {
        this.secondTrainDateStamp = secondTrainDateStamp;
    }

    public void setSecondTrainNo(String secondTrainNo) {
        this.secondTrainNo = secondTrainNo;
    }

    public void setSource(SceneInfoSource source) {
        this.source = source;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    /**
     * Stores the caller's list reference directly; later changes to that list show up through
     * getStations.
     */
    public void setStations(ArrayList<StationInfo> stations) {
        this.stations = stations;
    }

    public void setTrainDate(String trainDate) {
        this.trainDate = trainDate;
    }

    public void setTrainDateStamp(long trainDateStamp) {
        this.trainDateStamp = trainDateStamp;
    }

    /**
     * Replaces the value read from "trainNumber"; the second leg's train number is held separately
     * in secondTrainNo.
     */
    public void setTrain_no(String train_no) {
        this.train_no = train_no;
    }

    public void setTripNumber(String tripNumber) {
        this.tripNumber = tripNumber;
    }

    public void setmBuyer(String mBuyer) {
        this.mBuyer = mBuyer;
    }

    public void setmCheckOffice(String mCheckOffice) {
        this.mCheckOffice = mCheckOffice;
    }

    public void setmDelayTime(String mDelayTime) {
        this.mDelayTime = mDelayTime;
    }

    public void setmEndPlace(String mEndPlace) {
        this.mEndPlace = mEndPlace;
    }

    public void setmEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    public void setmGate(String mGate) {
        this.mGate = mGate;
    }

    public void setmOriginalTime(String mOriginalTime) {
        this.mOriginalTime = mOriginalTime;
    }

    /**
     * The original-time stamp is held separately from originalTrainDateStamp, and neither setter
     * updates the other.
     */
    public void setmOriginalTimeStamp(long mOriginalTimeStamp) {
        this.mOriginalTimeStamp = mOriginalTimeStamp;
    }

    public void setmOriginalTrainNo(String mOriginalTrainNo) {
        this.mOriginalTrainNo = mOriginalTrainNo;
    }

    public void setmPassager(String mPassager) {
        this.mPassager = mPassager;
    }

    public void setmSeatNumber(String mSeatNumber) {
        this.mSeatNumber = mSeatNumber;
    }

    public void setmStartPlace(String mStartPlace) {
        this.mStartPlace = mStartPlace;
    }

    public void setmStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public void setmTicketNumber(String mTicketNumber) {
        this.mTicketNumber = mTicketNumber;
    }

    public void setmTicketOrder(String mTicketOrder) {
        this.mTicketOrder = mTicketOrder;
    }

    public void setmTicketVoucher(String mTicketVoucher) {
        this.mTicketVoucher = mTicketVoucher;
    }
}
