/*
 * Holds a serializable snapshot of one hotel booking, filled only from a HotelProtolcolBean passed
 * to its constructor. The constructor copies nine of that bean's fields. The other four (appUrl,
 * msgBusiness, quickUrl, tcBind) are taken only by the TongchengHotelHbBean subclass. After
 * construction any field can be replaced through its setter, and each getter returns the stored
 * value unchanged.
 */
package com.vivo.assistant.vbs.beans.scene.hotel;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class HotelHbBean implements Serializable {
    private long check_in_time;
    private long check_out_time;
    private int id;
    private String source;
    private String hotel_name;
    private String hotel_phone;
    private String hotel_address;

    /**
     * The empty-string initializer is always overwritten by the only constructor, so a null city
     * name on the source bean ends up here as null, not as an empty string.
     */
    private String city_name = "";

    private int cardSource;

    /**
     * Each primitive and String reference is copied once. Setters called on the source bean
     * afterwards do not change this object.
     */
    public HotelHbBean(@NonNull HotelProtolcolBean bean) {
        this.hotel_name = bean.getHotelName();
        this.hotel_address = bean.getHotelAddress();
        this.check_in_time = bean.getCheckInTime();
        this.check_out_time = bean.getCheckOutTime();
        this.hotel_phone = bean.getHotelPhone();
        this.source = bean.getSource();
        this.id = bean.getId();
        this.city_name = bean.getCitynName();
        this.cardSource = bean.getCardSource();
    }

    public int getCardSource() {
        return cardSource;
    }

    public long getCheck_in_time() {
        return this.check_in_time;
    }

    public long getCheck_out_time() {
        return this.check_out_time;
    }

    public String getCity_name() {
        return this.city_name;
    }

    public String getHotel_address() {
        return this.hotel_address;
    }

    public String getHotel_name() {
        return this.hotel_name;
    }

    public String getHotel_phone() {
        return this.hotel_phone;
    }

    public int getId() {
        return this.id;
    }

    public String getSource() {
        return this.source;
    }

    public void setCardSource(int cardSource) {
        this.cardSource = cardSource;
    }

    public void setCheck_in_time(long check_in_time) {
        this.check_in_time = check_in_time;
    }

    public void setCheck_out_time(long check_out_time) {
        this.check_out_time = check_out_time;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setHotel_address(String hotel_address) {
        this.hotel_address = hotel_address;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    public void setHotel_phone(String hotel_phone) {
        this.hotel_phone = hotel_phone;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
