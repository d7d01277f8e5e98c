/*
 * Holds one QueryResult per order category (train, flight, express, parking, hotel, film, taxi)
 * plus one for the binding state, so several category results travel together as one object. Each
 * field is public and also has a plain getter and setter; neither path checks or copies anything,
 * so a category that was never filled reads back as null.
 */
package com.vivo.assistant.datachannel.datashare.result;

import androidx.annotation.Keep;

@Keep
public class OrderQueryResult {
    //火车票
    public QueryResult trainDatas;
    // 飞机票
    public QueryResult flightDatas;
    // 快递
    public QueryResult expressDatas;
    //  移动停车场
    public QueryResult parkDatas;
    //  酒店
    public QueryResult hotelDatas;
    //  电影
    public QueryResult filmDatas;
    //  打车
    public QueryResult taxiDatas;
    //  绑定状态
    public QueryResult bindStatus;

    public QueryResult getTrainDatas() {
        return trainDatas;
    }

    public void setTrainDatas(QueryResult trainDatas) {
        this.trainDatas = trainDatas;
    }

    public QueryResult getFlightDatas() {
        return flightDatas;
    }

    public void setFlightDatas(QueryResult flightDatas) {
        this.flightDatas = flightDatas;
    }

    public QueryResult getExpressDatas() {
        return expressDatas;
    }

    public void setExpressDatas(QueryResult expressDatas) {
        this.expressDatas = expressDatas;
    }

    public QueryResult getParkDatas() {
        return parkDatas;
    }

    public void setParkDatas(QueryResult parkDatas) {
        this.parkDatas = parkDatas;
    }

    public QueryResult getHotelDatas() {
        return hotelDatas;
    }

    public void setHotelDatas(QueryResult hotelDatas) {
        this.hotelDatas = hotelDatas;
    }

    public QueryResult getFilmDatas() {
        return filmDatas;
    }

    public void setFilmDatas(QueryResult filmDatas) {
        this.filmDatas = filmDatas;
    }

    /**
     * The binding state reuses QueryResult, so it arrives in the same code, msg, dataSource, data
     * and extradata shape as the order lists.
     */
    public QueryResult getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(QueryResult bindStatus) {
        this.bindStatus = bindStatus;
    }

    public QueryResult getTaxiDatas() {
        return taxiDatas;
    }

    public void setTaxiDatas(QueryResult taxiDatas) {
        this.taxiDatas = taxiDatas;
    }
}
