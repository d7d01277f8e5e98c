/*
 * Flattens flight data into a serializable, one-field-per-value form, built either from a
 * FlightProtocolBean or from a FlightTicket. In the protocol bean, numbers arrive as strings and
 * airport details sit in a list. toInt and toLong parse those strings and turn bad input into 0.
 * The airport list is read with index 0 as departure and index 1 as arrival, and each getter
 * returns "" when the entry or value is missing. Both constructors map the ticket status through
 * transferStatus and replace the UTC+8 time-zone defaults only when a zone ID is present.
 */
package com.vivo.assistant.flight.transfer.watchflight;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.vbs.beans.scene.flight.AirportBean;
import com.vivo.assistant.vbs.beans.scene.flight.FlightProtocolBean;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import java.io.Serializable;
import java.util.List;
import java.util.TimeZone;

import log.AppLog;
import app.flight3.FlightObriVikManager;
import ticket.FlightTicketUtils;
import app.timezone.TimeZoneUtils;

public class FlightWatchBean implements Serializable {
    /**
     * These indexes match the literal 0 and 1 that the airport getters use to pick the departure
     * and arrival entries.
     */
    public static final int ARRIVAL_INDEX = 1;
    public static final int DEPART_INDEX = 0;
    private static final String TAG = "FlightWatchBean";
    /**
     * Arrival defaults mirror the departure ones: 16 and 28800000 ms (8 × 3,600,000) both describe
     * UTC+8 and are kept unless a zone ID overrides them.
     */
    private int arrival_timeZone = 16;
    private int arrival_timeZoneOffset = 28800000;
    private String from;
    private String to;
    private String flight_id;
    private String airlineCompany;
    private long departure_time_ms;
    /**
     * Seconds come from milliseconds by integer division, so any sub-second part is dropped.
     */
    private long departure_time_s;
    private long arrival_time_ms;
    private long arrival_time_s;
    /**
     * Plan times are filled only by the protocol constructor; the ticket constructor leaves them
     * at 0.
     */
    private long plan_departure_time_s;
    private long plan_arrival_time_s;
    private String departure_airport;
    private String arrival_airport;
    private String departure_terminal;
    private String arrival_terminal;
    private String check_counter;
    private String departure_g;
    private String carousel;
    private String departure_g_c;
    private String carousel_c;
    /**
     * Stays 0 when the fly time text cannot be parsed as an integer.
     */
    private int fly_t;
    private int interval_d;
    /**
     * Holds transferStatus output (2, 1, 0 or -1), not the raw status.
     */
    private int status;
    private String fight_info;
    private int flight_status;
    private String notificationType;
    private int departure_timeZone = 16; // ticket客户端设置默认东八区
    private int departure_timeZoneOffset = 28800000;// 东八区的毫秒偏移量
    public boolean needShowObrivikOrHbFlight;

