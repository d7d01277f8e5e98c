/*
 * Builds the localized text lines of a flight card: the status line, the help line at the bottom,
 * the function button label, and the departure and arrival side texts, along with whether those
 * side texts should roll. Every method is static and keeps no state beyond the shared log tag, so
 * the methods can be called in any order. The bean-based methods read a NorsabexFlightBean through
 * FlightBeanUtils, compare its times with System.currentTimeMillis(), and pick resource strings by
 * PolicyType and by NotifyPolicy.isSupportedService(serviceId). The methods whose names contain
 * "Nor" apply the same carousel rules to a FlightTicket's public time fields.
 */
package app.flight.sms;

import android.content.Context;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.assistant.AssistantCardUtils;
import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.CalendarUtils;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.business.utils.FlightUIHelper;
import com.norsabex.flightsdk.common.GsonTool;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import java.util.TimeZone;

import logging.AssistantLog;

import org.jetbrains.annotations.NotNull;

import app.card6.FlightCardUtils;

/**
 * Business logic to assemble cards needed by the mobile phone assistant.
 */
public class NorsabexUIHelper {
    /**
     * Log tag shared by every AssistantLog call in this class, so all of its debug output can be
     * filtered together.
     */
    private static final String TAG = "NorsabexUIHelper";

    /**
     * Get the main content of the state bar.
     *
     * @param context    context
     * @param policyType policyType
     * @param bean       bean
     * @return StatusAndMainContent
     */
    public static String getStatusAndMainContent(Context context, PolicyType policyType, String serviceId,NorsabexFlightBean bean) {
        // The status line is built in two stages. The switch first picks a status label, usually
        // joined with " | " to the detail the traveller needs next. The delay flag may then
        // rewrite the label part. The detail placeholders below stay "--" whenever the matching
        // bean field is empty, so a detail never comes out blank.
        String statusAndMainContent = null;
        // Despite its name, this local only ever receives the baggage carousel value, in the
        // INFLIGHT and ARRIVE cases.
        String boardingTime = "--";
        String boardingGate = "--";
        String checkinCounter = "--";
        String seatNum = "--";

        // The flag is computed before the switch so that the delay rewrite at the end applies to
        // whichever label the switch chose. The policy type is passed by its enum name.
        boolean isNeedShowDelay = FlightBeanUtils.getShowDelayStatus(bean, policyType.name());
        AssistantLog.debug(TAG, "getStatusAndMainContent policyType:" + policyType+",serviceId:"+serviceId
                + ",isNeedShowDelay:" + isNeedShowDelay+",bean:"+ GsonTool.toJson(bean));
        // This is the fallback label. Any policy type the switch leaves unset keeps this text,
        // including SECURITYCHECKED when NotifyPolicy does not support the service.
        statusAndMainContent = context.getString(R.string.flight_status_waiting_to_travel);
        switch (policyType) {
            case TICKETBUYED:
                statusAndMainContent = context.getString(R.string.flight_status_success_ticket_issued);
                break;
            case WAITGO:
                statusAndMainContent = context.getString(R.string.flight_status_waiting_to_travel);
                break;
            case BOOKOPENED:
                // Services accepted by NotifyPolicy.isSupportedService get the "open" wording. All
                // other services get the "can" wording for the same pre check-in stage.
                if(NotifyPolicy.isSupportedService(serviceId)){
                    statusAndMainContent = context.getString(R.string.action_pre_check_in_open);
                }else {
                    statusAndMainContent = context.getString(R.string.action_pre_check_in_can);
                }

                break;
            case ONLINEOPENED:
                // The split is the same as for BOOKOPENED: supported services get the online
                // check-in text, and others get the plain check-in text.
                if(NotifyPolicy.isSupportedService(serviceId)){
                    statusAndMainContent = context.getString(R.string.flight_status_online_check_in_open);

                }else {
                    statusAndMainContent = context.getString(R.string.flight_status_check_in_open);
                }

                break;
            // For supported services, the detail after the checked-in label depends on the time
            // left before departure. More than 24 h shows the seat. Between 5 h and 24 h shows the
            // check-in counter. Under 5 h shows the gate if the traveller is at the departure
            // airport, and the counter otherwise. Example: a departure 30 h away gives "checked in
            // | seat 12A", while one 3 h away with the traveller not at the airport gives the
            // counter.
            case CHECKEDIN:
                if(NotifyPolicy.isSupportedService(serviceId)){
                    // 24*60*60*1000 is 86,400,000 and 5*60*60*1000 is 18,000,000. Both fit in an
                    // int and are widened to long for the comparison. A departure already in the
                    // past gives a negative difference and falls through to the airport or counter
                    // branches.
                    if((FlightBeanUtils.getDepartTimeInMillis(bean) - System.currentTimeMillis())>24*60*60*1000){
                        AssistantLog.debug(TAG, "getStatusAndMainContent more than 24h");
                        if (!TextUtils.isEmpty(bean.getSeatNum())) {
                            seatNum = bean.getSeatNum();
                        }
                        statusAndMainContent = context.getString(R.string.flight_checked_in) + " | " + context.getString(R.string.train_seat_num) + seatNum;
                    }else if(((FlightBeanUtils.getDepartTimeInMillis(bean) - System.currentTimeMillis())<=24*60*60*1000)&&
                    ((FlightBeanUtils.getDepartTimeInMillis(bean) - System.currentTimeMillis())>5*60*60*1000)){
                        AssistantLog.debug(TAG, "getStatusAndMainContent less than 24h and more than 5h");
                        if (!TextUtils.isEmpty(bean.getCheckinCounter())) {
                            checkinCounter = bean.getCheckinCounter();
                        }
                        statusAndMainContent = context.getString(R.string.flight_checked_in) + " | " + context.getString(R.string.flight_check_in_mouth) + checkinCounter;
                    }else if(bean.isInDepAirPort){
                        if (!TextUtils.isEmpty(bean.getBoardingGate())) {
                            boardingGate = bean.getBoardingGate();
                        }
                        statusAndMainContent = context.getString(R.string.flight_checked_in) + " | " + context.getString(R.string.flight_boarding_gate) + boardingGate;
                    }else {
                        if (!TextUtils.isEmpty(bean.getCheckinCounter())) {
                            checkinCounter = bean.getCheckinCounter();
                        }
                        statusAndMainContent = context.getString(R.string.flight_checked_in) + " | " + context.getString(R.string.flight_check_in_mouth) + checkinCounter;
                    }


                }else {
                    // Unsupported services get the bare checked-in label with no " | ", so a delay
                    // flag replaces the whole line.
                    statusAndMainContent = context.getString(R.string.flight_checked_in);
                }

                break;
            // The three provider reminders share one rule chain, checked in order. A boarded
            // traveller sees the seat. A traveller who has checked in and passed security sees the
            // gate, as does one at the departure airport; at the 45-minute reminder the security
            // flag is not needed. At the 45-minute reminder the gate is also shown in every
            // remaining case. Otherwise the check-in counter is shown. Example: PROVIDERBEFORE2H,
            // checked in, security not flagged, not at the airport gives the counter.
            case PROVIDERBEFORE5H:
            case PROVIDERBEFORE2H:
            case PROVIDERBEFORE45MIN:
                AssistantLog.debug(TAG, "getStatusAndMainContent userBoardingStatus:" + bean.isUserBoardingStatus()+",userCheckinStatus:"+bean.isUserCheckinStatus()+",securityCheck:"+bean.isSecurityCheck()+",policyType:"+policyType);
                if (bean.isUserBoardingStatus()) {
                    if (!TextUtils.isEmpty(bean.getSeatNum())) {
                        seatNum = bean.getSeatNum();
                    }
                    // These reminder lines carry no status label and no "|", so if the bean is
                    // delayed the whole text becomes the delay label.
                    statusAndMainContent = context.getString(R.string.train_seat_num) + seatNum;
                } else if ((bean.isUserCheckinStatus() && !bean.isUserBoardingStatus() && (bean.isSecurityCheck() || policyType==PolicyType.PROVIDERBEFORE45MIN)) || bean.isInDepAirPort) {
                    if (!TextUtils.isEmpty(bean.getBoardingGate())) {
                        boardingGate = bean.getBoardingGate();
                    }
                    statusAndMainContent = context.getString(R.string.flight_boarding_gate) + boardingGate;
                } else if (policyType == PolicyType.PROVIDERBEFORE45MIN) {
                    if (!TextUtils.isEmpty(bean.getBoardingGate())) {
                        boardingGate = bean.getBoardingGate();
                    }
                    statusAndMainContent = context.getString(R.string.flight_boarding_gate) + boardingGate;
                } else {
                    if (!TextUtils.isEmpty(bean.getCheckinCounter())) {
                        checkinCounter = bean.getCheckinCounter();
                    }
                    statusAndMainContent = context.getString(R.string.flight_check_in_mouth) + checkinCounter;
                }
                break;
            case SECURITYCHECKED:
                // Only supported services get the cleared-security text with the gate. Other
                // services keep the fallback label set before the switch.
                if(NotifyPolicy.isSupportedService(serviceId)){
                    if (!TextUtils.isEmpty(bean.getBoardingGate())) {
                        boardingGate = bean.getBoardingGate();
                    }
                    statusAndMainContent = context.getString(R.string.flight_status_cleared_security) + " | " + context.getString(R.string.flight_boarding_gate) + boardingGate;
                }
                break;
            // The three boarding phases differ only in their label, and each appends the gate, or
            // "--" when none is known.
            case BOARDSTART:
                if (!TextUtils.isEmpty(bean.getBoardingGate())) {
                    boardingGate = bean.getBoardingGate();
                }

                statusAndMainContent = context.getString(R.string.flight_status_boarding_open) + " | " + context.getString(R.string.flight_boarding_gate) + boardingGate;
                break;
            case BOARDURGE:
                if (!TextUtils.isEmpty(bean.getBoardingGate())) {
                    boardingGate = bean.getBoardingGate();
                }
                statusAndMainContent = context.getString(R.string.flight_status_boarding_urge) + " | " + context.getString(R.string.flight_boarding_gate) + boardingGate;
                break;
            case BOARDEND:
                if (!TextUtils.isEmpty(bean.getBoardingGate())) {
                    boardingGate = bean.getBoardingGate();
                }
                statusAndMainContent = context.getString(R.string.flight_status_boarding_end_show) + " | " + context.getString(R.string.flight_boarding_gate) + boardingGate;
                break;
            // After boarding, the seat number replaces the gate as the detail.
            case BOARDED:
                if (!TextUtils.isEmpty(bean.getSeatNum())) {
                    seatNum = bean.getSeatNum();
                }
                statusAndMainContent = context.getString(R.string.flight_status_boarded) + " | " + context.getString(R.string.train_seat_num) + seatNum;
                break;
            case INFLIGHT:
                // While in flight, the detail switches from the seat to the baggage carousel once
                // the current time reaches the time returned by getDestTimeInMillis. Until then
                // the flying label and the seat are shown.
                if (System.currentTimeMillis() >= FlightBeanUtils.getDestTimeInMillis(bean)) {
                    if (!TextUtils.isEmpty(bean.getCarousel())) {
                        boardingTime = bean.getCarousel();
                    }
                    statusAndMainContent = context.getString(R.string.flight_baggage) + boardingTime;
                } else {
                    if (!TextUtils.isEmpty(bean.getSeatNum())) {
                        seatNum = bean.getSeatNum();
                    }
                    statusAndMainContent = context.getString(R.string.flight_status_flying) + " | " + context.getString(R.string.train_seat_num) + seatNum;
                }
                break;
            case ARRIVE:
                if (!TextUtils.isEmpty(bean.getCarousel())) {
                    boardingTime = bean.getCarousel();
                }
                statusAndMainContent = context.getString(R.string.flight_arrive) + " | " + context.getString(R.string.flight_baggage) + boardingTime;
                break;
            case TERMINALCHANGE:
                // The three change events use format patterns from resources. String.format
                // inserts the new terminal, gate or carousel value directly, so the "--"
                // placeholder does not apply to them.
                String terminalChangeText = context.getString(R.string.flight_status_change_station_show);
                statusAndMainContent = String.format(terminalChangeText, bean.getDeptTerminal());
                break;
            case GATECHANGE:
                statusAndMainContent = String.format(context.getString(R.string.flight_talkback_with_baggage_change), bean.getBoardingGate());
                break;
            case CAROUSELCHANGE:
                String carouselChangeContent = context.getString(R.string.flight_status_carousel_change);
                statusAndMainContent = String.format(carouselChangeContent, bean.getCarousel());
                break;
            case CANCEL:
                statusAndMainContent = context.getString(R.string.flight_cancel);
                break;
        }
        AssistantLog.debug(TAG, "getStatusAndMainContent statusAndMainContent:" + statusAndMainContent + ",isNeedShowDelay:" + isNeedShowDelay);
        // When the bean is flagged as delayed, the label part is replaced by the delay text and
        // the detail is kept. The greedy pattern ".*\\|" matches up to the last "|", so "Checked
        // in | Seat 12A" becomes "<delay> | Seat 12A". Text without any "|", such as the CANCEL
        // label or a provider reminder line, is replaced by the delay text entirely.
        if (isNeedShowDelay) {
            String delay = context.getString(R.string.flight_delay_status);
            if (statusAndMainContent.contains("|")) {
                statusAndMainContent = statusAndMainContent.replaceFirst(".*\\|", delay + " |");
            } else {
                statusAndMainContent = delay;
            }
        }
        return statusAndMainContent;
    }

