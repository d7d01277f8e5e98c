/*
 * Holds one flight or train trip as a mutable, serializable record: trip number, cities, airports,
 * gates, passenger data, scheduled, ready and real times, and reminder state. Three constructors
 * build it from different inputs. One takes manually entered strings and times, one takes a train
 * scene, and one takes a flight scene whose airport list is scanned for departure and arrival
 * details. Each computes the calendar fields and, for scenes, an initial reminder through
 * getRemindTime. Afterwards callers can merge another ticket into empty fields with updateTicket,
 * pick start and end airports for multi-airport flights with chooseAirports, and read effective
 * times that prefer real over ready over scheduled values. Times are epoch milliseconds, formatted
 * in per-city zones for flight types and in a fixed GMT+08:00 offset for train types.
 */
package com.vivo.assistant.controller.lbs;

import android.content.Context;
import android.location.Address;
import android.support.compat.R;
import android.text.TextUtils;

import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.controller.notification.NotifyTimeUtils;
import com.vivo.assistant.controller.notification.model.CardDetail;
import com.vivo.assistant.controller.notification.model.TravelDetail;
import app.timezone.TimeZoneUtils;
import com.vivo.assistant.services.lbs.specplace.model.AiePosition;
import com.vivo.assistant.services.scene.flight.AirPortInfo;
import com.vivo.assistant.services.scene.flight.FlightInfo;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.services.scene.flight.FlightSceneInfo;
import com.vivo.assistant.services.scene.scenicspot.CenterCityManager;
import com.vivo.assistant.vbs.beans.scene.train.StationInfo;
import com.vivo.assistant.services.scene.train.TrainInfo;
import com.vivo.assistant.services.scene.train.TrainSceneInfo;
import com.vivo.assistant.services.scene.transfer.PassagerInfo;
import com.vivo.assistant.vbs.beans.scene.train.SceneInfoSource;
import com.vivo.assistant.util.SceneDateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Fields are public and written directly by callers; only hasSendStartNotify sits behind
 * accessors. Java serialization of a ticket also serializes flightInfo, mStartAirport, mEndAirport
 * and the allStation list, so their types must be Serializable whenever those fields are set.
 */
public final class TravelTicket implements Serializable {
    /**
     * These two ticket types continue the 0 to 3 ticketType numbering below. isFlight counts 4
     * among the flight types, and the even/odd test in the time formatters puts 4 with flights and
     * 5 with trains.
     */
    public static final int CHECKED_MANUAL_FLIGHT_TICKET = 4;
    public static final int CHECKED_MANUAL_TRAIN_TICKET = 5;
    public static final int CHECKIN_STATE = 9;
    /**
     * Values for checkinUserClick, which starts at NONE.
     */
    public static final int CHECKIN_USER_STATE_CLICK = 1;
    public static final int CHECKIN_USER_STATE_DONE = 2;
    public static final int CHECKIN_USER_STATE_NONE = 0;
    /**
     * Values for isChinaLand; both train constructors set YES.
     */
    public static final int CHINALAN_INIT = 0;
    public static final int CHINALAN_INIT_GAT = 3;
    public static final int CHINALAN_INIT_NO = 2;
    public static final int CHINALAN_INIT_YES = 1;
    /**
     * Values for remindState. The flight-scene constructor writes REFUNDED_STATE for recognition
     * 2, CANCELLED_STATE for 7, and the number 8, equal to REROUTED_STATE, for 6.
     */
    public static final int CANCELLED_STATE = 7;
    public static final int DEFAULT_STATE = 0;
    public static final int DELAYED_STATE = 6;
    public static final int NOTIFIED_STATE = 1;
    public static final int NO_NEED_CHECK_STATE = 3;
    public static final int REFUNDED_STATE = 4;
    public static final int REROUTED_STATE = 8;
    public static final int REMOVED_CARD_STATE = 2;
    public static final int DUPLICATE_STATE = 5;

    /**
     * Values for ticketType. Flight types are even and train types odd, which
     * getTicketDepartureTime and getTicketArrivalTime rely on through ticketType % 2.
     */
    public static final int FLIGHT_TICKET = 0;
    public static final int TRAIN_TICKET = 1;
    public static final int MANUAL_FLIGHT_TICKET = 2;
    public static final int MANUAL_TRAIN_TICKET = 3;

    public static final int TICKET_STATUS_PURCHASED_SUCCESS = 0;//购票成功
    public static final int TICKET_STATUS_RETURN_TICKET = 1;//退票
    public static final int TICKET_STATUS_CHANGE = 2;//改签
    public static final int TICKET_STATUS_CANCEL = 3;//取消
    public static final int TICKET_STATUS_ARRIVAL_SUCCESS = 4;//到达成功
    public static final int TICKET_STATUS_BACK_ORIGINAL = 5;
    public static final int TICKET_STATUS_OTHER_PLACE = 6;//转他地
    public static final int TICKET_STATUS_TAKEOFF = 7;//起飞
    public static final int TICKET_STATUS_PLAN = 8;//计划变更
    public static final int TICKET_STATUS_DELAY = 9;//延误
    public static final int TICKET_STATUS_INVALIDE = -1;
    private static final String TAG = "VivoAssistant.TravelTicket";

    private static final String TAG_CHECK_TICKET_DATA = "======";

    /**
     * Sub-status codes start at 1001, so they cannot collide with the main status values -1 to 9.
     */
    public static final int TICKET_SUB_STATUS_START_BOARDING = 1001;//开始登机
    public static final int TICKET_SUB_STATUS_CHECK_IN_CHANGE = 1002;//值机桌变更
    public static final int TICKET_SUB_STATUS_BOARDING_GATE_CHANGE = 1003;//登机口变更
    public static final int TICKET_SUB_STATUS_ARRIVAL_GATE_CHANGE = 1004;//到达口变更
    public static final int TICKET_SUB_STATUS_BAGGAGE_CHANGE = 1005;//航班转盘变更
    public static final int TICKET_SUB_STATUS_CHECK_IN = 1006;//开始值机

    /**
     * Constructors leave this at 0; within this class it is only copied by copyTicket.
     */
    public int ticketId;
    public int ticketType;
    /**
     * One of the *_STATE values; it stays at 0 (DEFAULT_STATE) until a constructor or caller
     * changes it.
     */
    public int remindState;
    /**
     * Departure calendar fields. The month is 1-based because Calendar.MONTH + 1 is stored, so
     * March is 3. The manual train constructor leaves all of them at 0.
     */
    public int startYear;
    public int startMonth;
    public int startDayOfMonth;
    public int startHour;
    public int startMinute;
    /**
     * Arrival calendar fields, with a 1-based month like the start fields. They stay 0 when no
     * arrival string was parsed.
     */
    public int endYear;
    public int endMonth;
    public int endDayOfMonth;
    public int endHour;
    public int endMinute;
    /**
     * Scheduled departure and arrival in epoch milliseconds; a startTime of 0 means the departure
     * is unknown.
     */
    public long startTime;
    public long endTime;
    /**
     * Second-choice times for the departure and arrival getters, used when positive and no real
     * time is set. The train constructor copies the scheduled times here.
     */
    public long readyStartTime;
    public long readyEndTime;
    /**
     * Epoch millis for the trip reminder, produced by getRemindTime; 0 means no reminder was
     * scheduled.
     */
    public long remindTime;
    /**
     * Set by the flight constructor to 90 minutes before startTime, with boardGateRemindTimes
     * reset to 0.
     */
    public long boardGateRemindTimeStamp;
    public int boardGateRemindTimes;
    /**
     * Set to NOTIFIED_STATE (1) for train recognition 5 and flight recognition 6.
     */
    public int changeTicket;
    /**
     * String fields start empty rather than null, so the TextUtils.isEmpty checks in updateTicket
     * treat unset and blank values alike.
     */
    public String tripNumber = "";
    public String boardingGate = "";
    public String ticketCheckNumber = "";
    public String airlineCompany = "";
    public String seatNumber = "";
    public String passengerName = "";
    public String buyerName = "";
    /**
     * Coordinates kept as strings. They are null until set, and the flight constructor writes
     * empty strings when no airport matched; isLocationValidate checks such a pair.
     */
    public String endCityLangtitude;
    public String endCityLongtitude;
    public String startCityLangtitude;
    public String startCityLongtitude;
    public String endCity = "";
    public String startCity = "";
    public String endAirport = "";
    public String startAirport = "";
    public String startTerminal = "";
    public String endTerminal = "";
    public String ticketNumber = "";
    public String orderNumber = "";
    public String dataSource = "";
    /**
     * Stays -1 until a constructor maps its recognition code; unmatched codes keep -1.
     */
    public int operateType = -1;
    public String filght_startTime = "";
    /**
     * Train stops in the order TrainInfo gives them. finalStaion is the last stop's name and is
     * set only when the list has more than one entry.
     */
    public ArrayList<StationInfo> allStation;
    public String finalStaion;
    public String originalTripNumber = "";
    public long originalStartTime;
    /**
     * Count of seats in seatNumber after splitting on the full-width comma, e.g. "A1，A2" gives 2.
     * It stays -1 when seatNumber is empty.
     */
    public int refundTicket = -1;
    public String timezoneStart = "";
    public String timezoneEnd = "";
    public int checkinUserClick = CHECKIN_USER_STATE_NONE;
    public String flight_status = "";
    public String flight_status_code = "";
    public String flight_sub_status = "";
    public String notify_title = "";
    public String notify_content = "";
    public String endcity_time_zone = "";
    public String elec_boarding_pass = "";
    public String trip_date = "";
    /**
     * Raw flight data kept from the scene; the flight constructor reads airports, status, company,
     * fly time and source from it.
     */
    public FlightInfo flightInfo;

