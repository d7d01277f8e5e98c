/*
 * Serializable result record for a flight ticket: it keeps a confidence int, a ticket type, a card
 * id and five flight values (number, date, start time, start city, end city), each held twice,
 * once plainly and once under an original prefix. The two copies are stored independently by their
 * own setters; nothing here compares, copies or validates them, so any relation between them
 * depends on the callers that fill this object. toString renders the record as newline-separated
 * lines.
 */
package com.vivo.assistant.vbs.beans.scene.flight;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape;
 * any field change alters it and breaks reading earlier serialized data.
 */
public class AieTicketResult implements Serializable {
    /**
     * Primitive int, so an unset confidence reads as 0 rather than null.
     */
    private int confidence;
    private String endCity;
    private String flightDate;
    private String flightNumber;
    private String originalCardId;
    private String originalEndCity;
    private String originalFlightDate;
    private String originalFlightNumber;
    private String originalStartCity;
    private String originalStartTime;
    private String startCity;
    private String startTime;
    private String ticketType;

    public int getConfidence() {
        return this.confidence;
    }

    public String getEndCity() {
        return this.endCity;
    }

    public String getFlightDate() {
        return this.flightDate;
    }

    public String getFlightNumber() {
        return this.flightNumber;
    }

    public String getOriginalCardId() {
        return this.originalCardId;
    }

    public String getOriginalEndCity() {
        return this.originalEndCity;
    }

    public String getOriginalFlightDate() {
        return this.originalFlightDate;
    }

    public String getOriginalFlightNumber() {
        return this.originalFlightNumber;
    }

    public String getOriginalStartCity() {
        return this.originalStartCity;
    }

    public String getOriginalStartTime() {
        return this.originalStartTime;
    }

    public String getStartCity() {
        return this.startCity;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getTicketType() {
        return this.ticketType;
    }

    /**
     * Stored without range checks, so any int, negative included, is kept as given.
     */
    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setOriginalCardId(String originalCardId) {
        this.originalCardId = originalCardId;
    }

    public void setOriginalEndCity(String originalEndCity) {
        this.originalEndCity = originalEndCity;
    }

    public void setOriginalFlightDate(String originalFlightDate) {
        this.originalFlightDate = originalFlightDate;
    }

    public void setOriginalFlightNumber(String originalFlightNumber) {
        this.originalFlightNumber = originalFlightNumber;
    }

    public void setOriginalStartCity(String originalStartCity) {
        this.originalStartCity = originalStartCity;
    }

    public void setOriginalStartTime(String originalStartTime) {
        this.originalStartTime = originalStartTime;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    /**
     * Emits one "name:value" line per field, joined by "\n" with no trailing newline and starting
     * at originalCardId; ticketType is the only field left out, and unset strings print as "null".
     */
    public String toString() {
        return "originalCardId:" + this.originalCardId + "\nconfidence:" + this.confidence + "\nflightNumber:" + this.flightNumber + "\nflightDate:" + this.flightDate + "\nstartTime:" + this.startTime + "\nstartCity:" + this.startCity + "\nendCity:" + this.endCity + "\noriginalFlightNumber:" + this.originalFlightNumber + "\noriginalFlightDate:" + this.originalFlightDate + "\noriginalStartTime:" + this.originalStartTime + "\noriginalStartCity:" + this.originalStartCity + "\noriginalEndCity:" + this.originalEndCity;
    }

}
