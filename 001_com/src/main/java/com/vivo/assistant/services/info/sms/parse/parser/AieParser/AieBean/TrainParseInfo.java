/*
 * Holds the fields extracted from a train-ticket message as a plain mutable bean. Its setters
 * store values unchecked, and its getters return them unchanged. Text fields start as null and the
 * three numeric fields start at 0, so readers must cope with missing data. @Keep stops the build
 * from removing the class when it minifies code. toString lists the type codes and the ticket text
 * fields in a fixed order as one string.
 */
package com.vivo.assistant.services.info.sms.parse.parser.AieParser.AieBean;

import androidx.annotation.Keep;

@Keep
public class TrainParseInfo {
    /**
     * Times, dates, prices and counts are stored as strings with no parsing. Their format is
     * whatever the setter received, and callers must parse them before comparing or doing
     * arithmetic.
     */
    private String arriveTime;
    private String buyer;
    private String changeUser;
    private String checkOffice;
    /**
     * count is a string, not a number, so "2" and "02" are different values here.
     */
    private String count;
    private String deductions;
    private String departureDate;
    private String departureTime;
    /**
     * detailType and type are plain ints with no range check, and each reads 0 until set.
     */
    private int detailType;
    private String endStation;
    private String gate;
    private String orderNumber;
    private String passenger;
    private String reFund;
    private String seatNumber;
    private String serialNumber;
    private String sign;
    private String sleeperNumber;
    private String startStation;
    private String ticketType;
    private String ticketVoucher;
    /**
     * timeStamp is the only long field, and it starts at 0.
     */
    private long timeStamp;
    private String total;
    private String trainNumber;
    private int type;

    public String getArriveTime() {
        return this.arriveTime;
    }

    public String getBuyer() {
        return this.buyer;
    }

    public String getChangeUser() {
        return this.changeUser;
    }

    public String getCheckOffice() {
        return this.checkOffice;
    }

    public String getCount() {
        return this.count;
    }

    public String getDeductions() {
        return this.deductions;
    }

    public String getDepartureDate() {
        return this.departureDate;
    }

    public String getDepartureTime() {
        return this.departureTime;
    }

    public int getDetailType() {
        return this.detailType;
    }

    public String getEndStation() {
        return this.endStation;
    }

    public String getGate() {
        return this.gate;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public String getPassenger() {
        return this.passenger;
    }

    public String getReFund() {
        return this.reFund;
    }

    public String getSeatNumber() {
        return this.seatNumber;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public String getSign() {
        return this.sign;
    }

    public String getSleeperNumber() {
        return this.sleeperNumber;
    }

    public String getStartStation() {
        return this.startStation;
    }

    public String getTicketType() {
        return this.ticketType;
    }

    public String getTicketVoucher() {
        return this.ticketVoucher;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public String getTotal() {
        return this.total;
    }

    public String getTrainNumber() {
        return this.trainNumber;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Every setter overwrites unconditionally with no null or empty check, so passing null returns
     * a text field to its initial state.
     */
    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public void setChangeUser(String changeUser) {
        this.changeUser = changeUser;
    }

    public void setCheckOffice(String checkOffice) {
        this.checkOffice = checkOffice;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDeductions(String deductions) {
        this.deductions = deductions;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    /**
     * Any int is accepted here, including negative values.
     */
    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPassenger(String passenger) {
        this.passenger = passenger;
    }

    public void setReFund(String reFund) {
        this.reFund = reFund;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSleeperNumber(String sleeperNumber) {
        this.sleeperNumber = sleeperNumber;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTicketVoucher(String ticketVoucher) {
        this.ticketVoucher = ticketVoucher;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    /**
     * setType stores any int unchecked, and getType returns 0 until it is called.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String toString() {
        return "TrainParseInfo{type=" + this.type + ", detailType=" + this.detailType + ", trainNumber='" + this.trainNumber + '\'' + ", orderNumber='" + this.orderNumber + '\'' + ", departureTime='" + this.departureTime + '\'' + ", arriveTime='" + this.arriveTime + '\'' + ", seatNumber='" + this.seatNumber + '\'' + ", startStation='" + this.startStation + '\'' + ", endStation='" + this.endStation + '\'' + ", buyer='" + this.buyer + '\'' + ", passenger='" + this.passenger + '\'' + ", total='" + this.total + '\'' + ", ticketType='" + this.ticketType + '\'' + ", count='" + this.count + '\'' + ", changeUser='" + this.changeUser + '\'' + ", reFund='" + this.reFund + '\'' + ", deductions='" + this.deductions + '\'' + ", ticketVoucher='" + this.ticketVoucher + '\'' + ", checkOffice='" + this.checkOffice + '\'' + ", gate='" + this.gate + '\'' + ", serialNumber='" + this.serialNumber + '\'' + ", sleeperNumber='" + this.sleeperNumber + '\'' + '}';
    }
}
