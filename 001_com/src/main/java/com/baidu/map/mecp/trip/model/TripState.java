/*
 * A serializable record of one flight's state, made either through the fifteen-argument
 * constructor or empty and then filled field by field through setters. Every date, time, place and
 * code is held as the text supplied, so nothing here compares or orders times. The planned and
 * actual departure and arrival are four separate strings, and no code in the class derives a delay
 * from them. status is an int kept apart from tripState and boardState, which are free text.
 */
package com.baidu.map.mecp.trip.model;

import java.io.Serializable;

/**
 * State of a flight: planned and actual times, terminals, airports, check-in counter, gate, baggage belt and boarding. status 0 when known.
 */
public class TripState implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class's shape. Any change to
     * these fields makes earlier serialized instances unreadable by this class.
     */
    private int status;
    private String tripState;
    private String flightCompany;
    /**
     * Paired with flightDeptimeDate below and held in the same form. Both are plain strings, so
     * nothing stops a caller from storing one in the other's place.
     */
    private String flightDeptimePlanDate;
    private String flightArrtimePlanDate;
    private String flightDeptimeDate;
    private String flightArrtimeDate;
    /**
     * Kept apart from flightTerminal. The class links neither terminal to flightDepAirport or
     * flightArrAirport.
     */
    private String flightHTerminal;
    private String flightTerminal;
    private String flightDepAirport;
    private String flightArrAirport;
    private String checkinTable;
    private String boardGate;
    private String baggageID;
    private String boardState;

    public TripState() {
    }

    /**
     * The fourteen String arguments come one after another in field order, so two swapped in a
     * call compile silently. Keep every call site in step with this order when a field is added.
     */
    public TripState(int status, String tripState, String flightCompany, String flightDeptimePlanDate, String flightArrtimePlanDate, String flightDeptimeDate, String flightArrtimeDate, String flightHTerminal, String flightTerminal, String flightDepAirport, String flightArrAirport, String checkinTable, String boardGate, String baggageID, String boardState) {
        this.status = status;
        this.tripState = tripState;
        this.flightCompany = flightCompany;
        this.flightDeptimePlanDate = flightDeptimePlanDate;
        this.flightArrtimePlanDate = flightArrtimePlanDate;
        this.flightDeptimeDate = flightDeptimeDate;
        this.flightArrtimeDate = flightArrtimeDate;
        this.flightHTerminal = flightHTerminal;
        this.flightTerminal = flightTerminal;
        this.flightDepAirport = flightDepAirport;
        this.flightArrAirport = flightArrAirport;
        this.checkinTable = checkinTable;
        this.boardGate = boardGate;
        this.baggageID = baggageID;
        this.boardState = boardState;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the field, not the object: the class and this field share a name, but getTripState()
     * yields a String, not a TripState.
     */
    public String getTripState() {
        return tripState;
    }

    public void setTripState(String tripState) {
        this.tripState = tripState;
    }

    public String getFlightCompany() {
        return flightCompany;
    }

    public void setFlightCompany(String flightCompany) {
        this.flightCompany = flightCompany;
    }

    public String getFlightDeptimePlanDate() {
        return flightDeptimePlanDate;
    }

    public void setFlightDeptimePlanDate(String flightDeptimePlanDate) {
        this.flightDeptimePlanDate = flightDeptimePlanDate;
    }

    public String getFlightArrtimePlanDate() {
        return flightArrtimePlanDate;
    }

    public void setFlightArrtimePlanDate(String flightArrtimePlanDate) {
        this.flightArrtimePlanDate = flightArrtimePlanDate;
    }

    public String getFlightDeptimeDate() {
        return flightDeptimeDate;
    }

    public void setFlightDeptimeDate(String flightDeptimeDate) {
        this.flightDeptimeDate = flightDeptimeDate;
    }

    public String getFlightArrtimeDate() {
        return flightArrtimeDate;
    }

    public void setFlightArrtimeDate(String flightArrtimeDate) {
        this.flightArrtimeDate = flightArrtimeDate;
    }

    public String getFlightHTerminal() {
        return flightHTerminal;
    }

    public void setFlightHTerminal(String flightHTerminal) {
        this.flightHTerminal = flightHTerminal;
    }

    public String getFlightTerminal() {
        return flightTerminal;
    }

    public void setFlightTerminal(String flightTerminal) {
        this.flightTerminal = flightTerminal;
    }

    public String getFlightDepAirport() {
        return flightDepAirport;
    }

    public void setFlightDepAirport(String flightDepAirport) {
        this.flightDepAirport = flightDepAirport;
    }

    public String getFlightArrAirport() {
        return flightArrAirport;
    }

    public void setFlightArrAirport(String flightArrAirport) {
        this.flightArrAirport = flightArrAirport;
    }

    public String getCheckinTable() {
        return checkinTable;
    }

    public void setCheckinTable(String checkinTable) {
        this.checkinTable = checkinTable;
    }

    public String getBoardGate() {
        return boardGate;
    }

    public void setBoardGate(String boardGate) {
        this.boardGate = boardGate;
    }

    public String getBaggageID() {
        return baggageID;
    }

    public void setBaggageID(String baggageID) {
        this.baggageID = baggageID;
    }

    /**
     * Free text like tripState. No method here maps it to a fixed set of values.
     */
    public String getBoardState() {
        return boardState;
    }

    public void setBoardState(String boardState) {
        this.boardState = boardState;
    }
}
