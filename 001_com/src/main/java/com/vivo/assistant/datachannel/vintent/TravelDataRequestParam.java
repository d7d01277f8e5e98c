/*
 * Request for travel data: one business key, a begin and end time, an extra string and optional
 * hotel, flight and train parameter objects, all in private fields behind accessors.
 */
package com.vivo.assistant.datachannel.vintent;

import androidx.annotation.Keep;

@Keep
public class TravelDataRequestParam {

    private String businessKey;
    private long beginTime;
    private long endTime;
    private String extra;
    /**
     * timeType has a getter but no setter here, and nothing in this class assigns it.
     */
    private String timeType;
    private HotelParam hotelParam;
    private FlightParam flightParam;
    private TrainParam trainParam;

    /**
     * Both times are longs that stay 0 until set, and the class does not check that beginTime
     * comes before endTime.
     */
    public long getBeginTime() {
        return beginTime;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getExtra() {
        return extra;
    }

    public FlightParam getFlightParam() {
        return flightParam;
    }

    /**
     * Each parameter object is null until its setter runs, so callers must check it before use.
     */
    public HotelParam getHotelParam() {
        return hotelParam;
    }

    public String getTimeType() {
        return timeType;
    }

    public TrainParam getTrainParam() {
        return trainParam;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFlightParam(FlightParam flightParam) {
        this.flightParam = flightParam;
    }

    public void setHotelParam(HotelParam hotelParam) {
        this.hotelParam = hotelParam;
    }

    public void setTrainParam(TrainParam trainParam) {
        this.trainParam = trainParam;
    }
}