    /**
     * Get the last line in the card
     *
     * @param context    context
     * @param policyType policyType
     * @param serviceId  serviceId
     * @param bean       NorsabexFlightBean
     * @return HelpArea
     */
    public static String getHelpAreaContent(Context context, PolicyType policyType, String serviceId, NorsabexFlightBean bean) {
        AssistantLog.debug(TAG, "getHelpAreaContent policyType:" + policyType + ",serviceId:" + serviceId + ",bean:" + bean);
        // The help line always starts with the flight number. Where a useful detail is known, it
        // appends " | " and that detail; an empty detail drops the suffix instead of showing "--".
        // Every path, including default, assigns a value, so this initial empty string is never
        // what gets returned.
        String helpAreaContent = "";
        // These locals are assigned only after their bean field has been checked as non-empty,
        // just before use. Their "--" defaults therefore never reach the output.
        String boardingGate = "--";
        String checkinCounter = "--";
        switch (policyType) {
            // TICKETBUYED and WAITGO have no body and fall through, so they share the output of
            // the two pre check-in cases.
            case TICKETBUYED:
            case WAITGO:

            case BOOKOPENED:
            case ONLINEOPENED:
                // Supported services show only the flight number. Other services add the planned
                // departure date after it.
                if(NotifyPolicy.isSupportedService(serviceId)){
                    helpAreaContent =  bean.getFlightNo();
                }else {
                    String dayStr = "";
                    // The date is built from FlightBeanUtils' planned departure millis. If the
                    // device zone matches the Beijing zone, it uses getDateDayString in that zone;
                    // otherwise it uses getDataMDString in the device's default zone.
                    if (CalendarUtils.isTimeZoneSame(CalendarUtils.getBeijingTimeZone())) {
                        dayStr = CalendarUtils.getDateDayString(FlightBeanUtils.getFlightPlanDepartTimeInMillis(bean), CalendarUtils.getBeijingTimeZone());
                    } else {
                        dayStr = CalendarUtils.getDataMDString(FlightBeanUtils.getFlightPlanDepartTimeInMillis(bean), TimeZone.getDefault());
                    }
                    helpAreaContent = bean.getFlightNo() + " | " + dayStr;
                }
                break;
            case CHECKEDIN:
                // For supported services, the flight number alone is shown while more than 5 h
                // remain. Under 5 h, or after departure, the counter is appended. The counter
                // comes from getCheckinCounter when at the departure airport and from
                // getCheckCounterDoor otherwise. Example: 2 h before departure, not at the
                // airport, with a counter door of "B" gives "<flight> | <counter label>B".
                if(NotifyPolicy.isSupportedService(serviceId)){
                    if((FlightBeanUtils.getDepartTimeInMillis(bean) - System.currentTimeMillis())>24*60*60*1000){
                        AssistantLog.debug(TAG, "getHelpAreaContent more than 24h");
                        helpAreaContent = bean.getFlightNo();
                    }else if(((FlightBeanUtils.getDepartTimeInMillis(bean) - System.currentTimeMillis())<=24*60*60*1000)&&
                            ((FlightBeanUtils.getDepartTimeInMillis(bean) - System.currentTimeMillis())>5*60*60*1000)){
                        AssistantLog.debug(TAG, "getHelpAreaContent less than 24h and more than 5h checkCounterDoor:"+ bean.getCheckCounterDoor());

                        helpAreaContent = bean.getFlightNo();
                    }else {
                        AssistantLog.debug(TAG, "getHelpAreaContent less than 5h checkCounterDoor:"+ bean.getCheckCounterDoor()+",isInDepAirPort:"+bean.isInDepAirPort);
                        if(bean.isInDepAirPort){
                            if (TextUtils.isEmpty(bean.getCheckinCounter())) {
                                helpAreaContent = bean.getFlightNo();
                            } else {
                                helpAreaContent = bean.getFlightNo() + " | " + context.getString(R.string.flight_check_in_mouth) + bean.getCheckinCounter();
                            }
                        }else {
                            if (TextUtils.isEmpty(bean.getCheckCounterDoor())) {
                                helpAreaContent = bean.getFlightNo();
                            } else {
                                helpAreaContent = bean.getFlightNo() + " | " + context.getString(R.string.flight_check_in_mouth) + bean.getCheckCounterDoor();
                            }
                        }
                    }

                }else {
                    // Unsupported services get the same flight number plus date as the pre
                    // check-in cases above.
                    String dayStr = "";
                    if (CalendarUtils.isTimeZoneSame(CalendarUtils.getBeijingTimeZone())) {
                        dayStr = CalendarUtils.getDateDayString(FlightBeanUtils.getFlightPlanDepartTimeInMillis(bean), CalendarUtils.getBeijingTimeZone());
                    } else {
                        dayStr = CalendarUtils.getDataMDString(FlightBeanUtils.getFlightPlanDepartTimeInMillis(bean), TimeZone.getDefault());
                    }
                    helpAreaContent = bean.getFlightNo() + " | " + dayStr;
                }

                break;
            case TERMINALCHANGE:
                // For supported services, a terminal change adds the counter door only in the 5–24
                // h window. Outside that window, whether earlier, later or after departure, the
                // line is just the flight number.
                if(NotifyPolicy.isSupportedService(serviceId)){
                    if((FlightBeanUtils.getDepartTimeInMillis(bean) - System.currentTimeMillis())>24*60*60*1000){
                        AssistantLog.debug(TAG, "getHelpAreaContent more than 24h");
                        helpAreaContent = bean.getFlightNo();
                    }else if(((FlightBeanUtils.getDepartTimeInMillis(bean) - System.currentTimeMillis())<=24*60*60*1000)&&
                            ((FlightBeanUtils.getDepartTimeInMillis(bean) - System.currentTimeMillis())>5*60*60*1000)){
                        AssistantLog.debug(TAG, "getHelpAreaContent less than 24h and more than 5h checkCounterDoor:"+ bean.getCheckCounterDoor());
                        if (TextUtils.isEmpty(bean.getCheckCounterDoor())) {
                            helpAreaContent = bean.getFlightNo();
                        } else {
                            helpAreaContent = bean.getFlightNo() + " | " + context.getString(R.string.flight_check_in_mouth) + bean.getCheckCounterDoor();
                        }
                    }else {
                        helpAreaContent = bean.getFlightNo();
                    }
                }else {
                    String dayStr = "";
                    if (CalendarUtils.isTimeZoneSame(CalendarUtils.getBeijingTimeZone())) {
                        dayStr = CalendarUtils.getDateDayString(FlightBeanUtils.getFlightPlanDepartTimeInMillis(bean), CalendarUtils.getBeijingTimeZone());
                    } else {
                        dayStr = CalendarUtils.getDataMDString(FlightBeanUtils.getFlightPlanDepartTimeInMillis(bean), TimeZone.getDefault());
                    }
                    helpAreaContent = bean.getFlightNo() + " | " + dayStr;
                }
                break;
            // The branch order matches the status line, so the two lines show different details.
            // Where the status shows the gate, the help line shows the seat. A boarded traveller
            // gets only the flight number, because the status already shows the seat. Past those
            // branches, PROVIDERBEFORE2H appends the gate through a format pattern and
            // PROVIDERBEFORE5H appends the counter door when one is known.
            case PROVIDERBEFORE5H:
            case PROVIDERBEFORE2H:
            case PROVIDERBEFORE45MIN:
                AssistantLog.debug(TAG, "getHelpAreaContent userBoardingStatus:" + bean.isUserBoardingStatus()+",userCheckinStatus:"+bean.isUserCheckinStatus()+",securityCheck:"+bean.isSecurityCheck()+",policyType:"+policyType);
                if (bean.isUserBoardingStatus()) {

                    helpAreaContent = bean.getFlightNo();

                } else if ((bean.isUserCheckinStatus() && !bean.isUserBoardingStatus() && (bean.isSecurityCheck() || policyType==PolicyType.PROVIDERBEFORE45MIN)) || bean.isInDepAirPort) {
                    if (TextUtils.isEmpty(bean.getSeatNum())) {
                        helpAreaContent = bean.getFlightNo();
                    } else {
                        helpAreaContent = bean.getFlightNo() + " | " + context.getString(R.string.train_seat_num) + bean.getSeatNum();
                    }


                } else if (policyType == PolicyType.PROVIDERBEFORE45MIN) {
                    if (TextUtils.isEmpty(bean.getSeatNum())) {
                        helpAreaContent = bean.getFlightNo();
                    } else {
                        helpAreaContent = bean.getFlightNo() + " | " + context.getString(R.string.train_seat_num) + bean.getSeatNum();
                    }

                } else if (policyType == PolicyType.PROVIDERBEFORE2H) {
                    helpAreaContent = bean.getFlightNo() + " | " + String.format(context.getString(R.string.boarding_gate_number), bean.getBoardingGate());
                } else if (policyType == PolicyType.PROVIDERBEFORE5H) {
                    if (TextUtils.isEmpty(bean.getCheckCounterDoor())) {
                        helpAreaContent = bean.getFlightNo();
                    } else {
                        helpAreaContent = bean.getFlightNo() + " | " + context.getString(R.string.flight_check_in_mouth) + bean.getCheckCounterDoor();
                    }

                } else {
                    helpAreaContent = bean.getFlightNo();
                }
                break;
            // The braces scope boardingOpenTimeHM to this case. After security, the boarding open
            // time from getBoardingOpenTimeHM is appended when it is non-empty.
            case SECURITYCHECKED: {
                String boardingOpenTimeHM = FlightBeanUtils.getBoardingOpenTimeHM(bean);
                AssistantLog.debug(TAG, "getHelpAreaContent boardingOpenTimeHM:" + boardingOpenTimeHM);
                if (!TextUtils.isEmpty(boardingOpenTimeHM)) {
                    helpAreaContent = bean.getFlightNo() + " | " + context.getString(R.string.flight_boarding_gate_time) + boardingOpenTimeHM;
                } else {
                    helpAreaContent = bean.getFlightNo();
                }
                break;
            }
            case GATECHANGE:
                // Forty-five minutes is 0.75 * 60 * 60 * 1000 = 2,700,000 ms. The long difference
                // is promoted to double for the comparison. Within that window, or after
                // departure, the seat is shown. Example: a departure 30 min away gives "<flight> |
                // seat 12A".
                if (FlightBeanUtils.getDepartTimeInMillis(bean) - System.currentTimeMillis() <= 0.75 * 60 * 60 * 1000) {
                    AssistantLog.debug(TAG, "getHelpAreaContent less than 45min seatNum:" + bean.getSeatNum());
                    if (TextUtils.isEmpty(bean.getSeatNum())) {
                        helpAreaContent = bean.getFlightNo();
                    } else {
                        helpAreaContent = bean.getFlightNo() + " | " + context.getString(R.string.train_seat_num) + bean.getSeatNum();
                    }

                } else {
                    AssistantLog.debug(TAG, "getHelpAreaContent securityCheck:" + bean.isSecurityCheck() + ",boardingOpenTime:" + bean.getBoardingOpenTime() + ",boardingGate:" + bean.getBoardingGate());
                    // Further out, a traveller past security sees the boarding open time, then the
                    // gate number, then just the flight number, taking the first one available. A
                    // traveller not past security sees the check-in counter or just the flight
                    // number.
                    if (bean.isSecurityCheck()) {
                        String boardingTime = FlightBeanUtils.getBoardingOpenTimeHM(bean);
                        if (!TextUtils.isEmpty(boardingTime)) {
                            helpAreaContent = bean.getFlightNo() + " | " + context.getString(R.string.flight_boarding_gate_time) + boardingTime;
                        } else {
                            if (!TextUtils.isEmpty(bean.getBoardingGate())) {
                                boardingGate = bean.getBoardingGate();
                                helpAreaContent = bean.getFlightNo() + " | " + String.format(context.getString(R.string.boarding_gate_number), boardingGate);
                            } else {
                                helpAreaContent = bean.getFlightNo();
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.getCheckinCounter())) {
                            checkinCounter = bean.getCheckinCounter();
                            helpAreaContent = bean.getFlightNo() + " | " + context.getString(R.string.flight_check_in_mouth) + checkinCounter;
                        } else {
                            helpAreaContent = bean.getFlightNo();
                        }
                    }
                }
                break;
            case BOARDSTART:
            case BOARDURGE:
            case BOARDEND:
                // During all boarding phases the seat is appended when known, because the status
                // line already carries the gate.
                if (TextUtils.isEmpty(bean.getSeatNum())) {
                    helpAreaContent = bean.getFlightNo();
                } else {
                    helpAreaContent = bean.getFlightNo() + " | " + context.getString(R.string.train_seat_num) + bean.getSeatNum();
                }
                break;
            // These statuses have no detail in the help line because the status line already shows
            // the seat or carousel. Default does the same for every policy type not listed.
            case BOARDED:
            case INFLIGHT:
            case ARRIVE:

            case CAROUSELCHANGE:
                helpAreaContent = bean.getFlightNo();
                break;
            default:
                helpAreaContent = bean.getFlightNo();
                break;
        }
        return helpAreaContent;
    }

