/*
 * Builds a serializable snapshot of one flight ticket for an ObriVik notification. The constructor
 * copies times, terminals, gate, baggage and status fields from a FlightTicket and fills blanks
 * with defaults. It also derives a departure-local date, an expiry one hour after arrival, a deep
 * link and report parameters. The static getFlightSubStateCode turns the ticket's sub-status text
 * into a numeric code, and modifyAirportName removes the localized airport word from airport
 * names. Only the expiry time has a getter; the other private fields have no accessor in this
 * class.
 */
package com.vivo.assistant.flight.obrivik.model;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.vivo.assistant.component.utils.datareport.ObriVikReportParams;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.controller.TravelTicketHelper;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import java.io.Serializable;
import java.util.TimeZone;

import app.calendar2.CalendarUtil;
import log.AppLog;
import app.resource.ResourceUtils;
import app.flight3.TravelObriVikNotificationReport;
import text.TextUtil;
import ticket.FlightTicketUtils;
import app.travel.util.FlightUtils;
import app.travel.util.UiVersionUtils;

@Keep
public class FlightObriVikNotificationBean implements Serializable {
    /**
     * The value matches the query parameter name the constructor appends to deepLink, so code
     * reading the link can look up "FLIGHT" under this key.
     */
    public static final String KEY_DEEPLINK_PARM = "parm";
    private static final String TAG = "FlightObriVikNotificationBean";
    private String airlineCompany;
    private String baggageNumber;
    private boolean baggageNumberChange;
    private String boardingGate;
    private boolean boardingGateChange;
    private long createCardTime;
    private String deepLink;
    private String endAirport;
    private long endTime;
    private String endCity;
    private String endCityTimeZone;
    private String endTerminal;
    private long expireTime;
    private int flightStatus;
    private int flightTicketStatus;
    private String flightDate;
    private String flightNumber;
    private String notificationType;
    public boolean isInDepAirPort;
    public boolean isInDestAirPort;
    public int ticketSource;
    public int version;
    public String flyTime;
    /**
     * Holds the code from getFlightSubStateCode, which is -1 when the ticket has no sub-status or
     * one outside the six known texts.
     */
    private int flight_sub_state;
    public String middleCity;
    public boolean needShowObrivikOrHbFlight;
    /**
     * These "" defaults are overwritten in the constructor with the ticket's values, which may
     * themselves be null.
     */
    public String oldBaggageNumber = "";
    public String oldBoardingGate = "";
    public long pushTicketTime;
    private ObriVikReportParams reportParams;
    private long startTime;
    private long readyStartTime;
    private long readyEndTime;
    private long realStartTime;
    private long realEndTime;
    private String startCity;
    private String startCityTimeZone;
    private String seatNumber;
    private String startAirport;
    private String startTerminal;
    private String ticketCheckNumber;

    /**
     * str is the notification type; it is stored as-is and also selects the report title passed
     * into ObriVikReportParams.
     */
    public FlightObriVikNotificationBean(@NonNull FlightTicket travelTicket, String str) {
        // This must run before the next line, because it writes the pushTicketTime that is then
        // copied from the ticket.
        TravelTicketHelper.setPushTicketTime(travelTicket, str);
        this.pushTicketTime = travelTicket.pushTicketTime;
        this.notificationType = str;
        this.createCardTime = travelTicket.createCardTime;
        this.startTime = travelTicket.startTime;
        this.endTime = travelTicket.endTime;
        this.readyStartTime = travelTicket.readyStartTime;
        this.readyEndTime = travelTicket.readyEndTime;
        this.realStartTime = travelTicket.realStartTime;
        this.realEndTime = travelTicket.realEndTime;

        // Missing zone IDs fall back to GMT+08:00, so the date formatting below always has a zone;
        // the end-city zone is stored but not used again in this class.
        this.startCityTimeZone = TextUtils.isEmpty(travelTicket.startCity_time_zone) ? "GMT+08:00" : travelTicket.startCity_time_zone;
        this.endCityTimeZone = TextUtils.isEmpty(travelTicket.endCity_time_zone) ? "GMT+08:00" : travelTicket.endCity_time_zone;
        TimeZone timeZone = TimeZone.getDefault();
        try {
            // The default zone survives only if this call throws; for an ID it does not recognise,
            // Java's getTimeZone returns GMT rather than throwing.
            timeZone = TimeZone.getTimeZone(this.startCityTimeZone);
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "FlightObriVikNotificationBean,TimeZone Exception:", e);
        }
        // The date is taken in the departure city's zone, not the device's: a start instant at
        // 17:00 UTC under GMT+08:00 is 01:00 local, so flightDate becomes the next calendar day.
        this.flightDate = CalendarUtil.formatCalendarPatternInZone(CalendarUtil.calendarFromMillisInZone(travelTicket.startTime, timeZone), "yyyy-MM-dd", timeZone);

