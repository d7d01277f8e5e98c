package com.vivo.assistant.ui.priberix;

public class HotelHbInfo extends BaseHbCardInfo {
    public String checkIn;
    public String nights;
    public String checkout;
    public String checkInLabel;
    public String checkOutLabel;
    public String rooms;
    public String hotelName;
    public String location;
    public String taxi;
    public long order;
    /**
     * Defaults to true; a card built without setting it reports taxi support.
     */
    public boolean isSupportTaxi = true;
}
