/*
 * Field holder for a hotel booking card. It extends BaseScheduleHbCardInfo with stay dates,
 * labels, tips, address and taxi fields, and adds a toString that prints a subset of them.
 */
package com.vivo.assistant.ui.priberix;

public class HotelHbInfo extends BaseScheduleHbCardInfo {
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
     * Defaults to true, so it stays on unless a caller sets it false.
     */
    public boolean isSupportTaxi = true;
    public long checkInTime;    //入住时间
    public long checkOutTime;    //退房时间
    public String hotelAddress;    //酒店地址
    public String checkInTip;

    public String checkOutTip;

    public String checkInDay;
    public String checkInMonth;
    public String checkOutDay;
    public String checkOutMonth;

    /**
     * Prints only the two times and the name, address, tip, day and month strings. checkIn,
     * checkout, nights, rooms, location, taxi, order, isSupportTaxi and the labels are left out.
     * Strings are quoted and null prints as text, so a null hotelName gives hotelName='null'.
     */
    @Override
    public String toString() {
        return "HotelHbInfo{" +
            "checkInTime=" + checkInTime +
            ", checkOutTime=" + checkOutTime +
            ", hotelName='" + hotelName + '\'' +
            ", hotelAddress='" + hotelAddress + '\'' +
            ", checkInTip='" + checkInTip + '\'' +
            ", checkOutTip='" + checkOutTip + '\'' +
            ", checkInDay='" + checkInDay + '\'' +
            ", checkInMonth='" + checkInMonth + '\'' +
            ", checkOutDay='" + checkOutDay + '\'' +
            ", checkOutMonth='" + checkOutMonth + '\'' +
            '}';
    }
}
