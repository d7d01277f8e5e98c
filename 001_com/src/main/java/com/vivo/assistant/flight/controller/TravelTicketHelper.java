/*
 * Static helpers that turn a flight ticket's status fields and times into a policy type, a display
 * string, a notification type, spoken talkback text and reminder timestamps. getFlightPolicyType
 * is the hub: it tests cancellation, then isFlightEnded, then isInFlight, then boarding
 * sub-statuses, then minutes to departure. getFlightStatusText and getObriVikNotificationType each
 * map its result through their own switch. The reminder methods share
 * FlightDataManager.timeOffset, where -1 means no offset is known and they return early; they
 * otherwise return absolute epoch milliseconds. Other helpers build storage keys, record a first
 * push time in key-value storage, check a pair of strings and send a trip-info broadcast.
 */
package com.vivo.assistant.flight.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.card6.FlightCardUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.service2.SdkServiceRegistry;
import com.norsabex.flightsdk.business.utils.CommonUtils;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.storage.KVStorageManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import flight4.FlightDataManager;

import java.util.TimeZone;

/**
 * All members are static and the class holds no state of its own; the shared state it reads is
 * FlightDataManager.timeOffset, the key-value storage and the fence data from CommonUtils.
 */
public class TravelTicketHelper {
    /**
     * Policy type for a flight that has arrived: carousel change or plain arrival.
     */
    public static String getBaggagePolicyType(FlightTicket flightTicket) {

        String policyType;
        // getFlightPolicyType calls this only once the flight counts as ended, so the carousel
        // flag alone picks between the two post-arrival types. Both types have text in
        // getFlightStatusText and a notification type in getObriVikNotificationType.
        if (flightTicket.baggageNumberChange) {
            policyType = "flight_carousel_change";
        } else {
            policyType = "flight_status_arrival";
        }
        return policyType;
    }

    /**
     * Returns "HK", "MO" or "TW" when the city text contains a matching resource string, else an
     * empty string. Matching is by substring, so a longer city name that includes the resource
     * text also matches.
     */
    public static String getEndCityRegionCode(String endCity) {
        String regionCode = "";
        if (TextUtils.isEmpty(endCity)) {
            return regionCode;
        }
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        String hongkong = context.getString(R.string.hangkong);
        String macao = context.getString(R.string.aomen);
        // The checks are ordered and the first hit wins: R.string.hangkong, then R.string.aomen,
        // then the R.array.taiwan_city entries.
        if (endCity.contains(hongkong)) {
            regionCode = "HK";
        } else if (endCity.contains(macao)) {
            regionCode = "MO";
        } else {
            String[] taiWanCity = context.getResources().getStringArray(R.array.taiwan_city);
            if (taiWanCity != null) {
                // Entries are tested in array order and the loop stops at the first one contained
                // in endCity.
                for (int i = 0; i < taiWanCity.length; i++) {
                    String chinaTaiWanCity = taiWanCity[i];
                    if (endCity.contains(chinaTaiWanCity)) {
                        JoviLog.debug("VivoAssistant.TravelTicketHelper", " checkEndCityIsGAT get a taiwan city");
                        regionCode = "TW";
                        break;
                    }
                }
            }
        }
        JoviLog.debug("VivoAssistant.TravelTicketHelper", "checkEndCityIsGAT endCity is " + endCity);
        return regionCode;
    }

    /**
     * Fixes flightTicket.pushTicketTime to the time of the first call for this ticket id and
     * ticket type. The first call stores the current time under a derived key, and later calls
     * read it back, so the value stays the same across repeated pushes. Example: ticketId 7 and
     * type "X" give the key "7_XpushTicketTimeNormal".
     */
    public static void setPushTicketTime(FlightTicket flightTicket,String ticketType){
        String pushTicketTimeKey = flightTicket.ticketId + "_"+ticketType+"pushTicketTimeNormal";
        String norsabex = "norsabex";
        long ticketPushTime = KVStorageManager.getKVStorage(norsabex)
                .getLong(pushTicketTimeKey);
        JoviLog.info("VivoAssistant.TravelTicketHelper", "checkKey : " + pushTicketTimeKey);
        // A stored 0 is read as no earlier push recorded. The value is written to storage before
        // the ticket field is set, so the next call finds it.
        if (ticketPushTime == 0) {
            ticketPushTime = System.currentTimeMillis();
            KVStorageManager.getKVStorage(norsabex)
                    .putLong(pushTicketTimeKey,ticketPushTime);
            flightTicket.pushTicketTime = ticketPushTime;
        }else {
            flightTicket.pushTicketTime = ticketPushTime;
        }
        LogTool.i("VivoAssistant.TravelTicketHelper", "setPushTicketTime--------" + flightTicket.pushTicketTime);
    }