    public String baggageNo = "";
    public String startAirPortCode = "";
    public String endAirPortCode = "";

    public String arriveGate = "";
    public String sub_code = "";
    public String flyTime = "";
    public String startCity_time_zone = "";

    public String mTimeDescription = "";
    /**
     * Real times; 0 means not known. The departure and arrival getters use them first when
     * positive.
     */
    public long realStartTime = 0;
    public long realEndTime = 0;
    public long removeCardTime = 0;
    /**
     * Null until a caller sets them; no constructor here writes them.
     */
    public String mDelayDepartureTime;
    public String mDelayArrivalTime;
    /**
     * Airports chosen for this ticket; chooseAirports returns early once both are non-null.
     */
    public AirPortInfo mStartAirport = null;
    public AirPortInfo mEndAirport = null;
    public String platform = "";
    public boolean isRoma = false;
    public boolean isCheckIn = true;
    public boolean isNeedRquestNetAG = false;
    /**
     * 1 by default; the flight constructor sets it to 0 when the scene had no network info.
     */
    public int isNetAvailableWhenCreate = 1;
    //大陆用户 0:初始值 1:大陆 2:不是大陆 3:港澳台
    public int isChinaLand = 0;
    public int isCityRemove = 1;
    public boolean isFromJovi = false;
    public String trainEndCity = "";
    public String countryCode = "";
    public String startStationTime = "";
    public String endStationTime = "";

    /**
     * Private flag read and written through getHasSendStartNotify and setHasSendStartNotify;
     * copyTicket carries it over via the getter.
     */
    private int hasSendStartNotify = 0;

    public String getStartStationTime() {
        return startStationTime;
    }

    public String getEndStationTime() {
        return endStationTime;
    }

    public TravelTicket() {
    }

    /**
     * Copies a subset of fields through copyTicket. Fields it skips, such as time zones, flight
     * status, airports, real times and platform, keep their declared defaults.
     */
    public TravelTicket(TravelTicket travelTicket) {
        copyTicket(travelTicket);
    }

    /**
     * Builds a manually entered ticket. For flights punchedTicket holds trip number, start city,
     * start airport, end city and end airport. For trains it holds trip number, start city, seat
     * numbers, passenger name and end city. flightInfo holds start and end millis, and any other
     * recognition value leaves every field at its default.
     */
    public TravelTicket(int recognition, String[] punchedTicket, long[] flightInfo) {
        if (recognition == MANUAL_FLIGHT_TICKET) {
            ticketType = MANUAL_FLIGHT_TICKET;
            tripNumber = punchedTicket[0];
            startCity = punchedTicket[1];
            startAirport = punchedTicket[2];
            endCity = punchedTicket[3];
            endAirport = punchedTicket[4];
            startTime = flightInfo[0];
            endTime = flightInfo[1];
            // An arrival before departure becomes departure plus two hours (7,200,000 ms), e.g. a
            // start at 10:00 gives an end at 12:00.
            if (endTime < startTime) {
                endTime = startTime + 2 * 60 * 60 * 1000;
            }

            // Zones are looked up from airport and city name. Their IDs are stored only when the
            // zone fields are empty, which holds in a freshly built object, and the date fields
            // below are computed in those zones.
            TimeZone startTimeZone = TimeZoneUtils.getTimeZone(VivoAssistantApplication.getInstance().getApplicationContext(), startAirport, startCity);
            TimeZone endTimeZone = TimeZoneUtils.getTimeZone(VivoAssistantApplication.getInstance().getApplicationContext(), endAirport, endCity);
            if (TextUtils.isEmpty(startCity_time_zone)) {
                startCity_time_zone = startTimeZone.getID();
            }
            if (TextUtils.isEmpty(endcity_time_zone)) {
                endcity_time_zone = endTimeZone.getID();
            }
            // Departure fields use the start zone and arrival fields the end zone, so one ticket
            // can show different calendar days at each end.
            Calendar cd1 = Calendar.getInstance(startTimeZone);
            cd1.setTimeInMillis(startTime);
            this.startYear = cd1.get(Calendar.YEAR);
            this.startMonth = cd1.get(Calendar.MONTH) + 1;
            this.startDayOfMonth = cd1.get(Calendar.DAY_OF_MONTH);
            this.startHour = cd1.get(Calendar.HOUR_OF_DAY);
            this.startMinute = cd1.get(Calendar.MINUTE);

            Calendar cd2 = Calendar.getInstance(endTimeZone);
            cd2.setTimeInMillis(endTime);
            this.endYear = cd2.get(Calendar.YEAR);
            this.endMonth = cd2.get(Calendar.MONTH) + 1;
            this.endDayOfMonth = cd2.get(Calendar.DAY_OF_MONTH);
            this.endHour = cd2.get(Calendar.HOUR_OF_DAY);
            this.endMinute = cd2.get(Calendar.MINUTE);

            boardingGate = "";
            ticketCheckNumber = "";
        } else if (recognition == MANUAL_TRAIN_TICKET) {
            // The manual train path fills startTime and endTime only; the calendar fields stay 0.
            isChinaLand = CHINALAN_INIT_YES;
            ticketType = MANUAL_TRAIN_TICKET;
            tripNumber = punchedTicket[0];
            startCity = punchedTicket[1];
            seatNumber = punchedTicket[2];
            if (!TextUtils.isEmpty(seatNumber)) {
                // Seats are separated by the full-width comma; a value without one still counts as
                // one seat.
                String[] seatNums = seatNumber.split("，");
                if (seatNums != null) {
                    refundTicket = seatNums.length;
                }
                LogUtils.i(TAG, "init ticket man add refundTicket = " + refundTicket);
            }
            passengerName = punchedTicket[3];
            endCity = punchedTicket[4];
            startTime = flightInfo[0];
            endTime = flightInfo[1];
            if (endTime < startTime) {
                endTime = startTime + 2 * 60 * 60 * 1000;
            }
            // stationToCity may return the station name unchanged when it cannot resolve a city.
            trainEndCity = stationToCity(endCity);
        }
    }

