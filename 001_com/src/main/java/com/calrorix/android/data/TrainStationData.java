package com.calrorix.android.data;

/**
 * One stop of a train: station name, arrival time, stop length, departure time and the stop's
 * number on the route, as written in the train timetable file.
 */
public class TrainStationData {
    public String stationName;
    public String arrivalTime;
    public String stayTime;
    public String departureTime;
    public String stationNo;

    @Override
    public String toString() {
        return stationName + "|" + arrivalTime + "|" + stayTime + "|" + departureTime + "|" + stationNo;
    }
}