    /**
     * Builds "delete_<date>_<ticketId>"; for example, ticket 12 with date D gives "delete_D_12".
     * An empty date or a negative id yields an empty string, while id 0 is accepted.
     */
    public static String getDeleteSuperKey(int ticketId, String date) {
        String key = "";
        if (TextUtils.isEmpty(date) || ticketId < 0) {
            JoviLog.debug("VivoAssistant.TravelTicketHelper","getDeleteSuperKey ticketId = "+ticketId+",failed");
            return key;
        }
        key = "delete_"+date+"_"+ticketId;
        return key;
    }

    /**
     * Whole minutes from now until departure, truncated by the long division and clamped at 0. For
     * example, 90 seconds left gives 1. Any departure already past gives 0, which places past
     * departures in the 45-minute bucket of getFlightPolicyType.
     */
    public static int getMinutesToDeparture(FlightTicket flightTicket) {
        return Math.max((int) ((flightTicket.getTicketDepartureTimeMillis() - System.currentTimeMillis()) / 60000), 0);
    }

    /**
     * Display text for the ticket's current policy type, or an empty string.
     */
    public static String getFlightStatusText(Context context, FlightTicket flightTicket) {
        String status = "";
        // Policy types with no case below leave status empty; these are
        // departure_time_less_than_45MIN, departure_time_less_than_5H and flight_terminal_change.
        String policyType = getFlightPolicyType(context, flightTicket);
        if (TextUtils.isEmpty(policyType)) {
            JoviLog.debug("VivoAssistant.TravelTicketHelper", "policyType=null");
        } else {
            JoviLog.debug("VivoAssistant.TravelTicketHelper", "policyType=" + policyType);
            switch (policyType) {
                case "flight_wait_go":
                    status = context.getString(R.string.waiting_departure);
                    break;
                case "flight_carousel_change":
                    status = context.getString(R.string.flight_carousel_change);
                    break;
                case "flight_status_arrival":
                    status = context.getString(R.string.flight_arrive);
                    break;
                case "flight_success_ticket_issued":
                    status = context.getString(R.string.flight_status_success_ticket_issued);
                    break;
                case "flight_status_flying":
                    status = context.getString(R.string.flight_status_flying);
                    break;
                case "flight_status_delay":
                    status = context.getString(R.string.flight_delay_status);
                    break;
                case "flight_status_cancel":
                    status = context.getString(R.string.flight_status_is_cancle);
                    break;
                case "flight_board_gate_change":
                    status = context.getString(R.string.flight_baggage_change);
                    break;
                case "flight_boarding_open":
                    status = context.getString(R.string.flight_status_boarding_open);
                    break;
                case "flight_boarding_urge":
                    status = context.getString(R.string.flight_status_boarding_urge);
                    break;
                case "flight_boarding_end":
                    status = context.getString(R.string.flight_boarding_end);
                    break;
            }
        }
        return status;
    }