    /**
     * @param bean NorsabexFlightBean
     * @return FucBtnContent
     */
    public static String getFucBtnContent(Context context, PolicyType policyType, String serviceId, NorsabexFlightBean bean) {
        AssistantLog.debug(TAG, "getFucBtnContent policyType:" + policyType + "serviceId:" + serviceId + ",bean:" + bean);
        // The label stays empty unless the button type is 1–3 or the switch below sets it.
        String fucBtnContent = "";
        // 1: check-in, 2: seat check, 3: electronic boarding pass
        int functionBtnType = FlightUIHelper.getFunctionBtnType(bean);
        if (functionBtnType == 1) {
            fucBtnContent = context.getString(R.string.action_pre_check_in);
        } else if (functionBtnType == 2) {
            fucBtnContent = context.getString(R.string.flight_check_seat);
        } else if (functionBtnType == 3) {
            fucBtnContent = context.getString(R.string.electronic_board);
        }
        // The policy type can override the default label. BOOKOPENED and ONLINEOPENED always use
        // their own labels, whatever the button type. TERMINALCHANGE maps types 1 and 2 to those
        // same two labels and keeps the electronic boarding label for type 3.
        switch (policyType) {
            case BOOKOPENED:
                fucBtnContent = context.getString(R.string.flight_book_btn_content);
                break;
            case ONLINEOPENED:
                fucBtnContent = context.getString(R.string.flight_check_btn_content);
                break;
            case TERMINALCHANGE:
                if (functionBtnType == 1) {
                    fucBtnContent = context.getString(R.string.flight_book_btn_content);
                } else if (functionBtnType == 2) {
                    fucBtnContent = context.getString(R.string.flight_check_btn_content);
                }
                break;
        }


        AssistantLog.debug(TAG, "getFucBtnContent fucBtnContent:" + fucBtnContent);

        return fucBtnContent;
    }