    /**
     * Builds a train ticket from a scene, turning null or literal "null" strings into empty ones.
     * RecognitionResult 4 sets operateType 1 with no reminder. Result 3 sets operateType 0 and a
     * reminder 12 hours before departure. Result 5 sets operateType 2 and changeTicket 1, and
     * other values keep operateType -1 and remindTime 0.
     */
    public TravelTicket(int RecognitionResult, TrainSceneInfo trainSceneInfo) {
        ticketType = TRAIN_TICKET;
        long time1 = 0L;
        long time2 = 0L;
        isChinaLand = CHINALAN_INIT_YES;
        TrainInfo trainInfo = trainSceneInfo.getData();
        PassagerInfo passagerInfo = trainSceneInfo.getPassagerInfo();
        this.platform = trainSceneInfo.getBusinessPlatformName();


        String def1 = "";

        String string = passagerInfo.getmStartPlace();
        this.startCity = (string == null || "null".equals(string)) ? def1 : string;

        String endCity = passagerInfo.getmEndPlace();
        this.endCity = (endCity == null || "null".equals(endCity)) ? def1 : endCity;

        String startTimeStr = passagerInfo.getmStartTime();
        if (startTimeStr == null || "".equals(startTimeStr) || "null".equals(startTimeStr)) {
            time1 = 0L;
        } else {
            // Seconds are appended before parsing. The calendar comes from a parse with no zone
            // argument, and its fields fill the start date; a missing time leaves startTime and
            // the fields at 0.
            Calendar calendar = SceneDateUtils.parseCalendar(startTimeStr + ":00");
            time1 = calendar.getTimeInMillis();
            this.startYear = calendar.get(Calendar.YEAR);
            this.startMonth = calendar.get(Calendar.MONTH) + 1;
            this.startDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            this.startHour = calendar.get(Calendar.HOUR_OF_DAY);
            this.startMinute = calendar.get(Calendar.MINUTE);
        }
        this.startTime = time1;
        // readyStartTime mirrors the scheduled time, so the departure getters return startTime
        // unless realStartTime is set.
        this.readyStartTime = time1;
        String endTimeStr = passagerInfo.getmEndTime();
        LogUtils.d(TAG, "===endTimeStr=" + endTimeStr);
        if (endTimeStr == null || "".equals(endTimeStr) || "null".equals(endTimeStr)) {
            time2 = 0L;
        } else {
            Calendar calendar2 = SceneDateUtils.parseCalendar(endTimeStr + ":00");
            time2 = calendar2.getTimeInMillis();
            this.endYear = calendar2.get(Calendar.YEAR);
            this.endMonth = calendar2.get(Calendar.MONTH) + 1;
            this.endDayOfMonth = calendar2.get(Calendar.DAY_OF_MONTH);
            this.endHour = calendar2.get(Calendar.HOUR_OF_DAY);
            this.endMinute = calendar2.get(Calendar.MINUTE);
        }
        if (time2 == 0L) {
            // without an arrival time, assume one day after departure
            time2 = time1 + 86400000L;
        }
        // Example: with departure and arrival both missing, endTime becomes exactly 86,400,000.
        this.endTime = time2;
        this.readyEndTime = time2;
        LogUtils.d(TAG, "===type=" + RecognitionResult);
        if (RecognitionResult == 4) {
            this.operateType = 1;
            this.remindTime = 0;
        } else if (RecognitionResult == 3) {
            this.operateType = DEFAULT_STATE;
            this.remindTime = getRemindTime(time1, false);
        } else if (RecognitionResult == 5) {
            this.operateType = 2;
            this.changeTicket = NOTIFIED_STATE;
            this.remindTime = getRemindTime(time1, false);
        }
        // The scene key becomes tripNumber.
        String key = trainSceneInfo.getKey();
        if (key == null || "null".equals(key)) {
            key = "";
        }
        this.tripNumber = key;
        String passagerName = passagerInfo.getmPassager();
        if (passagerName == null || "null".equals(passagerName)) {
            passagerName = "";
        }
        this.passengerName = passagerName;
        String seatNum = passagerInfo.getmSeatNumber();
        if (seatNum == null || "null".equals(seatNum)) {
            seatNum = "";
        }
        this.seatNumber = seatNum;
        if (!TextUtils.isEmpty(this.seatNumber)) {
            String[] seatNums = this.seatNumber.split("，");
            if (seatNums != null) {
                this.refundTicket = seatNums.length;
            }
            LogUtils.i(TAG, "init ticket refundTicket = " + this.refundTicket);
        }
        String ticketOrder = passagerInfo.getmTicketOrder();
        if (ticketOrder == null || "null".equals(ticketOrder)) {
            ticketOrder = "";
        }
        this.orderNumber = ticketOrder;
        String buyer = passagerInfo.getmBuyer();
        if (buyer == null || "null".equals(buyer)) {
            buyer = "";
        }
        this.buyerName = buyer;
        // A non-empty ticket voucher replaces the order number read just above.
        String ticketvoucher = passagerInfo.getmTicketVoucher();
        if (ticketvoucher != null && !ticketvoucher.equals("")) {
            orderNumber = ticketvoucher;
        }
        if (trainInfo != null) {
            this.allStation = trainInfo.getStations();
            if (this.allStation != null && this.allStation.size() > 1) {
                this.finalStaion = this.allStation.get(this.allStation.size() - 1).getName();
                LogUtils.d(TAG, "==station[0]:" + this.allStation.get(0).getName() + "--" + this.allStation.get(0).getDepart_time());
            }

            // dataSource takes the source text with null or "null" mapped to empty; it stays empty
            // when trainInfo is null.
            String def2 = "";
            SceneInfoSource source = trainInfo.getSource();
            if (source != null) {
                def2 = source.getText();
            }
            this.dataSource = def2 == null || "null".equals(def2) ? "" : def2;
        }

        // Flight-only fields are blanked, so a train ticket carries no airport, gate, desk or
        // terminal text.
        airlineCompany = "";
        startAirport = "";
        endAirport = "";
        ticketNumber = "";
        ticketCheckNumber = "";
        boardingGate = "";
        startTerminal = "";
        endTerminal = "";
        LogUtils.i(TAG, "this.endCity = " + this.endCity);
        this.trainEndCity = stationToCity(this.endCity);
        print("");
    }


