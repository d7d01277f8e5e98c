/*
 * Lists ticket status codes. Several share values with the FlightStatusUtils travel codes: arrived
 * is 4, plan is 8, delay is 9 and canceled is 11.
 */
package com.vivo.assistant.vbs.utils;

public interface TicketStatusUtils {
    public static final int STATUS_CHANGE = 2;
    /**
     * STATUS_INVALID, STATUS_NORMAL and TICKET_STATUS_INVALIDE are all -1, so a check against any
     * of them matches the same value.
     */
    public static final int STATUS_INVALID = -1;
    public static final int STATUS_NORMAL = -1;
    public static final int STATUS_RETURN = 1;
    public static final int TICKET_OLD_STATUS_PLAN = 8;
    public static final int TICKET_STATUS_ARRIVED = 4;
    public static final int TICKET_STATUS_CANCELED = 11;
    public static final int TICKET_STATUS_CHANGE = 2;
    public static final int TICKET_STATUS_DELAY = 9;
    public static final int TICKET_STATUS_GO_TO_PARK = 16;
    public static final int TICKET_STATUS_INVALIDE = -1;
    public static final int TICKET_STATUS_PURCHASED_SUCCESS = 0;
    public static final int TICKET_STATUS_RETURN_TICKET = 1;
    public static final int TICKET_STATUS_STOP = 12;
    public static final int TICKET_STATUS_TRAVELING = 15;
    public static final int TICKET_STATUS_WAIT_TRAVEL = 14;
}