    /**
     * Derives the policy type from the flight status, boarding state and minutes left to departure.
     */
    public static String getFlightPolicyType(Context context, FlightTicket flightTicket) {
        String str;
        // Minutes are computed once, up front. The branches below are tested top to bottom and the
        // first match wins, so cancellation outranks arrival, arrival outranks flying, and any
        // boarding sub-status outranks the time buckets.
        int minToDep = getMinutesToDeparture(flightTicket);
        long currentTime = System.currentTimeMillis();
        // Cancellation is matched three ways: the localized cancel text, the status code "QX", or
        // operateType equal to 3.
        if (TextUtils.equals(flightTicket.flightStatus, context.getString(R.string.net_flight_status_cancel)) || "QX".equals(flightTicket.flightStatusCode) || flightTicket.operateType == 3) {
            str = "flight_status_cancel";
        } else if (isFlightEnded(context, currentTime, flightTicket)) {
            JoviLog.debug("VivoAssistant.TravelTicketHelper", "getFlightPolicyType: flightStatus=" + flightTicket.flightStatus + ", checkIsInDestAirPort=" + flightTicket.checkIsInDestAirPort());
            str = getBaggagePolicyType(flightTicket);
        } else if (isInFlight(context, flightTicket, true)) {
            str = "flight_status_flying";
        } else if (TextUtils.equals(flightTicket.flightSubStatus, context.getString(R.string.flight_status_boarding_end))) {
            str = "flight_boarding_end";
        } else if (TextUtils.equals(flightTicket.flightSubStatus, context.getString(R.string.flight_status_urged_boarding))) {
            str = "flight_boarding_urge";
        } else if (TextUtils.equals(flightTicket.flightSubStatus, context.getString(R.string.flight_status_boarding_start))
                || TextUtils.equals(flightTicket.flightSubStatus, context.getString(R.string.flight_status_boarding))) {
            str = "flight_boarding_open";
        } else if (minToDep <= 45) {
            if (TextUtils.equals(flightTicket.flightStatus, context.getString(R.string.net_flight_status_delay))) {
                str = "flight_status_delay";
            } else if (flightTicket.boardingGateChange) {
                str = "flight_board_gate_change";
            } else {
                str = "departure_time_less_than_45MIN";
            }
        } else if (minToDep <= 300) {
            if (TextUtils.equals(flightTicket.flightStatus, context.getString(R.string.net_flight_status_delay))) {
                str = "flight_status_delay";
            } else if (flightTicket.boardingGateChange) {
                str = "flight_board_gate_change";
            } else {
                str = "departure_time_less_than_5H";
            }
        } else if (minToDep <= 1440) {
            if (TextUtils.equals(flightTicket.flightStatus, context.getString(R.string.net_flight_status_delay))) {
                str = "flight_status_delay";
            } else if (flightTicket.startTerminalChange) {
                str = "flight_terminal_change";
            } else {
                str = "flight_wait_go";
            }
        } else {
            if (TextUtils.equals(flightTicket.flightStatus, context.getString(R.string.net_flight_status_delay))) {
                str = "flight_status_delay";
            } else if (flightTicket.startTerminalChange) {
                str = "flight_terminal_change";
            } else {
                str = "flight_success_ticket_issued";
            }
        }
        return str;
    }

