/*
 * Plain holder for ten text fields describing a hotel booking, such as name, address, room, guest,
 * phone, voucher, check-in and check-out times and total. Each field has a matching getter and
 * setter with no checks, and every field is null until it is set.
 */
package com.vivo.assistant.services.scene.hotel;

public class HotelParserData {

    private String mHotelName;
    private String mAddress;
    private String mRoomStyle;
    private String mRoomNum;
    private String mPerson;
    private String mPhone;
    private String mCheckVoucher;
    /**
     * Check-out and check-in times are strings stored exactly as set; nothing here compares them
     * or checks their order.
     */
    private String mOutHotelTime;
    private String mInHotelTime;
    /**
     * The total is kept as a string, so no number or currency format is parsed or enforced here.
     */
    private String mTotal;

    public String getmTotal() {
        return mTotal;
    }

    public void setmTotal(String mTotal) {
        this.mTotal = mTotal;
    }

    public String getmInHotelTime() {
        return mInHotelTime;
    }

    public void setmInHotelTime(String mInHotelTime) {
        this.mInHotelTime = mInHotelTime;
    }

    public String getmOutHotelTime() {
        return mOutHotelTime;
    }

    public void setmOutHotelTime(String mOutHotelTime) {
        this.mOutHotelTime = mOutHotelTime;
    }

    public String getmCheckVoucher() {
        return mCheckVoucher;
    }

    public void setmCheckVoucher(String mCheckVoucher) {
        this.mCheckVoucher = mCheckVoucher;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getmPerson() {
        return mPerson;
    }

    public void setmPerson(String mPerson) {
        this.mPerson = mPerson;
    }

    public String getmRoomNum() {
        return mRoomNum;
    }

    public void setmRoomNum(String mRoomNum) {
        this.mRoomNum = mRoomNum;
    }

    public String getmRoomStyle() {
        return mRoomStyle;
    }

    public void setmRoomStyle(String mRoomStyle) {
        this.mRoomStyle = mRoomStyle;
    }

    public String getmHotelName() {
        return mHotelName;
    }

    public void setmHotelName(String mHotelName) {
        this.mHotelName = mHotelName;
    }

    public String getmAddress() {
        return mAddress;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }
}
