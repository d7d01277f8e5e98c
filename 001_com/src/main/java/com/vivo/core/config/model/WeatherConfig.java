/*
 * Holds configuration data as plain maps, with no logic of its own. There is one map of string
 * priorities keyed by string and one map of Integer icons keyed by string. For each of 18 codes,
 * CN through IN, there is one map of WeatherAlertTitle objects and one map of strings. Each of the
 * 38 fields has a getter and setter pair that only reads or replaces the reference, so there is no
 * validation, no default and no copying. A field stays null until its setter runs, callers share
 * the very map they pass in or get back, and only the implicit no-argument constructor exists.
 */
package com.vivo.core.config.model;

import com.vivo.assistant.services.scene.weather.model.WeatherAlertTitle;

import java.util.HashMap;

/**
 * The "VAWeather" configuration: the priority of each alert level, the icon of each alert
 * title, and per language the alert titles and the alert level names.
 */
public class WeatherConfig {
    /**
     * Both keys and priority values are strings, and the map does no parsing of them; a missing
     * key gives null from HashMap.get.
     */
    private HashMap<String, String> weatherAlertLevelPriority;
    /**
     * Icon values are boxed Integer, so looking up an absent key returns null, and unboxing that
     * straight into an int throws NullPointerException.
     */
    private HashMap<String, Integer> weatherTitleIcon;
    /**
     * First of the 18 title maps, one per code; each maps a string key to a WeatherAlertTitle
     * object, whose contents are defined by that class alone.
     */
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleCN;
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleHK;
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleTW;
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleZL;
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleUL;
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleEN;
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleKR;
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleJP;
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleEG;
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleLA;
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleRU;
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleKH;
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleVI;
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleTL;
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleHI;
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleTH;
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleMS;
    /**
     * Last of the title maps; the level group below lists the same 18 codes in the same order.
     */
    private HashMap<String, WeatherAlertTitle> weatherAlertTitleIN;
    /**
     * First of the 18 level maps; unlike the title maps, their values are plain strings.
     */
    private HashMap<String, String> weatherAlertLevelCN;
    private HashMap<String, String> weatherAlertLevelHK;
    private HashMap<String, String> weatherAlertLevelTW;
    private HashMap<String, String> weatherAlertLevelZL;
    private HashMap<String, String> weatherAlertLevelUL;
    private HashMap<String, String> weatherAlertLevelEN;
    private HashMap<String, String> weatherAlertLevelKR;
    private HashMap<String, String> weatherAlertLevelJP;
    private HashMap<String, String> weatherAlertLevelEG;
    private HashMap<String, String> weatherAlertLevelLA;
    private HashMap<String, String> weatherAlertLevelRU;
    private HashMap<String, String> weatherAlertLevelKH;
    private HashMap<String, String> weatherAlertLevelVI;
    private HashMap<String, String> weatherAlertLevelTL;
    private HashMap<String, String> weatherAlertLevelHI;
    private HashMap<String, String> weatherAlertLevelTH;
    private HashMap<String, String> weatherAlertLevelMS;
    /**
     * Each code has exactly one title map and one level map, and this field closes the level group
     * as the IN title field closes the title group.
     */
    private HashMap<String, String> weatherAlertLevelIN;

    /**
     * Returns the stored map itself, not a copy, so putting into or removing from the result
     * changes this configuration for every other holder.
     */
    public HashMap<String, String> getWeatherAlertLevelPriority() {
        return weatherAlertLevelPriority;
    }

    /**
     * Replaces the reference outright; passing null clears the priorities, and later changes the
     * caller makes to its own map show through here.
     */
    public void setWeatherAlertLevelPriority(HashMap<String, String> weatherAlertLevelPriority) {
        this.weatherAlertLevelPriority = weatherAlertLevelPriority;
    }