    /**
     * Builds the spoken text for one notification type from ticket fields and string resources,
     * joining parts with "-". An unknown type, or missing key fields, leaves an empty string.
     * notificationType must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public static String buildTalkBackText(@NonNull FlightTicket flightTicket, String notificationType) {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        JoviLog.debug("VivoAssistant.TravelTicketHelper", "notificationType : " + notificationType);
        String flightTalkBack = "";
        // Airport names and times are built before the switch, even though each case uses only
        // some of them.
        String startAirport = FlightCardUtils.buildAirportName(flightTicket.startAirport, flightTicket.startTerminal, flightTicket.startCity);
        String endAirport = FlightCardUtils.buildAirportName(flightTicket.endAirport, flightTicket.endTerminal, flightTicket.endCity);
        // Planned start and end times are formatted in the departure and arrival cities' own time
        // zones. endShTime instead formats the arrival time in the fixed zone from
        // TimeUtils.getShanghaiTimeZone.
        String startTime = TimeUtils.formatDateTimeMinute(flightTicket.getTicketPlanStartTimeMillis(), TimeZone.getTimeZone(flightTicket.startCity_time_zone));
        String endTime = TimeUtils.formatDateTimeMinute(flightTicket.getTicketPlanEndTimeMillis(), TimeZone.getTimeZone(flightTicket.endCity_time_zone));
        String endShTime = TimeUtils.formatDateTimeMinute(flightTicket.getTicketArrivalTimeMillis(), TimeUtils.getShanghaiTimeZone());
        switch (notificationType) {
            // The take-off text is produced only when the formatted arrival time is non-empty.
            case "flight_take_off_obrivik_notification":
                if (!TextUtils.isEmpty(endShTime)) {
                    flightTalkBack = context.getString(R.string.flight_talkback_take_off, flightTicket.flightNumber, endShTime, endAirport);
                    if (!TextUtils.isEmpty(endAirport)) {
                        flightTalkBack += endAirport;
                    }
                }
                break;
            case "flight_delay_obrivik_notification":
                // Uses TimeManager's standard time rather than the device clock; judgeTime1 is 4
                // hours and judgeTime2 is 45 minutes before the planned start. Example with a
                // planned start of 10:00: at 9:30 only the gate is added, at 7:00 both the
                // check-in counter and the gate are added, and at 5:00 the prefix is rebuilt with
                // the departure airport appended.
                long time = TimeManager.getStandardCurrentTime();
                long judgeTime1 = flightTicket.getTicketPlanStartTimeMillis() - (Long) (4 * 60 * 60 * 1000L);
                long judgeTime2 = flightTicket.getTicketPlanStartTimeMillis() - (Long) (45 * 60 * 1000L);
                flightTalkBack = context.getString(R.string.flight_talkback_flight_prefix, flightTicket.flightNumber, startTime);
                if (time >= judgeTime2) { //登机口开始前45分钟
                    if (!TextUtils.isEmpty(flightTicket.boardingGate)) {
                        flightTalkBack += ("-" + context.getString(R.string.flight_talkback_with_board, flightTicket.boardingGate));
                    }
                } else if (time >= judgeTime1) { //登机前4小时
                    if (!TextUtils.isEmpty(flightTicket.ticketCheckNumber)) {
                        flightTalkBack += ("-" + context.getString(R.string.flight_talkback_with_check_in, flightTicket.ticketCheckNumber));
                    }
                    if (!TextUtils.isEmpty(flightTicket.boardingGate)) {
                        flightTalkBack += ("-" + context.getString(R.string.flight_talkback_with_board, flightTicket.boardingGate));
                    }
                } else {
                    flightTalkBack = context.getString(R.string.flight_talkback_flight_prefix, flightTicket.flightNumber, startTime + startAirport);
                }
                // The delay suffix is added after every branch of this case.
                flightTalkBack += ("-" + context.getString(R.string.flight_talkback_with_delay));
                break;
            case "flight_boarding_start_obrivik_notification":
                flightTalkBack = context.getString(R.string.flight_talkback_start_boarding, flightTicket.flightNumber, startTime);
                if (!TextUtils.isEmpty(flightTicket.boardingGate)) {
                    flightTalkBack += ("-" + context.getString(R.string.flight_talkback_with_board, flightTicket.boardingGate));
                }
                break;
            case "flight_check_in_overdue_obrivik_notification":
                flightTalkBack = context.getString(R.string.flight_talkback_flight_prefix, flightTicket.flightNumber, startTime);
                if (!TextUtils.isEmpty(flightTicket.boardingGate)) {
                    flightTalkBack += ("-" + context.getString(R.string.flight_talkback_with_board, flightTicket.boardingGate));
                }
                // A travelStatus of 9 appends the same delay suffix the delay case uses; the
                // departure, arrival-station and gate-change cases test the same value.
                if (flightTicket.travelStatus == 9) {
                    flightTalkBack += ("-" + context.getString(R.string.flight_talkback_with_delay));
                }
                break;
            case "flight_departure_obrivik_notification":
                if (flightTicket.travelStatus == 9) {
                    flightTalkBack = context.getString(R.string.flight_talkback_flight_prefix, flightTicket.flightNumber, startTime + startAirport);
                    flightTalkBack += ("-" + context.getString(R.string.flight_talkback_with_delay));
                } else {
                    flightTalkBack = context.getString(R.string.flight_talkback_departure_prefix, startTime, startAirport);
                }
                break;
            case "flight_arrival_station_obrivik_notification":
                flightTalkBack = context.getString(R.string.flight_talkback_flight_prefix, flightTicket.flightNumber, startTime);
                if (!TextUtils.isEmpty(flightTicket.ticketCheckNumber)) {
                    flightTalkBack += ("-" + context.getString(R.string.flight_talkback_with_check_in, flightTicket.ticketCheckNumber));
                }
                if (!TextUtils.isEmpty(flightTicket.boardingGate)) {
                    flightTalkBack += ("-" + context.getString(R.string.flight_talkback_with_board, flightTicket.boardingGate));
                }
                if (flightTicket.travelStatus == 9) {
                    flightTalkBack += ("-" + context.getString(R.string.flight_talkback_with_delay));
                }
                break;
            case "flight_boarding_gate_change_obrivik_notification":
                // Without a boarding gate the text stays empty. The parts are collected in a local
                // variable and assigned only at the end.
                if (!TextUtils.isEmpty(flightTicket.boardingGate)) {
                    String gate = context.getString(R.string.flight_talkback_flight_prefix, flightTicket.flightNumber, startTime);
                    if (!TextUtils.isEmpty(flightTicket.ticketCheckNumber)) {
                        gate += ("-" + context.getString(R.string.flight_talkback_with_check_in, flightTicket.ticketCheckNumber));
                    }
                    gate += ("-" + context.getString(R.string.flight_talkback_with_baggage_change, flightTicket.boardingGate));
                    if (flightTicket.travelStatus == 9) {
                        gate += ("-" + context.getString(R.string.flight_talkback_with_delay));
                    }
                    flightTalkBack = gate;
                }
                break;
            case "flight_purchase_trigger_obrivik_notification":
                flightTalkBack = context.getString(R.string.flight_talkback_departure_prefix, startTime, startAirport);
                // The arrival part follows a comma only when both the arrival time and the arrival
                // airport are non-empty; otherwise only the departure part is spoken.
                if (!TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(endAirport)) {
                    flightTalkBack += ("," + context.getString(R.string.flight_talkback_arrival, endTime, endAirport));
                }
                break;
            case "flight_baggage_obrivik_notification":
                JoviLog.debug("VivoAssistant.TravelTicketHelper", "TYPE_FLIGHT_BAGGAGE_NOTIFICATION : baggageNumberChange is " + flightTicket.baggageNumberChange);
                // When baggageNumberChange is set, the number is wrapped in the change message;
                // otherwise it follows the prefix directly. An empty baggageNumber leaves the text
                // empty either way.
                if (flightTicket.baggageNumberChange) {
                    if (!TextUtils.isEmpty(flightTicket.baggageNumber)) {
                        flightTalkBack = context.getString(R.string.flight_talkback_baggage_prefix) + context.getString(R.string.flight_talkback_change_with_nunmber, flightTicket.baggageNumber);
                    }
                } else {
                    if (!TextUtils.isEmpty(flightTicket.baggageNumber)) {
                        flightTalkBack = context.getString(R.string.flight_talkback_baggage_prefix) + flightTicket.baggageNumber;
                    }
                }
                break;
            default:
                break;
        }
        JoviLog.debug("VivoAssistant.TravelTicketHelper", "flightTalkBack : " + flightTalkBack);
        return flightTalkBack;
    }

    /**
     * Maps the ticket's current policy type to the matching notification type.
     */
    public static String getObriVikNotificationType(Context context, FlightTicket flightTicket) {
        String notificationID = "";
        String policyType = TravelTicketHelper.getFlightPolicyType(context, flightTicket);
        // Each value getFlightPolicyType can return has a case here, and that method never returns
        // null, so the switch cannot throw and the default is not reached for its results.
        switch (policyType) {
            case "flight_wait_go":
                JoviLog.debug("VivoAssistant.TravelTicketHelper", "sendObriVikWhenCreateNewCard, wait go");
                notificationID = "flight_waitgo_notification";
                break;
            case "flight_carousel_change":
                JoviLog.debug("VivoAssistant.TravelTicketHelper", "sendObriVikWhenCreateNewCard, bag change");
                notificationID = "flight_bag_change_notification";
                break;
            case "flight_status_arrival":
                JoviLog.debug("VivoAssistant.TravelTicketHelper", "sendObriVikWhenCreateNewCard, arrival");
                notificationID = "flight_arrived_dest_notication";
                break;
            case "departure_time_less_than_5H":
                notificationID = "flight_depature_less_5h_notification";
                break;
            // Under 45 minutes maps to the check-in-overdue type, which buildTalkBackText also
            // handles. Several other results here, such as the 5-hour and wait-go types, have no
            // case there and get empty talkback.
            case "departure_time_less_than_45MIN":
                notificationID = "flight_check_in_overdue_obrivik_notification";
                break;
            case "flight_success_ticket_issued":
                JoviLog.debug("VivoAssistant.TravelTicketHelper", "sendObriVikWhenCreateNewCard, success ticket issued");
                notificationID = "flight_purchase_trigger_obrivik_notification";
                break;
            case "flight_status_flying":
                JoviLog.debug("VivoAssistant.TravelTicketHelper", "sendObriVikWhenCreateNewCard, flying");
                notificationID = "flight_take_off_obrivik_notification";
                break;
            case "flight_status_delay":
                JoviLog.debug("VivoAssistant.TravelTicketHelper", "sendObriVikWhenCreateNewCard, delay");
                notificationID = "flight_delay_obrivik_notification";
                break;
            case "flight_status_cancel":
                JoviLog.debug("VivoAssistant.TravelTicketHelper", "sendObriVikWhenCreateNewCard, cancel");
                notificationID = "flight_cancel_obrivik_notification";
                break;
            case "flight_board_gate_change":
                JoviLog.debug("VivoAssistant.TravelTicketHelper", "sendObriVikWhenCreateNewCard, board gate change");
                notificationID = "flight_boarding_gate_change_obrivik_notification";
                break;
            case "flight_boarding_open":
                JoviLog.debug("VivoAssistant.TravelTicketHelper", "sendObriVikWhenCreateNewCard, start boarding");
                notificationID = "flight_boarding_start_obrivik_notification";
                break;
            case "flight_boarding_urge":
                JoviLog.debug("VivoAssistant.TravelTicketHelper", "sendObriVikWhenCreateNewCard, boarding urge");
                notificationID = "flight_boarding_urge_notification";
                break;
            case "flight_boarding_end":
                JoviLog.debug("VivoAssistant.TravelTicketHelper", "sendObriVikWhenCreateNewCard, boarding end");
                notificationID = "flight_boarding_end_obrivik_notification";
                break;
            case "flight_terminal_change":
                JoviLog.debug("VivoAssistant.TravelTicketHelper", "sendObriVikWhenCreateNewCard, terminal change");
                notificationID = "flight_dept_terminal_change_notification";
                break;
            default:
                break;
        }
        JoviLog.debug("VivoAssistant.TravelTicketHelper", "sendObriVik match Notification " + notificationID);
        return notificationID;
    }

