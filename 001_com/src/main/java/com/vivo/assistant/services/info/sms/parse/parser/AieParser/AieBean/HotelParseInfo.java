/*
 * Holds the fields extracted from a hotel-related message as a plain mutable bean. Each setter
 * stores its value as given, and each getter returns it unchanged, with no validation, parsing or
 * copying. Text fields start as null and the three numeric fields start at 0 until set, so readers
 * must handle null and zero. @Keep stops the build from removing the class when it minifies code.
 * Nothing here is synchronized, so an instance shared across threads needs outside coordination.
 */
package com.vivo.assistant.services.info.sms.parse.parser.AieParser.AieBean;

import androidx.annotation.Keep;

@Keep
public class HotelParseInfo {
    /**
     * Money values such as cash, cash back and order price are kept as strings, not numbers, so no
     * rounding or parsing happens here. Callers that compute with them must parse them first.
     */
    private String cash;
    private String cashBack;
    /**
     * Check-in and check-out each keep the date and the year in separate string fields. Nothing
     * here links or checks the pair, so a caller needing a full date must join the two itself.
     */
    private String checkInDate;
    private String checkInYear;
    private String checkOutDate;
    private String checkOutYear;
    private String checkVoucher;
    private String confirmNumber;
    private String deadline;
    /**
     * detailType and type are plain ints with no range check. Whatever the setter receives is
     * kept, and each reads 0 until set.
     */
    private int detailType;
    private String guaranteed;
    private String hotelAddress;
    private String hotelName;
    private String hotelOccupants;
    private String hotelPay;
    private String inTime;
    private String livingLength;
    private String orderNumber;
    private String orderPrice;
    private String outTime;
    private String phone;
    private String refund;
    private String retainTime;
    private String roomNumber;
    private String roomType;
    /**
     * timeStamp is the only long field, and it starts at 0.
     */
    private long timeStamp;
    private int type;

    public String getCash() {
        return this.cash;
    }

    public String getCashBack() {
        return this.cashBack;
    }

    public String getCheckInDate() {
        return this.checkInDate;
    }

    public String getCheckInYear() {
        return this.checkInYear;
    }

    public String getCheckOutDate() {
        return this.checkOutDate;
    }

    public String getCheckOutYear() {
        return this.checkOutYear;
    }

    public String getCheckVoucher() {
        return this.checkVoucher;
    }

    public String getConfirmNumber() {
        return this.confirmNumber;
    }

    public String getDeadline() {
        return this.deadline;
    }

    public int getDetailType() {
        return this.detailType;
    }

    public String getGuaranteed() {
        return this.guaranteed;
    }

    public String getHotelAddress() {
        return this.hotelAddress;
    }

    public String getHotelName() {
        return this.hotelName;
    }

    public String getHotelOccupants() {
        return this.hotelOccupants;
    }

    public String getHotelPay() {
        return this.hotelPay;
    }

    public String getInTime() {
        return this.inTime;
    }

    public String getLivingLength() {
        return this.livingLength;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public String getOrderPrice() {
        return this.orderPrice;
    }

    public String getOutTime() {
        return this.outTime;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getRefund() {
        return this.refund;
    }

    public String getRetainTime() {
        return this.retainTime;
    }

    public String getRoomNumber() {
        return this.roomNumber;
    }

    public String getRoomType() {
        return this.roomType;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Every setter overwrites with no null or empty check, so passing null puts a text field back
     * to its initial state.
     */
    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setCashBack(String cashBack) {
        this.cashBack = cashBack;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckInYear(String checkInYear) {
        this.checkInYear = checkInYear;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCheckOutYear(String checkOutYear) {
        this.checkOutYear = checkOutYear;
    }

    public void setCheckVoucher(String checkVoucher) {
        this.checkVoucher = checkVoucher;
    }

    public void setConfirmNumber(String confirmNumber) {
        this.confirmNumber = confirmNumber;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    /**
     * Any int is accepted here, including negative values, and nothing ties it to a known set of
     * codes.
     */
    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public void setGuaranteed(String guaranteed) {
        this.guaranteed = guaranteed;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelOccupants(String hotelOccupants) {
        this.hotelOccupants = hotelOccupants;
    }

    public void setHotelPay(String hotelPay) {
        this.hotelPay = hotelPay;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setLivingLength(String livingLength) {
        this.livingLength = livingLength;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public void setRetainTime(String retainTime) {
        this.retainTime = retainTime;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    /**
     * setType likewise stores any int unchecked, and getType returns 0 until it is called.
     */
    public void setType(int type) {
        this.type = type;
    }
}