    /**
     * Builds a flight ticket. Departure and arrival details come from the airport whose city name
     * equals the passenger's start or end place; with several matches the last one wins. Fields
     * with no match keep the "--" or empty placeholders below. Times are parsed in each city's
     * zone, with a zone-less parse as fallback.
     */
    public TravelTicket(int recognition, FlightSceneInfo flightSceneInfo) {
        String endCityLangtitude = "";
        String endCityLongtitude = "";
        String startCityLangtitude = "";
        String startCityLongtitude = "";
        long time1 = 0L;
        long time2 = 0L;
        ticketType = FLIGHT_TICKET;
        String readyStartTimeStr = "";
        String realDepartTimeStr = "";
        String readyEndTiemStr = "";
        String realArriveTimeStr = "";
        // "--" placeholders remain when no airport supplies a name, gate or check-in desk.
        String startAirMark = "--";
        String endAirMark = "--";
        String boardingGtae = "--";
        String ticketCheckNumber = "--";
        String startTerminal = "";
        String endTerminal = "";
        String startCityTimeZone = "";
        String endCityTimeZone = "";

        PassagerInfo passagerInfo = flightSceneInfo.getPassagerInfo();
        if (!flightSceneInfo.isHasNetInfo()) {
            isNetAvailableWhenCreate = 0;
        }
        this.platform = flightSceneInfo.getBusinessPlatformName();

        String def1 = "";
        this.flightInfo = flightSceneInfo.getData();
        // Start and end place default to empty, so the equals calls in the loop never run on null.
        String startCity = passagerInfo.getmStartPlace();
        if (startCity == null || "null".equals(startCity)) {
            startCity = def1;
        }
        String endCity = passagerInfo.getmEndPlace();
        if (endCity == null || "null".equals(endCity)) {
            endCity = def1;
        }
        String startTimeStr = passagerInfo.getmStartTime();
        String endTimeStr = passagerInfo.getmEndTime();
        LogUtils.i(TAG, "====== startCity = " + startCity + " endCity=" + endCity);
        // An empty or null airport list leaves every airport-derived value at its placeholder and
        // keeps the passenger's own times.
        ArrayList<AirPortInfo> airPorts = this.flightInfo.getAirports();
        if (airPorts != null && airPorts.size() > 0) {
            for (int i = 0; i <= airPorts.size() - 1; i++) {
                LogUtils.i(TAG, "======airports.get(i).getCity_name() = " + airPorts.get(i).getCity_name() +
                        "&&  equals startCity = " + startCity.equals(airPorts.get(i).getCity_name())
                        + "&&  equals endCity = " + endCity.equals(airPorts.get(i).getCity_name()));
                if (startCity.equals(airPorts.get(i).getCity_name())) {
                    LogUtils.i(TAG, "======in startCity = " + startCity);
                    // A non-empty airport departure time overrides the passenger's start time.
                    if (!TextUtils.isEmpty(airPorts.get(i).getDepart_time())) {
                        startTimeStr = airPorts.get(i).getDepart_time();
                    }
                    readyStartTimeStr = airPorts.get(i).getReady_depart_time();
                    realDepartTimeStr = airPorts.get(i).getReal_depart_time();
                    LogUtils.d(TAG, "startTimeStr = " + startTimeStr + ",readyStartTimeStr = " + readyStartTimeStr + " realDepartTimeStr=" + realDepartTimeStr);
                    startAirMark = airPorts.get(i).getAirport_name();
                    startAirPortCode = airPorts.get(i).getAirport_code();
                    boardingGtae = airPorts.get(i).getGate();
                    ticketCheckNumber = airPorts.get(i).getChkdesk();
                    String h_terminal = airPorts.get(i).getH_terminal();

                    startAirMark = (startAirMark == null || "null".equals(startAirMark)) ? "--" : startAirMark;
                    // Gate and desk also treat the empty string as missing, unlike the airport
                    // name.
                    boardingGtae = (boardingGtae == null || "null".equals(boardingGtae) || "".equals(boardingGtae)) ? "--" : boardingGtae;
                    ticketCheckNumber = (ticketCheckNumber == null || "null".equals(ticketCheckNumber) || "".equals(ticketCheckNumber)) ? "--" : ticketCheckNumber;
                    h_terminal = (h_terminal == null || "null".equals(h_terminal)) ? "" : h_terminal;
                    startTerminal = h_terminal;

                    // The start zone is read from the airport's getArr_city_time_zone, the same
                    // getter used for the end airport.
                    startCityTimeZone = airPorts.get(i).getArr_city_time_zone();
                    startCityLangtitude = airPorts.get(i).getLatitude();
                    startCityLongtitude = airPorts.get(i).getLongitude();
                    this.mStartAirport = airPorts.get(i);
                    LogUtils.i(TAG, "timezone complete startCityTimeZone = " + startCityTimeZone);
                }

                // This is not an else-if, so when start and end place are the same city one
                // airport fills both sides.
                if (endCity.equals(airPorts.get(i).getCity_name())) {
                    LogUtils.i(TAG, "======in endCity = " + endCity);
                    if (!TextUtils.isEmpty(airPorts.get(i).getArrive_time())) {
                        endTimeStr = airPorts.get(i).getArrive_time();
                    }
                    readyEndTiemStr = airPorts.get(i).getReady_arrive_time();
                    realArriveTimeStr = airPorts.get(i).getReal_arrive_time();
                    LogUtils.d(TAG, "endTimeStr = " + endTimeStr + ",readyEndTimeStr = " + readyEndTiemStr + " realEndTimeStr=" + realArriveTimeStr);
                    endAirMark = airPorts.get(i).getAirport_name();
                    this.endAirPortCode = airPorts.get(i).getAirport_code();
                    endAirMark = (endAirMark == null || "null".equals(endAirMark)) ? "--" : endAirMark;
                    String def4 = airPorts.get(i).getTerminal();
                    if (def4 == null || "null".equals(def4)) {
                        def4 = "";
                    }
                    endTerminal = def4;
                    endCityLangtitude = airPorts.get(i).getLatitude();
                    endCityLongtitude = airPorts.get(i).getLongitude();
                    endCityTimeZone = airPorts.get(i).getArr_city_time_zone();
                    // arriveGate is stored raw, without the null or "null" mapping used for the
                    // other fields.
                    this.arriveGate = airPorts.get(i).getExit();
                    this.mEndAirport = airPorts.get(i);
                    LogUtils.i(TAG, "timezone complete endCityTimeZone = " + endCityTimeZone);
                }
            }
        }
        this.endCityLangtitude = endCityLangtitude;
        this.endCityLongtitude = endCityLongtitude;
        this.startCityLangtitude = startCityLangtitude;
        this.startCityLongtitude = startCityLongtitude;
        LogUtils.i(TAG, "create ticket filght endCityLangtitude = " + this.endCityLangtitude
                + " endCityLongtitude = " + this.endCityLongtitude
                + " startCityLangtitude =" + this.startCityLangtitude
                + " startCityLongtitude = " + this.startCityLongtitude);

        this.startCity_time_zone = startCityTimeZone;
        this.endcity_time_zone = endCityTimeZone;
        this.endCity = endCity;
        this.startCity = startCity;
        this.endAirport = endAirMark;
        this.startAirport = startAirMark;
        this.boardingGate = boardingGtae;
        this.ticketCheckNumber = ticketCheckNumber;
        this.startTerminal = startTerminal;
        this.endTerminal = endTerminal;

        // The end airport's own state and state code, when non-empty, replace the flight-level
        // values. flight_sub_status is always taken from the flight.
        this.flight_status = this.flightInfo.getFlight_status();
        if (this.mEndAirport != null && !TextUtils.isEmpty(this.mEndAirport.getFlight_state())) {
            LogUtils.d(TAG, "flight_status = " + this.flight_status + " / " + this.mEndAirport.getFlight_state());
            this.flight_status = this.mEndAirport.getFlight_state();
        }

        this.flight_sub_status = this.flightInfo.getFlight_sub_status();
        this.flight_status_code = this.flightInfo.getState_code();
        if (this.mEndAirport != null && !TextUtils.isEmpty(this.mEndAirport.getState_code())) {
            LogUtils.d(TAG, "status_code = " + this.flight_status_code + " / " + this.mEndAirport.getState_code());
            this.flight_status_code = this.mEndAirport.getState_code();
        }

        // A missing zone is looked up by airport name and city; the "--" placeholder is passed as
        // is when no airport matched.
        if (TextUtils.isEmpty(this.startCity_time_zone)) {
            this.startCity_time_zone = TimeZoneUtils.getTimeZone(VivoAssistantApplication.getInstance().getApplicationContext(),
                    startAirMark, startCity).getID();
        }

        if (TextUtils.isEmpty(this.endcity_time_zone)) {
            this.endcity_time_zone = TimeZoneUtils.getTimeZone(VivoAssistantApplication.getInstance().getApplicationContext(),
                    endAirMark, endCity).getID();
        }


        // A parseTimeInZone result of -1 is treated as failure. The string is then parsed without
        // a zone, and that result replaces time1 along with the date fields.
        if (!(startTimeStr == null || "".equals(startTimeStr) || "null".equals(startTimeStr))) {
            time1 = TimeZoneUtils.parseTimeInZone(VivoAssistantApplication.getInstance().getApplicationContext(),
                    startTimeStr, TimeZone.getTimeZone(this.startCity_time_zone));
            if (time1 != -1) {
                LogUtils.i(TAG, "startTimeStr = " + time1);
                // the zone-aware parse gives the time; the calendar only supplies the date fields
                Calendar calendar = SceneDateUtils.parseCalendarInZone(startTimeStr + ":00", TimeZone.getTimeZone(this.startCity_time_zone));
                this.startYear = calendar.get(Calendar.YEAR);
                this.startMonth = calendar.get(Calendar.MONTH) + 1;
                this.startDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                this.startHour = calendar.get(Calendar.HOUR_OF_DAY);
                this.startMinute = calendar.get(Calendar.MINUTE);
            } else {
                time1 = 0L;
                LogUtils.i(TAG, "timezone error startTimeStr else = " + time1);
                Calendar calendar = SceneDateUtils.parseCalendar(startTimeStr + ":00");
                time1 = calendar.getTimeInMillis();
                this.startYear = calendar.get(Calendar.YEAR);
                this.startMonth = calendar.get(Calendar.MONTH) + 1;
                this.startDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                this.startHour = calendar.get(Calendar.HOUR_OF_DAY);
                this.startMinute = calendar.get(Calendar.MINUTE);
            }
        } else {
            time1 = 0L;
            LogUtils.i(TAG, "timezone error startTimeStr error = " + time1);
        }

        long readyStartTime = 0L;
        long realStartTime = 0L;
        // Ready and real times are parsed only when present, in the departure city's zone;
        // otherwise they stay 0 and the getters skip them.
        if (!TextUtils.isEmpty(readyStartTimeStr)) {
            readyStartTime = NotifyTimeUtils.parseTimeMillis(readyStartTimeStr, this.startCity_time_zone);

        }
        if (!TextUtils.isEmpty(realDepartTimeStr)) {
            realStartTime = NotifyTimeUtils.parseTimeMillis(realDepartTimeStr, this.startCity_time_zone);
        }

        this.startTime = time1;
        // boarding gate reminder 90 minutes before departure
        this.boardGateRemindTimeStamp = this.startTime - 5400000L;
        // Example: a startTime of 0 makes boardGateRemindTimeStamp -5,400,000, which is already in
        // the past.
        this.boardGateRemindTimes = 0;
        this.readyStartTime = readyStartTime;
        this.realStartTime = realStartTime;

        LogUtils.d(TAG, "this.startTime = " + time1 + ",this.readyStartTime = " + readyStartTime);
        // Unlike the train constructor, a missing arrival string leaves endTime at 0, with no
        // one-day fallback.
        if (!(endTimeStr == null || "".equals(endTimeStr) || "null".equals(endTimeStr))) {
            time2 = TimeZoneUtils.parseTimeInZone(VivoAssistantApplication.getInstance().getApplicationContext(),
                    endTimeStr, TimeZone.getTimeZone(this.endcity_time_zone));
            if (time2 != -1) {
                LogUtils.i(TAG, "flightSceneInfo tempTime!=-1");
                Calendar calendar = SceneDateUtils.parseCalendarInZone(endTimeStr + ":00", TimeZone.getTimeZone(this.endcity_time_zone));
                this.endYear = calendar.get(Calendar.YEAR);
                this.endMonth = calendar.get(Calendar.MONTH) + 1;
                this.endDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                this.endHour = calendar.get(Calendar.HOUR_OF_DAY);
                this.endMinute = calendar.get(Calendar.MINUTE);
            } else {
                LogUtils.i(TAG, "flightSceneInfo tempTime == -1");
                Calendar calendar = SceneDateUtils.parseCalendar(endTimeStr + ":00");
                time2 = calendar.getTimeInMillis();
                this.endYear = calendar.get(Calendar.YEAR);
                this.endMonth = calendar.get(Calendar.MONTH) + 1;
                this.endDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                this.endHour = calendar.get(Calendar.HOUR_OF_DAY);
                this.endMinute = calendar.get(Calendar.MINUTE);
            }
        }

        long readyEndTime = 0L;
        long realEndTime = 0L;
        // The arrival ready and real times use the arrival city's zone.
        if (!TextUtils.isEmpty(readyEndTiemStr)) {
            readyEndTime = NotifyTimeUtils.parseTimeMillis(readyEndTiemStr, this.endcity_time_zone);
        }
        if (!TextUtils.isEmpty(realArriveTimeStr)) {
            realEndTime = NotifyTimeUtils.parseTimeMillis(realArriveTimeStr, this.endcity_time_zone);
        }

        this.endTime = time2;
        this.readyEndTime = readyEndTime;
        this.realEndTime = realEndTime;
        this.flyTime = this.flightInfo.getFly_time();
        LogUtils.i(TAG, "this.endTime = " + this.endTime + ",this.readyEndTime = " + this.readyEndTime + " realEndTime=" + this.realEndTime);

        LogUtils.i(TAG, " startTimeStr = " + startTimeStr +
                " endTimeStr=" + endTimeStr + " startTime = " + time1 + " endTime = " + time2 + " type = " + recognition + " this.endYear = " + this.endYear
                + " this.endMonth = " + this.endMonth + " this.endDayOfMonth = " + this.endDayOfMonth + " this.endHour = " + this.endHour
                + " this.endMinute = " + this.endMinute + " this.startYear = " + this.startYear + " this.startMonth = " + this.startMonth
                + " this.startDayOfMonth = " + this.startDayOfMonth + " this.startHour = " + this.startHour + " this.startMinute = " + this.startMinute
                + " startTime timezone = " + this.startCity_time_zone
                + "endTime = " + time2 + " flyTime = " + this.flyTime
                + " endTime timezone = " + this.endcity_time_zone + " endcity_time_zone = " + this.endcity_time_zone + " startCity_time_zone = " + this.startCity_time_zone);
        // Recognition 2 marks the ticket refunded with no reminder. Codes 0, 1 and 8 get a
        // reminder 8 hours before departure. Code 6 stores the original flight number and time and
        // sets remindState 8, and code 7 marks the ticket cancelled. The operateType values are
        // plain numbers taken from other constants; MANUAL_FLIGHT_TICKET here is just 2, and
        // unmatched codes keep -1.
        if (recognition == REMOVED_CARD_STATE) {
            this.operateType = 1;
            this.remindState = REFUNDED_STATE;
            this.remindTime = 0;
        } else if ((recognition == 0 || recognition == 1) || recognition == 8) {
            this.operateType = DEFAULT_STATE;
            this.remindState = DEFAULT_STATE;
            this.remindTime = getRemindTime(time1, true);
        } else if (recognition == 6) {
            this.operateType = MANUAL_FLIGHT_TICKET;
            this.remindState = 8;
            this.changeTicket = NOTIFIED_STATE;
            this.originalTripNumber = passagerInfo.getmOriginalFlightNo();
            String originalTime = passagerInfo.getmOriginalFlintDate();
            if (!TextUtils.isEmpty(originalTime)) {
                // The original date gets seconds appended and is parsed without a zone; an empty
                // date leaves originalStartTime at 0.
                this.originalStartTime = SceneDateUtils.parseCalendar(originalTime + ":00").getTimeInMillis();
            }
            this.remindTime = getRemindTime(time1, true);

            LogUtils.i(TAG, "====== AIR_TICKET_CHANGES originalTripNumber= " + this.originalTripNumber + " originalStartTime=" + this.originalStartTime + " remindTime" + this.remindTime);
        } else if (recognition == 7) {
            this.operateType = MANUAL_TRAIN_TICKET;
            this.remindState = CANCELLED_STATE;
            this.remindTime = 0;
        }

        LogUtils.i(TAG, "====== AIR_TICKET_CHANGES originalTripNumber= " + this.originalTripNumber + " originalStartTime=" + this.originalStartTime + " remindTime" + this.remindTime);
        String key = flightSceneInfo.getKey();
        if (key == null || "null".equals(key)) {
            key = "";
        }
        this.tripNumber = key;
        // trip_date comes from the scene's search date.
        String tripDate = flightSceneInfo.getmSearchDate();
        if (tripDate == null || "null".equals(tripDate)) {
            tripDate = "";
        }
        this.trip_date = tripDate;
        String airlineCompany = this.flightInfo.getCompany();
        if (airlineCompany == null || "null".equals(airlineCompany)) {
            airlineCompany = "";
        }
        this.airlineCompany = airlineCompany;
        String passagerName = passagerInfo.getmPassager();
        if (passagerName == null || "null".equals(passagerName)) {
            passagerName = "";
        }
        this.passengerName = passagerName;
        String ticketNumber = passagerInfo.getmTicketNumber();
        if (ticketNumber == null || "null".equals(ticketNumber)) {
            ticketNumber = "";
        }
        this.ticketNumber = ticketNumber;
        String ticketOrder = passagerInfo.getmTicketOrder();
        if (ticketOrder == null || "null".equals(ticketOrder)) {
            ticketOrder = "";
        }
        this.orderNumber = ticketOrder;
        String def2 = "";
        SceneInfoSource source = this.flightInfo.getSource();
        if (source != null) {
            def2 = source.getText();
        }
        this.dataSource = def2 == null || "null".equals(def2) ? "" : def2;
        // Seat and buyer are cleared for flights, and refundTicket stays -1.
        this.seatNumber = "";
        this.buyerName = "";
    }