    /**
     * Null until setWeatherTitleIcon has run, so calling get on the result before then throws
     * NullPointerException.
     */
    public HashMap<String, Integer> getWeatherTitleIcon() {
        return weatherTitleIcon;
    }

    /**
     * Keeps the caller's map instance, so icons the caller adds afterwards are visible through the
     * getter without another set.
     */
    public void setWeatherTitleIcon(HashMap<String, Integer> weatherTitleIcon) {
        this.weatherTitleIcon = weatherTitleIcon;
    }

    /**
     * HashMap.get on this map returns null both for an absent key and for a key stored with a null
     * value; containsKey tells the two apart.
     */
    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleCN() {
        return weatherAlertTitleCN;
    }

    /**
     * The parameter is typed HashMap rather than Map, so a caller holding another kind of Map must
     * copy it into a HashMap first.
     */
    public void setWeatherAlertTitleCN(HashMap<String, WeatherAlertTitle> weatherAlertTitleCN) {
        this.weatherAlertTitleCN = weatherAlertTitleCN;
    }

    /**
     * Iterating the returned map gives no stable order, since HashMap keeps none; sort the keys
     * first when order matters.
     */
    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleHK() {
        return weatherAlertTitleHK;
    }

    public void setWeatherAlertTitleHK(HashMap<String, WeatherAlertTitle> weatherAlertTitleHK) {
        this.weatherAlertTitleHK = weatherAlertTitleHK;
    }

    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleTW() {
        return weatherAlertTitleTW;
    }

    public void setWeatherAlertTitleTW(HashMap<String, WeatherAlertTitle> weatherAlertTitleTW) {
        this.weatherAlertTitleTW = weatherAlertTitleTW;
    }

    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleZL() {
        return weatherAlertTitleZL;
    }

    public void setWeatherAlertTitleZL(HashMap<String, WeatherAlertTitle> weatherAlertTitleZL) {
        this.weatherAlertTitleZL = weatherAlertTitleZL;
    }

    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleUL() {
        return weatherAlertTitleUL;
    }

    public void setWeatherAlertTitleUL(HashMap<String, WeatherAlertTitle> weatherAlertTitleUL) {
        this.weatherAlertTitleUL = weatherAlertTitleUL;
    }

    /**
     * The EN pair behaves like every other title pair: nothing in this class falls back to it when
     * another code's map is null.
     */
    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleEN() {
        return weatherAlertTitleEN;
    }

    /**
     * Passing null here leaves the EN level map as it was; each field is set on its own.
     */
    public void setWeatherAlertTitleEN(HashMap<String, WeatherAlertTitle> weatherAlertTitleEN) {
        this.weatherAlertTitleEN = weatherAlertTitleEN;
    }

    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleKR() {
        return weatherAlertTitleKR;
    }

    public void setWeatherAlertTitleKR(HashMap<String, WeatherAlertTitle> weatherAlertTitleKR) {
        this.weatherAlertTitleKR = weatherAlertTitleKR;
    }

    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleJP() {
        return weatherAlertTitleJP;
    }

    public void setWeatherAlertTitleJP(HashMap<String, WeatherAlertTitle> weatherAlertTitleJP) {
        this.weatherAlertTitleJP = weatherAlertTitleJP;
    }

    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleEG() {
        return weatherAlertTitleEG;
    }

    public void setWeatherAlertTitleEG(HashMap<String, WeatherAlertTitle> weatherAlertTitleEG) {
        this.weatherAlertTitleEG = weatherAlertTitleEG;
    }

    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleLA() {
        return weatherAlertTitleLA;
    }

    public void setWeatherAlertTitleLA(HashMap<String, WeatherAlertTitle> weatherAlertTitleLA) {
        this.weatherAlertTitleLA = weatherAlertTitleLA;
    }

    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleRU() {
        return weatherAlertTitleRU;
    }

    public void setWeatherAlertTitleRU(HashMap<String, WeatherAlertTitle> weatherAlertTitleRU) {
        this.weatherAlertTitleRU = weatherAlertTitleRU;
    }

    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleKH() {
        return weatherAlertTitleKH;
    }

