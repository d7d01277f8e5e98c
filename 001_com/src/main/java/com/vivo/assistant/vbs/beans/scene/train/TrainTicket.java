/*
 * Holds one train or flight ticket card as public mutable fields that callers read and write
 * directly, plus a few derived views. ticketType decides the kind: isFlight accepts 0, 2 and 4,
 * and isTrain accepts 1, 3 and 5. The departure and arrival getters choose the real time, then the
 * ready time, then the base time, and format the result at a fixed GMT+08:00 offset. getStartDate
 * builds yyyyMMdd from the split date fields or from startTime, and the static isFrom checks
 * compare ticketSource with fixed codes.
 */
package com.vivo.assistant.vbs.beans.scene.train;

import androidx.annotation.NonNull;

import com.vivo.assistant.vbs.beans.scene.train.protocol.JumpLinkBean;

import app.calendar2.CalendarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log3.TimeUtils;
import log.AppLog;

public final class TrainTicket implements Serializable {
    /**
     * ticketType values: flight kinds are 0, 2 and 4, and train kinds are 1, 3 and 5, matching
     * isFlight and isTrain. A value outside these, such as 6, is neither.
     */
    public static final int CHECKED_MANUAL_FLIGHT_TICKET = 4;
    public static final int CHECKED_MANUAL_TRAIN_TICKET = 5;
    /**
     * isChinaLand defaults to 0, the same value as CHINA_LAN_INIT.
     */
    public static final int CHINA_LAN_INIT = 0;
    public static final int CHINA_LAN_INIT_GAT = 3;
    public static final int CHINA_LAN_INIT_NO = 2;
    public static final int CHINA_LAN_INIT_YES = 1;
    public static final int FLIGHT_TICKET = 0;
    public static final int MANUAL_FLIGHT_TICKET = 2;
    public static final int MANUAL_TRAIN_TICKET = 3;
    /**
     * Values for orderChangeType, which starts at ORDER_CHANGE_TYPE_0.
     */
    public static final int ORDER_CHANGE_TYPE_0 = 0;
    public static final int ORDER_CHANGE_TYPE_1 = 1;
    /**
     * The methods below pass the same text as a literal instead of using TAG, so editing TAG does
     * not change their log tag.
     */
    private static final String TAG = "VivoAssistant.TrainTicket";
    public static final int TICKET_STATUS_CANCEL = 3;
    public static final int TICKET_STATUS_ORDER_ORIGIN_CHANGE = 10;
    public static final int TRAIN_TICKET = 1;
    /**
     * 9, 11 and 12 are the codes listed on travelStatus, which starts at -1.
     */
    public static final int TRAVEL_STATUS_CANCEL = 11;
    public static final int TRAVEL_STATUS_DELAY = 9;
    public static final int TRAVEL_STATUS_STOP = 12;
    public ArrayList<StationInfo> allStation;
    public int changeTicket;
    public boolean deleted;
    public String detailUrl;
    public String dataSource = "";
    public String dataSourceCp = "";//数据来源cp backUp
    public String taxiUrl;//打车小程序路径
    public String tongchengAppOrderDetails;
    public int endDayOfMonth;
    public int endHour;
    public int endMinute;
    public int endMonth;
    /**
     * Fallback arrival time, used only when neither realEndTime nor readyEndTime is positive.
     */
    public long endTime;
    public int endYear;
    public boolean gateChange;
    public int startYear;
    public int startMonth;
    public int startDayOfMonth;
    public int startHour;
    public int startMinute;
    /**
     * Passed to CalendarUtil.calendarFromMillisInZone in getStartDate. It is the fallback
     * departure time when realStartTime and readyStartTime are both zero or below.
     */
    public long startTime;
    public long originalStartTime;//原始的起始时间
    /**
     * A positive realEndTime wins over readyEndTime in the arrival getters. A value of zero or
     * below is treated as absent.
     */
    public long realEndTime = 0;
    public long readyEndTime;
    public long realStartTime = 0;
    /**
     * Used by the departure getters when realStartTime is not positive, and compared with
     * startTime in isDepartStateDelay.
     */
    public long readyStartTime;
    /**
     * Coordinates are strings that default to "0", not null.
     */
    public String startCityLatitude = "0";//纬度
    public String startCityLongitude = "0";//经度
    public String endCityLatitude = "0";//纬度
    public String endCityLongitude = "0";//经度
    public String endCity = "", startCity = "";
    public String countryCode = "";
    public String finalStation;//终点站
    public String startCity_time_zone = "";
    public String endCity_time_zone = "";
    public String startStationCode = "";//起始站三字码
    public String endStationCode = "";//终点站三字码
    public String tripNumber = "";
    public String seatNumber = "";
    public String passengerName = "";
    public String buyerName = "";
    public int ticketType = 0;
    public boolean history = false;
    public boolean showSelectStationsList = false;
    public boolean stationCityFetched;
    /**
     * Starts as an empty list, not null.
     */
    public ArrayList<TrainTimetableInfo> trainTimetableInfos = new ArrayList();
    public int ticketIndexInSms;
    public int ticketId = 0;
    public String trip_date = "";
    public String flyTime = "";
    public String orderNumber = "";
    public String ticketNumber = "";
    public int ticketSource;
    public String trainStartCity = "";
    public String trainEndCity = "";
    public int operateType = -1;
    public int offsetTime;
    public String gate = "";
    public String platform = "";
    public long createCardTime = 0;
    public long removeCardTime = 0;//service追踪用的删除卡片时间
    public long changeCardTime = 0;//service追踪用的变更卡片时间的时间戳
    public int isNetAvailableWhenCreate = 1;//创建卡片时是否有网络,1有,0没有
    public int isChinaLand = 0; //是否在国内
    public int isCityRemove = 1; //是否需要移除城市编码（一旦设置了城市就不需要再移除了,1需要移,0不移除）
    public boolean isFromJovi = false;//卡片是否从jovi历史trip导入
    public int refundTicket = -1;//退票标识 1--退票，0--不退票，-1--默认
    public long remindTime;//提醒时间
    public int travelStatus = -1; //旅程状态，9--延误；11--取消；12--停运
    public String orderId = ""; //事务单号
    public String orderTicketSequence = ""; //订单余票变动号
    public int orderChangeType = ORDER_CHANGE_TYPE_0; //订单变更类型，0--初始，1--余票变动
    public boolean isSameOrderTicketChange = false; //订单余票变动号是否重复,默认不重复
    public String originalTripNumber = ""; //原车次(余票变动订单变更时会使用到此字段,替换车次)
    /**
     * CopyOnWriteArrayList copies its array on each write, and its iterators read a snapshot, so
     * adding while iterating does not throw ConcurrentModificationException. Assigning a different
     * List type here would lose that behaviour.
     */
    public List<JumpLinkBean> jumpLinkList = new CopyOnWriteArrayList<>();