    /**
     * Field-by-field copy, called only by the copy constructor. It assigns references, so the
     * allStation list is shared with the source ticket rather than duplicated.
     */
    private void copyTicket(TravelTicket ticket) {
        this.ticketId = ticket.ticketId;
        this.ticketType = ticket.ticketType;
        this.remindState = ticket.remindState;
        this.startYear = ticket.startYear;
        this.startMonth = ticket.startMonth;
        this.startDayOfMonth = ticket.startDayOfMonth;
        this.startHour = ticket.startHour;
        this.startMinute = ticket.startMinute;
        this.endYear = ticket.endYear;
        this.endMonth = ticket.endMonth;
        this.endDayOfMonth = ticket.endDayOfMonth;
        this.endHour = ticket.endHour;
        this.endMinute = ticket.endMinute;
        this.startTime = ticket.startTime;
        this.endTime = ticket.endTime;
        this.readyStartTime = ticket.readyStartTime;
        this.readyEndTime = ticket.readyEndTime;
        this.remindTime = ticket.remindTime;
        this.boardGateRemindTimeStamp = ticket.boardGateRemindTimeStamp;
        this.boardGateRemindTimes = ticket.boardGateRemindTimes;
        this.changeTicket = ticket.changeTicket;
        this.tripNumber = ticket.tripNumber;
        this.boardingGate = ticket.boardingGate;
        this.ticketCheckNumber = ticket.ticketCheckNumber;
        this.airlineCompany = ticket.airlineCompany;
        this.seatNumber = ticket.seatNumber;
        this.passengerName = ticket.passengerName;
        this.buyerName = ticket.buyerName;
        this.endCityLangtitude = ticket.endCityLangtitude;
        this.endCityLongtitude = ticket.endCityLongtitude;
        this.startCityLangtitude = ticket.startCityLangtitude;
        this.startCityLongtitude = ticket.startCityLongtitude;
        this.endCity = ticket.endCity;
        this.startCity = ticket.startCity;
        this.endAirport = ticket.endAirport;
        this.startAirport = ticket.startAirport;
        this.startTerminal = ticket.startTerminal;
        this.endTerminal = ticket.endTerminal;
        this.ticketNumber = ticket.ticketNumber;
        this.orderNumber = ticket.orderNumber;
        this.dataSource = ticket.dataSource;
        this.operateType = ticket.operateType;
        this.filght_startTime = ticket.filght_startTime;
        this.allStation = ticket.allStation;
        this.finalStaion = ticket.finalStaion;
        this.originalTripNumber = ticket.originalTripNumber;
        this.originalStartTime = ticket.originalStartTime;
        this.refundTicket = ticket.refundTicket;
        this.isCityRemove = ticket.isCityRemove;
        this.hasSendStartNotify = ticket.getHasSendStartNotify();
    }

