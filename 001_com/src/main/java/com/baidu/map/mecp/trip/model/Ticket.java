/*
 * A serializable value object for one ticket, made either whole through the twelve-argument
 * constructor or empty and then filled through setters. Each getter returns exactly what was
 * stored. Nothing is parsed, so month, day, sTime and eTime stay the text they were given. Flight
 * and train fields sit side by side, and whoever builds the object decides which of them hold
 * values.
 */
package com.baidu.map.mecp.trip.model;

import java.io.Serializable;

/**
 * A travel ticket read from a message: flight or train, date, times, stations and seat. status 0 when it was recognised.
 */
public class Ticket implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class's shape. Adding,
     * removing or renaming a field here stops earlier serialized tickets from being read back.
     */
    private int status;
    private String type;
    private String month;
    private String day;
    private String sTime;
    private String eTime;
    private String sName;
    private String eName;
    private String flightno;
    private String trainNumber;
    private String trainCarriage;
    private String trainSeat;

    public Ticket() {
    }

    /**
     * Arguments follow the field order exactly, all twelve of them. Eleven are Strings in a row,
     * so swapping two in a call compiles without complaint and only shows up as wrong data.
     */
    public Ticket(int status, String type, String month, String day, String sTime, String eTime, String sName, String eName, String flightno, String trainNumber, String trainCarriage, String trainSeat) {
        this.status = status;
        this.type = type;
        this.month = month;
        this.day = day;
        this.sTime = sTime;
        this.eTime = eTime;
        this.sName = sName;
        this.eName = eName;
        this.flightno = flightno;
        this.trainNumber = trainNumber;
        this.trainCarriage = trainCarriage;
        this.trainSeat = trainSeat;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * The accessors are spelled getSTime, getETime, getSName and getEName, and code that matches
     * bean properties by name must use these spellings.
     */
    public String getSTime() {
        return sTime;
    }

    public void setSTime(String sTime) {
        this.sTime = sTime;
    }

    public String getETime() {
        return eTime;
    }

    public void setETime(String eTime) {
        this.eTime = eTime;
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getEName() {
        return eName;
    }

    public void setEName(String eName) {
        this.eName = eName;
    }

    public String getFlightno() {
        return flightno;
    }

    public void setFlightno(String flightno) {
        this.flightno = flightno;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public String getTrainCarriage() {
        return trainCarriage;
    }

    public void setTrainCarriage(String trainCarriage) {
        this.trainCarriage = trainCarriage;
    }

    public String getTrainSeat() {
        return trainSeat;
    }

    public void setTrainSeat(String trainSeat) {
        this.trainSeat = trainSeat;
    }
}