    /**
     * Returns an absolute reminder time 6 hours before timeMillis for overseas flights, or 5 hours
     * before otherwise, measured against FlightDataManager's corrected time. It returns 0 when
     * timeMillis is 0 or no time offset is known, and -1 when the lead point has already passed.
     * isOverSea is unboxed, so a null Boolean throws NullPointerException.
     */
    public static long getRemindTime(Boolean isOverSea, long timeMillis) {
        long remindTime = -1L;
        if (timeMillis == 0 || FlightDataManager.timeOffset ==-1L) {
            JoviLog.debug("VivoAssistant.TravelTicketHelper", "getRemindTime==timeOffset=" + FlightDataManager.timeOffset);
            return 0;
        }
        long currentTime = FlightDataManager.getInstance().getCorrectedTime();
        long threeHoursPreDepTime = timeMillis - (isOverSea ? 21600000L : 18000000L);
        if (currentTime <= threeHoursPreDepTime) {
            remindTime = threeHoursPreDepTime;
            // Example: for a domestic departure at T with corrected time T - 5 h - 30 s, the lead
            // point is only 30 s ahead, so the result becomes T - 5 h + 60 s.
            if((remindTime - currentTime)<60000L){
                //如果正常推送，距离当前服务器时间小于1分钟的话，不做推送。往后推一分钟做推送
                remindTime+=60000L;
            }
        }
        return remindTime;
    }

