/*
 * Serializable airport-side flight data held as strings, with getters that clean a few values on
 * the way out. Setters store values verbatim; the time-zone getter supplies a default, four
 * getters blank out a "--" placeholder, and isLocationValidate checks whether both coordinates are
 * usable. Every other getter returns the raw field, and toString bypasses the cleaning, so its
 * output can differ from what the getters return.
 */
package com.vivo.assistant.vbs.beans.scene.flight;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class layout, and changing
 * fields breaks reading earlier serialized instances.
 */
public class AirPortInfo implements Serializable {
    private String airport_code;
    private String airport_name;
    private String arr_city_time_zone;
    private String arrive_time;
    private String baggage;
    private String chkdesk;
    private String city_name;
    private String depart_time;
    private String exit;
    private String flight_state;
    private String gate;
    private String h_terminal;
    private String latitude;
    private String longitude;
    private String ready_arrive_time;
    private String ready_depart_time;
    private String real_arrive_time;
    private String real_depart_time;
    private String state_code;
    private String temperature;
    private String terminal;
    private String visib;
    private String weatherType;
    private String wind;

    public String getAirport_code() {
        return this.airport_code;
    }

    public String getAirport_name() {
        return this.airport_name;
    }

    /**
     * Falls back to "GMT+08:00" only when the stored zone is null or empty; any other string,
     * blank or malformed included, is returned as is. For example, null gives "GMT+08:00", while
     * "GMT+09:00" gives itself.
     */
    public String getArr_city_time_zone() {
        return TextUtils.isEmpty(this.arr_city_time_zone) ? "GMT+08:00" : this.arr_city_time_zone;
    }

    public String getArrive_time() {
        return this.arrive_time;
    }

    /**
     * Maps the exact string "--" to an empty string and returns anything else unchanged, null
     * included: "--" gives "", null gives null, and " --" keeps its space and is returned as
     * stored.
     */
    public String getBaggage() {
        if (!TextUtils.isEmpty(this.baggage) && TextUtils.equals(this.baggage, "--")) {
            return "";
        }
        return this.baggage;
    }

    /**
     * Same "--"-to-empty rule as getBaggage; null stays null.
     */
    public String getChkdesk() {
        if (!TextUtils.isEmpty(this.chkdesk) && TextUtils.equals(this.chkdesk, "--")) {
            return "";
        }
        return this.chkdesk;
    }

    public String getCity_name() {
        return this.city_name;
    }

    public String getDepart_time() {
        return this.depart_time;
    }

    /**
     * Applies the getBaggage "--" rule, so callers receive "" for that placeholder but may still
     * receive null.
     */
    public String getExit() {
        if (!TextUtils.isEmpty(this.exit) && TextUtils.equals(this.exit, "--")) {
            return "";
        }
        return this.exit;
    }

    /**
     * Returned raw with no placeholder cleaning, unlike gate or exit.
     */
    public String getFlight_state() {
        return this.flight_state;
    }

    /**
     * Applies the same placeholder rule; only an exact "--" is blanked, so variants such as "-"
     * pass through.
     */
    public String getGate() {
        if (!TextUtils.isEmpty(this.gate) && TextUtils.equals(this.gate, "--")) {
            return "";
        }
        return this.gate;
    }

    public String getH_terminal() {
        return this.h_terminal;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getReady_arrive_time() {
        return this.ready_arrive_time;
    }

    public String getReady_depart_time() {
        return this.ready_depart_time;
    }

    public String getReal_arrive_time() {
        return this.real_arrive_time;
    }

    public String getReal_depart_time() {
        return this.real_depart_time;
    }

    public String getState_code() {
        return this.state_code;
    }

    public String getTemperature() {
        return this.temperature;
    }

    public String getTerminal() {
        return this.terminal;
    }

    public String getVisib() {
        return this.visib;
    }

    public String getWeatherType() {
        return this.weatherType;
    }

    public String getWind() {
        return this.wind;
    }

    /**
     * True only when longitude and latitude are both non-empty and neither equals "null" in any
     * letter case; for example, longitude "113.9" with latitude "NULL" gives false. The strings
     * are not parsed, so non-numeric text still passes.
     */
    public boolean isLocationValidate() {
        return (TextUtils.isEmpty(this.longitude) || "null".equalsIgnoreCase(this.longitude) || TextUtils.isEmpty(this.latitude) || "null".equalsIgnoreCase(this.latitude)) ? false : true;
    }

    public void setAirport_code(String airport_code) {
        this.airport_code = airport_code;
    }

    public void setAirport_name(String airport_name) {
        this.airport_name = airport_name;
    }

    /**
     * The stored value is kept even if empty; the default zone is substituted only at read time by
     * the getter.
     */
    public void setArr_city_time_zone(String arr_city_time_zone) {
        this.arr_city_time_zone = arr_city_time_zone;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public void setBaggage(String baggage) {
        this.baggage = baggage;
    }

    public void setChkdesk(String chkdesk) {
        this.chkdesk = chkdesk;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDepart_time(String depart_time) {
        this.depart_time = depart_time;
    }

    public void setExit(String exit) {
        this.exit = exit;
    }

    public void setFlight_state(String flight_state) {
        this.flight_state = flight_state;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public void setH_terminal(String h_terminal) {
        this.h_terminal = h_terminal;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setReady_arrive_time(String ready_arrive_time) {
        this.ready_arrive_time = ready_arrive_time;
    }

    public void setReady_depart_time(String ready_depart_time) {
        this.ready_depart_time = ready_depart_time;
    }

    public void setReal_arrive_time(String real_arrive_time) {
        this.real_arrive_time = real_arrive_time;
    }

    public void setReal_depart_time(String real_depart_time) {
        this.real_depart_time = real_depart_time;
    }

    public void setState_code(String state_code) {
        this.state_code = state_code;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setVisib(String visib) {
        this.visib = visib;
    }

    public void setWeatherType(String weatherType) {
        this.weatherType = weatherType;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    /**
     * Prints sixteen raw fields, so "--" placeholders and a null time zone appear as stored
     * instead of cleaned; exit, flight_state, latitude, longitude, temperature, visib, weatherType
     * and wind are not printed.
     */
    public String toString() {
        return "AirPortInfo{real_arrive_time='" + this.real_arrive_time + '\'' + ", real_depart_time='" + this.real_depart_time + '\'' + ", airport_name='" + this.airport_name + '\'' + ", city_name='" + this.city_name + '\'' + ", state_code='" + this.state_code + '\'' + ", terminal='" + this.terminal + '\'' + ", depart_time='" + this.depart_time + '\'' + ", arrive_time='" + this.arrive_time + '\'' + ", ready_depart_time='" + this.ready_depart_time + '\'' + ", ready_arrive_time='" + this.ready_arrive_time + '\'' + ", gate='" + this.gate + '\'' + ", baggage='" + this.baggage + '\'' + ", chkdesk='" + this.chkdesk + '\'' + ", h_terminal='" + this.h_terminal + '\'' + ", arr_city_time_zone='" + this.arr_city_time_zone + '\'' + ", airport_code='" + this.airport_code + '\'' + '}';
    }

}
