/*
 * Holds one flight card's details and merges newer data through update, which takes the incoming
 * TravelTicket and reads the shown departure and arrival times from it. When the ticket signals a
 * time change, update compares hour-minute strings formatted in each city's time zone and stores
 * the superseded times in the mInvalid fields. setInvaildGone sets the flag that makes this step
 * clear older superseded times first. The boarding gate held before an overwrite is remembered in
 * mInvalidBoardingGate, and other fields are copied either only when present or on every update.
 */
package com.vivo.assistant.controller.notification;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.vbs.beans.scene.flight.TravelTicket;

import java.io.Serializable;

import app.log3.JoviLog;
import app.log3.TimeUtils;

public class TravelFlightCardInfo implements ExpandedCardInfo,Serializable {
    private static final String TAG = "TravelFlightCardInfo";
    private static final long serialVersionUID = 952234468141926101L;
    public String mDepartureTime;
    public String mDepartureAirport;
    public String mArrivalTime;
    public String mArrivalAirport;
    public String mCheckInCounter;
    public String mBoardingGate;
    public String mAirlineCompany;
    public String mDataSources;
    public String mArrival;
    public String mBaggage;
    public String mPassenger;
    public String mSeatNumber;
    public String mFlightDuration;
    public String mFlightState;
    public int mOffsetTime;
    /**
     * These three are written only by update, from the ticket's start and end times or from the
     * previous gate.
     */
    public String mInvalidDepartureTime;
    public String mInvalidArrivalTime;
    public String mInvalidBoardingGate;
    public String desCountryCode;
    public int mTicketType;
    public long mEndTime;
    public long mReadyArrivalTime;
    public Bitmap mElectronicBoardBitmap;
    public String mElectronicBoardString;
    public String mStartCity;
    public String mEndCity;
    /**
     * Replaced by every update, even with null.
     */
    @Deprecated
    public TravelTicket ticket;
    public boolean history = false;
    /**
     * Package-private; set through setInvaildGone and read by update only when times change.
     */
    boolean isFromManAdd = false;
    @Override
    public String toString() {
        // Includes the bitmap's and ticket's own toString output and leaves out the city fields
        // and history.
        return "TravelFlightCardInfo{" +
                "mDepartureTime='" + mDepartureTime + '\'' +
                ", mDepartureAirport='" + mDepartureAirport + '\'' +
                ", mArrivalTime='" + mArrivalTime + '\'' +
                ", mArrivalAirport='" + mArrivalAirport + '\'' +
                ", mCheckInCounter='" + mCheckInCounter + '\'' +
                ", mBoardingGate='" + mBoardingGate + '\'' +
                ", mAirlineCompany='" + mAirlineCompany + '\'' +
                ", mDataSources='" + mDataSources + '\'' +
                ", mArrival='" + mArrival + '\'' +
                ", mBaggage='" + mBaggage + '\'' +
                ", mPassenger='" + mPassenger + '\'' +
                ", mSeatNumber='" + mSeatNumber + '\'' +
                ", mFlightDuration='" + mFlightDuration + '\'' +
                ", mFlightState='" + mFlightState + '\'' +
                ", mOffsetTime=" + mOffsetTime +
                ", mInvalidDepartureTime='" + mInvalidDepartureTime + '\'' +
                ", mInvalidArrivalTime='" + mInvalidArrivalTime + '\'' +
                ", mInvalidBoardingGate='" + mInvalidBoardingGate + '\'' +
                ", desCountryCode='" + desCountryCode + '\'' +
                ", mTicketType=" + mTicketType +
                ", mEndTime=" + mEndTime +
                ", mReadyArrivalTime=" + mReadyArrivalTime +
                ", mElectronicBoardBitmap=" + mElectronicBoardBitmap +
                ", mElectronicBoardString='" + mElectronicBoardString + '\'' +
                ", ticket=" + ticket +
                ", isFromManAdd=" + isFromManAdd +
                '}';
    }

    public void setInvaildGone(boolean isFromManAdd) {
        // Only stores the flag; its effect shows in the next update that sees a time change.
        this.isFromManAdd = isFromManAdd;
    }

