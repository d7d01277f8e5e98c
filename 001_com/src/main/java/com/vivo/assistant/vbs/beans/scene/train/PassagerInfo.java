/*
 * Holds one passenger's train or flight ticket details as private strings, reached through plain
 * getters and setters with no parsing or validation. The int constants name detail types for
 * ticket and flight events, and nothing in this class reads them. getJsonString hands the whole
 * object to GsonTool, while toString gives a name:value line for each of the printed fields.
 */
package com.vivo.assistant.vbs.beans.scene.train;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;

import java.io.Serializable;

public class PassagerInfo implements Serializable {

    /**
     * Ticket event codes run from 0 to 5 and flight event codes continue at 6 to 10, so the two
     * groups never share a value. 255 stands apart from both ranges.
     */
    public static final int TICKET_CONFIRM_REMINDER = 0;
    public static final int TICKET_PURCHASED_SUCCESS = 1;
    public static final int TICKET_RETURN_SUCCESS = 2;
    public static final int TICKET_BUY_SUCCESS = 3;
    public static final int TICKET_RETURN_NOTIFY = 4;
    public static final int TICKET_CHANGE_SUCCESS = 5;

    public static final int FLIGHT_TICKET_CHANGES = 6;
    public static final int FLIGHT_CANCELLED_NOTIFY = 7;
    public static final int FLIGHT_TICKET_PAID_SUCCESS = 8;
    public static final int FLIGHT_CHANGED_NOTIFY = 9;
    public static final int FLIGHT_CHECK_IN_CANCEL_SUCCESS = 10;
    public static final int FLIGHT_NO_PARSER_DETAIL_TYPE = 255;

    /**
     * Every field starts as null, and no class code assigns a default.
     */
    private String mBuyer; //购票人
    private String mTicketOrder; //订单单号
    private String mSeatNumber; //座位号
    private String mDelayTime; //延误时间
    private String mEndPlace; //到达地址
    private String mEndTime; //到达时间
    private String mGate; //登记口
    private String mPassager; //乘客
    private String mStartPlace; //出发地址
    private String mStartTime; //出发时间
    private String mTicketNumber; //车(飞机)票号/票号
    private String mTicketVoucher; //取票凭证
    private String mSerialNumber; //预定号
    private String mOriginalFlightNo; //原航班号
    private String mOriginalFlintDate; //原航班日期
    private String mCheckOffice;

    private String mStartTerminal;
    private String mEndTerminal;

    /**
     * Getters return the stored value unchanged, or null when it was never set. SceneInfo.getKey
     * differs because it maps null to an empty string.
     */
    public String getBuyer() {
        return this.mBuyer;
    }

    public String getCheckOffice() {
        return this.mCheckOffice;
    }

    public String getDelayTime() {
        return this.mDelayTime;
    }

    public String getEndPlace() {
        return this.mEndPlace;
    }

    public String getEndTime() {
        return this.mEndTime;
    }

    public String getGate() {
        return this.mGate;
    }

    /**
     * The whole object is handed to GsonTool.toJson, so renaming a field may change the output.
     */
    public String getJsonString() {
        return GsonTool.toJson(this);
    }

    public String getPassager() {
        return this.mPassager;
    }

    public String getSeatNumber() {
        return this.mSeatNumber;
    }

    public String getSerialNumber() {
        return this.mSerialNumber;
    }

    public String getStartPlace() {
        return this.mStartPlace;
    }

    public String getStartTime() {
        return this.mStartTime;
    }

    public String getTicketNumber() {
        return this.mTicketNumber;
    }

    public String getTicketOrder() {
        return this.mTicketOrder;
    }

    public String getTicketVoucher() {
        return this.mTicketVoucher;
    }

    /**
     * Setters store the argument as given, including null or empty values, with no trimming or
     * format check.
     */
    public void setBuyer(String buyer) {
        this.mBuyer = buyer;
    }

    public void setCheckOffice(String checkOffice) {
        this.mCheckOffice = checkOffice;
    }

    public void setDelayTime(String delayTime) {
        this.mDelayTime = delayTime;
    }

    public void setEndPlace(String endPlace) {
        this.mEndPlace = endPlace;
    }

    public void setEndTime(String endTime) {
        this.mEndTime = endTime;
    }

    public void setGate(String gate) {
        this.mGate = gate;
    }

    public void setPassager(String passager) {
        this.mPassager = passager;
    }

    public void setSeatNumber(String seatNumber) {
        this.mSeatNumber = seatNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.mSerialNumber = serialNumber;
    }

    public void setStartPlace(String startPlace) {
        this.mStartPlace = startPlace;
    }

    public void setStartTime(String startTime) {
        this.mStartTime = startTime;
    }

    public void setTicketNumber(String ticketNumber) {
        this.mTicketNumber = ticketNumber;
    }

    public void setTicketOrder(String ticketOrder) {
        this.mTicketOrder = ticketOrder;
    }

    public void setTicketVoucher(String ticketVoucher) {
        this.mTicketVoucher = ticketVoucher;
    }

    /**
     * Prints thirteen fields as name:value pairs separated by newlines, with a null value shown as
     * the text null. mCheckOffice, mOriginalFlightNo, mOriginalFlintDate, mStartTerminal and
     * mEndTerminal are not included.
     */
    public String toString() {
        return "mTicketOrder:" + this.mTicketOrder + "\nmSeatNumber:" + this.mSeatNumber + "\nmDelayTime:" + this.mDelayTime + "\nmBuyer:" + this.mBuyer + "\nmPassager:" + this.mPassager + "\nmTicketNumber:" + this.mTicketNumber + "\nmStartPlace:" + this.mStartPlace + "\nmStartTime:" + this.mStartTime + "\nmEndPlace:" + this.mEndPlace + "\nmEndTime:" + this.mEndTime + "\nmGate:" + this.mGate + "\nmTicketVoucher:" + this.mTicketVoucher + "\nmSerialNumber:" + this.mSerialNumber;
    }

}
