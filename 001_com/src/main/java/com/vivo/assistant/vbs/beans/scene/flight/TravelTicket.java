/*
 * Holds one flight or train ticket as a serializable set of public fields that callers fill
 * directly, and derives display values from them. Each trip end has up to three timestamps:
 * planned (startTime/endTime), ready (readyStartTime/readyEndTime) and real
 * (realStartTime/realEndTime). The departure and arrival getters take the first positive one in
 * the order real, ready, planned, and format it as hour and minute. isFlight picks which city
 * fields and which time zone apply: the city's zone field for flights, fixed GMT+08:00 otherwise.
 * getFlightCardStatus maps the three status fields to a localized label, and toString and
 * trainString dump fields for logging.
 */
package com.vivo.assistant.vbs.beans.scene.flight;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.R;

import app.calendar2.CalendarUtil;

import java.io.Serializable;

import app.log3.TimeUtils;
import app.log3.JoviLog;

/**
 * Implements Serializable without declaring a serialVersionUID, so the default one is computed
 * from the class shape and adding, removing or retyping a field changes it, which affects reading
 * back instances written before the change.
 */
public final class TravelTicket implements Serializable {
    /**
     * The state constants run from 0 to 9, and their values overlap the ticket type, source and
     * status groups below, so a number only has meaning next to the field it is compared with.
     */
    public static final int CANCELLED_STATE = 7;
    public static final int CHECKED_MANUAL_FLIGHT_TICKET = 4;
    public static final int CHECKIN_STATE = 9;
    /**
     * isChinaLand starts at 0, the same value as CHINALAN_INIT; 1 is not used by this group.
     */
    public static final int CHINALAN_INIT = 0;
    public static final int CHINALAN_INIT_GAT = 3;
    public static final int CHINALAN_INIT_NO = 2;
    public static final int DEFAULT_STATE = 0;
    public static final int DELAYED_STATE = 6;
    public static final int DUPLICATE_STATE = 5;
    /**
     * isFlight treats ticketType 0, 2 and 4 (FLIGHT_TICKET, MANUAL_FLIGHT_TICKET,
     * CHECKED_MANUAL_FLIGHT_TICKET) as flights; 1 and 3 (TRAIN_TICKET, MANUAL_TRAIN_TICKET) and
     * any other value take the train path.
     */
    public static final int FLIGHT_TICKET = 0;
    /**
     * Thirty minutes in milliseconds: 30 * 60 * 1000 = 1800000.
     */
    public static final long HALF_HOUR = 1800000;
    public static final int MANUAL_FLIGHT_TICKET = 2;
    public static final int MANUAL_TRAIN_TICKET = 3;
    public static final int NOTIFIED_STATE = 1;
    public static final int NO_NEED_CHECK_STATE = 3;
    public static final int REFUNDED_STATE = 4;
    public static final int REMOVED_CARD_STATE = 2;
    public static final int REROUTED_STATE = 8;
    private static final String TAG = "VivoAssistant.TravelTicket";
    public static final int TICKET_SOURCE_MANUAL = 2;
    public static final int TICKET_SOURCE_SCREEN = 4;
    public static final int TICKET_SOURCE_SMS = 1;
    public static final int TICKET_STATUS_CANCEL = 3;
    public static final int TICKET_STATUS_CHANGE = 2;
    public static final int TICKET_STATUS_RETURN_TICKET = 1;
    public static final int TRAIN_TICKET = 1;
    /**
     * travelStatus defaults to -1, which matches none of these TRAVEL_STATUS values.
     */
    public static final int TRAVEL_STATUS_ARRIVAL_SUCCESS = 4;
    public static final int TRAVEL_STATUS_CANCEL = 11;
    public static final int TRAVEL_STATUS_DELAY = 9;
    public static final int TRAVEL_STATUS_TAKEOFF = 7;
    @Deprecated
    public long boardGateRemindTimeStamp;
    @Deprecated
    public int boardGateRemindTimes;
    public int changeTicket;
    public boolean deleted;
    public String detailUrl;
    public boolean duplicateState;
    public int endDayOfMonth;
    public int endHour;
    public int endMinute;
    public int endMonth;
    /**
     * Planned arrival in epoch milliseconds; the getters treat a value of 0 or below as unset.
     */
    public long endTime;
    public int endYear;
    public String finalStation;
    public FlightInfo flightInfo;
    @Deprecated
    public String mDelayArrivalTime;
    @Deprecated
    public String mDelayDepartureTime;
    public boolean noNeedCheckState;
    public int offsetTime;
    public long originalStartTime;
    /**
     * Second choice for arrival: used by the arrival getters only when realEndTime is not
     * positive.
     */
    public long readyEndTime;
    /**
     * Second choice for departure, used only when realStartTime is not positive.
     */
    public long readyStartTime;
    public long remindTime;
    public int startDayOfMonth;
    public int startHour;
    public int startMinute;
    public int startMonth;
    /**
     * Planned departure in epoch milliseconds and last fallback of the departure getters; 0 or
     * below means unset.
     */
    public long startTime;
    public int startYear;
    public String taxiUrl;
    public int ticketId;
    public int ticketSource;
    public int ticketType;
    /**
     * Highest-priority departure and arrival times; 0, the default, lets the ready and then
     * planned values take over.
     */
    public long realStartTime = 0;
    public long realEndTime = 0;
    @Deprecated
    public String flightStartTime = "";
    /**
     * Coordinates are kept as strings and default to "0" rather than empty.
     */
    public String endCityLatitude = "0";
    public String endCityLongitude = "0";
    public String startCityLatitude = "0";
    public String startCityLongitude = "0";
    public String endCity = "";
    public String startCity = "";
    public String endAirport = "";
    public String startAirport = "";
    public String startTerminal = "";
    public String endTerminal = "";
    public String countryCode = "";
    /**
     * Airport details default to null; toString prints them as "null" until set.
     */
    public AirPortInfo mStartAirport = null;
    public AirPortInfo mEndAirport = null;
    /**
     * Zone IDs used only for flights when formatting times; trains ignore them and use GMT+08:00.
     */
    public String startCity_time_zone = "";
    public String endCity_time_zone = "";
    public String startAirPortCode = "";
    public String endAirPortCode = "";
    public String startStationCode = "";
    public String endStationCode = "";
    public String tripNumber = "";
    public String boardingGate = "";
    public String ticketCheckNumber = "";
    public String airlineCompany = "";
    public String seatNumber = "";
    public String passengerName = "";
    public String buyerName = "";
    @Deprecated
    public String notify_title = "";
    @Deprecated
    public String notify_content = "";
    public String elec_boarding_pass = "";
    public String trip_date = "";
    public String baggageNumber = "";
    public String arriveGate = "";
    public String sub_code = "";
    public String flyTime = "";
    public String dataSource = "";
    public String dataSourceCp = "";
    public String platform = "";
    public String orderNumber = "";
    public String ticketNumber = "";
    /**
     * Train city names, returned by getStartCity and getEndCity when isFlight is false; startCity
     * and endCity serve flights.
     */
    public String trainStartCity = "";
    public String trainEndCity = "";
    public String gate = "";
    @Deprecated
    public String timezoneStart = "";
    @Deprecated
    public String timezoneEnd = "";
    public String startStationTime = "";
    public String endStationTime = "";
    public boolean isRoma = false;
    @Deprecated
    public boolean isCheckIn = false;
    public long removeCardTime = 0;
    public long createCardTime = 0;
    public long changeCardTime = 0;
    public boolean isNeedRequestNetAG = false;
    @Deprecated
    public String mTimeDescription = "";
    /**
     * Defaults of 1 for isNetAvailableWhenCreate and isCityRemove and -1 for refundTicket,
     * operateType and travelStatus mark values not yet set by a caller.
     */
    public int isNetAvailableWhenCreate = 1;
    public int isChinaLand = 0;
    public int isCityRemove = 1;
    public boolean isFromJovi = false;
    public int refundTicket = -1;
    public int checkInUserClick = 0;
    public int operateType = -1;
    public int travelStatus = -1;
    public String flightStatus = "";
    public String flightStatusCode = "";
    public String flightSubStatus = "";
    public String orderId = "";
    public String orderTicketSequence = "";
    public int orderChangeType = 0;
    public String originalTripNumber = "";
    /**
     * Written only through setHasSendStartNotify and read only by toString and trainString; there
     * is no getter.
     */
    private int hasSendStartNotify = 0;

