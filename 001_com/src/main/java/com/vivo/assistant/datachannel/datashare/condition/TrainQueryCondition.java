/*
 * A query condition for train trips. It holds a card id, start and end cities and stations, a
 * train number, a date and start and end time periods, on top of the inherited combine mode and
 * period.
 */
package com.vivo.assistant.datachannel.datashare.condition;

import androidx.annotation.Keep;

@Keep
public class TrainQueryCondition extends AbsQueryCondition {
    private String cardId;
    private String endCity;
    private String endStation;
    private String startCity;
    private String startStation;
    /**
     * The train date is kept as a String, unlike the long dates in the flight and hotel
     * conditions, so it is never parsed or compared as a number here.
     */
    private String trainDate;
    private String trainEndPeriod;
    private String trainNo;
    private String trainStartPeriod;

    /**
     * The shown accessors are getters only. They return the private fields as stored, with null
     * for any field that was never assigned.
     */
    public String getCardId() {
        return this.cardId;
    }

    public String getEndCity() {
        return this.endCity;
    }

    public String getEndStation() {
        return this.endStation;
    }

    public String getStartCity() {
        return this.startCity;
    }

    public String getStartStation() {
        return this.startStation;
    }

    public String getTrainDate() {
        return this.trainDate;
    }

    public String getTrainEndPeriod() {
        return this.trainEndPeriod;
    }

    public String getTrainNo() {
        return this.trainNo;
    }

    public String getTrainStartPeriod() {
        return this.trainStartPeriod;
    }

}
