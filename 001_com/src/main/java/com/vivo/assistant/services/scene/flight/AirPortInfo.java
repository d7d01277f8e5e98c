/*
 * Holds one airport's details for a flight as unparsed strings with get/set pairs: names, codes,
 * terminals, scheduled, expected and actual times, gate, baggage, check-in desk, coordinates,
 * state and weather. isLocationValidate is the only method that inspects values; it checks that
 * both coordinates are usable text. toString builds a log line from a subset of the fields. Every
 * field is a String, so Java serialization of the object needs no extra work.
 */
package com.vivo.assistant.services.scene.flight;

import android.text.TextUtils;

import java.io.Serializable;

public class AirPortInfo implements Serializable {
    /**
     * The real_* times are kept exactly as given; nothing here parses them or compares them with
     * depart_time or the ready_* times.
     */
    private String real_arrive_time;
    private String real_depart_time;

    private String airport_name;
    private String city_name;
    private String terminal;
    private String depart_time;
    private String arrive_time;
    private String ready_depart_time;
    private String ready_arrive_time;

    private String gate;
    private String baggage;
    private String chkdesk;

    /**
     * Coordinates stay as text. isLocationValidate rejects empty values and the literal string
     * "null", but accepts any other text, even "abc", because nothing parses them as numbers.
     */
    private String longitude;
    private String latitude;
    private String h_terminal;
    private String arr_city_time_zone;
    private String airport_code;

    /**
     * toString leaves out flight_state, state_code, exit and the weather fields below, so they
     * never appear in its output.
     */
    private String flight_state;
    private String state_code;
    private String exit;

    /**
     * 温度
     */
    private String temperature;
    /**
     * 天气
     */
    private String weatherType;
    /**
     * 风力
     */
    private String wind;
    /**
     * 能见度
     */
    private String visib;

    public String getExit() {
        return exit;
    }

    public void setExit(String exit) {
        this.exit = exit;
    }

    public String getFlight_state() {
        return flight_state;
    }

    public void setFlight_state(String flight_state) {
        this.flight_state = flight_state;
    }

    public String getState_code() {
        return state_code;
    }

    public void setState_code(String state_code) {
        this.state_code = state_code;
    }

    public String getReal_arrive_time() {
        return real_arrive_time;
    }

    public void setReal_arrive_time(String real_arrive_time) {
        this.real_arrive_time = real_arrive_time;
    }

    public String getReal_depart_time() {
        return real_depart_time;
    }

    public void setReal_depart_time(String real_depart_time) {
        this.real_depart_time = real_depart_time;
    }

    public String getAirport_name() {
        return airport_name;
    }

    public void setAirport_name(String airport_name) {
        this.airport_name = airport_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getDepart_time() {
        return depart_time;
    }

    public void setDepart_time(String depart_time) {
        this.depart_time = depart_time;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getReady_depart_time() {
        return ready_depart_time;
    }

    public void setReady_depart_time(String ready_depart_time) {
        this.ready_depart_time = ready_depart_time;
    }

    public String getReady_arrive_time() {
        return ready_arrive_time;
    }

    public void setReady_arrive_time(String ready_arrive_time) {
        this.ready_arrive_time = ready_arrive_time;
    }

    public String getGate() {
        return gate;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public String getBaggage() {
        return baggage;
    }

    public void setBaggage(String baggage) {
        this.baggage = baggage;
    }

    public String getChkdesk() {
        return chkdesk;
    }

    public void setChkdesk(String chkdesk) {
        this.chkdesk = chkdesk;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Any string is stored here, including null or "null"; whether it counts as a location is
     * decided only when isLocationValidate is called.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getH_terminal() {
        return h_terminal;
    }

    public void setH_terminal(String h_terminal) {
        this.h_terminal = h_terminal;
    }

    /**
     * Returned as stored; nothing here applies a time-zone conversion to the arrive times.
     */
    public String getArr_city_time_zone() {
        return arr_city_time_zone;
    }

    public void setArr_city_time_zone(String arr_city_time_zone) {
        this.arr_city_time_zone = arr_city_time_zone;
    }

    public String getAirport_code() {
        return airport_code;
    }

    public void setAirport_code(String airport_code) {
        this.airport_code = airport_code;
    }

    /**
     * Prints the seventeen fields declared from real_arrive_time through airport_code, each as
     * name='value'. A null field shows as 'null', for example gate='null', which looks the same as
     * a stored text "null".
     */
    @Override
    public String toString() {
        return "AirPortInfo{" +
                "real_arrive_time='" + real_arrive_time + '\'' +
                ", real_depart_time='" + real_depart_time + '\'' +
                ", airport_name='" + airport_name + '\'' +
                ", city_name='" + city_name + '\'' +
                ", terminal='" + terminal + '\'' +
                ", depart_time='" + depart_time + '\'' +
                ", arrive_time='" + arrive_time + '\'' +
                ", ready_depart_time='" + ready_depart_time + '\'' +
                ", ready_arrive_time='" + ready_arrive_time + '\'' +
                ", gate='" + gate + '\'' +
                ", baggage='" + baggage + '\'' +
                ", chkdesk='" + chkdesk + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", h_terminal='" + h_terminal + '\'' +
                ", arr_city_time_zone='" + arr_city_time_zone + '\'' +
                ", airport_code='" + airport_code + '\'' +
                '}';
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getWeatherType() {
        return weatherType;
    }

    public void setWeatherType(String weatherType) {
        this.weatherType = weatherType;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getVisib() {
        return visib;
    }
    public void setVisib(String visib) {
        this.visib = visib;
    }

    /**
     * True only when longitude and latitude are both non-empty and neither equals "null" in any
     * letter case. For example, longitude "116.4" with latitude "NULL" gives false, and longitude
     * "" gives false before latitude is examined, while two numeric strings give true.
     * TextUtils.isEmpty treats null and "" alike, so an unset coordinate also gives false.
     */
    public boolean isLocationValidate() {
        return !TextUtils.isEmpty(longitude) && (!"null".equalsIgnoreCase(longitude))
            && !TextUtils.isEmpty(latitude) && (!"null".equalsIgnoreCase(latitude));
    }
}
