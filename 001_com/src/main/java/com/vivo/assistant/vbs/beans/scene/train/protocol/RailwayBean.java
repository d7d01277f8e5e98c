/*
 * Holds one train trip: number, station codes and names, cities, long times, date, card id, state,
 * boxed hours, miles and stop flag, and station coordinates kept as text. @Keep holds the class
 * and field names through code shrinking.
 */
package com.vivo.assistant.vbs.beans.scene.train.protocol;

import androidx.annotation.Keep;

@Keep
public class RailwayBean{
        public String trainNumber;
        public String arrivalStation;
        public String arrivalStationName;
        public String arrivalCityName;
        public long arrivalTime;
        public String departureStation;
        public String departureStationName;
        public String departureCityName;
        public long departureTime;
        public String trainDate;
        public String cardId;
        public String state;
        /**
         * hours, miles and trainStop are boxed, so any of them may be null; unboxing a null one
         * throws NullPointerException, while toString prints it as null.
         */
        public Float hours;
        public Float miles;
        public Boolean trainStop;
        /**
         * Coordinates are Strings, so numeric use needs parsing first, and a null or malformed
         * value fails at that step.
         */
        public String departureStaLon;
        public String departureStaLat;
        public String arrivalStaLon;
        public String arrivalStaLat;

        /**
         * Lists every field except state, and not in declaration order: arrival fields come first
         * and trainNumber follows trainDate.
         */
        @Override
        public String toString() {
                return "RailwayBean{" +
                        "arrivalStation='" + arrivalStation + '\'' +
                        ", arrivalStationName='" + arrivalStationName + '\'' +
                        ", arrivalCityName='" + arrivalCityName + '\'' +
                        ", arrivalTime=" + arrivalTime +
                        ", departureStation='" + departureStation + '\'' +
                        ", departureStationName='" + departureStationName + '\'' +
                        ", departureCityName='" + departureCityName + '\'' +
                        ", departureTime=" + departureTime +
                        ", trainDate='" + trainDate + '\'' +
                        ", trainNumber='" + trainNumber + '\'' +
                        ", cardId='" + cardId + '\'' +
                        ", hours=" + hours +
                        ", miles=" + miles +
                        ", trainStop=" + trainStop +
                        ", departureStaLon='" + departureStaLon + '\'' +
                        ", departureStaLat='" + departureStaLat + '\'' +
                        ", arrivalStaLon='" + arrivalStaLon + '\'' +
                        ", arrivalStaLat='" + arrivalStaLat + '\'' +
                        '}';
        }
}