    @Override
    public void update(ExpandedCardInfo cardInfo) {
        // A null or differently typed argument fails instanceof and changes nothing.
        if (!(cardInfo instanceof TravelFlightCardInfo)) {
            return;
        }
        TravelFlightCardInfo updateInfo = (TravelFlightCardInfo) cardInfo;
        // The ticket is overwritten before the null check, so an update with no ticket sets ticket
        // to null and returns with every other field untouched.
        ticket = updateInfo.ticket;
        if (ticket == null) {
            JoviLog.debug(TAG, "ticket is null");
            return;
        }
        // The incoming string only decides whether to change the field; the value itself is read
        // from the ticket.
        if (!TextUtils.isEmpty(updateInfo.mDepartureTime)) {
            mDepartureTime = this.ticket.getTicketDepartureTime();
            JoviLog.debug(TAG, "depart old:" + mDepartureTime + " new:" + updateInfo.mDepartureTime);
        }
        if (!TextUtils.isEmpty(updateInfo.mArrivalTime)) {
            mArrivalTime = this.ticket.getTicketArrivalTime();
            JoviLog.debug(TAG, "arrival old: " + mArrivalTime + " new:" + updateInfo.mArrivalTime);
        }

        boolean isExist = ticket.travelStatus == 9;
        // Status code 9, or a ticket start time that differs from its departure time, triggers the
        // comparison below.
        boolean isStartTimeUpdate = isExist || ticket.startTime != ticket.getTicketDepartureTimeMillis();
        if (isStartTimeUpdate) {
            // Cleared first so that when the new times match, no earlier superseded time remains
            // shown.
            if (isFromManAdd) {
                mInvalidDepartureTime = "";
                mInvalidArrivalTime = "";
            }
            String notifyStart = "";
            String notifyEnd = "";
            String startTime = "";
            String endTime = "";
            // If a zone is rejected, strings not yet formatted stay empty, and an empty value
            // turns the matching check below off.
            try {
                notifyStart = TimeUtils.formatHourMinuteInZone(ticket.getTicketDepartureTimeMillis(), ticket.startCity_time_zone);
                notifyEnd = TimeUtils.formatHourMinuteInZone(ticket.getTicketArrivalTimeMillis(), ticket.endCity_time_zone);
                startTime = TimeUtils.formatHourMinuteInZone(ticket.startTime, ticket.startCity_time_zone);
                endTime = TimeUtils.formatHourMinuteInZone(ticket.endTime, ticket.endCity_time_zone);
            } catch (Exception e) {
                JoviLog.error(TAG, "invalid tz");
            }
            // 之前有相同的，则不展示延误, 延误时间使用的delay
            boolean needShowInvalidStart = !TextUtils.isEmpty(notifyStart)
                    && !TextUtils.equals(notifyStart, startTime);
            boolean needShowInvalidEnd = !TextUtils.isEmpty(notifyEnd)
                    && !TextUtils.equals(notifyEnd, endTime);

            JoviLog.debug(TAG, "update time: " + "needShowInvalidStart=" + needShowInvalidStart + " ticket.mDelayDepartureTime=" + startTime + " notifyStartTime=" + notifyStart);
            JoviLog.debug(TAG, "update time: " + "needShowInvalidEnd=" + needShowInvalidEnd + " ticket.mDelayArrivalTime=" + endTime + " notifyEndTime=" + notifyEnd);
            // Example: departure millis formatting to 10:30 and ticket.startTime to 09:00 set
            // mInvalidDepartureTime to 09:00, while both giving 10:30 keep the previous value; the
            // text "null" in any letter case is refused.
            if (!TextUtils.isEmpty(startTime) && !"null".equalsIgnoreCase(startTime) && needShowInvalidStart) {
                mInvalidDepartureTime = startTime;
            }
            if (!TextUtils.isEmpty(endTime) && !"null".equalsIgnoreCase(endTime) && needShowInvalidEnd) {
                mInvalidArrivalTime = endTime;
            }
            JoviLog.debug(TAG, "update time: " + "new(" + mDepartureTime + "/" + mArrivalTime + ")" + " delay (" + mInvalidDepartureTime + " / " + mInvalidArrivalTime + ") isFromManAdd=" + isFromManAdd + " needShowInvalidStart=" + needShowInvalidStart + " needShowInvalidEnd=" + needShowInvalidEnd);
        }

        if (!TextUtils.isEmpty(updateInfo.mDepartureAirport)) {
            mDepartureAirport = updateInfo.mDepartureAirport;
        }
        if (!TextUtils.isEmpty(updateInfo.mArrivalAirport)) {
            mArrivalAirport = updateInfo.mArrivalAirport;
        }
        if (!TextUtils.isEmpty(updateInfo.mStartCity)) {
            mStartCity = updateInfo.mStartCity;
        }
        if (!TextUtils.isEmpty(updateInfo.mEndCity)) {
            mEndCity = updateInfo.mEndCity;
        }
        // Must run before mBoardingGate is overwritten: the gate held now, unless it is "--", is
        // stored once, and after a non-empty value is there later updates keep it.
        if (TextUtils.isEmpty(mInvalidBoardingGate) && !"--".equals(mBoardingGate)) {
            mInvalidBoardingGate = mBoardingGate;
        }
        // These fields are copied as they are, so an update without them clears the current
        // values.
        mCheckInCounter = updateInfo.mCheckInCounter;
        mBoardingGate = updateInfo.mBoardingGate;
        mArrival = updateInfo.mArrival;
        mBaggage = updateInfo.mBaggage;
        if (!TextUtils.isEmpty(updateInfo.mAirlineCompany)) {
            mAirlineCompany = updateInfo.mAirlineCompany;
        }
        if (!TextUtils.isEmpty(updateInfo.mDataSources)) {
            mDataSources = updateInfo.mDataSources;
        }
        mReadyArrivalTime = updateInfo.mReadyArrivalTime;
        mPassenger = updateInfo.mPassenger;
        mSeatNumber = updateInfo.mSeatNumber;
        mElectronicBoardBitmap = updateInfo.mElectronicBoardBitmap;
        mElectronicBoardString = updateInfo.mElectronicBoardString;
        mFlightDuration = updateInfo.mFlightDuration;
        mFlightState = updateInfo.mFlightState;
        mOffsetTime = updateInfo.mOffsetTime;
        // Only a positive end time replaces the current one.
        if (updateInfo.mEndTime > 0) {
            mEndTime = updateInfo.mEndTime;
            JoviLog.debug(TAG, "time = " + mEndTime +" / "+updateInfo.mEndTime);
        }
    }
}