    /**
     * Returns timeMillis minus 4 hours, clamped at 0 for small inputs. There is no comparison with
     * the current time, so the result may already be in the past. A result of 0 also signals a
     * zero input or an unknown offset.
     */
    public static long getRemindTimeBeforeStart(long timeMillis) {
        long remindTime;
        if (timeMillis == 0 || FlightDataManager.timeOffset ==-1L) {
            JoviLog.debug("VivoAssistant.TravelTicketHelper", "getObriVikRemindTime,startTime is 0 or timeOffset=" + FlightDataManager.timeOffset);
            return 0;
        }
        //登机前4小时推送
        remindTime = timeMillis - 4 * 60 * 60 * 1000l;
        if(remindTime<0){
            remindTime = 0;
        }
        return remindTime;
    }

    /**
     * Schedules a reminder 12 hours (43,200 s) before timeMillis, measured against the device
     * clock plus FlightDataManager.timeOffset. If that point has already passed, the reminder is
     * set 20 seconds from now. If it lies less than 20 seconds ahead, it becomes timeMillis -
     * 43,180 s, which is 20 seconds after the 12-hour point.
     */
    public static long getRemindTimeBeforeDeparture(long timeMillis) {
        long remindTime;
        if (timeMillis == 0 || FlightDataManager.timeOffset ==-1L) {
            JoviLog.debug("VivoAssistant.TravelTicketHelper", "getObriVikRemindTime,startTime is 0 or timeOffset=" + FlightDataManager.timeOffset);
            return 0;
        }
       long currentTime = System.currentTimeMillis()+FlightDataManager.timeOffset;
        //登机前12小时推送
        remindTime = timeMillis - 12 * 60 * 60 * 1000l;
       // Example: with the 12-hour point 5 s ahead, the else branch moves it 20 s later, to 25 s
       // from now.
       if(currentTime>remindTime){
           remindTime = currentTime+20000L;
       }else if(remindTime-currentTime<20000L){
           remindTime = timeMillis - 43180 * 1000l;
       }
        return remindTime;
    }