        this.airlineCompany = travelTicket.airlineCompany;
        this.flightTicketStatus = travelTicket.operateType;
        this.flightStatus = travelTicket.travelStatus;
        this.flightNumber = travelTicket.flightNumber;
        // When the city is empty, the raw airport name is used, before modifyAirportName strips
        // anything, so the airport word stays in the city text.
        this.startCity = TextUtils.isEmpty(travelTicket.startCity) ? travelTicket.startAirport : travelTicket.startCity;
        this.endCity = TextUtils.isEmpty(travelTicket.endCity) ? travelTicket.endAirport : travelTicket.endCity;
        this.startAirport = modifyAirportName(travelTicket.startAirport);
        this.endAirport = modifyAirportName(travelTicket.endAirport);
        this.startTerminal = travelTicket.startTerminal;
        this.endTerminal = travelTicket.endTerminal;
        this.ticketCheckNumber = travelTicket.ticketCheckNumber;
        this.oldBoardingGate = travelTicket.oldBoardingGate;
        // The gate is normalized to "" when empty, while baggageNumber and the old values are
        // copied unchanged and may be null.
        this.boardingGate = !TextUtils.isEmpty(travelTicket.boardingGate) ? travelTicket.boardingGate : "";
        this.boardingGateChange = travelTicket.boardingGateChange;
        this.oldBaggageNumber = travelTicket.oldBaggageNumber;
        this.baggageNumber = travelTicket.baggageNumber;
        this.baggageNumberChange = travelTicket.baggageNumberChange;
        // 3600000 ms is one hour, so the card expires one hour after the ticket's arrival time.
        this.expireTime = travelTicket.getTicketArrivalTimeMillis() + 3600000;
        // The link embeds the ticket id with a FLIGHT_ prefix and ends with the parameter named by
        // KEY_DEEPLINK_PARM.
        this.deepLink = "assistant://vivo.com/guide?to=scheduleall&from=core_nt&id=FLIGHT_" + travelTicket.ticketId + "&parm=FLIGHT";
        this.reportParams = new ObriVikReportParams("fl", TravelObriVikNotificationReport.getNotificationTitle(str));
        this.flight_sub_state = getFlightSubStateCode(travelTicket.flightSubStatus);
        this.seatNumber = TextUtil.nullToEmpty(travelTicket.seatNumber);
        this.ticketSource = travelTicket.ticketSource;
        this.needShowObrivikOrHbFlight = FlightUtils.shouldShowNorsabex(travelTicket);
        // The UI version is read before flyTime because getFlyTimeText takes it as input.
        this.version = UiVersionUtils.getInstance().getUiVersion();
        this.middleCity = travelTicket.getMiddleCity();
        this.flyTime = FlightTicketUtils.getFlyTimeText(this.version, travelTicket);
        this.isInDepAirPort = travelTicket.checkIsInDepAirPort();
        this.isInDestAirPort = travelTicket.checkIsInDestAirPort();
    }

    /**
     * 将航班子状态文字转换为状态码，未知时返回-1
     */
    public static int getFlightSubStateCode(String flightSubStatus){
        AppLog.debug(TAG,"getFlightSubStateCode flightSubStatus : "+flightSubStatus);
        // A null check is needed first because switching on a null String throws
        // NullPointerException; otherwise only the six exact texts map to 1 through 6, and
        // anything else, including "", gives -1.
        if(flightSubStatus == null){
            return -1;
        }
        int code = -1;
        switch (flightSubStatus){
            case "开始值机":
                code = 1;
                break;
            case "值机结束":
                code = 2;
                break;
            case "开始登机":
                code = 3;
                break;
            case "登机结束":
                code = 4;
                break;
            case "催促登机":
                code = 5;
                break;
            case "离开登机口":
                code = 6;
                break;
            default:
                code = -1;
                break;
        }
        AppLog.debug(TAG,"getFlightSubStateCode code : "+code);

        return code;
    }

    /**
     * Returns null for null or empty input. Otherwise every occurrence of the localized airport
     * word is removed; replaceAll treats that word as a regex pattern. For example, a name made of
     * a place name followed by the word becomes just the place name.
     */
    private String modifyAirportName(String name) {
        if (TextUtils.isEmpty(name)) {
            AppLog.debug(TAG, "modifyAirportName airportName is null");
            return null;
        } else if (name.contains(ResourceUtils.getString(R.string.airport))) {
            return name.replaceAll(ResourceUtils.getString(R.string.airport), "");
        } else {
            return name;
        }
    }

    /**
     * The time in milliseconds after which the notification no longer applies, set to arrival plus
     * one hour.
     */
    public long getExpireTime() {
        return this.expireTime;
    }
}
