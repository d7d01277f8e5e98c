/*
 * Serializable record of one ticket in an order, with route, times, seat, gate and ticket count,
 * plus int constants for the values that status and changeType take.
 */
package com.vivo.assistant.vbs.beans.scene.train.ctrip;

import java.io.Serializable;

public class CtripTrainOrderTicket implements Serializable {

    public static final int TICKET_STATUS_ORIGIN_NORMAL = 0;
    public static final int TICKET_STATUS_ORIGIN_REFUND = 1;
    public static final int TICKET_STATUS_ORIGIN_CHANGE = 5;

    public static final int TICKET_STATUS_CHANGE_CHANGE = 40;
    /**
     * Shares the value 0 with TICKET_STATUS_ORIGIN_NORMAL, so a status of 0 matches both names,
     * and a status that was never set also reads 0.
     */
    public static final int TICKET_STATUS_CHANGE_INVALID = 0;
    public static final int TICKET_STATUS_CHANGE_REFUND = 70;

    public static final int CHANGE_TYPE_ORIGIN = 0;
    public static final int CHANGE_TYPE_CHANGE = 1;

    public String orderId; //订单ID
    public String trainNo;//车票车次号
    public String departCity;
    public String arriveCity;
    public String departStation;//始发站
    public String arriveStation;//终点站
    public long departTime; // 发车时间，时间戳
    public long arriveTime; // 抵达时间，时间戳
    public String carriageNo;//车厢号
    public String seatType;//座位类型
    public String seatNo; //座位号
    public String gate;
    public int status;
    /**
     * An unset changeType reads 0, the value of CHANGE_TYPE_ORIGIN.
     */
    public int changeType;
    public String sequence;//车票序列
    public String acceptTrainNo; // 改签后新车次号
    public String acceptDepartDate; //改签后新的发车日期
    public int quantity; // 几张票
}
