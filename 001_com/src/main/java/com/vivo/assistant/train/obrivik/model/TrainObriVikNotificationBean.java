/*
 * Copies one TrainTicket into a flat notification bean. Nulls become empty strings and missing
 * time zones fall back to GMT+08:00. A few values are derived: the departure day, seat details,
 * the final station without its direction marker, and two deep links. All values are computed in
 * the constructor, so the bean reflects the ticket only as it was at construction; getExpireTime
 * and the public version field are its only accessors.
 */
package com.vivo.assistant.train.obrivik.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.component.utils.datareport.ObriVikReportParams;
import com.vivo.assistant.train.R;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import app.calendar2.CalendarUtil;

import app.log3.StringUtils;
import app.log3.TimeUtils;

import app.resource.ResourceUtils;

import app.train.notify2.TrainNotificationReporter;

import app.train.ticket.TrainDataManager;
import app.train.ticket.TrainTicketHelper;

import app.travel.util.UiVersionUtils;

/**
 * Snapshot of one TrainTicket for a ObriVik notification. Every field is copied once in the
 * constructor and never refreshed.
 */
public class TrainObriVikNotificationBean {

    /**
     * The default of 0 is always overwritten by the constructor with the ticket's createCardTime.
     */
    private long createCardTime = 0;

    private String notificationType;
    private String trainDate;

    private long startTime;
    private long endTime;
    private long readyStartTime;
    private long readyEndTime;
    private long realStartTime;
    private long realEndTime;
    private String startCityTimeZone;
    private String endCityTimeZone;

    /**
     * train ticket status
     */
    private int trainTicketStatus;
    private int trainStatus;

    /**
     * Train number
     */
    private String trainNumber;
    private String seatNumber;
    /**
     * first seat
     */
    private String firstSeat;
    /**
     * number of seats
     */
    private int seatCount;
    /**
     * Departure city name
     */
    private String startCity;
    /**
     * Arrival city name
     */
    private String endCity;
    /**
     * Start station name
     */
    private String startStation;
    /**
     * End station name
     */
    private String endStation;
    /**
     * final station name
     */
    private String finalStation;
    /**
     * boarding gate
     */
    private String gate;
    /**
     * card removal time
     */
    private long expireTime;

    private String deepLink;
    /** Deeplink of the train station selection box */
    private String stationSelectDeepLink;

    private ObriVikReportParams reportParams;

    /**
     * The default true is always replaced in the constructor by TrainDataManager's answer for this
     * ticket.
     */
    private boolean isShowObriVikTrain = true;

    /**
     * UI version read once when the bean is built; later changes are not seen.
     */
    public int version;

    /**
     * Query parameter names for the deep links built in the constructor, e.g. "&tripnumber=G12"
     * and "&parm=TRAIN".
     */
    public static final String KEY_TRIP_NUMBER = "tripnumber";
    public static final String KEY_DEEPLINK_PARM = "parm";

    public TrainObriVikNotificationBean(@NonNull TrainTicket trainTicket, String notificationType) {

        this.notificationType = notificationType;
        // The day of departure as yyyy-MM-dd
        trainDate = CalendarUtil.formatCalendarPatternInZone(
                CalendarUtil.calendarFromMillisInZone(trainTicket.startTime, TimeUtils.getShanghaiTimeZone()),
                "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone());
        createCardTime = trainTicket.createCardTime;
        // startTime is epoch milliseconds, since trainDate above reads it as millis. trainDate is
        // always formatted in the Shanghai zone, not in startCityTimeZone.
        startTime = trainTicket.startTime;
        endTime = trainTicket.endTime;
        readyStartTime = trainTicket.readyStartTime;// ready time
        readyEndTime = trainTicket.readyEndTime;
        realStartTime = trainTicket.realStartTime; //Real time
        realEndTime = trainTicket.realEndTime;
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the fixed +8 zone.
        startCityTimeZone = TextUtils.isEmpty(trainTicket.startCity_time_zone) ?
                "GMT+08:00" : trainTicket.startCity_time_zone;//+8
        endCityTimeZone = TextUtils.isEmpty(trainTicket.endCity_time_zone) ?
                "GMT+08:00" : trainTicket.endCity_time_zone; //+8
        trainTicketStatus = trainTicket.operateType;
        trainStatus = trainTicket.travelStatus;
        // nullToEmpty keeps these strings non-null, so later calls such as finalStation.contains
        // cannot throw.
        trainNumber = StringUtils.nullToEmpty(trainTicket.tripNumber);
        // seatNumber and gate go through joinPassengerNames, while firstSeat and seatCount are
        // taken from the same raw seatNumber string.
        seatNumber = StringUtils.nullToEmpty(TrainTicketHelper.joinPassengerNames(trainTicket.seatNumber));
        firstSeat = TrainTicketHelper.getFirstSplitItem(trainTicket.seatNumber);
        seatCount = TrainTicketHelper.countSplitItems(trainTicket.seatNumber);
        startCity = StringUtils.nullToEmpty(trainTicket.trainStartCity);
        endCity = StringUtils.nullToEmpty(trainTicket.trainEndCity);
        // Station fields come from the ticket's startCity/endCity; the city fields above come from
        // trainStartCity/trainEndCity.
        startStation = StringUtils.nullToEmpty(trainTicket.startCity);
        endStation = StringUtils.nullToEmpty(trainTicket.endCity);
        finalStation = StringUtils.nullToEmpty(trainTicket.finalStation);
        // Every occurrence of the direction string is stripped. When it is absent, the contains
        // check skips the replace.
        if (finalStation.contains(ResourceUtils.getString(R.string.notranslate_direaction))) {
            finalStation = finalStation.replace(ResourceUtils.getString(R.string.notranslate_direaction), "");
        }
        gate = StringUtils.nullToEmpty(TrainTicketHelper.joinPassengerNames(trainTicket.gate));
        expireTime = trainTicket.removeCardTime;
        // Opens this ticket's schedule entry; for ticketId 42 the link ends
        // "id=TRAIN_42&parm=TRAIN".
        deepLink = "assistant://assistant.example/guide?to=scheduleall&from=core_nt&id=TRAIN_" + trainTicket.ticketId + "&" + KEY_DEEPLINK_PARM + "=TRAIN";
        // Set only when the ticket has no end city, so the user can pick a station; otherwise it
        // is the empty string.
        stationSelectDeepLink = TextUtils.isEmpty(trainTicket.endCity) ? "assistant://assistant.example/guide?to=stationselect&from=core_nt&id=" + trainTicket.ticketId +
                "&" + KEY_TRIP_NUMBER + "=" + trainTicket.tripNumber : "";
        reportParams = new ObriVikReportParams("tr", TrainNotificationReporter.getNotificationTitle(notificationType));
        isShowObriVikTrain = TrainDataManager.getInstance().isCrgecentObriVikShown(trainTicket);
        version = UiVersionUtils.getInstance().getUiVersion();
    }

    /**
     * Card removal time, copied from the ticket's removeCardTime.
     */
    public long getExpireTime() {
        return expireTime;
    }
}