    /**
     * True only strictly between the lead point and departure. The lead is 6 hours when
     * isFlightOverseasOrGAT is true and 5 hours otherwise. A zero departure time or an unknown
     * offset gives false, and the current time is System.currentTimeMillis() plus timeOffset.
     */
    public static boolean isInRemindWindow(@NonNull FlightTicket flightTicket) {
        long timeMillis = flightTicket.getTicketDepartureTimeMillis();
        if(timeMillis == 0 || FlightDataManager.timeOffset ==-1L){
            JoviLog.debug("VivoAssistant.TravelTicketHelper", "getRemindTime==timeOffset=" + FlightDataManager.timeOffset);
            return false;
        }
        long currentTime = System.currentTimeMillis()+FlightDataManager.timeOffset;
        long threeHoursPreDepTime = timeMillis - (flightTicket.isFlightOverseasOrGAT() ?  21600000L : 18000000L);
        return (currentTime < timeMillis) && (currentTime > threeHoursPreDepTime);

    }

    /**
     * A flight counts as ended when any of these holds: its actual end time has passed, its status
     * code is "DT", or its status text equals the arrival string. It also counts as ended when the
     * looser isInFlight test holds, checkIsInDestAirPort is true and the fence data value is 1.
     * Short-circuiting means the fence data is read only when the earlier tests fail. currentTime
     * is used only for the end-time check.
     */
    public static boolean isFlightEnded(Context context, long currentTime, FlightTicket flightTicket) {
        JoviLog.debug("VivoAssistant.TravelTicketHelper", "getFlightPolicyType: flightStatus=" + flightTicket.flightStatus + ", checkIsInDestAirPort=" + flightTicket.checkIsInDestAirPort());
        return ((flightTicket.realEndTime > 0 && currentTime >= flightTicket.realEndTime)
                || TextUtils.equals("DT", flightTicket.flightStatusCode)
                || context.getString(R.string.flight_arrive).equals(flightTicket.flightStatus))
                || (isInFlight(context, flightTicket, false) && flightTicket.checkIsInDestAirPort() && (CommonUtils.getNorsabexFenceData().getValue() == 1));
    }

