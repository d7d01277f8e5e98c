/*
 * Carries the thirteen fields of a hotel card message on top of BaseProtocolModel, with one getter
 * and one setter per field and no logic. HotelHbBean's constructor copies nine of them, and
 * TongchengHotelHbBean copies the remaining appUrl, msgBusiness, quickUrl and tcBind, so every
 * field reaches that subclass. A field added here reaches neither bean until their constructors
 * copy it.
 */
package com.vivo.assistant.vbs.beans.scene.hotel;

import androidx.annotation.Keep;

import com.vivo.assistant.baseapp.sdk.protocol.BaseProtocolModel;

@Keep
public class HotelProtolcolBean extends BaseProtocolModel {
    private String appUrl;
    /**
     * cardSource is copied into HotelHbBean, so it reaches both the base bean and its subclass.
     */
    private int cardSource;
    private long checkInTime;
    private long checkOutTime;
    /**
     * HotelHbBean reads this field through getCitynName into its city_name field, so renaming it
     * here means changing that call as well.
     */
    private String citynName;
    private String hotelAddress;
    private String hotelName;
    private String hotelPhone;
    /**
     * id is an int copied as-is into HotelHbBean. Nothing checks it for zero or for duplicates.
     */
    private int id;
    private String msgBusiness;
    private String quickUrl;
    private String source;
    private int tcBind;

    public String getAppUrl() {
        return this.appUrl;
    }

    public int getCardSource() {
        return this.cardSource;
    }

    public long getCheckInTime() {
        return this.checkInTime;
    }

    public long getCheckOutTime() {
        return this.checkOutTime;
    }

    public String getCitynName() {
        return this.citynName;
    }

    public String getHotelAddress() {
        return this.hotelAddress;
    }

    public String getHotelName() {
        return this.hotelName;
    }

    public String getHotelPhone() {
        return this.hotelPhone;
    }

    public int getId() {
        return this.id;
    }

    public String getMsgBusiness() {
        return this.msgBusiness;
    }

    public String getQuickUrl() {
        return this.quickUrl;
    }

    public String getSource() {
        return this.source;
    }

    public int getTcBind() {
        return this.tcBind;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setCardSource(int cardSource) {
        this.cardSource = cardSource;
    }

    public void setCheckInTime(long checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCheckOutTime(long checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public void setCitynName(String citynName) {
        this.citynName = citynName;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelPhone(String hotelPhone) {
        this.hotelPhone = hotelPhone;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsgBusiness(String msgBusiness) {
        this.msgBusiness = msgBusiness;
    }

    public void setQuickUrl(String quickUrl) {
        this.quickUrl = quickUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTcBind(int tcBind) {
        this.tcBind = tcBind;
    }
}
