/*
 * Carries the details of one flight as plain strings: its number and airline, the departure and
 * destination airports, cities, terminals, time zones and dates, the gate and baggage carousel,
 * check-in and boarding fields, and a set of scheduled, estimated and actual times. Every setter
 * stores its argument unchanged and every getter returns the stored reference, so no field is
 * parsed, checked or converted here. Any field that is not set stays null, and toString flattens
 * the fields into one line for logging.
 */
package com.vivo.assistant.recservice.island.bean;

import androidx.annotation.Keep;

/**
 * The androidx Keep annotation asks code shrinking to leave this class and its members in place
 * under their declared names, so renaming a field or accessor here changes the names that any
 * name-based mapping of this bean will see.
 */
@Keep
public class IslandFlightTicketBean {
   /**
    * All date and time fields are held as strings in whatever format the producer supplies;
    * comparing or ordering them, say two departure dates, needs parsing by the caller, because
    * this class does no conversion.
    */
   private String actualDeptDate;
   private String actualDestDate;
   private String airlineName;
   private String ata;
   private String atd;
   private String boardingPass;
   private String boardingStatus;
   private String carousel;
   private String checkin;
   private String ckiCounter;
   private String ckiStatus;
   private String deptAirportName;
   private String deptCity;
   /**
    * Each end has three date fields: the flight date here, the estimated pair and the actual pair
    * further down; the class never derives one from another, so each must be set on its own.
    */
   private String deptFlightDate;
   private String deptGate;
   private String deptTerminal;
   /**
    * The time zone of each end is kept apart from its date strings, so a caller that turns
    * deptFlightDate into an instant has to pair it with deptTimeZone itself, and likewise
    * destFlightDate with destTimeZone.
    */
   private String deptTimeZone;
   private String destAirportName;
   private String destCity;
   private String destFlightDate;
   private String destTerminal;
   private String destTimeZone;
   private String estimateDeptDate;
   private String estimateDestDate;
   private String eta;
   private String etd;
   /**
    * flightNo is written first by toString, which makes it the first key to look for when reading
    * a log line.
    */
   private String flightNo;
   private String flightStatus;
   private String sta;
   private String std;
   /**
    * Unlike every other field, this one starts with a capital letter; its accessors are still
    * getVia and setVia, so code matching by field name sees Via while code matching by accessor
    * sees via.
    */
   private String Via;

    public String getActualDeptDate() {
        return this.actualDeptDate;
    }

    public String getActualDestDate() {
        return this.actualDestDate;
    }

    public String getAirlineName() {
        return this.airlineName;
    }

    public String getAta() {
        return this.ata;
    }

    public String getAtd() {
        return this.atd;
    }

    public String getBoardingPass() {
        return this.boardingPass;
    }

    public String getBoardingStatus() {
        return this.boardingStatus;
    }

    public String getCarousel() {
        return this.carousel;
    }

    public String getCheckin() {
        return this.checkin;
    }

    public String getCkiCounter() {
        return this.ckiCounter;
    }

    public String getCkiStatus() {
        return this.ckiStatus;
    }

    public String getDeptAirportName() {
        return this.deptAirportName;
    }

    public String getDeptCity() {
        return this.deptCity;
    }

    public String getDeptFlightDate() {
        return this.deptFlightDate;
    }

    public String getDeptGate() {
        return this.deptGate;
    }

    public String getDeptTerminal() {
        return this.deptTerminal;
    }

    public String getDeptTimeZone() {
        return this.deptTimeZone;
    }

    public String getDestAirportName() {
        return this.destAirportName;
    }

    public String getDestCity() {
        return this.destCity;
    }

    public String getDestFlightDate() {
        return this.destFlightDate;
    }

    public String getDestTerminal() {
        return this.destTerminal;
    }

    public String getDestTimeZone() {
        return this.destTimeZone;
    }

    public String getEstimateDeptDate() {
        return this.estimateDeptDate;
    }

    public String getEstimateDestDate() {
        return this.estimateDestDate;
    }

    public String getEta() {
        return this.eta;
    }

    public String getEtd() {
        return this.etd;
    }

    public String getFlightNo() {
        return this.flightNo;
    }

    public String getFlightStatus() {
        return this.flightStatus;
    }

    public String getSta() {
        return this.sta;
    }

    public String getStd() {
        return this.std;
    }

    public String getVia() {
        return this.Via;
    }

    /**
     * Setters accept null and empty strings alike and overwrite the previous value with no check,
     * so a later partial update that passes null clears a field rather than keeping the old one.
     */
    public void setActualDeptDate(String actualDeptDate) {
        this.actualDeptDate = actualDeptDate;
    }

