/*
 * Plain data holder for the reminder configuration: eighteen maps from a string key to a
 * RemindInfo, one per field prefix, plus the interval between two reminders. Each getter returns
 * the field as it is and each setter stores the reference it is given, so no map is copied. A
 * caller that changes a map it got or passed in therefore changes the bundle too. Every field
 * stays null until its setter runs.
 */
package com.vivo.common.config.bean;

import com.vivo.assistant.services.scene.remind.RemindInfo;

import java.util.HashMap;

/**
 * The "VARemind" configuration: per language the overtime reminders, and the interval between
 * two reminders.
 */
public class RemindConfigBundle {
    /**
     * If the bundle is read with Gson, as JsonUtils does, the JSON keys must match these field
     * names exactly, since no naming annotation is present. A key missing from the text leaves its
     * field null.
     */
    private HashMap<String, RemindInfo> cnRemind;
    private HashMap<String, RemindInfo> hkRemind;
    private HashMap<String, RemindInfo> twRemind;
    private HashMap<String, RemindInfo> zlRemind;
    private HashMap<String, RemindInfo> ulRemind;
    private HashMap<String, RemindInfo> enRemind;
    private HashMap<String, RemindInfo> krRemind;
    private HashMap<String, RemindInfo> jpRemind;
    private HashMap<String, RemindInfo> egRemind;
    private HashMap<String, RemindInfo> laRemind;
    private HashMap<String, RemindInfo> ruRemind;
    private HashMap<String, RemindInfo> khRemind;
    private HashMap<String, RemindInfo> viRemind;
    private HashMap<String, RemindInfo> tlRemind;
    private HashMap<String, RemindInfo> hiRemind;
    private HashMap<String, RemindInfo> thRemind;
    private HashMap<String, RemindInfo> msRemind;
    private HashMap<String, RemindInfo> inRemind;
    /**
     * Held as text, not as a number, so callers must parse it themselves and handle null, empty or
     * non-numeric values.
     */
    private String remindInterval;

    /**
     * Returns the live map or null, so callers check for null before looking up a key.
     */
    public HashMap<String, RemindInfo> getCnRemind() {
        return cnRemind;
    }

    /**
     * Stores the given map itself, and passing null clears this entry.
     */
    public void setCnRemind(HashMap<String, RemindInfo> cnRemind) {
        this.cnRemind = cnRemind;
    }

    public HashMap<String, RemindInfo> getHkRemind() {
        return hkRemind;
    }

    public void setHkRemind(HashMap<String, RemindInfo> hkRemind) {
        this.hkRemind = hkRemind;
    }

    public HashMap<String, RemindInfo> getTwRemind() {
        return twRemind;
    }

    public void setTwRemind(HashMap<String, RemindInfo> twRemind) {
        this.twRemind = twRemind;
    }

    public HashMap<String, RemindInfo> getZlRemind() {
        return zlRemind;
    }

    public void setZlRemind(HashMap<String, RemindInfo> zlRemind) {
        this.zlRemind = zlRemind;
    }

    public HashMap<String, RemindInfo> getUlRemind() {
        return ulRemind;
    }

    public void setUlRemind(HashMap<String, RemindInfo> ulRemind) {
        this.ulRemind = ulRemind;
    }

    public HashMap<String, RemindInfo> getEnRemind() {
        return enRemind;
    }

    public void setEnRemind(HashMap<String, RemindInfo> enRemind) {
        this.enRemind = enRemind;
    }

    public HashMap<String, RemindInfo> getKrRemind() {
        return krRemind;
    }

    public void setKrRemind(HashMap<String, RemindInfo> krRemind) {
        this.krRemind = krRemind;
    }

    public HashMap<String, RemindInfo> getJpRemind() {
        return jpRemind;
    }

    public void setJpRemind(HashMap<String, RemindInfo> jpRemind) {
        this.jpRemind = jpRemind;
    }

    public HashMap<String, RemindInfo> getEgRemind() {
        return egRemind;
    }

    public void setEgRemind(HashMap<String, RemindInfo> egRemind) {
        this.egRemind = egRemind;
    }

    public HashMap<String, RemindInfo> getLaRemind() {
        return laRemind;
    }

    public void setLaRemind(HashMap<String, RemindInfo> laRemind) {
        this.laRemind = laRemind;
    }

    public HashMap<String, RemindInfo> getRuRemind() {
        return ruRemind;
    }

    public void setRuRemind(HashMap<String, RemindInfo> ruRemind) {
        this.ruRemind = ruRemind;
    }

    public HashMap<String, RemindInfo> getKhRemind() {
        return khRemind;
    }

    public void setKhRemind(HashMap<String, RemindInfo> khRemind) {
        this.khRemind = khRemind;
    }

    public HashMap<String, RemindInfo> getViRemind() {
        return viRemind;
    }

    public void setViRemind(HashMap<String, RemindInfo> viRemind) {
        this.viRemind = viRemind;
    }

    public HashMap<String, RemindInfo> getTlRemind() {
        return tlRemind;
    }

    public void setTlRemind(HashMap<String, RemindInfo> tlRemind) {
        this.tlRemind = tlRemind;
    }

    public HashMap<String, RemindInfo> getHiRemind() {
        return hiRemind;
    }

    public void setHiRemind(HashMap<String, RemindInfo> hiRemind) {
        this.hiRemind = hiRemind;
    }

    public HashMap<String, RemindInfo> getThRemind() {
        return thRemind;
    }

    public void setThRemind(HashMap<String, RemindInfo> thRemind) {
        this.thRemind = thRemind;
    }

    public HashMap<String, RemindInfo> getMsRemind() {
        return msRemind;
    }

    public void setMsRemind(HashMap<String, RemindInfo> msRemind) {
        this.msRemind = msRemind;
    }

    public HashMap<String, RemindInfo> getInRemind() {
        return inRemind;
    }

    /**
     * Last of the map setters; like the others, it makes no check of the keys or the RemindInfo
     * values.
     */
    public void setInRemind(HashMap<String, RemindInfo> inRemind) {
        this.inRemind = inRemind;
    }

    /**
     * Returns the interval text exactly as stored, for example null until setRemindInterval runs.
     */
    public String getRemindInterval() {
        return remindInterval;
    }

    /**
     * No check is made here, so an interval such as "abc" is kept and only fails where a caller
     * parses it.
     */
    public void setRemindInterval(String remindInterval) {
        this.remindInterval = remindInterval;
    }
}