    /**
     * 获取去程控件左边滚动的文本内容
     * @param context
     * @param policyType
     * @param bean
     * @return
     */
    public static String getDeptCarouselContent(Context context, int policyType, NorsabexFlightBean bean) {
            // The result is the departure airport name, unless a not-yet-flown departure time has
            // changed. A time counts as changed when the planned and estimated millis are both
            // positive and differ. A positive real departure time always forces the airport name.
            // Only policyType 2 then shows the planned start time text; every other value still
            // shows the airport name. Example: planned 08:00, estimate 08:40, no real time and
            // policyType 2 gives the planned-time text; the same times with policyType 1 give the
            // airport name.
            String deptCarouselContent = "";
        long departureTimeMillis = FlightBeanUtils.getFlightPlanDepartTimeInMillis(bean);
        long predictDeptTimeMillis =  FlightBeanUtils.getFlightEtdTimeInMillis(bean);
        long realDeptTime = FlightBeanUtils.getFlightRealDepartureTimeInMillis(bean);
        boolean isPlanDeptPlanTimeChange = false;
        // Zero or negative millis mean the time is unknown, so a missing estimate or plan never
        // counts as a change.
        if (predictDeptTimeMillis>0&&departureTimeMillis>0&&departureTimeMillis != predictDeptTimeMillis){
            isPlanDeptPlanTimeChange = true;
        }
        AssistantLog.debug(TAG,"getDeptCarouselContent departureTimeMillis:"+departureTimeMillis+",predictDeptTimeMillis:"+predictDeptTimeMillis+",realDeptTime:"+realDeptTime+",isPlanDeptPlanTimeChange:"+isPlanDeptPlanTimeChange);
            // The real departure time is checked first, so once the flight has departed any
            // difference between plan and estimate is ignored.
            if (realDeptTime > 0) {
                deptCarouselContent = FlightCardUtils.buildAirportName(bean.getDeptAirportName(), bean.getDeptTerminal(), bean.getDeptCityName());
            } else {
                if (!isPlanDeptPlanTimeChange){
                    deptCarouselContent = FlightCardUtils.buildAirportName(bean.getDeptAirportName(), bean.getDeptTerminal(), bean.getDeptCityName());
                }else {
                    switch (policyType) {
                        case 2:
                            // The planned time shown comes from bean.getDeptTime(), not from the
                            // millis compared above.
                            deptCarouselContent = String.format(context.getString(R.string.flight_plan_start_time), bean.getDeptTime());
                            break;
                        default:
                            deptCarouselContent = FlightCardUtils.buildAirportName(bean.getDeptAirportName(), bean.getDeptTerminal(), bean.getDeptCityName());
                    }
                }


            }

        return deptCarouselContent;
    }