    /**
     * Merges another ticket into this one. Each listed field is taken from enterTicket only when
     * this ticket's value is empty or null, so existing values always win. Times, states and
     * airports are never merged, and enterTicket must be non-null because its toString is logged
     * first.
     */
    public void updateTicket(TravelTicket enterTicket) {
        LogUtils.d(TAG, "updateTicket this = " + toString());
        LogUtils.d(TAG, "updateTicket ticket in = " + enterTicket.toString());
        if (TextUtils.isEmpty(tripNumber)) {
            tripNumber = enterTicket.tripNumber;
        }
        if (TextUtils.isEmpty(ticketCheckNumber)) {
            ticketCheckNumber = enterTicket.ticketCheckNumber;
        }
        if (TextUtils.isEmpty(airlineCompany)) {
            airlineCompany = enterTicket.airlineCompany;
        }
        if (TextUtils.isEmpty(this.endCityLangtitude)) {
            this.endCityLangtitude = enterTicket.endCityLangtitude;
        }

        if (TextUtils.isEmpty(this.endCityLongtitude)) {
            this.endCityLongtitude = enterTicket.endCityLongtitude;
        }

        if (TextUtils.isEmpty(this.startCityLangtitude)) {
            this.startCityLangtitude = enterTicket.startCityLangtitude;
        }

        if (TextUtils.isEmpty(this.startCityLongtitude)) {
            this.startCityLongtitude = enterTicket.startCityLongtitude;
        }

        if (TextUtils.isEmpty(endCity)) {
            endCity = enterTicket.endCity;
        }
        if (TextUtils.isEmpty(this.startCity)) {
            this.startCity = enterTicket.startCity;
        }
        if (TextUtils.isEmpty(ticketNumber)) {
            ticketNumber = enterTicket.ticketNumber;
        }
        if (TextUtils.isEmpty(orderNumber)) {
            orderNumber = enterTicket.orderNumber;
        }
    }

    /**
     * Maps a station or place name to a city name. Empty input and the R.string.station_shenzhen
     * text come back unchanged. Otherwise the city-center database point is reverse-geocoded in
     * simplified Chinese, falling back to forward geocoding of the name. The resulting locality
     * has "市" removed, and if nothing resolves the input is returned.
     */
    public String stationToCity(final String city) {
        String _city = city;
        Address address = null;
        LogUtils.i(TAG, "stationToCity station = " + city);
        if (!TextUtils.isEmpty(_city)) {
            if (!_city.equals(VivoAssistantApplication.getInstance().getResources().getString(R.string.station_shenzhen))) {
                AiePosition cityCenterData = null;
                if (!TextUtils.isEmpty(_city)) {
                    cityCenterData = CenterCityManager.toQueryCityCenterDb(_city);
                }
                if (cityCenterData != null) {
                    address = GeoUtils.location2AddressWithLocale(cityCenterData.getLatitude(), cityCenterData.getLongitude(), Locale.SIMPLIFIED_CHINESE);
                }
                if (address == null) {
                    address = GeoUtils.getAddressFromName(_city);
                }
                if (address != null) {
                    LogUtils.d(TAG, "locality=" + address.toString());
                    String locality = address.getLocality();
                    double latitude = address.getLatitude();
                    double longitude = address.getLongitude();
                    // A null locality falls back to a lookup by the address coordinates.
                    if (locality == null) {
                        locality = GeoUtils.getLocalityByLatLng(latitude, longitude);
                    }
                    if (!TextUtils.isEmpty(locality)) {
                        locality = locality.replace("市", "");
                        _city = locality;
                    }
                    LogUtils.i(TAG, "locality=" + locality + "=travelTicket.endCity=" + city);
                }
            }
            LogUtils.i(TAG, "stationToCity city = " + _city);
        }
        return _city;
    }

    /**
     * Returns 0 when the departure time is unknown (0) or when TimeManager.timeOffset equals
     * -1. Otherwise it returns a time shifted by the server offset, never earlier than now.
     */
    private long getRemindTime(long time, boolean isFilghtRemind) {
        long status = -1;
        // Now is shifted by TimeManager.timeOffset, so all comparisons below use the offset clock.
        long curTime = System.currentTimeMillis() + TimeManager.timeOffset;
        if (time == 0 || status == TimeManager.timeOffset) {
            LogUtils.d(TAG, "getRemindTime==timeOffset=" + TimeManager.timeOffset);
            return 0;
        }

        // remind 8 hours before a flight, 12 hours before a train
        long remindTime;
        // Example: a flight at 20:00 gets a reminder at 12:00, and a train at 20:00 gets one at
        // 08:00 the same day.
        if (isFilghtRemind) {
            remindTime = time + (-28800000);
        } else {
            remindTime = time + (-43200000);
        }

        // When the lead point has passed, the reminder is set 3 minutes (180,000 ms) from now,
        // e.g. a flight 2 hours away reminds at now plus 3 minutes.
        if (curTime > remindTime) {
            remindTime = curTime + 180000;
        } else {
            // A reminder due within a minute is pushed back one minute, e.g. 30 seconds ahead
            // becomes 90 seconds ahead.
            if (remindTime - curTime < 60000) {
                remindTime += 60000;
            }

        }
        return remindTime;
    }

    /**
     * Logs a short summary of identity and location fields; the train constructor calls it at its
     * end.
     */
    private void print(String prefix) {
        LogUtils.d(TAG, prefix + "==ticketType=" + this.ticketType + ",tripNumber=" + this.tripNumber + ", endCity=" + this.endCity + ", startCity=" + this.startCity + ",dataSource=" + this.dataSource + " endCityLangtitude= " + this.endCityLangtitude + " endCityLongtitude =" + this.endCityLongtitude);
    }

    /**
     * Removes one seat from the comma-separated seatNumber. It returns 1, or -1 when seatNumber is
     * empty or does not contain num. A leading seat is removed with the comma after it and any
     * other with the comma before it, e.g. "A,B,C" minus "B" gives "A,C". refundTicket is not
     * changed.
     */
    private int splitSeatNum(String num) {
        int ret = -1;

        LogUtils.i(TAG, "splitSeatNum num = " + num + " this.seatNumber = " + this.seatNumber);
        if (!TextUtils.isEmpty(this.seatNumber) && this.seatNumber.contains(num)) {
            try {
                if (this.seatNumber.startsWith(num)) {
                    this.seatNumber = this.seatNumber.replace(num + ",", "");
                } else {
                    this.seatNumber = this.seatNumber.replace("," + num, "");
                }
                ret = 1;
            } catch (Exception e) {
                LogUtils.i(TAG, "splitSeatNum error = " + e.getMessage());
                e.printStackTrace();
                ret = -1;
            }
            LogUtils.i(TAG, "splitSeatNum this.seatNumber = " + this.seatNumber);
        }
        return ret;
    }