    public TrainTicket() {
    }

    /**
     * True only when ticketSource is exactly 64, and it logs only in that case.
     */
    public static boolean isFromTc(@NonNull TrainTicket trainTicket) {
        if (trainTicket.ticketSource == 64) {
            AppLog.debug("VivoAssistant.TrainTicket", "isFromTc: true");
            return true;
        }
        return false;
    }

    /**
     * Short-circuits: when isFromXc is true, the 64 check is skipped and both isFromXc and this
     * method log. For 64, isFromTc is not called, so only this method logs.
     */
    public static boolean isFromTcOrXc(@NonNull TrainTicket trainTicket) {
        if (isFromXc(trainTicket) || trainTicket.ticketSource == 64) {
            AppLog.debug("VivoAssistant.TrainTicket", "isFromTcOrXc: true");
            return true;
        }
        return false;
    }

    public static boolean isFromXc(@NonNull TrainTicket trainTicket) {
        if (trainTicket.ticketSource == 16) {
            AppLog.debug("VivoAssistant.TrainTicket", "isFromXc: true");
            return true;
        }
        return false;
    }

    /**
     * Uses the split fields when startYear, startMonth and startDayOfMonth are all nonzero,
     * padding month and day to two digits; month 3 and day 7 give "0307" after the year digits,
     * and the year itself is not padded. If any of the three is zero, it formats startTime as
     * yyyyMMdd in the Shanghai zone, and it returns "" when startTime is not positive.
     */
    public String getStartDate() {
        String str = "";
        if ((this.startYear != 0) && (this.startMonth != 0) && (this.startDayOfMonth != 0)) {
            str = this.startYear + (this.startMonth < 10 ? "0" + this.startMonth : "" + this.startMonth) + (this.startDayOfMonth < 10 ? "0" + this.startDayOfMonth : "" + this.startDayOfMonth);
            return str;
        }
        if (this.startTime > 0L) {
            str = CalendarUtil.formatCalendarPatternInZone(
                    CalendarUtil.calendarFromMillisInZone(startTime, TimeUtils.getShanghaiTimeZone()),
                    "yyyyMMdd", TimeUtils.getShanghaiTimeZone());
        }
        return str;
    }

