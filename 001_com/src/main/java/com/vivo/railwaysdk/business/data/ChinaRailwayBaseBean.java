package com.vivo.railwaysdk.business.data;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One railway ticket as the 12306 service sends it in JSON: train, stations, planned and real
 * times (ms), check-in gate, seat, the train state and the links/buttons the card offers.
 * The field names are the JSON keys.
 */
@Keep
public class ChinaRailwayBaseBean {
    /** Id of the ticket, also used as the card id. */
    public String recognizeId;
    public String trainNo;
    public String depStation;
    public String arrStation;
    /** Planned departure and arrival (ms). */
    public long depTime;
    public long arrTime;
    /** Real departure and arrival (ms) when the service knows them, else 0. */
    public long realDepTime;
    public long realArrTime;
    public String gate;
    public String seatNumber;
    /** State code, e.g. "Train_06_00", and the service's text for it. */
    public String statusCode;
    public String statusName;
    public String dataReport;
    /** Link the whole card opens. */
    public ChinaRailwayBeanUtil.JumpBean jumpLink;
    public ChinaRailwayBeanUtil.ActionButton actionButton;
    public List<ChinaRailwayBeanUtil.Button> buttons;
}
