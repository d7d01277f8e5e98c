/*
 * Collects flight status labels loaded from string resources, plus several families of int status
 * codes. The int fields are compile-time constants copied into callers. Each String is read
 * through ResourceUtils once, when the interface is first initialized, so the labels keep the
 * language that was active at that moment.
 */
package com.vivo.assistant.vbs.utils;

import com.vivo.assistant.vbs.R;

import app.resource.ResourceUtils;

public interface FlightStatusUtils {
    public static final String ALTERNATE = ResourceUtils.getString(R.string.net_flight_status_alternate);
    public static final String ARRIVE = ResourceUtils.getString(R.string.net_flight_status_arrive);
    public static final String CANCEL = ResourceUtils.getString(R.string.net_flight_status_cancel);
    public static final String CRASH = ResourceUtils.getString(R.string.flight_status_crash);
    public static final String DELAY = ResourceUtils.getString(R.string.net_flight_status_delay);
    public static final String LOST_CONTACT = ResourceUtils.getString(R.string.flight_status_lost_contact);
    public static final String PLAN = ResourceUtils.getString(R.string.net_flight_status_plan);
    public static final String RETURN = ResourceUtils.getString(R.string.net_flight_status_return);
    /**
     * Three cancel codes exist in separate families: STATUS_CANCEL is 0, TICKET_STATUS_CANCEL is 3
     * and TRAVEL_STATUS_CANCEL is 11. Compare against the one that matches the field being
     * checked.
     */
    public static final int STATUS_CANCEL = 0;
    public static final String TAKE_OFF = ResourceUtils.getString(R.string.net_flight_status_take_off);
    public static final int TICKET_STATUS_CANCEL = 3;
    public static final int TICKET_SUB_STATUS_BOARDING_GATE_CHANGE = 1003;
    public static final int TRAVEL_STATUS_ARRIVAL_SUCCESS = 4;
    public static final int TRAVEL_STATUS_BACK_ORIGINAL = 5;
    public static final int TRAVEL_STATUS_CANCEL = 11;
    public static final int TRAVEL_STATUS_DELAY = 9;
    public static final int TRAVEL_STATUS_OTHER_PLACE = 6;
    public static final int TRAVEL_STATUS_PLAN = 8;
    public static final int TRAVEL_STATUS_TAKEOFF = 7;
    public static final String WARNING = ResourceUtils.getString(R.string.weather_notranslate_alert);
}