    public void setWeatherAlertTitleKH(HashMap<String, WeatherAlertTitle> weatherAlertTitleKH) {
        this.weatherAlertTitleKH = weatherAlertTitleKH;
    }

    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleVI() {
        return weatherAlertTitleVI;
    }

    public void setWeatherAlertTitleVI(HashMap<String, WeatherAlertTitle> weatherAlertTitleVI) {
        this.weatherAlertTitleVI = weatherAlertTitleVI;
    }

    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleTL() {
        return weatherAlertTitleTL;
    }

    public void setWeatherAlertTitleTL(HashMap<String, WeatherAlertTitle> weatherAlertTitleTL) {
        this.weatherAlertTitleTL = weatherAlertTitleTL;
    }

    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleHI() {
        return weatherAlertTitleHI;
    }

    public void setWeatherAlertTitleHI(HashMap<String, WeatherAlertTitle> weatherAlertTitleHI) {
        this.weatherAlertTitleHI = weatherAlertTitleHI;
    }

    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleTH() {
        return weatherAlertTitleTH;
    }

    public void setWeatherAlertTitleTH(HashMap<String, WeatherAlertTitle> weatherAlertTitleTH) {
        this.weatherAlertTitleTH = weatherAlertTitleTH;
    }

    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleMS() {
        return weatherAlertTitleMS;
    }

    public void setWeatherAlertTitleMS(HashMap<String, WeatherAlertTitle> weatherAlertTitleMS) {
        this.weatherAlertTitleMS = weatherAlertTitleMS;
    }

    public HashMap<String, WeatherAlertTitle> getWeatherAlertTitleIN() {
        return weatherAlertTitleIN;
    }

    public void setWeatherAlertTitleIN(HashMap<String, WeatherAlertTitle> weatherAlertTitleIN) {
        this.weatherAlertTitleIN = weatherAlertTitleIN;
    }

    /**
     * Level values are plain strings, so a name comes straight from get, with no further step
     * through a WeatherAlertTitle.
     */
    public HashMap<String, String> getWeatherAlertLevelCN() {
        return weatherAlertLevelCN;
    }

    /**
     * Setting one code's level map leaves its title map untouched; the two are set and read
     * independently.
     */
    public void setWeatherAlertLevelCN(HashMap<String, String> weatherAlertLevelCN) {
        this.weatherAlertLevelCN = weatherAlertLevelCN;
    }

    public HashMap<String, String> getWeatherAlertLevelHK() {
        return weatherAlertLevelHK;
    }

    public void setWeatherAlertLevelHK(HashMap<String, String> weatherAlertLevelHK) {
        this.weatherAlertLevelHK = weatherAlertLevelHK;
    }

    public HashMap<String, String> getWeatherAlertLevelTW() {
        return weatherAlertLevelTW;
    }

    public void setWeatherAlertLevelTW(HashMap<String, String> weatherAlertLevelTW) {
        this.weatherAlertLevelTW = weatherAlertLevelTW;
    }

    public HashMap<String, String> getWeatherAlertLevelZL() {
        return weatherAlertLevelZL;
    }

    public void setWeatherAlertLevelZL(HashMap<String, String> weatherAlertLevelZL) {
        this.weatherAlertLevelZL = weatherAlertLevelZL;
    }

    public HashMap<String, String> getWeatherAlertLevelUL() {
        return weatherAlertLevelUL;
    }

    public void setWeatherAlertLevelUL(HashMap<String, String> weatherAlertLevelUL) {
        this.weatherAlertLevelUL = weatherAlertLevelUL;
    }

    /**
     * Returns null when no EN level map was set, even if the EN title map is present.
     */
    public HashMap<String, String> getWeatherAlertLevelEN() {
        return weatherAlertLevelEN;
    }