    public FlightWatchBean(@NonNull FlightProtocolBean watchBean) {
        this.from = watchBean.start_city;
        this.to = watchBean.end_city;
        this.flight_id = watchBean.flight_no;
        this.airlineCompany = watchBean.company;
        // Unparsable or missing times become 0. For "1700000000999" the millisecond field is
        // 1700000000999 and the second field is 1700000000.
        this.departure_time_ms = toLong(watchBean.flight_start_time);
        this.departure_time_s = this.departure_time_ms / 1000;
        this.arrival_time_ms = toLong(watchBean.flight_end_time);
        this.arrival_time_s = this.arrival_time_ms / 1000;
        this.plan_departure_time_s = toLong(watchBean.flight_plan_start_time) / 1000;
        this.plan_arrival_time_s = toLong(watchBean.flight_plan_end_time) / 1000;
        this.departure_airport = getDepartAirport(watchBean.airports);
        this.arrival_airport = getArrivalAirport(watchBean.airports);
        this.departure_terminal = getDepartTerminal(watchBean.airports);
        this.arrival_terminal = getArrivalTerminal(watchBean.airports);
        this.check_counter = getCheckCounter(watchBean.airports);
        this.departure_g = getDepartGate(watchBean.airports);
        this.carousel = getCarousel(watchBean.airports);
        this.fly_t = toInt(watchBean.fly_time);
        this.interval_d = watchBean.interval_d;
        // The string is parsed first and then mapped: "3" becomes 3 and then 0; a missing value
        // parses to 0 and maps to -1.
        this.status = transferStatus(toInt(watchBean.ticket_status));
        this.flight_status = toInt(watchBean.flight_status);

        // Both the half-hour value and the millisecond offset are computed at the departure
        // instant, so a zone with seasonal shifts gets the offset in effect then. When no ID is
        // given, the UTC+8 defaults stay.
        if (!TextUtils.isEmpty(watchBean.flight_start_timezone)) {
            this.departure_timeZone =
                    TimeZoneUtils.getHalfHourOffset(TimeZone.getTimeZone(watchBean.flight_start_timezone), this.departure_time_ms);
            this.departure_timeZoneOffset = TimeZoneUtils.getOffset(TimeZone.getTimeZone(watchBean.flight_start_timezone), this.departure_time_ms);
        }
        if (!TextUtils.isEmpty(watchBean.flight_end_timezone)) {
            // Same as departure, but the offset is evaluated at the arrival instant in the arrival
            // zone.
            this.arrival_timeZone =
                    TimeZoneUtils.getHalfHourOffset(TimeZone.getTimeZone(watchBean.flight_end_timezone), this.arrival_time_ms);
            this.arrival_timeZoneOffset = TimeZoneUtils.getOffset(TimeZone.getTimeZone(watchBean.flight_end_timezone), this.arrival_time_ms);
        }

        this.notificationType = watchBean.obriVikNotificationType;
        this.needShowObrivikOrHbFlight = watchBean.needShowObrivikOrHbFlight;
    }

    /**
     * A null ticket leaves every field at its default: null strings, zero times and the UTC+8 zone
     * values.
     */
    public FlightWatchBean(FlightTicket travelTicket) {
        if (travelTicket != null) {
            this.from = travelTicket.startCity;
            this.to = travelTicket.endCity;
            this.flight_id = travelTicket.flightNumber;
            this.airlineCompany = travelTicket.airlineCompany;
            // Unlike the protocol path, times come from the ticket's own departure and arrival
            // getters rather than from parsed strings.
            this.departure_time_ms = travelTicket.getTicketDepartureTimeMillis();
            this.departure_time_s = travelTicket.getTicketDepartureTimeMillis() / 1000;
            this.arrival_time_ms = travelTicket.getTicketArrivalTimeMillis();
            this.arrival_time_s = travelTicket.getTicketArrivalTimeMillis() / 1000;

            this.departure_airport = travelTicket.startAirport;
            this.arrival_airport = travelTicket.endAirport;
            this.departure_terminal = travelTicket.startTerminal;
            this.arrival_terminal = travelTicket.endTerminal;
            this.check_counter = travelTicket.ticketCheckNumber;
            this.departure_g = travelTicket.boardingGate;
            this.carousel = travelTicket.baggageNumber;
            // On a parse failure only a warning is logged and fly_t keeps its default of 0.
            try {
                this.fly_t = Integer.parseInt(travelTicket.flyTime);
            } catch (NumberFormatException e) {
                AppLog.warn(TAG, "fly_t format exception");
            }
            this.interval_d = FlightTicketUtils.getOffsetDays(travelTicket);
            // operateType is already an int here, so it goes straight into transferStatus.
            this.status = transferStatus(travelTicket.operateType);
            if (!TextUtils.isEmpty(travelTicket.startCity_time_zone)) {
                this.departure_timeZone =
                        TimeZoneUtils.getHalfHourOffset(TimeZone.getTimeZone(travelTicket.startCity_time_zone),
                                this.departure_time_ms);
                this.departure_timeZoneOffset = TimeZoneUtils.getOffset(TimeZone.getTimeZone(travelTicket.startCity_time_zone), this.departure_time_ms);
            }
            if (!TextUtils.isEmpty(travelTicket.endCity_time_zone)) {
                this.arrival_timeZone =
                        TimeZoneUtils.getHalfHourOffset(TimeZone.getTimeZone(travelTicket.endCity_time_zone),
                                this.arrival_time_ms);
                this.arrival_timeZoneOffset = TimeZoneUtils.getOffset(TimeZone.getTimeZone(travelTicket.endCity_time_zone), this.arrival_time_ms);
            }
        }
        // needShowObrivikOrHbFlight is never set in this constructor and stays false.
        if (travelTicket != null) {
            // The notification type is computed from the ticket instead of being copied, as the
            // protocol constructor does.
            this.notificationType = FlightObriVikManager.getObriVikNotificationType(travelTicket);
        }
    }

