/*
 * Plain mutable record for one stored hotel card. HotelDao queries return lists of it,
 * HotelPadDataManager copies its name, times, address and city into pad beans, and
 * HotelServerOrderManager reads its server source and card ID. Setters store values as given, with
 * no checks, so nulls pass through.
 */
package com.vivo.assistant.services.scene.hotel;

public class HotelCardData {
    private String mAddress;
    /**
     * HotelPadDataManager turns this into text with String.valueOf to form the pad data ID.
     */
    private int mCardID;
    private String mCity;
    /**
     * Written by setDeletFlag and read by getDeleteFlag; the two names are spelled differently.
     */
    private int mDeletFlag;
    private String mHotelName;
    /**
     * Both stay times are copied as they are into pad beans. Text that does not start with a
     * yyyy-MM-dd date makes the pad alive time 0.
     */
    private String mInHotelTime;
    private String mOrderId;
    private String mOutHotelTime;
    private String mPhone;
    private int mSource;
    private String mTotal;
    /**
     * HotelServerOrderManager compares this with "ctrip" and "tongcheng" to pick the cards removed
     * on log off or on Tongcheng unbinding.
     */
    private String mServerSource;

    private String mAppUrl;
    private String mQuickUrl;
    private String mMsgBusiness;

    public String getAddress() {
        return this.mAddress;
    }

    public int getCardID() {
        return this.mCardID;
    }

    public String getCity() {
        return this.mCity;
    }

    public int getDeleteFlag() {
        return this.mDeletFlag;
    }

    public String getHotelName() {
        return this.mHotelName;
    }

    public String getInHotelTime() {
        return this.mInHotelTime;
    }

    public String getOrderId() {
        return this.mOrderId;
    }

    public String getOutHotelTime() {
        return this.mOutHotelTime;
    }

    public String getPhone() {
        return this.mPhone;
    }

    public String getServerSource() {
        return this.mServerSource;
    }

    public int getSource() {
        return this.mSource;
    }

    public String getTotal() {
        return this.mTotal;
    }

    public String getmAppUrl() {
        return mAppUrl;
    }

    public String getmMsgBusiness() {
        return mMsgBusiness;
    }

    public String getmQuickUrl() {
        return mQuickUrl;
    }

    public void setAddress(String str) {
        this.mAddress = str;
    }

    /**
     * This is the only setter for mCardID; its name differs from the getter getCardID.
     */
    public void setCard(int i) {
        this.mCardID = i;
    }

    public void setCity(String str) {
        this.mCity = str;
    }

    public void setDeletFlag(int i) {
        this.mDeletFlag = i;
    }

    public void setHotelName(String str) {
        this.mHotelName = str;
    }

    public void setInHotelTime(String str) {
        this.mInHotelTime = str;
    }

    public void setOrderId(String str) {
        this.mOrderId = str;
    }

    public void setOutHotelTime(String str) {
        this.mOutHotelTime = str;
    }

    public void setPhone(String str) {
        this.mPhone = str;
    }

    public void setServerSource(String str) {
        this.mServerSource = str;
    }

    public void setSource(int i) {
        this.mSource = i;
    }

    public void setTotal(String str) {
        this.mTotal = str;
    }

    public void setmAppUrl(String mAppUrl) {
        this.mAppUrl = mAppUrl;
    }

    public void setmMsgBusiness(String mMsgBusiness) {
        this.mMsgBusiness = mMsgBusiness;
    }

    public void setmQuickUrl(String mQuickUrl) {
        this.mQuickUrl = mQuickUrl;
    }

}
