/*
 * Gathers one train trip: times, number, stations and cities with codes, seat, gate, passenger,
 * buyer, status and source ints, coordinates, a station list, cost time, jump links and miles.
 * @Keep holds names through shrinking.
 */
package com.vivo.assistant.vbs.beans.scene.train.protocol;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TrainIntegrateData {
        public long startTime;
        public long endTime;
        public String trainNo;
        public String trainDate;
        public String startStation;
        public String endStation;
        public String startCity;
        public String endCity;
        public String startStationCode;
        public String endStationCode;
        public String seatNumber;
        public String gate;
        public String passenger;
        public String buyer;
        public int uiVersion;
        public String ticketStatus;
        public int cardDataSource;
        public int ticketSource;
        public String cardId;
        public boolean trainStatus;
        public int offsetTime;
        public String departureStaLon;
        public String departureStaLat;
        public String arrivalStaLon;
        public String arrivalStaLat;
        public boolean isShowObriVikTrain;
        /**
         * Starts null rather than empty, so a reader has to check it before iterating.
         */
        public List<StationBean> stations;
        public long costTime;
        /**
         * One String here, while TrainProtocolBean keeps jump links as a List of JumpLinkBean.
         */
        public String jumpLinks;
        public float miles;
}
