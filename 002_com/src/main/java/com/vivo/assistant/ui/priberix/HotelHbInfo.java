package com.vivo.assistant.ui.priberix;

public class HotelHbInfo extends BaseScheduleHbCardInfo{
    /**
     * Plain long times; the day and month strings below are set separately and are not derived
     * from them here.
     */
    public long checkInTime;    //入住时间
    public long checkOutTime;    //退房时间
    public String hotelName;    //酒店名
    public String hotelAddress;    //酒店地址
    public String checkInTip;

    public String checkOutTip;

    public String checkInDay;
    public String checkInMonth;
    public String checkOutDay;
    public String checkOutMonth;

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
