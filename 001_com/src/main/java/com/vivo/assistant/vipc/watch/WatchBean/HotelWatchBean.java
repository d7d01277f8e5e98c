/*
 * Copies a hotel booking's name, address and check-in and check-out times into a serializable
 * object for the watch. Each time is kept twice, in milliseconds and in whole seconds. The
 * time-zone fields are computed for the check-in instant.
 */
package com.vivo.assistant.vipc.watch.WatchBean;

import androidx.annotation.NonNull;

import com.vivo.assistant.vbs.beans.scene.hotel.HotelProtolcolBean;
import com.vivo.assistant.vipc.watch.TimeZoneUtils;

import java.io.Serializable;

import app.log3.TimeUtils;

public class HotelWatchBean implements Serializable {
    // 酒店信息实体类
    //时区
    private int timeZone = 16;
    //时区毫秒值
    private int timeZoneOffset = 28800000;
    // 酒店名称
    private String hotel_name;
    //地址
    private String hotelAddress;
    //入住时间，单位：毫秒
    private long arrival_time_ms;
    //入住时间 时间戳，单位：秒
    private long arrival_time_s;
    //离店时间 时间戳，单位：毫秒
    private long departure_time_ms;
    //离店时间 时间戳，单位：秒
    private long departure_time_s;

    public HotelWatchBean(@NonNull HotelProtolcolBean bean) {
        hotel_name = bean.getHotelName();
        hotelAddress = bean.getHotelAddress();
        arrival_time_ms = bean.getCheckInTime();
        // Integer division truncates toward zero, so 1700000000999 ms becomes 1700000000 s.
        arrival_time_s = bean.getCheckInTime() / 1000;
        departure_time_ms = bean.getCheckOutTime();
        departure_time_s = bean.getCheckOutTime() / 1000;
        // Both zone values use the Shanghai zone from TimeUtils at the check-in instant. The
        // constructor always overwrites the field defaults.
        timeZone = TimeZoneUtils.getHalfHourOffset(TimeUtils.getShanghaiTimeZone(),arrival_time_ms);
        timeZoneOffset = TimeZoneUtils.getOffsetMillis(TimeUtils.getShanghaiTimeZone(),arrival_time_ms);
    }
}
