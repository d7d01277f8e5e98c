package com.dorrelix.trainsdk.business.data;

import androidx.annotation.Keep;

/**
 * One railway ticket as the railway service sends it in JSON: train, stations, times (ms) and the
 * passenger's seat. The field names are the JSON keys.
 */
@Keep
public class CrgecentTrainBaseBean {
    /** Id of the ticket, also used as the card id. */
    public String recognizeId;
    public String trainNumber;
    public String trainDate;
    public String userName;
    public String seatNumber;
    public String checkPoint;
    /** Train state text, "正常" when on time. */
    public String status;

    public String departureStation;
    public String departureStationName;
    public String departureCityName;
    public String departureStationLongitude;
    public String departureStationLatitude;
    public long departureTime;
    public long realDepartureTimeStamp;

    public String arrivalStation;
    public String arrivalStationName;
    public String arrivalCityName;
    public String arrivalStationLongitude;
    public String arrivalStationLatitude;
    public long arrivalTime;
    public long realArrivalTimeStamp;

    /** Travel time in hours. */
    public float hours;
    public float miles;
    /** True when the train is stopped (not running). */
    public boolean trainStop;
    public String dataReport;
}