    /**
     * Dumps nearly every field, including passenger and buyer names; updateTicket logs it for both
     * tickets. finalStaion is not included.
     */
    @Override
    public String toString() {
        return "TravelTicket{" +
                "ticketId=" + ticketId +
                ", ticketType=" + ticketType +
                ", remindState=" + remindState +
                ", startYear=" + startYear +
                ", startMonth=" + startMonth +
                ", startDayOfMonth=" + startDayOfMonth +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endYear=" + endYear +
                ", endMonth=" + endMonth +
                ", endDayOfMonth=" + endDayOfMonth +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", readyStartTime=" + readyStartTime +
                ", readyEndTime=" + readyEndTime +
                ", remindTime=" + remindTime +
                ", boardGateRemindTimeStamp=" + boardGateRemindTimeStamp +
                ", boardGateRemindTimes=" + boardGateRemindTimes +
                ", changeTicket=" + changeTicket +
                ", tripNumber='" + tripNumber + '\'' +
                ", boardingGate='" + boardingGate + '\'' +
                ", ticketCheckNumber='" + ticketCheckNumber + '\'' +
                ", airlineCompany='" + airlineCompany + '\'' +
                ", seatNumber='" + seatNumber + '\'' +
                ", passengerName='" + passengerName + '\'' +
                ", buyerName='" + buyerName + '\'' +
                ", endCityLangtitude='" + endCityLangtitude + '\'' +
                ", endCityLongtitude='" + endCityLongtitude + '\'' +
                ", startCityLangtitude='" + startCityLangtitude + '\'' +
                ", startCityLongtitude='" + startCityLongtitude + '\'' +
                ", endCity='" + endCity + '\'' +
                ", startCity='" + startCity + '\'' +
                ", endAirport='" + endAirport + '\'' +
                ", startAirport='" + startAirport + '\'' +
                ", startTerminal='" + startTerminal + '\'' +
                ", endTerminal='" + endTerminal + '\'' +
                ", ticketNumber='" + ticketNumber + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", dataSource='" + dataSource + '\'' +
                ", operateType=" + operateType +
                ", filght_startTime='" + filght_startTime + '\'' +
                ", allStation=" + allStation +
                ", originalTripNumber='" + originalTripNumber + '\'' +
                ", originalStartTime=" + originalStartTime +
                ", refundTicket=" + refundTicket +
                ", timezoneStart='" + timezoneStart + '\'' +
                ", timezoneEnd='" + timezoneEnd + '\'' +
                ", checkinUserClick=" + checkinUserClick +
                ", flight_status='" + flight_status + '\'' +
                ", flight_status_code='" + flight_status_code + '\'' +
                ", flight_sub_status='" + flight_sub_status + '\'' +
                ", notify_title='" + notify_title + '\'' +
                ", notify_content='" + notify_content + '\'' +
                ", endcity_time_zone='" + endcity_time_zone + '\'' +
                ", elec_boarding_pass='" + elec_boarding_pass + '\'' +
                ", trip_date='" + trip_date + '\'' +
                ", flightInfo=" + flightInfo +
                ", baggageNo='" + baggageNo + '\'' +
                ", startAirPortCode='" + startAirPortCode + '\'' +
                ", endAirPortCode='" + endAirPortCode + '\'' +
                ", arriveGate='" + arriveGate + '\'' +
                ", sub_code='" + sub_code + '\'' +
                ", flyTime='" + flyTime + '\'' +
                ", startCity_time_zone='" + startCity_time_zone + '\'' +
                ", mTimeDescription='" + mTimeDescription + '\'' +
                ", realStartTime=" + realStartTime +
                ", realEndTime=" + realEndTime +
                ", removeCardTime=" + removeCardTime +
                ", mDelayDepartureTime='" + mDelayDepartureTime + '\'' +
                ", mDelayArrivalTime='" + mDelayArrivalTime + '\'' +
                ", mStartAirport=" + mStartAirport +
                ", mEndAirport=" + mEndAirport +
                ", platform='" + platform + '\'' +
                ", isRoma=" + isRoma +
                ", isCheckIn=" + isCheckIn +
                ", isNeedRquestNetAG=" + isNeedRquestNetAG +
                ", isNetAvailableWhenCreate=" + isNetAvailableWhenCreate +
                ", isChinaLand=" + isChinaLand +
                ", isCityRemove=" + isCityRemove +
                ", isFromJovi=" + isFromJovi +
                ", trainEndCity='" + trainEndCity + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", startStationTime='" + startStationTime + '\'' +
                ", endStationTime='" + endStationTime + '\'' +
                ", hasSendStartNotify=" + hasSendStartNotify +
                '}';
    }

    /**
     * Both strings must be non-empty, not "null" in any letter case, and not whitespace only. For
     * example ("31.2", " ") is false and ("31.2", "121.5") is true. The text is not parsed as a
     * number, so any other content passes.
     */
    public boolean isLocationValidate(String latitude, String longitude) {
        boolean isLongitudeValid;
        boolean isLatitudeValid = !TextUtils.isEmpty(latitude) && !"null".equalsIgnoreCase(latitude) && latitude.trim().length() != 0;
        if (TextUtils.isEmpty(longitude)) {
            isLongitudeValid = false;
        } else if ("null".equalsIgnoreCase(longitude)) {
            isLongitudeValid = false;
        } else if (longitude.trim().length() == 0) {
            isLongitudeValid = false;
        } else {
            isLongitudeValid = true;
        }
        return isLatitudeValid && isLongitudeValid;
    }

