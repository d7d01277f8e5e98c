/*
 * Holds one hotel order as plain fields with getters and setters, carried inside HotelInfo next to
 * HotelParserData. Times are long values and the order status and quantity are ints, unlike
 * HotelParserData, where every value is a String. No value is checked or converted, so unset
 * strings stay null and unset numbers stay 0.
 */
package com.vivo.assistant.vbs.beans.scene.hotel;

import com.vivo.assistant.vbs.beans.scene.SceneInfo;

public class HotelNetData extends SceneInfo {
    private String address;
    private String appUrl;
    /**
     * arrivalTime and departureTime are stored independently. Nothing here ensures that departure
     * comes after arrival or that either is nonzero.
     */
    private long arrivalTime;
    private String cityName;
    private long departureTime;
    private String hapUrl;
    private String hotelName;
    private String openId;
    private String orderId;
    /**
     * orderStatus is a raw int. Nothing in this class maps it to the HotelInfo constants or limits
     * its range.
     */
    private int orderStatus;
    /**
     * quantity is accepted as given, including zero or negative values.
     */
    private int quantity;
    private String roomName;
    private String source;

    public String getAddress() {
        return this.address;
    }

    public String getAppUrl() {
        return this.appUrl;
    }

    public long getArrivalTime() {
        return this.arrivalTime;
    }

    public String getCityName() {
        return this.cityName;
    }

    public long getDepartureTime() {
        return this.departureTime;
    }

    public String getHapUrl() {
        return this.hapUrl;
    }

    public String getHotelName() {
        return this.hotelName;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public int getOrderStatus() {
        return this.orderStatus;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public String getSource() {
        return this.source;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setArrivalTime(long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDepartureTime(long departureTime) {
        this.departureTime = departureTime;
    }

    public void setHapUrl(String hapUrl) {
        this.hapUrl = hapUrl;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