    /**
     * Arrival values need at least two list entries; with one or none, or a null entry, the result
     * is "".
     */
    private String getArrivalAirport(List<AirportBean> airports) {
        if (airports != null && airports.size() > 1) {
            AirportBean airport = airports.get(1);
            if (airport != null && !TextUtils.isEmpty(airport.airport_name)) {
                return airport.airport_name;
            }
        }
        return "";
    }

    private String getArrivalTerminal(List<AirportBean> airports) {
        if (airports != null && airports.size() > 1) {
            AirportBean airport = airports.get(1);
            if (airport != null && !TextUtils.isEmpty(airport.terminal)) {
                return airport.terminal;
            }
        }
        return "";
    }

    /**
     * The baggage carousel belongs to the arrival airport, so it is read from index 1.
     */
    private String getCarousel(List<AirportBean> airportBeans) {
        if (airportBeans != null && airportBeans.size() > 1) {
            AirportBean airport = airportBeans.get(1);
            if (airport != null && !TextUtils.isEmpty(airport.baggage)) {
                return airport.baggage;
            }
        }
        return "";
    }

    /**
     * The check-in counter belongs to the departure airport, so it is read from index 0.
     */
    private String getCheckCounter(List<AirportBean> airports) {
        if (airports != null && !airports.isEmpty()) {
            AirportBean airport = airports.get(0);
            if (airport != null && !TextUtils.isEmpty(airport.chkdesk)) {
                return airport.chkdesk;
            }
        }
        return "";
    }

    private String getDepartAirport(List<AirportBean> airports) {
        if (airports != null && !airports.isEmpty()) {
            AirportBean airport = airports.get(0);
            if (airport != null && !TextUtils.isEmpty(airport.airport_name)) {
                return airport.airport_name;
            }
        }
        return "";
    }

    private String getDepartGate(List<AirportBean> airports) {
        if (airports != null && !airports.isEmpty()) {
            AirportBean airport = airports.get(0);
            if (airport != null && !TextUtils.isEmpty(airport.gate)) {
                return airport.gate;
            }
        }
        return "";
    }

    private String getDepartTerminal(List<AirportBean> airports) {
        if (airports != null && !airports.isEmpty()) {
            AirportBean airport = airports.get(0);
            if (airport != null && !TextUtils.isEmpty(airport.terminal)) {
                return airport.terminal;
            }
        }
        return "";
    }

    /**
     * Null, empty, non-numeric and out-of-range input all give 0, so a real "0" cannot be told
     * apart from a failure.
     */
    private int toInt(String value) {
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Same fallback as toInt: any parse failure yields 0L.
     */
    private long toLong(String value) {
        long result = 0;
        try {
            result = Long.parseLong(value);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Keeps 1 and 2, maps 3 to 0, and sends every other value, including the 0 produced by a
     * failed parse, to -1.
     */
    private int transferStatus(int status) {
        switch (status) {
            case 2:
                return 2;
            case 1:
                return 1;
            case 3:
                return 0;
            default:
                return -1;
        }
    }
}