    /**
     * 获取到达控件左边滚动的文本内容
     * @param context
     * @param policyType
     * @param bean
     * @return
     */
    public static String getDestCarouselContent(Context context, int policyType, NorsabexFlightBean bean) {
        // This mirrors getDeptCarouselContent for the arrival side, using planned arrival,
        // estimated arrival and real arrival millis with the same rules. Names are built with
        // AssistantCardUtils.getRectifyAirportName here, not FlightCardUtils.buildAirportName.
        String destCarouselContent = "";
        long arrivalTimeMillis = FlightBeanUtils.getFlightPlanDestTimeInMillis(bean);
        long prodictDestTimeMillis =  FlightBeanUtils.getFlightEtaTimeInMillis(bean);
        long realArrivalTimeMillis = FlightBeanUtils.getFlightRealArriveTimeInMillis(bean);
        boolean isPlanDestPlanTimeChange = false;
        if (arrivalTimeMillis > 0&&prodictDestTimeMillis>0&&arrivalTimeMillis != prodictDestTimeMillis){
            isPlanDestPlanTimeChange = true;
        }
        AssistantLog.debug(TAG,"getDestCarouselContent arrivalTimeMillis:"+arrivalTimeMillis+",prodictDestTimeMillis:"+prodictDestTimeMillis+",realArrivalTimeMillis:"+realArrivalTimeMillis+",isPlanDestPlanTimeChange:"+isPlanDestPlanTimeChange);
            // A positive real arrival time always yields the airport name, whatever the estimate
            // says.
            if (realArrivalTimeMillis > 0) {
                destCarouselContent = AssistantCardUtils.getRectifyAirportName(bean.getDestAirportName(), bean.getDestTerminal(), bean.getDestCityName());
            } else {
                if (!isPlanDestPlanTimeChange){
                    destCarouselContent = AssistantCardUtils.getRectifyAirportName(bean.getDestAirportName(), bean.getDestTerminal(), bean.getDestCityName());
                }else {
                    switch (policyType) {
                        case 2:
                            // The planned end time text is filled from bean.getDestTime(), a
                            // string from the bean rather than the millis value.
                            destCarouselContent = String.format(context.getString(R.string.flight_plan_end_time), bean.getDestTime());
                            break;
                        default:
                            destCarouselContent =AssistantCardUtils.getRectifyAirportName(bean.getDestAirportName(), bean.getDestTerminal(), bean.getDestCityName());

                    }
                }


            }

        return destCarouselContent;
    }

