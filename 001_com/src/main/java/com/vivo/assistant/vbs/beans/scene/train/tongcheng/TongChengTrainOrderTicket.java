/*
 * Describes one train order inside TongChengOrderList, with travel times, stations, seat, links
 * and passengers. A response nests as TongChengOrderResponse, then data, then tongcheng, then each
 * ticket, then passengerList.
 */
package com.vivo.assistant.vbs.beans.scene.train.tongcheng;

import java.io.Serializable;
import java.util.ArrayList;

public class TongChengTrainOrderTicket implements Serializable {

    /**
     * Start and end are each kept twice, as text and as a long stamp, and nothing here keeps the
     * two in step.
     */
    public String startDateTime;
    public long startTimeStamp;
    public long endTimeStamp;
    public int statusCN;
    public String startStationName;
    public String endStationName;
    public String serialId;
    public String seatClass;
    public String trainNo;
    public String yongcheUrl;
    public String hapOrderDetails;
    public String appOrderDetails;
    public String dataSource;
    public String endDateTime;
    public String entrance;
    public String changeTicketSerialId;
    /**
     * Printing this ticket uses each element's own toString, and a null list prints as null.
     */
    public ArrayList<TongChengOrderPassengerInfo> passengerList;

    @Override
    public String toString() {
        // Lists every field, and passengerList comes last, so a long list makes a long log line.
        return "TongChengTrainOrderTicket{" +
                "startDateTime='" + startDateTime + '\'' +
                ", startTimeStamp=" + startTimeStamp +
                ", endTimeStamp=" + endTimeStamp +
                ", statusCN=" + statusCN +
                ", startStationName='" + startStationName + '\'' +
                ", endStationName='" + endStationName + '\'' +
                ", serialId='" + serialId + '\'' +
                ", seatClass='" + seatClass + '\'' +
                ", trainNo='" + trainNo + '\'' +
                ", yongcheUrl='" + yongcheUrl + '\'' +
                ", hapOrderDetails='" + hapOrderDetails + '\'' +
                ", appOrderDetails='" + appOrderDetails + '\'' +
                ", dataSource='" + dataSource + '\'' +
                ", endDateTime='" + endDateTime + '\'' +
                ", entrance='" + entrance + '\'' +
                ", changeTicketSerialId='" + changeTicketSerialId + '\'' +
                ", passengerList=" + passengerList +
                '}';
    }
}
