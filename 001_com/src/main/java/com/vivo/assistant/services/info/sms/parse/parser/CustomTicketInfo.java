/*
 * Holds the fields pulled from one train-ticket SMS by CustomTrainParser.parseTicket, which
 * buildTrainJson then copies into scene beans. Value equality and hashing let two parsed tickets
 * be compared.
 */
package com.vivo.assistant.services.info.sms.parse.parser;

import java.util.Objects;

public class CustomTicketInfo {
    public String date;
    public String time;
    public String trainId;
    public String startStation;
    public String endStation;
    public String orderNumber;
    public String seatNumber;
    public String checkPort;
    public String formatDate;
    public String ticketNumber;
    /**
     * Stays 0 when the pattern did not match. Callers treat 0 as "nothing parsed".
     */
    public long startTimeStamp;
    public int detailType;

    /**
     * Compares ten fields. formatDate and startTimeStamp are left out, so tickets that differ only
     * in those count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomTicketInfo that = (CustomTicketInfo) o;
        return Objects.equals(seatNumber, that.seatNumber) &&
                Objects.equals(trainId, that.trainId)  &&
                Objects.equals(ticketNumber, that.ticketNumber)  &&
                Objects.equals(date, that.date) &&
                Objects.equals(time, that.time) &&
                Objects.equals(checkPort, that.checkPort)  &&
                Objects.equals(startStation, that.startStation) &&
                Objects.equals(endStation, that.endStation) &&
                Integer.valueOf(detailType).equals(that.detailType) &&
                Objects.equals(orderNumber, that.orderNumber);

    }

    /**
     * Combines eleven fields with Objects.hash, which accepts null fields.
     */
    @Override
    public int hashCode() {
        return Objects.hash(seatNumber, trainId, ticketNumber, date, time, checkPort ,startStation, endStation, orderNumber, startTimeStamp, detailType);
    }

    /**
     * Prints all twelve fields, including the derived formatDate and startTimeStamp, for debug
     * logs.
     */
    @Override
    public String toString() {
        return "CustomTicketInfo{" +
                "seat='" + seatNumber + '\'' +
                ", trainId='" + trainId + '\'' +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", checkPort='" + checkPort + '\'' +
                ", startStation='" + startStation + '\'' +
                ", endStation='" + endStation + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", formatDate='" + formatDate + '\'' +
                ", ticketNumber='" + ticketNumber + '\'' +
                ", startTimeStamp=" + startTimeStamp +
                ", detailType=" + detailType +
                '}';
    }
}//end of class