    /**
     * Chooses realEndTime if positive, otherwise readyEndTime if positive, otherwise endTime. For
     * example, endTime 1000, readyEndTime 1500 and realEndTime 0 pick 1500. A chosen value of zero
     * or below yields "--", and formatting uses GMT+08:00 regardless of endCity_time_zone.
     */
    public String getTicketArrivalTime() {
        long l = endTime;
        if ((realEndTime > 0L) || (readyEndTime > 0L)) {
            l = realEndTime > 0 ? realEndTime : readyEndTime;

        }
        String str;
        if (l > 0L) {
            str = TimeUtils.formatHourMinuteInZone(l, "GMT+08:00");
        } else {
            str = "--";
        }
        AppLog.debug("VivoAssistant.TrainTicket", "getTicketArrivalTime" + " timeStr=" + str);
        return str;
    }

    /**
     * Makes the same choice as getTicketArrivalTime but returns it unformatted, so the result can
     * be 0 or a negative endTime.
     */
    public long getTicketArrivalTimeMillis() {
        long l = endTime;

        if ((realEndTime > 0L) || (readyEndTime > 0L)) {
            l = realEndTime > 0 ? realEndTime : readyEndTime;

        }
        AppLog.debug("VivoAssistant.TrainTicket", "getTicketArrivalTimeMillis time=" + l);
        return l;
    }

    /**
     * Mirrors getTicketArrivalTime using realStartTime, readyStartTime and startTime.
     */
    public String getTicketDepartureTime() {
        long l = startTime;
        if ((realStartTime > 0) || (readyStartTime > 0)) {
            l = realStartTime > 0 ? realStartTime : readyStartTime;

        }
        String str;
        if (l > 0L) {
            str = TimeUtils.formatHourMinuteInZone(l, "GMT+08:00");
        } else {
            str = "--";
        }
        AppLog.debug("VivoAssistant.TrainTicket", "getTicketDepartureTime" + ",timeStr = " + str);
        return str;
    }

    /**
     * Makes the same choice as getTicketDepartureTime and returns it raw, with no "--" substitute,
     * so callers see 0 when nothing is known.
     */
    public long getTicketDepartureTimeMillis() {
        long l = startTime;
        if ((realStartTime > 0) || (readyStartTime > 0)) {
            l = realStartTime > 0 ? realStartTime : readyStartTime;

        }
        AppLog.debug("VivoAssistant.TrainTicket", "getTicketDepartureTimeMillis" + ",time = " + l);
        return l;
    }

    /**
     * Both endTime and readyEndTime must be nonzero, and readyEndTime must be later. endTime 1000
     * with readyEndTime 1600 counts as a delay, while readyEndTime 0 does not. realEndTime plays
     * no part.
     */
    public boolean isArrivalStateDelay() {
        if ((this.endTime != 0L) && (this.readyEndTime != 0L) && (this.readyEndTime > this.endTime)) {
            return true;
        }
        return false;
    }

