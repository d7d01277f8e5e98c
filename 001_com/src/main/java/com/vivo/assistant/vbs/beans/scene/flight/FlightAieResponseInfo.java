/*
 * Serializable, final holder for one flight record: flight number, cities, planned and actual
 * times with their time zones, status strings, integer flags and two lists of airport beans. Every
 * field is read and written only through a getter and setter pair, with no checks, conversion or
 * copying. Serializing an instance also serializes the AieTicketResult and the list objects with
 * their elements. Those must therefore be serializable at run time, or writing fails with
 * NotSerializableException.
 */
package com.vivo.assistant.vbs.beans.scene.flight;

import java.io.Serializable;
import java.util.List;

/**
 * Being final, this class cannot be changed by a subclass. It has only the implicit no-argument
 * constructor, so every field starts at null or 0.
 */
public final class FlightAieResponseInfo implements Serializable {
    /**
     * This reference stays null until setAieTicketResult is called.
     */
    private AieTicketResult aieTicketResult;
    /**
     * These are two separate lists of different element types, and nothing here keeps airports and
     * allAirports in step with each other.
     */
    private List<AirportBean> airports;
    private List<AirPortInfo> allAirports;
    private String card_key;
    private String company;
    private String end_city;
    private String flight_data_source;
    /**
     * Dates and times here are raw Strings, so this class does no parsing and never applies the
     * *_timezone fields to them. A malformed value is stored unchanged.
     */
    private String flight_date;
    private String flight_end_time;
    private String flight_end_timezone;
    private String flight_no;
    private String flight_plan_end_time;
    private String flight_plan_start_time;
    /**
     * The int fields default to 0 when never set, so a stored 0 cannot be told apart from an
     * absent value.
     */
    private int flight_show_check_in_tips;
    private String flight_start_time;
    private String flight_start_timezone;
    private String flight_status;
    private int flight_sub_state;
    private String fly_time;
    /**
     * id is a primitive int, separate from card_key, which is a String, and neither is checked for
     * uniqueness.
     */
    private int id;
    private int interval_d;
    private String messageContent;
    private int needShowExistUme;
    private String originalFlightNumber;
    /**
     * This is the one time held as a long rather than a String, and it defaults to 0 when unset.
     */
    private long originalStartTime;
    /**
     * Although it is named as a timestamp, the value is stored as a String and never converted to
     * a number.
     */
    private String requestTimeStamp;
    private String start_city;
    private int ticketSource;
    private String ticket_status;

    public AieTicketResult getAieTicketResult() {
        return this.aieTicketResult;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this object.
     */
    public List<AirportBean> getAirports() {
        return this.airports;
    }

    /**
     * Like getAirports, this returns the live list, or null when setAllAirports was never called.
     */
    public List<AirPortInfo> getAllAirports() {
        return this.allAirports;
    }

    public String getCard_key() {
        return this.card_key;
    }

    public String getCompany() {
        return this.company;
    }

    public String getEnd_city() {
        return this.end_city;
    }

    public String getFlight_data_source() {
        return this.flight_data_source;
    }

    public String getFlight_date() {
        return this.flight_date;
    }

    public String getFlight_end_time() {
        return this.flight_end_time;
    }

    public String getFlight_end_timezone() {
        return this.flight_end_timezone;
    }

    public String getFlight_no() {
        return this.flight_no;
    }

    public String getFlight_plan_end_time() {
        return this.flight_plan_end_time;
    }

    public String getFlight_plan_start_time() {
        return this.flight_plan_start_time;
    }

    public int getFlight_show_check_in_tips() {
        return this.flight_show_check_in_tips;
    }

    public String getFlight_start_time() {
        return this.flight_start_time;
    }

    public String getFlight_start_timezone() {
        return this.flight_start_timezone;
    }

    public String getFlight_status() {
        return this.flight_status;
    }

    public int getFlight_sub_state() {
        return this.flight_sub_state;
    }

    public String getFly_time() {
        return this.fly_time;
    }

    public int getId() {
        return this.id;
    }

    public int getInterval_d() {
        return this.interval_d;
    }

    public String getMessageContent() {
        return this.messageContent;
    }

    public int getNeedShowExistUme() {
        return this.needShowExistUme;
    }

    public String getOriginalFlightNumber() {
        return this.originalFlightNumber;
    }

    public long getOriginalStartTime() {
        return this.originalStartTime;
    }

    public String getRequestTimeStamp() {
        return this.requestTimeStamp;
    }

    public String getStart_city() {
        return this.start_city;
    }

    public int getTicketSource() {
        return this.ticketSource;
    }

    public String getTicket_status() {
        return this.ticket_status;
    }

    public void setAieTicketResult(AieTicketResult aieTicketResult) {
        this.aieTicketResult = aieTicketResult;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * getAirports.
     */
    public void setAirports(List<AirportBean> airports) {
        this.airports = airports;
    }

    public void setAllAirports(List<AirPortInfo> allAirports) {
        this.allAirports = allAirports;
    }

    public void setCard_key(String card_key) {
        this.card_key = card_key;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEnd_city(String end_city) {
        this.end_city = end_city;
    }

    public void setFlight_data_source(String flight_data_source) {
        this.flight_data_source = flight_data_source;
    }

    public void setFlight_date(String flight_date) {
        this.flight_date = flight_date;
    }

    public void setFlight_end_time(String flight_end_time) {
        this.flight_end_time = flight_end_time;
    }

    public void setFlight_end_timezone(String flight_end_timezone) {
        this.flight_end_timezone = flight_end_timezone;
    }

    public void setFlight_no(String flight_no) {
        this.flight_no = flight_no;
    }

    public void setFlight_plan_end_time(String flight_plan_end_time) {
        this.flight_plan_end_time = flight_plan_end_time;
    }

    public void setFlight_plan_start_time(String flight_plan_start_time) {
        this.flight_plan_start_time = flight_plan_start_time;
    }

    public void setFlight_show_check_in_tips(int flight_show_check_in_tips) {
        this.flight_show_check_in_tips = flight_show_check_in_tips;
    }

    public void setFlight_start_time(String flight_start_time) {
        this.flight_start_time = flight_start_time;
    }

    public void setFlight_start_timezone(String flight_start_timezone) {
        this.flight_start_timezone = flight_start_timezone;
    }

    public void setFlight_status(String flight_status) {
        this.flight_status = flight_status;
    }

    public void setFlight_sub_state(int flight_sub_state) {
        this.flight_sub_state = flight_sub_state;
    }

    public void setFly_time(String fly_time) {
        this.fly_time = fly_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterval_d(int interval_d) {
        this.interval_d = interval_d;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setNeedShowExistUme(int needShowExistUme) {
        this.needShowExistUme = needShowExistUme;
    }

    public void setOriginalFlightNumber(String originalFlightNumber) {
        this.originalFlightNumber = originalFlightNumber;
    }

    /**
     * Accepts any long, negative values included, with no check against flight_start_time or the
     * other String times.
     */
    public void setOriginalStartTime(long originalStartTime) {
        this.originalStartTime = originalStartTime;
    }

    public void setRequestTimeStamp(String requestTimeStamp) {
        this.requestTimeStamp = requestTimeStamp;
    }

    public void setStart_city(String start_city) {
        this.start_city = start_city;
    }

    public void setTicketSource(int ticketSource) {
        this.ticketSource = ticketSource;
    }

    /**
     * Like every setter here, it stores a null argument as is, and the matching getter returns it.
     */
    public void setTicket_status(String ticket_status) {
        this.ticket_status = ticket_status;
    }
}
