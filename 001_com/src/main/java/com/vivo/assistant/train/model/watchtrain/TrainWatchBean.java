/*
 * Flattens a train ticket from either of two sources, a TrainTicket or a TrainProtocolBean, into
 * one serializable set of fields that holds each timestamp in both milliseconds and seconds. Each
 * constructor copies the route, trip, passenger, seat and gate values, maps the ticket's operation
 * type through transferStatus, and zeroes the arrival times when the destination is empty. Both
 * constructors then derive the time zone values and the notification type from the timestamps.
 * These timestamps must be set before that step, so the order of assignments matters.
 */
package com.vivo.assistant.train.model.watchtrain;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.train.TimeZoneUtils;
import app.train.TrainBeanUtils;

import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.beans.scene.train.protocol.TrainProtocolBean;

import java.io.Serializable;

import app.log3.TimeUtils;

public class TrainWatchBean implements Serializable {
    private String from;
    private String to;
    private int interval_d;
    private String train_id;
    private long departure_time_ms;
    private long departure_time_s;
    private long arrival_time_ms;
    private long arrival_time_s;
    private String passenger;
    private String seat_num;
    private int status;
    private String wicket;
    /**
     * Both constructors overwrite timeZone and timeZoneOffset, so these initial values never
     * survive construction.
     */
    private int timeZone = 16;
    private int timeZoneOffset = 28800000;
    private String notificationType;
    private String train_info;
    /**
     * Only the TrainProtocolBean constructor replaces this value; an object built from a
     * TrainTicket keeps true.
     */
    private boolean isShowObriVikTrain = true;

    public TrainWatchBean(TrainTicket bean) {
        // With a null ticket every copied field keeps its default, so departure and arrival are 0
        // and the zone values and notification type below are computed for time 0.
        if (bean != null) {
            this.from = bean.startCity;
            this.to = bean.endCity;
            this.interval_d = bean.offsetTime;
            this.train_id = bean.tripNumber;
            this.departure_time_ms = bean.getTicketDepartureTimeMillis();
            // Integer division truncates, so 1500 ms becomes 1 s.
            this.departure_time_s = bean.getTicketDepartureTimeMillis() / 1000;
            if (TextUtils.isEmpty(this.to)) {
                this.arrival_time_ms = 0;
                this.arrival_time_s = 0;
            } else {
                this.arrival_time_ms = bean.getTicketArrivalTimeMillis();
                this.arrival_time_s = bean.getTicketArrivalTimeMillis() / 1000;
            }
            this.passenger = bean.passengerName;
            this.seat_num = bean.seatNumber;
            this.status = transferStatus(bean.operateType);
            this.wicket = bean.gate;
        }
        this.timeZone = TimeZoneUtils.getZoneOffsetHalfHours(TimeUtils.getShanghaiTimeZone(), departure_time_ms);
        this.timeZoneOffset = TimeZoneUtils.getZoneOffset(TimeUtils.getShanghaiTimeZone(), departure_time_ms);
        this.notificationType = TrainBeanUtils.getTrainNotificationType(departure_time_ms, arrival_time_ms);
    }

    /**
     * Any parse failure, including null, blank or out-of-range text, yields 0 rather than an
     * exception; toLong does the same for long values.
     */
    private int toInt(String s) {
        int res = 0;
        try {
            res = Integer.parseInt(s);
        } catch (Exception e) {
        }
        return res;
    }

    private long toLong(String s) {
        long res = 0;
        try {
            res = Long.parseLong(s);
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * 操作类型1、2原样返回，其余为0
     */
    private int transferStatus(int operate_type) {
        int status;
        switch (operate_type) {
            case 1:
                status = 1;
                break;
            case 2:
                status = 2;
                break;
            default:
                status = 0;
                break;
        }
        return status;
    }

    public TrainWatchBean(@NonNull TrainProtocolBean trainBean) {
        this.from = trainBean.start_station;
        this.to = trainBean.end_station;
        // Unlike the TrainTicket constructor, this one reads the offset only when a destination
        // exists; otherwise interval_d stays 0.
        if (!TextUtils.isEmpty(this.to)) {
            this.interval_d = toInt(trainBean.train_offset_time);
        }
        this.train_id = trainBean.trip_no;
        this.departure_time_ms = toLong(trainBean.trip_start_time);
        this.departure_time_s = this.departure_time_ms / 1000;
        if (TextUtils.isEmpty(this.to)) {
            this.arrival_time_ms = 0;
            this.arrival_time_s = 0;
        } else {
            this.arrival_time_ms = toLong(trainBean.trip_end_time);
            this.arrival_time_s = this.arrival_time_ms / 1000;
        }
        this.passenger = trainBean.passenger;
        this.seat_num = trainBean.seat_number;
        // ticket_status is text here, so it is parsed first; for example "2" becomes status 2,
        // while "x" parses to 0 and maps to status 0.
        this.status = transferStatus(toInt(trainBean.ticket_status));
        this.wicket = trainBean.gate;
        this.timeZone = TimeZoneUtils.getZoneOffsetHalfHours(TimeUtils.getShanghaiTimeZone(), departure_time_ms);
        this.timeZoneOffset = TimeZoneUtils.getZoneOffset(TimeUtils.getShanghaiTimeZone(), departure_time_ms);
        this.notificationType = TrainBeanUtils.getTrainNotificationType(departure_time_ms, arrival_time_ms);
        this.isShowObriVikTrain = trainBean.isShowObriVikTrain;
    }
}