    /**
     * Fills mStartAirport and mEndAirport when at least one is missing, and is synchronized so
     * concurrent calls on one ticket do not interleave these writes. With other than two airports,
     * the trip detail's departure and arrival places are matched against airport names. cardDetail
     * must be a TravelDetail with non-null places, since it is cast and contains is called on
     * them.
     */
    public synchronized void chooseAirports(FlightSceneInfo flightSceneInfo, CardDetail cardDetail) {
        if (flightSceneInfo == null) {
            LogUtils.e(TAG, "chooseAirports notification or flightSceneInfo is empty!");
            return;
        }
        if (this.mEndAirport != null && this.mStartAirport != null) {
            LogUtils.w(TAG, "chooseAirports ticket has airport start=" + this.mStartAirport.toString() + " , end=" + this.mEndAirport.toString());
            return;
        }
        FlightInfo flight = flightSceneInfo.getData();
        if (flight == null) {
            LogUtils.e(TAG, "chooseAirports flightInfo is empty!");
            return;
        }
        ArrayList<AirPortInfo> airports = flight.getAirports();
        if (airports == null) {
            LogUtils.e(TAG, "chooseAirports airports is empty!");
            return;
        }
        LogUtils.d(TAG, "chooseAirports aiports size = " + airports.size());
        // With exactly two airports no matching is done: index 0 becomes the start and index 1 the
        // end.
        if (airports.size() == 2) {
            this.mStartAirport = airports.get(0);
            this.mEndAirport = airports.get(1);
            return;
        }
        LogUtils.d(TAG, "chooseAirports begin checking filling info");
        if (cardDetail == null) {
            LogUtils.d(TAG, "chooseAirports can't find filling info");
            return;
        }
        // The context supplies the airport word that is stripped from each name below.
        Context context = VivoAssistantApplication.getInstance().getApplicationContext();
        TravelDetail entry = (TravelDetail) cardDetail;
        String startCityIntroduce = entry.departurePlace;
        String endCityIntroduce = entry.arrivalPlace;
        String startCityStr = this.startCity;
        String endCityStr = this.endCity;
        String arriveStr;
        String departStr;
        // one running maximum is shared by departure and arrival times
        long maxTime = -1;
        // matchedEndCity stays empty until an airport matching the arrival place has an arrival
        // time. After that, non-matching airports no longer move endIndex.
        String matchedEndCity = "";
        int endIndex = -1;
        int i = 0;
        while (i <= airports.size() - 1) {
            AirPortInfo airport = airports.get(i);
            String airportName = airport.getAirport_name();
            // A null name becomes "--". For names longer than two characters, the first two and
            // last two characters are also tried as match keys.
            String airportStr = (airportName == null ? "--" : airportName).replace(context.getString(R.string.airport), "");
            arriveStr = null;
            departStr = null;
            if (airportStr.length() > 2) {
                departStr = airportStr.substring(0, 2);
                arriveStr = airportStr.substring(airportStr.length() - 2);
            }

            // An airport is a start candidate if the departure place contains its name or a
            // two-character key, if its name contains the place, or if its city equals startCity.
            // The last candidate wins. An empty departure place matches every airport, because
            // every string contains the empty string.
            if (startCityIntroduce.contains(airportStr)
                    || (departStr != null && startCityIntroduce.contains(departStr))
                    || (arriveStr != null && startCityIntroduce.contains(arriveStr))
                    || airportStr.contains(startCityIntroduce)
                    || airport.getCity_name().equals(startCityStr)) {
                // A candidate's departure time, parsed with seconds appended in the airport's
                // zone, can raise maxTime.
                String depart_time = airport.getDepart_time();
                if (!(depart_time == null || depart_time.equals("null"))) {
                    String timeZone = airport.getArr_city_time_zone();
                    long departTime = NotifyTimeUtils.parseTimeMillis(depart_time + ":00", timeZone);
                    if (maxTime < departTime) {
                        maxTime = departTime;
                    }
                }
                this.mStartAirport = airport;
            }

            // This branch takes airports that match the arrival place in none of the same ways.
            // While no arrival match exists, one whose arrival time is later than every time seen
            // so far becomes endIndex. The empty-place guard stops an empty arrival place from
            // matching every name here.
            if (!endCityIntroduce.contains(airportStr)
                    && (departStr == null || !endCityIntroduce.contains(departStr))
                    && (arriveStr == null || !endCityIntroduce.contains(arriveStr))
                    && ("".equals(endCityIntroduce) || !airportStr.contains(endCityIntroduce))
                    && !airport.getCity_name().equals(endCityStr)) {
                String arriveTime = airport.getArrive_time();
                if (arriveTime != null && !arriveTime.equals("null") && !TextUtils.isEmpty(arriveTime) && TextUtils.isEmpty(matchedEndCity)) {
                    long arriveTimeL = NotifyTimeUtils.parseTimeMillis(arriveTime + ":00", airport.getArr_city_time_zone());
                    if (maxTime < arriveTimeL) {
                        endIndex = i;
                        maxTime = arriveTimeL;
                    }
                }
            } else {
                // A matching airport with an arrival time becomes the end directly and sets
                // endIndex; a later match replaces it.
                String endArriveTime = airport.getArrive_time();
                if (endArriveTime != null && !endArriveTime.equals("null")) {
                    airport.getArr_city_time_zone();
                    matchedEndCity = airport.getCity_name();
                    this.mEndAirport = airport;
                    endIndex = i;
                } else {
                    LogUtils.i(TAG, "arriveTimeStr  = null ");
                }
            }
            i++;

        }
        // endIndex is the last arrival-place match, or, when there is none, the last fallback.
        // With neither, mEndAirport keeps its earlier value, which may be null.
        if (endIndex > -1) {
            this.mEndAirport = airports.get(endIndex);
        }
        if (this.mEndAirport == null || this.mStartAirport == null) {
            LogUtils.d(TAG, "chooseAirports X airport is empty!");
        } else {
            LogUtils.d(TAG, "chooseAirports X start airport = " + this.mStartAirport.toString() + " ;end airprot = " + this.mEndAirport.toString());
        }
    }

    /**
     * Returns "HK", "MO" or "TW" when the city contains the R.string.hangkong text, the
     * R.string.aomen text or any entry of R.array.taiwan_city, checked in that order. Otherwise,
     * and for empty input, it returns an empty string. Matching is by substring.
     */
    public String checkEndCityIsGAT(String _endCity) {
        String flag = "";
        if (TextUtils.isEmpty(_endCity)) {
            return flag;
        }
        String ST_hongkong = VivoAssistantApplication.getInstance().getApplicationContext().getString(R.string.hangkong);
        String ST_aomen = VivoAssistantApplication.getInstance().getApplicationContext().getString(R.string.aomen);
        boolean isHongkong = _endCity.contains(ST_hongkong);
        boolean isAomen = _endCity.contains(ST_aomen);
        if (isHongkong) {
            flag = "HK";
        } else if (isAomen) {
            flag = "MO";
        } else {
            String[] taiwan = VivoAssistantApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.taiwan_city);
            if (taiwan != null) {
                for (String city : taiwan) {
                    if (_endCity.contains(city)) {
                        flag = "TW";
                        LogUtils.i(TAG, " checkEndCityIsGAT get a taiwan city");
                        break;
                    }
                }
            }
        }
        LogUtils.d(TAG, "checkEndCityIsGAT endCity is " + _endCity);
        return flag;
    }

    /**
     * Returns realStartTime if positive, else readyStartTime if positive, else startTime. Example:
     * real 0, ready 1,700 and scheduled 1,000 give 1,700.
     */
    public long getTicketDepartureTimeMillis() {
        long time = this.startTime;
        if (this.realStartTime > 0) {
            time = this.realStartTime;
        } else if (this.readyStartTime > 0) {
            time = this.readyStartTime;
        }
        LogUtils.d(TAG, "getTicketDepartureTimeMillis time=" + time);
        return time;
    }

    /**
     * Uses the same priority as getTicketDepartureTimeMillis, then formats the result. Even
     * ticketType (flight types 0, 2, 4) uses the departure city zone; odd types use a fixed
     * GMT+08:00.
     */
    public String getTicketDepartureTime() {
        long departTime = this.startTime;
        String timeTicket;
        if (this.realStartTime > 0) {
            departTime = this.realStartTime;
        } else if (this.readyStartTime > 0) {
            departTime = this.readyStartTime;
        }

        if (this.ticketType % 2 == 0) {
            timeTicket = NotifyTimeUtils.formatTime(departTime, this.startCity_time_zone);
        } else {
            timeTicket = NotifyTimeUtils.formatTime(departTime, "GMT+08:00");
        }

        LogUtils.d(TAG, "getTicketDepartureTime timeStr=" + timeTicket);
        return timeTicket;
    }

    /**
     * Arrival counterpart: real, then ready, then scheduled endTime, formatted in the arrival zone
     * for even types and GMT+08:00 for odd types.
     */
    public String getTicketArrivalTime() {
        long departTime = this.endTime;
        String timeTicket;
        if (this.realEndTime > 0) {
            departTime = this.realEndTime;
        } else if (this.readyEndTime > 0) {
            departTime = this.readyEndTime;
        }

        if (this.ticketType % 2 == 0) {
            timeTicket = NotifyTimeUtils.formatTime(departTime, this.endcity_time_zone);
        } else {
            timeTicket = NotifyTimeUtils.formatTime(departTime, "GMT+08:00");
        }

        LogUtils.d(TAG, "getTicketArrivalTime timeStr=" + timeTicket);
        return timeTicket;
    }

    /**
     * Uses the same real, ready, scheduled priority for arrival and returns the raw millis.
     */
    public long getTicketArrivalTimeMillis() {
        long time = this.endTime;
        if (this.realEndTime > 0) {
            time = this.realEndTime;
        } else if (this.readyEndTime > 0) {
            time = this.readyEndTime;
        }
        LogUtils.d(TAG, "getTicketArrivalTimeMillis time=" + time);
        return time;
    }

    /**
     * True for ticketType 0, 2 and 4; the train types 1, 3 and 5 return false.
     */
    public boolean isFlight() {
        return this.ticketType == FLIGHT_TICKET ||
                this.ticketType == MANUAL_FLIGHT_TICKET ||
                this.ticketType == CHECKED_MANUAL_FLIGHT_TICKET;
    }

    public int getHasSendStartNotify() {
        return hasSendStartNotify;
    }

    public void setHasSendStartNotify(int hasSendStartNotify) {
        this.hasSendStartNotify = hasSendStartNotify;
    }
}
