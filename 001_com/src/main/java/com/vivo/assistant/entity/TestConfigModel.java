/*
 * Holds a serializable set of tunable settings, each kept in a private field behind a getter and
 * setter pair. The settings are a list of places, several cancel, start and update times, a
 * ride-over time, an index into remind information, a version number and a country code. Fields
 * with no initializer start at zero or null. The rest start with fixed defaults until a setter
 * replaces them. Nothing here checks ranges, so callers must supply sensible values.
 */
package com.vivo.assistant.entity;

import com.vivo.assistant.services.lbs.specplace.model.Place;

import java.io.Serializable;
import java.util.List;

public class TestConfigModel implements Serializable {
    private long matchCancelTime;
    private List<Place> places;
    private long remindCancelTime;
    private int remindInfoIndex;
    private long updateOnceCancelTime;
    private long updateRepeatCancelTime;
    private long weatherCancelTime;
    /**
     * Non-zero defaults live here, so a freshly built instance is usable without any setter being
     * called; each setter simply overwrites the value.
     */
    private long collectUpdateTime = 1440;
    private long travelCancelTime = 60;
    private long travelStartTime = 60;
    private long rideOverTime = 3600;
    private int payTmVersion = 123;
    /**
     * Two-letter country code, compared elsewhere in the program as a plain string.
     */
    private String countryCode = "IN";

    public void setPlaces(List<Place> places) {
        this.places = places;
    }

    public List<Place> getPlaces() {
        return this.places;
    }

    public void setWeatherCancelTime(long weatherData) {
        this.weatherCancelTime = weatherData;
    }

    public long getWeatherCancelTime() {
        return this.weatherCancelTime;
    }

    public void setRemindCancelTime(long remindTime) {
        this.remindCancelTime = remindTime;
    }

    public long getMatchCancelTime() {
        return this.matchCancelTime;
    }

    public void setMatchCancelTime(long matchCancelTime) {
        this.matchCancelTime = matchCancelTime;
    }

    public long getRemindCancelTime() {
        return this.remindCancelTime;
    }

    public void setUpdateOnceCancelTime(long time) {
        this.updateOnceCancelTime = time;
    }

    public void setUpdateRepeatCancelTime(long time) {
        this.updateRepeatCancelTime = time;
    }

    public long getUpdateOnceCancelTime() {
        return this.updateOnceCancelTime;
    }

    public long getUpdateRepeatCancelTime() {
        return this.updateRepeatCancelTime;
    }

    public void setRemindInfoIndex(int index) {
        this.remindInfoIndex = index;
    }

    public int getRemindInfoIndex() {
        return this.remindInfoIndex;
    }

    public void setCollectUpdateTime(long collectTime) {
        this.collectUpdateTime = collectTime;
    }

    public long getCollectUpdateTime() {
        return this.collectUpdateTime;
    }

    public long getTravelCancelTime() {
        return this.travelCancelTime;
    }

    public void setTravelCancelTime(long travelCancelTime) {
        this.travelCancelTime = travelCancelTime;
    }

    public void setTravelStartTime(long travelStartTime) {
        this.travelStartTime = travelStartTime;
    }

    public long getTravelStartTime() {
        return this.travelStartTime;
    }

    public void setRideOverTime(long time) {
        this.rideOverTime = time;
    }

    public long getRideOverTime() {
        return this.rideOverTime;
    }

    public int getPayTmVersion() {
        return this.payTmVersion;
    }

    public void setPayTmVersion(int version) {
        this.payTmVersion = version;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    /**
     * Builds a bracketed, pipe-separated list of the numeric fields for logging, for example
     * "[0|0|0|0|0|0|1440|3600]" on a fresh instance; places and country code are not part of it.
     */
    public String toString() {
        return "[" + this.remindCancelTime + "|" + this.remindCancelTime + "|" + this.matchCancelTime + "|" + this.updateOnceCancelTime + "|" + this.updateRepeatCancelTime + "|" + this.remindInfoIndex + "|" + this.collectUpdateTime + "|" + this.rideOverTime + "]";
    }
}
