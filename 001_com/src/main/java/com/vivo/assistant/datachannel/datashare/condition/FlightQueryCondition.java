/*
 * A query condition for flights. Beyond the inherited combine mode and period, it holds a card id,
 * a flight number, a flight date, start and end time periods, and start and end cities. Fields are
 * public and also reachable through getters and setters.
 */
package com.vivo.assistant.datachannel.datashare.condition;

import androidx.annotation.Keep;

@Keep
public class FlightQueryCondition extends AbsQueryCondition {

    public String cardId;
    public String endCity;
    /**
     * The flight date is a long and starts at 0 when never set. Every other field here is a String
     * that starts at null.
     */
    public long flightDate;
    public String flightEndPeriod;
    /**
     * The flight number and both cities are free-form strings with no format check.
     */
    public String flightNo;
    public String flightStartPeriod;
    public String startCity;

    public String getCardId() {
        return this.cardId;
    }

    public String getEndCity() {
        return this.endCity;
    }

    public long getFlightDate() {
        return this.flightDate;
    }

    public String getFlightEndPeriod() {
        return this.flightEndPeriod;
    }

    public String getFlightNo() {
        return this.flightNo;
    }

    public String getFlightStartPeriod() {
        return this.flightStartPeriod;
    }

    public String getStartCity() {
        return this.startCity;
    }

    public void setCardId(String str) {
        this.cardId = str;
    }

    public void setEndCity(String str) {
        this.endCity = str;
    }

    public void setFlightDate(long j) {
        this.flightDate = j;
    }

    public void setFlightEndPeriod(String str) {
        this.flightEndPeriod = str;
    }

    public void setFlightNo(String str) {
        this.flightNo = str;
    }

    public void setFlightStartPeriod(String str) {
        this.flightStartPeriod = str;
    }

    public void setStartCity(String str) {
        this.startCity = str;
    }


    /**
     * Combines all seven flight fields with the inherited timePeriod and conditionType. The flight
     * date is printed as a raw number, not as formatted text.
     */
    @Override
    public String toString() {
        return "FlightQueryCondition{cardId=" + this.cardId + ", flightNo='" + this.flightNo + "', flightDate=" + this.flightDate + ", flightStartPeriod='" + this.flightStartPeriod + "', flightEndPeriod='" + this.flightEndPeriod + "', startCity='" + this.startCity + "', endCity='" + this.endCity + "', timePeriod='" + getTimePeriod() + "', conditionType=" + getConditionType() + '}';
    }

}