    /**
     * Applies the same rule on the departure side, using startTime and readyStartTime.
     */
    public boolean isDepartStateDelay() {
        if ((this.startTime != 0L) && (this.readyStartTime != 0L) && (this.readyStartTime > this.startTime)) {
            return true;
        }
        return false;
    }

    public boolean isFlight() {
        if ((ticketType == FLIGHT_TICKET) || (ticketType == MANUAL_FLIGHT_TICKET)
                || (ticketType == CHECKED_MANUAL_FLIGHT_TICKET)) {
            return true;
        }
        return false;
    }

    public boolean isTrain() {
        if ((ticketType == TRAIN_TICKET) || (ticketType == MANUAL_TRAIN_TICKET)
                || (ticketType == CHECKED_MANUAL_TRAIN_TICKET)) {
            return true;
        }
        return false;
    }

    /**
     * The two card times go through TimeUtils.formatElapsed. Every other value is printed raw,
     * with null shown as null.
     */
    public String toString() {
        return "{ticketId=" + this.ticketId + ", ticketType=" + this.ticketType + ", operateType=" + this.operateType
                + ", gate=" + this.gate + ", deleted=" + this.deleted + ", orderNumber='" + this.orderNumber
                + '\'' + ", createCardTime=" + TimeUtils.formatElapsed(this.createCardTime)
                + ",offsetTime = " + this.offsetTime + ", ticketNumber='" + this.ticketNumber
                + '\'' + ", orderId='" + this.orderId + '\'' + ", orderTicketSequence='" + this.orderTicketSequence
                + '\'' + ", orderChangeType='" + this.orderChangeType
                + '\'' + ", tripNumber='" + this.tripNumber + '\'' + ", trip_date='" + this.trip_date + '\''
                + ", trainStartCity='" + this.trainStartCity + '\'' + ", startCity='" + this.startCity + '\'' + ", startTime="
                + this.startTime + ", trainEndCity='" + this.trainEndCity + '\'' + ", endCity='" + this.endCity + '\'' + ", endTime="
                + this.endTime + ", seatNumber='" + this.seatNumber + '\'' + ", gate=" + this.gate + ", passengerName='"
                + this.passengerName + '\'' + ", buyerName='" + this.buyerName + '\'' + ", isFromJovi=" + this.isFromJovi
                + ", remindTime=" + this.remindTime + ", removeCardTime=" + TimeUtils.formatElapsed(this.removeCardTime)
                + ", changeTicket=" + this.changeTicket + ", endCityLatitude='" + this.endCityLatitude + "," + "flyTime=" + this.flyTime + '\'' + ", endCityLongitude='" + this.endCityLongitude + '\'' + ", startCityLatitude='" + this.startCityLatitude + '\'' + ", startCityLongitude='" + this.startCityLongitude + '\''
                + ", dataSource='" + this.dataSource + '\'' + ", refundTicket="
                + this.refundTicket + ", platform='" + this.platform + ", isNetAvailableWhenCreate=" + this.isNetAvailableWhenCreate
                + ", isChinaLand=" + this.isChinaLand + ", isCityRemove=" + this.isCityRemove + ", countryCode='" + this.countryCode
                + "',startStationCode=" + this.startStationCode + ",endStationCode=" + this.endStationCode + "', ticketSource="
                + this.ticketSource + ", finalStation='" + this.finalStation + '}';
    }

    /**
     * One row stored in trainTimetableInfos. arrive holds text alongside arriveTimeMillis, and
     * nothing here keeps the two in step.
     */
    public static class TrainTimetableInfo implements Serializable {
        private static final long serialVerisionUID = 1L;
        public String arrive;
        public long arriveTimeMillis;
        public String setOut;
        public String station;
        public String stay;
        public String threeLetterCode;
    }
}