    public void setActualDestDate(String actualDestDate) {
        this.actualDestDate = actualDestDate;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public void setAta(String ata) {
        this.ata = ata;
    }

    public void setAtd(String atd) {
        this.atd = atd;
    }

    public void setBoardingPass(String boardingPass) {
        this.boardingPass = boardingPass;
    }

    public void setBoardingStatus(String boardingStatus) {
        this.boardingStatus = boardingStatus;
    }

    public void setCarousel(String carousel) {
        this.carousel = carousel;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    public void setCkiCounter(String ckiCounter) {
        this.ckiCounter = ckiCounter;
    }

    public void setCkiStatus(String ckiStatus) {
        this.ckiStatus = ckiStatus;
    }

    public void setDeptAirportName(String deptAirportName) {
        this.deptAirportName = deptAirportName;
    }

    public void setDeptCity(String deptCity) {
        this.deptCity = deptCity;
    }

    public void setDeptFlightDate(String deptFlightDate) {
        this.deptFlightDate = deptFlightDate;
    }

    public void setDeptGate(String deptGate) {
        this.deptGate = deptGate;
    }

    public void setDeptTerminal(String deptTerminal) {
        this.deptTerminal = deptTerminal;
    }

    public void setDeptTimeZone(String deptTimeZone) {
        this.deptTimeZone = deptTimeZone;
    }

    public void setDestAirportName(String destAirportName) {
        this.destAirportName = destAirportName;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public void setDestFlightDate(String destFlightDate) {
        this.destFlightDate = destFlightDate;
    }

    public void setDestTerminal(String destTerminal) {
        this.destTerminal = destTerminal;
    }

    public void setDestTimeZone(String destTimeZone) {
        this.destTimeZone = destTimeZone;
    }

    public void setEstimateDeptDate(String estimateDeptDate) {
        this.estimateDeptDate = estimateDeptDate;
    }

    public void setEstimateDestDate(String estimateDestDate) {
        this.estimateDestDate = estimateDestDate;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public void setEtd(String etd) {
        this.etd = etd;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setFlightStatus(String flightStatus) {
        this.flightStatus = flightStatus;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public void setStd(String std) {
        this.std = std;
    }

    public void setVia(String via) {
        this.Via = via;
    }

    /**
     * Builds one line of name=value pairs with no quoting, in a fixed order chosen here rather
     * than declaration order, so a new field must be placed in this sequence by hand to show up in
     * logs.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The text starts with AirportInfo{ rather than the class name, so that prefix is what to
        // search for in logs.
        stringBuilder.append("AirportInfo{flightNo=");
        // StringBuilder.append on a null String writes the text null, so an unset field shows as
        // flightNo=null and the method never throws on missing data; an empty flight number shows
        // as flightNo=, with nothing between the sign and the comma.
        stringBuilder.append(this.flightNo);
        stringBuilder.append(", std=");
        stringBuilder.append(this.std);
        stringBuilder.append(", sta=");
        stringBuilder.append(this.sta);
        stringBuilder.append(", deptAirportName=");
        stringBuilder.append(this.deptAirportName);
        stringBuilder.append(", destAirportName=");
        stringBuilder.append(this.destAirportName);
        stringBuilder.append(", airlineName=");
        stringBuilder.append(this.airlineName);
        stringBuilder.append(", deptCity=");
        stringBuilder.append(this.deptCity);
        stringBuilder.append(", destCity=");
        stringBuilder.append(this.destCity);
        stringBuilder.append(", deptFlightDate=");
        stringBuilder.append(this.deptFlightDate);
        stringBuilder.append(", destFlightDate=");
        stringBuilder.append(this.destFlightDate);
        stringBuilder.append(", deptTimeZone=");
        stringBuilder.append(this.deptTimeZone);
        stringBuilder.append(", destTimeZone=");
        stringBuilder.append(this.destTimeZone);
        stringBuilder.append(", deptTerminal=");
        stringBuilder.append(this.deptTerminal);
        stringBuilder.append(", destTerminal=");
        stringBuilder.append(this.destTerminal);
        stringBuilder.append(", eta=");
        stringBuilder.append(this.eta);
        stringBuilder.append(", ata=");
        stringBuilder.append(this.ata);
        // Output order here is eta, ata, atd, etd, not the order of the fields above, so anything
        // reading this text must follow this sequence.
        stringBuilder.append(", atd=");
        stringBuilder.append(this.atd);
        stringBuilder.append(", etd=");
        stringBuilder.append(this.etd);
        stringBuilder.append(", flightStatus=");
        stringBuilder.append(this.flightStatus);
        stringBuilder.append(", checkin=");
        stringBuilder.append(this.checkin);
        stringBuilder.append(", boardingPass=");
        stringBuilder.append(this.boardingPass);
        stringBuilder.append(", ckiCounter=");
        stringBuilder.append(this.ckiCounter);
        stringBuilder.append(", ckiStatus=");
        stringBuilder.append(this.ckiStatus);
        stringBuilder.append(", deptGate=");
        stringBuilder.append(this.deptGate);
        stringBuilder.append(", carousel=");
        stringBuilder.append(this.carousel);
        stringBuilder.append(", actualDeptDate=");
        stringBuilder.append(this.actualDeptDate);
        stringBuilder.append(", actualDestDate=");
        stringBuilder.append(this.actualDestDate);
        stringBuilder.append(", estimateDeptDate=");
        stringBuilder.append(this.estimateDeptDate);
        stringBuilder.append(", estimateDestDate=");
        stringBuilder.append(this.estimateDestDate);
        stringBuilder.append(", boardingStatus=");
        stringBuilder.append(this.boardingStatus);
        // The closing brace ends the text; no separator follows the last pair.
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