    /**
     * Chooses the city by ticket kind, so a flight with an empty endCity returns "" even if
     * trainEndCity is filled.
     */
    public String getEndCity() {
        return isFlight() ? this.endCity : this.trainEndCity;
    }

    public String getEndStationTime() {
        return this.endStationTime;
    }

    /**
     * Returns "" when flightStatus, flightSubStatus and flightStatusCode are all empty; context is
     * used only after that check. The branches run in a fixed priority and the first match wins,
     * matching either the literal code in flightStatusCode or the text of a localized resource.
     * For example a ticket with code "QX" and a boarding sub status yields the action_cancel
     * label, because the cancel branch is tested before boarding.
     */
    public String getFlightCardStatus(Context context) {
        if (TextUtils.isEmpty(this.flightStatus) && TextUtils.isEmpty(this.flightSubStatus) && TextUtils.isEmpty(this.flightStatusCode)) {
            JoviLog.debug(TAG, "flightStatus == null && flightSubStatus == null && flightStatusCode == null");
            return "";
        }
        JoviLog.debug(TAG, "flightStatus : " + this.flightStatus + "----flightSubStatus: " + this.flightSubStatus + "----flightStatusCode: " + this.flightStatusCode);
        // Codes and status text are checked together, so either field alone can select the label.
        if ("QX".equals(this.flightStatusCode) || context.getString(R.string.net_flight_status_cancel).equals(this.flightStatus)) {
            return context.getString(R.string.action_cancel);
        } else if ("DT".equals(this.flightStatusCode) || context.getString(R.string.net_flight_status_arrive).equals(this.flightStatus)) {
            return context.getString(R.string.flight_arrive);
        } else if ("QF".equals(this.flightStatusCode) || context.getString(R.string.net_flight_status_take_off).equals(this.flightStatus)) {
            return context.getString(R.string.flight_take_off);
        } else if (context.getString(R.string.flight_status_boarding_start).equals(this.flightSubStatus) || context.getString(R.string.flight_status_boarding).equals(this.flightSubStatus) || context.getString(R.string.flight_status_urged_boarding).equals(this.flightSubStatus)) {
            return context.getString(R.string.flight_status_is_boarding);
        } else if ("YW".equals(this.flightStatusCode) || context.getString(R.string.net_flight_status_delay).equals(this.flightStatus)) {
            return context.getString(R.string.flight_delay_status);
        } else if (context.getString(R.string.flight_status_boarding_end).equals(this.flightSubStatus)) {
            return context.getString(R.string.flight_status_is_boarding_end);
        } else if (!context.getString(R.string.flight_status_checkin_end).equals(this.flightSubStatus)) {
            return "";
        } else {
            return context.getString(R.string.flight_status_is_checkin_end);
        }
    }