    /**
     * 获取是否需要滚动显示文本
     * @param bean
     * @return
     */
    public static boolean isNeedCarousel(NorsabexFlightBean bean){
        // The result is true when at least one side meets the condition under which the two
        // carousel-content methods would give planned-time text for policyType 2. That condition
        // is: both plan and estimate are positive, they differ, and the real time is not positive.
        // The policy type plays no part here. Example: a departure estimate that changed before
        // takeoff with an unchanged arrival gives true; after a real departure with the arrival
        // estimate equal to the plan, the result is false.
        boolean isNeedCarousel = false;
        boolean isPlanDeptNeedCarousel = false;
        boolean isPlanDestNeedCarousel = false;
        long departureTimeMillis = FlightBeanUtils.getFlightPlanDepartTimeInMillis(bean);
        long predictDeptTimeMillis =  FlightBeanUtils.getFlightEtdTimeInMillis(bean);
        long realDeptTime = FlightBeanUtils.getFlightRealDepartureTimeInMillis(bean);
        if (predictDeptTimeMillis>0&&departureTimeMillis>0&&departureTimeMillis != predictDeptTimeMillis&&realDeptTime<=0){
            isPlanDeptNeedCarousel = true;
        }
        long arrivalTimeMillis = FlightBeanUtils.getFlightPlanDestTimeInMillis(bean);
        long prodictDestTimeMillis =  FlightBeanUtils.getFlightEtaTimeInMillis(bean);
        long realArrivalTimeMillis = FlightBeanUtils.getFlightRealArriveTimeInMillis(bean);
        if (arrivalTimeMillis > 0&&prodictDestTimeMillis>0&&arrivalTimeMillis != prodictDestTimeMillis&&realArrivalTimeMillis<=0){
            isPlanDestNeedCarousel = true;
        }
        if (isPlanDeptNeedCarousel||isPlanDestNeedCarousel){
            isNeedCarousel = true;
        }
        AssistantLog.debug(TAG,"isNeedCarousel: isPlanDeptNeedCarousel="+isPlanDeptNeedCarousel+", isPlanDestNeedCarousel="+isPlanDestNeedCarousel);
        return isNeedCarousel;
    }