    /**
     * match1 comes from the take-off status text or the code "QF", and match2 from an actual start
     * time that has passed. match3 comes from the first available fallback, in this order: the
     * departure airport with fence data value 2, then readyStartTime, then startTime. Once
     * realStartTime is set, none of the fallbacks is consulted.
     */
    public static boolean isInFlight(Context context, FlightTicket flightTicket, boolean checkBoardingAlready) {
        boolean match1 =  TextUtils.equals(flightTicket.flightStatus, context.getString(R.string.net_flight_status_take_off)) ||
                TextUtils.equals("QF", flightTicket.flightStatusCode);
        boolean match2;
        boolean match3;
        JoviLog.debug("VivoAssistant.TravelTicketHelper", "isInFlight realStartTime:" + flightTicket.realStartTime + ",readyStartTime:" + flightTicket.readyStartTime + ",startTime:" + flightTicket.startTime + ",flightStatus:" + flightTicket.flightStatus);
        if (flightTicket.realStartTime > 0) {
            match2 =  System.currentTimeMillis() >= flightTicket.realStartTime;
            match3 = false;
        } else if(flightTicket.checkIsInDepAirPort()){
            match2 = false;
            match3 = (CommonUtils.getNorsabexFenceData().getValue() == 2);
        }else if (flightTicket.readyStartTime > 0) {
            match2 = false;
            match3 = System.currentTimeMillis() >= flightTicket.readyStartTime;
        } else if (flightTicket.startTime > 0) {
            match2 = false;
            match3 = System.currentTimeMillis() >= flightTicket.startTime;
        } else {
            match2 = false;
            match3 = false;
        }
        JoviLog.debug("VivoAssistant.TravelTicketHelper", "isInFlight match1:" + match1 + ",match2:" + match2 + ",match3:" + match3);
        // Example: with no realStartTime, a readyStartTime already past and a sub-status other
        // than boarding-end, the result is true when the flag is false and false when it is true,
        // unless match1 holds.
        if (checkBoardingAlready) {
            return match1 || match2 || (match3 && TextUtils.equals(flightTicket.flightSubStatus, context.getString(R.string.flight_status_boarding_end)));
        } else {
            return match1 || match2 || match3;
        }
    }

    public static boolean areBothValid(String string1, String string2) {
        // True only if both strings are non-empty, not the text "null" in any letter case, and not
        // whitespace only. The empty check runs before trim(), so a null never reaches it; for
        // example, (" ", "A") and ("NULL", "A") both give false.
        return !(TextUtils.isEmpty(string1) || "null".equalsIgnoreCase(string1) || string1.trim().length() == 0
                || TextUtils.isEmpty(string2) || "null".equalsIgnoreCase(string2) || string2.trim().length() == 0);
    }

    public static void sendTripInfoReadBroadcast(boolean isReBoot) {
        JoviLog.debug("VivoAssistant.TravelTicketHelper","sendBroadcastToReadTripInfo,isReboot="+isReBoot);
        // Sends an explicit broadcast limited to one package, carrying the reboot flag as an
        // extra; only receivers holding the named permission get it.
        Intent intent = new Intent();
        intent.setPackage("com.vivo.assistant");
        intent.setAction("com.vivo.tripinfo.read");
        intent.putExtra("assistant_process_reboot",isReBoot);
        ISdkContext context = SdkServiceRegistry.getService(ISdkContext.class);
        context.getAppContext().sendBroadcast(intent, "com.vivo.assistant.SEND_BROADCAST");
    }

}
