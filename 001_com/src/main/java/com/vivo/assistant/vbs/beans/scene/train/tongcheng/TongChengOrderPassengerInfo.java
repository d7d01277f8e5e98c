/*
 * Describes one passenger on a TongChengTrainOrderTicket, with identity, ticket and seat fields
 * kept as public values.
 */
package com.vivo.assistant.vbs.beans.scene.train.tongcheng;

import java.io.Serializable;

public class TongChengOrderPassengerInfo implements Serializable {

    public String pasSerialId;
    public String passengerName;
    public int passengerType;
    public String ticketBarrier;
    public String ticketFlag;
    public String refundStatus;
    public String carriageNumber;
    public String seatNumber;

    @Override
    public String toString() {
        return "TongChengOrderPassengerInfo{" +
                "passengerName='" + passengerName + '\'' +
                ", ticketBarrier='" + ticketBarrier + '\'' +
                ", carriageNumber='" + carriageNumber + '\'' +
                ", seatNumber='" + seatNumber + '\'' +
                ", passengerType='" + passengerType + '\'' +
                '}';
    }
}
