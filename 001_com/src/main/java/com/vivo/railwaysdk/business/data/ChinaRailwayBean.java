package com.vivo.railwaysdk.business.data;

import androidx.annotation.Keep;

/**
 * A railway ticket as the host keeps it: the ticket data plus the local card state (the
 * notification it shows now, when its reminders start, the action it came with and the
 * operation config attached to it).
 */
@Keep
public class ChinaRailwayBean extends ChinaRailwayBaseBean {
    /** The notification the card shows now, null for none. */
    public String notificationType;
    /** Time (ms) the ticket was pushed, and the starts (ms) of the 72 h and 24 h reminders. */
    public long pushTicketTime;
    public long start72Time;
    public long start24Time;
    /** The protocol action the bean came with, e.g. "allData_12306". */
    public String action;
    /** Operation buttons config, null when none applies. */
    public ChinaRailwayOperationBean operationBean;

    /** Copies the ticket data of a base bean; the local state stays unset. */
    public static ChinaRailwayBean from(ChinaRailwayBaseBean base) {
        ChinaRailwayBean bean = new ChinaRailwayBean();
        bean.recognizeId = base.recognizeId;
        bean.trainNo = base.trainNo;
        bean.depStation = base.depStation;
        bean.arrStation = base.arrStation;
        bean.depTime = base.depTime;
        bean.arrTime = base.arrTime;
        bean.realDepTime = base.realDepTime;
        bean.realArrTime = base.realArrTime;
        bean.gate = base.gate;
        bean.seatNumber = base.seatNumber;
        bean.statusCode = base.statusCode;
        bean.statusName = base.statusName;
        bean.dataReport = base.dataReport;
        bean.jumpLink = base.jumpLink;
        bean.actionButton = base.actionButton;
        bean.buttons = base.buttons;
        return bean;
    }

    @Override
    public String toString() {
        return "ChinaRailwayBean{recognizeId=" + recognizeId + ", trainNo=" + trainNo + ", depTime=" + depTime
                + ", arrTime=" + arrTime + ", statusCode=" + statusCode + ", notificationType=" + notificationType
                + ", action=" + action + "}";
    }
}