    /**
     * This applies the same test as isNeedCarousel, but reads a FlightTicket's fields directly.
     * Departure uses startTime, readyStartTime and realStartTime; arrival uses endTime,
     * readyEndTime and realEndTime. A ticket whose planned or ready times are zero never needs the
     * carousel.
     */
    public static boolean isNorNeedCarousel(@NotNull FlightTicket ticket){

        boolean isNeedCarousel = false;
        boolean isPlanDeptNeedCarousel = false;
        boolean isPlanDestNeedCarousel = false;
        long departureTimeMillis = ticket.startTime;
        long predictDeptTimeMillis =  ticket.readyStartTime;
        long realDeptTime = ticket.realStartTime;
        if (departureTimeMillis>0&&predictDeptTimeMillis>0&&departureTimeMillis != predictDeptTimeMillis&&realDeptTime<=0){
            isPlanDeptNeedCarousel = true;
        }
        long arrivalTimeMillis = ticket.endTime;
        long prodictDestTimeMillis =  ticket.readyEndTime;
        long realArrivalTimeMillis = ticket.realEndTime;
        if (arrivalTimeMillis > 0&&prodictDestTimeMillis>0&&arrivalTimeMillis != prodictDestTimeMillis&&realArrivalTimeMillis<=0){
            isPlanDestNeedCarousel = true;
        }
        if (isPlanDeptNeedCarousel||isPlanDestNeedCarousel){
            isNeedCarousel = true;
        }
        AssistantLog.debug(TAG,"isNorNeedCarousel: isPlanDeptNeedCarousel="+isPlanDeptNeedCarousel+", isPlanDestNeedCarousel="+isPlanDestNeedCarousel);
        return isNeedCarousel;
    }

