/*
 * Serializable bean of configuration values, each read and written through a plain getter and
 * setter with no checks and no logic linking one field to another. Several fields start with
 * explicit defaults, so a new instance reports them before any setter runs. The remaining fields
 * start at Java's zero or null.
 */
package com.vivo.assistant.entity;

import java.io.Serializable;

public class ConfigModel implements Serializable {
    /**
     * Fixed stream id; Java serialization rejects a stream whose id differs from this one, so
     * changing it breaks reading data written earlier.
     */
    private static final long serialVersionUID = -8094438641062848634L;
    private String advertStatus;
    private String endDur;
    /**
     * Starts at 28 and keeps that value until setDig_min_ver1 replaces it.
     */
    private int dig_min_ver1 = 28;
    /**
     * Empty rather than null on a new instance, so it can be read before it is set without a null
     * check.
     */
    private String espnAddress = "";
    /**
     * All four IPL time fields start at -1 rather than 0 and keep that value until their setters
     * run.
     */
    private long ipl_act_endtime = -1;
    private long ipl_act_starttime = -1;
    private long ipl_race_endtime = -1;
    private long ipl_race_starttime = -1;
    /**
     * Starts at 0; any int is stored as given, with no range check.
     */
    private int ipl_race_switch = 0;
    private int hotelDataTime;
    private int hotelStatus;
    private int movieStatus;
    private String prvDur;

    public void setDig_min_ver1(int version) {
        this.dig_min_ver1 = version;
    }

    public int getDig_min_ver1() {
        return this.dig_min_ver1;
    }

    public void setIpl_race_switch(int status) {
        this.ipl_race_switch = status;
    }

    public int getIpl_race_switch() {
        return this.ipl_race_switch;
    }

    public void setIpl_race_endtime(long endtime) {
        this.ipl_race_endtime = endtime;
    }

    public long getIpl_race_endtime() {
        return this.ipl_race_endtime;
    }

    public long getIpl_race_starttime() {
        return this.ipl_race_starttime;
    }

    public void setIpl_race_starttime(long ipl_race_starttime) {
        this.ipl_race_starttime = ipl_race_starttime;
    }

    public void setIpl_act_endtime(long ipl_act_endtime) {
        this.ipl_act_endtime = ipl_act_endtime;
    }

    public long getIpl_act_endtime() {
        return this.ipl_act_endtime;
    }

    public void setIpl_act_starttime(long ipl_act_starttime) {
        this.ipl_act_starttime = ipl_act_starttime;
    }

    public long getIpl_act_starttime() {
        return this.ipl_act_starttime;
    }

    public void setEspnAddress(String espnAddress) {
        this.espnAddress = espnAddress;
    }

    public String getEspnAddress() {
        return this.espnAddress;
    }

    public void setHotelDataTime(int hotelDataTime) {
        this.hotelDataTime = hotelDataTime;
    }

    public int getHotelDataTime() {
        return this.hotelDataTime;
    }

    public void setHotelStatus(int hotelStatus) {
        this.hotelStatus = hotelStatus;
    }

    public int getHotelStatus() {
        return this.hotelStatus;
    }

    public int getMovieStatus() {
        return this.movieStatus;
    }

    public void setMovieStatus(int movieStatus) {
        this.movieStatus = movieStatus;
    }

    public void setAdvertStatus(String advertStatus) {
        this.advertStatus = advertStatus;
    }

    public String getAdvertStatus() {
        return this.advertStatus;
    }

    /**
     * Writes endDur. Despite the parameter name, the advertStatus field is left untouched.
     */
    public void setEndDur(String advertStatus) {
        this.endDur = advertStatus;
    }

    public String getEndDur() {
        return this.endDur;
    }

    public void setPrvDur(String prvDur) {
        this.prvDur = prvDur;
    }

    public String getPrvDur() {
        return this.prvDur;
    }
}
