/*
 * Holds one flight's details as plain text: flight number, scheduled, estimated and actual times,
 * airports, cities, terminals, time zones, check-in, gate, baggage carousel, stop-over and
 * boarding data. Every field is a String with a matching getter and setter. No method checks,
 * parses or converts a value, so each format is whatever the code filling the object supplies. A
 * fresh instance has every field null until callers fill it through the setters and read it back
 * through the getters. toString builds a single-line text form of the object.
 */
package com.vivo.assistant.recservice.island.bean;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming the class and its members, so their names
 * stay as written in the source even in a minified build.
 */
@Keep
public class AirportInfo {

    /**
     * No field has a default, so readers must treat null as absent data rather than as an empty
     * value.
     */
    private String flightNo;    // 航班号
    private String std;         // 计划起飞时间
    private String sta;         // 计划到达时间
    private String deptAirportName;    // 出发机场名称
    private String destAirportName;    // 到达机场名称
    private String airlineName; // 航空公司
    private String deptCity;    // 出发地点
    private String destCity;    // 到达地点
    /**
     * Times, dates and time zones sit in separate strings and no method here joins them, so code
     * that needs a full departure or arrival moment must combine std or sta with the matching date
     * and time-zone field itself.
     */
    private String deptFlightDate; // 出发日期
    private String destFlightDate; // 到达日期
    private String deptTimeZone;    // 出发时区
    private String destTimeZone;    // 到达时区
    private String deptTerminal;    // 出发航站楼
    private String destTerminal;    // 到达航站楼
    /**
     * Estimated and actual times appear in two sets: eta, ata, atd and etd here, and
     * estimateDeptDate, actualDeptDate, estimateDestDate and actualDestDate below. The class does
     * not link the sets, so setting one leaves its counterpart unchanged.
     */
    private String eta;         // 预计到达时间
    private String ata;         // 实际到达时间
    private String atd;         // 实际起飞时间
    private String etd;         // 预计起飞时间
    private String flightStatus;    // 航班状态
    /**
     * The check-in and boarding-pass values are text rather than booleans, so their meaning
     * depends on the exact string stored; no method here interprets them.
     */
    private String checkin;         // 是否完成值机
    private String boardingPass;    // 是否已取到登机牌
    private String ckiCounter;      // 值机柜台
    private String ckiStatus;       // 值机状态
    private String deptGate;        // 登机口
    private String carousel;        // 行李提取转盘
    private String actualDeptDate;  // 实际起飞时间
    private String actualDestDate;  // 实际降落时间
    private String estimateDeptDate;    // 预计起飞时间
    private String estimateDestDate;    // 预计降落时间
    /**
     * Stored as one string, not a list.
     */
    private String via;         // 经停城市
    private String boardingStatus;  // 登机状态

    /**
     * This no-argument constructor is the only one and leaves every field null, so all values
     * arrive through the setters.
     */
    public AirportInfo() {
    }

    /**
     * Each getter returns the stored reference directly with no defaulting, so an unset field
     * comes back as null rather than an empty string.
     */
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
        return this.via;
    }

    /**
     * Each setter stores the given string as-is with no validation or trimming; passing null
     * clears the field and an empty string stays empty.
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
        this.via = via;
    }

    @Override 
    public String toString() {
        // String concatenation turns null fields into the text null, so an instance with only
        // flightNo set to AB123 prints AirportInfo{flightNo=AB123, std=null, ... }. Values are not
        // quoted, so an empty string shows as nothing after the equals sign.
        return "AirportInfo{flightNo=" + this.flightNo + ", std=" + this.std + ", sta=" + this.sta + ", deptAirportName=" + this.deptAirportName + ", destAirportName=" + this.destAirportName + ", airlineName=" + this.airlineName + ", deptCity=" + this.deptCity + ", destCity=" + this.destCity + ", deptFlightDate=" + this.deptFlightDate + ", destFlightDate=" + this.destFlightDate + ", deptTimeZone=" + this.deptTimeZone + ", destTimeZone=" + this.destTimeZone + ", deptTerminal=" + this.deptTerminal + ", destTerminal=" + this.destTerminal + ", eta=" + this.eta + ", ata=" + this.ata + ", atd=" + this.atd + ", etd=" + this.etd + ", flightStatus=" + this.flightStatus + ", checkin=" + this.checkin + ", boardingPass=" + this.boardingPass + ", ckiCounter=" + this.ckiCounter + ", ckiStatus=" + this.ckiStatus + ", deptGate=" + this.deptGate + ", carousel=" + this.carousel + ", actualDeptDate=" + this.actualDeptDate + ", actualDestDate=" + this.actualDestDate + ", estimateDeptDate=" + this.estimateDeptDate + ", estimateDestDate=" + this.estimateDestDate + ", boardingStatus=" + this.boardingStatus + '}';
    }
}