    /**
     * This is the FlightTicket counterpart of getDeptCarouselContent, with the same decision order
     * and the same role for policyType 2. The planned-time text comes from
     * ticket.getTicketPlanStartTime(), and names are built from the ticket's start airport,
     * terminal and city.
     */
    public static String getNorDeptCarouselContent(Context context, int policyType, @NotNull FlightTicket ticket) {
         String deptCarouselContent = "";
        long departureTimeMillis = ticket.startTime;
        long predictDeptTimeMillis =  ticket.readyStartTime;
        long realDeptTime = ticket.realStartTime;
        boolean isPlanDeptPlanTimeChange = false;
        if (departureTimeMillis>0&&predictDeptTimeMillis>0&&departureTimeMillis != predictDeptTimeMillis){
            isPlanDeptPlanTimeChange = true;
        }
        AssistantLog.debug(TAG,"getNorDeptCarouselContent startTime:"+departureTimeMillis+",readyStartTime:"+predictDeptTimeMillis+",realDeptTime:"+realDeptTime+",isPlanDeptPlanTimeChange:"+isPlanDeptPlanTimeChange);
        // Once the ticket records a positive real start time, a changed ready time no longer
        // matters and the airport name is shown.
        if (realDeptTime > 0) {
            deptCarouselContent = FlightCardUtils.buildAirportName(ticket.startAirport, ticket.startTerminal,ticket.startCity);
        } else {
            if (!isPlanDeptPlanTimeChange){
                deptCarouselContent = FlightCardUtils.buildAirportName(ticket.startAirport,ticket.startTerminal,ticket.startCity);
            }else {
                switch (policyType) {
                    case 2:
                        deptCarouselContent = String.format(context.getString(R.string.flight_plan_start_time), ticket.getTicketPlanStartTime());
                        break;
                    default:
                        deptCarouselContent = FlightCardUtils.buildAirportName(ticket.startAirport,ticket.startTerminal,ticket.startCity);
                }
            }


        }

        return deptCarouselContent;
    }
    /**
     * This is the FlightTicket counterpart of getDestCarouselContent. Unlike the bean version, it
     * builds names with FlightCardUtils.buildAirportName.
     */
    public static String getNorDestCarouselContent(Context context, int policyType, @NotNull FlightTicket ticket) {
        String destCarouselContent = "";

        // Despite their departure-style names, these locals hold the ticket's end, ready end and
        // real end times.
        long departureTimeMillis = ticket.endTime;
        long predictDeptTimeMillis =  ticket.readyEndTime;
        long realDeptTime = ticket.realEndTime;
        boolean isPlanDestPlanTimeChange = false;
        if (departureTimeMillis>0&&predictDeptTimeMillis>0&&departureTimeMillis != predictDeptTimeMillis){
            isPlanDestPlanTimeChange = true;
        }
        AssistantLog.debug(TAG,"getNorDestCarouselContent endTime:"+departureTimeMillis+",readyEndTime:"+predictDeptTimeMillis+",realEndTime:"+realDeptTime+",isPlanDestPlanTimeChange:"+isPlanDestPlanTimeChange);
        if (realDeptTime > 0) {
            destCarouselContent = FlightCardUtils.buildAirportName(ticket.endAirport, ticket.endTerminal,ticket.endCity);
        } else {
            if (!isPlanDestPlanTimeChange){
                destCarouselContent = FlightCardUtils.buildAirportName(ticket.endAirport, ticket.endTerminal,ticket.endCity);
            }else {
                switch (policyType) {
                    case 2:
                        // With policyType 2 and a changed ready end time before any real end time,
                        // the planned end text from ticket.getTicketPlanEndTime() is shown instead
                        // of the airport.
                        destCarouselContent = String.format(context.getString(R.string.flight_plan_end_time), ticket.getTicketPlanEndTime());
                        break;
                    default:
                        destCarouselContent = FlightCardUtils.buildAirportName(ticket.endAirport, ticket.endTerminal,ticket.endCity);

                }
            }


        }

        return destCarouselContent;
    }

}
