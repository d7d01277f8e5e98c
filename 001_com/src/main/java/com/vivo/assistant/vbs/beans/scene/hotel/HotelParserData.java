/*
 * Holds hotel booking details as text, one String per value, including times, room count and
 * total. Each field has a paired getter and setter, and nothing is parsed or checked. HotelInfo
 * keeps one instance next to the numeric HotelNetData, so a reader that needs numbers or times has
 * to convert these strings itself.
 */
package com.vivo.assistant.vbs.beans.scene.hotel;

import androidx.annotation.Keep;

@Keep
public class HotelParserData {
    private String mAddress;
    private String mCheckVoucher;
    private String mHotelName;
    /**
     * Check-in and check-out times are raw strings in whatever format the setter received.
     * Comparing them as times requires parsing them first.
     */
    private String mInHotelTime;
    private String mOutHotelTime;
    private String mPerson;
    private String mPhone;
    /**
     * Room count and total (mTotal) are also strings, so an empty or non-numeric value is stored
     * without error.
     */
    private String mRoomNum;
    private String mRoomStyle;
    private String mTotal;

    public String getAddress() {
        return this.mAddress;
    }

    public String getCheckVoucher() {
        return this.mCheckVoucher;
    }

    public String getHotelName() {
        return this.mHotelName;
    }

    public String getInHotelTime() {
        return this.mInHotelTime;
    }

    public String getOutHotelTime() {
        return this.mOutHotelTime;
    }

    public String getPerson() {
        return this.mPerson;
    }

    public String getPhone() {
        return this.mPhone;
    }

    public String getRoomNum() {
        return this.mRoomNum;
    }

    public String getRoomStyle() {
        return this.mRoomStyle;
    }

    public String getTotal() {
        return this.mTotal;
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public void setCheckVoucher(String mCheckVoucher) {
        this.mCheckVoucher = mCheckVoucher;
    }

    public void setHotelName(String mHotelName) {
        this.mHotelName = mHotelName;
    }

    public void setInHotelTime(String mInHotelTime) {
        this.mInHotelTime = mInHotelTime;
    }

    public void setOutHotelTime(String mOutHotelTime) {
        this.mOutHotelTime = mOutHotelTime;
    }

    public void setPerson(String mPerson) {
        this.mPerson = mPerson;
    }

    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public void setRoomNum(String mRoomNum) {
        this.mRoomNum = mRoomNum;
    }

    public void setRoomStyle(String mRoomStyle) {
        this.mRoomStyle = mRoomStyle;
    }

    public void setTotal(String mTotal) {
        this.mTotal = mTotal;
    }
}