    public String getStartCity() {
        return isFlight() ? this.startCity : this.trainStartCity;
    }

    /**
     * Builds a yyyyMMdd string, preferring the separate start fields when all three are non-zero;
     * month 3 and day 7 become "03" and "07" after the unpadded year digits. If any field is 0 it
     * falls back to startTime, and returns "" when startTime is also not positive.
     */
    public String getStartDate() {
        String str = "";
        if (this.startYear != 0 && this.startMonth != 0 && this.startDayOfMonth != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.startYear);
            StringBuilder stringBuilder2;
            // Pads the month to two digits: values below 10 get a leading "0".
            if (this.startMonth < 10) {
                stringBuilder2 = new StringBuilder();
                stringBuilder2.append("0");
            } else {
                stringBuilder2 = new StringBuilder();
                stringBuilder2.append("");
            }
            // The day gets the same padding inline; the year is appended as is, so a year below
            // 1000 gives a shorter string.
            return stringBuilder.append(stringBuilder2.append(this.startMonth).toString()).append(this.startDayOfMonth < 10 ? "0" + this.startDayOfMonth : "" + this.startDayOfMonth).toString();
        } else if (this.startTime <= 0) {
            return str;
        } else {
            // The fallback always uses the Shanghai zone, for trains and flights alike, not
            // startCity_time_zone, so the date can differ from the departure city's local date
            // near midnight.
            return CalendarUtil.formatCalendarPatternInZone(CalendarUtil.calendarFromMillisInZone(this.startTime, TimeUtils.getShanghaiTimeZone()), "yyyyMMdd", TimeUtils.getShanghaiTimeZone());
        }
    }

    public String getStartStationTime() {
        return this.startStationTime;
    }

    /**
     * Picks realEndTime, then readyEndTime, then endTime, taking the first positive one. With
     * realEndTime 0, readyEndTime 5000 and endTime 4000 it formats 5000. Returns "--" when the
     * chosen value is not positive. getTicketArrivalTimeMillis repeats the same choice, so the two
     * must change together.
     */
    public String getTicketArrivalTime() {
        long displayTime = this.endTime;
        if (this.realEndTime > 0) {
            displayTime = this.realEndTime;
        } else if (this.readyEndTime > 0) {
            displayTime = this.readyEndTime;
        }
        String timeStr = "--";
        if (displayTime > 0) {
            // Flights format in the arrival city's zone; every other ticketType uses GMT+08:00.
            timeStr = isFlight() ? TimeUtils.formatHourMinuteInZone(displayTime, this.endCity_time_zone) : TimeUtils.formatHourMinuteInZone(displayTime, "GMT+08:00");
        }
        JoviLog.debug(TAG, "getTicketArrivalTime timeStr=" + timeStr);
        return timeStr;
    }

    /**
     * Same selection as getTicketArrivalTime but returns the raw value, which can be 0 or negative
     * when nothing is set, instead of "--".
     */
    public long getTicketArrivalTimeMillis() {
        long displayTime = this.endTime;
        if (this.realEndTime > 0) {
            displayTime = this.realEndTime;
        } else if (this.readyEndTime > 0) {
            displayTime = this.readyEndTime;
        }
        JoviLog.debug(TAG, "getTicketArrivalTimeMillis time=" + displayTime);
        return displayTime;
    }

    /**
     * Departure counterpart of getTicketArrivalTime: realStartTime, then readyStartTime, then
     * startTime, with "--" when none is positive and startCity_time_zone for flights.
     */
    public String getTicketDepartureTime() {
        long displayTime = this.startTime;
        if (this.realStartTime > 0) {
            displayTime = this.realStartTime;
        } else if (this.readyStartTime > 0) {
            displayTime = this.readyStartTime;
        }
        String timeStr = "--";
        if (displayTime > 0) {
            timeStr = isFlight() ? TimeUtils.formatHourMinuteInZone(displayTime, this.startCity_time_zone) : TimeUtils.formatHourMinuteInZone(displayTime, "GMT+08:00");
        }
        JoviLog.debug(TAG, "getTicketDepartureTime timeStr=" + timeStr);
        return timeStr;
    }

    /**
     * Raw departure choice, kept in step with getTicketDepartureTime; isFlightPlanTimeChange
     * relies on it.
     */
    public long getTicketDepartureTimeMillis() {
        long displayTime = this.startTime;
        if (this.realStartTime > 0) {
            displayTime = this.realStartTime;
        } else if (this.readyStartTime > 0) {
            displayTime = this.readyStartTime;
        }
        JoviLog.debug(TAG, "getTicketDepartureTimeMillis time=" + displayTime);
        return displayTime;
    }

    /**
     * Uses only the planned endTime, ignoring real and ready values, and returns "" rather than
     * "--" when it is unset.
     */
    public String getTicketPlanEndTime() {
        String timeStr = "";
        if (this.endTime > 0) {
            timeStr = isFlight() ? TimeUtils.formatHourMinuteInZone(this.endTime, this.endCity_time_zone) : TimeUtils.formatHourMinuteInZone(this.endTime, "GMT+08:00");
        }
        JoviLog.debug(TAG, "getTicketPlanEndTime timeStr=" + timeStr);
        return timeStr;
    }

    public long getTicketPlanEndTimeMillis() {
        return this.endTime;
    }

    /**
     * Planned-only departure text; like getTicketPlanEndTime it returns "" when startTime is not
     * positive.
     */
    public String getTicketPlanStartTime() {
        String timeStr = "";
        if (this.startTime > 0) {
            timeStr = isFlight() ? TimeUtils.formatHourMinuteInZone(this.startTime, this.startCity_time_zone) : TimeUtils.formatHourMinuteInZone(this.startTime, "GMT+08:00");
        }
        JoviLog.debug(TAG, "getTicketPlanStartTime timeStr=" + timeStr);
        return timeStr;
    }

    public long getTicketPlanStartTimeMillis() {
        return this.startTime;
    }

    public String getTrainStartCity() {
        return this.trainStartCity;
    }

    /**
     * Accepts exactly ticketType 0, 2 and 4; default 0 makes a freshly created ticket count as a
     * flight.
     */
    public boolean isFlight() {
        return this.ticketType == 0 || this.ticketType == 2 || this.ticketType == 4;
    }

    /**
     * Reports whether the chosen departure or arrival differs from the planned one; it has no
     * isFlight check, so trains are tested the same way. With startTime 1000, readyStartTime 1600
     * and realStartTime 0, the departure choice is 1600, which differs, so it returns true.
     * Because the choice falls back to the planned value, only a positive real or ready time can
     * make a difference.
     */
    public boolean isFlightPlanTimeChange() {
        long startTimeReal = getTicketDepartureTimeMillis();
        long endTimeReal = getTicketArrivalTimeMillis();
        if (this.startTime > 0 && startTimeReal > 0 && startTimeReal != this.startTime) {
            return true;
        }
        // Reached when departure is unchanged or unset; arrival counts only when both endTime and
        // the chosen arrival are positive and unequal.
        if (this.endTime <= 0 || endTimeReal <= 0 || endTimeReal == this.endTime) {
            return false;
        }
        return true;
    }

    /**
     * Stores the value without checks; it is the only setter in the class.
     */
    public void setHasSendStartNotify(int hasSendStartNotify) {
        this.hasSendStartNotify = hasSendStartNotify;
    }

    /**
     * Lists most fields, including deprecated ones and passenger and buyer names, so any log that
     * prints it carries those values.
     */
    @Override
    public String toString() {
        return "TravelTicket{ticketId=" + this.ticketId + ", ticketSource=" + this.ticketSource + ", createCardTime=" + this.createCardTime + ", ticketType=" + this.ticketType + ", startYear=" + this.startYear + ", startMonth=" + this.startMonth + ", startDayOfMonth=" + this.startDayOfMonth + ", startHour=" + this.startHour + ", startMinute=" + this.startMinute + ", endYear=" + this.endYear + ", endMonth=" + this.endMonth + ", endDayOfMonth=" + this.endDayOfMonth + ", endHour=" + this.endHour + ", endMinute=" + this.endMinute + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", readyStartTime=" + this.readyStartTime + ", readyEndTime=" + this.readyEndTime + ", remindTime=" + this.remindTime + ", boardGateRemindTimeStamp=" + this.boardGateRemindTimeStamp + ", boardGateRemindTimes=" + this.boardGateRemindTimes + ", changeTicket=" + this.changeTicket + ", tripNumber='" + this.tripNumber + '\'' + ", boardingGate='" + this.boardingGate + '\'' + ", ticketCheckNumber='" + this.ticketCheckNumber + '\'' + ", airlineCompany='" + this.airlineCompany + '\'' + ", seatNumber='" + this.seatNumber + '\'' + ", passengerName='" + this.passengerName + '\'' + ", buyerName='" + this.buyerName + '\'' + ", endCityLatitude='" + this.endCityLatitude + '\'' + ", endCityLongitude='" + this.endCityLongitude + '\'' + ", startCityLatitude='" + this.startCityLatitude + '\'' + ", startCityLongitude='" + this.startCityLongitude + '\'' + ", endCity='" + this.endCity + '\'' + ", startCity='" + this.startCity + '\'' + ", endAirport='" + this.endAirport + '\'' + ", startAirport='" + this.startAirport + '\'' + ", startTerminal='" + this.startTerminal + '\'' + ", endTerminal='" + this.endTerminal + '\'' + ", ticketNumber='" + this.ticketNumber + '\'' + ", orderNumber='" + this.orderNumber + '\'' + ", dataSource='" + this.dataSource + '\'' + ", operateType=" + this.operateType + ", travelStatus='" + this.travelStatus + ", flightStartTime='" + this.flightStartTime + '\'' + ", finalStaion='" + this.finalStation + '\'' + ", originalTripNumber='" + this.originalTripNumber + '\'' + ", originalStartTime=" + this.originalStartTime + ", refundTicket=" + this.refundTicket + ", timezoneStart='" + this.timezoneStart + '\'' + ", timezoneEnd='" + this.timezoneEnd + '\'' + ", checkInUserClick=" + this.checkInUserClick + ", flightStatus='" + this.flightStatus + '\'' + ", flightStatusCode='" + this.flightStatusCode + '\'' + ", flightSubStatus='" + this.flightSubStatus + '\'' + ", notify_title='" + this.notify_title + '\'' + ", notify_content='" + this.notify_content + '\'' + ", endcity_time_zone='" + this.endCity_time_zone + '\'' + ", elec_boarding_pass='" + this.elec_boarding_pass + '\'' + ", trip_date='" + this.trip_date + '\'' + ", flightInfo=" + this.flightInfo + ", baggageNumber='" + this.baggageNumber + '\'' + ", startAirPortCode='" + this.startAirPortCode + '\'' + ", endAirPortCode='" + this.endAirPortCode + '\'' + ", arriveGate='" + this.arriveGate + '\'' + ", sub_code='" + this.sub_code + '\'' + ", flyTime='" + this.flyTime + '\'' + ", startCity_time_zone='" + this.startCity_time_zone + '\'' + ", mTimeDescription='" + this.mTimeDescription + '\'' + ", realStartTime=" + this.realStartTime + ", realEndTime=" + this.realEndTime + ", removeCardTime=" + this.removeCardTime + ", mDelayDepartureTime='" + this.mDelayDepartureTime + '\'' + ", mDelayArrivalTime='" + this.mDelayArrivalTime + '\'' + ", mStartAirport=" + this.mStartAirport + ", mEndAirport=" + this.mEndAirport + ", platform='" + this.platform + '\'' + ", isRoma=" + this.isRoma + ", isNeedRequestNetAG=" + this.isNeedRequestNetAG + ", isNetAvailableWhenCreate=" + this.isNetAvailableWhenCreate + ", isChinaLand=" + this.isChinaLand + ", isCityRemove=" + this.isCityRemove + ", isFromJovi=" + this.isFromJovi + ", trainEndCity='" + this.trainEndCity + '\'' + ", countryCode='" + this.countryCode + '\'' + ", startStationTime='" + this.startStationTime + '\'' + ", endStationTime='" + this.endStationTime + '\'' + ", hasSendStartNotify=" + this.hasSendStartNotify + ", deleted=" + this.deleted + '}';
    }

    /**
     * A shorter dump aimed at train tickets, adding order and station fields that toString leaves
     * out, such as orderId, orderTicketSequence, orderChangeType and the station codes.
     */
    public String trainString() {
        return "TravelTicket{ticketId=" + this.ticketId + ", ticketType=" + this.ticketType + ", operateType=" + this.operateType + ", gate=" + this.gate + ", deleted=" + this.deleted + ", orderNumber='" + this.orderNumber + '\'' + ", createCardTime=" + this.createCardTime + ", ticketNumber='" + this.ticketNumber + '\'' + ", orderId='" + this.orderId + '\'' + ", orderTicketSequence='" + this.orderTicketSequence + '\'' + ", orderChangeType='" + this.orderChangeType + '\'' + ", tripNumber='" + this.tripNumber + '\'' + ", trip_date='" + this.trip_date + '\'' + ", trainStartCity='" + this.trainStartCity + '\'' + ", startCity='" + this.startCity + '\'' + ", startTime=" + this.startTime + ", trainEndCity='" + this.trainEndCity + '\'' + ", endCity='" + this.endCity + '\'' + ", endTime=" + this.endTime + ", seatNumber='" + this.seatNumber + '\'' + ", gate=" + this.gate + ", passengerName='" + this.passengerName + '\'' + ", buyerName='" + this.buyerName + '\'' + ", isFromJovi=" + this.isFromJovi + ", remindTime=" + this.remindTime + ", removeCardTime=" + this.removeCardTime + ", changeTicket=" + this.changeTicket + ", endCityLatitude='" + this.endCityLatitude + '\'' + ", endCityLongitude='" + this.endCityLongitude + '\'' + ", startCityLatitude='" + this.startCityLatitude + '\'' + ", startCityLongitude='" + this.startCityLongitude + '\'' + ", dataSource='" + this.dataSource + '\'' + ", refundTicket=" + this.refundTicket + ", platform='" + this.platform + '\'' + ", isRoma=" + this.isRoma + ", isNeedRequestNetAG=" + this.isNeedRequestNetAG + ", isNetAvailableWhenCreate=" + this.isNetAvailableWhenCreate + ", isChinaLand=" + this.isChinaLand + ", isCityRemove=" + this.isCityRemove + ", countryCode='" + this.countryCode + '\'' + ", startStationTime='" + this.startStationTime + '\'' + ", endStationTime='" + this.endStationTime + ",startStationCode=" + this.startStationCode + ",endStationCode=" + this.endStationCode + '\'' + ", hasSendStartNotify=" + this.hasSendStartNotify + ", ticketSource=" + this.ticketSource + ", finalStation='" + this.finalStation + '\'' + '}';
    }
}
