/*
 * Card data for a flight card on the schedule base, holding the flight, cities, airports, gate,
 * check and baggage texts, times as strings, and lists for services and dock actions.
 */
package com.vivo.assistant.ui.priberix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlightHbInfo extends BaseScheduleHbCardInfo{
    public String number;    //航班号
    public String startCity;
    public String endCity;
    public String startStation;    //起飞机场
    public String arriveStation;    //达到机场
    public String description;       //简介
    /**
     * polymericList and dockActionArrayList are not initialised, so both are null until assigned.
     */
    public List<String> polymericList;
    public TextInfo timeDescription;    //航班时间
    public String boardingGate;

    public String ticketCheckNumber;

    public String baggageNo;
    /**
     * Each entry maps integer keys to strings.
     */
    public ArrayList<HashMap<Integer, String>> dockActionArrayList;
    public String polymericServiceText;
    public String startTime;

    public String offsetTime;
    public String arriveTime;
    /**
     * These upper-case names are instance fields, not constants, so each card carries its own
     * values.
     */
    public String STRING_BOARDING;
    public String STRING_CHECK;
    public String STRING_BAGGAGE;

}
