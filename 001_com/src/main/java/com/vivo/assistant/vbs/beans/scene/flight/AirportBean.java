/*
 * Serializable airport data object with public fields, built through its nested fluent Builder.
 * Callers chain with-methods that only store values in the builder, then call build, which creates
 * a fresh AirportBean and copies the values across, normalizing thirteen strings with nullToEmpty.
 * oldBoardingGate, oldCarousel and the two change flags are copied as given, so those two strings
 * can still be null in the result.
 */
package com.vivo.assistant.vbs.beans.scene.flight;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class.
 */
@Keep
public class AirportBean implements Serializable {
    public String airport_code;
    public String airport_name;
    public String arr_city_time_zone;
    public String arrive_time;
    public String baggage;
    public String chkdesk;
    public String city_name;
    public String depart_time;
    public String exit;
    public String gate;
    public String latitude;
    public String longitude;
    public String oldBoardingGate;
    public String oldCarousel;
    public String terminal;
    /**
     * Both flags start false, and build always overwrites them with the builder's values, which
     * also default to false.
     */
    public boolean boardingGateChange = false;
    public boolean carouselChange = false;

    /**
     * One builder can call build repeatedly, each time yielding an independent bean, and later
     * with-calls do not affect beans already built.
     */
    public static final class Builder {
        public String airportName;
        public String cityName;
        public String departTime;
        public String arriveTime;
        public String terminal;
        public String gate;
        public String exit;
        public String latitude;
        public String longitude;
        public String airportCode;
        public String arrCityTimeZone;
        public String baggage;
        public String chkdesk;
        public String oldBoardingGate;
        public String oldCarousel;
        public boolean boardingGateChange;
        public boolean carouselChange;

        /**
         * Equivalent to new Builder(); all builder fields start null or false.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        // Maps null and the literal "null" (any case) to an empty string.
        public static String nullToEmpty(String value) {
            // "NULL" and "Null" both hit this rule; whitespace-only text, "--" and any other value
            // come back unchanged.
            return (value == null || "null".equalsIgnoreCase(value)) ? "" : value;
        }

        public Builder withAirportCode(String airportCode) {
            this.airportCode = airportCode;
            return this;
        }

        public Builder withAirportName(String airportName) {
            this.airportName = airportName;
            return this;
        }

        public Builder withArrCityTimeZone(String arrCityTimeZone) {
            this.arrCityTimeZone = arrCityTimeZone;
            return this;
        }

        public Builder withArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
            return this;
        }

        public Builder withBaggage(String baggage) {
            this.baggage = baggage;
            return this;
        }

        public Builder withBoardingGateChange(boolean boardingGateChange) {
            this.boardingGateChange = boardingGateChange;
            return this;
        }

        public Builder withCarouselChange(boolean carouselChange) {
            this.carouselChange = carouselChange;
            return this;
        }

        public Builder withChkdesk(String chkdesk) {
            this.chkdesk = chkdesk;
            return this;
        }

        public Builder withCityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        /**
         * Every call allocates a new bean. For example, withGate(null) or withGate("NULL") yields
         * gate "", withGate("--") keeps "--", and a missing time zone becomes "" rather than any
         * default zone.
         */
        public AirportBean build() {
            AirportBean airportBean = new AirportBean();
            airportBean.longitude = nullToEmpty(this.longitude);
            airportBean.latitude = nullToEmpty(this.latitude);
            airportBean.airport_name = nullToEmpty(this.airportName);
            airportBean.city_name = nullToEmpty(this.cityName);
            airportBean.depart_time = nullToEmpty(this.departTime);
            airportBean.arrive_time = nullToEmpty(this.arriveTime);
            airportBean.chkdesk = nullToEmpty(this.chkdesk);
            airportBean.exit = nullToEmpty(this.exit);
            airportBean.terminal = nullToEmpty(this.terminal);
            airportBean.gate = nullToEmpty(this.gate);
            airportBean.arr_city_time_zone = nullToEmpty(this.arrCityTimeZone);
            airportBean.airport_code = nullToEmpty(this.airportCode);
            airportBean.baggage = nullToEmpty(this.baggage);
            // These two strings skip nullToEmpty, so an unset oldBoardingGate or oldCarousel stays
            // null in the built bean.
            airportBean.oldBoardingGate = this.oldBoardingGate;
            airportBean.boardingGateChange = this.boardingGateChange;
            airportBean.oldCarousel = this.oldCarousel;
            airportBean.carouselChange = this.carouselChange;
            return airportBean;
        }

        public Builder withDepartTime(String departTime) {
            this.departTime = departTime;
            return this;
        }

        public Builder withExit(String exit) {
            this.exit = exit;
            return this;
        }

        public Builder withGate(String gate) {
            this.gate = gate;
            return this;
        }

        public Builder withLatitude(String latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder withLongitude(String longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder withOldBoardingGate(String oldBoardingGate) {
            this.oldBoardingGate = oldBoardingGate;
            return this;
        }

        public Builder withOldCarousel(String oldCarousel) {
            this.oldCarousel = oldCarousel;
            return this;
        }

        /**
         * Like every with-method, returns this so calls can be chained; the value is stored raw
         * and only normalized in build.
         */
        public Builder withTerminal(String terminal) {
            this.terminal = terminal;
            return this;
        }
    }


}
