/*
 * Hotel booking details held as a bean with getters and setters, extending AbsDataResponse.
 */
package com.vivo.assistant.datachannel.vintent;

import androidx.annotation.Keep;

/**
 * 酒店跳转dp实体
 */
@Keep
public class HotelDataResponse extends AbsDataResponse {


    /**
     * source and taxi start from fixed strings, and this class offers no getter or setter for
     * either.
     */
    private String source = "com.vivo.assistant";

    /**
     * 打车
     */
    private String taxi = "hap://app/com.baidumapyongche.quick/Yongche/Home?hapSrc=com.vivo.fastlife.quickapp.yongche&showActivityDialog=true";
    /**
     * 酒店名称
     */
    private String hotelName;
    /**
     * 酒店地址
     */
    private String address;
    /**
     * 联系电话
     */
    private String phoneNumber;
    /**
     * 入住日期
     */
    private long checkInDate;
    /**
     * 离店日期
     */
    private long checkOutDate;

    /**
     * 酒店名称
     */
    public String getHotelName() {
        // The string fields stay null until their setter is called; nothing in the class checks or
        // trims them.
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    /**
     * 酒店地址
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 联系电话
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * 入住日期
     */
    public long getCheckInDate() {
        // Dates are plain longs that stay 0 until set; this class fixes neither their unit nor
        // their epoch.
        return checkInDate;
    }

    public void setCheckInDate(long checkInDate) {
        this.checkInDate = checkInDate;
    }

    /**
     * 离店日期
     */
    public long getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(long checkOutDate) {
        this.checkOutDate = checkOutDate;
    }


}