    public void setWeatherAlertLevelEN(HashMap<String, String> weatherAlertLevelEN) {
        this.weatherAlertLevelEN = weatherAlertLevelEN;
    }

    public HashMap<String, String> getWeatherAlertLevelKR() {
        return weatherAlertLevelKR;
    }

    public void setWeatherAlertLevelKR(HashMap<String, String> weatherAlertLevelKR) {
        this.weatherAlertLevelKR = weatherAlertLevelKR;
    }

    public HashMap<String, String> getWeatherAlertLevelJP() {
        return weatherAlertLevelJP;
    }

    public void setWeatherAlertLevelJP(HashMap<String, String> weatherAlertLevelJP) {
        this.weatherAlertLevelJP = weatherAlertLevelJP;
    }

    public HashMap<String, String> getWeatherAlertLevelEG() {
        return weatherAlertLevelEG;
    }

    public void setWeatherAlertLevelEG(HashMap<String, String> weatherAlertLevelEG) {
        this.weatherAlertLevelEG = weatherAlertLevelEG;
    }

    public HashMap<String, String> getWeatherAlertLevelLA() {
        return weatherAlertLevelLA;
    }

    public void setWeatherAlertLevelLA(HashMap<String, String> weatherAlertLevelLA) {
        this.weatherAlertLevelLA = weatherAlertLevelLA;
    }

    public HashMap<String, String> getWeatherAlertLevelRU() {
        return weatherAlertLevelRU;
    }

    public void setWeatherAlertLevelRU(HashMap<String, String> weatherAlertLevelRU) {
        this.weatherAlertLevelRU = weatherAlertLevelRU;
    }

    public HashMap<String, String> getWeatherAlertLevelKH() {
        return weatherAlertLevelKH;
    }

    public void setWeatherAlertLevelKH(HashMap<String, String> weatherAlertLevelKH) {
        this.weatherAlertLevelKH = weatherAlertLevelKH;
    }

    public HashMap<String, String> getWeatherAlertLevelVI() {
        return weatherAlertLevelVI;
    }

    public void setWeatherAlertLevelVI(HashMap<String, String> weatherAlertLevelVI) {
        this.weatherAlertLevelVI = weatherAlertLevelVI;
    }

    public HashMap<String, String> getWeatherAlertLevelTL() {
        return weatherAlertLevelTL;
    }

    public void setWeatherAlertLevelTL(HashMap<String, String> weatherAlertLevelTL) {
        this.weatherAlertLevelTL = weatherAlertLevelTL;
    }

    public HashMap<String, String> getWeatherAlertLevelHI() {
        return weatherAlertLevelHI;
    }

    public void setWeatherAlertLevelHI(HashMap<String, String> weatherAlertLevelHI) {
        this.weatherAlertLevelHI = weatherAlertLevelHI;
    }

    public HashMap<String, String> getWeatherAlertLevelTH() {
        return weatherAlertLevelTH;
    }

    public void setWeatherAlertLevelTH(HashMap<String, String> weatherAlertLevelTH) {
        this.weatherAlertLevelTH = weatherAlertLevelTH;
    }

    public HashMap<String, String> getWeatherAlertLevelMS() {
        return weatherAlertLevelMS;
    }

    public void setWeatherAlertLevelMS(HashMap<String, String> weatherAlertLevelMS) {
        this.weatherAlertLevelMS = weatherAlertLevelMS;
    }

    /**
     * The class does not override equals or hashCode, so two instances holding equal maps still
     * compare unequal.
     */
    public HashMap<String, String> getWeatherAlertLevelIN() {
        return weatherAlertLevelIN;
    }

    /**
     * Last setter; a new code needs a field, getter and setter in both the title group and the
     * level group.
     */
    public void setWeatherAlertLevelIN(HashMap<String, String> weatherAlertLevelIN) {
        this.weatherAlertLevelIN = weatherAlertLevelIN;
    }
}
